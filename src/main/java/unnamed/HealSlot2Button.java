package unnamed;

final class HealSlot2Button extends Button {
	private GameScene game;

	HealSlot2Button(GameScene j, MenuLayer menuLayer, float x, float y,
			Region region) {
		// The position is always (410, 390); x and y are not used.
		super(menuLayer, 410, 390, region);
		this.game = j;
	}

	@Override
	public final void onClick() {

		// An empty energy bar or a paused game blocks the heal.
		if (game.energyBar.getValue() <= 0f) {
			return;
		}

		if (!game.paused) {
			game.playSound("SeHeal");

			Character character = (Character) game.playerData
					.findPotion("p2");
			if (character != null)
				GameScene.healCharacter(game, character);

			// The slot is hidden once potion 2 runs out.
			if (game.playerData.getPotionCount(2) <= 0) {
				game.healSlot2.setVisible(false);
			}
			game.updateHud();
		}
	}
}

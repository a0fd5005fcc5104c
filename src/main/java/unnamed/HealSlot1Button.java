package unnamed;

final class HealSlot1Button extends Button {

	private GameScene game;

	HealSlot1Button(GameScene j, MenuLayer menuLayer, float x, float y,
			Region region) {
		// The position is always (300, 390); x and y are not used.
		super(menuLayer, 300, 390, region);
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
					.findPotion("p1");
			if (character != null)
				GameScene.healCharacter(game, character);

			// The slot is hidden once potion 1 runs out.
			if (game.playerData.getPotionCount(1) <= 0) {
				game.healSlot1.setVisible(false);
			}
			game.updateHud();
		}
	}
}

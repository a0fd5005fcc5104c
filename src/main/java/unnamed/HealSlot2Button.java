/*
 * When the HP bar is above zero and play is not paused, plays the heal sound, uses a p2 potion if
 * one is found, hides healButton2 once none remain and refreshes the counters.
 */
package unnamed;

final class HealSlot2Button extends TouchButton {
	private GameScene game;

	HealSlot2Button(GameScene j, Layer menuLayer, float x, float y,
			ButtonTexture region) {
		super(menuLayer, 410, 390, region);
		this.game = j;
	}

	@Override
	public final void onClick() {

		if (game.hpBar.getScaleX() <= 0f) {
			return;
		}

		if (!game.paused) {
			game.playSound("SeHeal");

			PotionBagItem character = (PotionBagItem) game.inventory
					.findPotion("p2");
			if (character != null)
				GameScene.usePotion(game, character);

			if (game.inventory.getPotionCount(2) <= 0) {
				game.healButton2.setVisible(false);
			}
			game.updateCounters();
		}
	}
}

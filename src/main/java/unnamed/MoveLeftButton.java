package unnamed;

final class MoveLeftButton extends Button {
	private GameScene game;

	MoveLeftButton(GameScene j, MenuLayer menuLayer, float x, float y,
			Region region) {
		super(menuLayer, 550, 395, region);
		this.game = j;
	}

	@Override
	public final void onPress() {
		if (game.energyBar.getValue() <= 0f) {
			return;
		}

		if (!game.paused) {
			// Attacks once on press. RainSpawner repeats the attack while moveState stays 1.
			game.moveState = 1;
			game.player.attackNear();
			setScale(0.9f);
		}
	}

	@Override
	public final void onRelease() {
		// A release while paused is ignored, so moveState keeps its value.
		if (!game.paused) {
			game.moveState = 0;
			setScale(1f);
		}

	}
}

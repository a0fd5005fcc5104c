package unnamed;

final class MoveRightButton extends Button {
	private GameScene game;

	MoveRightButton(GameScene j, MenuLayer menuLayer, float x, float y,
			Region region) {
		super(menuLayer, 680, 395, region);
		this.game = j;
	}

	@Override
	public final void onPress() {
		if (game.energyBar.getValue() <= 0f) {
			return;
		}

		if (!game.paused) {
			// Attacks once on press. RainSpawner repeats the attack while moveState stays 2.
			game.moveState = 2;
			game.player.attackFar();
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

package unnamed;

final class MoveRightButton extends TouchButton {
	private GameScene game;

	MoveRightButton(GameScene j, Layer menuLayer, float x, float y,
			ButtonTexture region) {
		super(menuLayer, 680, 395, region);
		this.game = j;
	}

	@Override
	public final void onPress() {
		if (game.hpBar.getScaleX() <= 0f) {
			return;
		}

		if (!game.paused) {
			// Attacks once on press. RainSpawner repeats the attack while frameCount stays 2.
			game.frameCount = 2;
			game.player.attackFar();
			setScale(0.9f);
		}
	}

	@Override
	public final void onRelease() {
		// A release while paused is ignored, so frameCount keeps its value.
		if (!game.paused) {
			game.frameCount = 0;
			setScale(1f);
		}

	}

}

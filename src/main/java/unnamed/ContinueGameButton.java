package unnamed;

final class ContinueGameButton extends TouchButton {

	private GameScene owner;

	ContinueGameButton(final GameScene parent, final Layer layer, float x,
			final float y, final ButtonTexture texture) {
		super(layer, 180f, y, texture);
		this.owner = parent;
	}

	@Override
	public final void onPress() {
		this.owner.playSound("SeClick");
		this.owner.hideLayer();
		this.owner.loadScene("Game");
		// Unlike StartGameButton, this keeps the pause flag and hides the HUD after loading.
		this.owner.setHudVisible(false);
	}

}

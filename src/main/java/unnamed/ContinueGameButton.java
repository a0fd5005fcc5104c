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
		this.owner.showHud("Game");
		// Unlike StartGameButton, this keeps the pause flag and ends the battle as a loss.
		this.owner.endBattle(false);
	}

}

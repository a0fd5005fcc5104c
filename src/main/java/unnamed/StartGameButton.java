/*
 * Button at x -50 and the given y; after a click sound it clears paused, hides the layer and shows
 * the Game HUD.
 */
package unnamed;

final class StartGameButton extends TouchButton {

	private GameScene owner;

	StartGameButton(final GameScene parent, final Layer layer, float x,
			final float y, final ButtonTexture texture) {
		super(layer, -50f, y, texture);
		this.owner = parent;
	}

	@Override
	public final void onPress() {
		owner.playSound("SeClick");
		owner.paused = false;
		owner.hideLayer();
		owner.showHud("Game");
	}

}

/*
 * Back button of a CharSelectScene layer: a press plays the click sound, then calls hideLayer.
 */
package unnamed;

final class LoadBackButton extends TouchButton {
	private CharSelectScene scene;

	LoadBackButton(CharSelectScene scene, Layer layer, float x, float y, ButtonTexture texture) {
		// The y argument is ignored; y is fixed at 10.
		super(layer, x, 10.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onPress() {
		this.scene.playSound("SeClick");
		this.scene.hideLayer();
	}
}

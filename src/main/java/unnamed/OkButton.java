/*
 * Button that closes the scene's current window, labelled with a centered black ok string from the
 * activity's resources.
 */
package unnamed;

final class OkButton extends TouchButton {
	private CharSelectScene scene;

	OkButton(CharSelectScene scene, Layer layer, float x, float y, ButtonTexture texture) {
		super(layer, 50.0F, 100.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		this.scene.hideLayer();
	}

	@Override
	public final void init() {
		LabelButton label = new LabelButton(0.0F, 0.0F, "White20",
				com.welmelor.lib.YoActivity.getInstance().getString(com.welmelor.bigRpg.R.string.ok));
		this.attachChild(label);
		label.setColor(0.0F, 0.0F, 0.0F);
		// Centered using the label's measured size, so a string of any length stays in the middle.
		label.setPosition((this.getWidth() - label.getWidth()) / 2.0F,
				(this.getHeight() - label.getHeight()) / 2.0F);
	}
}

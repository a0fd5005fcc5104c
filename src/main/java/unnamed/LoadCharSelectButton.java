/*
 * Button that reloads the saved files through ResourceBinder and returns to character select. It
 * is labelled with a centered black textLoad3 string.
 */
package unnamed;

final class LoadCharSelectButton extends TouchButton {
	private CharSelectScene scene;

	LoadCharSelectButton(CharSelectScene scene, Layer layer, float x, float y, ButtonTexture texture) {
		super(layer, 50.0F, 100.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		// The saved files are read back before the character select scene is entered again.
		ResourceBinder.refresh();
		this.scene.switchScene("CharSelectScene");
	}

	@Override
	public final void init() {
		LabelButton label = new LabelButton(0.0F, 0.0F, "White20",
				com.welmelor.lib.YoActivity.getInstance().getString(com.welmelor.bigRpg.R.string.textLoad3));
		this.attachChild(label);
		label.setColor(0.0F, 0.0F, 0.0F);
		// Positioned from the label's own size after it is attached, so the label sits centered in
		// the button.
		label.setPosition((this.getWidth() - label.getWidth()) / 2.0F,
				(this.getHeight() - label.getHeight()) / 2.0F);
	}
}

/*
 * Button that erases the saved data and the inventory and returns to character select. It is
 * labelled with a centered black textReset7 string.
 */
package unnamed;

final class ExitToCharSelectButton extends TouchButton {
	private CharSelectScene scene;

	ExitToCharSelectButton(CharSelectScene scene, Layer layer, float x, float y, ButtonTexture texture) {
		super(layer, 50.0F, 100.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		// The registered save files are deleted before the inventory is cleared and the scene
		// changes.
		SaveManager.getInstance().deleteAll();
		InventoryManager.getInstance().clear();
		this.scene.switchScene("CharSelectScene");
	}

	@Override
	public final void init() {
		LabelButton label = new LabelButton(0.0F, 0.0F, "White20",
				com.welmelor.lib.YoActivity.getInstance().getString(com.welmelor.bigRpg.R.string.textReset7));
		this.attachChild(label);
		label.setColor(0.0F, 0.0F, 0.0F);
		// Centering example: a 200-wide button with an 80-wide label puts the label at x = (200 -
		// 80) / 2 = 60.
		label.setPosition((this.getWidth() - label.getWidth()) / 2.0F,
				(this.getHeight() - label.getHeight()) / 2.0F);
	}
}

/*
 * Backs up the saves. A click opens the save window with a saving message, hides this button, and
 * starts SaveCompleteTimer, which does the backup and shows the button again.
 */
package unnamed;

final class SaveButton extends TouchButton {
	CharSelectScene scene;

	SaveButton(CharSelectScene scene, BaseScene parentScene, float x, float y, float width, float height,
			ButtonTexture texture) {
		super(parentScene, 650.0F, 10.0F, 120.0F, 60.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		this.scene.showLayer("SaveWindow");
		// Hidden so it cannot start a second save until SaveCompleteTimer makes it visible again.
		this.scene.saveButton.setVisible(false);
		this.scene.saveNameInput.setText(this.scene.getString(com.welmelor.bigRpg.R.string.textSave2));
		// Centered horizontally in the window at y 60, and recomputed here because the new text
		// changes the label's width.
		this.scene.saveNameInput.setPosition((this.scene.windowWidth - this.scene.saveNameInput.getWidth()) / 2.0F, 60.0F);
		(new SaveCompleteTimer(this, 0.1F, false)).start();
	}

	@Override
	public final void init() {
		LabelButton label = new LabelButton(0.0F, 0.0F, "White30",
				com.welmelor.lib.YoActivity.getInstance().getString(com.welmelor.bigRpg.R.string.textSave));
		label.setPosition((this.getWidth() - label.getWidth()) / 2.0F,
				(this.getHeight() - label.getHeight()) / 2.0F);
		label.setColor(0.0F, 0.0F, 0.0F);
		this.attachChild(label);
	}
}

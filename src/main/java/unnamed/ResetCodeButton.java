/*
 * Starts a reset. Each click makes a new code from RandomUtil between 100000 and 999999, shows it,
 * hides the reset button, and opens the reset warning window, where the code must be typed back.
 */
package unnamed;

final class ResetCodeButton extends TouchButton {
	private CharSelectScene scene;

	ResetCodeButton(CharSelectScene scene, BaseScene parentScene, float x, float y, float width,
			float height, ButtonTexture texture) {
		super(parentScene, 10.0F, 10.0F, 120.0F, 60.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		CharSelectScene target = this.scene;
		// code shown to the player, who must type it back to confirm the reset
		target.savedName = "" + RandomUtil.randomBetween(100000, 999999);
		this.scene.codeText.setText(this.scene.savedName);
		// Stays hidden until ResetCodeInputListener sees the current code typed back; a new click
		// replaces the code, so an older one no longer matches.
		this.scene.resetButton.setVisible(false);
		this.scene.showLayer("ResetWarningWindow");
	}

	@Override
	public final void init() {
		LabelButton label = new LabelButton(0.0F, 0.0F, "White30",
				com.welmelor.lib.YoActivity.getInstance().getString(com.welmelor.bigRpg.R.string.textReset));
		label.setPosition((this.getWidth() - label.getWidth()) / 2.0F,
				(this.getHeight() - label.getHeight()) / 2.0F);
		label.setColor(0.0F, 0.0F, 0.0F);
		this.attachChild(label);
	}
}

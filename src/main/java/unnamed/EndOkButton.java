/*
 * OK button fixed at (620, 420); a click plays the click sound and returns to TitleScene.
 */
package unnamed;

final class EndOkButton extends TouchButton {

	private EndScene owner;

	EndOkButton(final EndScene parent, final BaseScene scene, float x, float y,
			final ButtonTexture texture) {
		super(scene, 620f, 420f, texture);
		this.owner = parent;
	}

	@Override
	public final void onClick() {
		this.owner.playSound("SeClick");
		this.owner.switchScene("TitleScene");
	}

}

/*
 * Returns from character creation to CharSelectScene on click, without writing the name, job or
 * stats that NewCharConfirmButton stores.
 */
package unnamed;

final class BackButton extends TouchButton {
	private CharCreateScene scene;

	BackButton(final CharCreateScene scene, final BaseScene baseScene, final float n, final float n2, final ButtonTexture buttonTexture) {
		super(baseScene, 752.0f, 0.0f, buttonTexture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		this.scene.switchScene("CharSelectScene");
	}
}

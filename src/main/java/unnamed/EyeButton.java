/*
 * One of five eye choices. A click stores its 1-based eye number in the scene, moves eyeSelector
 * onto this button and redraws the preview.
 */
package unnamed;

final class EyeButton extends TouchButton {
	private final int index;
	private int selectedIndex;
	private CharCreateScene scene;

	EyeButton(final CharCreateScene scene, final BaseScene baseScene, final float n, final float n2, final ButtonTexture buttonTexture, final int index) {
		// n2 is ignored; y is fixed at 200, so the selector lands at 199.
		super(baseScene, n, 200.0f, buttonTexture);
		this.scene = scene;
		this.index = index;
		onCreate();
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		this.scene.eyeIndex = this.selectedIndex;
		this.scene.eyeSelector.setPosition(this.posX - 1.0f, this.posY - 1.0f);
		this.scene.refreshCharacter();
	}

	@Override
	public final void onCreate() {
		// eye textures are numbered from 1
		this.selectedIndex = this.index + 1;
	}
}

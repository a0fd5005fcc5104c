/*
 * One of five body color swatches. A click stores its 1-based color number in the scene, moves
 * colorSelector onto this button and redraws the preview.
 */
package unnamed;

final class ColorButton extends TouchButton {
	private final int index;
	private int selectedIndex;
	private CharCreateScene scene;

	ColorButton(final CharCreateScene scene, final BaseScene baseScene, final float n, final float n2, final ButtonTexture buttonTexture, final int index) {
		// n2 is ignored; y is fixed at 360, so the selector lands at 359.
		super(baseScene, n, 360.0f, buttonTexture);
		this.scene = scene;
		this.index = index;
		onCreate();
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		this.scene.colorIndex = this.selectedIndex;
		this.scene.colorSelector.setPosition(this.posX - 1.0f, this.posY - 1.0f);
		this.scene.refreshCharacter();
	}

	@Override
	public final void onCreate() {
		// body and hand textures are numbered from 1
		this.selectedIndex = this.index + 1;
	}
}

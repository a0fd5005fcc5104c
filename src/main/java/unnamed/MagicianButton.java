/*
 * Magician choice on the character creation screen: a click resets every job button to tile 1,
 * marks itself with tile 0, sets jobIndex to 2 and redraws the preview.
 */
package unnamed;

final class MagicianButton extends TouchArea {
	private CharCreateScene scene;

	MagicianButton(final CharCreateScene scene, final BaseScene baseScene, final float n, final float n2, final SelectTexture selectTexture) {
		// The n and n2 arguments are ignored, so the position is always 176,155.
		super(baseScene, 176.0f, 155.0f, selectTexture);
		this.scene = scene;
	}

	@Override
	public final void onCreate() {
		this.setTileIndex(1);
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		for (int i = 0; i < this.scene.jobButtons.length; ++i) {
			this.scene.jobButtons[i].setTileIndex(1);
		}
		this.setTileIndex(0);
		// Job 2 is the magician, matching weapon "t1" in RefreshCharacterTask and NewCharConfirmButton.
		this.scene.jobIndex = 2;
		this.scene.refreshCharacter();
	}
}

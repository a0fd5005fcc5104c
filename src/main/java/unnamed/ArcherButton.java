/*
 * Archer choice on the character creation screen: a click resets every job button to tile 1, marks
 * itself with tile 0, sets jobIndex to 1 and redraws the preview.
 */
package unnamed;

final class ArcherButton extends TouchArea {
	private CharCreateScene scene;

	ArcherButton(final CharCreateScene scene, final BaseScene baseScene, final float n, final float n2, final SelectTexture selectTexture) {
		// The n and n2 arguments are ignored, so the position is always 260,155.
		super(baseScene, 260.0f, 155.0f, selectTexture);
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
		// Job 1 is the archer, matching weapon "b1" in RefreshCharacterTask and NewCharConfirmButton.
		this.scene.jobIndex = 1;
		this.scene.refreshCharacter();
	}
}

/*
 * Warrior choice on the character creation screen. It starts on tile 0 as the default job, and on
 * click marks only itself, sets jobIndex to 0 and redraws the preview.
 */
package unnamed;

final class WarriorButton extends TouchArea {
	private CharCreateScene scene;

	WarriorButton(final CharCreateScene scene, final BaseScene baseScene, final float n, final float n2, final SelectTexture selectTexture) {
		// The n and n2 arguments are ignored, so the position is always 92,155.
		super(baseScene, 92.0f, 155.0f, selectTexture);
		this.scene = scene;
	}

	@Override
	public final void onCreate() {
		this.setTileIndex(0);
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		for (int i = 0; i < this.scene.jobButtons.length; ++i) {
			this.scene.jobButtons[i].setTileIndex(1);
		}
		this.setTileIndex(0);
		this.scene.jobIndex = 0;
		this.scene.refreshCharacter();
	}
}

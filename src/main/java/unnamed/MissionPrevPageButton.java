/*
 * Previous-page arrow of MissionScene; it shares the scene's page counter with
 * MissionNextPageButton.
 */
package unnamed;

/**
 * Steps one page back, never below 0; always placed at (715, 135).
 */
final class MissionPrevPageButton extends TouchButton {
	private MissionScene scene;
	
	MissionPrevPageButton(MissionScene scene, BaseScene parent, float x, float y, ButtonTexture region) {
		super(parent, 715, 135, region);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");
		scene.page--;
		if (scene.page < 0) scene.page = 0;
		
		// The arrows refresh from the clamped page before showPage draws it.
		scene.updateArrows();
		scene.showPage(scene.page);
	}
	
}

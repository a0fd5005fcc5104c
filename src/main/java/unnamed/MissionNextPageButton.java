/*
 * Moves the mission scene one page forward, clamps the page, then refreshes the arrows and the
 * rows.
 */
package unnamed;

final class MissionNextPageButton extends TouchButton {
	private MissionScene scene;
	
	MissionNextPageButton(MissionScene scene, BaseScene parent, float x, float y, ButtonTexture region) {
		super(parent, 715, 320, region);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");
		scene.page++;
		// Pages hold 8 missions. 48 missions give 48 / 8 = 6, minus 1 for the zero remainder, so
		// the last page is 5; 49 missions give 6. With no missions maxPage is -1, and the next
		// check clamps page to 0.
		int maxPage = scene.missions.size() / 8;
		if (scene.missions.size() % 8 == 0)
			--maxPage;
		if (scene.page > maxPage) scene.page = maxPage;
		if (scene.page < 0) scene.page = 0;
		
		scene.updateArrows();
		scene.showPage(scene.page);
	}
	
}

/*
 * Moves the hire list forward one page on tap, wrapping to the first page after 10 pages in
 * listMode 0 or 50 otherwise, then relabels and refreshes the rows.
 */
package unnamed;

final class NextArrowButton extends TouchButton {

	private TitleSceneMain scene;

	NextArrowButton(TitleSceneMain c, BaseScene pScene, float pX, float pY,
			ButtonTexture pTextureRegion) {
		super(pScene, 715, 325, pTextureRegion);
		scene = c;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");
		scene.pageIndex++;
		if (scene.listMode == 0) {
			if (scene.pageIndex > 9) {
				scene.pageIndex = 0;
			}
		} else {
			if (scene.pageIndex > 49) {
				scene.pageIndex = 0;
			}
		}

		scene.pageLabel.setText(Integer.toString(scene.pageIndex + 1));
		scene.refreshRows();
	}
}

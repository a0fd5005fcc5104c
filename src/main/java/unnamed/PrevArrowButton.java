/*
 * Moves the hire list back one page on tap; below page 0 it wraps to index 9 in listMode 0 or 49
 * otherwise, and the label shows the index plus one.
 */
package unnamed;

final class PrevArrowButton extends TouchButton {

	private TitleSceneMain scene;

	PrevArrowButton(TitleSceneMain c, BaseScene pScene, float pX, float pY,
			ButtonTexture pTextureRegion) {
		super(pScene, 715, 110, pTextureRegion);
		scene = c;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");
		scene.pageIndex--;
		if (scene.pageIndex < 0) {
			if (scene.listMode == 0) {
				scene.pageIndex = 9;
			} else {
				scene.pageIndex = 49;
			}
		}
		scene.pageLabel.setText(Integer.toString(scene.pageIndex + 1));
		scene.refreshRows();
	}

}

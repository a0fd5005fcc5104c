/*
 * Title-scene button that plays "SeClick" and switches to "DatabaseScene". Its constructor ignores
 * the position arguments and places it at 627, 274.
 */
package unnamed;

final class DatabaseSceneButton extends TouchButton {
	private TitleSceneLoader window;
	
	DatabaseSceneButton(TitleSceneLoader window, BaseScene parent, float pX, float pY, ButtonTexture pTextureRegion) {
		super(parent, 627, 274, pTextureRegion);
		this.window = window;
	}

	@Override
	public final void onClick() {
		window.titleScene.playSound("SeClick");
		window.titleScene.switchScene("DatabaseScene");
	}

}

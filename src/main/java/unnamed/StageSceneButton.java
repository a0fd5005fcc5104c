/*
 * Title-scene button that plays "SeClick" and opens "StageScene". Its constructor ignores the
 * position arguments and places it at 235, 260.
 */
package unnamed;

final class StageSceneButton extends TouchButton {
	private TitleSceneLoader window;
	
	StageSceneButton(TitleSceneLoader window, BaseScene parent, float pX, float pY, ButtonTexture pTextureRegion) {
		super(parent, 235, 260, pTextureRegion);
		this.window = window;
	}

	@Override
	public final void onClick() {
		window.titleScene.playSound("SeClick");
		window.titleScene.switchScene("StageScene");
	}

}

/*
 * Title-scene button that plays "SeClick" and opens "MissionScene". Its constructor ignores the
 * position arguments and places it at 35, 274.
 */
package unnamed;

final class MissionSceneButton extends TouchButton {
	private TitleSceneLoader window;
	
	MissionSceneButton(TitleSceneLoader window, BaseScene parent, float pX, float pY, ButtonTexture pTextureRegion) {
		super(parent, 35, 274, pTextureRegion);
		this.window = window;
	}

	@Override
	public final void onClick() {
		window.titleScene.playSound("SeClick");
		window.titleScene.switchScene("MissionScene");
	}

}

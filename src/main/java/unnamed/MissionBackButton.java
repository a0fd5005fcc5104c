/*
 * Button fixed at 752, 0 whatever coordinates are passed. It plays the click sound and returns to
 * "TitleScene", the same as the back key in MissionScene.onKeyDown.
 */
package unnamed;

final class MissionBackButton extends TouchButton {
	private MissionScene scene;
	
	MissionBackButton(MissionScene scene, BaseScene parent, float x, float y, ButtonTexture region) {
		super(parent, 752, 0, region);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");
		scene.switchScene("TitleScene");
	}
	
}

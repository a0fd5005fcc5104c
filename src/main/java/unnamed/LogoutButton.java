/*
 * Title-menu logout button: it plays the click sound, then opens the TitleWarningWindow layer when
 * the party has two or more members, or otherwise switches straight to CharSelectScene.
 */
package unnamed;

final class LogoutButton extends TouchButton {
	private TitleSceneLoader sceneLoader;
	
	LogoutButton(TitleSceneLoader loader, BaseScene psLoad, float psX, float psY, ButtonTexture psTexture) {
		super(psLoad, 35f, 195f, psTexture);
		this.sceneLoader = loader;
	}

	@Override
	public final void onClick() {
		sceneLoader.titleScene.playSound("SeClick");
		if (sceneLoader.titleScene.userData.getPartyCount() >= 2)
			sceneLoader.titleScene.showLayer("TitleWarningWindow");
		else sceneLoader.titleScene.switchScene("CharSelectScene");
	}
}

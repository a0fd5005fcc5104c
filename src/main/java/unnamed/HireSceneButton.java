/*
 * Button at 548,383 on the title scene that opens HireScene only when the network is available and
 * the AchievementState singleton is both unlocked and notified. In every other case it fills the
 * TitleScene's warning title and message, centres each horizontally in itemWindow and shows the
 * ItemWindow layer.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class HireSceneButton extends TouchButton {

	private TitleSceneLoader scene;

	HireSceneButton(TitleSceneLoader scene, BaseScene parent, float x, float y, ButtonTexture tex) {
		super(parent, 548, 383, tex);
		this.scene = scene;
	}

	@Override
	public final void onClick() {

		boolean canHire = false;

		scene.titleScene.playSound("SeClick");

		if (scene.titleScene.isNetworkAvailable()) {

			AchievementState state = AchievementState.getInstance();

			// When the state is locked, unlock() is called and canHire stays false, so this press
			// shows the wrong-version warning.
			if (state.unlocked) {
				canHire = state.notified;
			} else {
				state.unlock();
			}

			if (canHire) {
				scene.titleScene.switchScene("HireScene");
			} else {
				TitleScene title = scene.titleScene;
				title.warningTitleText.setText(title.getString(R.string.warning));
				// x = (window width - text width) / 2 centres the text; a 400-wide window with
				// 100-wide text gives x = 150.
				title.warningTitleText.setPosition((title.itemWindow.getWidth() - title.warningTitleText.getWidth()) / 2.0F, 15.0F);
				title.itemWarningText.setText(title.getString(R.string.wrongVersion) + "\n" + title.getString(R.string.clickToUpdate));
				title.itemWarningText.setPosition((title.itemWindow.getWidth() - title.itemWarningText.getWidth()) / 2.0F, 70.0F);
				// When this flag is true, ItemWindowOkButton opens the market as it closes the window.
				title.warningShown = true;
				title.showLayer("ItemWindow");
			}

		} else {

			TitleScene title = scene.titleScene;
			title.warningTitleText.setText(title.getString(R.string.warning));
			title.warningTitleText.setPosition((title.itemWindow.getWidth() - title.warningTitleText.getWidth()) / 2.0F, 15.0F);
			// Offline, warningShown is set false so ItemWindowOkButton only closes the window.
			title.itemWarningText.setText(title.getString(R.string.noInternetConnection));
			title.itemWarningText.setPosition((title.itemWindow.getWidth() - title.itemWarningText.getWidth()) / 2.0F, 70.0F);
			title.warningShown = false;
			title.showLayer("ItemWindow");
		}

	}

}

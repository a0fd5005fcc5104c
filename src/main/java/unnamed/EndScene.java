/*
 * Runs the end screen: loading plays the win sound and shows the End image with a 1.5x scaled OK
 * button that leads to TitleScene, and the back key does the same.
 */
package unnamed;

import android.view.KeyEvent;

public final class EndScene extends BaseScene {

	@Override
	public final void onLoad() {

	}

	@Override
	public final void onLoadScene() {
		this.playSound("SeWin");
		TexturePackLoader2 endTexture = this.loadTexturePack("endSceneTexture.xml");
		endTexture.addRegion("End", 0);
		final Sprite title = new Sprite(0f, 0f, this.getTexture("End"));
		this.sceneEntities.attachChild(title);

		final TouchButton ok = new EndOkButton(this, this, 620f, 420f,
				this.getTexture("Button"));
		ok.setScale(1.5f);
		final TextLabel okLabel = new TextLabel(20f, 5f,
				this.getFont("White20"), "OK");
		// Centres the label across the button: a 100-wide button and a 30-wide label give x = 35.
		okLabel.setPosition((ok.getWidth() - okLabel.getWidth()) / 2f, 5f);
		okLabel.setColor(0f, 0f, 0f);
		ok.attachChild(okLabel);
		this.sceneEntities.attachChild(ok);
	}

	@Override
	public final void onUnloadScene() {
		this.unloadResources();
		this.sceneEntities.dispose();
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent e) {
		// Returns true only for a back key going down, which consumes it; every other key returns
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK && e.getAction() == KeyEvent.ACTION_DOWN) {
			this.playSound("SeClick");
			this.switchScene("TitleScene");
			return true;
		}
		return false;
	}

}

/*
 * Ending scene that plays the win sound and shows the "End" image with an OK button labelled in
 * black. The back key, on its down action, plays a click and switches to TitleScene. On exit, the
 * texture packs marked for unloading are released and the scene is cleaned.
 */
package com.welmelor.bigRpg.scene;

import android.view.KeyEvent;

import unnamed.BaseScene;
import unnamed.ButtonSprite;
import unnamed.ImageSprite;
import unnamed.Sprite;
import unnamed.TextSprite;

/** Ending scene */
public class EndScene extends BaseScene {

	@Override
	public void loadScene() {
	}

	@Override
	public void onEnterScene() {
		// Sound
		playSound("SeWin");

		// Texture
		createNewTextureCreator_markUnload("endSceneTexture.xml")
				.addTexture("End", 0);

		// Background
		ImageSprite endWord = new ImageSprite(0, 0, getTexture("End"));
		mScene.attachChild(endWord);

		// OK button
		Sprite ok = new ButtonSprite(this, this, 620, 420,
				getTexture("Button"));
		ok.setScale(1.5f);
		TextSprite okT = new TextSprite(20, 5, getFont("White20"), "OK");
		// Centers the label horizontally inside the button; for example, a 100-wide button and a
		// 40-wide label give x = 30.
		okT.setPosition((ok.getWidth() - okT.getWidth()) / 2, 5);
		okT.setColor(0, 0, 0);
		ok.attachChild(okT);
		mScene.attachChild(ok);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only ACTION_DOWN is handled; any other action breaks out and returns false.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				playSound("SeClick");
				toScene("TitleScene");
				return true;
			}
			break;
		}

		return false;
	}

	@Override
	public void onExitScene() {
		// Releases the pack created with createNewTextureCreator_markUnload when the scene was
		// entered.
		unloadMarkedTexturePacks();
		cleanScene();
	}

}

/*
 * On press, opens the text input activity for the reset code. It resets the reset hint label and
 * passes the typed text to ResetCodeInputListener.
 */
package unnamed;

import android.content.Intent;

import com.welmelor.lib.input.YoInputWindow;

final class ResetCodeInputButton extends TouchButton {
	CharSelectScene scene;

	ResetCodeInputButton(CharSelectScene scene, Layer layer, float x, float y, ButtonTexture texture) {
		super(layer, x, y, texture);
		this.scene = scene;
	}

	@Override
	public final void onPress() {
		this.scene.playSound("SeClick");
		this.scene.resetHintText.setText(this.scene.getString(com.welmelor.bigRpg.R.string.textReset3));
		Intent intent = new Intent();
		// textReset4 is the prompt, and resetHintText is handed to the input window along with it.
		YoInputWindow.setHint(this.scene.getString(com.welmelor.bigRpg.R.string.textReset4), this.scene.resetHintText);
		YoInputWindow.setText("", 6);
		YoInputWindow.setListener(new ResetCodeInputListener(this));
		intent.setClass(this.scene.activity, YoInputWindow.class);
		this.scene.activity.startActivity(intent);
	}
}

/*
 * On press, opens the text input activity to ask for a load code. It resets the hint label and
 * wires CodeInputListener to receive what is typed.
 */
package unnamed;

import android.content.Intent;

import com.welmelor.lib.input.YoInputWindow;

final class CodeInputButton extends TouchButton {
	CharSelectScene scene;

	CodeInputButton(CharSelectScene scene, Layer layer, float x, float y, float width,
			float height, ButtonTexture texture) {
		super(layer, x, y, 180.0F, 40.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onPress() {
		this.scene.playSound("SeClick");
		this.scene.loadHintText.setText(this.scene.getString(com.welmelor.bigRpg.R.string.textReset3));
		// The hint, initial text and listener are set on YoInputWindow through static calls before
		// the activity is started with this explicit intent.
		Intent intent = new Intent();
		YoInputWindow.setHint(this.scene.getString(com.welmelor.bigRpg.R.string.textLoad2), this.scene.loadHintText);
		YoInputWindow.setText("", 15);
		YoInputWindow.setListener(new CodeInputListener(this));
		intent.setClass(this.scene.activity, YoInputWindow.class);
		this.scene.activity.startActivity(intent);
	}
}

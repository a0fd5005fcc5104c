/*
 * Opens the YoInputWindow activity to edit the character name. It sets the hint, pre-fills the
 * current displayName with a limit of 14 characters, and registers a NameInputListener that writes
 * the result back.
 */
package unnamed;

import android.content.Intent;

import com.welmelor.lib.input.YoInputWindow;

final class NameInputButton extends TouchButton {
	CharCreateScene scene;

	NameInputButton(final CharCreateScene scene, final BaseScene baseScene, final float n, final float n2, final float n3, final float n4, final ButtonTexture texture) {
		super(baseScene, 70.0f, 95.0f, 256.0f, 42.0f, texture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		final Intent intent = new Intent();
		YoInputWindow.setHint("中文7字 英文14字", this.scene.nameLabel);
		// n is playerName's length capped at 14. The listener uses it as the fallback name length,
		// so it never exceeds playerName's length.
		int n = this.scene.playerName.length();
		if (n > 14) {
			n = 14;
		}
		YoInputWindow.setText(this.scene.displayName, 14);
		YoInputWindow.setListener(new NameInputListener(this, n));
		intent.setClass(this.scene.activity, YoInputWindow.class);
		this.scene.activity.startActivity(intent);
	}
}

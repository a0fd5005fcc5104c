/*
 * Fires after the 0.1 interval that follows a save click. It backs up all buffered files, swaps in
 * the done message, re-centers it and shows the save button again.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class SaveCompleteTimer extends IntervalTimer {
	private SaveButton parent;

	SaveCompleteTimer(SaveButton parent, float interval, boolean flag) {
		super(0.1F, false);
		this.parent = parent;
	}

	@Override
	public final void onFire() {
		this.parent.scene.bufferManager.backupAll();
		this.parent.scene.saveNameInput.setText(this.parent.scene.getString(com.welmelor.bigRpg.R.string.textSave3));
		this.parent.scene.saveNameInput.setPosition((this.parent.scene.windowWidth - this.parent.scene.saveNameInput.getWidth()) / 2.0F, 60.0F);
		this.parent.scene.saveButton.setVisible(true);
		// When the timer reports paused, its removal is queued on the update thread through
		// TimerUnregister.
		if (this.paused) {
			YoActivity.getInstance().runOnUpdateThread(new TimerUnregister(this));
		}

	}
}

/*
 * Runnable that calls YoActivity.hideAds on the activity it was built with, so hiding ads can be
 * queued.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ActivityPauseRunnable implements Runnable {

	private YoActivity activity;

	public ActivityPauseRunnable(YoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		YoActivity.hideAds(activity);
	}

}

/*
 * Runnable that calls YoActivity.showAds on the activity it was built with, so showing ads can be
 * queued.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ActivityResumeRunnable implements Runnable {

	private YoActivity activity;

	public ActivityResumeRunnable(YoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		YoActivity.showAds(activity);
	}

}

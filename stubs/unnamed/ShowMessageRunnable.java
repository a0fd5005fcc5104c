// Stand-in for the second ad SDK's message task: shows an alert with a title, a message and one button.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

final class ShowMessageRunnable implements Runnable {
	private final Activity activity;
	private final String title;
	private final String message;
	private final String label;

	ShowMessageRunnable(Activity activity, String title, String message, String label) {
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.label = label;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(label, null)
				.show();
	}
}

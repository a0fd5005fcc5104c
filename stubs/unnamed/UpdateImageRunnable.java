// Stand-in for the second ad SDK's image update task: stores the fetched image in the ad view's slot.
package unnamed;

import android.graphics.Bitmap;

import com.tapfortap.AdView;

final class UpdateImageRunnable implements Runnable {
	private final ImageCallback callback;
	private final Bitmap image;

	UpdateImageRunnable(ImageCallback callback, Bitmap image) {
		this.callback = callback;
		this.image = image;
	}

	@Override
	public void run() {
		AdView.imagesOf(callback.view).set(callback.slot, image);
	}
}

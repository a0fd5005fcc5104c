/*
 * Receives results for one image slot of an AdView: errors are reported to the view, and a loaded
 * bitmap is timestamped and handed to UpdateImageRunnable on the activity's UI thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tapfortap.AdView;

public class ImageCallback {
    final AdView view;
    final int slot;

    public ImageCallback(AdView view, int slot) {
        this.view = view;
        this.slot = slot;
    }

    public void onError() {
        AdView.reportError(this.view, "failed to fetch image");
    }

    public void onLoaded(Bitmap data) {
        // Slot 2 needs at least three entries in the view's image list; otherwise the bitmap is
        // dropped without any report.
        if(AdView.imagesOf(this.view) != null && AdView.imagesOf(this.view).size() >= this.slot + 1) {
            if(AdView.timingsOf(this.view) != null) {
                AdView.timingsOf(view).put("image_" + this.slot + "_finish", "" + System.currentTimeMillis());
            }

            Runnable updateImage = new UpdateImageRunnable(this, data);

            if(AdView.activityOf(this.view) != null) {
                AdView.activityOf(view).runOnUiThread(updateImage);
            }
            else {
                updateImage.run();
            }
        }
    }
}

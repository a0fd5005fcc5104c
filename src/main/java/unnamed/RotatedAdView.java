/*
 * AdView that draws its content rotated 90 degrees about its top-left corner; save and restore
 * keep the rotation out of later drawing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.welmelor.lib.YoActivity;

public final class RotatedAdView extends AdView {

	public RotatedAdView(YoActivity activtiy, Activity context, AdSize size, String googleId) {
		super(context, size, googleId);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(90, 0, 0);

		super.onDraw(canvas);
		canvas.restore();
	}

}

// Stand-in for the 2D engine's click detector: a touch released within holdDelay milliseconds of
// its press is a click, reported to the listener.
package unnamed;

import android.os.SystemClock;

public class TouchRepeater {
	private final TouchRepeatListener listener;
	public long holdDelay = 200;
	private long downAt = -1;

	public TouchRepeater(TouchRepeatListener listener) {
		this.listener = listener;
	}

	public boolean onSceneTouchEvent(Layer layer, TouchEvent event) {
		if (event.isDown()) {
			downAt = SystemClock.uptimeMillis();
		} else if (event.isUp() && downAt >= 0) {
			boolean click = SystemClock.uptimeMillis() - downAt <= holdDelay;
			downAt = -1;
			if (click) {
				listener.onTick();
				return true;
			}
		}
		return false;
	}
}

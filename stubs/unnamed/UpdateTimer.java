// Stand-in for the 2D engine's timer handler registered on a scene: calls its callback each period.
package unnamed;

public class UpdateTimer extends IntervalTimer {
	private final UpdateTimerCallback callback;

	public UpdateTimer(float seconds, boolean repeat, UpdateTimerCallback callback) {
		super(seconds, repeat);
		this.callback = callback;
	}

	@Override
	public void onFire() {
		callback.onTick(this);
	}
}

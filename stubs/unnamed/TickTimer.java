// Stand-in for the 2D engine's timer handler: calls its listener each time the interval passes.
package unnamed;

public class TickTimer extends IntervalTimer {
	private final TickListener listener;

	public TickTimer(float seconds, boolean repeat, TickListener listener) {
		super(seconds, repeat);
		this.listener = listener;
	}

	@Override
	public void onFire() {
		listener.onTick(this);
	}
}

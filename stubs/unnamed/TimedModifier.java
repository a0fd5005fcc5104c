// Stand-in for the 2D engine's two-value span modifier: moves two values from their start to their
// end over a duration, through an ease function, and tells its listener when it starts and ends.
package unnamed;

public abstract class TimedModifier implements ModifierBase {
	private final float duration;
	private final float fromA, toA, fromB, toB;
	private final Easing listener;
	private final EaseType ease;
	private float elapsed;
	private boolean started;
	private boolean finished;

	public TimedModifier(float duration, float fromA, float toA, float fromB, float toB, Easing listener, EaseType ease) {
		this.duration = duration;
		this.fromA = fromA;
		this.toA = toA;
		this.fromB = fromB;
		this.toB = toB;
		this.listener = listener;
		this.ease = ease == null ? EaseType.DEFAULT : ease;
	}

	protected abstract void applyStartValues(Object item, float a, float b);

	protected abstract void applyValues(Object item, float percent, float a, float b);

	@Override
	public float onUpdate(float seconds, Object item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			applyStartValues(item, fromA, fromB);
			if (listener != null) {
				listener.onModifierStarted(this, item);
			}
		}
		float used = Math.min(seconds, duration - elapsed);
		elapsed += used;
		float p = ease.getPercentage(elapsed, duration);
		applyValues(item, p, fromA + (toA - fromA) * p, fromB + (toB - fromB) * p);
		if (elapsed >= duration) {
			finished = true;
			if (listener != null) {
				listener.onModifierFinished(this, item);
			}
		}
		return Math.max(used, 0);
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		elapsed = 0;
		started = false;
		finished = false;
	}
}

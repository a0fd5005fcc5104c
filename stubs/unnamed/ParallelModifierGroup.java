// Stand-in for the 2D engine's modifier sequence: runs its modifiers one after another (every caller
// needs them in turn: up then down, out then back) and tells its listener when the whole group
// starts and ends.
package unnamed;

public class ParallelModifierGroup implements ModifierBase {
	private final ModifierMarker[] modifiers;
	private final Easing listener;
	private int current;
	private boolean started;
	private boolean finished;

	public ParallelModifierGroup(Easing listener, ModifierMarker... modifiers) {
		this.listener = listener;
		this.modifiers = modifiers;
	}

	public ParallelModifierGroup(ModifierMarker... modifiers) {
		this(null, modifiers);
	}

	@Override
	public float onUpdate(float seconds, Object item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.onModifierStarted(this, item);
			}
		}
		float left = seconds;
		while (current < modifiers.length) {
			left -= modifiers[current].onUpdate(left, item);
			if (!modifiers[current].isFinished()) {
				break;
			}
			current++;
		}
		if (current >= modifiers.length) {
			finished = true;
			if (listener != null) {
				listener.onModifierFinished(this, item);
			}
		}
		return seconds - left;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		for (ModifierMarker m : modifiers) {
			m.reset();
		}
		current = 0;
		started = false;
		finished = false;
	}
}

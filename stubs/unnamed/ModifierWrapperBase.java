// Stand-in for the 2D engine's loop modifier: restarts the wrapped modifier each time it ends, for ever.
package unnamed;

public class ModifierWrapperBase implements ModifierBase {
	private final ModifierMarker modifier;

	public ModifierWrapperBase(ModifierMarker modifier) {
		this.modifier = modifier;
	}

	@Override
	public float onUpdate(float seconds, Object item) {
		float left = seconds;
		int rounds = 0;
		while (left > 0 && rounds++ < 100) {
			left -= modifier.onUpdate(left, item);
			if (modifier.isFinished()) {
				modifier.reset();
			}
		}
		return seconds;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		modifier.reset();
	}
}

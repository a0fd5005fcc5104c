// Stand-in for the 2D engine's one-value span modifier: a TimedModifier that moves a single value.
package unnamed;

public abstract class ValueModifierTemplate extends TimedModifier {
	public ValueModifierTemplate(float duration, float from, float to, Easing listener, EaseType ease) {
		super(duration, from, to, 0, 0, listener, ease);
	}

	protected abstract void applyStartValue(Object item, float value);

	protected abstract void applyValue(Object item, float percent, float value);

	@Override
	protected final void applyStartValues(Object item, float a, float b) {
		applyStartValue(item, a);
	}

	@Override
	protected final void applyValues(Object item, float percent, float a, float b) {
		applyValue(item, percent, a);
	}
}

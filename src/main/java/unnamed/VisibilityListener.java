package unnamed;

/**
 * The owner argument is ignored. Each effect must cast to Entity.
 */
final class VisibilityListener implements Easing  {
	VisibilityListener(SkillAttackAction owner) {
	}

	// modifier started: show the effect
	@Override
	public final void onModifierStarted(ModifierBase mod, Object effect) {
		Entity tuzlu = (Entity)effect;
		tuzlu.setVisible(true);
	}

	// modifier finished: hide the effect
	@Override
	public final void onModifierFinished(ModifierBase mod, Object effect) {
		Entity tuzlu = (Entity)effect;
		tuzlu.setVisible(false);
	}
}

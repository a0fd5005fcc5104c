package unnamed;

/**
 * The owner argument is ignored. Each effect must cast to kB.
 */
final class VisibilityListener implements nd  {
	VisibilityListener(SkillAttackAction owner) {
	}

	// modifier started: show the effect
	@Override
	public final void b(nb mod, Object effect) {
		kB tuzlu = (kB)effect;
		tuzlu.a_(true);
	}

	// modifier finished: hide the effect
	@Override
	public final void a(nb mod, Object effect) {
		kB tuzlu = (kB)effect;
		tuzlu.a_(false);
	}
}

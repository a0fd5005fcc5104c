package unnamed;

/**
 * One instance is shared by every projectile the action launches. Each target must cast to kB.
 */
final class MeleeAttackListener implements nd {
	private MeleeAttackAction owner;
	
	MeleeAttackListener(MeleeAttackAction owner) {
		this.owner = owner;
	}
	// modifier started: show the projectile
	@Override
	public final void b(nb modifier, Object target) {
		kB item = (kB)target;
		if (this.owner.owner != null) {
			this.owner.owner.setActive(false);
			item.a_(true);
		}
	}

	// modifier finished: hide the projectile and move it off screen
	@Override
	public final void a(nb modifier, Object target) {
		kB item = (kB)target;
		// Cleared even without an owner, so the next hit-phase call launches again.
		this.owner.attacking2 = false;
		if (this.owner.owner != null) {
			this.owner.owner.setActive(false);
			this.owner.owner.setBusy(false);
			item.a_(false);
			item.b(0.0f);
			item.a(0.0f, 1000.0f);
		}
	}

}

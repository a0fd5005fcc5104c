package unnamed;

/**
 * One instance is shared by every projectile the action launches. Each target must cast to Entity.
 */
final class MeleeAttackListener implements Easing {
	private MeleeAttackAction owner;
	
	MeleeAttackListener(MeleeAttackAction owner) {
		this.owner = owner;
	}
	// modifier started: show the projectile
	@Override
	public final void onModifierStarted(ModifierBase modifier, Object target) {
		Entity item = (Entity)target;
		if (this.owner.owner != null) {
			this.owner.owner.endAttack(false);
			item.setVisible(true);
		}
	}

	// modifier finished: hide the projectile and move it off screen
	@Override
	public final void onModifierFinished(ModifierBase modifier, Object target) {
		Entity item = (Entity)target;
		// Cleared even without an owner, so the next hit-phase call launches again.
		this.owner.attacking2 = false;
		if (this.owner.owner != null) {
			this.owner.owner.endAttack(false);
			this.owner.owner.setInactive(false);
			item.setVisible(false);
			item.setRotation(0.0f);
			item.setPosition(0.0f, 1000.0f);
		}
	}

}

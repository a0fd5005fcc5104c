/*
 * Swing callback: start sets the sword's attacking flag; finish ends the owner's attack and
 * reactivates it, but only while the sword has an owner.
 */
package unnamed;

final class SwingEndListener implements Easing {

	private SwordItem owner;

	SwingEndListener(SwordItem owner) {
		this.owner = owner;
	}

	@Override
	public final void onModifierFinished(ModifierBase tvi, Object data) {
		if (this.owner.owner != null) {
			owner.owner.endAttack(false);
			this.owner.owner.setInactive(false);
			this.owner.attacking = false;
		}
	}

	@Override
	public final void onModifierStarted(ModifierBase tvi, Object data) {
		this.owner.attacking = true;
	}
}

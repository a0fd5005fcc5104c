/*
 * Effect callback: start makes the data object visible and finish hides it, casting data to
 * Entity. Finish then ends the owner's attack as SwingEndListener does.
 */
package unnamed;

final class SwingHitListener implements Easing {

	private SwordItem owner;

	SwingHitListener(SwordItem owner) {
		this.owner = owner;
	}

	@Override
	public final void onModifierFinished(ModifierBase tvi, Object data) {
		
		((Entity) data).setVisible(false);

		if (this.owner.owner != null) {
			owner.owner.endAttack(false);
			this.owner.owner.setInactive(false);
			this.owner.attacking = false;
		}
	}

	@Override
	public final void onModifierStarted(ModifierBase tvi, Object data) {
		((Entity) data).setVisible(true);
	}

}

package unnamed;

/**
 * Per-frame handler of a unit: walks it by its step (verticalSpeed, set by stepLeft/stepRight and
 * cleared by resetRegen) as long as the step keeps it within 20-1540, the bounds the steps use.
 */
final class StartupEffect implements SceneNode {
	private final BattleUnit unit;

	StartupEffect(BattleUnit unit) {
		this.unit = unit;
	}

	@Override
	public final void onUpdate(float seconds) {
		float x = unit.getX() + unit.verticalSpeed;
		if (unit.verticalSpeed != 0 && !unit.isDead() && x >= 20 && x <= 1540) {
			unit.setPosition(x, unit.getY());
		}
	}

	@Override
	public final void reset() {
	}
}

package unnamed;

/**
 * The AI tick of a hired unit (autoBattle), every 0.15 s while a battle runs: one decision step
 * for its weapon kind (bare hands, sword 1, bow 2, staff 3). The player's unit is left alone.
 */
final class AuraTimer extends IntervalTimer {
	private final BattleUnit unit;

	AuraTimer(BattleUnit unit, float interval) {
		super(interval);
		this.unit = unit;
	}

	@Override
	public final void onFire() {
		GameScene game = unit.battleScreen;
		if (!unit.autoBattle || unit.isDead() || game.paused || game.battleEnded) {
			return;
		}
		switch (unit.weapon == null ? 0 : unit.weapon.level) {
		case 1:
			BattleUnit.decideChaseAction(unit);
			break;
		case 2:
			BattleUnit.decideSkirmishAction(unit);
			break;
		case 3:
			BattleUnit.decideFollowAction(unit);
			break;
		default:
			BattleUnit.decideNormalAction(unit);
			break;
		}
	}
}

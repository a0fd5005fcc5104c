package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * Clears the owner's flags, then starts the pooled effect for the phase recorded on the action.
 */
final class SkillAttackListener implements nd {
	private SkillAttackAction owner;

	SkillAttackListener(SkillAttackAction owner) {
		this.owner = owner;
	}
	@Override
	public final void b(nb modifier, Object target) {
	}

	// modifier finished: launch the effect for the current attack phase
	@Override
	public final void a(nb modifier, Object target) {
		int s;
		if (this.owner.owner != null) {
			// The flags are cleared before launching, so the owner is free while the effect plays.
			this.owner.owner.setActive(false);
			this.owner.owner.setBusy(false);

			switch (this.owner.attackPhase) {
			case 1: {
				Turret blt = null;
				// Fireball range is 150, or 300 at level 2.
				s = 150;
				if (this.owner.owner.getLevel() == 2) {
					s = 300;
				}
				// An empty pool means this phase only clears the flags.
				blt = EffectPool.peekInstance().getFreeFireBall();
				if (blt != null) {
					blt.setPower(this.owner.owner.getIndex(), this.owner.scale);
					blt.a(this.owner.owner.Q(), this.owner.owner.R());
					if (this.owner.owner.isFacingRight()) {
						blt.b(0.0f);
						blt.b(new kK(0.8f, this.owner.owner.Q(), this.owner.owner.Q() + s, this.owner.listener));
						// Leaves the switch, skipping the left-facing launch.
						break;
					}
					blt.b(180.0f);
					blt.b(new kK(0.8f, this.owner.owner.Q(), this.owner.owner.Q() - s, this.owner.listener));
				}
				break;
			}
			case 2: {
				Turret effectyok = EffectPool.peekInstance().getFreeThunder();
				if (effectyok != null) {
					effectyok.setPower(this.owner.owner.getIndex(), this.owner.scale);
					if (this.owner.owner.getLevel() == 2) {
						effectyok.d(2.0f);
					} else {
						effectyok.c(1.0f, 2.0f);
					}
					effectyok.a_(true);
					// The sound plays only when a thunder effect was free.
					YoActivity.getInstance().playSound("SeThunder");
					if (this.owner.owner.isFacingRight()) {
						// Anchored 220 ahead when facing right or 200 behind when facing left,
						// minus h_() / 2 * T(), with y fixed at -80.
						effectyok.a(this.owner.owner.Q() + 220 - effectyok.h_() / 2.0f * effectyok.T(), -80.0f);
						effectyok.b(new kO(this.owner.listener, new kE(0.1f, 0.1f, 1.0f), new kE(0.1f, 1.0f, 0.0f)));
						break;
					}
					effectyok.a(this.owner.owner.Q() - 200 - effectyok.h_() / 2.0f * effectyok.T(), -80.0f);
					effectyok.b(new kO(this.owner.listener, new kE(0.1f, 0.1f, 1.0f), new kE(0.1f, 1.0f, 0.0f)));
				}
				break;
			}
			case 3: {
				Turret blt = null;
				blt = EffectPool.peekInstance().getFreeWindBlade();
				if (blt != null) {
					blt.setPower(this.owner.owner.getIndex(), this.owner.scale);
					if (this.owner.owner.getLevel() == 2) {
						blt.c(2.0f, 1.0f);
					} else {
						blt.c(1.0f, 1.0f);
					}
					blt.a(this.owner.owner.getSprite().Q(), -100.0f);
					if (this.owner.owner.isFacingRight()) {
						// Both directions use the same kL, so facing does not change the wind
						// blade's path.
						blt.b(new kL(0.3f, 200.0f, -100, this.owner.listener));
						break;
					}
					blt.b(new kL(0.3f, 200.0f, -100, this.owner.listener));
				}
			}
			// Case 3 falls through to here, which only breaks.
			default:
				break;
			}
		}
	}
}

/*
 * Finishes each phase of SkillAttackAction: when the magic wave's scale ends, it releases the
 * owner and launches a pooled effect chosen by attackPhase. Phase 1 sends a fireball sideways,
 * phase 2 drops a thunder strike with a sound, and phase 3 moves a wind blade vertically; each
 * takes the owner's weapon attack and the action's scale as power and uses the action's
 * VisibilityListener to show and hide it. A phase with no free effect in the pool launches
 * nothing.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class SkillAttackListener implements Easing {
	private SkillAttackAction owner;

	SkillAttackListener(SkillAttackAction owner) {
		this.owner = owner;
	}
	@Override
	public final void onModifierStarted(ModifierBase modifier, Object target) {
	}

	// modifier finished: launch the effect for the current attack phase
	@Override
	public final void onModifierFinished(ModifierBase modifier, Object target) {
		int s;
		if (this.owner.owner != null) {
			// The owner is released before any effect launches, so it can act while the effect
			// plays.
			this.owner.owner.endAttack(false);
			this.owner.owner.setInactive(false);

			switch (this.owner.attackPhase) {
			case 1: {
				Turret blt = null;
				// Fireball range is 150, or 300 for job 2 (magician).
				s = 150;
				if (this.owner.owner.getJob() == 2) {
					s = 300;
				}
				blt = EffectPool.peekInstance().getFreeFireBall();
				if (blt != null) {
					blt.setPower(this.owner.owner.getWeaponAttack(), this.owner.scale);
					blt.setPosition(this.owner.owner.getX(), this.owner.owner.getY());
					if (this.owner.owner.isFacingRight()) {
						blt.setRotation(0.0f);
						// break skips the left-facing move; job 2 facing right sends the fireball
						// from x to x + 300 over 0.8.
						blt.registerEntityModifier(new MoveXModifier(0.8f, this.owner.owner.getX(), this.owner.owner.getX() + s, this.owner.listener));
						break;
					}
					blt.setRotation(180.0f);
					blt.registerEntityModifier(new MoveXModifier(0.8f, this.owner.owner.getX(), this.owner.owner.getX() - s, this.owner.listener));
				}
				break;
			}
			case 2: {
				Turret effectyok = EffectPool.peekInstance().getFreeThunder();
				if (effectyok != null) {
					effectyok.setPower(this.owner.owner.getWeaponAttack(), this.owner.scale);
					// Job 2 scales the thunder by 2 both ways; other jobs keep width 1 and double
					// the height.
					if (this.owner.owner.getJob() == 2) {
						effectyok.setScale(2.0f);
					} else {
						effectyok.setScale(1.0f, 2.0f);
					}
					effectyok.setVisible(true);
					YoActivity.getInstance().playSound("SeThunder");
					if (this.owner.owner.isFacingRight()) {
						// Anchored 220 ahead when facing right or 200 behind when facing left,
						// minus half its scaled width, with y fixed at -80.
						effectyok.setPosition(this.owner.owner.getX() + 220 - effectyok.getWidth() / 2.0f * effectyok.getScaleX(), -80.0f);
						effectyok.registerEntityModifier(new ParallelModifier(this.owner.listener, new AlphaModifier(0.1f, 0.1f, 1.0f), new AlphaModifier(0.1f, 1.0f, 0.0f)));
						break;
					}
					effectyok.setPosition(this.owner.owner.getX() - 200 - effectyok.getWidth() / 2.0f * effectyok.getScaleX(), -80.0f);
					effectyok.registerEntityModifier(new ParallelModifier(this.owner.listener, new AlphaModifier(0.1f, 0.1f, 1.0f), new AlphaModifier(0.1f, 1.0f, 0.0f)));
				}
				break;
			}
			case 3: {
				Turret blt = null;
				blt = EffectPool.peekInstance().getFreeWindBlade();
				if (blt != null) {
					blt.setPower(this.owner.owner.getWeaponAttack(), this.owner.scale);
					if (this.owner.owner.getJob() == 2) {
						blt.setScale(2.0f, 1.0f);
					} else {
						blt.setScale(1.0f, 1.0f);
					}
					// The blade starts at the magic wave sprite's x, where playSkillEffect last
					// placed it, at height -100.
					blt.setPosition(this.owner.owner.getMagicWaveSprite().getX(), -100.0f);
					if (this.owner.owner.isFacingRight()) {
						// Both directions use the same MoveYModifier, so facing does not change
						// the wind blade's path.
						blt.registerEntityModifier(new MoveYModifier(0.3f, 200.0f, -100, this.owner.listener));
						break;
					}
					blt.registerEntityModifier(new MoveYModifier(0.3f, 200.0f, -100, this.owner.listener));
				}
			}
			// Case 3 has no break and falls into this one; any other phase launches nothing.
			default:
				break;
			}
		}
	}
}

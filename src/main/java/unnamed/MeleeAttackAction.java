/*
 * Drives a ranged weapon's attack animations by launching pooled arrow projectiles from EffectPool
 * along straight moves. playStartAnim fires one arrow sideways 800 units; playHitAnim and
 * playEndAnim fire arrows whose count, speed and reach depend on the owner's job and facing, and
 * playEndAnim fires only while the owner is charging. Every move shares one MeleeAttackListener,
 * which shows a projectile when it starts and, when it finishes, hides it, parks it at (0, 1000),
 * reactivates the owner and clears attacking2. attacking2 and frameCount make playHitAnim
 * alternate between firing and a cooldown of up to ten calls.
 */
package unnamed;

public final class MeleeAttackAction extends Equipment {
	/**
	 * Counts playHitAnim calls made during the cooldown; reaching 10 ends the cooldown and resets
	 * it to 0.
	 */
	private int frameCount = 0;
	/**
	 * Set when playHitAnim fires; cleared at the tenth cooldown call or by the listener when any
	 * projectile's move finishes. Package-visible so the listener can reach it.
	 */
	boolean attacking2 = false;
	/**
	 * Subtracted from the owner's y in each playHitAnim move.
	 */
	private int yOffset = 40;
	private Easing callback = new MeleeAttackListener(this);

	public MeleeAttackAction(BagItem base, int key, int priceMod) {
		super(base, key, priceMod);
	}

	@Override
	public final void playStartAnim() {
		float attimate;
		if (this.owner != null) {
			// Job 1 (archer) uses a 0.8 duration and scale 1.0; any other job uses 1.3 and 0.245.
			if (this.owner.getJob() == 1) {
				attimate = 0.8f;
				super.scale = 1.0f;
			} else {
				attimate = 1.3f;
				super.scale = 0.24499999f;
			}
			// If the pool has no free arrow, nothing launches and only scale has changed.
			HeavyTurret blt = EffectPool.peekInstance().getFreeBowArrow();
			if (blt != null) {
				blt.setPower(this.owner.getWeaponAttack(), super.scale);
				blt.setPosition(this.owner.getX(), this.owner.getY() + 10);
				blt.clearEntityModifiers();
				blt.onAppear();
				if (this.owner.isFacingRight()) {
					blt.setRotation(0.0f);
					// The arrow travels 800 toward the facing side; left-facing arrows are turned
					// 180.
					blt.registerEntityModifier(new MoveXModifier(attimate, this.owner.getX(), this.owner.getX() + 800, this.callback));
				} else {
					blt.setRotation(180.0f);
					blt.registerEntityModifier(new MoveXModifier(attimate, this.owner.getX(), this.owner.getX() - 800, this.callback));
				}
			}
		}
	}

	@Override
	public final void playHitAnim() {
		HeavyTurret blt;
		float attime = 0.3f;
		if (this.owner != null) {
			// During the cooldown each call only ends the owner's attack; the tenth call clears it
			// so the next call fires again.
			if (this.attacking2) {
				++ this.frameCount;
				this.owner.endAttack(false);
				if (this.frameCount >= 10) {
					this.attacking2 = false;
					this.frameCount = 0;
				}
			} else {
				this.attacking2 = true;
				if (this.owner.getJob() == 1) {
					super.scale = 3.0f;
					// Job 1 fans four projectiles to 200, 320, 440 and 560 ahead. If the pool
					// runs out mid-loop, return also skips the final projectile.
					for (int i = 0; i < 4; ++i) {
						blt = EffectPool.peekInstance().getFreeBowArrow();
						if (blt == null) return;
						blt.setPower(this.owner.getWeaponAttack(), super.scale);
						blt.setPosition(this.owner.getX(), this.owner.getY() + 10);
						blt.clearEntityModifiers();
						blt.attackTarget();
						if (this.owner.isFacingRight()) {
							blt.setRotation(-30.0f);
							blt.registerEntityModifier(new MoveModifier(0.3f, this.owner.getX(), this.owner.getX() + 200 + i * 120, this.owner.getY() - this.yOffset, 0, this.callback));
							continue;
						}
						blt.setRotation(-150.0f);
						blt.registerEntityModifier(new MoveModifier(0.3f, this.owner.getX(), this.owner.getX() - 200 - i * 120, this.owner.getY() - this.yOffset, 0, this.callback));
					}
				} else {
					// Other jobs skip the fan and fire only the final arrow, slower and at scale
					// 0.7.
					attime = 1.0f;
					super.scale = 0.7f;
				}
				// The final projectile reaches 680, one step past the fourth, taking 0.3 for job
				// 1 and 1.0 otherwise.
				blt = EffectPool.peekInstance().getFreeBowArrow();
				if (blt != null) {
					blt.setPower(this.owner.getWeaponAttack(), super.scale);
					blt.setPosition(this.owner.getX(), this.owner.getY() + 10);
					blt.clearEntityModifiers();
					blt.resetState();
					if (this.owner.isFacingRight()) {
						blt.setRotation(-30.0f);
						blt.registerEntityModifier(new MoveModifier(attime, this.owner.getX(), this.owner.getX() + 200 + 480, this.owner.getY() - this.yOffset, 0, this.callback));
					} else {
						blt.setRotation(-150.0f);
						blt.registerEntityModifier(new MoveModifier(attime, this.owner.getX(), this.owner.getX() - 200 - 480, this.owner.getY() - this.yOffset, 0, this.callback));
					}
				}
			}
		}
	}

	@Override
	public final void playEndAnim() {
		HeavyTurret blt;
		float attime = 0.45f;
		if (this.owner != null) {
			// An uncharged end just ends the attack without firing; only a charged end launches
			// arrows.
			if (!this.owner.isCharging()) {
				this.owner.endAttack(false);
			} else {
				this.owner.endCharge(false);
				if (this.owner.getJob() == 1) {
					// Job 1 fans four arrows at scale 0.6 over 0.45, reaching 200, 320, 440 and
					// 560 like the hit fan, and an empty pool returns early as it does there.
					super.scale = 0.6f;
					for (int i = 0; i < 4; ++i) {
						blt = EffectPool.peekInstance().getFreeBowArrow();
						if (blt == null) return;
						blt.setPower(this.owner.getWeaponAttack(), super.scale);
						blt.clearEntityModifiers();
						blt.resetState();
						if (this.owner.isFacingRight()) {
							blt.setRotation(30.0f);
							blt.registerEntityModifier(new MoveModifier(0.45f, this.owner.getX(), this.owner.getX() + 200 + i * 120, this.owner.getY(), 300, this.callback));
							continue;
						}
						blt.setRotation(150.0f);
						blt.registerEntityModifier(new MoveModifier(0.45f, this.owner.getX(), this.owner.getX() - 200 - i * 120, this.owner.getY(), 300, this.callback));
					}
				} else {
					// Other jobs fire only the final arrow, over 0.6 at scale 0.7.
					attime = 0.6f;
					super.scale = 0.7f;
				}
				blt = EffectPool.peekInstance().getFreeBowArrow();
				if (blt != null) {
					blt.setPower(this.owner.getWeaponAttack(), super.scale);
					blt.setPosition(this.owner.getX(), this.owner.getY() + 10);
					blt.clearEntityModifiers();
					blt.resetState();
					if (this.owner.isFacingRight()) {
						blt.setRotation(30.0f);
						// Distances depend on facing: right reaches 680 for job 1 or 200
						// otherwise, left reaches 700 or 300.
						if (this.owner.getJob() == 1) {
							blt.registerEntityModifier(new MoveModifier(attime, this.owner.getX(), this.owner.getX() + 200 + 480, this.owner.getY(), 300, this.callback));
						} else {
							blt.registerEntityModifier(new MoveModifier(attime, this.owner.getX(), this.owner.getX() + 200 + 0, this.owner.getY(), 300, this.callback));
						}
					} else {
						blt.setRotation(150.0f);
						if (this.owner.getJob() == 1) {
							blt.registerEntityModifier(new MoveModifier(attime, this.owner.getX(), this.owner.getX() - 300 - 400, this.owner.getY(), 300, this.callback));
						} else {
							blt.registerEntityModifier(new MoveModifier(attime, this.owner.getX(), this.owner.getX() - 300 - 0, this.owner.getY(), 300, this.callback));
						}
					}
				}
			}
		}
	}

}

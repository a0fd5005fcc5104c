/*
 * Drives a sword's three attack phases on the owning BattleUnit's attack sprite, each branching on
 * whether getJob() is 0 and on facing direction. Each phase sets the sprite's rotation, then
 * registers modifiers whose start and end points are read from the sprite's position at call time.
 * endListener rides on a sprite modifier group and, on finish, ends the owner's attack and
 * reactivates it. hitListener rides on a pooled effect from findInactiveEffect and toggles its
 * visibility as well. The scale field is rewritten per phase and fed to the effect's setPower.
 */
package unnamed;

/** 
 * 可消耗的裝備 (劍)
 */
public final class SwordItem extends Equipment {

	/**
	 * Shared by every sprite swing this item registers: its start callback sets attacking, and its
	 * finish callback clears it and reactivates the owner.
	 */
	private Easing endListener = new SwingEndListener(this);
	/**
	 * Attached only to the effect's scale modifier in playHitAnim and playEndAnim.
	 */
	private Easing hitListener = new SwingHitListener(this);

	public SwordItem(BagItem item, int place, int stack) {
		super(item, place, stack);
	}

	/**
	 * The warrior (job 0) swings 50 px and leaves the owner active; every other job swings 30 px
	 * and first marks the owner inactive. Facing right rotates by +120 and moves y up by 5; facing
	 * left uses -120 and moves y down by 5.
	 */
	@Override
	public final void playStartAnim() {
		if (owner != null) {
			// 戰士動畫
			if (owner.getJob() == 0) {
				Sprite mySprite = owner.getAttackSprite();
				// Start-phase value; playHitAnim and playEndAnim each assign their own before
				// calling setPower.
				scale = 5.0f;
				if (owner.isFacingRight()) {
					// Zeroing first makes the getRotation() calls below read 0, so the pair spans
					// 0 to 120 and back.
					mySprite.setRotation(0);
					mySprite.pause();
					mySprite.registerEntityModifier(new ParallelModifier(endListener,
							new RotateModifier(0.1f, mySprite.getRotation(),
									mySprite.getRotation() + 120f),
							new RotateModifier(0.1f,
									mySprite.getRotation() + 120f, mySprite
											.getRotation())));

					// This movement group carries no listener; the rotation group above carries
					// endListener. Example at x=100, y=200: the pair spans 100 to 150 and back,
					// and y 200 to 195 and back.
					mySprite.registerEntityModifier(new ParallelModifier(
							new MoveModifier(0.1f, mySprite.getX(),
									mySprite.getX() + 50, mySprite.getY(),
									mySprite.getY() - 5), new MoveModifier(
									0.1f, mySprite.getX() + 50,
									mySprite.getX(), mySprite.getY() - 5,
									mySprite.getY())));
				} else {
					mySprite.setRotation(0);
					mySprite.pause();
					mySprite.registerEntityModifier(new ParallelModifier(endListener,
							new RotateModifier(0.1f, mySprite.getRotation(),
									mySprite.getRotation() - 120f),
							new RotateModifier(0.1f,
									mySprite.getRotation() - 120f, mySprite
											.getRotation())));

					mySprite.registerEntityModifier(new ParallelModifier(
							new MoveModifier(0.1f, mySprite.getX(),
									mySprite.getX() - 50, mySprite.getY(),
									mySprite.getY() + 5), new MoveModifier(
									0.1f, mySprite.getX() - 50,
									mySprite.getX(), mySprite.getY() + 5,
									mySprite.getY())));
				}
			}
			// 法師動畫
			else {
				// Unlike the warrior path, other jobs are marked inactive from the start of the
				// swing; endListener clears it when the rotation group finishes.
				owner.setInactive(true);
				Sprite mySprite = owner.getAttackSprite();
				scale = 0.7f;
				if (owner.isFacingRight()) {
					mySprite.setRotation(0);
					mySprite.pause();
					mySprite.registerEntityModifier(new ParallelModifier(endListener,
							new RotateModifier(0.1f, mySprite.getRotation(),
									mySprite.getRotation() + 120f),
							new RotateModifier(0.1f,
									mySprite.getRotation() + 120f, mySprite
											.getRotation())));

					mySprite.registerEntityModifier(new ParallelModifier(
							new MoveModifier(0.1f, mySprite.getX(),
									mySprite.getX() + 30, mySprite.getY(),
									mySprite.getY() - 5), new MoveModifier(
									0.1f, mySprite.getX() + 30,
									mySprite.getX(), mySprite.getY() - 5,
									mySprite.getY())));
				} else {
					mySprite.setRotation(0);
					mySprite.pause();
					mySprite.registerEntityModifier(new ParallelModifier(endListener,
							new RotateModifier(0.1f, mySprite.getRotation(),
									mySprite.getRotation() - 120f),
							new RotateModifier(0.1f,
									mySprite.getRotation() - 120f, mySprite
											.getRotation())));

					mySprite.registerEntityModifier(new ParallelModifier(
							new MoveModifier(0.1f, mySprite.getX(),
									mySprite.getX() - 30, mySprite.getY(),
									mySprite.getY() + 5), new MoveModifier(
									0.1f, mySprite.getX() - 30,
									mySprite.getX(), mySprite.getY() + 5,
									mySprite.getY())));
				}
			}
		}
	}

	/**
	 * The warrior marks the owner inactive and, unless retreating, launches an effect at scale 3;
	 * a retreating warrior uses scale 2 and launches none. The sprite then jitters through nine
	 * randomly offset moves, plus a return move and a rotation back to 0. Other jobs use scale 0.7
	 * and three moves with a y offset of -10 to 10.
	 */
	@Override
	public final void playHitAnim() {
		if (owner != null) {
			// 戰士動畫
			if (owner.getJob() == 0) {
				owner.setInactive(true);
				Sprite mySprite = owner.getAttackSprite();
				if (owner.isRetreating()) {
					scale = 2.0f;
				}
				else {
					scale = 3.0f;
					// 取得未使用的特效
					CannonTurret turret = owner.findInactiveEffect();
					// With no free effect, the owner is reactivated and the method returns before
					// any sprite modifier is registered, so endListener never fires for this hit.
					if (turret == null) {
						owner.setInactive(false);
						return;
					}
					// Power is the owner's weapon attack, with the scale of 3 set just above.
					turret.setPower(owner.getWeaponAttack(), scale);
					turret.pause();
					// hitListener shows the effect when this modifier starts; when it finishes, it
					// hides the effect and ends the owner's attack.
					turret.registerEntityModifier(new ScaleModifier(1.0f, 1.0f, 3.0f,
							1.0f, 1.0f, hitListener));
					// Frames step at 90 here, against 30 in playEndAnim.
					turret.animate(90L, false);
				}
				if (owner.isFacingRight()) {
					// The final rotation modifier reads this 120 as its start and turns it back to
					// 0.
					mySprite.setRotation(120f);
					mySprite.pause();

					// Each random move starts at the current x and y, with a fresh x offset of 30
					// to 50 and a y offset of -30 to 0. The final move runs from x+50 back to x.
					mySprite.registerEntityModifier(new ParallelModifier(
							endListener,
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 50),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 50),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 50),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(

									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 50),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),

							new MoveModifier(

									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 50),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),

							new MoveModifier(

									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 50),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(

									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 50),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(

									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 50),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 50),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(0.1f, mySprite.getX() + 50,
									mySprite.getX(), mySprite.getY(), mySprite
											.getY()), new RotateModifier(0.1f,
									mySprite.getRotation(), 0f)));

				} else {
					// The left-facing hit starts at -100 and turns back to 0. Its x offsets are
					// -50 to -30, and the return move starts at x-30.
					mySprite.setRotation(-100f);
					mySprite.pause();

					mySprite.registerEntityModifier(new ParallelModifier(
							endListener,
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-50, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-50, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(

									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-50, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(

									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-50, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),

							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-50, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(

									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-50, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-50, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-50, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(

									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-50, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-30, 0)),
							new MoveModifier(0.1f, mySprite.getX() - 30,
									mySprite.getX(), mySprite.getY() + 0,
									mySprite.getY()), new RotateModifier(0.1f,
									mySprite.getRotation(), 0f)));

				}

			}
			// 法師動畫
			else {
				// The non-warrior hit launches no effect, so only endListener on the sprite group
				// ends the attack.
				owner.setInactive(true);
				Sprite mySprite = owner.getAttackSprite();
				scale = 0.7f;
				if (owner.isFacingRight()) {
					mySprite.setRotation(120f);
					mySprite.pause();

					// Both bounds passed for the x offset are 30, and y gets -10 to 10; the final
					// move returns from x+30.
					mySprite.registerEntityModifier(new ParallelModifier(
							endListener,
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-10, 10)),
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-10, 10)),
							new MoveModifier(

									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(30, 30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-10, 10)),
							new MoveModifier(0.1f, mySprite.getX() + 30,
									mySprite.getX(), mySprite.getY(), mySprite
											.getY()), new RotateModifier(0.1f,
									mySprite.getRotation(), 0f)));

				} else {
					// Mirror of the right-facing case: the x offset bounds are both -30, and the
					// return runs from x-30, y+10.
					mySprite.setRotation(-100f);
					mySprite.pause();

					mySprite.registerEntityModifier(new ParallelModifier(
							endListener,
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-30, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-10, 10)),
							new MoveModifier(
									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-30, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-10, 10)),
							new MoveModifier(

									0.1f,
									mySprite.getX(),
									mySprite.getX()
											+ RandomUtil.randomBetween(-30, -30),
									mySprite.getY(),
									mySprite.getY()
											+ RandomUtil.randomBetween(-10, 10)),
							new MoveModifier(0.1f, mySprite.getX() - 30,
									mySprite.getX(), mySprite.getY() + 10,
									mySprite.getY()), new RotateModifier(0.1f,
									mySprite.getRotation(), 0f)));
				}
			}
		}
	}

	/**
	 * The warrior end phase launches a scale 0.5 effect and swings only when findInactiveEffect
	 * returns one; with none, no modifier and no listener is registered. Other jobs swing by 100
	 * degrees and 20 px with scale 0.28 and launch no effect.
	 */
	@Override
	public final void playEndAnim() {
		if (owner != null) {
			// 戰士動畫
			if (owner.getJob() == 0) {
				Sprite mySprite = owner.getAttackSprite();
				scale = 0.5f;
				
				CannonTurret turret = owner.findInactiveEffect();
				if (turret != null) {
					turret.setPower(owner.getWeaponAttack(), scale);
					turret.pause();
					
					// A shorter effect than the one in playHitAnim, carrying the same hitListener.
					turret.registerEntityModifier(new ScaleModifier(0.36f, 1f, 3f,
							hitListener));
					turret.animate(30L, false);

					// Same rotation and movement pair as the warrior start swing, 120 degrees and
					// 50 px, except that here both directions move y by -5.
					if (owner.isFacingRight()) {
						mySprite.setRotation(0);
						mySprite.pause();
						mySprite.registerEntityModifier(new ParallelModifier(endListener,
								new RotateModifier(0.1f, mySprite.getRotation(),
										mySprite.getRotation() + 120f),
								new RotateModifier(0.1f,
										mySprite.getRotation() + 120f, mySprite
												.getRotation())));

						mySprite.registerEntityModifier(new ParallelModifier(
								new MoveModifier(0.1f, mySprite.getX(),
										mySprite.getX() + 50,
										mySprite.getY(), mySprite.getY() - 5),
								new MoveModifier(0.1f, mySprite.getX() + 50,
										mySprite.getX(), mySprite.getY() - 5,
										mySprite.getY())));
					} else {
						mySprite.setRotation(0);
						mySprite.pause();
						mySprite.registerEntityModifier(new ParallelModifier(endListener,
								new RotateModifier(0.1f, mySprite.getRotation(),
										mySprite.getRotation() - 120f),
								new RotateModifier(0.1f,
										mySprite.getRotation() - 120f, mySprite
												.getRotation())));

						mySprite.registerEntityModifier(new ParallelModifier(
								new MoveModifier(0.1f, mySprite.getX(),
										mySprite.getX() - 50,
										mySprite.getY(), mySprite.getY() - 5),
								new MoveModifier(0.1f, mySprite.getX() - 50,
										mySprite.getX(), mySprite.getY() - 5,
										mySprite.getY())));
					}
				}

			}
			// 法師動畫
			else {
				Sprite mySprite = owner.getAttackSprite();
				scale = 0.28f;
				// Example at x=100: the right swing spans 100 to 120 and back with rotation 0 to
				// 100; the left swing spans 100 to 80 and back.
				if (owner.isFacingRight()) {
					mySprite.setRotation(0);
					mySprite.pause();
					mySprite.registerEntityModifier(new ParallelModifier(endListener,
							new RotateModifier(0.1f, mySprite.getRotation(),
									mySprite.getRotation() + 100f),
							new RotateModifier(0.1f,
									mySprite.getRotation() + 100f, mySprite
											.getRotation())));

					mySprite.registerEntityModifier(new ParallelModifier(
							new MoveModifier(0.1f, mySprite.getX(),
									mySprite.getX() + 20, mySprite.getY(),
									mySprite.getY() - 5), new MoveModifier(
									0.1f, mySprite.getX() + 20,
									mySprite.getX(), mySprite.getY() - 5,
									mySprite.getY())));
				} else {
					mySprite.setRotation(0);
					mySprite.pause();
					mySprite.registerEntityModifier(new ParallelModifier(endListener,
							new RotateModifier(0.1f, mySprite.getRotation(),
									mySprite.getRotation() - 100f),
							new RotateModifier(0.1f,
									mySprite.getRotation() - 100f, mySprite
											.getRotation())));

					mySprite.registerEntityModifier(new ParallelModifier(
							new MoveModifier(0.1f, mySprite.getX(),
									mySprite.getX() - 20, mySprite.getY(),
									mySprite.getY() - 5), new MoveModifier(
									0.1f, mySprite.getX() - 20,
									mySprite.getX(), mySprite.getY() - 5,
									mySprite.getY())));
				}
			}
		}
	}

}

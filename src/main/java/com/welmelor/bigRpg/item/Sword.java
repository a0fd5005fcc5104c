/*
 * Animates a hero's right hand for the three attacks a Weapon must provide, and for some of them
 * launches the hero's SwordWave. Each attack needs mHero to be set, then branches on whether
 * mHero.getJob() is 0 and on which way the hero faces. It stores a per-attack factor with
 * setAtkPlus, clears the hand's modifiers and registers new modifier sequences. Both listeners are
 * built once per sword and reused on every swing. Positions and angles are read when each modifier
 * is constructed, so every animation is relative to where the hand is at that moment.
 */
package com.welmelor.bigRpg.item;

import com.welmelor.bigRpg.itemData.ItemData;
import com.welmelor.bigRpg.projectile.SwordWave;

import unnamed.AtkStartListener;
import unnamed.BulletListenerBase;
import unnamed.MoveModifier;
import unnamed.RandomUtil;
import unnamed.RotationModifier;
import unnamed.ScaleModifier;
import unnamed.SequenceModifier;
import unnamed.Sprite;
import unnamed.SwordWaveListener;

public class Sword extends Weapon {

	/**
	 * Passes straight to Weapon, whose constructor requires itemData to be a WeaponData.
	 */
	public Sword(ItemData itemData, int id, int level) {
		super(itemData, id, level);
	}

	/**
	 * Built with this sword and placed as the first argument of every hand SequenceModifier, so
	 * one instance serves all swings.
	 */
	BulletListenerBase mAtkStartListener = new AtkStartListener(this);
	/**
	 * Attached to each sword-wave ScaleModifier in rightAttack and airAttack; like the start
	 * listener, it is built with this sword.
	 */
	BulletListenerBase mSwordWaveListener = new SwordWaveListener(this);

	// 普通攻击
	@Override
	public void normalAttack() {
		// With no hero set, the call does nothing, and the stored atk factor is not updated
		// either.
		if (mHero != null) {

			// Job 0 thrusts 50 units with factor 5; other jobs thrust 30 units with factor 0.70
			// and also set the attack-freeze flag.
			if (mHero.getJob() == 0) {
				Sprite hand = mHero.getRightHand();
				setAtkPlus(5);

				// Facing right rotates and moves toward positive x; the left branch mirrors the
				// signs.
				if (mHero.getIsFaceRight()) {
					hand.setRotation(0);
					// Rotation is reset to 0 first, so the sequence below always turns 0 to 120
					// and back; clearing removes modifiers left from an earlier swing before new
					// ones are added.
					hand.clearEntityModifiers();
					// Two 0.1 s steps, 0.2 s in all: starting from rotation 0, the hand turns to
					// 120 and then back to 0.
					hand.registerEntityModifier(new SequenceModifier(
							mAtkStartListener,
							new RotationModifier(0.1f,
									hand.getRotation(),
									hand.getRotation() + 120),
							new RotationModifier(0.1f,
									hand.getRotation() + 120,
									hand.getRotation())));
					// A separate move sequence, also 0.2 s long, thrusts the hand forward: from
					// (100, 200) it goes to (150, 195) and returns to (100, 200).
					hand.registerEntityModifier(new SequenceModifier(
							new MoveModifier(0.1f, hand.getX(),
									hand.getX() + 50, hand.getY(),
									hand.getY() - 5), new MoveModifier(0.1f,
									hand.getX() + 50, hand.getX(),
									hand.getY() - 5, hand.getY())));
				} else {
					// Mirror of the right-facing swing: rotation goes to -120 and x to x-50, but y
					// moves by +5 rather than the -5 used when facing right.
					hand.setRotation(0);
					hand.clearEntityModifiers();
					hand.registerEntityModifier(new SequenceModifier(
							mAtkStartListener,
							new RotationModifier(0.1f,
									hand.getRotation(),
									hand.getRotation() - 120),
							new RotationModifier(0.1f,
									hand.getRotation() - 120,
									hand.getRotation())));
					hand.registerEntityModifier(new SequenceModifier(
							new MoveModifier(0.1f, hand.getX(),
									hand.getX() - 50, hand.getY(),
									hand.getY() + 5), new MoveModifier(0.1f,
									hand.getX() - 50, hand.getX(),
									hand.getY() + 5, hand.getY())));
				}
			} else {
				// Non-zero jobs set the attack-freeze flag before swinging; the job 0 normal
				// attack does not.
				mHero.setIsAtkFreeze(true);
				Sprite hand = mHero.getRightHand();
				// Same hand motions as job 0, but the thrust reaches only 30 units, e.g. from
				// x=100 to 130 facing right or to 70 facing left.
				setAtkPlus(0.70f);
				if (mHero.getIsFaceRight()) {
					hand.setRotation(0);
					hand.clearEntityModifiers();
					hand.registerEntityModifier(new SequenceModifier(
							mAtkStartListener,
							new RotationModifier(0.1f,
									hand.getRotation(),
									hand.getRotation() + 120),
							new RotationModifier(0.1f,
									hand.getRotation() + 120,
									hand.getRotation())));
					hand.registerEntityModifier(new SequenceModifier(
							new MoveModifier(0.1f, hand.getX(),
									hand.getX() + 30, hand.getY(),
									hand.getY() - 5), new MoveModifier(0.1f,
									hand.getX() + 30, hand.getX(),
									hand.getY() - 5, hand.getY())));
				} else {
					hand.setRotation(0);
					hand.clearEntityModifiers();
					hand.registerEntityModifier(new SequenceModifier(
							mAtkStartListener,
							new RotationModifier(0.1f,
									hand.getRotation(),
									hand.getRotation() - 120),
							new RotationModifier(0.1f,
									hand.getRotation() - 120,
									hand.getRotation())));
					hand.registerEntityModifier(new SequenceModifier(
							new MoveModifier(0.1f, hand.getX(),
									hand.getX() - 30, hand.getY(),
									hand.getY() + 5), new MoveModifier(0.1f,
									hand.getX() - 30, hand.getX(),
									hand.getY() + 5, hand.getY())));
				}
			}
		}

	}

	@Override
	public void rightAttack() {
		// Does nothing when no hero is attached.
		if (mHero != null) {

			if (mHero.getJob() == 0) {
				// The freeze flag is set first, so it stays set even when the method returns early
				// because no wave exists.
				mHero.setIsAtkFreeze(true);
				Sprite hand = mHero.getRightHand();

				// A jumping hero gets factor 2 and only the hand flurry; on the ground the factor
				// is 3 and a sword wave must also exist.
				if (mHero.getIsJump()) {
					setAtkPlus(2);
				} else {
					setAtkPlus(3);

					// The wave receives the hero's battle attack and the factor 3 just stored. It
					// is then restarted: old modifiers are cleared, a 1-second ScaleModifier
					// carrying mSwordWaveListener is registered, and animate(90, false) is called.
					SwordWave wave = mHero.getSwordWave();
					if (wave != null) {
						wave.setDamage(mHero.getTotalAtkForBattle(),
								getAtkPlus());
						wave.clearEntityModifiers();
						wave.registerEntityModifier(new ScaleModifier(
								1, 1, 3, 1, 1, mSwordWaveListener));
						wave.animate(90, false);
					} else
						return;
				}

				// Rotation is set to 120 before the sequence is built, so the closing
				// RotationModifier reads 120 and turns the hand from 120 back to 0.
				if (mHero.getIsFaceRight()) {
					hand.setRotation(120);
					hand.clearEntityModifiers();
					// Nine 0.1 s jabs, each running from the hand's current x to x plus a random
					// 30 to 50, with y offset by a random -30 to 0. All offsets are drawn here,
					// when the sequence is built. A step from x+50 back to x and a final turn to 0
					// follow, making 11 steps and 1.1 s. At x=100, one jab might run from 100 to
					// 137.
					hand.registerEntityModifier(new SequenceModifier(
							mAtkStartListener, new MoveModifier(0.1f, hand
									.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 50), hand.getY(),
									hand.getY() + RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 50), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 50), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 50), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 50), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 50), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 50), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 50), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 50), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX() + 50, hand
									.getX(), hand.getY(), hand.getY()),

							new RotationModifier(0.1f, hand.getRotation(), 0)));
				} else {
					// Facing left, the start angle is -100 rather than -120, so the closing step
					// turns the hand from -100 back to 0.
					hand.setRotation(-100);
					hand.clearEntityModifiers();
					// Mirror of the right-facing flurry, with x offsets from -50 to -30. Its
					// return step starts at x-30 instead of x+50, so at x=100 it moves from 70 to
					// 100.
					hand.registerEntityModifier(new SequenceModifier(
							mAtkStartListener, new MoveModifier(0.1f, hand
									.getX(), hand.getX()
									+ RandomUtil.randomInt(-50, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(-50, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(-50, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(-50, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(-50, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(-50, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(-50, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(-50, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(-50, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-30, 0)),
							new MoveModifier(0.1f, hand.getX() - 30, hand
									.getX(), hand.getY() + 0, hand.getY()),
							new RotationModifier(0.1f, hand.getRotation(), 0)));
				}
			} else {

				// Non-zero jobs use a shorter flurry, with no sword wave and no jump check.
				mHero.setIsAtkFreeze(true);
				Sprite hand = mHero.getRightHand();

				// Factor 0.7 applies to the whole flurry for these jobs.
				setAtkPlus(0.7f);

				if (mHero.getIsFaceRight()) {
					hand.setRotation(120);
					hand.clearEntityModifiers();
					// Three 0.1 s jabs with the x offset from randomInt(30, 30) and a y offset
					// between -10 and 10. A return from x+30 and a turn from 120 to 0 follow: five
					// steps, 0.5 s in all.
					hand.registerEntityModifier(new SequenceModifier(
							mAtkStartListener, new MoveModifier(0.1f, hand
									.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 30), hand.getY(),
									hand.getY() + RandomUtil.randomInt(-10, 10)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-10, 10)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(30, 30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-10, 10)),
							new MoveModifier(0.1f, hand.getX() + 30, hand
									.getX(), hand.getY(), hand.getY()),
							new RotationModifier(0.1f, hand.getRotation(), 0)));
				} else {
					// Mirror with start angle -100; the return step starts at (x-30, y+10), so at
					// (100, 200) it runs from (70, 210) to (100, 200).
					hand.setRotation(-100);
					hand.clearEntityModifiers();
					hand.registerEntityModifier(new SequenceModifier(
							mAtkStartListener, new MoveModifier(0.1f, hand
									.getX(), hand.getX()
									+ RandomUtil.randomInt(-30, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-10, 10)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(-30, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-10, 10)),
							new MoveModifier(0.1f, hand.getX(), hand.getX()
									+ RandomUtil.randomInt(-30, -30), hand
									.getY(), hand.getY()
									+ RandomUtil.randomInt(-10, 10)),
							new MoveModifier(0.1f, hand.getX() - 30, hand
									.getX(), hand.getY() + 10, hand.getY()),
							new RotationModifier(0.1f, hand.getRotation(), 0)));
				}

			}

		}

	}

	// 跳劈攻击
	@Override
	public void airAttack() {
		// Does nothing when no hero is attached.
		if (mHero != null) {

			// A job 0 air attack needs the hero's sword wave; without one, the factor 0.6 is still
			// stored, but neither the wave nor the hand moves.
			if (mHero.getJob() == 0) {
				Sprite hand = mHero.getRightHand();
				setAtkPlus(0.6f);
				SwordWave wave = mHero.getSwordWave();
				if (wave != null) {
					// The wave receives the battle attack and factor 0.6. It then gets a 0.36 s
					// ScaleModifier from 1 to 3 carrying mSwordWaveListener, and animate(30,
					// false) is called.
					wave.setDamage(mHero.getTotalAtkForBattle(), getAtkPlus());
					wave.clearEntityModifiers();
					wave.registerEntityModifier(new ScaleModifier(0.36f, 1,
							3, mSwordWaveListener));
					wave.animate(30, false);

					// The hand does the same 0.2 s swing as the job 0 normal attack: it rotates 0
					// to ±120 and back while thrusting 50 units.
					if (mHero.getIsFaceRight()) {
						hand.setRotation(0);
						hand.clearEntityModifiers();
						hand.registerEntityModifier(new SequenceModifier(
								mAtkStartListener,
								new RotationModifier(0.1f, hand.getRotation(),
										hand.getRotation() + 120),
								new RotationModifier(0.1f,
										hand.getRotation() + 120,
										hand.getRotation())));
						hand.registerEntityModifier(new SequenceModifier(
								new MoveModifier(0.1f, hand.getX(),
										hand.getX() + 50, hand.getY(),
										hand.getY() - 5), new MoveModifier(
										0.1f, hand.getX() + 50, hand.getX(),
										hand.getY() - 5, hand.getY())));

					} else {
						hand.setRotation(0);
						hand.clearEntityModifiers();
						hand.registerEntityModifier(new SequenceModifier(
								mAtkStartListener,
								new RotationModifier(0.1f,
										hand.getRotation(),
										hand.getRotation() - 120),
								new RotationModifier(0.1f,
										hand.getRotation() - 120,
										hand.getRotation())));
						// Unlike the left-facing normal attack, y moves by -5 here, the same
						// direction as when facing right.
						hand.registerEntityModifier(new SequenceModifier(
								new MoveModifier(0.1f, hand.getX(),
										hand.getX() - 50, hand.getY(), hand
												.getY() - 5), new MoveModifier(
										0.1f, hand.getX() - 50, hand.getX(),
										hand.getY() - 5, hand.getY())));
					}
				}
			} else {
				// Other jobs swing smaller with no wave: factor 0.28, rotation only to ±100 and a
				// 20-unit thrust.
				Sprite hand = mHero.getRightHand();
				setAtkPlus(0.28f);

				if (mHero.getIsFaceRight()) {
					hand.setRotation(0);
					hand.clearEntityModifiers();
					// Rotation runs 0 to 100 and back over 0.2 s while the move sequence takes the
					// hand, e.g., from (100, 200) to (120, 195) and back.
					hand.registerEntityModifier(new SequenceModifier(
							mAtkStartListener,
							new RotationModifier(0.1f,
									hand.getRotation(),
									hand.getRotation() + 100),
							new RotationModifier(0.1f,
									hand.getRotation() + 100,
									hand.getRotation())));
					hand.registerEntityModifier(new SequenceModifier(
							new MoveModifier(0.1f, hand.getX(),
									hand.getX() + 20, hand.getY(),
									hand.getY() - 5), new MoveModifier(0.1f,
									hand.getX() + 20, hand.getX(),
									hand.getY() - 5, hand.getY())));

				} else {
					hand.setRotation(0);
					hand.clearEntityModifiers();
					hand.registerEntityModifier(new SequenceModifier(
							mAtkStartListener,
							new RotationModifier(0.1f,
									hand.getRotation(),
									hand.getRotation() - 100),
							new RotationModifier(0.1f,
									hand.getRotation() - 100,
									hand.getRotation())));
					hand.registerEntityModifier(new SequenceModifier(
							new MoveModifier(0.1f, hand.getX(),
									hand.getX() - 20, hand.getY(),
									hand.getY() - 5), new MoveModifier(0.1f,
									hand.getX() - 20, hand.getX(),
									hand.getY() - 5, hand.getY())));
				}

			}

		}

	}

}

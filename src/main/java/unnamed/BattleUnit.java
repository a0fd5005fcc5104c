/*
 * A party fighter on the battle field: it keeps its level, hp, attack, defence and experience in
 * MutableInt holders, along with its equipment sprites and the timers and easings that drive its
 * animations. The static decide methods each run one AI step. Each step rolls 0–100, looks up the
 * nearest enemy through SpawnManager, and then calls moveTo, retreat, attackNear or attackFar.
 * Those calls are ignored while inAttack is set, and only endAttack clears it. Damage from
 * takeDamage or hurtSelf lowers currentHp; at 0 the unit is marked dead, its timers halt and a
 * spin-and-fling animation plays. Experience enters through addExp and levels up in
 * performAttacks, while recalcStats rebuilds stats from level and charType; heal needs the
 * healSprite that revive creates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BattleUnit extends CharacterFigure implements PartyMember {
	/**
	 * Source of sounds, textures, the hp bar and frameCount, which gates facing changes while
	 * stepping.
	 */
	GameScene battleScreen;
	/**
	 * armorSprite is made by setArmor and hangs on body; magicWaveSprite is made by revive and
	 * handed out through getMagicWaveSprite.
	 */
	private Sprite armorSprite, magicWaveSprite;
	private Sprite handSprite, effectSprite;

	/**
	 * Created and attached to body by revive; resetState detaches it before revive builds a fresh
	 * one.
	 */
	private GameSprite healSprite;
	/**
	 * Root visual of the unit; armor, heal sprite and effects attach to it and are centred using
	 * its size.
	 */
	public Sprite body;
	Sprite attackSprite;
	Sprite weaponSprite;

	public Equipment weapon;
	public ArmorBagItem armor;
	public AccBagItem accessory;

	/**
	 * Taken once at construction; the AI reads findClosest and hasAirEnemyNear from it.
	 */
	SpawnManager battleField = SpawnManager.peekInstance();

	/**
	 * Shows damage numbers and holds the shared flag that lets only one hit sound play.
	 */
	private EffectPool hitEffect = EffectPool.peekInstance();
	/**
	 * Signed step speed: stepRight sets +10 and stepLeft −10, and resets, resetRegen and the chase
	 * AI set it to 0.
	 */
	float verticalSpeed = 0;
	/**
	 * Set by retreat and cleared by endCharge; exposed through isCharging.
	 */
	private boolean charging = false;
	/**
	 * Set by retreat; while set, a second retreat is ignored and attackNear plays the weapon's end
	 * animation. Both resets clear it.
	 */
	boolean retreating = false;

	private boolean facingRight = true;
	/**
	 * True from attackNear or attackFar until endAttack; while true, further attacks and retreats
	 * are ignored.
	 */
	boolean inAttack = false;
	/**
	 * When set, decideNormalAction and decideChaseAction do nothing; skirmish and follow steps do
	 * not check it.
	 */
	boolean inactive = false;
	boolean wasMoving = false;
	public boolean autoBattle = false;
	/**
	 * Once set, flashHit does nothing until resetForTurn or resetState clears it, so a burst of
	 * hits flashes only once.
	 */
	boolean hitFlashed = false;
	boolean defending = false;
	/**
	 * Set when hp reaches 0; takeDamage ignores all input while it is set.
	 */
	boolean dead = false;

	private String statusText = "null";
	public String name = "null";
	/**
	 * Counted up by stepRight and stepLeft, and zeroed when an attack or retreat begins.
	 */
	private int rightMoveCount = 0;
	private int leftMoveCount = 0;
	public int job = 0;
	/**
	 * Starts at 30; resetState with autoBattle draws a new value in 30–60.
	 */
	int cooldown = 30;

	/**
	 * The holders below start from the ShopPrices holders; recalcStats later rebuilds them from
	 * the same holders plus per-level gains.
	 */
	private MutableInt level = new MutableInt(1);
	private MutableInt baseHp = new MutableInt(ShopPrices.basePrice);
	MutableInt currentHp = new MutableInt(ShopPrices.basePrice);
	MutableInt baseAtk = new MutableInt(ShopPrices.towerPrice);
	private MutableInt baseDef = new MutableInt(ShopPrices.upgradePrice);
	private MutableInt expToNext = new MutableInt(ShopPrices.repairPrice);
	private MutableInt exp = new MutableInt(0);
	private MutableInt charType = new MutableInt(0);

	/**
	 * CannonTurret objects added by addEffect; findInactiveEffect reuses invisible ones, and
	 * clearEffects only empties the list.
	 */
	private ArrayList effects = new ArrayList();

	/**
	 * Vertical bob registered by resetState and removed by retreat so the dash hop isn't fought by
	 * it.
	 */
	ModifierWrapper idleAnim;
	/**
	 * Side-to-side sway registered by both resetForTurn and resetState.
	 */
	private ModifierWrapper resetAnim;
	private Easing dashAnim;
	private Easing hitFlashAnim;
	private Easing attackAnim;
	private Easing deathAnim;

	/**
	 * All three are started in the constructor; a death stops them outright for autoBattle units
	 * and only sets their stopped flag otherwise.
	 */
	private IntervalTimer idleTimer;
	private IntervalTimer regenTimer;
	private IntervalTimer auraTimer;

	/**
	 * The one horizontal move in flight; each moveTo replaces it, and the AI unregisters it to
	 * halt the unit on the spot.
	 */
	MoveXModifier pendingMove;
	MoveXModifier dashEffect;

	/**
	 * Y is fixed at 220, the same Y revive gives magicWaveSprite.
	 */
	public BattleUnit(GameScene battleScreen, int x, int job, ButtonTexture texture, ButtonTexture texture2, ButtonTexture texture3) {
		super(x, 220);
		this.battleScreen = battleScreen;

		// handSprite and attackSprite share texture2 and swap positions (26,17) and (-2,17) when
		// setFacingLeft turns the unit.
		handSprite = new Sprite(26, 17, texture2);
		attachChild(handSprite);

		body = new Sprite(0, 0, texture);
		attachChild(body);
		// Pivot at half the body width and at the body height, so the sway and the death spin turn
		// about that point.
		setRotationCenter(body.getWidth() / 2, body.getHeight());

		attackSprite = new Sprite(-2, 17, texture2);
		attachChild(attackSprite);

		effectSprite = new Sprite(0, 0, texture3);
		effectSprite.registerEntityModifier(new ModifierWrapper(new ParallelModifier(new ScaleModifier(2, 1, 1, 1, 1.01F), new ScaleModifier(0.2F,
				1, 1, 1, 0.1F), new ScaleModifier(0.1F, 1, 1, 0.1F, 1))));
		attachChild(effectSprite);

		// The bounds come from getY() now, so the bob always runs between 220 and 212, even if the
		// unit is later moved.
		this.idleAnim = new ModifierWrapper(new ParallelModifier(new MoveYModifier(0.3F, getY(), getY() - 8), new MoveYModifier(
				0.2F, getY() - 8, getY())));
		// Sways from 10 below to 10 above the rotation the unit has at construction, and back.
		this.resetAnim = new ModifierWrapper(new ParallelModifier(new RotateModifier(1, getRotation() - 10, getRotation() + 10), new RotateModifier(
				1, getRotation() + 10, getRotation() - 10)));

		this.dashAnim = new DashEasing(this);
		new ParallelModifier(this.dashAnim, new MoveYModifier(0.5F, getY(), getY() - 150), new MoveYModifier(0.5F, getY() - 150, getY()));

		this.hitFlashAnim = new HitFlashEasing(this);

		this.attackAnim = new AttackEasing(this);
		this.deathAnim = new DeathEasing(this);

		// Intervals are 0.5, 0.3 and 0.15; the units are those of IntervalTimer.
		this.idleTimer = new IdleTimer(this, 0.5F);
		this.idleTimer.start();
		this.regenTimer = new RegenTimer(this, 0.3F);
		this.regenTimer.start();
		this.auraTimer = new AuraTimer(this, 0.15F);
		this.auraTimer.start();
		this.registerUpdateHandler(new StartupEffect(this));
	}


	/**
	 * Ignores targets right of 1540 or left of 20, which are the same bounds stepRight and
	 * stepLeft keep. It faces the target relative to the body's centre and then glides there, with
	 * a duration that grows with distance plus random jitter. Example: getX 300, x 600 gives
	 * distance 300, so 1.0 plus a jitter in −0.3…1.0. When facing right, the move ends a body
	 * width short of x.
	 */
	private void moveTo(float x) {
		float speed = 0.0f;
		// Floor on the distance, so even a tiny move lasts at least 50/300 ≈ 0.17 before jitter is
		// added.
		int minDist = 50;
		if (x > 1512 + 28) {
			return;
		} else if (x < 20) {
			return;
		}
		if (x >= getX() + body.getWidth() / 2) {
			setFacingLeft(false);
		} else if (x < getX() + body.getWidth() / 2) {
			setFacingLeft(true);
		}
		float distance = Math.abs(x - getX());

		if (distance <= minDist) {
			distance = minDist;
		}
		speed = distance / 300 + RandomUtil.randomFloat(-3, 10) / 10F;
		// Jitter can go down to −0.3, so short moves could become zero or negative; 0.1 is the
		// minimum duration.
		if(speed <= 0.1F) {
			speed = 0.1F;
		}
		// Drops the previous move first so two MoveXModifiers never drive X at once.
		this.unregisterEntityModifier(pendingMove);
		if (this.facingRight) {
			pendingMove = new MoveXModifier(speed, getX(), x - this.body.getWidth());
		} else {
			pendingMove = new MoveXModifier(speed, getX(), x);
		}
		this.registerEntityModifier(pendingMove);
	}

	/**
	 * One AI step: jumps at high enemies, faces the nearest enemy and by chance attacks,
	 * follows the first party member or jumps.
	 */
	static void decideNormalAction(BattleUnit unit) {
		if (!unit.inactive) {
			// A single roll picks every branch below, so the retreat check and the action buckets
			// are tied to the same number.
			int roll = RandomUtil.randomBetween(0, 100);
			Enemy enemy = unit.battleField.findClosest(unit.getX());
			if (enemy != null) {
				// Enemies above Y 120 trigger a retreat on rolls under 90; retreat itself does
				// nothing if already retreating or attacking.
				if (enemy.getY() < 120.0F && roll < 90) {
					unit.retreat();
				}
				if (unit.getX() - enemy.getX() >= 0.0F) {
					unit.setFacingLeft(true);
				} else {
					unit.setFacingLeft(false);
				}
				// Buckets: 1–50 near attack, 51–85 far attack, 86–95 move, and 0 or above 95
				// retreat.
				if (roll > 0 && roll <= 50) {
					unit.attackNear();
				} else if (roll > 50 && roll <= 85) {
					unit.attackFar();
				} else if (roll > 85 && roll <= 95) {
					BattleUnit leader = GameData.getInstance().getUnit(0);
					// Party slot 0 acts as leader; beyond 200 away the unit follows it, otherwise
					// it heads for the enemy. The leader itself is 0 away and so always heads for
					// the enemy.
					if (Math.abs(unit.getX() - leader.getX()) > 200.0F) {
						unit.moveTo(leader.getX());
					} else if (enemy != null) {
						unit.moveTo(enemy.getX());
					}
				} else {
					unit.retreat();
				}
			}
		}
	}

	/**
	 * One AI step: runs to the nearest enemy and attacks it when close.
	 */
	static void decideChaseAction(BattleUnit unit) {
		if (!unit.inactive) {
			int roll = RandomUtil.randomBetween(0, 100);
			Enemy enemy = unit.battleField.findClosest(unit.getX());
			if (enemy != null) {
				if (enemy.getY() < 120.0F && roll < 90) {
					unit.retreat();
				}
				// The move runs over time, so distance below is still measured from where the unit
				// stands now.
				unit.moveTo(enemy.getX());
				float distance = Math.abs(unit.getX() - enemy.getX());
				if (unit.getX() - enemy.getX() >= 0.0F) {
					unit.setFacingLeft(true);
				} else {
					unit.setFacingLeft(false);
				}
				// Example: roll 70 at distance 80 fails the second test (80 ≥ 50) and falls
				// through to the leader check, since 70 ≤ 95.
				if (roll <= 50) {
					unit.attackNear();
				} else if (roll <= 90 && distance < 50.0F) {
					unit.attackFar();
					// Zeroing the step and dropping the move makes the unit stand still for the
					// far attack it just started.
					unit.verticalSpeed = 0.0F;
					unit.unregisterEntityModifier(unit.pendingMove);
				} else if (roll <= 95) {
					BattleUnit leader = GameData.getInstance().getUnit(0);
					if (Math.abs(unit.getX() - leader.getX()) > 200.0F) {
						unit.moveTo(leader.getX());
					}
				} else if (enemy.air) {
					unit.retreat();
				}
			}
		}
	}

	/**
	 * One AI step: attacks from range and keeps about 300 away from the nearest enemy.
	 */
	static void decideSkirmishAction(BattleUnit unit) {
		int roll = RandomUtil.randomBetween(0, 100);
		Enemy enemy = unit.battleField.findClosest(unit.getX());
		if (enemy != null) {
			// Example: roll 40 with an air enemy near starts attackFar, which sets inAttack, so
			// the retreat on the next check is then ignored.
			if (unit.battleField.hasAirEnemyNear(unit.getX()) && roll < 50) {
				unit.attackFar();
			}
			if (enemy.air && roll < 50) {
				unit.retreat();
			}
			if (unit.getX() - enemy.getX() >= 0.0F) {
				unit.setFacingLeft(true);
			} else {
				unit.setFacingLeft(false);
			}
			// Air enemies never get a near attack; rolls up to 95 move instead.
			if (roll <= 75 && !enemy.air) {
				unit.attackNear();
			} else if (roll <= 95) {
				BattleUnit leader = GameData.getInstance().getUnit(0);
				if (Math.abs(unit.getX() - leader.getX()) > 200.0F) {
					unit.moveTo(leader.getX());
				} else if (enemy != null) {
					// Picks either side of the enemy at 300; moveTo drops targets outside 20–1540,
					// so near a wall one side gives no move.
					if (RandomUtil.randomBetween(0, 1) == 0) {
						unit.moveTo(enemy.getX() - 300.0F);
					} else {
						unit.moveTo(enemy.getX() + 300.0F);
					}
				}
			} else {
				unit.retreat();
			}
		}
	}

	/**
	 * One AI step: stays within 100 of the first party member and attacks rarely.
	 */
	static void decideFollowAction(BattleUnit unit) {
		// While attacking, the unit only cancels its move so it doesn't slide mid-swing.
		if (unit.inAttack) {
			unit.unregisterEntityModifier(unit.pendingMove);
		} else {
			int roll = RandomUtil.randomBetween(0, 100);
			Enemy enemy = unit.battleField.findClosest(unit.getX());
			if (enemy != null) {
				// Retreat takes priority when air enemies are near; otherwise 0–9 starts a far
				// attack.
				if (unit.battleField.hasAirEnemyNear(unit.getX()) && roll < 60) {
					unit.retreat();
				} else if (roll < 10) {
					unit.attackFar();
				}
				if (unit.getX() - enemy.getX() >= 0.0F) {
					unit.setFacingLeft(true);
				} else {
					unit.setFacingLeft(false);
				}
				BattleUnit leader = GameData.getInstance().getUnit(0);
				// Keeps the unit within 100 of the leader, a tighter leash than the 200 used by
				// the other AI steps.
				if (Math.abs(unit.getX() - leader.getX()) > 100.0F) {
					unit.moveTo(leader.getX());
				}
				// These are ignored if the attack above already started; for example, roll 5 with
				// no air enemy gives attackFar, and this attackNear is then skipped.
				if (roll <= 30) {
					unit.attackNear();
				} else if (roll <= 35) {
					unit.attackFar();
				}
			}
		}
	}

	// Mirrors the body, hand and equipment sprites to face left or right.
	private void setFacingLeft(boolean left) {
		if (left) {
			body.setFlippedHorizontal(true);
			effectSprite.setFlippedHorizontal(true);
			attackSprite.setPosition(26, 17);
			handSprite.setPosition(-2, 17);
			// Level 1 weapons hang on attackSprite and the others on the unit itself, hence the
			// different offsets. Y is kept, and levels other than 1–3 are left as they are.
			if (weapon != null) {
				if (weapon.level == 1) {
					weaponSprite.setPosition(2, weaponSprite.getY());
					weaponSprite.setFlippedHorizontal(true);
				} else if (weapon.level == 2) {
					weaponSprite.setPosition(-13, weaponSprite.getY());
					weaponSprite.setFlippedHorizontal(true);
				} else if (weapon.level == 3) {
					weaponSprite.setPosition(-35, weaponSprite.getY());
					weaponSprite.setFlippedHorizontal(true);
				}
			}
			if (armor != null) {
				armorSprite.setPosition(-10, armorSprite.getY());
				armorSprite.setFlippedHorizontal(true);
			}
		} else {
			body.setFlippedHorizontal(false);
			effectSprite.setFlippedHorizontal(false);
			attackSprite.setPosition(-2, 17);
			handSprite.setPosition(26, 17);
			if (weapon != null) {
				if (weapon.level == 1) {
					weaponSprite.setPosition(-35, weaponSprite.getY());
					weaponSprite.setFlippedHorizontal(false);
				} else if (weapon.level == 2) {
					weaponSprite.setPosition(25, weaponSprite.getY());
					weaponSprite.setFlippedHorizontal(false);
				} else if (weapon.level == 3) {
					weaponSprite.setPosition(25, weaponSprite.getY());
					weaponSprite.setFlippedHorizontal(false);
				}
			}
			if (armor != null) {
				armorSprite.setPosition(-15, armorSprite.getY());
				armorSprite.setFlippedHorizontal(false);
			}
		}
		// moveTo and both attack methods read this flag to choose their direction.
		this.facingRight = !left;
	}

	@Override
	public final Sprite getMagicWaveSprite() {
		return magicWaveSprite;
	}
	@Override
	public final boolean isFacingRight() {
		return this.facingRight;
	}
	// Hit flash, shown once until hitFlashed is cleared; the hit sound plays only while enabled.
	private void flashHit() {
		if(!this.hitFlashed) {
			this.hitFlashed = true;
			if(hitEffect.isHitSoundEnabled()) {
				battleScreen.playSound("SeHit");
				// Turns the shared flag off after playing, so further hits stay silent while it
				// stays off.
				hitEffect.setHitSoundEnabled(false);
			}
			// Flashes with the hit easing while alpha dips 1→0.8→1 over 0.1.
			this.registerEntityModifier(new ParallelModifier(this.hitFlashAnim, new AlphaModifier(0.1F, 1, 0.8F), new AlphaModifier(0.1F, 0.8F, 1)));
		}
	}

	@Override
	public final void resetForTurn() {
		this.verticalSpeed = 0;
		setVisible(true);
		setFacingLeft(false);
		this.currentHp.set(this.getMaxHp());
		this.clearEntityModifiers();
		this.registerEntityModifier(this.resetAnim);
		this.inAttack = false;
		this.inactive = false;
		this.retreating = false;
		this.hitFlashed = false;
	}

	@Override
	public final void resetState() {
		this.verticalSpeed = 0;
		setVisible(true);
		setFacingLeft(false);
		this.currentHp.set(this.getMaxHp());
		this.clearEntityModifiers();
		GameData.getInstance().addUnit(this);
		this.registerEntityModifier(this.idleAnim);
		this.registerEntityModifier(this.resetAnim);
		this.idleTimer.stopped = false;
		this.regenTimer.stopped = false;
		this.auraTimer.stopped = false;
		this.inAttack = false;
		this.inactive = false;
		this.retreating = false;
		this.hitFlashed = false;
		this.dead = false;
		// The fivefold hp boost is taken from the level's stats on every call with autoBattle set.
		if(autoBattle) {
			cooldown = RandomUtil.randomBetween(30, 60);
			recalcStats();
			// Example: recalcStats sets baseHp to 200, which becomes 1000; currentHp must be set
			// again after the boost because recalcStats had filled it with the unboosted value.
			baseHp.set(baseHp.get() * 5);
			currentHp.set(this.getMaxHp());
		}
		if(healSprite != null) {
			// Only detaches the old heal sprite; revive then attaches a new one, so a revive after
			// this leaves exactly one.
			this.body.detachChild(healSprite);
		}
	}

	/**
	 * resetState has to run first because it detaches the previous heal sprite. Each call builds
	 * fresh deep-copied sprites for the magic wave and the heal effect.
	 */
	public final void revive() {
		this.resetState();
		magicWaveSprite = new Sprite(0, 220, battleScreen.getTexture("MagicWave").deepCopy());
		magicWaveSprite.setAlpha(0);
		
		healSprite = new GameSprite(0, 0, this.battleScreen.getTiledTexture("Heal").deepCopy());
		healSprite.setVisible(false);
		healSprite.setScale(2);
		// Centres the heal sprite over the body.
		healSprite.setPosition((body.getWidth() - healSprite.getWidth()) / 2, (body.getHeight() - healSprite.getHeight()) / 2);
		this.body.attachChild(healSprite);
	}
	
	/**
	 * Clamped to the maximum. Example: hp 90, max 100, heal 30 gives 120, which becomes 100. The
	 * hp bar gets a percentage only for units not in autoBattle.
	 */
	public final void heal(int amount) {
		healSprite.setVisible(true);
		healSprite.animate(50, false);
		this.currentHp.add(amount);
		if(currentHp.get() >= getMaxHp()) {
			this.currentHp.set(getMaxHp());
		}
		if(!autoBattle) {
			this.battleScreen.updateHpBar(currentHp.get() / (float) getMaxHp() * 100);
		}
	}

	/**
	 * A flat 10 hp loss that ignores defence, with the same death handling as takeDamage.
	 */
	public final void hurtSelf() {
		hitEffect.showDamage(getX(), getY(), 10, false, true, 4);
		this.currentHp.add(-10);
		this.flashHit();
		if(currentHp.get() <= 0) {
			this.clearEntityModifiers();
			this.currentHp.set(0);
			dead = true;
			if(autoBattle) {
				this.idleTimer.stop();
				this.regenTimer.stop();
				this.auraTimer.stop();
			} else {
				this.idleTimer.stopped = true;
				this.regenTimer.stopped = true;
				this.auraTimer.stopped = true;
			}
			// Spins a full turn in 0.5 while the move below flings the unit up to 700 either side
			// and up to Y −150 along deathAnim.
			this.registerEntityModifier(new ModifierWrapper(new RotateModifier(0.5F, this.getRotation(), getRotation() + 360F)));
			this.registerEntityModifier(new MoveModifier(1.0F, getX(), RandomUtil.randomFloat(getX() - 700F, getX() + 700F), getY() - body.getHeight() * 2, -150F, deathAnim));
		}
		if(!autoBattle) {
			this.battleScreen.updateHpBar(currentHp.get() / (float) getMaxHp() * 100);
		}
	}


	/**
	 * Level-up loop, capped at GameLimits.maxAngle. Each pass raises the level, adds the
	 * charType's gains (types outside 0–2 gain nothing), refills currentHp to baseHp and spends
	 * expToNext. It stops once the leftover is within the new threshold. Example: level 1, exp
	 * 700, threshold 600 gives level 2, exp 100, new threshold 1200, and the loop stops.
	 */
	private void performAttacks() {
		while(level.get() < GameLimits.maxAngle.get()) {
			level.add(1);
			switch(charType.get()) {
			case 0:
				baseHp.add(ItemCosts.potionCost);
				currentHp.set(baseHp.get());
				baseAtk.add(ItemCosts.scrollCost);
				baseDef.add(ItemCosts.keyCost);
				break;
			case 1:
				baseHp.add(ItemCosts.armorCost);
				currentHp.set(baseHp.get());
				baseAtk.add(ItemCosts.swordCost);
				baseDef.add(ItemCosts.shieldCost);
				break;
			case 2:
				baseHp.add(ItemCosts.bootCost);
				currentHp.set(baseHp.get());
				baseAtk.add(ItemCosts.ringCost);
				baseDef.add(ItemCosts.amuletCost);
				break;
			}

			exp.add(-expToNext.get());

			// Keeps leftover experience from going negative.
			if(exp.get() <= 0) {
				exp.set(0);
			}

			expToNext.set(this.calcExpToNext());
			// The test is ≤, so leftover exactly equal to the new threshold does not trigger a
			// second level in this call.
			if(exp.get() <= expToNext.get()) {
				break;
			}
		}
	}

	/**
	 * Returns the band base times 2 times the level. Example: level 15 is in the ≤20 band, so
	 * 600·2·15 = 18000. The largest band, level 360, gives 31800·2·360 = 22,896,000, well inside
	 * int.
	 */
	private int calcExpToNext() {
		MutableInt expBase = new MutableInt(0);
		if(level.get() <= 3) {
			expBase.set(300);
		} else if(level.get() <= 6) {
			expBase.set(400);
		} else if(level.get() <= 10) {
			expBase.set(500);
		} else if(level.get() <= 20) {
			expBase.set(600);
		} else if(level.get() <= 30) {
			expBase.set(700);
		} else if(level.get() <= 40) {
			expBase.set(800);
		} else if(level.get() <= 50) {
			expBase.set(900);
		} else if(level.get() <= 60) {
			expBase.set(1000);
		} else if(level.get() <= 70) {
			expBase.set(1100);
		} else if(level.get() <= 80) {
			expBase.set(1200);
		} else if(level.get() <= 90) {
			expBase.set(1300);
		} else if(level.get() <= 100) {
			expBase.set(1500);
		} else if(level.get() <= 110) {
			expBase.set(1600);
		} else if(level.get() <= 120) {
			expBase.set(1700);
		} else if(level.get() <= 125) {
			expBase.set(1800);
		} else if(level.get() <= 130) {
			expBase.set(2000);
		} else if(level.get() <= 140) {
			expBase.set(2300);
		} else if(level.get() <= 150) {
			expBase.set(2700);
		} else if(level.get() <= 170) {
			expBase.set(3200);
		} else if(level.get() <= 180) {
			expBase.set(3800);
		} else if(level.get() <= 190) {
			expBase.set(4500);
		} else if(level.get() <= 200) {
			expBase.set(5300);
		} else if(level.get() <= 210) {
			expBase.set(6200);
		} else if(level.get() <= 220) {
			expBase.set(7200);
		} else if(level.get() <= 230) {
			expBase.set(8300);
		} else if(level.get() <= 240) {
			expBase.set(9500);
		} else if(level.get() <= 250) {
			expBase.set(10800);
		} else if(level.get() <= 260) {
			expBase.set(12200);
		} else if(level.get() <= 270) {
			expBase.set(13700);
		} else if(level.get() <= 280) {
			expBase.set(15300);
		} else if(level.get() <= 290) {
			expBase.set(17000);
		} else if(level.get() <= 300) {
			expBase.set(18800);
		} else if(level.get() <= 310) {
			expBase.set(20700);
		} else if(level.get() <= 320) {
			expBase.set(22700);
		} else if(level.get() <= 330) {
			expBase.set(24800);
		} else if(level.get() <= 340) {
			expBase.set(27000);
		} else if(level.get() <= 350) {
			expBase.set(29400);
		} else if(level.get() <= 360) {
			expBase.set(31800);
		} 

		return expBase.get() * 2 * level.get();
	}

	/**
	 * At the level cap nothing is added and it returns false. Negative gains count as 0, and a
	 * negative stored total is reset to 0 first. Example: exp 500, threshold 600, gain 150 gives
	 * 650 ≥ 600, so performAttacks runs and true is returned.
	 */
	public final boolean addExp(int exp) {
		boolean levelUp = false;
		if(level.get() < GameLimits.maxAngle.get()) {
			if(exp < 0) {
				exp = 0;
			}
			if(this.exp.get() < 0) {
				this.exp.set(0);
			}
			this.exp.add(exp);

			if(this.exp.get() >= expToNext.get()) {
				this.performAttacks();
				levelUp = true;
			}
		}
		return levelUp;
	}

	/**
	 * Links the weapon back to this unit and builds its sprite from the texture named by
	 * displayName. Level 1 hangs on attackSprite so it swings with attacks; levels 2 and 3 hang on
	 * the unit. Other levels get a sprite that is never attached. Positions are the facing-right
	 * ones used by setFacingLeft.
	 */
	private void setWeapon(Equipment weapon) {
		this.weapon = weapon;
		if(this.weapon != null) {
			this.weapon.owner = this;
			this.weaponSprite = new Sprite(0, 0, this.battleScreen.getTexture(this.weapon.displayName).deepCopy());
			switch (this.weapon.level) {
			case 1:
				this.weaponSprite.setPosition(-35, -40);
				this.attackSprite.attachChild(this.weaponSprite);
				break;
			case 2:
				this.weaponSprite.setPosition(25, -20);
				this.attachChild(this.weaponSprite);
				break;
			case 3:
				this.weaponSprite.setPosition(25, -20);
				this.attachChild(this.weaponSprite);
				break;
			default:
				break;
			}
		}
	}

	private void setArmor(ArmorBagItem armor) {
		this.armor = armor;
		if(this.armor != null) {
			// (-15,-15) is the facing-right armor offset that setFacingLeft also uses.
			this.armorSprite = new Sprite(-15, -15, this.battleScreen.getTexture(this.armor.typeName).deepCopy());
			this.body.attachChild(this.armorSprite);
		}
	}

	/**
	 * defence minus damage is negative when hp should drop. Each damage tier forces at least a
	 * minimum loss. Example: damage 100 against defence 150 gives +50, which is at least −5, so it
	 * becomes a random −5…−1.
	 */
	public final void takeDamage(int damage) {
		if(!dead) {
			int defense = 0;
			if(armor == null) {
				defense = baseDef.get() - damage;
			} else {
				defense = baseDef.get() + armor.getEffectiveBonus() - damage;
			}

			if(damage >= 630) {
				if(defense >= -30) {
					defense = RandomUtil.randomBetween(-50, -30);
				}				
			} else if(damage >= 320) {
				if(defense >= -15) {
					defense = RandomUtil.randomBetween(-15, -1);
				}
			} else if(damage >= 140) {
				if(defense >= -10) {
					defense = RandomUtil.randomBetween(-10, -1);
				}
			} else if(damage >= 80) {
				if(defense >= -5) {
					defense = RandomUtil.randomBetween(-5, -1);
				}
			} else if(damage >= 45) {
				if(defense >= -3) {
					defense = RandomUtil.randomBetween(-3, -1);
				}
			} else {
				if(defense >= -1) {
					defense = RandomUtil.randomBetween(-1, -1);
				}
			}
			// Spreads the value ±10%: −200 gives a range of −220…−180. With integer division,
			// values between −9 and −1 have a zero spread and stay as they are.
			int dmg = RandomUtil.randomBetween(defense - -defense / 10, -defense / 10 + defense);
			int r = RandomUtil.randomBetween(0, 100);
			// Rolls of 0–30 double the value. Example: −200 becomes −400.
			if(r <= 30) {
				dmg = defense * 2;
			}
			// The number shown is positive, while dmg itself is negative and lowers hp below.
			hitEffect.showDamage(getX(), getY(), Math.abs(dmg), false, true, 4);
			this.currentHp.add(dmg);
			this.flashHit();
			if(currentHp.get() <= 0) {
				this.clearEntityModifiers();
				this.currentHp.set(0);
				dead = true;
				if(autoBattle) {
					this.idleTimer.stop();
					this.regenTimer.stop();
					this.auraTimer.stop();
				} else {
					this.idleTimer.stopped = true;
					this.regenTimer.stopped = true;
					this.auraTimer.stopped = true;
				}
				this.registerEntityModifier(new ModifierWrapper(new RotateModifier(0.5F, getRotation(), getRotation() + 360F)));
				this.registerEntityModifier(new MoveModifier(1.0F, getX(), RandomUtil.randomFloat(getX() - 700F, getX() + 700F), getY() - body.getHeight() * 2, -150F, deathAnim));
			}
			if(!autoBattle) {
				this.battleScreen.updateHpBar(currentHp.get() / (float) getMaxHp() * 100);
			}
		}
	}

	/**
	 * Stats don't change here; they follow the new type only on the next recalcStats or level-up.
	 */
	public final void setCharType(int charType) {
		this.charType.set(charType);
	}

	public final void setAccessory(AccBagItem accessory) {
		this.accessory = accessory;
	}

	/**
	 * The argument is not used; only the charging flag is cleared.
	 */
	public final void endCharge(boolean main) {
		this.charging = false;
	}

	@Override
	public final String getStatus() {
		return this.statusText;
	}
	@Override
	public final boolean isCharging() {
		return this.charging;
	}
	/**
	 * Builds code+useCount per slot, joined by underscores, with "null" for empty slots. Example:
	 * weapon code 5 used 2, no armor, accessory 7 used 0 gives "5+2_null_7+0".
	 */
	@Override
	public final String getEquipmentKey() {
		String skin = "";
		if(weapon == null) {
			skin += "null_";
		} else {
			skin += weapon.code + "+" + weapon.useCount.get() + "_";
		}
		if(armor == null) {
			skin += "null_";
		} else {
			skin += armor.code + "+" + armor.useCount.get() + "_";
		}
		if(accessory == null) {
			skin += "null";
		} else {
			skin += accessory.code + "+" + accessory.useCount.get();
		}
		return skin;
	}
	@Override
	public final String getName() {
		return name;
	}
	@Override
	public final Equipment getWeapon() {
		return weapon;
	}
	@Override
	public final ArmorBagItem getArmor() {
		return armor;
	}

	public final AccBagItem getAccessory() {
		return accessory;
	}

	/**
	 * Keeps the turret for findInactiveEffect and centres it on the body.
	 */
	public final void addEffect(CannonTurret effect) {
		this.effects.add(effect);
		effect.setPosition((this.body.getWidth() - effect.getWidth()) / 2, (this.body.getHeight() - effect.getHeight()) / 2);
		this.body.attachChild(effect);		
	}

	/**
	 * Returns the first turret that is not visible, or null when all are visible or the list is
	 * empty.
	 */
	public final CannonTurret findInactiveEffect() {
		Iterator iterator = this.effects.iterator();

		CannonTurret effect;
		do {
			if(!iterator.hasNext()) {
				return null;
			}

			effect = (CannonTurret) iterator.next();
		} while(effect.isVisible());

		return effect;
	}

	@Override
	public final int getCharType() {
		return charType.get();
	}
	@Override
	public final int getCurrentHp() {
		return this.currentHp.get();
	}
	/**
	 * The accessory bonus adds to hp, the weapon to attack and the armor to defence.
	 */
	@Override
	public final int getMaxHp() {
		return accessory == null ? baseHp.get() : baseHp.get() + accessory.getEffectiveBonus();
	}
	@Override
	public final int getAttack() {
		return weapon == null ? baseAtk.get() : baseAtk.get() + weapon.getEffectiveBonus();
	}
	/**
	 * Unlike getAttack, this has no null branch, so callers need a weapon equipped.
	 */
	@Override
	public final int getWeaponAttack() {
		return this.baseAtk.get() + this.weapon.getEffectiveBonus();
	}
	@Override
	public final int getDefense() {
		return armor == null ? baseDef.get() : baseDef.get() + armor.getEffectiveBonus();
	}
	@Override
	public final int getExp() {
		return exp.get();
	}
	@Override
	public final int getExpToNext() {
		return expToNext.get();
	}
	/**
	 * Float division. Example: 300/1200 = 0.25.
	 */
	@Override
	public final float getExpRatio() {
		return this.exp.get() / (float) this.expToNext.get();
	}

	@Override
	public final Sprite getBody() {
		return this.body;
	}
	@Override
	public final Sprite getAttackSprite() {
		return this.attackSprite;
	}

	@Override
	public final void stopAllActions() {
		this.idleTimer.stop();
		this.regenTimer.stop();
		this.auraTimer.stop();
		if(magicWaveSprite != null) {
			magicWaveSprite.clearEntityModifiers();
		}
		if(healSprite != null) {
			healSprite.clearEntityModifiers();
		}
		this.body.clearEntityModifiers();
		this.attackSprite.clearEntityModifiers();
		this.handSprite.clearEntityModifiers();
		this.effectSprite.clearEntityModifiers();
	}
	@Override
	public final void setInactive(boolean inactive) {
		this.inactive = inactive;
	}
	@Override
	public final boolean isRetreating() {
		return this.retreating;
	}

	@Override
	public final void endAttack(boolean ended) {
		this.inAttack = false;
	}

	@Override
	public final void saveState(SaveFile saveFile) {
		saveFile.putInt("lv", this.level.get());
		saveFile.putInt("job", this.job);
		saveFile.putInt("exp", this.exp.get());
		saveFile.putInt("atk", this.getAttack());
		saveFile.putInt("def", this.getDefense());
		saveFile.putInt("hp", this.getMaxHp());
		saveFile.putIntHolder("exchar", this.charType);
		if(this.weapon != null) {
			saveFile.putString("wep", this.weapon.code + "+" + this.weapon.useCount.get());
			saveFile.putInt("dwep", this.weapon.getDurability());
		} else {
			saveFile.putString("wep", "null");
		}

		if(this.armor != null) {
			saveFile.putString("armor", this.armor.code + "+" + this.armor.useCount.get());
			saveFile.putInt("darmor", this.armor.durability.get());
		} else {
			saveFile.putString("armor", "null");
		}

		if(this.accessory != null) {
			saveFile.putString("acc", this.accessory.code + "+" + this.accessory.useCount.get());
			saveFile.putInt("dacc", this.accessory.getDurability());
		} else {
			saveFile.putString("acc", "null");
		}
		saveFile.save();
		
	}

	@Override
	public final int getJob() {
		return this.job;
	}

	@Override
	public final void equipWeapon(Equipment weapon) {
		if(this.weapon != null) {
			Equipment oldWeapon = this.weapon;
			this.weapon.owner = null;
			if(weaponSprite != null) {
				this.weaponSprite.detachSelf();
				this.weaponSprite = null;
			}
		}
		this.setWeapon(weapon);
	}

	@Override
	public final void equipArmor(ArmorBagItem newArmor) {
		if(this.armor == null) {
			this.setArmor(newArmor);
		} else {
			ArmorBagItem previousArmor = this.armor;
			this.armorSprite.detachSelf();
			this.armorSprite = null;
			this.setArmor(newArmor);
		}

	}

	@Override
	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public final void setJob(int job) {
		this.job = job;
	}

	@Override
	public final void attackNear() {
		if(!this.inAttack) {
			this.rightMoveCount = 0;
			this.leftMoveCount = 0;
			this.inAttack = true;
			this.wasMoving = false;
			this.idleTimer.stopped = false;
			if(this.weapon == null) {
				if(this.retreating) {
					if(this.facingRight) {
						this.attackSprite.registerEntityModifier(new ParallelModifier(this.attackAnim, new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() + 50, this.attackSprite.getY(), this.attackSprite.getY() - 5), new MoveModifier(0.1F, this.attackSprite.getX() + 50, this.attackSprite.getX(), this.attackSprite.getY() - 5, this.attackSprite.getY())));
					} else {
						this.attackSprite.registerEntityModifier(new ParallelModifier(this.attackAnim, new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() - 50, this.attackSprite.getY(), this.attackSprite.getY() - 5), new MoveModifier(0.1F, this.attackSprite.getX() - 50, this.attackSprite.getX(), this.attackSprite.getY() - 5, this.attackSprite.getY())));
					}
				} else if(this.facingRight) {
					this.attackSprite.registerEntityModifier(new ParallelModifier(this.attackAnim, new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() + 50, this.attackSprite.getY(), this.attackSprite.getY() - 5), new MoveModifier(0.1F, this.attackSprite.getX() + 50, this.attackSprite.getX(), this.attackSprite.getY() - 5, this.attackSprite.getY())));
				} else {
					this.attackSprite.registerEntityModifier(new ParallelModifier(this.attackAnim, new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() - 50, this.attackSprite.getY(), this.attackSprite.getY() + 5), new MoveModifier(0.1F, this.attackSprite.getX() - 50, this.attackSprite.getX(), this.attackSprite.getY() + 5, this.attackSprite.getY())));
				}
			} else if(this.retreating) {
				this.weapon.playEndAnim();
			} else {
				this.weapon.playStartAnim();
			}

		}
	}

	@Override
	public final void attackFar() {
		// Unarmed, it clears attackSprite's modifiers and runs several random jabs at once. Each
		// reaches 30–50 forward and up to 30 up, and the rotation returns to 0. Armed, the weapon
		// plays its hit animation.
		if(!this.inAttack) {
			this.rightMoveCount = 0;
			this.leftMoveCount = 0;
			this.inAttack = true;
			this.wasMoving = false;
			this.idleTimer.stopped = false;
			if(this.weapon == null) {
				if(this.facingRight) {
					this.attackSprite.clearEntityModifiers();
					this.attackSprite.registerEntityModifier(new ParallelModifier(this.attackAnim, new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() + RandomUtil.randomBetween(30, 50), this.attackSprite.getY(), this.attackSprite.getY() + RandomUtil.randomBetween(-30, 0)), new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() + RandomUtil.randomBetween(30, 50), this.attackSprite.getY(), this.attackSprite.getY() + RandomUtil.randomBetween(-30, 0)), new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() + RandomUtil.randomBetween(30, 50), this.attackSprite.getY(), this.attackSprite.getY() + RandomUtil.randomBetween(-30, 0)), new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() + RandomUtil.randomBetween(30, 50), this.attackSprite.getY(), this.attackSprite.getY() + RandomUtil.randomBetween(-30, 0)), new MoveModifier(0.1F, this.attackSprite.getX() + 50, this.attackSprite.getX(), this.attackSprite.getY(), this.attackSprite.getY()), new RotateModifier(0.1F, this.attackSprite.getRotation(), 0)));
				} else {
					this.attackSprite.clearEntityModifiers();
					this.attackSprite.registerEntityModifier(new ParallelModifier(this.attackAnim, new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() + RandomUtil.randomBetween(-50, -30), this.attackSprite.getY(), this.attackSprite.getY() + RandomUtil.randomBetween(-30, 0)), new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() + RandomUtil.randomBetween(-50, -30), this.attackSprite.getY(), this.attackSprite.getY() + RandomUtil.randomBetween(-30, 0)), new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() + RandomUtil.randomBetween(-50, -30), this.attackSprite.getY(), this.attackSprite.getY() + RandomUtil.randomBetween(-30, 0)), new MoveModifier(0.1F, this.attackSprite.getX(), this.attackSprite.getX() + RandomUtil.randomBetween(-50, -30), this.attackSprite.getY(), this.attackSprite.getY() + RandomUtil.randomBetween(-30, 0)), new MoveModifier(0.1F, this.attackSprite.getX() - 30, this.attackSprite.getX(), this.attackSprite.getY() + 0, this.attackSprite.getY()), new RotateModifier(0.1F, this.attackSprite.getRotation(), 0)));
				}
			} else {
				this.weapon.playHitAnim();
			}

		}
	}

	@Override
	public final void stepRight() {
		// Steps at 10 per tick inside 20–1540 and stop at the bounds. Facing follows the step only
		// with no attack button held, once wasMoving is set, and when not retreating or attacking.
		++this.rightMoveCount;
		this.regenTimer.stopped = false;
		// Past 1540 the step speed is 0, so the unit stops at the right edge.
		if(this.getX() > 1540.0F) {
			this.verticalSpeed = 0.0F;
		} else {
			this.verticalSpeed = 10.0F;
		}

		if(!this.retreating && this.wasMoving && !this.inAttack && this.battleScreen.frameCount == 0) {
			this.setFacingLeft(false);
		}

	}

	@Override
	public final void stepLeft() {
		++this.leftMoveCount;
		this.regenTimer.stopped = false;
		if(this.getX() < 20.0F) {
			this.verticalSpeed = 0.0F;
		} else {
			this.verticalSpeed = -10.0F;
		}

		if(!this.retreating && this.wasMoving && !this.inAttack && this.battleScreen.frameCount == 0) {
			this.setFacingLeft(true);
		}

	}

	/**
	 * Ignored while already retreating or attacking. It sets retreating and charging, removes the
	 * idle bob and hops about 100 up over 0.3 along dashAnim.
	 */
	public final void retreat() {
		if(!this.retreating && !this.inAttack) {
			this.rightMoveCount = 0;
			this.leftMoveCount = 0;
			this.retreating = true;
			this.charging = true;
			this.unregisterEntityModifier(this.idleAnim);
			this.registerEntityModifier(new ParallelModifier(this.dashAnim, new MoveYModifier(0.3F, this.getY(), this.getY() - 100), new MoveYModifier(0.3F, this.getY() - 100, this.getY())));
		}

	}
	@Override
	public final void setStatus(String status) {
		this.statusText = status;
	}
	@Override
	public final boolean isDead() {
		return this.dead;
	}
	@Override
	public final void setLevel(int level) {
		this.level.set(level);
	}
	@Override
	public final int getLevel() {
		return this.level.get();
	}
	@Override
	public final void setExp(int exp) {
		this.exp.set(exp);
	}
	@Override
	public final void setDefending(boolean defending) {
		this.defending = defending;
	}

	@Override
	public final void clearEffects() {
		this.effects.clear();		
	}


	@Override
	public final void recalcStats() {
		int hp = ShopPrices.basePrice.get();
		int atk = ShopPrices.towerPrice.get();
		int def = ShopPrices.upgradePrice.get();
		
		for(int i = 0; i < level.get(); i++) {
			if(charType.get() == 0) {
				hp += ItemCosts.potionCost.get();
				atk += ItemCosts.scrollCost.get();
				def += ItemCosts.keyCost.get();
			} else if(charType.get() == 2) {
				hp += ItemCosts.bootCost.get();
				atk += ItemCosts.ringCost.get();
				def += ItemCosts.amuletCost.get();
			} else {
				hp += ItemCosts.armorCost.get();
				atk += ItemCosts.swordCost.get();
				def += ItemCosts.shieldCost.get();
			}
		}
		
		this.baseHp.set(hp);
		this.currentHp.set(hp);
		this.baseAtk.set(atk);
		this.baseDef.set(def);
		this.expToNext.set(this.calcExpToNext());
	}

	public final void resetRegen() {
		// Zeroes the step, pauses the regen timer and resets it so it counts from the start when
		// unpaused.
		this.verticalSpeed = 0.0F;
		this.regenTimer.stopped = true;
		this.regenTimer.reset();
	}

}

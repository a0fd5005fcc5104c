/*
 * Drives one enemy sprite, which walks toward the player's units, fires pooled bullets or hits on
 * contact, and reacts to turret damage. Two timers started in the constructor run its behaviour:
 * EnemyAiTimer posts EnemyAiTask every 0.15 s to call moveTo and sometimes attackTarget, and
 * EnemyResetTimer returns state to 0 after an attack. takeDamage staggers the enemy through
 * EnemyStartListener and EnemyRestoreTask. A fatal hit sends it off screen, where
 * EnemyDeathListener hands it to EnemyKillTask. These listeners and tasks read and write its
 * package fields directly.
 */
package unnamed;

import java.util.ArrayList;

public final class Enemy extends GameSprite
{
    /**
     * Horizontal walk started by the latest moveTo; it is unregistered before a new one is
     * registered, so the new walk replaces the old one.
     */
    private MoveXModifier slashEffect;
    private ModifierWrapper idleEffect;
    /**
     * Set to 1 by moveTo and to 2 by attackTarget, and back to 0 by EnemyResetTimer; EnemyAiTask
     * moves the enemy only while it is not 2.
     */
    int state;
    /**
     * Experience added to the scene's total by EnemyKillTask when this enemy is killed.
     */
    int exp;
    private int maxHp;
    private int hp;
    private int attackPower;
    private int defense;
    int bulletType;
    boolean shooter;
    /**
     * Set by every hit that lands in takeDamage and cleared by EnemyRestoreTask after the 0.2 s
     * stagger; while it is set, moveTo and takeDamage do nothing, so one stagger absorbs
     * overlapping hits.
     */
    boolean dead;
    /**
     * Set through onDeath once the kill has been processed; EnemyAiTask does nothing for this
     * enemy while it is true.
     */
    boolean hit;
    boolean boss;
    public boolean air;
    /**
     * True while a shooter's bullet is out, so attackTarget fires no second one;
     * EnemyAttackListener clears it when the bullet's move ends, and EnemyAiTask clears it on each
     * non-attacking tick that finds a living target.
     */
    boolean attacked;
    GameData targetFinder;
    private EffectPool hitSoundManager;
    GameScene owner;
    /**
     * Sway modifier that takeDamage removes for the stagger and EnemyRestoreTask registers again.
     */
    ModifierWrapper body;
    private Easing startListener;
    private Easing deathListener;
    private Easing attackListener;
    private IntervalTimer resetTimer;
    private IntervalTimer aiTimer;

    public Enemy(final GameScene owner, final boolean shooter, final int bulletType, final boolean air, final float x, final float y, final SelectTexture selectTexture) {
        super(900.0f, 0.0f, selectTexture);
        this.state = 0;
        this.exp = 1;
        this.maxHp = 100;
        this.hp = this.maxHp;
        this.attackPower = 1;
        this.defense = 1;
        this.bulletType = 1;
        this.shooter = false;
        this.dead = false;
        this.hit = false;
        this.boss = false;
        this.air = false;
        this.attacked = false;
        // The shared game data and effect pool are fetched once here and used for target searches,
        // damage numbers, drops and bullets.
        this.targetFinder = GameData.getInstance();
        this.hitSoundManager = EffectPool.peekInstance();
        this.owner = owner;
        this.shooter = shooter;
        this.bulletType = bulletType;
        this.air = air;
        this.body = new ModifierWrapper(new ParallelModifier(new RotateModifier(1.0f, this.getRotation() - 10.0f, this.getRotation() + 10.0f), new RotateModifier(1.0f, this.getRotation() + 10.0f, this.getRotation() - 10.0f)));
        this.registerEntityModifier(this.body);
        // One listener of each kind is reused for every stagger, death and bullet this enemy
        // produces.
        this.startListener = new EnemyStartListener(this);
        this.deathListener = new EnemyDeathListener(this);
        this.attackListener = new EnemyAttackListener(this);
        (this.resetTimer = new EnemyResetTimer(this, 0.3f)).start();
        (this.aiTimer = new EnemyAiTimer(this, 0.15f)).start();
    }

    /**
     * Starts the looping frame animation at 200 ms per frame and a short bob 8 px up and back from
     * the current y.
     */
    public final void onAppear() {
        this.animate(200L, true);
        this.registerEntityModifier(this.idleEffect = new ModifierWrapper(new ParallelModifier(new MoveYModifier(0.3f, this.getY(), this.getY() - 8.0f), new MoveYModifier(0.2f, this.getY() - 8.0f, this.getY()))));
    }

    public final void moveTo(float targetX) {
        // Targets inside the sprite's own horizontal span are ignored, so a melee enemy standing
        // over its target stops walking; the facing flips toward whichever side of the sprite's
        // centre the target lies on.
        if (!this.dead && (targetX <= this.getX() || targetX >= this.getX() + this.getWidth())) {
            if (targetX >= this.getX() + this.getWidth() / 2.0f) {
                this.setFlippedHorizontal(true);
            }
            else if (targetX < this.getX() + this.getWidth() / 2.0f) {
                this.setFlippedHorizontal(false);
            }
            this.state = 1;
            float abs = Math.abs(targetX - this.getX());
            // Distances under 50 px count as 50, so even a short hop takes about 0.38 s before
            // jitter.
            if (abs <= 50.0f) {
                abs = 50.0f;
            }
            // travel time grows with distance, with a little random jitter
            float duration;
            // For example, 260 px gives 2.0 s plus a jitter of -0.3 to 1.0 s, so 1.7 to 3.0 s; the
            // 0.1 s floor keeps a move from being instant.
            if ((duration = abs / 130.0f + RandomUtil.randomFloat(-3.0f, 10.0f) / 10.0f) <= 0.1f) {
                duration = 0.1f;
            }
            this.unregisterEntityModifier(this.slashEffect);
            // When flipped, the walk ends at targetX minus the width, so the sprite's right edge,
            // not its left, reaches the target.
            if (this.getTextureRegion().isFlippedHorizontal()) {
                this.registerEntityModifier(this.slashEffect = new MoveXModifier(duration, this.getX(), targetX - this.getWidth()));
            }
            else {
                this.registerEntityModifier(this.slashEffect = new MoveXModifier(duration, this.getX(), targetX));
            }
        }
    }

    public final void setExp(final int exp) {
        this.exp = exp;
    }

    /**
     * Damage comes from the gap of defense minus attack, varied by 10 percent or doubled on a
     * critical, then scaled by multiplier; it stays negative and is added to hp. Example: defense
     * 100 and attack 300 give base -200 and a roll between -220 and -180. Multiplier 1.5 turns
     * that into -330 to -270, which shows as 270 to 330.
     */
    public final void takeDamage(final int attack, final float multiplier, final int damageType) {
        if (!this.dead) {
            boolean critical = false;
            int base = this.defense - attack;
            // These clamps keep at least 1 point of damage when defense meets or beats attack, and
            // again after rolling and scaling, so even a multiplier of 0 deals 1.
            if (base >= -1) {
                base = -1;
            }
            int roll = RandomUtil.randomBetween(base - -base / 10, -base / 10 + base);
            // roughly one hit in ten is a critical that doubles the base damage
            if (RandomUtil.randomBetween(0, 100) <= 10) {
                critical = true;
                roll = base * 2;
            }
            if (roll >= -1) {
                roll = -1;
            }
            int damage = (int)(roll * multiplier);
            if (damage >= -1) {
                damage = -1;
            }
            this.hitSoundManager.showDamage(this.getX(), this.getY(), Math.abs(damage), critical, false, damageType);
            this.hp += damage;
            this.dead = true;
            // The hit sound plays and its flag on the shared pool is cleared, so enemies hit after
            // this stay silent until the flag is set again.
            if (this.hitSoundManager.isHitSoundEnabled()) {
                this.owner.playSound("SeHit");
                this.hitSoundManager.setHitSoundEnabled(false);
            }
            // The sway is replaced by a 1 px, 0.2 s nudge; when it ends, EnemyStartListener starts
            // the restore that ends the stagger.
            this.unregisterEntityModifier(this.body);
            this.registerEntityModifier(new MoveModifier(0.2f, this.getX(), this.getX() + 1.0f, this.getY(), this.getY(), this.startListener));
            // On death the enemy may drop an item, and bullet type 5 also shows the chest. It then
            // spins and flies off to y -250, and deathListener hides it and counts the kill.
            if (this.hp <= 0) {
                if (RandomUtil.randomBetween(0, 1) == 0) {
                    this.hitSoundManager.spawnDrop(this.getX());
                }
                if (this.bulletType == 5) {
                    this.hitSoundManager.activateChest(this.getX());
                }
                this.hp = 0;
                this.pause();
                this.registerEntityModifier(new ModifierWrapper(new RotateModifier(0.5f, this.getRotation(), this.getRotation() + 360.0f)));
                this.registerEntityModifier(new MoveModifier(1.0f, this.getX(), RandomUtil.randomFloat(this.getX() - 700.0f, this.getX() + 700.0f), this.getY(), -250.0f, this.deathListener));
                // Stopping both timers keeps AI ticks and state resets from acting on the falling
                // enemy.
                this.resetTimer.stop();
                this.aiTimer.stop();
                this.owner.playSound("SeHit");
            }
        }
    }

    public final void onDeath(final boolean hit) {
        this.hit = true;
    }

    public final void attackTarget() {
        // ranged enemies fire a bullet at the nearest unit, melee enemies hit every unit they touch
        if (this.shooter && !this.attacked) {
            final BattleUnit target = GameData.getInstance().findNearest(this.getX());
            if (target != null) {
                final LightTurret freeBullet;
                // Without a free pooled bullet the shot is skipped and state stays unchanged.
                if ((freeBullet = this.hitSoundManager.getFreeBullet()) != null) {
                    freeBullet.setTileIndex(this.bulletType);
                    this.state = 2;
                    this.resetTimer.stopped = false;
                    if (freeBullet != null && target != null) {
                        final float abs = Math.abs(target.getX() - this.getX());
                        // Ranged shots need the target within 400 px, except bullet type 5, which
                        // fires at any distance.
                        if (abs <= 400.0f || this.bulletType == 5) {
                            float distance = abs;
                            if (abs <= 50.0f) {
                                distance = 50.0f;
                            }
                            float duration;
                            // Flight time is distance / 150 with a 1 s floor: 300 px takes 2 s,
                            // while 100 px would take 0.67 s and is raised to 1 s.
                            if ((duration = distance / 150.0f) <= 1.0f) {
                                duration = 1.0f;
                            }
                            freeBullet.pause();
                            // Boss shots are drawn twice as large and hit for 1.1 to 1.5 times
                            // attackPower.
                            if (!this.boss) {
                                freeBullet.setScale(1.0f);
                                freeBullet.setPower(this.attackPower, 1.0f);
                            }
                            else {
                                freeBullet.setScale(2.0f);
                                freeBullet.setPower((int)(this.attackPower * RandomUtil.randomFloat(1.1f, 1.5f)), 1.0f);
                            }
                            // A bullet type 5 shot flies level at y 200 to the screen edge on the
                            // target's side, -50 or 1650.
                            if (this.bulletType == 5) {
                                freeBullet.setScale(2.1f);
                                if (this.getX() > target.getX()) {
                                    freeBullet.registerEntityModifier(new MoveModifier(duration, this.getX(), -50.0f, 200.0f, 200.0f, this.attackListener));
                                }
                                else {
                                    freeBullet.registerEntityModifier(new MoveModifier(duration, this.getX(), 1650.0f, 200.0f, 200.0f, this.attackListener));
                                }
                            }
                            else if (this.attackPower > 630) {
                                freeBullet.registerEntityModifier(new MoveModifier(duration / 3.0f, this.getX(), target.getX(), this.getY(), target.getY() + 20.0f, this.attackListener));
                            }
                            else {
                                freeBullet.registerEntityModifier(new MoveModifier(duration, this.getX(), target.getX(), this.getY(), target.getY() + 20.0f, this.attackListener));
                            }
                            this.attacked = true;
                        }
                    }
                }
            }
        }
        else if (!this.shooter) {
            this.state = 2;
            this.resetTimer.stopped = false;
            // Every unit whose body overlaps the enemy takes the full attackPower, so one swing
            // can hit several units.
            for (final BattleUnit battleUnit : (ArrayList<BattleUnit>) GameData.getInstance().getUnits()) {
                if (battleUnit.body.collidesWith(this)) {
                    battleUnit.takeDamage(this.attackPower);
                }
            }
        }
    }

    /**
     * Also refills hp to the new maximum, so calling it on a damaged enemy heals it.
     */
    public final void setMaxHp(final int maxHp) {
        this.maxHp = maxHp;
        this.hp = this.maxHp;
    }

    public final void setBoss(final boolean boss) {
        this.boss = boss;
    }

    /**
     * Ends the enemy as a kill does, setting hp to 0 and stopping both timers, but with no drop,
     * sound, fly-off or kill count.
     */
    public final void onReset() {
        this.hp = 0;
        this.pause();
        this.resetTimer.stop();
        this.aiTimer.stop();
    }

    /**
     * Called by EnemyResetTimer; lets EnemyAiTask move the enemy again.
     */
    public final void resetState() {
        this.state = 0;
    }

    public final void setAttackPower(final int attackPower) {
        this.attackPower = attackPower;
    }

    public final void setDefense(final int defense) {
        this.defense = defense;
    }

    /**
     * In TurretFireTask a type 0 shot is hidden when it meets a ground enemy, but carries on past
     * an air enemy.
     */
    public final boolean isAir() {
        return this.air;
    }
}

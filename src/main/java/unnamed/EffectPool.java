/*
 * Keeps fixed pools of hidden sprites for projectiles, damage numbers, hit effects and item drops,
 * and hands out a free one by returning the first member that is not visible. Each init method
 * creates its members hidden and attaches them to the scene before any getter or show method is
 * used. The matching release method pauses, detaches and forgets them. Visibility is the only
 * in-use marker, so whoever shows a member must hide it again to return it to the pool. One
 * instance is shared, created by the first getInstance call, and ResetTimer sets the two sound
 * flags back to true through package access.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class EffectPool {
	/**
	 * Set once by the first getInstance call and never cleared here.
	 */
	private static EffectPool instance = null;

	/**
	 * After initDrops this is also the last element of drops, so the free-drop search in spawnDrop
	 * can pick it.
	 */
	private Spawner chest;
	/**
	 * Each pool list holds sprites of a single class, and its getFree method casts the elements to
	 * that class.
	 */
	private ArrayList bowArrows = new ArrayList();
	private ArrayList fireBalls = new ArrayList();
	private ArrayList thunders = new ArrayList();
	private ArrayList windBlades = new ArrayList();
	private ArrayList swordWaves = new ArrayList();

	private ArrayList bullets = new ArrayList();
	private ArrayList bullet2s = new ArrayList();

	private ArrayList rocks = new ArrayList();

	/**
	 * One hit-effect pool for each level from 0 to 4, chosen by showDamage.
	 */
	private ArrayList atkEffects0 = new ArrayList();
	private ArrayList atkEffects1 = new ArrayList();
	private ArrayList atkEffects2 = new ArrayList();
	private ArrayList atkEffects3 = new ArrayList();
	private ArrayList atkEffects4 = new ArrayList();

	private ArrayList drops = new ArrayList();

	/**
	 * Package-private so that ResetTimer.onFire can set both flags back to true.
	 */
	boolean hitSoundEnabled = true;
	boolean dropSoundEnabled = true;
	IntervalTimer timer; 
	private GameScene game;

	/**
	 * Stops the random roll in spawnDrop from showing the chest a second time; activateChest does
	 * not check it.
	 */
	private boolean chestSpawned = false;

	private Easing listener;

	private EffectPool(GameScene game) {
		this.game = game;
		// Started once here and kept for the life of the shared pool.
		timer = new ResetTimer(this, 0.1f);
		timer.start();

		listener = new DisableListener(this);
	}

	/**
	 * The game argument is used only on the first call; later calls return the existing pool even
	 * when passed another scene.
	 */
	public static EffectPool getInstance(GameScene game) {
		if (instance == null) instance = new EffectPool(game);
		
		return instance;
	}

	/**
	 * Returns null until getInstance has run, so callers can check for a pool without creating
	 * one.
	 */
	public static EffectPool peekInstance() {
		return instance;
	}

	/**
	 * Scans in insertion order and returns the first hidden fire ball, or null when every one is
	 * showing; the pool never grows, so callers must handle null.
	 */
	public final BasicTurret getFreeFireBall() {
		Iterator it = fireBalls.iterator();
		BasicTurret fireBall;
		
		while(it.hasNext()) {
			fireBall = (BasicTurret)it.next();
			if (fireBall.isVisible() == false) return fireBall;
		}
		
		return null;
	}
	
	public final MissileTurret getFreeThunder() {
		Iterator it = thunders.iterator();
		MissileTurret thunder;
		
		while(it.hasNext()) {
			thunder = (MissileTurret)it.next();
			if (thunder.isVisible() == false) return thunder;
		}

		return null;
	}
	
	public final FreezeTurret getFreeWindBlade() {
		Iterator it = windBlades.iterator();
		FreezeTurret windBlade;
		
		while(it.hasNext()) {
			windBlade = (FreezeTurret)it.next();
			if (windBlade.isVisible() == false) return windBlade;
		}

		return null;
	}

	public final HeavyTurret getFreeBowArrow() {
		Iterator it = bowArrows.iterator();
		HeavyTurret bowArrow;
		
		while(it.hasNext()) {
			bowArrow = (HeavyTurret)it.next();
			if (bowArrow.isVisible() == false) return bowArrow;
		}

		return null;
	}

	/**
	 * Also returns null before initBullets has filled the pool or after releaseAll has emptied it.
	 */
	public final LightTurret getFreeBullet() {
		Iterator it = bullets.iterator();
		LightTurret bullet;
		
		while(it.hasNext()) {
			bullet = (LightTurret)it.next();
			if (bullet.isVisible() == false) return bullet;
		}

		return null;
	}

	public final SniperTurret getFreeBullet2() {
		Iterator it = bullet2s.iterator();
		SniperTurret bullet;
		
		while(it.hasNext()) {
			bullet = (SniperTurret)it.next();
			if (bullet.isVisible() == false) return bullet;
		}

		return null;
	}

	/**
	 * Turning the flag off clears the timer's stopped field, and ResetTimer.onFire later sets both
	 * sound flags to true and stopped to true again. Turning it on leaves the timer alone.
	 */
	public final void setHitSoundEnabled(boolean value) {
		hitSoundEnabled = value;

		if (hitSoundEnabled == false) timer.stopped = false;
	}

	public final boolean isHitSoundEnabled() {
		return hitSoundEnabled;
	}

	/**
	 * Shares the timer with the hit flag, so when the timer fires both flags return to true, not
	 * only this one.
	 */
	public final void setDropSoundEnabled(boolean value) {
		dropSoundEnabled = value;

		if (dropSoundEnabled == false) timer.stopped = false;
	}

	public final boolean isDropSoundEnabled() {
		return dropSoundEnabled;
	}

	/**
	 * Shows a damage number and a hit effect near (x, y), using one free member from each pool.
	 * The number lands between x-20 and x+25, and the effect between x-30 and x. The style branch
	 * checks player first, so player true with miss true uses the player style.
	 */
	public final void showDamage(float x, float y, int damage, boolean player, boolean miss, int level) {
		TextLabel rock = null;
		Sprite atkEffect = null;
		ArrayList atkEffects;

		Iterator it = rocks.iterator();
		
		while(it.hasNext()) {
			TextLabel freeRock = (TextLabel)it.next();
			if (freeRock.isVisible() == false) {
				rock = freeRock;
				break;
			}
		}

		// Levels outside 0 to 4 keep this default and use the level 0 effects.
		atkEffects = atkEffects0;
		
		switch(level){
			case 0:
				atkEffects = atkEffects0;
				break;
			case 1:
				atkEffects = atkEffects1;
				break;
			case 2:
				atkEffects = atkEffects2;
				break;
			case 3:
				atkEffects = atkEffects3;
				break;
			case 4:
				atkEffects = atkEffects4;
				break;
		}
		
		Iterator it1 = atkEffects.iterator();
		
		while(it1.hasNext()) {
			Sprite freeEffect = (Sprite)it1.next();
			if (freeEffect.isVisible() == false) {
				atkEffect = freeEffect;
				break;
			}
		}

		// Requiring both keeps number and effect paired. If either pool has no hidden member,
		// nothing is shown and any member that was found stays hidden and free.
		if (rock != null && atkEffect != null) {
			rock.setPosition(x + RandomUtil.randomBetween(-20, 25), y + RandomUtil.randomBetween(-20, 0));
			rock.setText(Integer.toString(damage));
			rock.setVisible(true);

			atkEffect.setPosition(x + RandomUtil.randomBetween(-30, 0), y + RandomUtil.randomBetween(-40, -10));
			atkEffect.setVisible(true);

			// Player hits are pale yellow, grow from 0.5 to 1.2 and move y by +15. Misses are
			// pinkish red, grow to 1.0 and move y by -20. Other hits are white, grow to 0.8 and
			// move y by +20. Each outer modifier is given listener as its callback.
			if (player == true) {
				rock.setColor(1, 1, 0.5f);
				atkEffect.registerEntityModifier(new ScaleModifier(0.2f, 0.5f, 1.2f, listener));
				rock.registerEntityModifier(new ParallelModifier(listener, new ScaleModifier(0.2f, 0.5f, 1.2f), new ScaleModifier(0.3f, 1.2f, 1.2f), new MoveYModifier(0.1f, rock.getY(), rock.getY() + 15)));
			} else if (miss == true) {
				atkEffect.registerEntityModifier(new ScaleModifier(0.2f, 0.5f, 1.2f, listener));
				rock.setColor(1, 0.5f, 0.5f);
				rock.registerEntityModifier(new ParallelModifier(listener, new ScaleModifier(0.2f, 0.5f, 1.0f), new ScaleModifier(0.3f, 1.0f, 1.0f), new MoveYModifier(0.1f, rock.getY(), rock.getY() - 20)));
			} else {
				atkEffect.registerEntityModifier(new ScaleModifier(0.2f, 0.5f, 1.2f, listener));
				rock.setColor(1, 1, 1);
				rock.registerEntityModifier(new ParallelModifier(listener, new ScaleModifier(0.2f, 0.5f, 0.8f), new ScaleModifier(0.3f, 0.8f, 0.8f), new MoveYModifier(0.1f, rock.getY(), rock.getY() + 20)));
			}
		}
	}

	/**
	 * Creates 15 hidden labels on anchorB. Calling it again adds 15 more and keeps the earlier
	 * ones.
	 */
	public final void initRocks(int count) {
		int i;

		for (i=0; i<15; i++) {
			TextLabel rock = new TextLabel(0.0f, 0.0f, game.getFont("Rock"), "0000000000");
			rock.setVisible(false);
			game.anchorB.attachChild(rock);
			rocks.add(rock);
		}
	}

	/**
	 * Each level pool gets 15 hidden sprites from its own texture. As with the labels, calling
	 * again before releaseAtkEffects adds more.
	 */
	public final void initAtkEffect0(int count) {
		int i;

		for (i=0; i<15; i++) {
		Sprite atkEffect = new Sprite(0.0f, 0.0f, game.getTexture("AtkEffect0"));
		atkEffect.setVisible(false);
		game.anchorB.attachChild(atkEffect);
		atkEffects0.add(atkEffect);
		}
	}
	
	public final void initAtkEffect1(int count) {
		int i;

		for (i=0; i<15; i++) {
		Sprite atkEffect = new Sprite(0.0f, 0.0f, game.getTexture("AtkEffect1"));
		atkEffect.setVisible(false);
		game.anchorB.attachChild(atkEffect);
		atkEffects1.add(atkEffect);
		}
	}
	
	public final void initAtkEffect2(int count) {
		int i;

		for (i=0; i<15; i++) {
		Sprite atkEffect = new Sprite(0.0f, 0.0f, game.getTexture("AtkEffect2"));
		atkEffect.setVisible(false);
		game.anchorB.attachChild(atkEffect);
		atkEffects2.add(atkEffect);
		}
	}
	
	public final void initAtkEffect3(int count) {
		int i;

		for (i=0; i<15; i++) {
		Sprite atkEffect = new Sprite(0.0f, 0.0f, game.getTexture("AtkEffect3"));
		atkEffect.setVisible(false);
		game.anchorB.attachChild(atkEffect);
		atkEffects3.add(atkEffect);
		}
	}
	
	public final void initAtkEffect4(int count) {
		int i;

		for (i=0; i<15; i++) {
		Sprite atkEffect = new Sprite(0.0f, 0.0f, game.getTexture("AtkEffect4"));
		atkEffect.setVisible(false);
		game.anchorB.attachChild(atkEffect);
		atkEffects4.add(atkEffect);
		}
	}
	
	/**
	 * Pauses and detaches every label, then empties the list, so showDamage finds no free label
	 * until initRocks runs again.
	 */
	public final void releaseRocks() {
		int i;
		TextLabel rock;

		for (i=0; i<rocks.size(); i++) {
			rock = ((TextLabel)rocks.get(i));
			rock.pause();
			rock.detachSelf();
		}

		rocks.clear();
	}

	/**
	 * Applies the same pause, detach and clear steps to all five level pools in order from 0 to 4.
	 */
	public final void releaseAtkEffects() {
		int i;
		Sprite atkEffect;

		for (i=0; i<atkEffects0.size(); i++) {
			atkEffect = ((Sprite)atkEffects0.get(i));
			atkEffect.pause();
			atkEffect.detachSelf();
		}
		atkEffects0.clear();
		
		for (i=0; i<atkEffects1.size(); i++) {
			atkEffect = ((Sprite)atkEffects1.get(i));
			atkEffect.pause();
			atkEffect.detachSelf();
		}
		atkEffects1.clear();
		
		for (i=0; i<atkEffects2.size(); i++) {
			atkEffect = ((Sprite)atkEffects2.get(i));
			atkEffect.pause();
			atkEffect.detachSelf();
		}
		atkEffects2.clear();
		
		for (i=0; i<atkEffects3.size(); i++) {
			atkEffect = ((Sprite)atkEffects3.get(i));
			atkEffect.pause();
			atkEffect.detachSelf();
		}
		atkEffects3.clear();
		
		for (i=0; i<atkEffects4.size(); i++) {
			atkEffect = ((Sprite)atkEffects4.get(i));
			atkEffect.pause();
			atkEffect.detachSelf();
		}
		atkEffects4.clear();
	}

	/**
	 * Empties the list first, then builds 15 hidden drops and the chest for the given level, with
	 * the chest appended last.
	 */
	public final void initDrops(int count, int level) {
		int i;

		drops.clear();

		for (i=0; i<15; i++) {
			Spawner drop = new Spawner(0.0f, 0.0f, game.getTexture("Drop"), level);
			drop.setVisible(false);
			game.attachEntity(drop);
			drops.add(drop);
		}

		chest = new Spawner(0.0f, 0.0f, game.getTexture("Chest"), level);
		// The chest is marked done, so spawnDrop places it at y 230 rather than 240 when the
		// free-drop search picks it.
		chest.setDone(true);
		chest.setVisible(false);
		game.attachEntity(chest);
		drops.add(chest);
	}
	
	/**
	 * Shows one drop at x. It needs initDrops to have run, so that chest is set and drops is not
	 * empty. If the chest roll fails or the chest has already spawned, the first hidden member of
	 * drops is shown, and that may be the chest itself.
	 */
	public final void spawnDrop(float x) {
		int i;
		Spawner drop;
		boolean success = false;

		// Roughly one roll in a hundred shows the chest, at most once.
		if (RandomUtil.randomBetween(0, 100) == 37 && chestSpawned == false) {
			chestSpawned = true;
			chest.setVisible(true);
			chest.setPosition(x, 230);
			return;
		} 

		for (i=0; i<drops.size(); i++) {
			drop = ((Spawner)drops.get(i));
			if (drop.isVisible() == false) {
				success = true;
				// Done members sit at y 230, others at y 240.
				if (drop.getDone() == true)
					drop.setPosition(x, 230);
				else
					drop.setPosition(x, 240);
				drop.setVisible(true);
				break;
			}
		}

		// When every member is showing, a random one is moved to x instead, and its visibility is
		// left as it was.
		if (success == false) {
			drop = (Spawner)drops.get(RandomUtil.randomBetween(0, drops.size() - 1));
			if (drop.getDone() == true)
				drop.setPosition(x, 230);
			else
				drop.setPosition(x, 240);
		}
	}

	/**
	 * Stops each drop's behaviour before pausing and detaching it. The chest goes too, since it
	 * sits in the same list.
	 */
	public final void releaseDrops() {
		int i;
		Spawner drop;

		for (i=0; i<drops.size(); i++) {
			drop = ((Spawner)drops.get(i));
			drop.stopBehavior();
			drop.pause();
			drop.detachSelf();
		}

		drops.clear();
	}

	/**
	 * Shows the chest at x even if it has already spawned, and blocks the random roll from then
	 * on.
	 */
	public final void activateChest(float x) {
		chestSpawned = true;
		chest.setVisible(true);
		chest.setPosition(x, 230);
	}

	/**
	 * Clearing chest means initDrops must create a new one before spawnDrop or activateChest is
	 * called. Resetting chestSpawned lets the roll show that new chest.
	 */
	public final void resetChest(boolean type) {
		chest = null;
		chestSpawned = false;
	}

	/**
	 * Each bullet gets its own deepCopy of the tiled region and is created inactive and hidden, at
	 * z-index 300 on anchorB.
	 */
	public final void initBullets(int count) {
		int i;

		for (i=0; i<15; i++) {
			LightTurret bullet = new LightTurret(0.0f, 0.0f, game.getTiledTexture("Bullet").deepCopy());
			bullet.setActive(false);
			bullets.add(bullet);
			bullet.setVisible(false);
			bullet.setZIndex(300);
			game.anchorB.attachChild(bullet);
		}
	}

	public final void initBullet2s(int count) {
		int i;
		int choice;

		for (i=0; i<15; i++) {
			SniperTurret bullet = new SniperTurret(0.0f, 0.0f, game.getTiledTexture("Bullet2").deepCopy());
			// Each bullet loops one of four frame pairs (0-1, 2-3, 4-5 or 6-7) at 100 ms per
			// frame, picked at random, so bullets built from one texture look varied.
			choice = RandomUtil.randomBetween(0, 3);
			switch(choice){
			case 0:{
				bullet.animate(new long[]{ (long)100, (long)100 }, 0, 1, true);
				break;
			}
			case 1:{
				bullet.animate(new long[]{ (long)100, (long)100 }, 2, 3, true);
				break;
			}
			case 2:{
				bullet.animate(new long[]{ (long)100, (long)100 }, 4, 5, true);
				break;
			}
			case 3:{
				bullet.animate(new long[]{ (long)100, (long)100 }, 6, 7, true);
				break;
			}
			}

			bullet.setActive(false);
			bullet2s.add(bullet);
			bullet.setVisible(false);
			bullet.setZIndex(300);
			game.anchorB.attachChild(bullet);
		}
	}

	public final void initThunders(int count) {
		int i;

		for (i=0; i<count; i++) {
			MissileTurret thunder = new MissileTurret(0.0f, 0.0f, game.getTiledTexture("Thunder"));
			thunders.add(thunder);
			// Scaling from the top-left corner doubles the height downward, while the position
			// still marks the top-left.
			thunder.setScaleCenter(0, 0);
			thunder.setScale(1, 2);
			thunder.setVisible(false);
			thunder.setZIndex(300);
			game.anchorB.attachChild(thunder);
		}
	}

	public final void initWindBlades(int count) {
		int i;

		for (i=0; i<count; i++) {
			FreezeTurret windBlade = new FreezeTurret(0.0f, 0.0f, game.getTiledTexture("WindBlade"));
			// Stretched to twice its width, with the height unchanged.
			windBlade.setScale(2f, 1f);
			windBlades.add(windBlade);
			windBlade.setVisible(false);
			windBlade.setZIndex(300);
			game.anchorB.attachChild(windBlade);
		}
	}

	/**
	 * Sword waves are attached to the unit, not the projectile layer; releaseAll detaches them
	 * from it like the rest.
	 */
	public final void initSwordWaves(int count, BattleUnit unit) {
		int i;

		// The loop runs only for i equal to 0, so it creates a single wave scaled three times.
		for (i=0; i<=0; i++) {
			CannonTurret swordWave = new CannonTurret(0.0f, 0.0f, game.getTiledTexture("SwordWave"));
			swordWave.setScale(3);
			swordWaves.add(swordWave);
			swordWave.setVisible(false);
			unit.addEffect(swordWave);
		}
	}

	public final void initBowArrows(int count) {
		int i;

		for (i=0; i<count; i++) {
			// Starts at y 1000 rather than 0, unlike the other projectiles.
			HeavyTurret bowArrow = new HeavyTurret(0.0f, 1000.0f, game.getTiledTexture("BowArrow"));
			bowArrows.add(bowArrow);
			bowArrow.setVisible(false);
			bowArrow.setZIndex(300);
			game.anchorB.attachChild(bowArrow);
		}
	}

	public final void initFireBalls(int count) {
		int i;

		for (i=0; i<count; i++) {
			BasicTurret fireBall = new BasicTurret(0.0f, 0.0f, game.getTiledTexture("FireBall"));
			fireBalls.add(fireBall);
			fireBall.setVisible(false);
			fireBall.setZIndex(300);
			game.anchorB.attachChild(fireBall);
		}
	}

	/**
	 * Stops, pauses and detaches every projectile, sword waves included, and empties the seven
	 * projectile lists. Labels, hit effects and drops are released by their own methods.
	 */
	public final void releaseAll() {
		int i;

		HeavyTurret bowArrow;
		for (i=0; i<bowArrows.size(); i++) {
			bowArrow = ((HeavyTurret)bowArrows.get(i));
			bowArrow.stopFiring();
			bowArrow.pause();
			bowArrow.detachSelf();
		}
		bowArrows.clear();

		BasicTurret fireBall;
		for (i=0; i<fireBalls.size(); i++) {
			fireBall = ((BasicTurret)fireBalls.get(i));
			fireBall.stopFiring();
			fireBall.pause();
			fireBall.detachSelf();
		}
		fireBalls.clear();

		MissileTurret thunder;
		for (i=0; i<thunders.size(); i++) {
			thunder = ((MissileTurret)thunders.get(i));
			thunder.stopFiring();
			thunder.pause();
			thunder.detachSelf();
		}
		thunders.clear();

		FreezeTurret windBlade;
		for (i=0; i<windBlades.size(); i++) {
			windBlade = ((FreezeTurret)windBlades.get(i));
			windBlade.stopFiring();
			windBlade.pause();
			windBlade.detachSelf();
		}
		windBlades.clear();

		CannonTurret swordWave;
		for (i=0; i<swordWaves.size(); i++) {
			swordWave = ((CannonTurret)swordWaves.get(i));
			swordWave.stopFiring();
			swordWave.pause();
			swordWave.detachSelf();
		}
		swordWaves.clear();

		LightTurret bullet;
		for (i=0; i<bullets.size(); i++) {
			bullet = ((LightTurret)bullets.get(i));
			bullet.stopFiring();
			bullet.pause();
			bullet.detachSelf();
		}
		bullets.clear();

		SniperTurret bullet2;
		for (i=0; i<bullet2s.size(); i++) {
			bullet2 = ((SniperTurret)bullet2s.get(i));
			bullet2.stopFiring();
			bullet2.pause();
			bullet2.detachSelf();
		}
		bullet2s.clear();
	}

	public final GameScene getGame() {
		return game;
	}
}

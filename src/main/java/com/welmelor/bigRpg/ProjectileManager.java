/*
 * Pools the game's reusable visuals (projectiles, damage numbers, hit effects and item drops) so
 * they are built once and recycled instead of created for every shot. One instance is made by init
 * and read through getInstance, which returns null until init has run. The create methods build
 * hidden objects and attach them to the scene or to one of its child entities. The matching get
 * methods hand out the first hidden object, with visibility acting as the in-use flag, and return
 * null when every pooled object is showing. The clear methods stop, detach and forget a whole
 * pool.
 */
package com.welmelor.bigRpg;

import com.welmelor.bigRpg.projectile.Arrow;
import com.welmelor.bigRpg.projectile.Bullet;
import com.welmelor.bigRpg.projectile.Bullet2;
import com.welmelor.bigRpg.projectile.Fire;
import com.welmelor.bigRpg.projectile.SwordWave;
import com.welmelor.bigRpg.projectile.Thunder;
import com.welmelor.bigRpg.projectile.Wind;
import com.welmelor.bigRpg.scene.GameScene;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BulletListenerBase;
import unnamed.EditableText;
import unnamed.Entity;
import unnamed.EffectListener;
import unnamed.MoveYModifier;
import unnamed.RandomUtil;
import unnamed.ScaleModifier;
import unnamed.SequenceModifier;
import unnamed.SoundTimer;
import unnamed.Sprite;
import unnamed.UpdateTimer;

public class ProjectileManager {

	/* ========================================================================== */
	/* VARIABLE */
	/* ========================================================================== */

	public static ProjectileManager instance = null;	

	/**
	 * Chest drop built by createDrop; it also sits last in mDropList, and setIsGetChest sets this
	 * reference back to null.
	 */
	Drop mChest;

	/**
	 * Each pool holds objects of one type only, which are cast back on read; visibility marks
	 * which entries are in use.
	 */
	ArrayList mArrowList = new ArrayList();		
	ArrayList mFireList = new ArrayList();		
	ArrayList mThunderList = new ArrayList();
	ArrayList mWindList = new ArrayList();
	ArrayList mSwordWaveList = new ArrayList();
	ArrayList mBulletList = new ArrayList();
	ArrayList mBullet2List = new ArrayList();

	ArrayList mDamageTextList = new ArrayList();
	/**
	 * Hit effect pools, one per texture AtkEffect0 to AtkEffect4, picked by the level argument of
	 * showDamageText through getEffect.
	 */
	ArrayList mEffectList0 = new ArrayList();
	ArrayList mEffectList1 = new ArrayList();
	ArrayList mEffectList2 = new ArrayList();
	ArrayList mEffectList3 = new ArrayList();
	ArrayList mEffectList4 = new ArrayList();
	ArrayList mDropList = new ArrayList();

	/**
	 * Public flags; turning either one off through its setter also disables mSoundTimer.
	 */
	public boolean mIsCanPlayHitSound = true;
	public boolean mIsCanPlayDropSound = true;
	/**
	 * Set when the chest has been revealed or collected, which keeps showDrop from taking the
	 * chest path again.
	 */
	boolean mIsGetChest = false;
	GameScene mScene;
	public UpdateTimer mSoundTimer;
	/**
	 * Shared listener handed to every modifier registered in showDamageText.
	 */
	BulletListenerBase mEffectListener;

	/* ========================================================================== */
	/* FUNCTION */
	/* ========================================================================== */

	private ProjectileManager(GameScene pScene) {
		mScene = pScene;
		// The timer receives this manager and 0.1f and runs from construction on.
		mSoundTimer = new SoundTimer(this, 0.1f);
		mSoundTimer.start();
		mEffectListener = new EffectListener(this); 
	}

	public static ProjectileManager getInstance(){
		return instance;
	}

	public static ProjectileManager init(GameScene pScene){
		// Later calls return the first instance and ignore their scene argument, so the pools stay
		// bound to the first scene given.
		if(instance == null)
			instance = new ProjectileManager(pScene);
		return instance;
	}

	public void clearDamageTextList(){	
		// Each text drops its running modifiers before it is detached, so no animation keeps
		// acting on a removed entity.
		for(int i = 0; i < mDamageTextList.size(); i++){
			((EditableText)mDamageTextList.get(i)).clearEntityModifiers();
			mScene.getSceneEntity2().detachChild((Entity)mDamageTextList.get(i));
		}
		mDamageTextList.clear();
	}

	public void clearDropList(){	
		// Drops own a timer, which is stopped before detaching; regular drops and the chest are
		// attached to the scene itself, not to a child entity.
		for(int i = 0; i < mDropList.size(); i++){
			((Drop)mDropList.get(i)).stopTimer();
			((Drop)mDropList.get(i)).clearEntityModifiers();
			mScene.detachChild((Entity)mDropList.get(i));
		}
		mDropList.clear();
	}

	public void clearEffectList(){	
		// Effects live on getSceneEntity2 like the damage texts; each of the five pools is emptied
		// the same way.
		for(int i = 0; i < mEffectList0.size(); i++){
			((Sprite)mEffectList0.get(i)).clearEntityModifiers();
			mScene.getSceneEntity2().detachChild((Entity)mEffectList0.get(i));
		}
		mEffectList0.clear();
		for(int i = 0; i < mEffectList1.size(); i++){
			((Sprite)mEffectList1.get(i)).clearEntityModifiers();
			mScene.getSceneEntity2().detachChild((Entity)mEffectList1.get(i));
		}
		mEffectList1.clear();
		for(int i = 0; i < mEffectList2.size(); i++){
			((Sprite)mEffectList2.get(i)).clearEntityModifiers();
			mScene.getSceneEntity2().detachChild((Entity)mEffectList2.get(i));
		}
		mEffectList2.clear();
		for(int i = 0; i < mEffectList3.size(); i++){
			((Sprite)mEffectList3.get(i)).clearEntityModifiers();
			mScene.getSceneEntity2().detachChild((Entity)mEffectList3.get(i));
		}
		mEffectList3.clear();
		for(int i = 0; i < mEffectList4.size(); i++){
			((Sprite)mEffectList4.get(i)).clearEntityModifiers();
			mScene.getSceneEntity2().detachChild((Entity)mEffectList4.get(i));
		}
		mEffectList4.clear();
	}


	public void clearProjectileList(){
		// Each projectile's timer is stopped and its modifiers cleared before it is detached;
		// after this every projectile get method returns null until the pools are refilled.
		for(int i = 0; i < mArrowList.size(); i++){
			((Arrow)mArrowList.get(i)).stopTimer();
			((Arrow)mArrowList.get(i)).clearEntityModifiers();
			mScene.getSceneEntity1().detachChild((Entity)mArrowList.get(i));
		}
		mArrowList.clear();
		for(int i = 0; i < mFireList.size(); i++){
			((Fire)mFireList.get(i)).stopTimer();
			((Fire)mFireList.get(i)).clearEntityModifiers();
			mScene.getSceneEntity1().detachChild((Entity)mFireList.get(i));
		}
		mFireList.clear();
		for(int i = 0; i < mThunderList.size(); i++){
			((Thunder)mThunderList.get(i)).stopTimer();
			((Thunder)mThunderList.get(i)).clearEntityModifiers();
			mScene.getSceneEntity1().detachChild((Entity)mThunderList.get(i));
		}
		mThunderList.clear();
		for(int i = 0; i < mWindList.size(); i++){
			((Wind)mWindList.get(i)).stopTimer();
			((Wind)mWindList.get(i)).clearEntityModifiers();
			mScene.getSceneEntity1().detachChild((Entity)mWindList.get(i));
		}
		mWindList.clear();
		for(int i = 0; i < mSwordWaveList.size(); i++){
			((SwordWave)mSwordWaveList.get(i)).stopTimer();
			((SwordWave)mSwordWaveList.get(i)).clearEntityModifiers();
			// Sword waves are detached from the scene itself, since createSwordWave hands them to
			// the hero instead of attaching them to getSceneEntity1.
			mScene.detachChild((Entity)mSwordWaveList.get(i));
		}
		mSwordWaveList.clear();
		for(int i = 0; i < mBulletList.size(); i++){
			((Bullet)mBulletList.get(i)).stopTimer();
			((Bullet)mBulletList.get(i)).clearEntityModifiers();
			mScene.getSceneEntity1().detachChild((Entity)mBulletList.get(i));
		}
		mBulletList.clear();
		for(int i = 0; i < mBullet2List.size(); i++){
			((Bullet2)mBullet2List.get(i)).stopTimer();
			((Bullet2)mBullet2List.get(i)).clearEntityModifiers();
			mScene.getSceneEntity1().detachChild((Entity)mBullet2List.get(i));
		}
		mBullet2List.clear();
	}

	public void createBowArrow(int pCount){	
		// Adds pCount hidden arrows; calling again grows the pool rather than replacing it, and
		// the same holds for every create method except createDrop.
		for(int i = 0; i < pCount ; i ++){			
			// Arrows start at y 1000 while other pooled objects start at the origin; either way
			// they stay hidden until a caller positions and shows them.
			Arrow arrow = new Arrow(0 , 1000, mScene.getTiledTexture("BowArrow"));					
			mArrowList.add(arrow);
			arrow.setVisible(false);	
			arrow.setZIndex(300);
			mScene.getSceneEntity1().attachChild(arrow);
		}	
	}

	public void createBullet(int pCount){	
		for(int i = 0; i < pCount ; i ++){			
			Bullet bullet = new Bullet(mScene, 0, 0, mScene.getTiledTexture("Bullet").getTextureRegion());					
			// Pooled bullets are marked as not owned by the player.
			bullet.setIsPlayerOwner(false);
			mBulletList.add(bullet);
			bullet.setVisible(false);	
			bullet.setZIndex(300);
			mScene.getSceneEntity1().attachChild(bullet);
		}	
	}	

	public void createBullet2(int pCount){	
		for(int i = 0; i < pCount ; i ++){			
			Bullet2 bullet = new Bullet2(mScene, 0, 0, mScene.getTiledTexture("Bullet2").getTextureRegion());					
			// Each bullet gets a looping two-frame animation at 100 ms per frame from one of four
			// tile pairs, picked at random; for example, case 2 cycles tiles 4 and 5.
			switch(RandomUtil.randomInt(0, 3)){
			case 0:
				bullet.animate(new long[]{100, 100}, 0, 1, true);break;
			case 1:
				bullet.animate(new long[]{100, 100}, 2, 3, true);break;
			case 2:
				bullet.animate(new long[]{100, 100}, 4, 5, true);break;
			case 3:
				bullet.animate(new long[]{100, 100}, 6, 7, true);break;
			}
			bullet.setIsPlayerOwner(false);
			mBullet2List.add(bullet);
			bullet.setVisible(false);	
			bullet.setZIndex(300);
			mScene.getSceneEntity1().attachChild(bullet);
		}	
	}

	public void createDamageText(int pCount){
		for(int i = 0; i < pCount ; i ++){		
			// Starts with a ten-digit placeholder; showDamageText later replaces it with the
			// damage value.
			EditableText damage = new EditableText(0, 0, mScene.getFont("Rock"), "0000000000");
			damage.setVisible(false);
			mScene.getSceneEntity2().attachChild(damage);
			mDamageTextList.add(damage);
		}		
	}

	public void createDrop(int pCount, int pLevel){
		// Only the list is emptied here, so afterwards it holds exactly pCount drops plus the
		// chest at the end, all hidden and at the given level.
		mDropList.clear();
		for(int i = 0; i < pCount ; i ++){			
			Drop drop = new Drop(0, 0,  mScene.getTexture("Drop"),  pLevel);	
			drop.setVisible(false);			
			mScene.attachChild(drop);
			mDropList.add(drop);
		}
		// A fresh chest is built on each call, so mChest is non-null again even after
		// setIsGetChest cleared it; whether showDrop may reveal it still depends on mIsGetChest.
		mChest = new Drop(0, 0,  mScene.getTexture("Chest"),  pLevel);
		mChest.setIsChest(true);
		mChest.setVisible(false);	
		mScene.attachChild(mChest);
		mDropList.add(mChest);
	}

	public void createEffect0(int pCount){
		for(int i = 0; i < pCount ; i ++){		
			// Every effect pool is filled the same way: hidden and attached to getSceneEntity2.
			Sprite effect = new Sprite(0, 0, mScene.getTexture("AtkEffect0"));
			effect.setVisible(false);
			mScene.getSceneEntity2().attachChild(effect);
			mEffectList0.add(effect);
		}		
	}
	public void createEffect1(int pCount){
		for(int i = 0; i < pCount ; i ++){		
			Sprite effect = new Sprite(0, 0, mScene.getTexture("AtkEffect1"));
			effect.setVisible(false);
			mScene.getSceneEntity2().attachChild(effect);
			mEffectList1.add(effect);
		}		
	}
	public void createEffect2(int pCount){
		for(int i = 0; i < pCount ; i ++){		
			Sprite effect = new Sprite(0, 0, mScene.getTexture("AtkEffect2"));
			effect.setVisible(false);
			mScene.getSceneEntity2().attachChild(effect);
			mEffectList2.add(effect);
		}		
	}
	public void createEffect3(int pCount){
		for(int i = 0; i < pCount ; i ++){		
			Sprite effect = new Sprite(0, 0, mScene.getTexture("AtkEffect3"));
			effect.setVisible(false);
			mScene.getSceneEntity2().attachChild(effect);
			mEffectList3.add(effect);
		}		
	}
	public void createEffect4(int pCount){
		for(int i = 0; i < pCount ; i ++){		
			Sprite effect = new Sprite(0, 0, mScene.getTexture("AtkEffect4"));
			effect.setVisible(false);
			mScene.getSceneEntity2().attachChild(effect);
			mEffectList4.add(effect);
		}		
	}

	public void createFireBall(int pCount){
		for(int i = 0; i < pCount ; i ++){			
			Fire fire = new Fire(0, 0, mScene.getTiledTexture("FireBall"));					
			mFireList.add(fire);
			fire.setVisible(false);	
			fire.setZIndex(300);
			mScene.getSceneEntity1().attachChild(fire);
		}						
	}

	/**
	 * Sword waves are scaled three times and registered with the given hero instead of being
	 * attached to a scene entity here.
	 */
	public void createSwordWave(int pCount, Hero pUser){
		for(int i = 0; i < pCount ; i ++){					
			SwordWave wave = new SwordWave(0, 0, mScene.getTiledTexture("SwordWave"));					
			wave.setScale(3);
			mSwordWaveList.add(wave);
			wave.setVisible(false);
			pUser.addSwordWave(wave);
		}		
	}

	public void createThunder(int pCount){
		for(int i = 0; i < pCount ; i ++){			
			Thunder thunder = new Thunder(0, 0, mScene.getTiledTexture("Thunder"));					
			mThunderList.add(thunder);
			// Scaling from the top-left corner with (1, 2) doubles the height while keeping that
			// corner in place, and leaves the width unchanged.
			thunder.setScaleCenter(0, 0);
			thunder.setScale(1, 2);			
			thunder.setVisible(false);	
			thunder.setZIndex(300);
			mScene.getSceneEntity1().attachChild(thunder);
		}
	}

	public void createWindBlade(int pCount){
		for(int i = 0; i < pCount ; i ++){			
			Wind wind = new Wind(0, 0, mScene.getTiledTexture("WindBlade"));					
			// Wind blades are stretched to twice their width only.
			wind.setScale(2, 1);		
			mWindList.add(wind);
			wind.setVisible(false);	
			wind.setZIndex(300);
			mScene.getSceneEntity1().attachChild(wind);
		}			
	}

	/**
	 * Linear scan for the first hidden arrow; it returns null when all are visible, so callers
	 * must check before use. The same pattern serves every get method in this class.
	 */
	public Arrow getBowArrow(){
		Arrow arrow = null;
		Iterator<Arrow> arrowIterator = mArrowList.iterator();
		while(arrowIterator.hasNext()){
			arrow = (Arrow)arrowIterator.next();
			if(!arrow.isVisible())
				return arrow;
		}
		return null;
	}

	/**
	 * Returns the pool list itself, so changes made by a caller affect the pool.
	 */
	public ArrayList getBowArrowList(){
		return mArrowList;
	}

	public Bullet getBullet(){
		Bullet bullet = null;
		Iterator<Bullet> bulletIterator = mBulletList.iterator();
		while(bulletIterator.hasNext()){
			bullet = (Bullet)bulletIterator.next();
			if(!bullet.isVisible())
				return bullet;
		}
		return null;
	}

	public Bullet2 getBullet2(){
		Bullet2 bullet = null;
		Iterator<Bullet2> bullet2Iterator = mBullet2List.iterator();
		while(bullet2Iterator.hasNext()){
			bullet = (Bullet2)bullet2Iterator.next();
			if(!bullet.isVisible())
				return bullet;
		}
		return null;
	}

	public ArrayList getBullet2List() {
		return mBullet2List;
	}

	public ArrayList getBulletList(){
		return mBulletList;
	}	

	public EditableText getDamageText(){
		EditableText damageText = null;
		Iterator<EditableText> damageTextIterator = mDamageTextList.iterator();
		while(damageTextIterator.hasNext()){
			damageText = (EditableText)damageTextIterator.next();
			if(!damageText.isVisible())
				return damageText;
		}
		return null;
	}

	public Sprite getEffect(int pType){
		Sprite effect = null;		
		// Starts at pool 0, so a type outside 0 to 4 falls back to AtkEffect0 instead of leaving
		// the list unset.
		ArrayList pList = mEffectList0;
		switch(pType){
		case 0:pList = mEffectList0;break;
		case 1:pList = mEffectList1;break;
		case 2:pList = mEffectList2;break;
		case 3:pList = mEffectList3;break;
		case 4:pList = mEffectList4;break;
		}
		Iterator<Sprite> effectIterator = pList.iterator();
		while(effectIterator.hasNext()){
			effect = (Sprite)effectIterator.next();
			if(!effect.isVisible())
				return effect;
		}
		return null;
	}

	public Fire getFireBall(){
		Fire fire = null;
		Iterator<Fire> fireIterator = mFireList.iterator();
		while(fireIterator.hasNext()){
			fire = (Fire)fireIterator.next();
			if(!fire.isVisible())
				return fire;
		}
		return null;
	}

	public ArrayList getFireBallList(){
		return mFireList;
	}

	public boolean getIsCanPlayDropSound(){
		return mIsCanPlayDropSound;
	}

	public boolean getIsCanPlayHitSound(){
		return mIsCanPlayHitSound;
	}

	public GameScene getScene(){
		return mScene;
	}

	public SwordWave getSwordWave() {	
		SwordWave sWave = null;
		Iterator<SwordWave> waveIterator = mSwordWaveList.iterator();
		while(waveIterator.hasNext()){
			sWave = (SwordWave)waveIterator.next();
			if(!sWave.isVisible())
				return sWave;
		}
		return null;
	}

	public ArrayList getSwordWaveList() {
		return mSwordWaveList;
	}

	public Thunder getThunder(){
		Thunder thunder = null;
		Iterator<Thunder> thunderIterator = mThunderList.iterator();
		while(thunderIterator.hasNext()){
			thunder = (Thunder)thunderIterator.next();
			if(!thunder.isVisible())
				return thunder;
		}
		return null;		
	}

	public ArrayList getThunderList(){
		return mThunderList;
	}

	public Wind getWindBlade(){
		Wind wind = null;
		Iterator<Wind> windIterator = mWindList.iterator();
		while(windIterator.hasNext()){
			wind = (Wind)windIterator.next();
			if(!wind.isVisible())
				return wind;
		}
		return null;		
	}

	public ArrayList getWindBladeList(){
		return mWindList;
	}	

	public void setIsCanPlayDropSound(boolean pBool){
		// Turning the flag off disables the timer, but turning it on again leaves the timer's
		// enabled state untouched here.
		mIsCanPlayDropSound = pBool;
		if(!mIsCanPlayDropSound)
			mSoundTimer.enabled = false;
	}

	public void setIsCanPlayHitSound(boolean pBool){
		mIsCanPlayHitSound = pBool;
		if(!mIsCanPlayHitSound)
			mSoundTimer.enabled = false;
	}

	public void setIsGetChest(boolean pBool){
		// The chest reference is dropped whatever the argument, so showDrop cannot take the chest
		// path until createDrop builds a new one.
		mChest = null;
		mIsGetChest = pBool;
	}

	public void showDamageText(float pX, float pY, int pValue, boolean pIsCrit, boolean pIsStrike, int pLevel){
		// Needs both a free text and a free effect from pool pLevel; if either pool is exhausted,
		// nothing is shown and neither object is taken.
		EditableText damageText = getDamageText();
		Sprite effect = getEffect(pLevel);
		if(damageText == null || effect == null)
			return;	
		// Random offsets drawn between the given bounds spread repeated hits apart: the text by
		// -20 to 25 in x and -20 to 0 in y, and the effect below by -30 to 0 in x and -40 to -10
		// in y.
		damageText.setPosition(pX + RandomUtil.randomInt(-20, 25),  pY + RandomUtil.randomInt(-20, 0));
		damageText.setText(Integer.toString(pValue));
		damageText.setVisible(true);
		effect.setPosition(pX + RandomUtil.randomInt(-30, 0),  pY + RandomUtil.randomInt(-40, -10));
		effect.setVisible(true);
		// Critical hits are checked first, so a hit flagged both critical and strike gets the
		// critical style.
		if(pIsCrit){
			// Crit text is tinted with blue at half. It scales from 0.5 to 1.2 in 0.2 s, holds at
			// 1.2 for 0.3 s, then shifts y by +15 over 0.1 s, 0.6 s in all.
			damageText.setColor(1, 1, 0.5f);
			effect.registerEntityModifier(new ScaleModifier(0.2f, 0.5f, 1.2f, mEffectListener));
			damageText.registerEntityModifier(new SequenceModifier(mEffectListener, 
					new ScaleModifier(0.2f, 0.5f, 1.2f),
					new ScaleModifier(0.3f, 1.2f, 1.2f),
					new MoveYModifier(0.1f, damageText.getY(), damageText.getY()+15)));
			return;
		}
		// The effect grows from 0.5 to 1.2 over 0.2 s on every path.
		effect.registerEntityModifier(new ScaleModifier(0.2f, 0.5f, 1.2f, mEffectListener));
		if(pIsStrike){			
			// Strike text is tinted with green and blue at half, grows to full size, then shifts y
			// by -20, the opposite direction to the other two styles.
			damageText.setColor(1, 0.5f, 0.5f);
			damageText.registerEntityModifier(new SequenceModifier(mEffectListener, 
					new ScaleModifier(0.2f, 0.5f, 1),
					new ScaleModifier(0.3f, 1, 1),
					new MoveYModifier(0.1f, damageText.getY(), damageText.getY()-20)));
			return;
		}
		// Plain hits use white text at 0.8 scale and shift y by +20; the colour is set on every
		// path because pooled texts keep the tint of their last use.
		damageText.setColor(1, 1, 1);
		damageText.registerEntityModifier(new SequenceModifier(mEffectListener, 
				new ScaleModifier(0.2f, 0.5f, 0.8f),
				new ScaleModifier(0.3f, 0.8f, 0.8f),
				new MoveYModifier(0.1f, damageText.getY(), damageText.getY()+20)));
	}

	public void showDrop(float pX){		
		// The chest path is taken only when the roll equals 37, no chest has been revealed or
		// collected, and a chest exists; any other outcome shows a regular drop.
		if(RandomUtil.randomInt(0, 100) != 37 || mIsGetChest || mChest == null){
			// Shows the first hidden entry at height 240; mChest is also in this list, so the scan
			// reaches it once every earlier entry is visible.
			for(int i = 0; i < mDropList.size(); i ++){
				Drop drop = (Drop)mDropList.get(i);
				if(!drop.isVisible()){
					drop.setPosition(pX, 240);
					drop.setVisible(true);
					return;
				}
			}
			((Drop)mDropList.get(RandomUtil.randomInt(0, mDropList.size()-1))).setPosition(pX, 240);
		}else{
			// Marking the chest as got here keeps later rolls of 37 from moving it; it sits 10
			// lower in y than regular drops (230 versus 240).
			mIsGetChest = true;
			mChest.setVisible(true);
			mChest.setPosition(pX, 230);			
		}
	}


}

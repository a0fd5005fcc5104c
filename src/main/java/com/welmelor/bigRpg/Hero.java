/*
 * Builds a player- or AI-controlled fighter out of hand, body and eye sprites, and drives its
 * stats, equipment, movement, attacks, damage and death. The constructor builds the sprites,
 * animation modifiers, listeners and three timers, which start at once. Callers then run init (or
 * initOnGame inside a stage, initOnHire for a hired hero) before play. Combat state is carried in
 * flags such as mIsAtk, mIsJump, mIsBeHit and mIsDie: the move, attack and AI methods read them,
 * and init resets them. Level, HP, attack, defence and experience live in ExpCounter objects, and
 * equipped items add their values on top of these base stats.
 */
package com.welmelor.bigRpg;

import com.welmelor.bigRpg.item.Acc;
import com.welmelor.bigRpg.item.Armor;
import com.welmelor.bigRpg.item.Weapon;
import com.welmelor.bigRpg.monster.Monster;
import com.welmelor.bigRpg.projectile.SwordWave;
import com.welmelor.bigRpg.scene.GameScene;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AnimatedEntity;
import unnamed.BeHitListener;
import unnamed.AtkStartListener;
import unnamed.BulletListenerBase;
import unnamed.ColorModifier;
import unnamed.DownTimer;
import unnamed.ExpCounter;
import unnamed.HealEffect;
import unnamed.HeroUpdateHandler;
import unnamed.HeroUpdateTimer;
import unnamed.JumpListener;
import unnamed.LoopModifier;
import unnamed.MoveModifier;
import unnamed.MovePositionModifier;
import unnamed.RandomUtil;
import unnamed.RotationModifier;
import unnamed.SaveData;
import unnamed.ScaleModifier;
import unnamed.SequenceModifier;
import unnamed.Sprite;
import unnamed.TextureRegion;
import unnamed.TurnTimer;
import unnamed.UpdateTimer;
import unnamed.VerticalModifier;

/**
 * Child sprites are offset by fixed pixel positions, and filppedHorizontal mirrors those offsets
 * when the hero turns.
 */
public class Hero extends AnimatedEntity {
	Acc mAcc;
	BulletListenerBase mAtkEndListener;
	BulletListenerBase mAtkStartListener;
	BulletListenerBase mJumpListener;
	BulletListenerBase mBeHitListener;
	Armor mArmor;
	Sprite mArmorOutward;
	Sprite mBody;
	/**
	 * When set, swordAI and AI return at once; getIsAtk2 exposes this flag.
	 */
	public boolean mIsAtkFreeze = false;
	public boolean mIsCanTurn = false;
	public LoopModifier mStandByLoopModifier;
	Sprite mMagicWave;
	HealEffect mHealEffect;

	public MonsterManager mMonsterMgr;

	public MoveModifier mMoveModifier;
	public Sprite mRightHand;
	Sprite mEye;
	Sprite mLeftHand;
	MoveModifier mAIMoveModifier;
	VerticalModifier mStandByJumpModifier;
	BulletListenerBase mStandByJumpListener;
	LoopModifier mStandByLoopModifier2;
	SequenceModifier mJumpModifier;
	public Weapon mWeapon;
	public Sprite mWeaponOutward;
	ProjectileManager mProjectileMgr;
	UpdateTimer mTurnTimer;
	UpdateTimer mDownTimer;
	UpdateTimer mUpdateTimer;
	String mAccountName; // 帳號名稱
	String mHeroSpriteName;
	String mHeroEyeSpriteName;
	String mID; // 辨識ID
	/**
	 * Pool of SwordWave objects filled by addSwordWave and searched by getSwordWave.
	 */
	ArrayList mSwordWaveList;
	public GameScene mScene;

	/**
	 * Incremented by moveR and moveL, and reset to zero by jump, attack1 and attack2.
	 */
	int mRightCount;
	int mLeftCount;
	int mJob;
	ExpCounter mLevel;
	ExpCounter mMaxHp;
	public ExpCounter mHp;
	public ExpCounter mAtk;
	ExpCounter mDef;
	ExpCounter mMaxExp;
	ExpCounter mExp;
	/**
	 * Horizontal step chosen by moveL, moveR and stop: -10, 10 or 0.
	 */
	public float mMoveValue;
	boolean mIsCanAirAtk;
	public boolean mIsJump;
	boolean mIsCanJump;
	boolean mIsFaceRight;
	boolean mIsAtk;
	boolean mIsStandByJump;
	boolean mIsPlayer;
	boolean mIsRemotePlayer;
	public boolean mIsAI;
	/**
	 * Starts at 30 and is re-rolled between 30 and 60 by init for AI heroes.
	 */
	public int mAIHealCount;
	public boolean mIsBeHit;
	public boolean mIsCanHit;
	public boolean mIsDie;

	public Hero(final GameScene pGameScene, final int pX, final int pY, final TextureRegion pBodyTexture, final TextureRegion pHandTexture, final TextureRegion pEyeTexture) {
		super(pX, pY);
		setLock(false);
		mMonsterMgr = MonsterManager.getInstance();
		mProjectileMgr = ProjectileManager.getInstance();
		mAIHealCount = 30;
		mIsRemotePlayer = false;
		mIsAI = false;
		mIsCanJump = true;
		mIsCanHit = false;
		mIsDie = false;
		mHeroSpriteName = "null";
		mHeroEyeSpriteName = "null";
		mID = "null";
		mAccountName = "null";
		mLevel = new ExpCounter(1);
		mMaxHp = new ExpCounter(Values.InitHeroAttribute.HP);
		mHp = new ExpCounter(Values.InitHeroAttribute.HP);
		mAtk = new ExpCounter(Values.InitHeroAttribute.ATK);
		mDef = new ExpCounter(Values.InitHeroAttribute.DEF);
		mMaxExp = new ExpCounter(Values.InitHeroAttribute.EXP);
		mExp = new ExpCounter(0);
		mMoveValue = 0;
		mRightCount = 0;
		mLeftCount = 0;

		mIsCanAirAtk = false;
		mIsJump = false;
		mIsFaceRight = true;
		mIsAtk = false;
		mIsAtkFreeze = false;
		mIsCanTurn = false;
		mIsStandByJump = false;
		mIsPlayer = false;
		mIsRemotePlayer = false;

		// The pool starts empty, so getSwordWave returns null until addSwordWave has been called.
		mSwordWaveList = new ArrayList();
		mScene = pGameScene;

		mLeftHand = new Sprite(26, 17, pHandTexture);
		attachChild(mLeftHand);

		mBody = new Sprite(0, 0, pBodyTexture);
		attachChild(mBody);
		// The rotation pivot sits at the bottom centre of the body, so the sway loop and the death
		// spin turn the hero around its feet.
		setRotationCenter(mBody.getWidth() / 2, mBody.getHeight());

		// Hands start at 26 and -2, the facing-right layout; filppedHorizontal swaps these two x
		// values when the hero turns.
		mRightHand = new Sprite(-2, 17, pHandTexture);
		attachChild(mRightHand);

		mEye = new Sprite(0, 0, pEyeTexture);
		// Blink loop: a long hold, a quick squash and a quick restore, repeated forever on the eye
		// sprite only.
		mEye.registerEntityModifier(new LoopModifier(new SequenceModifier(
						new ScaleModifier(2.0f, 1, 1, 1, 1.01f),
						new ScaleModifier(0.2f, 1, 1, 1, 0.1f),
						new ScaleModifier(0.1f, 1, 1, 0.1f, 1))));
		attachChild(mEye);

		// The bob and sway ranges are computed from getY() and getRotation() at construction time.
		// They stay fixed to those values even after the hero moves.
		mStandByLoopModifier = new LoopModifier(new SequenceModifier(
						new VerticalModifier(0.3f, getY(), getY() - 8),
						new VerticalModifier(0.2f, getY() - 8, getY())));

		mStandByLoopModifier2 = new LoopModifier(new SequenceModifier(
						new RotationModifier(1, getRotation() - 10, getRotation() + 10),
						new RotationModifier(1, getRotation() + 10, getRotation() - 10)));

		mJumpListener = new JumpListener(this);
		mJumpModifier = new SequenceModifier(mJumpListener,
						new VerticalModifier(0.5f, getY(), getY() - 150),
						new VerticalModifier(0.5f, getY() - 150, getY()));

		// 初始化攻擊開始偵聽器
		mAtkStartListener = new AtkStartListener(this);
		// 初始化受傷偵聽器
		mBeHitListener = new BeHitListener(this);

		// The three timers start running here; init and the death paths later toggle mIsPaused
		// instead of starting them again.
		mTurnTimer = new TurnTimer(this, 0.5f);
		mTurnTimer.start();

		mDownTimer = new DownTimer(this, 0.3f);
		mDownTimer.start();

		mUpdateTimer = new HeroUpdateTimer(this, 0.1f);
		mUpdateTimer.start();

		registerUpdateHandler(new HeroUpdateHandler(this));

	}

	/**
	 * 先呼叫這個初始化
	 */
	public void init() {
		mMoveValue = 0;
		setVisible(true);
		filppedHorizontal(false);

		// getTotalHp includes the accessory bonus, so a hero with an accessory starts above
		// mMaxHp.
		mHp.setValue(getTotalHp()); // 初始化玩家體力

		// Clearing first keeps the two standby loops from being registered twice when init runs
		// again.
		clearEntityModifiers();
		HeroManager.getInstance().setHeroPositionOnTitleScene(this);
		registerEntityModifier(mStandByLoopModifier);
		registerEntityModifier(mStandByLoopModifier2);
		mTurnTimer.mIsPaused = false;
		mDownTimer.mIsPaused = false;
		mUpdateTimer.mIsPaused = false;
		mIsAtk = false;
		mIsAtkFreeze = false;
		mIsJump = false;
		mIsBeHit = false;
		mIsDie = false;

		// Only AI heroes get a new random heal count each time they are initialised.
		if (mIsAI) { // 如果是AI
			mAIHealCount = RandomUtil.randomInt(30, 60); // 治療計數
		}

		// initOnGame calls init before it creates a new HealEffect, so the old one is removed here
		// and the body never carries two copies.
		if (mHealEffect != null) {
			mBody.detachChild(mHealEffect);
		}

	}

	/**
	 * 在遊戲中的呼叫
	 */
	public void initOnGame() {
		// init runs first so that the previous heal effect is detached before the new one below is
		// attached.
		init();
		mMagicWave = new Sprite(0, 220, mScene.getTexture("MagicWave").deepCopy());
		mMagicWave.setAlpha(0);

		mHealEffect = new HealEffect(0, 0, mScene.getTiledTexture("Heal").deepCopy());
		mHealEffect.setVisible(false);
		mHealEffect.setScale(2);
		// Centres the doubled-scale heal animation on the body using the width difference, e.g. a
		// body 100 wide and an effect 60 wide gives x = 20.
		mHealEffect.setPosition((mBody.getWidth() - mHealEffect.getWidth()) / 2, (mBody.getHeight() - mHealEffect.getHeight()) / 2);
		mBody.attachChild(mHealEffect);

	}

	/**
	 * A lighter reset for hired heroes. It registers only the sway loop, does not unpause the
	 * timers and leaves mIsDie untouched.
	 */
	public void initOnHire() {
		mMoveValue = 0;
		setVisible(true);
		filppedHorizontal(false);

		mHp.setValue(getTotalHp());

		clearEntityModifiers();

		registerEntityModifier(mStandByLoopModifier2);
		mIsAtk = false;
		mIsAtkFreeze = false;
		mIsJump = false;
		mIsBeHit = false;

	}

	/**
	 * 停止所有計時器並清除修飾器
	 */
	public void destroyHero() {
		mTurnTimer.cancel();
		mDownTimer.cancel();
		mUpdateTimer.cancel();

		if (mMagicWave != null) {
			mMagicWave.clearEntityModifiers();
		}
		if (mHealEffect != null) {
			mHealEffect.clearEntityModifiers();
		}

		mBody.clearEntityModifiers();
		mRightHand.clearEntityModifiers();
		mLeftHand.clearEntityModifiers();
		mEye.clearEntityModifiers();
	}

	public Sprite getBody() {
		return mBody;
	}

	public Sprite getRightHand() {
		return mRightHand;
	}

	/**
	 * Returns the first invisible wave so a finished wave can be reused. It returns null when the
	 * pool is empty or every wave is still visible.
	 */
	public SwordWave getSwordWave() {
		for (Iterator localIterator = this.mSwordWaveList.iterator(); localIterator.hasNext();) {
			SwordWave localSwordWave = (SwordWave) localIterator.next();
			if (!localSwordWave.isVisible()) {
				return localSwordWave;
			}
		}
		return null;
	}

	public void clearSwordWave() {
		mSwordWaveList.clear();
	}

	/**
	 * Attaches the wave to the body, centred on it, so that it moves and flips with the body. For
	 * a body 100x120 and a wave 40x40 the offset is (30, 40).
	 */
	public void addSwordWave(SwordWave pSwordWave) {
		mSwordWaveList.add(pSwordWave);

		float f1 = (mBody.getWidth() - pSwordWave.getWidth()) / 2.0F;
		float f2 = (mBody.getHeight() - pSwordWave.getHeight()) / 2.0F;
		pSwordWave.setPosition(f1, f2);
		mBody.attachChild(pSwordWave);
	}

	/**
	 * 將這個角色的資料寫入存檔資料
	 * 
	 * @param saveData
	 *            SaveData 存檔資料物件
	 */
	public void saveTo(final SaveData saveData) {

		saveData.put("lv", mLevel.getValue());
		saveData.put("job", mJob);
		saveData.put("exp", mExp.getValue());
		saveData.put("atk", getTotalAtkForView()); //含裝備的攻擊力
		saveData.put("def", getTotalDef()); //含裝備的防禦力
		saveData.put("hp", getTotalHp()); //含裝備的血量

		if (mWeapon != null) {
			saveData.put("wep", mWeapon.getIconName() + "+" + mWeapon.getLevel());
			saveData.put("dwep", mWeapon.getDurability());
		} else {
			saveData.put("wep", "null"); //如果沒有武器
		}
		if (mArmor != null) {
			saveData.put("armor", (mArmor.getIconName() + "+" + mArmor.getLevel()));
			saveData.put("darmor", mArmor.getDurability());
		} else {
			saveData.put("armor", "null"); //如果沒有防具
		}
		if (mAcc != null) {
			saveData.put("acc", (mAcc.getIconName() + "+" + mAcc.getLevel()));
			saveData.put("dacc", mAcc.getDurability());
		} else {
			saveData.put("acc", "null"); //如果沒有飾品
		}

		saveData.commit();
	}

	/**
	 * 裝備武器
	 * 
	 * @param pWeapon
	 *            Weapon 武器物件
	 */
	private void equipWeapon(final Weapon pWeapon) {
		mWeapon = pWeapon;
		if (mWeapon != null) {
			//設定武器為已裝備
			mWeapon.setEquiped(true);
			mWeapon.setHero(this);

			mWeaponOutward = new Sprite(0, 0, mScene.getTexture(mWeapon.getOutwardName()).deepCopy());
			// 根據武器種類，設定武器外觀
			switch (pWeapon.getWeaponType()) {
			case 1: // 武器掛在右手上
				mWeaponOutward.setPosition(-35, -40);
				mRightHand.attachChild(mWeaponOutward);
				break;

			case 2:
				mWeaponOutward.setPosition(25, -20);
				attachChild(mWeaponOutward);
				break;

			case 3:
				mWeaponOutward.setPosition(25, -20);
				attachChild(mWeaponOutward);
				break;

			default:
				break;
			}

		}

	}

	/**
	 * Null leaves the slot empty; otherwise the armor sprite is attached to the body at (-15,
	 * -15), the facing-right offset used by filppedHorizontal.
	 */
	private void equipArmor(final Armor pArmor) {
		mArmor = pArmor;

		if (mArmor != null) {
			//設定防具為已裝備
			mArmor.setEquiped(true);

			mArmorOutward = new Sprite(-15, -15, mScene.getTexture(mArmor.getOutwardName()).deepCopy());
			mBody.attachChild(mArmorOutward);
		}
	}

	/**
	 * @param pAcc
	 *            設定飾品
	 */
	public void setAccessory(final Acc pAcc) {
		mAcc = pAcc;

	}

	/**
	 * @return 飾品
	 */
	public Acc getAccessory() {
		return mAcc;
	}

	/**
	 * 根據等級，來設定角色的屬性
	 */
	public void setupHeroByLevel() {
		int i = Values.InitHeroAttribute.HP.getValue();
		int j = Values.InitHeroAttribute.ATK.getValue();
		int k = Values.InitHeroAttribute.DEF.getValue();

		for (int m = 0; m < mLevel.getValue(); ++m) {
			i += Values.LevelUp.HP.getValue();
			j += Values.LevelUp.ATK.getValue();
			k += Values.LevelUp.DEF.getValue();
		}

		mMaxHp.setValue(i);
		mHp.setValue(i);
		mAtk.setValue(j);
		mDef.setValue(k);
		mMaxExp.setValue((int) (mLevel.getValue() * getExpCurve()));
	}

	/**
	 * @return 目前等級經驗值曲線
	 */
	public float getExpCurve() {
		float tExp = 0;

		int tLevel = mLevel.getValue();

		if (tLevel <= 3) { // lv 1~3
			tExp = 375;
		} else if (tLevel <= 6) { // lv4~6
			tExp = 500;
		} else if (tLevel <= 10) { // lv7~10
			tExp = 750;
		} else if (tLevel <= 20) { // lv11~20
			tExp = 2000;
		} else if (tLevel <= 30) { // lv21~30
			tExp = 2500;
		} else if (tLevel <= 40) { // lv31~40
			tExp = 3000;
		} else if (tLevel <= 50) { // lv41~50
			tExp = 5250;
		} else if (tLevel <= 60) { // lv51~60
			tExp = 6000;
		} else if (tLevel <= 70) { // lv61~70
			tExp = 6750;
		} else if (tLevel <= 90) { // lv71~90
			tExp = 10000;
		} else if (tLevel <= 110) { // lv91~110
			tExp = 11000;
		} else if (tLevel <= 125) { // lv111~125
			tExp = 12000;
		}

		return tExp * 1.5f * tLevel;
	}

	/**
	 * 失敗的pose
	 */
	public void losePose() {
	}

	/**
	 * 勝利的pose
	 */
	public void winPose() {
	}

	/**
	 * 外觀變為左邊，繼續往左跑
	 */
	public void moveL() {
		// The count grows on every call, even when the left edge blocks the move.
		mLeftCount += 1;
		mDownTimer.mIsPaused = false;
		if (getX() < 20) { // 如果在螢幕左邊，就不能移動了
			mMoveValue = 0;
		} else {
			mMoveValue = -10.0f;
		}
		// Turning is allowed only on the ground, outside an attack, while mIsCanTurn is set and
		// while the scene command is 0.
		if ((!this.mIsJump) && (this.mIsCanTurn) && (!this.mIsAtk)) {
			if (mScene.getCommand() == 0)
				filppedHorizontal(true);
		}

	}

	/**
	 * 外觀變為右邊，繼續往右跑
	 */
	public void moveR() {
		mRightCount += 1;
		this.mDownTimer.mIsPaused = false;
		// 1540 is the right bound, mirroring the 20 left bound in moveL; walkToTarget uses the
		// same pair of limits.
		if (getX() > 1540) { // 如果在螢幕右邊，就不能移動了
			mMoveValue = 0;
		} else {
			mMoveValue = 10.0f;
		}
		if ((!this.mIsJump) && (this.mIsCanTurn) && (!this.mIsAtk)) {
			if (mScene.getCommand() == 0)
				filppedHorizontal(false);
		}

	}

	/**
	 * Pausing and resetting the down timer makes the next moveL or moveR start its timing again
	 * from zero.
	 */
	public void stop() {
		mMoveValue = 0;
		this.mDownTimer.mIsPaused = true;
		this.mDownTimer.reset();
	}

	/**
	 * 加入經驗值
	 * 
	 * @param pExp
	 *            經驗值 整數
	 */
	public boolean addExp(final int pExp) { // 取得經驗值並升級
		boolean tBoolean = false;
		if (mLevel.getValue() < 125) {
			int i;
			if (pExp < 0) {
				i = 0;
			} else {
				i = pExp;
			}
			if (mExp.getValue() < 0) {
				mExp.setValue(0);
			}
			mExp.add(i);
			if (mExp.getValue() >= mMaxExp.getValue()) { // 升等
				levelUp();
				tBoolean = true;
			}
		}
		return tBoolean;
	}

	/**
	 * 加血 並受到治療
	 * 
	 * @param pHp
	 *            要加的血量 (正整數)
	 */
	public void addHp(final int pHp) {
		// mHealEffect is assigned only in initOnGame, so heal calls depend on that setup having
		// run.
		mHealEffect.setVisible(true);
		mHealEffect.animate(50, false);
		mHp.add(pHp);
		// Clamps to the equipment-inclusive maximum, so healing never leaves HP above
		// getTotalHp().
		if (mHp.getValue() >= getTotalHp()) {
			mHp.setValue(getTotalHp());
		}
		if (!mIsAI) {
			// The cast to float comes before the division so the percentage is not truncated: 45 /
			// 120 × 100 = 37.5.
			mScene.setHpBar((float) mHp.getValue() / getTotalHp() * 100.0F);
		}

	}

	/**
	 * Faces the target, then moves over a time based on distance, with random jitter. Example: at
	 * x = 600 with a body 100 wide and pX = 800, it faces right and travels 200 px in 200/300 ≈
	 * 0.67 s plus a random offset, ending at 800 - 100 = 700. A facing-right hero stops one body
	 * width short so that it ends up beside the target.
	 */
	public void walkToTarget(final float pX) {
		if ((pX > 1540) || (pX < 20)) { // 遇到螢幕邊界
			return;
		}

		if (pX >= getX() + mBody.getWidth() / 2) { // 目標的x比現在的位置還大，往右邊
			filppedHorizontal(false);
		} else if (pX < getX() + mBody.getWidth() / 2) { // 目標的x比現在的位置還小，往左邊
			filppedHorizontal(true);
		}

		float tMoveX = Math.abs(pX - getX());
		// The 50 px floor keeps very short hops from getting near-zero durations; the 0.1 s floor
		// below covers negative jitter.
		if (tMoveX <= 50) { // 如果X軸距離太小，則加快移動
			tMoveX = 50;
		}
		float tMoveTime = tMoveX / 300.0f;
		tMoveTime += RandomUtil.randomFloat(-3.0f, 10) / 10.0f;

		if (tMoveTime <= 0.1f) {
			tMoveTime = 0.1f;
		}

		// The previous AI move is removed so that two MoveModifiers never pull the hero in
		// different directions.
		unregisterEntityModifier(mAIMoveModifier);

		// mIsFaceRight was just updated by filppedHorizontal above, so this branch follows the new
		// facing.
		if (mIsFaceRight) {
			mAIMoveModifier = new MoveModifier(tMoveTime, getX(), pX - mBody.getWidth());
		} else {
			mAIMoveModifier = new MoveModifier(tMoveTime, getX(), pX);
		}

		registerEntityModifier(mAIMoveModifier);
	}

	/**
	 * AI決策
	 */
	public final void swordAI() { // 劍
		if (this.mIsAtkFreeze) { // 如果不能攻擊，直接回傳
			return;
		}

		int tRandomDecision = RandomUtil.randomInt(0, 100);
		float tDistance = 0; // 用來存距離的變數

		// Every action below depends on a nearest monster; when MonsterManager returns null, the
		// AI does nothing this tick.
		Monster tNearMonster = mMonsterMgr.getNearMonster(getX());
		if (tNearMonster != null) {
			if (tNearMonster.getY() < 120 && tRandomDecision < 90) { // 如果怪物在天上, 90%飛天
				jump();
			}
			walkToTarget(tNearMonster.getX());
			tDistance = Math.abs(getX() - tNearMonster.getX());

			if (getX() - tNearMonster.getX() >= 0) { // 怪物的x比現在的位置還小，往左邊追
				filppedHorizontal(true);
			} else { // 怪物的x比現在的位置還大，往右邊追
				filppedHorizontal(false);
			}

			// Roll 0 skips the attack branches and lands in the final else. A roll from 51 to 90
			// with the monster 50 px or more away also skips the heavy attack and falls to the
			// final else, which jumps only if the monster is airborne.
			if (tRandomDecision > 0 && tRandomDecision <= 50) { // 50%發動輕攻擊
				attack1();
			} else if (tRandomDecision > 50 && tRandomDecision <= 90 && tDistance < 50) { // 40%發動重攻擊

				attack2();
				mMoveValue = 0;
				// After a heavy attack the hero stands still: its step is zeroed and the pending
				// AI walk is removed.
				this.unregisterEntityModifier(mAIMoveModifier);
			} else if (tRandomDecision > 90 && tRandomDecision <= 95) { // 5%走向玩家
				// Index 0 of HeroManager is used as the hero to regroup with, and only when it is
				// more than 200 px away.
				Hero tNearHero = HeroManager.getInstance().getHero(0);
				if (Math.abs(getX() - tNearHero.getX()) > 200) {
					walkToTarget(tNearHero.getX());
				}
			} else { // 怪物在天上就飛天
				if (tNearMonster.getIsAir()) {
					jump();
				}
			}
		}

	}

	/**
	 * AI決策
	 */
	public final void bowAI() { // 弓
		int tRandomDecision = RandomUtil.randomInt(0, 100);

		Monster tNearMonster = mMonsterMgr.getNearMonster(getX());
		if (tNearMonster != null) {
			// attack2 sets mIsAtk, so whenever it fires here, the attack1 further down does
			// nothing on the same tick.
			if (mMonsterMgr.haveNearAirMonster(getX())) { // 半徑內有天空怪物
				attack2();
			}

			if (tNearMonster.getY() < 120 && tRandomDecision < 90) { // 如果怪物在天上, 90%飛天
				jump();
			}

			if (getX() - tNearMonster.getX() >= 0) { // 怪物的x比現在的位置還小，往左邊追
				filppedHorizontal(true);
			} else { // 怪物的x比現在的位置還大，往右邊追
				filppedHorizontal(false);
			}

			if (tRandomDecision > 0 && tRandomDecision <= 85) { // 85%發動輕攻擊
				attack1();
			} else if (tRandomDecision > 85 && tRandomDecision <= 95) { // 10%走向玩家或與怪物拉開距離
				Hero tNearHero = HeroManager.getInstance().getHero(0);
				if (Math.abs(getX() - tNearHero.getX()) > 200) {
					walkToTarget(tNearHero.getX());
				} else if (tNearMonster != null) {
					// Backs off 350 px to a random side of the monster; walkToTarget ignores the
					// move if that point lies outside 20..1540.
					int tN = RandomUtil.randomInt(0, 1);
					if (tN == 0) {
						walkToTarget(tNearMonster.getX() - 350);
					} else {
						walkToTarget(tNearMonster.getX() + 350);
					}
				}
			} else { // 5%飛天
				jump();
			}
		}

	}

	public final void staffAI() {
		// While an attack is running the staff AI stays in place and makes no new decisions.
		if (mIsAtk) {
			unregisterEntityModifier(mAIMoveModifier);
		} else {
			int tRandomDecision = RandomUtil.randomInt(0, 100);

			Monster tNearMonster = mMonsterMgr.getNearMonster(getX());
			if (tNearMonster != null) {

				// A nearby airborne monster leads to a jump on rolls under 60; otherwise a roll
				// under 10 starts a heavy attack early.
				if (mMonsterMgr.haveNearAirMonster(getX()) && tRandomDecision < 60) { // 半徑內有天空怪物
					jump();
				} else if (tRandomDecision < 10) {
					attack2();
				}

				if (getX() - tNearMonster.getX() >= 0) { // 怪物的x比現在的位置還小，往左邊追
					filppedHorizontal(true);
				} else { // 怪物的x比現在的位置還大，往右邊追
					filppedHorizontal(false);
				}

				Hero tNearFeature = HeroManager.getInstance().getHero(0);
				// The staff hero keeps within 100 px of hero 0, a tighter leash than the 200 px
				// used by the other AIs.
				if (Math.abs(getX() - tNearFeature.getX()) > 100) {
					walkToTarget(tNearFeature.getX());
				}

				if (tRandomDecision > 0 && tRandomDecision <= 30) { // 30%發動輕攻擊
					attack1();
				} else if (tRandomDecision > 30 && tRandomDecision <= 35) { // 5%發動重攻擊
					attack2();
				}
			}
		}
	}

	/**
	 * AI決策
	 */
	public final void AI() { // 拳
		if (this.mIsAtkFreeze) { // 如果不能攻擊，直接回傳
			return;
		}

		int tRandomDecision = RandomUtil.randomInt(0, 100);

		Monster tNearMonster = mMonsterMgr.getNearMonster(getX());
		if (tNearMonster != null) {
			if (tNearMonster.getY() < 120 && tRandomDecision < 90) { // 如果怪物在天上, 90%飛天
				jump();
			}

			if (getX() - tNearMonster.getX() >= 0) { // 怪物的x比現在的位置還小，往左邊追
				filppedHorizontal(true);
			} else { // 怪物的x比現在的位置還大，往右邊追
				filppedHorizontal(false);
			}

			if (tRandomDecision > 0 && tRandomDecision <= 50) { // 50%發動輕攻擊
				attack1();
			} else if (tRandomDecision > 50 && tRandomDecision <= 85) { // 35%發動重攻擊
				attack2();
			} else if (tRandomDecision > 85 && tRandomDecision <= 95) { // 10%走向玩家或怪物
				Hero tNearHero = HeroManager.getInstance().getHero(0);
				if (Math.abs(getX() - tNearHero.getX()) > 200) {
					walkToTarget(tNearHero.getX());
				} else if (tNearMonster != null) {
					walkToTarget(tNearMonster.getX());
				}
			} else { // 5%飛天
				jump();

			}
		}

	}

	/**
	 * 直接減少10點血
	 */
	public void directReduceHp() {
		mProjectileMgr.showDamageText(getX(), getY(), 10, false, true, 4);
		mHp.add(-10);
		beHit();

		// On death, AI heroes cancel their timers for good. Players only pause theirs, and init
		// can resume them by clearing mIsPaused.
		if (mHp.getValue() <= 0) { // 死亡
			clearEntityModifiers(); // 結束其他修飾器

			mHp.setValue(0);
			setPosition(getX(), 300);

			mIsDie = true;
			if (mIsAI) { // 如果是AI, 關閉所有timer
				mTurnTimer.cancel();
				mDownTimer.cancel();
				mUpdateTimer.cancel();
			} else { // 如果是玩家
				mTurnTimer.mIsPaused = true;
				mDownTimer.mIsPaused = true;
				mUpdateTimer.mIsPaused = true;
			}

			clearEntityModifiers();

			// Death animation: an endless spin plus a one-second arc thrown 300–500 px left of the
			// camera centre.
			registerEntityModifier(new LoopModifier(new RotationModifier(0.5f, getRotation(), getRotation() + 360)));
			registerEntityModifier(new MovePositionModifier(1.0f, getX(), mScene.getCamera().getCenterX() - RandomUtil.randomInt(300, 500), getY() - mBody.getHeight() * 2, -150.0f));
		}
		if (!mIsAI) {
			mScene.setHpBar((float) mHp.getValue() / getTotalHp() * 100.0F);
		}
	}

	/**
	 * 減血 並被打到
	 * 
	 * @param pAtk
	 *            減的血量
	 */
	public void reduceHp(final int pAtk) {
		if (!mIsDie) { // 沒死過
			int tRandomAtk = 0;

			if (mArmor == null) { // 如果沒有裝備在玩家身上, 取得玩家防禦力即可算減血量
				tRandomAtk = mDef.getValue() - pAtk;
			} else { // 如果防具有裝備，取得玩家防禦力, 再加上裝備防禦力
				tRandomAtk = mDef.getValue() + mArmor.getValue() - pAtk;
			}

			if (pAtk >= 630) {
				if (tRandomAtk >= -30) {
					tRandomAtk = RandomUtil.randomInt(-50, -30);
				}
			} else if (pAtk >= 320) {
				if (tRandomAtk >= -15) {
					tRandomAtk = RandomUtil.randomInt(-15, -1);
				}
			} else if (pAtk >= 140) {
				if (tRandomAtk >= -10) {
					tRandomAtk = RandomUtil.randomInt(-10, -1);
				}
			} else if (pAtk >= 80) {
				if (tRandomAtk >= -5) {
					tRandomAtk = RandomUtil.randomInt(-5, -1);
				}
			} else if (pAtk >= 45) {
				if (tRandomAtk >= -3) {
					tRandomAtk = RandomUtil.randomInt(-3, -1);
				}
			} else {
				if (tRandomAtk >= -1) {
					tRandomAtk = RandomUtil.randomInt(-1, -1);
				}
			}

			// -tRandomAtk / 10 uses integer division, so losses smaller than 10 points get no
			// jitter: -3 gives the range -3..-3.
			int tDamage = RandomUtil.randomInt(tRandomAtk - -tRandomAtk / 10, tRandomAtk + -tRandomAtk / 10);

			if (RandomUtil.randomInt(0, 100) <= 30) { // 30%機率 暴擊
				tDamage = tRandomAtk * 2;
			}

			// The final clamp guarantees at least 10 damage from attacks of 630 or more and at
			// least 1 from anything else.
			if (pAtk >= 630) {
				if (tDamage >= -10) {
					tDamage = -10;
				}
			} else {
				if (tDamage >= -1) {
					tDamage = -1;
				}
			}

			mProjectileMgr.showDamageText(getX(), getY(), Math.abs(tDamage), false, true, 4);
			mHp.add(tDamage);
			beHit();

			if (mHp.getValue() <= 0) { // 死亡
				clearEntityModifiers();

				mHp.setValue(0);
				setPosition(getX(), 300);

				mIsDie = true;
				if (mIsAI) { // 如果是AI, 關閉所有timer
					mTurnTimer.cancel();
					mDownTimer.cancel();
					mUpdateTimer.cancel();
				} else { // 如果是玩家
					mTurnTimer.mIsPaused = true;
					mDownTimer.mIsPaused = true;
					mUpdateTimer.mIsPaused = true;
				}

				clearEntityModifiers();

				registerEntityModifier(new LoopModifier(new RotationModifier(0.5f, getRotation(), getRotation() + 360)));
				registerEntityModifier(new MovePositionModifier(1.0f, getX(), mScene.getCamera().getCenterX() - RandomUtil.randomInt(300, 500), getY() - mBody.getHeight() * 2, -150.0f));
			}
			// Players' HP bars are refreshed even on a hit that kills; AI heroes have no bar.
			if (!mIsAI) {
				mScene.setHpBar((float) mHp.getValue() / getTotalHp() * 100.0F);
			}
		}

	}

	/**
	 * 跳躍
	 */
	public void jump() {
		// In this class only init and initOnHire clear mIsJump, so a second jump stays blocked
		// until it is reset.
		if ((mIsJump) || (mIsAtk)) { // 如果已經在跳躍了，或者攻擊中， 就不要再跳了
			return;
		}

		mRightCount = 0;
		mLeftCount = 0;

		mIsJump = true;
		mIsCanAirAtk = true;

		// The standby bob is removed so that its vertical motion does not fight the jump arc. The
		// arc is built from the current Y, so it lands where it took off.
		unregisterEntityModifier(mStandByLoopModifier);
		registerEntityModifier(new SequenceModifier(mJumpListener, //跳上去
						new VerticalModifier(0.3f, getY(), getY() - 100), //下來
						new VerticalModifier(0.3f, getY() - 100, getY())));
	}

	/**
	 * 外貌翻轉
	 * 
	 * @param pIsLeft
	 *            boolean 是否向左邊轉
	 */
	private void filppedHorizontal(final boolean pIsLeft) {
		// Left facing swaps the hand x positions and moves each weapon type to its mirrored
		// offset, keeping the current Y. For example, a type 1 weapon goes from -35 to 2.
		// mIsFaceRight is updated last, from the argument.
		if (pIsLeft) { // 如果人物方向為左邊
			// 身體是否翻轉
			mBody.setFlippedHorizontal(true);
			mEye.setFlippedHorizontal(true);
			// 手部位置
			mRightHand.setPosition(26, 17);
			mLeftHand.setPosition(-2, 17);
			// 武器位置
			if (mWeapon != null) {
				if (mWeapon.getWeaponType() == 1) {
					mWeaponOutward.setPosition(2, mWeaponOutward.getY());
					mWeaponOutward.setFlippedHorizontal(true);
				} else if (mWeapon.getWeaponType() == 2) {
					mWeaponOutward.setPosition(-13, mWeaponOutward.getY());
					mWeaponOutward.setFlippedHorizontal(true);
				} else if (mWeapon.getWeaponType() == 3) {
					mWeaponOutward.setPosition(-35, mWeaponOutward.getY());
					mWeaponOutward.setFlippedHorizontal(true);
				}
			}
			// 裝備位置
			if (mArmor != null) {
				mArmorOutward.setPosition(-10, mArmorOutward.getY());
				mArmorOutward.setFlippedHorizontal(true);
			}

		} else { // 如果人物方向為右邊
			// 身體是否翻轉
			mBody.setFlippedHorizontal(false);
			mEye.setFlippedHorizontal(false);
			// 手部位置
			mRightHand.setPosition(-2, 17);
			mLeftHand.setPosition(26, 17);
			// 武器位置
			if (mWeapon != null) {
				if (mWeapon.getWeaponType() == 1) {
					mWeaponOutward.setPosition(-35, mWeaponOutward.getY());
					mWeaponOutward.setFlippedHorizontal(false);
				} else if (mWeapon.getWeaponType() == 2) {
					mWeaponOutward.setPosition(25, mWeaponOutward.getY());
					mWeaponOutward.setFlippedHorizontal(false);
				} else if (mWeapon.getWeaponType() == 3) {
					mWeaponOutward.setPosition(25, mWeaponOutward.getY());
					mWeaponOutward.setFlippedHorizontal(false);
				}
			}
			// 裝備位置
			if (mArmor != null) {
				mArmorOutward.setPosition(-15, mArmorOutward.getY());
				mArmorOutward.setFlippedHorizontal(false);
			}
		}

		mIsFaceRight = !pIsLeft;
	}

	/**
	 * 攻擊1
	 */
	public void attack1() {
		// mIsAtk blocks any new attack until it is cleared through setIsAtk or init. mIsCanTurn is
		// dropped so that moveL and moveR cannot flip the hero mid-swing.
		if (!mIsAtk) {
			mRightCount = 0;
			mLeftCount = 0;
			mIsAtk = true;
			mIsCanTurn = false;
			mTurnTimer.mIsPaused = false;

			if (mWeapon == null) { // 如果沒武器
				if (mIsJump) { // 如果是空中，發動空中攻擊
					airHandAttack();
				} else {
					normalHandAttack();
				}

			} else { // 有武器
				if (this.mIsJump) { // 如果是空中
					this.mWeapon.airAttack();
				} else
					this.mWeapon.normalAttack();
			}
		}

	}

	/**
	 * 攻擊2
	 */
	public void attack2() {
		if (!mIsAtk) {
			mRightCount = 0;
			mLeftCount = 0;
			mIsAtk = true;
			mIsCanTurn = false;
			mTurnTimer.mIsPaused = false;

			// Without a weapon the heavy attack is a flurry of punches from the right hand; with
			// one, the weapon's rightAttack handles it.
			if (mWeapon == null) { // 如果沒武器
				rightHandAttack();
			} else { // 有武器
				this.mWeapon.rightAttack();
			}

		}

	}

	/**
	 * 受傷，產生閃爍
	 */
	public void beHit() {
		// mIsBeHit keeps overlapping flashes from stacking. The hit sound is gated by a
		// ProjectileManager flag, which this method turns off after playing it once.
		if (mIsBeHit == false) {
			mIsBeHit = true;

			if (mProjectileMgr.getIsCanPlayHitSound()) {
				mScene.playSound("SeHit");
				mProjectileMgr.setIsCanPlayHitSound(false);
			}

			registerEntityModifier(new SequenceModifier(mBeHitListener, new ColorModifier(0.1f, 1, 0.8f), new ColorModifier(0.1f, 0.8f, 1)));
		}

	}

	/**
	 * 靜止時的動畫邏輯
	 */
	private void normalHandAttack() {
		// The start and end points are read from the hand's position when the attack is
		// registered. The thrust is 50 px forward, and up 5 px when facing right or down 5 px when
		// facing left.
		if (mIsFaceRight) {
			mRightHand.registerEntityModifier(new SequenceModifier(mAtkStartListener, // 攻擊開始
							// 手往前移動
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() + 50, mRightHand.getY(), mRightHand.getY() - 5),
							// 手往回移動
							new MovePositionModifier(0.1f, mRightHand.getX() + 50, mRightHand.getX(), mRightHand.getY() - 5, mRightHand.getY())
							));

		} else {

			mRightHand.registerEntityModifier(new SequenceModifier(mAtkStartListener, // 攻擊開始
							// 手往前移動
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() - 50, mRightHand.getY(), mRightHand.getY() + 5),
							// 手往回移動
							new MovePositionModifier(0.1f, mRightHand.getX() - 50, mRightHand.getX(), mRightHand.getY() + 5, mRightHand.getY())
			));
		}

	}

	/**
	 * 跳躍攻擊的動畫邏輯
	 */
	private void airHandAttack() {
		// Same thrust as normalHandAttack, except that the hand rises 5 px in both facings.
		if (this.mIsFaceRight) {
			mRightHand.registerEntityModifier(new SequenceModifier(mAtkStartListener, // 攻擊開始
							// 手往前移動
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() + 50, mRightHand.getY(), mRightHand.getY() - 5),
							// 手往回移動
							new MovePositionModifier(0.1f, mRightHand.getX() + 50, mRightHand.getX(), mRightHand.getY() - 5, mRightHand.getY())
							));

		} else {

			mRightHand.registerEntityModifier(new SequenceModifier(mAtkStartListener, // 攻擊開始
							// 手往前移動
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() - 50, mRightHand.getY(), mRightHand.getY() - 5),
							// 手往回移動
							new MovePositionModifier(0.1f, mRightHand.getX() - 50, mRightHand.getX(), mRightHand.getY() - 5, mRightHand.getY())
			));
		}

	}

	/**
	 * 攻擊2的動畫邏輯
	 */
	private void rightHandAttack() {
		// Old hand modifiers are cleared first so that an earlier swing cannot keep moving the
		// hand during the flurry. Each of the four jabs starts from the hand's registration
		// position with a new random reach and height, and the sequence ends with the hand
		// returning and its rotation reset to 0.
		if (mIsFaceRight) {
			mRightHand.clearEntityModifiers();
			mRightHand.registerEntityModifier(new SequenceModifier(mAtkStartListener, // 攻擊開始
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() + RandomUtil.randomInt(30, 50), mRightHand.getY(), mRightHand.getY() + RandomUtil.randomInt(-30, 0)),
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() + RandomUtil.randomInt(30, 50), mRightHand.getY(), mRightHand.getY() + RandomUtil.randomInt(-30, 0)),
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() + RandomUtil.randomInt(30, 50), mRightHand.getY(), mRightHand.getY() + RandomUtil.randomInt(-30, 0)),
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() + RandomUtil.randomInt(30, 50), mRightHand.getY(), mRightHand.getY() + RandomUtil.randomInt(-30, 0)),
							// 手往回移動
							new MovePositionModifier(0.1f, mRightHand.getX() + 50, mRightHand.getX(), mRightHand.getY(), mRightHand.getY()),
							// 旋轉回來
							new RotationModifier(0.1f, mRightHand.getRotation(), 0)));
		} else {
			mRightHand.clearEntityModifiers();
			mRightHand.registerEntityModifier(new SequenceModifier(mAtkStartListener, // 攻擊開始
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() + RandomUtil.randomInt(-50, -30), mRightHand.getY(), mRightHand.getY() + RandomUtil.randomInt(-30, 0)),
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() + RandomUtil.randomInt(-50, -30), mRightHand.getY(), mRightHand.getY() + RandomUtil.randomInt(-30, 0)),
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() + RandomUtil.randomInt(-50, -30), mRightHand.getY(), mRightHand.getY() + RandomUtil.randomInt(-30, 0)),
							new MovePositionModifier(0.1f, mRightHand.getX(), mRightHand.getX() + RandomUtil.randomInt(-50, -30), mRightHand.getY(), mRightHand.getY() + RandomUtil.randomInt(-30, 0)),
							// 手往回移動
							new MovePositionModifier(0.1f, mRightHand.getX() - 30, mRightHand.getX(), mRightHand.getY() + 0, mRightHand.getY()),
							// 旋轉回來
							new RotationModifier(0.1f, mRightHand.getRotation(), 0)));
		}

	}

	public int getAtk() {
		return mAtk.getValue();
	}

	/**
	 * 取得包含「裝備」的攻擊力
	 * 
	 * @return int
	 */
	public int getTotalAtkForView() {
		// Display value: base attack plus the weapon's value, or base attack alone with no weapon.
		return (mWeapon == null) ? mAtk.getValue() : (mAtk.getValue() + mWeapon.getValue());
	}

	/**
	 * 取得 裝備攻擊力 + 基本攻擊力 (戰鬥用的值)
	 * 
	 * @return int
	 */
	public int getTotalAtkForBattle() {
		// Battle value: uses the weapon's getFinalAtk instead of getValue, with no empty-slot
		// branch.
		return mAtk.getValue() + mWeapon.getFinalAtk();
	}

	public int getDef() {
		return mDef.getValue();
	}

	/**
	 * @return 包含裝備的防禦力
	 */
	public int getTotalDef() {
		int def = 0;
		if (mArmor == null) {
			def = mDef.getValue();
		} else {
			def = mDef.getValue() + mArmor.getValue();
		}
		return def;
	}

	/**
	 * @return 包含裝備的體力最大值
	 */
	public int getTotalHp() {
		// The accessory's value is added to max HP, so this is the cap used by init, addHp and the
		// HP bar.
		int hp = 0;
		if (mAcc == null) {
			hp = mMaxHp.getValue();
		} else {
			hp = mMaxHp.getValue() + mAcc.getValue();
		}
		return hp;
	}

	public int getExp() {
		return mExp.getValue();
	}

	public int getHp() {
		return mHp.getValue();
	}

	public int getLevel() {
		return mLevel.getValue();
	}

	public int getMaxExp() {
		return mMaxExp.getValue();
	}

	public int getMaxHp() {
		return mMaxHp.getValue();
	}

	public Sprite getMagicWave() {
		return mMagicWave;
	}

	/**
	 * Replacing armor unequips the old piece and detaches its sprite before equipArmor builds the
	 * new one.
	 */
	public void setArmor(final Armor pArmor) {
		if (mArmor == null) { // 如果身上沒裝備，就穿上
			equipArmor(pArmor);

		} else { // 如果有裝備 ， 脫掉，再穿新的
			mArmor.setEquiped(false);
			mArmorOutward.detachSelf();
			mArmorOutward = null;
			equipArmor(pArmor);
		}

	}

	/**
	 * @return 裝備
	 */
	public Armor getArmor() {
		return mArmor;
	}

	public void setWeapon(final Weapon pWeapon) {
		// The old weapon is unequipped and unlinked from this hero before the new one is attached;
		// passing null leaves the hero unarmed.
		if (mWeapon != null) {
			mWeapon.setEquiped(false);
			mWeapon.setHero(null);
			if (mWeaponOutward != null) {
				mWeaponOutward.detachSelf();
				mWeaponOutward = null;
			}
		}

		equipWeapon(pWeapon);
	}

	public Weapon getWeapon() {
		return mWeapon;
	}

	public Sprite getWeaponOutward() {
		return mWeaponOutward;
	}

	public void setLock(final boolean pBoolean) {

	}

	public void setHp(final int pInt) {
		mHp.setValue(pInt);
	}

	public void setAtk(final int pInt) {
		mAtk.setValue(pInt);
	}

	public void setDef(final int pInt) {
		mDef.setValue(pInt);
	}

	public void setLevel(final int pInt) {
		mLevel.setValue(pInt);
	}

	public void setExp(final int pInt) {
		mExp.setValue(pInt);
	}

	public void setJob(final int pInt) {
		mJob = pInt;
	}

	public void setID(final String pString) {
		mID = pString;
	}

	public void setAccountName(final String pString) {
		mAccountName = pString;
	}

	public void setMaxHp(final int pInt) {
		mMaxHp.setValue(pInt);
	}

	public void setMaxExp(final int pInt) {
		mMaxExp.setValue(pInt);
	}

	/**
	 * 升等數值規劃
	 */
	public void levelUp() {
		if (mLevel.getValue() < 125) { // 如果等級還沒超過最大等級
			mLevel.add(1);
			mMaxHp.add(Values.LevelUp.HP);
			mHp.setValue(mMaxHp.getValue());
			mAtk.add(Values.LevelUp.ATK);
			mDef.add(Values.LevelUp.DEF);
			mExp.add(-mMaxExp.getValue());

			if (mExp.getValue() <= 0) {
				mExp.setValue(0);
			}

			mMaxExp.setValue((int) (mLevel.getValue() * getExpCurve()));

			if (mExp.getValue() > mMaxExp.getValue()) {
				levelUp();
			}

		}

	}

	/**
	 * Both values are cast to float, so the result is a fraction from 0 to 1 rather than an
	 * integer.
	 */
	public float getExpPercent() {
		return (float) mExp.getValue() / (float) mMaxExp.getValue();
	}

	public String getAccountName() {
		return mAccountName;
	}

	/**
	 * Joins the three slots with "_" as "iconName+level" or "null", e.g. no weapon, armor at level
	 * 2 and no accessory gives "null_<icon>+2_null".
	 */
	public String getEquipmentString() {
		String tString = "";

		if (mWeapon == null) {
			tString += "null" + "_";
		} else {
			tString += mWeapon.getIconName() + "+" + mWeapon.getLevel() + "_";
		}

		if (mArmor == null) {
			tString += "null" + "_";
		} else {
			tString += mArmor.getIconName() + "+" + mArmor.getLevel() + "_";
		}

		if (mAcc == null) {
			tString += "null";
		} else {
			tString += mAcc.getIconName() + "+" + mAcc.getLevel();
		}

		return tString;
	}

	public int getJob() {
		return mJob;
	}

	public String getID() {
		return mID;
	}

	public boolean getIsJump() {
		return mIsJump;
	}

	public boolean getIsAtk() {
		return mIsAtk;
	}

	public boolean getIsAtk2() {
		return mIsAtkFreeze;
	}

	public boolean getIsDie() {
		return mIsDie;
	}

	public boolean getIsCanAirAtk() {
		return mIsCanAirAtk;
	}

	public boolean getIsAI() {
		return mIsAI;
	}

	public boolean getIsCanHit() {
		return mIsCanHit;
	}

	public boolean getIsFaceRight() {
		return mIsFaceRight;
	}

	public void setIsAtk(final boolean pIsAtk) {
		mIsAtk = pIsAtk;
	}

	public void setIsAtkFreeze(final boolean pIsAtk2) {
		mIsAtkFreeze = pIsAtk2;
	}

	public void setIsAI(final boolean pIsAI) {
		mIsAI = pIsAI;
	}

	public void setIsCanHit(final boolean pIsCanHit) {
		mIsCanHit = pIsCanHit;
	}

	public void setIsCanAirAtk(final boolean pIsCanAirAtk) {
		mIsCanAirAtk = pIsCanAirAtk;
	}
}

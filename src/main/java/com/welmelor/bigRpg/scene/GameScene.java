/*
 * Runs one battle stage on top of a scene base class. loadScene builds the "Game" HUD once, then
 * setStage fills the monster manager with a shuffled spawn list and sets the kill target.
 * onEnterScene resets per-run state and queues an EnterSceneTask on the update thread. Touches,
 * the back key and the HUD button objects (each given this scene) move the hero and change state,
 * while addKillCount, setHpBar and updateBagText keep the HUD current. Reaching the kill target or
 * zero HP calls gameOver once, which ranks the run, grants experience and writes progress to the
 * save objects; onExitScene then stops the timer and wears down equipment.
 */
package com.welmelor.bigRpg.scene;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.welmelor.bigRpg.Bag;
import com.welmelor.bigRpg.Hero;
import com.welmelor.bigRpg.HeroManager;
import com.welmelor.bigRpg.MonsterInfoManager;
import com.welmelor.bigRpg.MonsterManager;
import com.welmelor.bigRpg.ProjectileManager;
import com.welmelor.bigRpg.Values;
import com.welmelor.bigRpg.WebAccessor;
import com.welmelor.bigRpg.item.Acc;
import com.welmelor.bigRpg.item.Armor;
import com.welmelor.bigRpg.item.Potion;
import com.welmelor.bigRpg.item.RepairableItem;
import com.welmelor.bigRpg.item.Weapon;
import com.welmelor.bigRpg.monster.MonsterData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.FpsUpdateHandler;
import unnamed.PauseFirstButton;
import unnamed.PauseSecondButton;
import unnamed.AdPauseFirstButton;
import unnamed.AdPauseSecondButton;
import unnamed.PauseAudioButton;
import unnamed.PauseControlChangeButton;
import unnamed.GameOverCallback;
import unnamed.GameOverModifierListener;
import unnamed.EnterSceneTask;
import unnamed.HealButton1;
import unnamed.ExitSceneTask;
import unnamed.HealButton2;
import unnamed.AttackButton1;
import unnamed.AttackButton2;
import unnamed.JumpButton;
import unnamed.PauseGameButton;
import unnamed.BulletListener;
import unnamed.ResultOkButton;
import unnamed.BaseScene;
import unnamed.Hud;
import unnamed.UpdateHandlerScene;
import unnamed.WebAccessorData;
import unnamed.ExpCounter;
import unnamed.MonsterSpawnEntry;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.UpdateTimer;
import unnamed.AnalogOnScreenControl;
import unnamed.AnalogControlListener;
import unnamed.ButtonSprite;
import unnamed.Menu;
import unnamed.MenuCallback;
import unnamed.TouchEvent;
import unnamed.SceneTouchListener;
import unnamed.Sprite;
import unnamed.GoldIndicatorSprite;
import unnamed.EditableText;
import unnamed.PauseTextEntity;
import unnamed.HudFpsEntity;
import unnamed.TimerHandler;
import unnamed.AnimatedEntity;
import unnamed.ColorModifier;
import unnamed.MoveModifier;
import unnamed.SequenceModifier;
import unnamed.TouchPosition;
import unnamed.RandomUtil;
import unnamed.BulletListenerBase;
import unnamed.EaseFunction;

/**
 * The engine calls onUpdate on this scene each update through UpdateHandlerScene, and touch input
 * arrives through SceneTouchListener once loadScene registers the scene as the touch listener of
 * mScene.
 */
public class GameScene extends BaseScene implements UpdateHandlerScene,
		SceneTouchListener
{
	public EditableText mKillText;
	EditableText mExpText;
	EditableText mExBagText;
	EditableText mHpText;
	
	/**
	 * mIsLTrigger and mIsRTrigger record which arrow zone last started a move, so repeated down
	 * and move events in the same zone do not call moveL or moveR again; stopAction clears both so
	 * the next touch restarts movement.
	 */
	boolean mIsLTrigger;
	boolean mIsRTrigger;
	
	/**
	 * Result window built by _createResultScene; the experience text, rank indicator and level-up
	 * sprite are its children, so _createResultScene must run before gameOver uses them.
	 */
	public Sprite mResultWindow;
	public Sprite mLevelUp;
	/**
	 * Tile index chosen in gameOver: 0 for a win at full HP, 1 for a win at half HP or more, 2 for
	 * a lower winning HP, and 3 for any loss.
	 */
	public GoldIndicatorSprite mRank;
	/**
	 * The HP bar's X scale stands for the hero's HP ratio: setHpBar writes it, gameOver ranks by
	 * it, and onSceneTouchEvent ignores movement once it reaches zero.
	 */
	public Sprite mHpBar;
	Sprite mLeftArrow;
	Sprite mRightArrow;
	/**
	 * The win and lose banners are created at x -10000, outside the 800-wide screen, and stay
	 * there until gameOver moves one of them to x 1000 and starts its modifier sequence.
	 */
	Sprite mWinSprite;
	Sprite mLoseSprite;
	/**
	 * Fallback ad sprite, created lazily by onFailedToReceiveAd and dropped again by setAdVisible;
	 * a null value means it must be rebuilt before the next use.
	 */
	Sprite mYoAd;
	
	public Hero mHero;
	
	public AnimatedEntity mSceneEntity1;
	public AnimatedEntity mSceneEntity2;
	/**
	 * Entity that onUpdate moves to the hero's X position, at a fixed Y of 240, while the hero is
	 * between x 400 and 1200.
	 */
	public AnimatedEntity mHeroEntity;
	public AnimatedEntity mMonsterEntity;
	
	public ButtonSprite mHealBtn1;
	ButtonSprite mJumpBtn;
	public ButtonSprite mHealBtn2;
	
	EditableText mPotion1Text;
	EditableText mPotion2Text;
	EditText editText;
	
	AnalogOnScreenControl mAnalogOnScreenControl;

	public boolean mIsLevelUp;
	/**
	 * mIsGameOver keeps gameOver from running twice in one run and blocks the pause menu once the
	 * run has ended; onEnterScene clears it for the next run.
	 */
	public boolean mIsGameOver;
	public boolean mIsPause;
	boolean mIsBossBgm;
	public boolean mIsCrazyShoot;
	public boolean mIsAnalogControl;
	
	/**
	 * Assigned outside this class; onExitScene calls stop on it without a null check, so it must
	 * be set before the scene is first left.
	 */
	public UpdateTimer mUpdateTimer;


	/**
	 * mKillCount is compared for equality with mKillCountMax in addKillCount, and mKillCountMax is
	 * the sum of all spawn entry counts added by setupRandomMonsterList, so both must be kept in
	 * step when a stage changes.
	 */
	public int mKillCount;
	int mKillCountMax;
	
	/**
	 * mBigIndex and mStage choose both the monster setup in setStage and the unlock flags written
	 * by gameOver; a PT mission sets mStage to pIndex plus 120 so the normal stage cases in
	 * gameOver do not match.
	 */
	public int mBigIndex;
	public int mStage;
	
	/**
	 * Experience earned during the run; addEarnExp adds to it, onEnterScene sets it to zero, and
	 * gameOver hands its total to the hero.
	 */
	ExpCounter mEarnExp;
	
	/**
	 * Command value read by other classes through getCommand; this class only sets it to 0, on
	 * entering, pausing and game over.
	 */
	public int mCommand = 0;

	public Bag mBag;
	public HeroManager mHeroMgr;

	public int soundCount = 0;
	
	/**
	 * Maps a drop name to how many times addDropToList recorded it during the run; values are
	 * boxed Integers.
	 */
	public HashMap mDropList;
	/**
	 * Maps each monster key built by setupRandomMonsterList (the outward name with "Monster"
	 * replaced by "m") to its planned spawn count; a win adds these counts to the mission save.
	 */
	HashMap mMonsterList;

	/**
	 * Each SaveData below is fetched once by name from the SaveManager singleton in the
	 * constructor and kept for the life of the scene.
	 */
	public SaveData mMissionSave;
	
	SaveData mMapSave;
	SaveData mDatabaseSave;
	SaveData mPtQuestSave;
	SaveData mPtSave;

	public MonsterManager mMonsterMgr;
	public RepairableItem mChest;
	public BulletListenerBase mBulletListener;

	WebAccessorData accessor;
	
	String mPlayerAccount;

	boolean mIsWin;

	/**
	 * mIsPtMission is true only after the four-argument setStage, and makes a win update the PT
	 * quest and PT counters using mPtMissionIndex; the two-argument setStage turns it off again.
	 */
	boolean mIsPtMission;
	int mPtMissionIndex;
	
	public ProjectileManager mProjectileMgr;

	/**
	 * Sets every run flag to its starting value and fetches the shared bag, save objects and web
	 * accessor; the HUD and managers are built later in loadScene, so no sprite field is usable
	 * until then.
	 */
	public GameScene()
	{
		mIsLevelUp = false;
		mIsGameOver = false;
		mIsPause = false;
		mIsBossBgm = false;
		mIsCrazyShoot = false;
		mIsAnalogControl = false;
		mKillCount = 0;
		mKillCountMax = 0;
		// Stage 1 of big index 1 is the default until setStage is called.
		mBigIndex = 1;
		mStage = 1;
		mEarnExp = new ExpCounter(0);
		mCommand = 0;
		soundCount = 0;

		mBag = Bag.getInstance();
		mDropList = new HashMap();
		mMonsterList = new HashMap();

		// The save names "mission", "map", "db", "pt" and "temp" select the records that gameOver
		// reads and writes; the same SaveData objects are reused across runs.
		mMissionSave = SaveManager.getInstance().getSave("mission");
		mMapSave = SaveManager.getInstance().getSave("map");
		mDatabaseSave = SaveManager.getInstance().getSave("db");
		mPtQuestSave = SaveManager.getInstance().getSave("pt");
		mPtSave = SaveManager.getInstance().getSave("temp");
		accessor = WebAccessor.getInstance().getAccessor();
		mPlayerAccount = "";
		mIsWin = false;
		mIsPtMission = false;
		
	}

	public int getCommand()
	{
		return mCommand;
	}

	public boolean getIsPause()
	{
		return mIsPause;
	}

	public AnimatedEntity getMonsterEntity()
	{
		return mMonsterEntity;
	}

	public AnimatedEntity getSceneEntity1()
	{
		return mSceneEntity1;
	}

	public AnimatedEntity getSceneEntity2()
	{
		return mSceneEntity2;
	}

	@Override
	public void loadScene()
	{
		mScene.setOnSceneTouchListener(this);

		// Looks up the device's accounts of the "com.google" type through AccountManager and keeps
		// only the part of the first account name before "@"; with no such account mPlayerAccount
		// stays an empty string.
		Account linkedAccount[] = AccountManager.get(mBaseActivity).getAccountsByType("com.google");
		if (linkedAccount.length > 0)
			mPlayerAccount = linkedAccount[0].name.split("@")[0];

		// Each manager is started with this scene as its owner; setStage later relies on
		// mMonsterMgr, and exit relies on mProjectileMgr.
		mHeroMgr = HeroManager.init(this);

		mMonsterMgr = MonsterManager.init(this);

		mProjectileMgr = ProjectileManager.init(this);

		createHUD();

		Sprite ground = new Sprite(0, 260, getTexture("GameBrodBg"));
		getHUD("Game").attachChild(ground);

		// The kill counter text has room for 10 characters, which addKillCount fills with "Kill:"
		// and the count.
		mKillText = new EditableText(650, 5, getFont("Rock"), "Kill:0", 10);
		mKillText.setScale(0.8f);
		getHUD("Game").attachChild(mKillText);

		// The bar is drawn 721 pixels wide and scaled from its left edge, so setHpBar shrinks it
		// toward x 39 instead of toward its centre.
		mHpBar = new Sprite(39, 272, 721, 31, getTexture("HpBar"));
		mHpBar.setScaleCenter(0, 0);
		getHUD("Game").attachChild(mHpBar);

		mHpText = new EditableText(300, 270, getFont("Rock"), "0", 20);
		mHpText.setScale(0.8f);
		getHUD("Game").attachChild(mHpText);

		// Analog stick placed at (90, 380) on the Game HUD with its own listener; it is shown
		// here, and setAnalogControlVisible later moves it off screen or back to this same
		// position.
		mAnalogOnScreenControl = new AnalogOnScreenControl(90, 380,
				this.getHUD("Game"),
				getTexture("ControlBase"),
				getTexture("ControlKnob"), 0.1f, 200L,
				new AnalogControlListener(this));
		// Scaling the base about (0, 128) by 1.25 keeps that corner in place while the base grows;
		// the knob gets the same factor so it matches the base.
		mAnalogOnScreenControl.base.setScaleCenter(0, 128);
		mAnalogOnScreenControl.base.setScale(1.25f);
		mAnalogOnScreenControl.knob.setScale(1.25f);
		mAnalogOnScreenControl.show();

		// The arrow sprites only give feedback: the move zones are checked by coordinate in
		// onSceneTouchEvent, and the sprites are scaled to 0.9 while pressed.
		mLeftArrow = new Sprite(20, 340, getTexture("ArrowBtn"));
		getHUD("Game").attachChild(mLeftArrow);

		mRightArrow = new Sprite(150, 340, getTexture("ArrowBtn"));
		// The right arrow reuses the left arrow texture, turned 180 degrees.
		mRightArrow.setRotation(180);
		getHUD("Game").attachChild(mRightArrow);

		// Both heal buttons are kept in fields because onEnterScene hides each one when its potion
		// count is zero and updateBagText reads their visibility.
		mHealBtn1 = new HealButton1(this, getHUD("Game"),
				300, 390, getTexture("HealBtn1"));
		getHUD("Game").attachChild(mHealBtn1);

		mHealBtn2 = new HealButton2(this, getHUD("Game"),
				410, 390, getTexture("HealBtn2"));
		getHUD("Game").attachChild(mHealBtn2);

		ButtonSprite atkBtn1 = new AttackButton1(this,getHUD("Game"),
				550, 395, getTexture("AtkBtn1"));
		getHUD("Game").attachChild(atkBtn1);

		ButtonSprite atkBtn2 = new AttackButton2(this,getHUD("Game"),
				680, 395, getTexture("AtkBtn2"));
		getHUD("Game").attachChild(atkBtn2);

		mJumpBtn = new JumpButton(this,getHUD("Game"),560, 318,
				getTexture("JumpBtn"));
		getHUD("Game").attachChild(mJumpBtn);

		// Shows bag usage as used/max, for example "12/30"; updateBagText rewrites it in the same
		// format.
		mExBagText = new EditableText(440f, 350f, getFont("White20"),
				mBag.getUsedSpace() + "/" + mBag.getMaxSpace() , 40);
		mExBagText.setColor(0, 0, 0);
		getHUD("Game").attachChild(mExBagText);
		
		// Potion counts are attached to their heal buttons, at (50, 50) within each, rather than
		// to the HUD.
		mPotion1Text = new EditableText(50f, 50f, getFont("White20"), "0", 5);
		mPotion1Text.setColor(0, 0, 0);
		mHealBtn1.attachChild(mPotion1Text);
		
		mPotion2Text = new EditableText(50f, 50f, getFont("White20"), "0", 5);
		mPotion2Text.setColor(0, 0, 0);
		mHealBtn2.attachChild(mPotion2Text);

		mWinSprite = new Sprite(-10000, 60, getTexture("Win"));
		getHUD("Game").attachChild(mWinSprite);

		mLoseSprite = new Sprite(-10000, 60, getTexture("Lose"));
		getHUD("Game").attachChild(mLoseSprite);

		PauseGameButton pauseBtn = new PauseGameButton(this, getHUD("Game"),
				620, 10, getTexture("PuaseBtn"));
		getHUD("Game").attachChild(pauseBtn);

		// Kept in a public field so other classes can reach it through this scene.
		mBulletListener = new BulletListener(this);
		
	}

	@Override
	public void onEnterScene()
	{
		mCommand = 0;

		mEarnExp.setExp(0);

		// The two battle tracks differ only by mIsBossBgm, which is set for every stage 10 and for
		// every PT mission.
		if (mIsBossBgm)
		{
			playMusic("MusicBattle2");
		} else
		{
			playMusic("MusicBattle");
		}

		mIsCrazyShoot = false;
		mIsLevelUp = false;
		mIsWin = false;
		
		setAdVisible(true);

		mIsPause = false;
		mIsGameOver = false;

		// A scale of 1 means full HP at the start of the run; gameOver's rank check compares
		// against this exact value.
		mHpBar.setScaleX(1f);

		// A heal button is shown only when the bag holds at least one potion of its type, and its
		// count text is only refreshed when shown; updateBagText keeps that rule, so a button
		// hidden here stays hidden for the rest of the run.
		if (mBag.getPotionAmount(1) > 0)
		{
			mHealBtn1.setVisible(true);
			mPotion1Text.setText("" + mBag.getPotionAmount(1));
		} else
		{
			mHealBtn1.setVisible(false);
		}

		if (mBag.getPotionAmount(2) > 0)
		{
			mHealBtn2.setVisible(true);
			mPotion2Text.setText("" + mBag.getPotionAmount(2));
		} else
		{
			mHealBtn2.setVisible(false);
		}

		// Queued on the update thread instead of run directly, so the remaining setup happens
		// between engine updates rather than on the calling thread.
		mBaseActivity.runOnUpdateThread(new EnterSceneTask(this));

	}

	@Override
	public void onExitScene()
	{
		mIsPause = false;
		mUpdateTimer.stop();
		reduceDurability();

		playMusic("MusicOp");
		setAdVisible(false);

	}

	@Override
	public void onFailedToReceiveAd()
	{
		if (!mBag.getHideAd())
		{
			if (mYoAd == null)
			{
				mYoAd = new Sprite(0, 0, getTexture("YoAd"));
				getHUD("Game").attachChild(mYoAd);
				// A z index of 5000 is meant to keep the sprite above the other HUD children.
				mYoAd.setZIndex(5000);
				mYoAd.setScaleCenter(0, 0);
				mYoAd.setScale(1.25f);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean eventHandle = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// After game over, back presses still return true but change nothing, so the result
			// screen cannot be covered by the pause menu.
			if (!mIsGameOver)
			{
				if (mIsPause)
				{
					mIsPause = false;
					hideMenu();
					setHUD("Game");
				} else
				{
					// Pausing shows the "PauseScene" menu built by _createPauseWindow, stops the
					// hero, and sets the HUD to null so the game buttons stop taking input until
					// resuming sets "Game" again.
					mIsPause = true;
					showMenu("PauseScene");
					mCommand = 0;

					stopAction();
					setHUD(null);
				}
			}
		} else
		{
			eventHandle = false;
		}

		return eventHandle;
	}

	@Override
	public void onPause()
	{
		if (!mIsGameOver)
		{
			mIsPause = true;
			showMenu("PauseScene");
			mCommand = 0;

			stopAction();
			setHUD(null);
		}
	}
	
	
	@Override
	public boolean onSceneTouchEvent(TouchEvent event, TouchPosition position)
	{
		if (!mIsAnalogControl)
		{
			// Touches are ignored and movement stopped when the HP bar is empty or the game is
			// paused, so a held finger cannot keep the hero moving in those states.
			if (mHpBar.getScaleX() <= 0 || mIsPause)
			{
				resetBtn();
			} else
			{
				// Positions are made relative to the camera so the zones stay fixed on screen
				// while the view scrolls; for example a touch at world x 900 with the camera at x
				// 800 gives x 100, the left zone.
				float x = position.getX() - mCamera.getX();
				float y = position.getY() - mCamera.getY();
	
				// The top-left area (x below 350 and y below 300) holds no controls, so a touch
				// there stops the hero.
				if (x < 350 && y < 300)
				{
					resetBtn();
				} else if (position.isDown())
				{
					// On a new touch, x below 150 moves left and x from 150 to 300, both ends
					// excluded, moves right; x exactly 150 or 300 or higher starts nothing.
					if ((x < 150) && mIsLTrigger == false)
					{
						mIsLTrigger = true;
						mIsRTrigger = false;
	
						mHero.moveL();
	
						mLeftArrow.setScale(0.9f);
	
					} else if ((x > 150 && x < 300) && mIsRTrigger == false)
					{
						mIsRTrigger = true;
						mIsLTrigger = false;
	
						mHero.moveR();
	
						mRightArrow.setScale(0.9f);
					}
				} else if (position.isMove())
				{
					// Sliding between the zones switches direction: the newly entered zone starts
					// its move and the other arrow's scale is put back to 1.
					if ((x < 150) && mIsLTrigger == false)
					{
						if (mIsLTrigger == false)
						{
							mIsLTrigger = true;
							mIsRTrigger = false;
	
							mHero.moveL();
	
							mRightArrow.setScale(1f);
							mLeftArrow.setScale(0.9f);
						}
					} else if ((x > 150 && x < 300) && mIsRTrigger == false)
					{
						if (!mIsRTrigger)
						{
							mIsRTrigger = true;
							mIsLTrigger = false;
	
							mHero.moveR();
	
							mRightArrow.setScale(0.9f);
							mLeftArrow.setScale(1f);
						}
					}
				} else if (position.isUp())
				{
					// Lifting a finger anywhere with x below 350 stops the hero; lifts further
					// right leave movement unchanged.
					if (x < 350)
					{
						resetBtn();
					}
				}
			}
		}
		return true;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		// The camera entity follows the hero only between x 400 and 1200
		if (mHeroEntity != null)
		{
			// A null or dead hero leaves the entity where it is, so the view stops following after
			// death.
			if (mHero != null && !mHero.getIsDie())
			{
				if (mHero.getX() < 400 || mHero.getX() > 1200)
				{

				} else
				{
					mHeroEntity.setPosition(mHero.getX(), 240);
				}
			}
		}
	}

	@Override
	public void reset()
	{
	}

	@Override
	public void setAdVisible(boolean isVisible)
	{
		if (mBag.getHideAd())
		{
			if (mYoAd != null)
			{
				mYoAd.setVisible(false);
				mYoAd = null;
			}
		} else
		{
			// The platform ad is toggled before the network check and again when the network is
			// up, so with a connection showAd receives the same value twice.
			mBaseActivity.showAd(isVisible);

			if (mYoAd != null)
			{
				mYoAd.setVisible(isVisible);
			}
				
			if (isNetworkAvailable())
			{
				mBaseActivity.showAd(isVisible);
			} else
			{
				// onFailedToReceiveAd creates the sprite in this branch because ads are on here,
				// which is why mYoAd is not null on the next line.
				onFailedToReceiveAd();
				mYoAd.setVisible(isVisible);

				// Hiding the fallback also detaches it and clears the field, so the next show
				// creates a new sprite instead of reusing one.
				if (!isVisible)
				{
					mYoAd.detachSelf();
					mYoAd = null;
				}
			}
		}
	}

	private void createHUD()
	{
		HudFpsEntity updateTimeText = new HudFpsEntity();
		mEngine.registerUpdateHandler(updateTimeText);

		EditableText fpsText = new EditableText(10, 10, getFont("Rock"),
				"FPS:", 10);
		fpsText.setScale(0.8f);

		Hud sceneHud = createHUD("Game");
		sceneHud.attachChild(fpsText);
		sceneHud.registerUpdateHandler(new TimerHandler(1.0f, true,
				new FpsUpdateHandler(this, updateTimeText, fpsText)));

	}

	public void addEarnExp(int pExp)
	{
		mEarnExp.add(pExp);
	}

	public void addChest(RepairableItem pChest)
	{
		this.mChest = pChest;
	}

	public final void healHeroHp(Potion potion)
	{
		mHero.addHp(potion.getHealValue());
		mHero.addHp((int) (mHero.getTotalHp() * potion.getHealPercent()));
		mBag.reduceItem(potion.getIconName());
	}

	public final void setAnalogControlVisible(boolean isVisible)
	{
		if (isVisible)
		{
			mAnalogOnScreenControl.setControlPosition(90, 380);
			mAnalogOnScreenControl.show();
		} else
		{
			// Moves the control off screen
			mAnalogOnScreenControl.setControlPosition(-1000, 1000);
		}

		mLeftArrow.setVisible(!isVisible);
		mRightArrow.setVisible(!isVisible);
		mJumpBtn.setVisible(!isVisible);
	}

	public final void _createPauseWindow()
	{
		Sprite background = new Sprite(0, 0, 800, 480, getTexture("Black"));

		Sprite pauseWindow = new Sprite(0, 0, getTexture("Pause"));
		// Centres the window horizontally on the 800-wide screen: a 300-wide window gets x 400 -
		// 150 = 250.
		pauseWindow.setPosition(400 - pauseWindow.getWidth() / 2, 280);

		MenuCallback menuCallback = new MenuCallback(this);
		menuCallback.window = pauseWindow;
		menuCallback.background = background;
		menuCallback.isPauseMenu = true;
		// The menu name must match the "PauseScene" string passed to showMenu, or pausing shows
		// nothing.
		Menu menu = createMenu("PauseScene", menuCallback);

		ButtonSprite pauseBtn = new PauseFirstButton(this,menu,
				-50, pauseWindow.getHeight() + 30, getTexture("Button"));
		pauseBtn.setScale(1.5f);
		pauseWindow.attachChild(pauseBtn);

		PauseTextEntity pauseTxt = new PauseTextEntity(0, 0,
				getFont("White20"), getRString(2131034246));
		pauseTxt.setColor(0, 0, 0);
		pauseBtn.attachChild(pauseTxt);

		// Centres the label inside its button from their sizes: a 100-wide button and a 60-wide
		// label give x (100 - 60) / 2 = 20, and y is worked out the same way.
		pauseTxt.setPosition(
				(pauseBtn.getWidth() - pauseTxt.getWidth()) / 2,
				((pauseBtn.getHeight() - pauseTxt.getHeight()) / 2));

		pauseBtn = new PauseSecondButton(this, menu,
				180, pauseWindow.getHeight() + 30,
				getTexture("Button"));
		pauseWindow.attachChild(pauseBtn);
		pauseBtn.setScale(1.5f);

		pauseTxt = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(2131034247));
		pauseTxt.setColor(0, 0, 0);
		pauseBtn.attachChild(pauseTxt);

		pauseTxt.setPosition((pauseBtn.getWidth() - pauseTxt.getWidth()) / 2,
				(pauseBtn.getHeight() - pauseTxt.getHeight()) / 2);

		// The two ad-related buttons and their heading are added only when ads are not turned off
		// in the bag at the time the menu is built.
		if (!mBag.getHideAd())
		{
			PauseTextEntity adTxt = new PauseTextEntity(0, 0, getFont("White30"),
					getRString(2131034243));
			adTxt.setPosition(500, 5);
			background.attachChild(adTxt);

			pauseBtn = new AdPauseFirstButton(this,menu,
					-15, 40, getTexture("Button"));
			adTxt.attachChild(pauseBtn);
			
			pauseTxt = new PauseTextEntity(0, 0, getFont("White20"),
					getRString(2131034244));
			pauseTxt.setColor(0, 0, 0);
			pauseBtn.attachChild(pauseTxt);

			pauseTxt.setPosition(
					(pauseBtn.getWidth() - pauseTxt.getWidth()) / 2,
					(pauseBtn.getHeight() - pauseTxt.getHeight()) / 2);

			pauseBtn = new AdPauseSecondButton(this,menu,
					100, 40, getTexture("Button"));
			adTxt.attachChild(pauseBtn);
			
			pauseTxt = new PauseTextEntity(0, 0, getFont("White20"),
					getRString(2131034245));
			pauseTxt.setColor(0, 0, 0);
			pauseBtn.attachChild(pauseTxt);

			pauseTxt.setPosition(
					(pauseBtn.getWidth() - pauseTxt.getWidth()) / 2,
					(pauseBtn.getHeight() - pauseTxt.getHeight()) / 2);
		}

		// The audio and control-change buttons use tiled textures and sit on the background at x
		// 740, outside the pause window.
		background.attachChild(new PauseAudioButton(this,
						menu, 740, 10, getTiledTexture("Audio")));

		background.attachChild(new PauseControlChangeButton(this,
				menu, 740, 80, getTiledTexture("ControlChange")));
	}

	public final void _createResultScene()
	{
		// A sprite centred at (400, 240) and scaled by 100 covers the whole 800 by 480 screen; z
		// index -1 keeps it behind the window once sortChildren runs.
		Sprite background = new Sprite(400, 240, getLocalTexture("Black"));
		background.setScale(100f, 100f);
		background.setZIndex(-1);

		mResultWindow = new Sprite(80, 20, getTexture("ResultWindow"));

		// Unlike the pause menu, this callback is given mScene rather than this scene.
		MenuCallback menuCallback = new MenuCallback(mScene);
		menuCallback.background = background;
		menuCallback.window = mResultWindow;
		menuCallback.isResultMenu = true;

		Menu resultMenu = createMenu("ResultScene", menuCallback);

		mExpText = new EditableText(90, 140, getFont("White30"), "0", 20);
		mExpText.setColor(0, 0, 0);
		mResultWindow.attachChild(mExpText);

		
		// The rank and level-up sprites start at alpha 0, so they are not visible when the window
		// first appears.
		mRank = new GoldIndicatorSprite(380, 110, getTiledTexture("Rank"));
		mRank.setAlpha(0);
		mResultWindow.attachChild(mRank);

		ButtonSprite okBtn = new ResultOkButton(this,resultMenu ,245, 355,
				getTexture("Button"));
		okBtn.setScaleCenter(0, 0);
		okBtn.setScale(3f, 1.5f);
		
		resultMenu.attachChild(okBtn);

		PauseTextEntity okBtnText = new PauseTextEntity(380, 360,
				getFont("White30"), getRString(2131034267));
		okBtnText.setColor(0, 0, 0);
		resultMenu.attachChild(okBtnText);

		mLevelUp = new Sprite(0, 330, getTexture("LevelUp"));
		mLevelUp.setAlpha(0);
		mResultWindow.attachChild(mLevelUp);

		// A 0.7 second colour modifier from 0 to 1 is registered for the menu, with the shared
		// ease function.
		resultMenu.registerMenuModifier(new ColorModifier(0.7f, 0, 1,
				EaseFunction.getInstance()));

		// Sorting applies the z indexes set above, and the menu stays hidden until it is shown.
		resultMenu.sortChildren();
		resultMenu.setShown(false);
	}

	public final void exit(String pCommand)
	{
		mProjectileMgr.setIsGetChest(false);
		mBaseActivity.runOnUpdateThread(new ExitSceneTask(this, pCommand));
	}

	public void addKillCount()
	{
		this.mKillCount += 1;
		mKillText.setText("Kill:" + mKillCount);

		// gameOver(true) is called before mIsWin is set, but it does not read mIsWin; the flag
		// matters later to reduceDurability on exit.
		if (this.mKillCount == this.mKillCountMax)
		{
			gameOver(true);
			mIsWin = true;
		}
	}

	public void addDropToList(String pDropName)
	{
		if (mDropList.get(pDropName) == null)
		{
			mDropList.put(pDropName, 1);
		} else
		{
			mDropList.put(pDropName, (Integer) mDropList.get(pDropName) + 1);
		}
	}

	public void gameOver(boolean pIsWin)
	{
		mCommand = 0;

		// The callback and modifier listener are created on every call, even when mIsGameOver
		// turns the call into a no-op.
		setUseLargeAd(true);
		GameOverCallback gameOverCallback = new GameOverCallback(this);
		GameOverModifierListener gameOverModifierListener = new GameOverModifierListener(
				this, gameOverCallback);

		if (pIsWin)
		{
			// The mIsGameOver check makes later calls do nothing, so a kill after death or a death
			// after a win cannot start a second result.
			if (!mIsGameOver)
			{
				playSound("SeWin");
				mIsGameOver = true;

				// Ranking by HP bar scale: exactly 1 gives tile 0, 0.5 up to below 1 gives tile 1,
				// below 0.5 gives tile 2; for example a scale of 0.6 gives tile 1.
				if (mHpBar.getScaleX() == 1)
				{
					mRank.setCurrentTileIndex(0);
				} else if (mHpBar.getScaleX() >= 0.5f)
				{
					mRank.setCurrentTileIndex(1);
				} else
				{
					mRank.setCurrentTileIndex(2);
				}

				// A PT win increments "p" in the mission save, marks the quest entry done, raises
				// the hero manager's PT by one, and saves the temporary PT counter.
				if(mIsPtMission)
				{
					mMissionSave.put("p", mMissionSave.getInt("p")+1);
					
					// The quest entry is split on "!" and rebuilt from its first three fields plus
					// "true", so "a!b!c!false" becomes "a!b!c!true"; an entry with fewer than
					// three fields makes the indexing throw.
					String[] ptQt = mPtQuestSave.getString("qt"+mPtMissionIndex).split("!");
					
					mPtQuestSave.putString("qt"+mPtMissionIndex, ptQt[0]+"!"+ptQt[1]+"!"+ptQt[2]+"!true");
					
					// The counter is read, raised by one and written back before save() is called
					// on mPtSave.
					int ptTempPt = mPtSave.getInt("tempPt")+1;
					mHeroMgr.setPT(mHeroMgr.getPT()+1);

					mPtSave.put("tempPt", ptTempPt);
					mPtSave.save();
				}
				
				// Clearing earlier modifiers and moving the banner to x 1000 first makes each run
				// start the sequence from the same place; the listener receives the callback built
				// at the top of this method.
				mWinSprite.clearEntityModifiers();
				mWinSprite.setPosition(1000, mWinSprite.getY());
				mWinSprite.registerEntityModifier(new SequenceModifier(
								gameOverModifierListener,
								new ColorModifier(0.1f, 0, 1),
								new MoveModifier(1f, 1000, 300), 
								new MoveModifier(3f, 300, 298),
								new ColorModifier(0.5f, 1, 0)));

				// addExp returns whether the hero levelled up, kept in mIsLevelUp for later use by
				// the result screen code.
				mIsLevelUp = mHero.addExp(mEarnExp.getExp());

				mExpText.setText(getRString(2131034223) + " "+ mEarnExp);

				// Adds each monster key's planned spawn count to the mission save; a win only
				// happens after every planned kill, so these counts equal the kills of the run.
				for (Object item : mMonsterList.entrySet())
				{
					Map.Entry pairs = (Map.Entry) item;

					String key = (String) pairs.getKey();
					int count = (Integer) pairs.getValue();

					int finalCount = mMissionSave.getInt(key)+count;

					mMissionSave.put(key, finalCount);
				}

				// Each big index raises its own counter, "s1" to "s5". Within it, stages 1, 2, 4,
				// 6, 8 and 10 record a monster info entry at index (big index - 1) * 6 plus 0 to
				// 5, and stages 1 to 9 unlock map flag "m" + ((big index - 1) * 10 + stage + 1);
				// for example big 2, stage 4 stores entry 8 and unlocks "m15".
				switch(mBigIndex)
				{
					case 1:
						mMissionSave.put("s1", mMissionSave.getInt("s1")+1);
						switch(mStage)
						{
							case 1:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(0).getIconName(), "true");
								mMapSave.put("m2", true);
								break;
							case 2:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(1).getIconName(), "true");
								mMapSave.put("m3", true);
								break;
							case 3:
								mMapSave.put("m4", true);
								break;
							case 4:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(2).getIconName(), "true");
								mMapSave.put("m5", true);
								// Only big index 1, stage 4 calls flushStage4, in addition to its
								// normal unlock.
								SaveManager.getInstance().flushStage4();
								break;
							case 5:
								mMapSave.put("m6", true);
								break;
							case 6:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(3).getIconName(), "true");
								mMapSave.put("m7", true);
								break;
							case 7:
								mMapSave.put("m8", true);
								break;
							case 8:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(4).getIconName(), "true");
								mMapSave.put("m9", true);
								break;
							case 9:
								mMapSave.put("m10", true);
								break;
							case 10:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(5).getIconName(), "true");
								mMapSave.put("m11", true);
								break;
						}
						break;
					case 2:
						mMissionSave.put("s2", mMissionSave.getInt("s2")+1);
						switch(mStage)
						{
							case 1:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(6).getIconName(), "true");
								mMapSave.put("m12", true);
								break;
							case 2:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(7).getIconName(), "true");
								mMapSave.put("m13", true);
								break;
							case 3:
								mMapSave.put("m14", true);
								break;
							case 4:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(8).getIconName(), "true");
								mMapSave.put("m15", true);
								break;
							case 5:
								mMapSave.put("m16", true);
								break;
							case 6:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(9).getIconName(), "true");
								mMapSave.put("m17", true);
								break;
							case 7:
								mMapSave.put("m18", true);
								break;
							case 8:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(10).getIconName(), "true");
								mMapSave.put("m19", true);
								break;
							case 9:
								mMapSave.put("m20", true);
								break;
							case 10:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(11).getIconName(), "true");
								mMapSave.put("m21", true);
								break;
						}
						break;
					case 3:
						mMissionSave.put("s3", mMissionSave.getInt("s3")+1);
						switch(mStage)
						{
							case 1:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(12).getIconName(), "true");
								mMapSave.put("m22", true);
								break;
							case 2:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(13).getIconName(), "true");
								mMapSave.put("m23", true);
								break;
							case 3:
								mMapSave.put("m24", true);
								break;
							case 4:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(14).getIconName(), "true");
								mMapSave.put("m25", true);
								break;
							case 5:
								mMapSave.put("m26", true);
								break;
							case 6:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(15).getIconName(), "true");
								mMapSave.put("m27", true);
								break;
							case 7:
								mMapSave.put("m28", true);
								break;
							case 8:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(16).getIconName(), "true");
								mMapSave.put("m29", true);
								break;
							case 9:
								mMapSave.put("m30", true);
								break;
							case 10:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(17).getIconName(), "true");
								mMapSave.put("m31", true);
								break;
						}
						break;
					case 4:
						mMissionSave.put("s4", mMissionSave.getInt("s4")+1);

						switch(mStage)
						{
							case 1:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(18).getIconName(), "true");
								mMapSave.put("m32", true);
								break;
							case 2:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(19).getIconName(), "true");
								mMapSave.put("m33", true);
								break;
							case 3:
								mMapSave.put("m34", true);
								break;
							case 4:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(20).getIconName(), "true");
								mMapSave.put("m35", true);
								break;
							case 5:
								mMapSave.put("m36", true);
								break;
							case 6:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(21).getIconName(), "true");
								mMapSave.put("m37", true);
								break;
							case 7:
								mMapSave.put("m38", true);
								break;
							case 8:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(22).getIconName(), "true");
								mMapSave.put("m39", true);
								break;
							case 9:
								mMapSave.put("m40", true);
								break;
							case 10:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(23).getIconName(), "true");
								mMapSave.put("m41", true);
								break;
						}
					break;
					case 5:
						mMissionSave.put("s5", mMissionSave.getInt("s5")+1);

						switch(mStage)
						{
							case 1:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(24).getIconName(), "true");
								mMapSave.put("m42", true);
								break;
							case 2:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(25).getIconName(), "true");
								mMapSave.put("m43", true);
								break;
							case 3:
								mMapSave.put("m44", true);
								break;
							case 4:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(26).getIconName(), "true");
								mMapSave.put("m45", true);
								break;
							case 5:
								mMapSave.put("m46", true);
								break;
							case 6:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(27).getIconName(), "true");
								mMapSave.put("m47", true);
								break;
							case 7:
								mMapSave.put("m48", true);
								break;
							case 8:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(28).getIconName(), "true");
								mMapSave.put("m49", true);
								break;
							case 9:
								mMapSave.put("m50", true);
								break;
							case 10:
								mDatabaseSave.put(MonsterInfoManager.getInstance().getMonsterInfo(29).getIconName(), "true");
								// The last stage of big index 5 has no next map flag and calls
								// flushStage5 instead.
								SaveManager.getInstance().flushStage5();
								break;
						}
					break;
				}

				// Saved after all the puts above; a PT mission reaches it too, where mStage,
				// pIndex plus 120, matches no stage case as long as pIndex is not negative.
				mMapSave.save();
			}

		} else
		{
			// A loss gives the same experience grant as a win but writes no progress, and always
			// shows rank tile 3.
			if (!mIsGameOver)
			{
				playSound("SeLose");
				mIsGameOver = true;

				mIsLevelUp = mHero.addExp(mEarnExp.getExp());

				mExpText.setText(getRString(2131034223) + " "+ mEarnExp);

				mRank.setCurrentTileIndex(3);

				mLoseSprite.clearEntityModifiers();
				mLoseSprite.setPosition(1000, mLoseSprite.getY());
				mLoseSprite.registerEntityModifier(new SequenceModifier(
								gameOverModifierListener,
								new ColorModifier(0.1f, 0, 1),
								new MoveModifier(1f, 1000, 300),
								new MoveModifier(3f, 300, 298),
								new ColorModifier(0.5f, 1, 0)));
			}
		}
	}
	
	public void updateHpText()
	{
		int heroHp = mHero.getHp();
		int heroTotalHp = mHero.getTotalHp();
		mHpText.setText("HP: " + heroHp + "/" + heroTotalHp);

		if(heroHp <= 0)
		{
			gameOver(false);
			mIsWin = false;
		}
	}
	
	public void setHpBar(float pTotalPercent)
	{
		mHpBar.setScaleX(pTotalPercent/100);
		updateHpText();
	}

	public final void stopAction()
	{
		mIsRTrigger = false;
		mIsLTrigger = false;
		mHero.stop();
	}
	
	private boolean reduceDurability()
	{
		boolean itemBroken = false;
		int reduceValue = Values.REDUCE_DURABILITY_LOSE.getValue();

		if (mIsWin)
		{
			reduceValue = Values.REDUCE_DURABILITY_WIN.getValue();
		}

		Weapon weapon = mHero.getWeapon();
		Armor armor = mHero.getArmor();
		Acc acc = mHero.getAccessory();

		if (weapon != null)
		{
			weapon.reduceDurability(reduceValue);

			if (weapon.getDurability() <= 0)
			{
				itemBroken = true;
			}
		}

		if (armor != null)
		{
			armor.reduceDurability(reduceValue);

			if (armor.getDurability() <= 0)
			{
				itemBroken = true;
			}
		}

		if (acc != null)
		{
			acc.reduceDurability(reduceValue);

			if (acc.getDurability() <= 0)
			{
				itemBroken = true;
			}
		}

		mHeroMgr.save();

		return itemBroken;
	}

	private void resetBtn()
	{
		stopAction();
		mLeftArrow.setScale(1f);
		mRightArrow.setScale(1f);
	}

	public void updateBagText()
	{
		mExBagText.setText(mBag.getUsedSpace() + "/" + mBag.getMaxSpace());

		if (mHealBtn1.isVisible())
			mPotion1Text.setText(""+mBag.getPotionAmount(1));
		
		if (mHealBtn2.isVisible())
			mPotion2Text.setText(""+mBag.getPotionAmount(2));
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setStage(int pBigIndex, int pStage)
	{
		// Boss music and the PT flag are cleared first, so only the stage 10 cases below turn the
		// music back on.
		mIsBossBgm = false;
		mIsPtMission = false;

		mBigIndex = pBigIndex;
		mStage = pStage;
		mKillCountMax = 0;
		
		// The manager's monster data list and the count map are emptied and the target reset to 0
		// before new entries are added, so entries from an earlier stage cannot carry over.
		mMonsterMgr.clearMonsterDataList();
		mMonsterList.clear();
		
		switch (mBigIndex)
		{
			case 1:
				switch (mStage)
				{
					case 1:
						// The first stage uses a single monster type with 30 spawns, so 30 kills
						// win it.
						MonsterData md1 = mMonsterMgr.getMonsterData("Monster1");

						md1.setMaxHp(RandomUtil.randomInt(0, 0) + 35);
						md1.setAtk(RandomUtil.randomInt(0, 0) + 15);
						md1.setDef(RandomUtil.randomInt(0, 0) + 10);
						md1.setExp(RandomUtil.randomInt(0, 2) + 1);

						mMonsterMgr.setMaxAmount(3);
						setupRandomMonsterList(new MonsterSpawnEntry(md1, 30));
						
						break;
					case 2:
						MonsterData md6 = mMonsterMgr.getMonsterData("Monster1");

						md6.setMaxHp(RandomUtil.randomInt(0, 10) + 35);
						md6.setAtk(RandomUtil.randomInt(0, 0) + 15);
						md6.setDef(RandomUtil.randomInt(0, 0) + 10);
						md6.setExp(RandomUtil.randomInt(0, 3) + 1);

						MonsterData md7 = mMonsterMgr.getMonsterData("Monster2");

						md7.setMaxHp(RandomUtil.randomInt(0, 0) + 50);
						md7.setAtk(RandomUtil.randomInt(0, 0) + 17);
						md7.setDef(RandomUtil.randomInt(0, 0) + 8);
						md7.setExp(RandomUtil.randomInt(0, 0) + 5);

						mMonsterMgr.setMaxAmount(4);
						// Spawn counts are summed into the kill target: 20 + 15 gives 35 kills for
						// this stage.
						setupRandomMonsterList(new MonsterSpawnEntry(md6, 20),
								new MonsterSpawnEntry(md7, 15));
						break;
					case 3:
						MonsterData md16 = mMonsterMgr.getMonsterData("Monster1");

						md16.setMaxHp(RandomUtil.randomInt(0, 10) + 35);
						md16.setAtk(RandomUtil.randomInt(0, 1) + 15);
						md16.setDef(RandomUtil.randomInt(0, 1) + 10);
						md16.setExp(RandomUtil.randomInt(4, 5) + 1);

						MonsterData md17 = mMonsterMgr.getMonsterData("Monster2");

						md17.setMaxHp(RandomUtil.randomInt(0, 10) + 50);
						md17.setAtk(RandomUtil.randomInt(0, 0) + 17);
						md17.setDef(RandomUtil.randomInt(0, 0) + 8);
						md17.setExp(RandomUtil.randomInt(0, 3) + 5);

						mMonsterMgr.setMaxAmount(5);
						setupRandomMonsterList(new MonsterSpawnEntry(md16, 20),	
								new MonsterSpawnEntry(md17, 20));

						break;
					case 4:

						MonsterData md26 = mMonsterMgr.getMonsterData("Monster1");

						md26.setMaxHp(RandomUtil.randomInt(10, 20) + 35);
						md26.setAtk(RandomUtil.randomInt(0, 1) + 15);
						md26.setDef(RandomUtil.randomInt(0, 1) + 10);
						md26.setExp(RandomUtil.randomInt(4, 6) + 1);

						MonsterData md27 = mMonsterMgr.getMonsterData("Monster2");

						md27.setMaxHp(RandomUtil.randomInt(0, 10) + 50);
						md27.setAtk(RandomUtil.randomInt(0, 1) + 17);
						md27.setDef(RandomUtil.randomInt(0, 1) + 8);
						md27.setExp(RandomUtil.randomInt(0, 4) + 5);

						MonsterData md28 = mMonsterMgr.getMonsterData("Monster3");

						md28.setMaxHp(RandomUtil.randomInt(0, 0) + 60);
						md28.setAtk(RandomUtil.randomInt(0, 0) + 20);
						md28.setDef(RandomUtil.randomInt(0, 0) + 15);
						md28.setExp(RandomUtil.randomInt(0, 0) + 10);

						mMonsterMgr.setMaxAmount(5);
						setupRandomMonsterList(new MonsterSpawnEntry(md26,
								15), new MonsterSpawnEntry(md27, 15),
								new MonsterSpawnEntry(md28, 15));

						break;
					case 5:
						MonsterData md29 = mMonsterMgr.getMonsterData("Monster1");

						md29.setMaxHp(RandomUtil.randomInt(10, 20) + 35);
						md29.setAtk(RandomUtil.randomInt(0, 1) + 15);
						md29.setDef(RandomUtil.randomInt(0, 2) + 10);
						md29.setExp(RandomUtil.randomInt(7, 10) + 1);

						MonsterData md30 = mMonsterMgr.getMonsterData("Monster2");

						md30.setMaxHp(RandomUtil.randomInt(10, 20) + 50);
						md30.setAtk(RandomUtil.randomInt(0, 1) + 17);
						md30.setDef(RandomUtil.randomInt(0, 1) + 8);
						md30.setExp(RandomUtil.randomInt(5, 7) + 5);

						MonsterData md31 = mMonsterMgr.getMonsterData("Monster3");

						md31.setMaxHp(RandomUtil.randomInt(0, 10) + 60);
						md31.setAtk(RandomUtil.randomInt(0, 0) + 20);
						md31.setDef(RandomUtil.randomInt(0, 0) + 15);
						md31.setExp(RandomUtil.randomInt(0, 3) + 10);

						mMonsterMgr.setMaxAmount(6);
						setupRandomMonsterList(new MonsterSpawnEntry(md29,
								10), new MonsterSpawnEntry(md30, 20),
								new MonsterSpawnEntry(md31, 20));
						
						break;
					case 6:

						MonsterData md35 = mMonsterMgr.getMonsterData("Monster1");

						md35.setMaxHp(RandomUtil.randomInt(10, 20) + 35);
						md35.setAtk(RandomUtil.randomInt(0, 2) + 15);
						md35.setDef(RandomUtil.randomInt(0, 2) + 10);
						md35.setExp(RandomUtil.randomInt(9, 11) + 1);

						MonsterData md36 = mMonsterMgr.getMonsterData("Monster2");

						md36.setMaxHp(RandomUtil.randomInt(10, 20) + 50);
						md36.setAtk(RandomUtil.randomInt(0, 2) + 17);
						md36.setExp(RandomUtil.randomInt(5, 8) + 5);

						MonsterData md37 = mMonsterMgr.getMonsterData("Monster3");

						md37.setMaxHp(RandomUtil.randomInt(0, 10) + 60);
						md37.setAtk(RandomUtil.randomInt(0, 1) + 20);
						md37.setDef(RandomUtil.randomInt(0, 1) + 15);
						md37.setExp(RandomUtil.randomInt(0, 4) + 10);

						MonsterData md38 = mMonsterMgr.getMonsterData("Monster4");

						md38.setMaxHp(RandomUtil.randomInt(0, 0) + 70);
						md38.setAtk(RandomUtil.randomInt(0, 0) + 25);
						md38.setDef(RandomUtil.randomInt(0, 0) + 18);
						md38.setExp(RandomUtil.randomInt(0, 0) + 15);

						mMonsterMgr.setMaxAmount(6);
						setupRandomMonsterList(new MonsterSpawnEntry(md35,
								15), new MonsterSpawnEntry(md36, 15),
								new MonsterSpawnEntry(md37, 10),
								new MonsterSpawnEntry(md38, 15));
						
						break;
					case 7:
						MonsterData md39 = mMonsterMgr.getMonsterData("Monster1");

						md39.setMaxHp(RandomUtil.randomInt(15, 20) + 35);
						md39.setAtk(RandomUtil.randomInt(1, 2) + 15);
						md39.setDef(RandomUtil.randomInt(1, 2) + 10);
						md39.setExp(RandomUtil.randomInt(0, 0) + 15);

						MonsterData md40 = mMonsterMgr.getMonsterData("Monster2");

						md40.setMaxHp(RandomUtil.randomInt(10, 30) + 50);
						md40.setAtk(RandomUtil.randomInt(0, 3) + 17);
						md40.setDef(RandomUtil.randomInt(0, 1) + 8);
						md40.setExp(RandomUtil.randomInt(10, 11) + 5);

						MonsterData md41 = mMonsterMgr.getMonsterData("Monster3");

						md41.setMaxHp(RandomUtil.randomInt(10, 20) + 60);
						md41.setAtk(RandomUtil.randomInt(0, 1) + 20);
						md41.setDef(RandomUtil.randomInt(0, 1) + 15);
						md41.setExp(RandomUtil.randomInt(5, 7) + 10);

						MonsterData md42 = mMonsterMgr.getMonsterData("Monster4");

						md42.setMaxHp(RandomUtil.randomInt(0, 10) + 70);
						md42.setAtk(RandomUtil.randomInt(0, 0) + 25);
						md42.setDef(RandomUtil.randomInt(0, 0) + 18);
						md42.setExp(RandomUtil.randomInt(0, 3) + 15);

						mMonsterMgr.setMaxAmount(7);
						setupRandomMonsterList(new MonsterSpawnEntry(md39,
								15), new MonsterSpawnEntry(md40, 15),
								new MonsterSpawnEntry(md41, 15),
								new MonsterSpawnEntry(md42, 15));
						break;
					case 8:
						MonsterData md43 = mMonsterMgr.getMonsterData("Monster2");

						md43.setMaxHp(RandomUtil.randomInt(15, 20) + 50);
						md43.setAtk(RandomUtil.randomInt(0, 3) + 17);
						md43.setDef(RandomUtil.randomInt(0, 1) + 8);
						md43.setExp(RandomUtil.randomInt(10, 12) + 5);

						MonsterData md44 = mMonsterMgr.getMonsterData("Monster3");

						md44.setMaxHp(RandomUtil.randomInt(10, 20) + 60);
						md44.setAtk(RandomUtil.randomInt(0, 2) + 20);
						md44.setDef(RandomUtil.randomInt(0, 1) + 15);
						md44.setExp(RandomUtil.randomInt(5, 8) + 10);

						MonsterData md45 = mMonsterMgr.getMonsterData("Monster4");

						md45.setMaxHp(RandomUtil.randomInt(0, 10) + 70);
						md45.setAtk(RandomUtil.randomInt(0, 1) + 25);
						md45.setDef(RandomUtil.randomInt(0, 1) + 18);
						md45.setExp(RandomUtil.randomInt(0, 4) + 15);

						MonsterData md46 = mMonsterMgr.getMonsterData("Monster5");

						md46.setMaxHp(RandomUtil.randomInt(0, 0) + 80);
						md46.setAtk(RandomUtil.randomInt(0, 0) + 27);
						md46.setDef(RandomUtil.randomInt(0, 0) + 24);
						md46.setExp(RandomUtil.randomInt(0, 0) + 20);

						mMonsterMgr.setMaxAmount(7);
						setupRandomMonsterList(new MonsterSpawnEntry(md43,
								17), new MonsterSpawnEntry(md44, 17),
								new MonsterSpawnEntry(md45, 14),
								new MonsterSpawnEntry(md46, 12));

						break;
					case 9:
						MonsterData md47 = mMonsterMgr.getMonsterData("Monster2");

						md47.setMaxHp(RandomUtil.randomInt(15, 20) + 50);
						md47.setAtk(RandomUtil.randomInt(1, 3) + 17);
						md47.setDef(RandomUtil.randomInt(1, 2) + 8);
						md47.setExp(RandomUtil.randomInt(0, 0) + 20);

						MonsterData md48 = mMonsterMgr.getMonsterData("Monster3");

						md48.setMaxHp(RandomUtil.randomInt(10, 20) + 60);
						md48.setAtk(RandomUtil.randomInt(0, 2) + 20);
						md48.setDef(RandomUtil.randomInt(0, 2) + 15);
						md48.setExp(RandomUtil.randomInt(11, 12) + 10);

						MonsterData md49 = mMonsterMgr.getMonsterData("Monster4");

						md49.setMaxHp(RandomUtil.randomInt(10, 20) + 70);
						md49.setAtk(RandomUtil.randomInt(0, 1) + 25);
						md49.setDef(RandomUtil.randomInt(0, 1) + 18);
						md49.setExp(RandomUtil.randomInt(6, 8) + 15);

						MonsterData md50 = mMonsterMgr.getMonsterData("Monster5");

						md50.setMaxHp(RandomUtil.randomInt(0, 10) + 80);
						md50.setAtk(RandomUtil.randomInt(0, 0) + 27);
						md50.setDef(RandomUtil.randomInt(0, 0) + 24);
						md50.setExp(RandomUtil.randomInt(1, 4) + 20);

						mMonsterMgr.setMaxAmount(8);
						setupRandomMonsterList(new MonsterSpawnEntry(md47,
								20), new MonsterSpawnEntry(md48, 18),
								new MonsterSpawnEntry(md49, 18),
								new MonsterSpawnEntry(md50, 14));
						

						break;
					case 10:
						// Every stage 10 plays the boss track and adds one entry with a count of 1
						// and far higher base HP than the others; here 25 + 25 + 1 gives 51 kills.
						mIsBossBgm = true;

						MonsterData md54 = mMonsterMgr.getMonsterData("Monster4");

						md54.setMaxHp(RandomUtil.randomInt(10, 20) + 70);
						md54.setAtk(RandomUtil.randomInt(1, 3) + 25);
						md54.setDef(RandomUtil.randomInt(1, 2) + 18);
						md54.setExp(RandomUtil.randomInt(8, 10) + 15);

						MonsterData md55 = mMonsterMgr.getMonsterData("Monster5");

						md55.setMaxHp(RandomUtil.randomInt(15, 20) + 80);
						md55.setAtk(RandomUtil.randomInt(1, 2) + 27);
						md55.setDef(RandomUtil.randomInt(1, 3) + 24);
						md55.setExp(RandomUtil.randomInt(4, 7) + 20);

						MonsterData md56 = mMonsterMgr.getMonsterData("Monster6");

						md56.setMaxHp(RandomUtil.randomInt(0, 30) + 500);
						md56.setAtk(RandomUtil.randomInt(0, 3) + 37);
						md56.setDef(RandomUtil.randomInt(0, 3) + 28);
						md56.setExp(RandomUtil.randomInt(0, 0) + 50);

						// The boss entry count of 1 puts a single boss into the shuffled list, at
						// a random position like every other monster.
						mMonsterMgr.setMaxAmount(10);
						setupRandomMonsterList(new MonsterSpawnEntry(md54,
								25), new MonsterSpawnEntry(md55, 25),
								new MonsterSpawnEntry(md56, 1));
						break;
				}
				break;

			// Big index 2 follows the same pattern as big index 1 with higher bases and more
			// monster types in later stages; for example stage 2 gives 30 + 15 = 45 kills.
			case 2:
				switch (mStage)
				{
					case 1:
						MonsterData md2 = mMonsterMgr.getMonsterData("Monster7");

						md2.setMaxHp(RandomUtil.randomInt(0, 0) + 60);
						md2.setAtk(RandomUtil.randomInt(0, 0) + 45);
						md2.setDef(RandomUtil.randomInt(0, 0) + 30);
						md2.setExp(RandomUtil.randomInt(0, 2) + 26);

						mMonsterMgr.setMaxAmount(6);
						setupRandomMonsterList(new MonsterSpawnEntry(md2, 30));
					
						break;
					case 2:
						MonsterData md9 = mMonsterMgr.getMonsterData("Monster7");

						md9.setMaxHp(RandomUtil.randomInt(0, 10) + 60);
						md9.setAtk(RandomUtil.randomInt(0, 0) + 45);
						md9.setDef(RandomUtil.randomInt(0, 0) + 30);
						md9.setExp(RandomUtil.randomInt(0, 3) + 26);

						MonsterData md10 = mMonsterMgr.getMonsterData("Monster8");

						md10.setMaxHp(RandomUtil.randomInt(0, 0) + 80);
						md10.setAtk(RandomUtil.randomInt(0, 0) + 55);
						md10.setDef(RandomUtil.randomInt(0, 0) + 35);
						md10.setExp(RandomUtil.randomInt(0, 0) + 30);

						mMonsterMgr.setMaxAmount(7);
						setupRandomMonsterList(new MonsterSpawnEntry(md9, 30),
								new MonsterSpawnEntry(md10, 15));
						break;
					case 3:
						MonsterData md18 = mMonsterMgr.getMonsterData("Monster7");

						md18.setMaxHp(RandomUtil.randomInt(0, 10) + 60);
						md18.setAtk(RandomUtil.randomInt(0, 1) + 45);
						md18.setDef(RandomUtil.randomInt(0, 1) + 30);
						md18.setExp(RandomUtil.randomInt(4, 5) + 26);

						MonsterData md19 = mMonsterMgr.getMonsterData("Monster8");

						md19.setMaxHp(RandomUtil.randomInt(0, 10) + 80);
						md19.setAtk(RandomUtil.randomInt(0, 0) + 55);
						md19.setDef(RandomUtil.randomInt(0, 0) + 35);
						md19.setExp(RandomUtil.randomInt(0, 3) + 30);

						mMonsterMgr.setMaxAmount(7);
						setupRandomMonsterList(new MonsterSpawnEntry(md18, 30),
								new MonsterSpawnEntry(md19, 20));
						
						break;
					case 4:
						MonsterData md57 = mMonsterMgr.getMonsterData("Monster7");

						md57.setMaxHp(RandomUtil.randomInt(10, 20) + 60);
						md57.setAtk(RandomUtil.randomInt(0, 1) + 45);
						md57.setDef(RandomUtil.randomInt(0, 1) + 30);
						md57.setExp(RandomUtil.randomInt(4, 6) + 26);

						MonsterData md58 = mMonsterMgr.getMonsterData("Monster8");

						md58.setMaxHp(RandomUtil.randomInt(0, 10) + 80);
						md58.setAtk(RandomUtil.randomInt(0, 1) + 55);
						md58.setDef(RandomUtil.randomInt(0, 1) + 35);
						md58.setExp(RandomUtil.randomInt(0, 4) + 30);

						MonsterData md59 = mMonsterMgr.getMonsterData("Monster9");

						md59.setMaxHp(RandomUtil.randomInt(0, 0) + 120);
						md59.setAtk(RandomUtil.randomInt(0, 0) + 63);
						md59.setDef(RandomUtil.randomInt(0, 0) + 48);
						md59.setExp(RandomUtil.randomInt(0, 0) + 35);

						mMonsterMgr.setMaxAmount(8);
						setupRandomMonsterList(new MonsterSpawnEntry(md57, 25),
								new MonsterSpawnEntry(md58, 20),
								new MonsterSpawnEntry(md59, 10));

						break;
					case 5:
						MonsterData md60 = mMonsterMgr.getMonsterData("Monster7");

						md60.setMaxHp(RandomUtil.randomInt(10, 20) + 60);
						md60.setAtk(RandomUtil.randomInt(0, 2) + 45);
						md60.setDef(RandomUtil.randomInt(0, 1) + 30);
						md60.setExp(RandomUtil.randomInt(9, 10) + 26);

						MonsterData md61 = mMonsterMgr.getMonsterData("Monster8");

						md61.setMaxHp(RandomUtil.randomInt(10, 20) + 80);
						md61.setAtk(RandomUtil.randomInt(0, 1) + 55);
						md61.setDef(RandomUtil.randomInt(0, 1) + 35);
						md61.setExp(RandomUtil.randomInt(5, 7) + 30);

						MonsterData md62 = mMonsterMgr.getMonsterData("Monster9");

						md62.setMaxHp(RandomUtil.randomInt(0, 10) + 120);
						md62.setAtk(RandomUtil.randomInt(0, 0) + 63);
						md62.setDef(RandomUtil.randomInt(0, 0) + 48);
						md62.setExp(RandomUtil.randomInt(0, 3) + 35);

						mMonsterMgr.setMaxAmount(8);
						setupRandomMonsterList(new MonsterSpawnEntry(md60, 25),
								new MonsterSpawnEntry(md61, 20),
								new MonsterSpawnEntry(md62, 15));

						break;
					case 6:

						MonsterData md63 = mMonsterMgr.getMonsterData("Monster7");

						md63.setMaxHp(RandomUtil.randomInt(10, 20) + 60);
						md63.setAtk(RandomUtil.randomInt(1, 2) + 45);
						md63.setDef(RandomUtil.randomInt(0, 1) + 30);
						md63.setExp(RandomUtil.randomInt(9, 11) + 26);

						MonsterData md64 = mMonsterMgr.getMonsterData("Monster8");

						md64.setMaxHp(RandomUtil.randomInt(10, 20) + 80);
						md64.setAtk(RandomUtil.randomInt(0, 2) + 55);
						md64.setDef(RandomUtil.randomInt(0, 1) + 35);
						md64.setExp(RandomUtil.randomInt(5, 8) + 30);

						MonsterData md65 = mMonsterMgr.getMonsterData("Monster9");

						md65.setMaxHp(RandomUtil.randomInt(0, 10) + 120);
						md65.setAtk(RandomUtil.randomInt(0, 1) + 63);
						md65.setDef(RandomUtil.randomInt(0, 1) + 48);
						md65.setExp(RandomUtil.randomInt(0, 9) + 35);

						MonsterData md66 = mMonsterMgr.getMonsterData("Monster10");

						md66.setMaxHp(RandomUtil.randomInt(0, 0) + 100);
						md66.setAtk(RandomUtil.randomInt(0, 0) + 65);
						md66.setDef(RandomUtil.randomInt(0, 0) + 45);
						md66.setExp(RandomUtil.randomInt(0, 0) + 40);

						mMonsterMgr.setMaxAmount(9);
						setupRandomMonsterList(new MonsterSpawnEntry(md63, 20),
								new MonsterSpawnEntry(md64, 15),
								new MonsterSpawnEntry(md65, 15),
								new MonsterSpawnEntry(md66, 15));
					
						break;
					case 7:
						MonsterData md67 = mMonsterMgr.getMonsterData("Monster7");

						md67.setMaxHp(RandomUtil.randomInt(15, 20) + 60);
						md67.setAtk(RandomUtil.randomInt(1, 2) + 45);
						md67.setDef(RandomUtil.randomInt(0, 1) + 30);
						md67.setExp(RandomUtil.randomInt(0, 0) + 40);

						MonsterData md68 = mMonsterMgr.getMonsterData("Monster8");

						md68.setMaxHp(RandomUtil.randomInt(10, 20) + 80);
						md68.setAtk(RandomUtil.randomInt(0, 2) + 55);
						md68.setDef(RandomUtil.randomInt(0, 2) + 35);
						md68.setExp(RandomUtil.randomInt(10, 11) + 30);

						MonsterData md69 = mMonsterMgr.getMonsterData("Monster9");

						md69.setMaxHp(RandomUtil.randomInt(10, 20) + 120);
						md69.setAtk(RandomUtil.randomInt(0, 1) + 63);
						md69.setDef(RandomUtil.randomInt(0, 1) + 48);
						md69.setExp(RandomUtil.randomInt(5, 7) + 35);

						MonsterData md70 = mMonsterMgr.getMonsterData("Monster10");

						md70.setMaxHp(RandomUtil.randomInt(0, 10) + 100);
						md70.setAtk(RandomUtil.randomInt(0, 0) + 65);
						md70.setDef(RandomUtil.randomInt(0, 0) + 45);
						md70.setExp(RandomUtil.randomInt(0, 3) + 40);

						mMonsterMgr.setMaxAmount(9);
						setupRandomMonsterList(new MonsterSpawnEntry(md67, 20),
								new MonsterSpawnEntry(md68, 17),
								new MonsterSpawnEntry(md69, 17),
								new MonsterSpawnEntry(md70, 16));
					
						break;
					case 8:
						MonsterData md71 = mMonsterMgr.getMonsterData("Monster8");

						md71.setMaxHp(RandomUtil.randomInt(15, 20) + 80);
						md71.setAtk(RandomUtil.randomInt(0, 2) + 55);
						md71.setDef(RandomUtil.randomInt(0, 2) + 35);
						md71.setExp(RandomUtil.randomInt(10, 12) + 30);

						MonsterData md72 = mMonsterMgr.getMonsterData("Monster9");

						md72.setMaxHp(RandomUtil.randomInt(10, 20) + 120);
						md72.setAtk(RandomUtil.randomInt(0, 1) + 63);
						md72.setDef(RandomUtil.randomInt(0, 2) + 48);
						md72.setExp(RandomUtil.randomInt(5, 8) + 35);

						MonsterData md73 = mMonsterMgr.getMonsterData("Monster10");

						md73.setMaxHp(RandomUtil.randomInt(0, 10) + 100);
						md73.setAtk(RandomUtil.randomInt(0, 1) + 65);
						md73.setDef(RandomUtil.randomInt(0, 1) + 45);
						md73.setExp(RandomUtil.randomInt(0, 4) + 40);

						MonsterData md74 = mMonsterMgr.getMonsterData("Monster11");

						md74.setMaxHp(RandomUtil.randomInt(0, 0) + 150);
						md74.setAtk(RandomUtil.randomInt(0, 0) + 85);
						md74.setDef(RandomUtil.randomInt(0, 0) + 55);
						md74.setExp(RandomUtil.randomInt(0, 0) + 45);

						mMonsterMgr.setMaxAmount(10);
						setupRandomMonsterList(new MonsterSpawnEntry(md71, 23),
								new MonsterSpawnEntry(md72, 18),
								new MonsterSpawnEntry(md73, 17),
								new MonsterSpawnEntry(md74, 17));
					
						break;
					case 9:
						MonsterData md75 = mMonsterMgr.getMonsterData("Monster8");

						md75.setMaxHp(RandomUtil.randomInt(15, 20) + 80);
						md75.setAtk(RandomUtil.randomInt(1, 3) + 55);
						md75.setDef(RandomUtil.randomInt(1, 2) + 35);
						md75.setExp(RandomUtil.randomInt(0, 0) + 45);

						MonsterData md76 = mMonsterMgr.getMonsterData("Monster9");

						md76.setMaxHp(RandomUtil.randomInt(10, 20) + 120);
						md76.setAtk(RandomUtil.randomInt(0, 1) + 63);
						md76.setDef(RandomUtil.randomInt(1, 3) + 48);
						md76.setExp(RandomUtil.randomInt(11, 12) + 35);

						MonsterData md77 = mMonsterMgr.getMonsterData("Monster10");

						md77.setMaxHp(RandomUtil.randomInt(10, 20) + 100);
						md77.setAtk(RandomUtil.randomInt(0, 1) + 65);
						md77.setDef(RandomUtil.randomInt(0, 1) + 45);
						md77.setExp(RandomUtil.randomInt(6, 8) + 40);

						MonsterData md78 = mMonsterMgr.getMonsterData("Monster11");

						md78.setMaxHp(RandomUtil.randomInt(0, 10) + 150);
						md78.setAtk(RandomUtil.randomInt(0, 0) + 85);
						md78.setDef(RandomUtil.randomInt(0, 0) + 55);
						md78.setExp(RandomUtil.randomInt(1, 3) + 45);

						mMonsterMgr.setMaxAmount(11);
						setupRandomMonsterList(new MonsterSpawnEntry(md75, 20),
								new MonsterSpawnEntry(md76, 20),
								new MonsterSpawnEntry(md77, 20),
								new MonsterSpawnEntry(md78, 20));
						

						break;
					case 10:
						mIsBossBgm = true;

						MonsterData md84 = mMonsterMgr.getMonsterData("Monster10");

						md84.setMaxHp(RandomUtil.randomInt(10, 20) + 100);
						md84.setAtk(RandomUtil.randomInt(1, 3) + 65);
						md84.setDef(RandomUtil.randomInt(1, 1) + 45);
						md84.setExp(RandomUtil.randomInt(8, 10) + 40);

						MonsterData md85 = mMonsterMgr.getMonsterData("Monster11");

						md85.setMaxHp(RandomUtil.randomInt(15, 20) + 150);
						md85.setAtk(RandomUtil.randomInt(1, 3) + 85);
						md85.setExp(RandomUtil.randomInt(3, 5) + 45);

						MonsterData md86 = mMonsterMgr.getMonsterData("Monster12");

						md86.setMaxHp(RandomUtil.randomInt(0, 50) + 800);
						md86.setAtk(RandomUtil.randomInt(0, 3) + 90);
						md86.setDef(RandomUtil.randomInt(0, 3) + 65);
						md86.setExp(RandomUtil.randomInt(0, 0) + 100);

						mMonsterMgr.setMaxAmount(12);
						setupRandomMonsterList(new MonsterSpawnEntry(md84, 25),
								new MonsterSpawnEntry(md85, 25),
								new MonsterSpawnEntry(md86, 1));
						
						break;
				}
				break;

			// Big index 3 repeats the pattern again; stage 4 here gives 20 + 15 + 15 = 50 kills.
			case 3:
				switch (mStage)
				{
					case 1:
						MonsterData md3 = mMonsterMgr.getMonsterData("Monster13");

						md3.setMaxHp(RandomUtil.randomInt(0, 0) + 120);
						md3.setAtk(RandomUtil.randomInt(0, 0) + 80);
						md3.setDef(RandomUtil.randomInt(0, 0) + 65);
						md3.setExp(RandomUtil.randomInt(0, 2) + 51);

						mMonsterMgr.setMaxAmount(8);
						setupRandomMonsterList(new MonsterSpawnEntry(md3, 30));
						
						break;
					case 2:
						MonsterData md11 = mMonsterMgr.getMonsterData("Monster13");

						md11.setMaxHp(RandomUtil.randomInt(0, 10) + 120);
						md11.setAtk(RandomUtil.randomInt(0, 0) + 80);
						md11.setDef(RandomUtil.randomInt(0, 0) + 65);
						md11.setExp(RandomUtil.randomInt(0, 3) + 51);

						MonsterData md12 = mMonsterMgr.getMonsterData("Monster14");

						md12.setMaxHp(RandomUtil.randomInt(0, 0) + 180);
						md12.setAtk(RandomUtil.randomInt(0, 0) + 75);
						md12.setDef(RandomUtil.randomInt(0, 0) + 80);
						md12.setExp(RandomUtil.randomInt(0, 0) + 55);

						mMonsterMgr.setMaxAmount(8);
						setupRandomMonsterList(new MonsterSpawnEntry(md11, 25),
								new MonsterSpawnEntry(md12, 15));

						break;
					case 3:
						MonsterData md20 = mMonsterMgr.getMonsterData("Monster13");

						md20.setMaxHp(RandomUtil.randomInt(0, 10) + 120);
						md20.setAtk(RandomUtil.randomInt(0, 2) + 80);
						md20.setDef(RandomUtil.randomInt(0, 2) + 65);
						md20.setExp(RandomUtil.randomInt(4, 5) + 51);

						MonsterData md21 = mMonsterMgr.getMonsterData("Monster14");

						md21.setMaxHp(RandomUtil.randomInt(10, 20) + 180);
						md21.setAtk(RandomUtil.randomInt(0, 0) + 75);
						md21.setDef(RandomUtil.randomInt(0, 0) + 80);
						md21.setExp(RandomUtil.randomInt(0, 3) + 55);

						mMonsterMgr.setMaxAmount(9);
						setupRandomMonsterList(new MonsterSpawnEntry(md20, 25),
								new MonsterSpawnEntry(md21, 20));
						
						break;
					case 4:
						MonsterData md87 = mMonsterMgr.getMonsterData("Monster13");

						md87.setMaxHp(RandomUtil.randomInt(10, 20) + 120);
						md87.setAtk(RandomUtil.randomInt(0, 2) + 80);
						md87.setDef(RandomUtil.randomInt(0, 2) + 65);
						md87.setExp(RandomUtil.randomInt(4, 6) + 51);

						MonsterData md88 = mMonsterMgr.getMonsterData("Monster14");

						md88.setMaxHp(RandomUtil.randomInt(10, 20) + 180);
						md88.setAtk(RandomUtil.randomInt(0, 2) + 75);
						md88.setDef(RandomUtil.randomInt(0, 3) + 80);
						md88.setExp(RandomUtil.randomInt(0, 4) + 55);

						MonsterData md89 = mMonsterMgr.getMonsterData("Monster15");

						md89.setMaxHp(RandomUtil.randomInt(0, 0) + 150);
						md89.setAtk(RandomUtil.randomInt(0, 0) + 95);
						md89.setDef(RandomUtil.randomInt(0, 0) + 75);
						md89.setExp(RandomUtil.randomInt(0, 0) + 60);

						mMonsterMgr.setMaxAmount(9);
						setupRandomMonsterList(new MonsterSpawnEntry(md87, 20),
								new MonsterSpawnEntry(md88, 15),
								new MonsterSpawnEntry(md89, 15));

						break;
					case 5:
						MonsterData md90 = mMonsterMgr.getMonsterData("Monster13");

						md90.setMaxHp(RandomUtil.randomInt(10, 20) + 120);
						md90.setAtk(RandomUtil.randomInt(1, 3) + 80);
						md90.setDef(RandomUtil.randomInt(0, 2) + 65);
						md90.setExp(RandomUtil.randomInt(9, 10) + 51);

						MonsterData md91 = mMonsterMgr.getMonsterData("Monster14");

						md91.setMaxHp(RandomUtil.randomInt(20, 30) + 180);
						md91.setAtk(RandomUtil.randomInt(0, 2) + 75);
						md91.setDef(RandomUtil.randomInt(2, 4) + 80);
						md91.setExp(RandomUtil.randomInt(5, 7) + 55);

						MonsterData md92 = mMonsterMgr.getMonsterData("Monster15");

						md92.setMaxHp(RandomUtil.randomInt(0, 15) + 150);
						md92.setAtk(RandomUtil.randomInt(0, 0) + 95);
						md92.setDef(RandomUtil.randomInt(0, 0) + 75);
						md92.setExp(RandomUtil.randomInt(0, 3) + 60);

						mMonsterMgr.setMaxAmount(10);
						setupRandomMonsterList(new MonsterSpawnEntry(md90, 25),
								new MonsterSpawnEntry(md91, 20),
								new MonsterSpawnEntry(md92, 15));

						break;
					case 6:
						MonsterData md93 = mMonsterMgr.getMonsterData("Monster13");

						md93.setMaxHp(RandomUtil.randomInt(10, 20) + 120);
						md93.setAtk(RandomUtil.randomInt(1, 3) + 80);
						md93.setDef(RandomUtil.randomInt(1, 3) + 65);
						md93.setExp(RandomUtil.randomInt(9, 11) + 51);

						MonsterData md94 = mMonsterMgr.getMonsterData("Monster14");

						md94.setMaxHp(RandomUtil.randomInt(20, 30) + 180);
						md94.setAtk(RandomUtil.randomInt(0, 2) + 75);
						md94.setDef(RandomUtil.randomInt(2, 5) + 80);
						md94.setExp(RandomUtil.randomInt(5, 8) + 55);

						MonsterData md95 = mMonsterMgr.getMonsterData("Monster15");

						md95.setMaxHp(RandomUtil.randomInt(0, 15) + 150);
						md95.setAtk(RandomUtil.randomInt(0, 2) + 95);
						md95.setDef(RandomUtil.randomInt(0, 0) + 75);
						md95.setExp(RandomUtil.randomInt(0, 4) + 60);

						MonsterData md96 = mMonsterMgr.getMonsterData("Monster16");

						md96.setMaxHp(RandomUtil.randomInt(0, 0) + 160);
						md96.setAtk(RandomUtil.randomInt(0, 0) + 135);
						md96.setDef(RandomUtil.randomInt(0, 0) + 95);
						md96.setExp(RandomUtil.randomInt(0, 0) + 65);

						mMonsterMgr.setMaxAmount(10);
						setupRandomMonsterList(new MonsterSpawnEntry(md93, 20),
								new MonsterSpawnEntry(md94, 20),
								new MonsterSpawnEntry(md95, 15),
								new MonsterSpawnEntry(md96, 15));

						break;
					case 7:
						MonsterData md97 = mMonsterMgr.getMonsterData("Monster13");

						md97.setMaxHp(RandomUtil.randomInt(15, 20) + 120);
						md97.setAtk(RandomUtil.randomInt(1, 3) + 80);
						md97.setDef(RandomUtil.randomInt(1, 3) + 65);
						md97.setExp(RandomUtil.randomInt(0, 0) + 65);

						MonsterData md98 = mMonsterMgr.getMonsterData("Monster14");

						md98.setMaxHp(RandomUtil.randomInt(20, 30) + 180);
						md98.setAtk(RandomUtil.randomInt(1, 3) + 75);
						md98.setDef(RandomUtil.randomInt(2, 5) + 80);
						md98.setExp(RandomUtil.randomInt(10, 11) + 55);

						MonsterData md99 = mMonsterMgr.getMonsterData("Monster15");

						md99.setMaxHp(RandomUtil.randomInt(10, 25) + 150);
						md99.setAtk(RandomUtil.randomInt(0, 2) + 95);
						md99.setDef(RandomUtil.randomInt(0, 0) + 75);
						md99.setExp(RandomUtil.randomInt(5, 7) + 60);

						MonsterData md100 = mMonsterMgr.getMonsterData("Monster16");

						md100.setMaxHp(RandomUtil.randomInt(0, 10) + 160);
						md100.setAtk(RandomUtil.randomInt(0, 0) + 135);
						md100.setDef(RandomUtil.randomInt(0, 0) + 95);
						md100.setExp(RandomUtil.randomInt(0, 3) + 65);

						mMonsterMgr.setMaxAmount(11);
						setupRandomMonsterList(new MonsterSpawnEntry(md97, 20),
								new MonsterSpawnEntry(md98, 20),
								new MonsterSpawnEntry(md99, 20),
								new MonsterSpawnEntry(md100, 20));
						break;
					case 8:
						MonsterData md101 = mMonsterMgr.getMonsterData("Monster14");

						md101.setMaxHp(RandomUtil.randomInt(25, 30) + 180);
						md101.setAtk(RandomUtil.randomInt(1, 3) + 75);
						md101.setDef(RandomUtil.randomInt(2, 5) + 80);
						md101.setExp(RandomUtil.randomInt(10, 12) + 55);

						MonsterData md102 = mMonsterMgr.getMonsterData("Monster15");

						md102.setMaxHp(RandomUtil.randomInt(10, 25) + 150);
						md102.setAtk(RandomUtil.randomInt(1, 3) + 95);
						md102.setDef(RandomUtil.randomInt(0, 1) + 75);
						md102.setExp(RandomUtil.randomInt(5, 8) + 60);

						MonsterData md103 = mMonsterMgr.getMonsterData("Monster16");

						md103.setMaxHp(RandomUtil.randomInt(0, 10) + 160);
						md103.setAtk(RandomUtil.randomInt(0, 1) + 135);
						md103.setDef(RandomUtil.randomInt(0, 0) + 95);
						md103.setExp(RandomUtil.randomInt(0, 4) + 65);

						MonsterData md104 = mMonsterMgr.getMonsterData("Monster17");

						md104.setMaxHp(RandomUtil.randomInt(0, 0) + 200);
						md104.setAtk(RandomUtil.randomInt(0, 0) + 145);
						md104.setDef(RandomUtil.randomInt(0, 0) + 100);
						md104.setExp(RandomUtil.randomInt(0, 0) + 70);

						mMonsterMgr.setMaxAmount(12);
						setupRandomMonsterList(new MonsterSpawnEntry(md101,
								25), new MonsterSpawnEntry(md102, 25),
								new MonsterSpawnEntry(md103, 20),
								new MonsterSpawnEntry(md104, 20));
						break;
					case 9:
						MonsterData md105 = mMonsterMgr.getMonsterData("Monster14");

						md105.setMaxHp(RandomUtil.randomInt(25, 30) + 180);
						md105.setAtk(RandomUtil.randomInt(1, 3) + 75);
						md105.setDef(RandomUtil.randomInt(3, 5) + 80);
						md105.setExp(RandomUtil.randomInt(0, 0) + 70);

						MonsterData md106 = mMonsterMgr.getMonsterData("Monster15");

						md106.setMaxHp(RandomUtil.randomInt(10, 25) + 150);
						md106.setAtk(RandomUtil.randomInt(1, 3) + 95);
						md106.setDef(RandomUtil.randomInt(1, 2) + 75);
						md106.setExp(RandomUtil.randomInt(11, 12) + 60);

						MonsterData md107 = mMonsterMgr.getMonsterData("Monster16");

						md107.setMaxHp(RandomUtil.randomInt(10, 20) + 160);
						md107.setAtk(RandomUtil.randomInt(0, 1) + 135);
						md107.setDef(RandomUtil.randomInt(0, 0) + 95);
						md107.setExp(RandomUtil.randomInt(6, 8) + 65);

						MonsterData md108 = mMonsterMgr.getMonsterData("Monster17");

						md108.setMaxHp(RandomUtil.randomInt(0, 10) + 200);
						md108.setAtk(RandomUtil.randomInt(0, 0) + 145);
						md108.setDef(RandomUtil.randomInt(0, 0) + 100);
						md108.setExp(RandomUtil.randomInt(1, 4) + 70);

						// Stage 9 of this big index passes 20 to setMaxAmount and has four entries
						// of 25, for a target of 100 kills.
						mMonsterMgr.setMaxAmount(20);
						setupRandomMonsterList(new MonsterSpawnEntry(md105,
								25), new MonsterSpawnEntry(md106, 25),
								new MonsterSpawnEntry(md107, 25),
								new MonsterSpawnEntry(md108, 25));
						

						break;
					case 10:
						mIsBossBgm = true;

						MonsterData md109 = mMonsterMgr.getMonsterData("Monster15");

						md109.setMaxHp(RandomUtil.randomInt(20, 35) + 150);
						md109.setAtk(RandomUtil.randomInt(5, 10) + 95);
						md109.setDef(RandomUtil.randomInt(5, 15) + 75);
						md109.setExp(RandomUtil.randomInt(12, 13) + 60);

						MonsterData md110 = mMonsterMgr.getMonsterData("Monster17");

						md110.setMaxHp(RandomUtil.randomInt(20, 30) + 200);
						md110.setAtk(RandomUtil.randomInt(5, 15) + 145);
						md110.setDef(RandomUtil.randomInt(1, 5) + 100);
						md110.setExp(RandomUtil.randomInt(4, 7) + 70);

						MonsterData md111 = mMonsterMgr.getMonsterData("Monster18");

						md111.setMaxHp(RandomUtil.randomInt(50, 100) + 1500);
						md111.setAtk(RandomUtil.randomInt(0, 5) + 165);
						md111.setDef(RandomUtil.randomInt(0, 5) + 120);
						md111.setExp(RandomUtil.randomInt(0, 0) + 150);

						mMonsterMgr.setMaxAmount(15);
						setupRandomMonsterList(new MonsterSpawnEntry(md109,
								30), new MonsterSpawnEntry(md110, 20),
								new MonsterSpawnEntry(md111, 1));
						
						break;
				}
				break;

			// In big index 4, stage 1 calls setMaxAmount twice, so the later value of 10 is the
			// one that remains.
			case 4:
				switch (mStage)
				{
					case 1:
						MonsterData md4 = mMonsterMgr.getMonsterData("Monster19");

						md4.setMaxHp(RandomUtil.randomInt(0, 0) + 200);
						md4.setAtk(RandomUtil.randomInt(0, 0) + 140);
						md4.setDef(RandomUtil.randomInt(0, 0) + 120);
						md4.setExp(RandomUtil.randomInt(0, 2) + 76);

						mMonsterMgr.setMaxAmount(15);

						mMonsterMgr.setMaxAmount(10);
						setupRandomMonsterList(new MonsterSpawnEntry(md4, 45));
						
						break;
					case 2:
						MonsterData md13 = mMonsterMgr.getMonsterData("Monster19");

						md13.setMaxHp(RandomUtil.randomInt(0, 20) + 200);
						md13.setAtk(RandomUtil.randomInt(0, 0) + 140);
						md13.setDef(RandomUtil.randomInt(0, 0) + 120);
						md13.setExp(RandomUtil.randomInt(0, 3) + 76);

						MonsterData md14 = mMonsterMgr.getMonsterData("Monster20");

						md14.setMaxHp(RandomUtil.randomInt(0, 0) + 230);
						md14.setAtk(RandomUtil.randomInt(0, 0) + 170);
						md14.setDef(RandomUtil.randomInt(0, 0) + 130);
						md14.setExp(RandomUtil.randomInt(0, 0) + 80);

						mMonsterMgr.setMaxAmount(10);
						setupRandomMonsterList(new MonsterSpawnEntry(md13, 30),
								new MonsterSpawnEntry(md14, 20));

						break;
					case 3:
						MonsterData md22 = mMonsterMgr.getMonsterData("Monster19");

						md22.setMaxHp(RandomUtil.randomInt(0, 20) + 200);
						md22.setAtk(RandomUtil.randomInt(0, 0) + 140);
						md22.setDef(RandomUtil.randomInt(0, 5) + 120);
						md22.setExp(RandomUtil.randomInt(4, 5) + 76);

						MonsterData md23 = mMonsterMgr.getMonsterData("Monster20");

						md23.setMaxHp(RandomUtil.randomInt(0, 15) + 230);
						md23.setAtk(RandomUtil.randomInt(0, 0) + 170);
						md23.setDef(RandomUtil.randomInt(0, 0) + 130);
						md23.setExp(RandomUtil.randomInt(0, 3) + 80);

						mMonsterMgr.setMaxAmount(11);
						setupRandomMonsterList(new MonsterSpawnEntry(md22, 30),
								new MonsterSpawnEntry(md23, 30));

						break;
					case 4:
						MonsterData md117 = mMonsterMgr.getMonsterData("Monster19");

						md117.setMaxHp(RandomUtil.randomInt(10, 30) + 200);
						md117.setAtk(RandomUtil.randomInt(0, 0) + 140);
						md117.setDef(RandomUtil.randomInt(0, 5) + 120);
						md117.setExp(RandomUtil.randomInt(4, 6) + 76);

						MonsterData md118 = mMonsterMgr.getMonsterData("Monster20");

						md118.setMaxHp(RandomUtil.randomInt(0, 15) + 230);
						md118.setAtk(RandomUtil.randomInt(0, 5) + 170);
						md118.setDef(RandomUtil.randomInt(0, 0) + 130);
						md118.setExp(RandomUtil.randomInt(0, 4) + 80);

						MonsterData md119 = mMonsterMgr.getMonsterData("Monster21");

						md119.setMaxHp(RandomUtil.randomInt(0, 0) + 260);
						md119.setAtk(RandomUtil.randomInt(0, 0) + 200);
						md119.setDef(RandomUtil.randomInt(0, 0) + 140);
						md119.setExp(RandomUtil.randomInt(0, 0) + 85);

						mMonsterMgr.setMaxAmount(12);
						setupRandomMonsterList(new MonsterSpawnEntry(md117,
								25), new MonsterSpawnEntry(md118, 25),
								new MonsterSpawnEntry(md119, 20));

						break;
					case 5:

						MonsterData md120 = mMonsterMgr.getMonsterData("Monster19");

						md120.setMaxHp(RandomUtil.randomInt(10, 30) + 200);
						md120.setAtk(RandomUtil.randomInt(0, 3) + 140);
						md120.setDef(RandomUtil.randomInt(3, 5) + 120);
						md120.setExp(RandomUtil.randomInt(9, 10) + 76);

						MonsterData md124 = mMonsterMgr.getMonsterData("Monster20");

						md124.setMaxHp(RandomUtil.randomInt(10, 20) + 230);
						md124.setAtk(RandomUtil.randomInt(0, 5) + 170);
						md124.setDef(RandomUtil.randomInt(0, 0) + 130);
						md124.setExp(RandomUtil.randomInt(5, 7) + 80);

						MonsterData md125 = mMonsterMgr.getMonsterData("Monster21");

						md125.setMaxHp(RandomUtil.randomInt(10, 20) + 260);
						md125.setAtk(RandomUtil.randomInt(0, 0) + 200);
						md125.setDef(RandomUtil.randomInt(0, 0) + 140);
						md125.setExp(RandomUtil.randomInt(0, 3) + 85);

						mMonsterMgr.setMaxAmount(13);
						setupRandomMonsterList(new MonsterSpawnEntry(md120,
								28), new MonsterSpawnEntry(md124, 28),
								new MonsterSpawnEntry(md125, 24));

						break;
					case 6:

						MonsterData md127 = mMonsterMgr.getMonsterData("Monster19");

						md127.setMaxHp(RandomUtil.randomInt(10, 30) + 200);
						md127.setAtk(RandomUtil.randomInt(3, 5) + 140);
						md127.setDef(RandomUtil.randomInt(3, 7) + 120);
						md127.setExp(RandomUtil.randomInt(9, 11) + 76);

						MonsterData md128 = mMonsterMgr.getMonsterData("Monster20");

						md128.setMaxHp(RandomUtil.randomInt(10, 20) + 230);
						md128.setAtk(RandomUtil.randomInt(3, 5) + 170);
						md128.setDef(RandomUtil.randomInt(0, 3) + 130);
						md128.setExp(RandomUtil.randomInt(5, 8) + 80);

						MonsterData md129 = mMonsterMgr.getMonsterData("Monster21");

						md129.setMaxHp(RandomUtil.randomInt(10, 20) + 260);
						md129.setAtk(RandomUtil.randomInt(0, 3) + 200);
						md129.setDef(RandomUtil.randomInt(0, 3) + 140);
						md129.setExp(RandomUtil.randomInt(0, 4) + 85);

						MonsterData md130 = mMonsterMgr.getMonsterData("Monster22");

						md130.setMaxHp(RandomUtil.randomInt(0, 0) + 300);
						md130.setAtk(RandomUtil.randomInt(0, 0) + 230);
						md130.setDef(RandomUtil.randomInt(0, 0) + 160);
						md130.setExp(RandomUtil.randomInt(0, 0) + 90);

						mMonsterMgr.setMaxAmount(14);
						setupRandomMonsterList(new MonsterSpawnEntry(md127,
								22), new MonsterSpawnEntry(md128, 22),
								new MonsterSpawnEntry(md129, 21),
								new MonsterSpawnEntry(md130, 15));
						break;
					case 7:
						MonsterData md134 = mMonsterMgr.getMonsterData("Monster19");

						md134.setMaxHp(RandomUtil.randomInt(15, 40) + 200);
						md134.setAtk(RandomUtil.randomInt(3, 5) + 140);
						md134.setDef(RandomUtil.randomInt(3, 7) + 120);
						md134.setExp(RandomUtil.randomInt(0, 0) + 90);

						MonsterData md135 = mMonsterMgr.getMonsterData("Monster20");

						md135.setMaxHp(RandomUtil.randomInt(10, 20) + 230);
						md135.setAtk(RandomUtil.randomInt(3, 7) + 170);
						md135.setDef(RandomUtil.randomInt(3, 5) + 130);
						md135.setExp(RandomUtil.randomInt(10, 11) + 80);

						MonsterData md136 = mMonsterMgr.getMonsterData("Monster21");

						md136.setMaxHp(RandomUtil.randomInt(15, 25) + 260);
						md136.setAtk(RandomUtil.randomInt(0, 3) + 200);
						md136.setDef(RandomUtil.randomInt(0, 3) + 140);
						md136.setExp(RandomUtil.randomInt(5, 7) + 85);

						MonsterData md137 = mMonsterMgr.getMonsterData("Monster22");

						md137.setMaxHp(RandomUtil.randomInt(0, 10) + 300);
						md137.setAtk(RandomUtil.randomInt(0, 0) + 230);
						md137.setDef(RandomUtil.randomInt(0, 0) + 160);
						md137.setExp(RandomUtil.randomInt(0, 3) + 90);

						mMonsterMgr.setMaxAmount(15);
						setupRandomMonsterList(new MonsterSpawnEntry(md134,
								25), new MonsterSpawnEntry(md135, 25),
								new MonsterSpawnEntry(md136, 25),
								new MonsterSpawnEntry(md137, 15));
						
				
						break;
					case 8:
						MonsterData md141 = mMonsterMgr.getMonsterData("Monster20");

						md141.setMaxHp(RandomUtil.randomInt(15, 25) + 230);
						md141.setAtk(RandomUtil.randomInt(10, 15) + 170);
						md141.setDef(RandomUtil.randomInt(10, 15) + 130);
						md141.setExp(RandomUtil.randomInt(10, 12) + 80);

						MonsterData md142 = mMonsterMgr.getMonsterData("Monster21");

						md142.setMaxHp(RandomUtil.randomInt(15, 25) + 260);
						md142.setAtk(RandomUtil.randomInt(10, 13) + 200);
						md142.setDef(RandomUtil.randomInt(10, 13) + 140);
						md142.setExp(RandomUtil.randomInt(5, 8) + 85);

						MonsterData md143 = mMonsterMgr.getMonsterData("Monster22");

						md143.setMaxHp(RandomUtil.randomInt(10, 20) + 300);
						md143.setAtk(RandomUtil.randomInt(5, 25) + 230);
						md143.setDef(RandomUtil.randomInt(10, 20) + 160);
						md143.setExp(RandomUtil.randomInt(0, 4) + 90);

						MonsterData md144 = mMonsterMgr.getMonsterData("Monster23");

						md144.setMaxHp(RandomUtil.randomInt(15, 20) + 340);
						md144.setAtk(RandomUtil.randomInt(10, 20) + 250);
						md144.setDef(RandomUtil.randomInt(5, 15) + 180);
						md144.setExp(RandomUtil.randomInt(0, 0) + 95);

						mMonsterMgr.setMaxAmount(16);
						setupRandomMonsterList(new MonsterSpawnEntry(md141,
								25), new MonsterSpawnEntry(md142, 25),
								new MonsterSpawnEntry(md143, 25),
								new MonsterSpawnEntry(md144, 25));
						

						break;
					case 9:
						MonsterData md145 = mMonsterMgr.getMonsterData("Monster20");

						md145.setMaxHp(RandomUtil.randomInt(15, 25) + 230);
						md145.setAtk(RandomUtil.randomInt(13, 19) + 170);
						md145.setDef(RandomUtil.randomInt(13, 17) + 130);
						md145.setExp(RandomUtil.randomInt(0, 0) + 95);

						MonsterData md146 = mMonsterMgr.getMonsterData("Monster21");

						md146.setMaxHp(RandomUtil.randomInt(15, 25) + 260);
						md146.setAtk(RandomUtil.randomInt(13, 15) + 200);
						md146.setDef(RandomUtil.randomInt(13, 15) + 140);
						md146.setExp(RandomUtil.randomInt(11, 12) + 85);

						MonsterData md147 = mMonsterMgr.getMonsterData("Monster22");

						md147.setMaxHp(RandomUtil.randomInt(10, 20) + 300);
						md147.setAtk(RandomUtil.randomInt(10, 30) + 230);
						md147.setDef(RandomUtil.randomInt(20, 30) + 160);
						md147.setExp(RandomUtil.randomInt(6, 8) + 90);

						MonsterData md148 = mMonsterMgr.getMonsterData("Monster23");

						md148.setMaxHp(RandomUtil.randomInt(15, 20) + 340);
						md148.setAtk(RandomUtil.randomInt(20, 30) + 250);
						md148.setDef(RandomUtil.randomInt(10, 20) + 180);
						md148.setExp(RandomUtil.randomInt(1, 4) + 95);

						mMonsterMgr.setMaxAmount(17);
						setupRandomMonsterList(new MonsterSpawnEntry(md145,
								28), new MonsterSpawnEntry(md146, 28),
								new MonsterSpawnEntry(md147, 27),
								new MonsterSpawnEntry(md148, 27));
						

						break;
					case 10:
						mIsBossBgm = true;

						MonsterData md153 = mMonsterMgr.getMonsterData("Monster20");

						md153.setMaxHp(RandomUtil.randomInt(20, 30) + 230);
						md153.setAtk(RandomUtil.randomInt(50, 70) + 170);
						md153.setDef(RandomUtil.randomInt(30, 50) + 130);
						md153.setExp(RandomUtil.randomInt(2, 4) + 95);

						MonsterData md154 = mMonsterMgr.getMonsterData("Monster23");

						md154.setMaxHp(RandomUtil.randomInt(15, 20) + 340);
						md154.setAtk(RandomUtil.randomInt(20, 30) + 250);
						md154.setDef(RandomUtil.randomInt(10, 20) + 180);
						md154.setExp(RandomUtil.randomInt(4, 7) + 95);

						MonsterData md155 = mMonsterMgr.getMonsterData("Monster24");

						md155.setMaxHp(RandomUtil.randomInt(0, 100) + 3000);
						md155.setAtk(RandomUtil.randomInt(30, 50) + 270);
						md155.setDef(RandomUtil.randomInt(0, 10) + 200);
						md155.setExp(RandomUtil.randomInt(0, 0) + 200);

						mMonsterMgr.setMaxAmount(18);
						setupRandomMonsterList(new MonsterSpawnEntry(md153,
								25), new MonsterSpawnEntry(md154, 25),
								new MonsterSpawnEntry(md155, 1));
						

						break;
				}
				break;

			// Big index 5 uses its own monster set with the highest bases of the normal stages;
			// stage 10 gives 30 + 30 + 1 = 61 kills.
			case 5:
				switch (mStage)
				{
					case 1:
						MonsterData md5 = mMonsterMgr.getMonsterData("Monster25");

						md5.setMaxHp(RandomUtil.randomInt(0, 0) + 350);
						md5.setAtk(RandomUtil.randomInt(0, 0) + 320);
						md5.setDef(RandomUtil.randomInt(0, 0) + 210);
						md5.setExp(RandomUtil.randomInt(0, 2) + 101);

						mMonsterMgr.setMaxAmount(13);
						setupRandomMonsterList(new MonsterSpawnEntry(md5, 30));
						break;
					case 2:
						MonsterData md15 = mMonsterMgr.getMonsterData("Monster25");

						md15.setMaxHp(RandomUtil.randomInt(10, 30) + 350);
						md15.setAtk(RandomUtil.randomInt(3, 5) + 320);
						md15.setDef(RandomUtil.randomInt(5, 10) + 210);
						md15.setExp(RandomUtil.randomInt(0, 3) + 101);

						MonsterData md16 = mMonsterMgr.getMonsterData("Monster26");

						md16.setMaxHp(RandomUtil.randomInt(0, 0) + 500);
						md16.setAtk(RandomUtil.randomInt(0, 0) + 340);
						md16.setDef(RandomUtil.randomInt(0, 0) + 240);
						md16.setExp(RandomUtil.randomInt(0, 0) + 105);

						mMonsterMgr.setMaxAmount(14);
						setupRandomMonsterList(new MonsterSpawnEntry(md15, 30),
								new MonsterSpawnEntry(md16, 20));
						
						break;
					case 3:
						MonsterData md79 = mMonsterMgr.getMonsterData("Monster25");

						md79.setMaxHp(RandomUtil.randomInt(20, 30) + 350);
						md79.setAtk(RandomUtil.randomInt(3, 5) + 320);
						md79.setDef(RandomUtil.randomInt(5, 10) + 210);
						md79.setExp(RandomUtil.randomInt(4, 5) + 101);

						MonsterData md80 = mMonsterMgr.getMonsterData("Monster26");

						md80.setMaxHp(RandomUtil.randomInt(0, 0) + 500);
						md80.setAtk(RandomUtil.randomInt(3, 5) + 340);
						md80.setDef(RandomUtil.randomInt(3, 5) + 240);
						md80.setExp(RandomUtil.randomInt(0, 3) + 105);

						mMonsterMgr.setMaxAmount(15);
						setupRandomMonsterList(new MonsterSpawnEntry(md79, 30),
								new MonsterSpawnEntry(md80, 30));
						break;
					case 4:

						MonsterData md83 = mMonsterMgr.getMonsterData("Monster25");

						md83.setMaxHp(RandomUtil.randomInt(20, 30) + 350);
						md83.setAtk(RandomUtil.randomInt(5, 7) + 320);
						md83.setDef(RandomUtil.randomInt(5, 10) + 210);
						md83.setExp(RandomUtil.randomInt(4, 6) + 101);

						MonsterData md84 = mMonsterMgr.getMonsterData("Monster26");

						md84.setMaxHp(RandomUtil.randomInt(15, 20) + 500);
						md84.setAtk(RandomUtil.randomInt(3, 5) + 340);
						md84.setDef(RandomUtil.randomInt(3, 5) + 240);
						md84.setExp(RandomUtil.randomInt(0, 4) + 105);

						MonsterData md85 = mMonsterMgr.getMonsterData("Monster27");

						md85.setMaxHp(RandomUtil.randomInt(0, 0) + 450);
						md85.setAtk(RandomUtil.randomInt(0, 0) + 360);
						md85.setDef(RandomUtil.randomInt(0, 0) + 280);
						md85.setExp(RandomUtil.randomInt(0, 0) + 110);

						mMonsterMgr.setMaxAmount(16);
						setupRandomMonsterList(new MonsterSpawnEntry(md83, 30),
								new MonsterSpawnEntry(md84, 25),
								new MonsterSpawnEntry(md85, 15));

						break;
					case 5:
						MonsterData md86 = mMonsterMgr.getMonsterData("Monster25");

						md86.setMaxHp(RandomUtil.randomInt(30, 40) + 350);
						md86.setAtk(RandomUtil.randomInt(8, 10) + 320);
						md86.setDef(RandomUtil.randomInt(8, 13) + 210);
						md86.setExp(RandomUtil.randomInt(9, 10) + 101);

						MonsterData md87 = mMonsterMgr.getMonsterData("Monster26");

						md87.setMaxHp(RandomUtil.randomInt(20, 30) + 500);
						md87.setAtk(RandomUtil.randomInt(3, 5) + 340);
						md87.setDef(RandomUtil.randomInt(3, 5) + 240);
						md87.setExp(RandomUtil.randomInt(5, 7) + 105);

						MonsterData md88 = mMonsterMgr.getMonsterData("Monster27");

						md88.setMaxHp(RandomUtil.randomInt(0, 15) + 450);
						md88.setAtk(RandomUtil.randomInt(0, 0) + 360);
						md88.setDef(RandomUtil.randomInt(0, 0) + 280);
						md88.setExp(RandomUtil.randomInt(0, 3) + 110);

						mMonsterMgr.setMaxAmount(15);
						setupRandomMonsterList(new MonsterSpawnEntry(md86, 30),
								new MonsterSpawnEntry(md87, 25),
								new MonsterSpawnEntry(md88, 25));

						break;
					case 6:
						MonsterData md89 = mMonsterMgr.getMonsterData("Monster25");

						md89.setMaxHp(RandomUtil.randomInt(30, 40) + 350);
						md89.setAtk(RandomUtil.randomInt(10, 15) + 320);
						md89.setDef(RandomUtil.randomInt(10, 15) + 210);
						md89.setExp(RandomUtil.randomInt(9, 11) + 101);

						MonsterData md90 = mMonsterMgr.getMonsterData("Monster26");

						md90.setMaxHp(RandomUtil.randomInt(20, 30) + 500);
						md90.setAtk(RandomUtil.randomInt(8, 10) + 340);
						md90.setDef(RandomUtil.randomInt(8, 10) + 240);
						md90.setExp(RandomUtil.randomInt(5, 8) + 105);

						MonsterData md91 = mMonsterMgr.getMonsterData("Monster27");

						md91.setMaxHp(RandomUtil.randomInt(0, 15) + 450);
						md91.setAtk(RandomUtil.randomInt(3, 5) + 360);
						md91.setDef(RandomUtil.randomInt(3, 5) + 280);
						md91.setExp(RandomUtil.randomInt(0, 4) + 110);

						MonsterData md92 = mMonsterMgr.getMonsterData("Monster28");

						md92.setMaxHp(RandomUtil.randomInt(0, 0) + 480);
						md92.setAtk(RandomUtil.randomInt(0, 0) + 400);
						md92.setDef(RandomUtil.randomInt(0, 0) + 310);
						md92.setExp(RandomUtil.randomInt(0, 0) + 115);

						mMonsterMgr.setMaxAmount(15);
						setupRandomMonsterList(new MonsterSpawnEntry(md89, 30),
								new MonsterSpawnEntry(md90, 25),
								new MonsterSpawnEntry(md91, 20),
								new MonsterSpawnEntry(md92, 15));

						break;
					case 7:
						MonsterData md93 = mMonsterMgr.getMonsterData("Monster25");

						md93.setMaxHp(RandomUtil.randomInt(40, 50) + 350);
						md93.setAtk(RandomUtil.randomInt(13, 18) + 320);
						md93.setDef(RandomUtil.randomInt(13, 18) + 210);
						md93.setExp(RandomUtil.randomInt(0, 0) + 115);

						MonsterData md94 = mMonsterMgr.getMonsterData("Monster26");

						md94.setMaxHp(RandomUtil.randomInt(30, 40) + 500);
						md94.setAtk(RandomUtil.randomInt(11, 13) + 340);
						md94.setDef(RandomUtil.randomInt(11, 13) + 240);
						md94.setExp(RandomUtil.randomInt(10, 11) + 105);

						MonsterData md95 = mMonsterMgr.getMonsterData("Monster27");

						md95.setMaxHp(RandomUtil.randomInt(15, 30) + 450);
						md95.setAtk(RandomUtil.randomInt(6, 8) + 360);
						md95.setDef(RandomUtil.randomInt(3, 8) + 280);
						md95.setExp(RandomUtil.randomInt(5, 7) + 110);

						MonsterData md96 = mMonsterMgr.getMonsterData("Monster28");

						md96.setMaxHp(RandomUtil.randomInt(0, 20) + 480);
						md96.setAtk(RandomUtil.randomInt(0, 0) + 400);
						md96.setDef(RandomUtil.randomInt(0, 0) + 310);
						md96.setExp(RandomUtil.randomInt(0, 3) + 115);

						mMonsterMgr.setMaxAmount(15);
						setupRandomMonsterList(new MonsterSpawnEntry(md93, 25),
								new MonsterSpawnEntry(md94, 25),
								new MonsterSpawnEntry(md95, 25),
								new MonsterSpawnEntry(md96, 25));

						break;
					case 8:
						MonsterData md97 = mMonsterMgr.getMonsterData("Monster26");

						md97.setMaxHp(RandomUtil.randomInt(40, 50) + 500);
						md97.setAtk(RandomUtil.randomInt(25, 35) + 340);
						md97.setDef(RandomUtil.randomInt(25, 35) + 240);
						md97.setExp(RandomUtil.randomInt(10, 12) + 105);

						MonsterData md98 = mMonsterMgr.getMonsterData("Monster27");

						md98.setMaxHp(RandomUtil.randomInt(20, 35) + 450);
						md98.setAtk(RandomUtil.randomInt(30, 40) + 360);
						md98.setDef(RandomUtil.randomInt(20, 30) + 280);
						md98.setExp(RandomUtil.randomInt(5, 8) + 110);

						MonsterData md99 = mMonsterMgr.getMonsterData("Monster28");

						md99.setMaxHp(RandomUtil.randomInt(0, 20) + 480);
						md99.setAtk(RandomUtil.randomInt(10, 30) + 400);
						md99.setDef(RandomUtil.randomInt(5, 10) + 310);
						md99.setExp(RandomUtil.randomInt(0, 4) + 115);

						MonsterData md100 = mMonsterMgr.getMonsterData("Monster29");

						md100.setMaxHp(RandomUtil.randomInt(0, 0) + 530);
						md100.setAtk(RandomUtil.randomInt(0, 0) + 455);
						md100.setDef(RandomUtil.randomInt(0, 0) + 340);
						md100.setExp(RandomUtil.randomInt(0, 0) + 120);

						mMonsterMgr.setMaxAmount(20);
						setupRandomMonsterList(new MonsterSpawnEntry(md97, 30),
								new MonsterSpawnEntry(md98, 30),
								new MonsterSpawnEntry(md99, 25),
								new MonsterSpawnEntry(md100, 25));

						break;
					case 9:
						MonsterData md101 = mMonsterMgr.getMonsterData("Monster26");

						md101.setMaxHp(RandomUtil.randomInt(40, 50) + 500);
						md101.setAtk(RandomUtil.randomInt(30, 40) + 340);
						md101.setDef(RandomUtil.randomInt(30, 40) + 240);
						md101.setExp(RandomUtil.randomInt(0, 0) + 120);

						MonsterData md102 = mMonsterMgr.getMonsterData("Monster27");

						md102.setMaxHp(RandomUtil.randomInt(25, 40) + 450);
						md102.setAtk(RandomUtil.randomInt(40, 50) + 360);
						md102.setDef(RandomUtil.randomInt(30, 40) + 280);
						md102.setExp(RandomUtil.randomInt(11, 12) + 110);

						MonsterData md103 = mMonsterMgr.getMonsterData("Monster28");

						md103.setMaxHp(RandomUtil.randomInt(10, 30) + 480);
						md103.setAtk(RandomUtil.randomInt(30, 50) + 400);
						md103.setDef(RandomUtil.randomInt(20, 30) + 310);
						md103.setExp(RandomUtil.randomInt(6, 8) + 115);

						MonsterData md104 = mMonsterMgr.getMonsterData("Monster29");

						md104.setMaxHp(RandomUtil.randomInt(20, 40) + 530);
						md104.setAtk(RandomUtil.randomInt(10, 15) + 455);
						md104.setDef(RandomUtil.randomInt(10, 15) + 340);
						md104.setExp(RandomUtil.randomInt(1, 4) + 120);

						mMonsterMgr.setMaxAmount(20);
						// The second entry's count of 60 makes it the largest here: 20 + 60 + 20 +
						// 20 gives 120 kills.
						setupRandomMonsterList(new MonsterSpawnEntry(md101,
								20), new MonsterSpawnEntry(md102, 60),
								new MonsterSpawnEntry(md103, 20),
								new MonsterSpawnEntry(md104, 20));
						
						break;
					case 10:
						mIsBossBgm = true;

						MonsterData md105 = mMonsterMgr.getMonsterData("Monster27");

						md105.setMaxHp(RandomUtil.randomInt(30, 50) + 450);
						md105.setAtk(RandomUtil.randomInt(100, 130) + 360);
						md105.setDef(RandomUtil.randomInt(90, 100) + 280);
						md105.setExp(RandomUtil.randomInt(12, 13) + 110);

						MonsterData md106 = mMonsterMgr.getMonsterData("Monster29");

						md106.setMaxHp(RandomUtil.randomInt(30, 50) + 530);
						md106.setAtk(RandomUtil.randomInt(30, 50) + 455);
						md106.setDef(RandomUtil.randomInt(20, 30) + 340);
						md106.setExp(RandomUtil.randomInt(4, 7) + 120);

						MonsterData md107 = mMonsterMgr.getMonsterData("Monster30");

						md107.setMaxHp(RandomUtil.randomInt(0, 0) + 5000);
						md107.setAtk(RandomUtil.randomInt(5, 20) + 500);
						md107.setDef(RandomUtil.randomInt(5, 20) + 370);
						md107.setExp(RandomUtil.randomInt(0, 0) + 250);

						mMonsterMgr.setMaxAmount(20);
						setupRandomMonsterList(new MonsterSpawnEntry(md105,
								30), new MonsterSpawnEntry(md106, 30),
								new MonsterSpawnEntry(md107, 1));
						
						break;
				}
				break;

		}
		
		// Called once after all entries are added, so the stat changes made above are applied when
		// the manager sets monster maximum HP.
		mMonsterMgr.setAllMonsterMaxHp();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setStage(int pSuperType, int pResIndex, int pMissionLevel,
			int pIndex)
	{
		mIsBossBgm = true;
		mMonsterMgr.clearMonsterDataList();
		mMonsterList.clear();
		mMonsterMgr.setMaxAmount(20);
		
		mIsPtMission = true;
		mPtMissionIndex = pIndex;
		// superValue is pIndex + 20; each monster is given it, and mStage is set to superValue +
		// 100, a number no normal stage uses.
		int superValue = pIndex + 20;
		mStage = superValue + 100;
		mKillCountMax = 0;
		mBigIndex = pMissionLevel;

		// The main monster's name is built from pResIndex plus 1, so pResIndex 0 picks "Monster1".
		MonsterData md1 = mMonsterMgr.getMonsterData("Monster"+(pResIndex+1));
		md1.setSuperMonsterRandomValue(superValue);
		
		// The other six names are drawn independently, so two can be the same name as each other
		// or as the main monster; same-named entries then share one key in mMonsterList.
		MonsterData md2 = mMonsterMgr.getMonsterData("Monster"+RandomUtil.randomInt(1, 30));
		md2.setSuperMonsterRandomValue(superValue);
		
		MonsterData md3 = mMonsterMgr.getMonsterData("Monster"+RandomUtil.randomInt(1, 30));
		md3.setSuperMonsterRandomValue(superValue);

		MonsterData md4 = mMonsterMgr.getMonsterData("Monster"+RandomUtil.randomInt(1, 30));
		md4.setSuperMonsterRandomValue(superValue);

		MonsterData md5 = mMonsterMgr.getMonsterData("Monster"+RandomUtil.randomInt(1, 30));
		md5.setSuperMonsterRandomValue(superValue);

		MonsterData md6 = mMonsterMgr.getMonsterData("Monster"+RandomUtil.randomInt(1, 30));
		md6.setSuperMonsterRandomValue(superValue);

		MonsterData md7 = mMonsterMgr.getMonsterData("Monster"+RandomUtil.randomInt(1, 30));
		md7.setSuperMonsterRandomValue(superValue);
		
		// The main monster's base count is 50; super types 6 and 7 raise it to 100 or 70 instead
		// of changing a stat.
		int percentage = 50;
		
		// Types 0 to 5 multiply one stat of the main monster and truncate: type 0 turns an attack
		// of 100 into 120 and type 4 triples max HP. Any other value changes nothing.
		switch (pSuperType)
		{
			case 0:
				md1.setAtk((int) (md1.getAtk() * 1.2f));
				break;
			case 1:
				md1.setAtk((int) (md1.getAtk() * 1.05f));
				break;
			case 2:
				md1.setDef((int) (md1.getDef() * 1.2f));
				break;
			case 3:
				md1.setDef((int) (md1.getDef() * 1.05f));
				break;
			case 4:
				md1.setMaxHp((int) (md1.getMaxHp() * 3f));
				break;
			case 5:
				md1.setMaxHp((int) (md1.getMaxHp() * 1.5f));
				break;
			case 6:
				percentage = 100;
				break;
			case 7:
				percentage = 70;
				break;
		}
		
		// The main monster's count grows by 10 per mission index
		superValue -= 22;
		
		// The main count is percentage + (pIndex - 2) * 10: pIndex 5 with type 6 gives 100 + 30 =
		// 130, and the six other entries add 150 for a target of 280 kills; pIndex 0 with type 0
		// gives 50 - 20 = 30.
		setupRandomMonsterList(new MonsterSpawnEntry(md1,
				percentage+(superValue*10)), new MonsterSpawnEntry(md2, 25),
				new MonsterSpawnEntry(md3, 25),
				new MonsterSpawnEntry(md4, 25),
				new MonsterSpawnEntry(md5, 25),
				new MonsterSpawnEntry(md6, 25),
				new MonsterSpawnEntry(md7, 25));

	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void setupRandomMonsterList(MonsterSpawnEntry... entries)
	{
		ArrayList list = new ArrayList();

		for (MonsterSpawnEntry entry : entries)
		{
			// A count of zero or less adds no slots, but the same count is still added to
			// mKillCountMax below.
			for (int i = 0; i < ((Integer) entry.count).intValue(); ++i)
			{
				list.add((MonsterData) entry.data);
			}

			// The target is added to, not replaced, so setStage must reset mKillCountMax to 0
			// before calling this.
			this.mKillCountMax += ((Integer) entry.count).intValue();
			// The key is the outward name with "Monster" replaced by "m": if getOutwardName
			// returns "Monster2", the key is "m2", which gameOver uses as the mission save key.
			String iconName = ((MonsterData) entry.data).getOutwardName().replace("Monster", "m");

			// put replaces earlier values, so when two entries share a key, the later count is
			// kept here while both counts stay in mKillCountMax.
			mMonsterList.put(iconName, (Integer) entry.count);
		}

		// Add the monsters in random order
		while (list.size() > 0)
		{
			// Picks a random remaining slot by passing 0 and size - 1 to RandomUtil, then hands
			// that monster to the manager with an amount of 1.
			int index = RandomUtil.randomInt(0, list.size() - 1);
			mMonsterMgr.addMondster((MonsterData) list.get(index), 1);

			// Removing the picked slot shrinks the list by one each pass, so every slot is handed
			// over exactly once and the loop ends when the list is empty.
			list.remove(index);
		}
	}
}

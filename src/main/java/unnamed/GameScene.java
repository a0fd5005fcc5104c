/*
 * Runs one battle stage of the game: startStage turns a chapter and stage number into enemy types
 * with rolled stats, and spawnMonsters shuffles copies of them into the spawner's queue while
 * counting them in num and monsterCounts. onLoad builds the Game HUD, onLoadScene resets
 * per-battle flags, music, ad and potion buttons, and onUnloadScene wears equipped gear and saves.
 * Touches step the player left or right through the leftHeld and rightHeld pair unless
 * joystickMode is set, while the back key and onPause share the same pause steps. endBattle
 * settles the result, and updateHpLabel calls it as a loss when HP reaches 0; the battleEnded
 * latch limits the payout, grading and save writes to one per battle. The HP bar's x scale doubles
 * as the HP fraction that grading and touch handling read.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GameScene extends BaseScene implements SceneTouchListener, SceneNode {
	/**
	 * Result grade picture; endBattle picks tile 0 when the HP bar is full, 1 when it is at least
	 * half, 2 when lower, and 3 on a loss.
	 */
	SelectSprite rankSprite;
	Sprite resultWindow;
	Sprite levelUpSprite;
	TouchButton healButton1;
	TouchButton healButton2;
	/**
	 * Stopped in onUnloadScene, so it must have been assigned before the scene unloads.
	 */
	IntervalTimer timer;
	public ConsumableItem consumable;
	/**
	 * Assigned in onLoad to a MenuToggleListener built around this scene.
	 */
	Easing menuListener;
	/**
	 * Suffix of the "qt" key in the pt save file; endBattle rewrites that entry when a won battle
	 * had questActive set.
	 */
	int questIndex;
	/**
	 * Together with leftHeld, records which on-screen arrow the finger is on, so a stream of move
	 * events calls stepLeft or stepRight once per press rather than once per event; resetMovement
	 * clears both.
	 */
	private boolean rightHeld;
	private boolean leftHeld;
	private TextLabel hpLabel;
	private TextLabel healCount1Label;
	private TextLabel healCount2Label;
	private TextLabel bagLabel;
	/**
	 * Result banners placed far off screen at x −10000 by onLoad; endBattle slides one of them in
	 * per battle.
	 */
	private Sprite winSprite;
	private Sprite loseSprite;
	/**
	 * Built in onLoad at (90, 380); setJoystickMode hides it by moving it far off screen rather
	 * than by changing its visibility.
	 */
	Joystick joystick;
	Sprite leftArrow;
	Sprite rightArrow;
	TouchButton jumpButton;
	public BattleUnit player;
	/**
	 * Null until showAd creates it; setAdVisible can drop it again, so the code either checks for
	 * null or calls showAd before using it.
	 */
	private Sprite adSprite;
	GameData gameData;
	SpawnManager spawner;
	EffectPool effectPool;
	/**
	 * Created in onLoad with the text Kill:0 in the Rock font at 0.8 scale.
	 */
	public TextLabel killLabel;
	TextLabel expLabel;
	public CharacterFigure unitRoot;
	/**
	 * Entity the camera follows; onUpdate moves it to the player's x and tolerates it being null.
	 */
	CharacterFigure cameraTarget;
	public CharacterFigure anchorA;
	public CharacterFigure anchorB;
	/**
	 * Its horizontal scale is the player's HP fraction from 0 to 1, set by updateHpBar and reset
	 * to 1 in onLoadScene; endBattle grades from it and the touch handler treats a scale of 0 or
	 * less as dead.
	 */
	public Sprite hpBar;
	/**
	 * Whether the last addExp call in endBattle raised the player's level; cleared in onLoadScene.
	 */
	boolean levelUp = false;
	/**
	 * Latch that lets endBattle pay out once; set by either outcome, cleared only in onLoadScene,
	 * and also checked by onKeyDown and onPause so pausing is refused once the result is showing.
	 */
	boolean battleEnded = false;
	/**
	 * True while the pause layer is shown; onSceneTouchEvent drops movement input while it is set,
	 * and onLoadScene and onUnloadScene clear it.
	 */
	public boolean paused = false;
	// 보스 스테이지인지 체크
	boolean bossStage = false;
	boolean transitioning = false;
	/**
	 * When true, onSceneTouchEvent does no stepping from screen touches and only releases the
	 * arrows, leaving steering to the joystick.
	 */
	public boolean joystickMode = false;
	boolean optionsHidden = false;
	boolean pendingReset = false;
	public MutableInt numSpawned = new MutableInt(0);
	/**
	 * Total number of monsters queued for the current stage: startStage zeroes it and
	 * spawnMonsters adds each option's count, so stage 1-2 ends at 20 + 15 = 35 and the chapter 6
	 * finale at 7.
	 */
	public MutableInt num = new MutableInt(0);
	int chapter = 1;
	int stage = 1;
	/**
	 * Experience gathered during the battle; zeroed in onLoadScene and credited to the player by
	 * endBattle on either outcome.
	 */
	public MutableInt expEarned = new MutableInt(0);
	/**
	 * Zeroed whenever play stops or restarts: on pause, in endBattle and in onLoadScene.
	 */
	public int frameCount = 0;
	int tickCount = 0;
	/**
	 * Shared inventory singleton; supplies potion counts, bag counts and the ad flag.
	 */
	InventoryManager inventory = InventoryManager.getInstance();
	public HashMap itemMap = new HashMap();
	/**
	 * Maps a short key such as "m3" (from the name "Monster3") to the number of that monster
	 * queued this stage; a winning endBattle adds each count to the mission file. Keys are per
	 * name, so a second option with the same name would replace the first count.
	 */
	private HashMap monsterCounts = new HashMap();
	/**
	 * Mission save file: per-monster totals under the short keys, quest wins under "p" and
	 * per-chapter clear counts under "s1" to "s6".
	 */
	SaveFile _mPrefs = SaveManager.getInstance().getFile("mission");
	/**
	 * Map save file holding the "m" unlock flags; the winning branch of endBattle calls save on it
	 * after writing them.
	 */
	private SaveFile _mapPrefs = SaveManager.getInstance().getFile("map");
	/**
	 * Stores "true" under a monster registry key when a stage clear records that monster's entry.
	 */
	private SaveFile _dbPrefs = SaveManager.getInstance().getFile("db");
	/**
	 * Quest records under "qt" plus questIndex, each a string of at least four "!"-separated
	 * fields whose fourth endBattle sets to true.
	 */
	private SaveFile _ptPrefs = SaveManager.getInstance().getFile("pt");
	/**
	 * Temp save file whose "tempPt" counter endBattle increments and saves after a quest win.
	 */
	SaveFile _tPrefs = SaveManager.getInstance().getFile("temp");
	/**
	 * Account name up to its first "@", filled in onLoad; stays empty when no account of the
	 * queried type exists, and is sent with quest point requests.
	 */
	private String accountName;
	/**
	 * Chooses GameLimits.maxCombo instead of maxGold as gear wear in onUnloadScene; onLoadScene
	 * clears it and so does a death in updateHpLabel.
	 */
	public boolean hardMode;
	/**
	 * Whether this battle counts for a quest; startStage clears it, so it has to be set after
	 * startStage to take effect.
	 */
	boolean questActive;

	/**
	 * Asks the ServerConfig singleton for its connection first; everything that needs the
	 * activity, textures or HUD waits for onLoad.
	 */
	public GameScene() {
		ServerConfig.getInstance().getConnection();
		accountName = "";
		hardMode = false;
		questActive = false;
	}

	/**
	 * Heals in two steps, a flat amount and then a share of max HP, before consuming the potion
	 * from the inventory by its code. Example: healAmount 50, healPercent 20 and max HP 300 give
	 * heal(50) and then heal((int) (300 * 0.2)), which is heal(60).
	 */
	static void usePotion(GameScene scene, PotionBagItem potion) {
		scene.player.heal(potion.healAmount);
		scene.player.heal((int) (scene.player.getMaxHp() * (potion.healPercent / 100.0F)));
		scene.inventory.usePotion(potion.code);
	}

	/**
	 * The chest flag is cleared at once, while the teardown and scene switch run later on the
	 * update thread rather than inside this call.
	 */
	static void showMessage(GameScene scene, String message) {
		scene.effectPool.resetChest(false);
		scene.activity.runOnUpdateThread(new GameSceneReset(scene, message));
	}

	/**
	 * Shows either the joystick or the arrow buttons and jump button, never both. The joystick
	 * returns to its onLoad spot and is recentred when shown; the joystickMode flag read by
	 * onSceneTouchEvent is left unchanged here.
	 */
	static void setJoystickMode(GameScene scene, boolean useJoystick) {
		if (useJoystick) {
			scene.joystick.setPosition(90.0F, 380.0F);
			scene.joystick.recenter();
		} else {
			scene.joystick.setPosition(-1000.0F, 1000.0F);
		}
		scene.leftArrow.setVisible(!useJoystick);
		scene.rightArrow.setVisible(!useJoystick);
		scene.jumpButton.setVisible(!useJoystick);
	}

	/**
	 * Releases movement through resetMovement and restores both arrow sprites from their pressed
	 * 0.9 scale to 1.
	 */
	private void resetArrows() {
		resetMovement();
		leftArrow.setScale(1.0f);
		rightArrow.setScale(1.0f);
	}

	/** hp바 갱신 */
	public final void updateHpBar(float percentage) {
		hpBar.setScale(percentage / 100f, 1f);
		updateHpLabel();
	}

	/**
	 * Configures one stage from the chapter and stage numbers. Every branch rolls each enemy
	 * type's stats once as a base plus a randomBetween bonus, sets the spawner cap, and queues the
	 * types through spawnMonsters; stage 10 of each chapter also sets bossStage and adds exactly
	 * one boss. A chapter or stage with no case queues nothing, but the resets above it and
	 * scaleSpeeds at the end still run.
	 */
	public final void startStage(int newChapter, int newStage) {
		
		// 시작하고 초기화~
		bossStage = false;
		questActive = false;

		chapter = newChapter;
		stage = newStage;
		// num must be zero before spawnMonsters starts adding counts, or the previous stage's
		// total would carry over.
		num.set(0);
		// Both the spawner's leftover queue and the kill-count map are emptied so monsters and
		// counts from the last stage cannot leak into this one.
		this.spawner.clearPending();
		this.monsterCounts.clear();
		// Chapters 1 to 5 set HP, attack, defense and exp by hand; chapter 6 derives the first
		// three through applyLevel and sets only exp.
		switch (chapter)
		{
		// Chapter 1 uses Monster1 to Monster6, adding a new type every two stages and the Monster6
		// boss at stage 10.
		case 1:

			switch (stage)
			{
			case 1: {
				// Example: HP is 35 plus randomBetween(0, 0), which adds nothing, so every
				// Monster1 here has 35 HP; only exp gets a spread, 1 plus a draw between 0 and 2.
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster1");
				stats1.setHp(35 + RandomUtil.randomBetween(0, 0));
				stats1.setAttack(15 + RandomUtil.randomBetween(0, 0));
				stats1.setDefense(10 + RandomUtil.randomBetween(0, 0));
				stats1.setExp(1 + RandomUtil.randomBetween(0, 2));
				
				// The cap handed to the spawner rises with progress, from 3 here to 15 in the late
				// chapters.
				spawner.setMaxSpawnCount(3);
				// Queues 30 copies of this one stats object, so num becomes 30 and monsterCounts
				// maps "m1" to 30.
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30)
				});
			}
			break;

			// Stage 1-2 queues 20 Monster1 and 15 Monster2, 35 in all.
			case 2: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster1");
				stats1.setHp(35 + RandomUtil.randomBetween(0, 10));
				stats1.setAttack(15 + RandomUtil.randomBetween(0, 0));
				stats1.setDefense(10 + RandomUtil.randomBetween(0, 0));
				stats1.setExp(1 + RandomUtil.randomBetween(0, 3));
				
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster2");
				stats2.setHp(50 + RandomUtil.randomBetween(0, 0));
				stats2.setAttack(17 + RandomUtil.randomBetween(0, 0));
				stats2.setDefense(8 + RandomUtil.randomBetween(0, 0));
				stats2.setExp(5 + RandomUtil.randomBetween(0, 0));

				
				spawner.setMaxSpawnCount(4);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 20),
						new EngineOptions(stats2, 15)
				});
			}
			break;

			// Same two types as stage 2 with a larger spread and 20 of each, 40 in all, under a
			// cap of 5.
			case 3: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster1");
				stats1.setHp(35 + RandomUtil.randomBetween(0, 10));
				stats1.setAttack(15 + RandomUtil.randomBetween(0, 1));
				stats1.setDefense(10 + RandomUtil.randomBetween(0, 1));
				stats1.setExp(1 + RandomUtil.randomBetween(4, 5));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster2");
				stats2.setHp(50 + RandomUtil.randomBetween(0, 10));
				stats2.setAttack(17 + RandomUtil.randomBetween(0, 0));
				stats2.setDefense(8 + RandomUtil.randomBetween(0, 0));
				stats2.setExp(5 + RandomUtil.randomBetween(0, 3));

				spawner.setMaxSpawnCount(5);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 20),
						new EngineOptions(stats2, 20)
				});
			}
			break;

			// Monster3 joins; 15 of each of the three types gives 45.
			case 4: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster1");
				stats1.setHp(35 + RandomUtil.randomBetween(10, 20));
				stats1.setAttack(15 + RandomUtil.randomBetween(0, 1));
				stats1.setDefense(10 + RandomUtil.randomBetween(0, 1));
				stats1.setExp(1 + RandomUtil.randomBetween(4, 6));
				
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster2");
				stats2.setHp(50 + RandomUtil.randomBetween(0, 10));
				stats2.setAttack(17 + RandomUtil.randomBetween(0, 1));
				stats2.setDefense(8 + RandomUtil.randomBetween(0, 1));
				stats2.setExp(5 + RandomUtil.randomBetween(0, 4));
				
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster3");
				stats3.setHp(60 + RandomUtil.randomBetween(0, 0));
				stats3.setAttack(20 + RandomUtil.randomBetween(0, 0));
				stats3.setDefense(15 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(10 + RandomUtil.randomBetween(0, 0));
				spawner.setMaxSpawnCount(5);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 15),
						new EngineOptions(stats2, 15),
						new EngineOptions(stats3, 15),
				});
			}
			break;

			// 10 + 20 + 20 = 50 monsters under a cap of 6.
			case 5: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster1");
				stats1.setHp(35 + RandomUtil.randomBetween(10, 20));
				stats1.setAttack(15 + RandomUtil.randomBetween(0, 1));
				stats1.setDefense(10 + RandomUtil.randomBetween(0, 2));
				stats1.setExp(1 + RandomUtil.randomBetween(7, 10));
				
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster2");
				stats2.setHp(50 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(17 + RandomUtil.randomBetween(0, 1));
				stats2.setDefense(8 + RandomUtil.randomBetween(0, 1));
				stats2.setExp(5 + RandomUtil.randomBetween(5, 7));
				
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster3");
				stats3.setHp(60 + RandomUtil.randomBetween(0, 10));
				stats3.setAttack(20 + RandomUtil.randomBetween(0, 0));
				stats3.setDefense(15 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(10 + RandomUtil.randomBetween(0, 3));
				spawner.setMaxSpawnCount(6);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 10),
						new EngineOptions(stats2, 20),
						new EngineOptions(stats3, 20),
				});
			}
			break;

			// Monster4 joins: 15 + 15 + 10 + 15 = 55.
			case 6: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster1");
				stats1.setHp(35 + RandomUtil.randomBetween(10, 20));
				stats1.setAttack(15 + RandomUtil.randomBetween(0, 2));
				stats1.setDefense(10 + RandomUtil.randomBetween(0, 2));
				stats1.setExp(1 + RandomUtil.randomBetween(9, 11));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster2");
				stats2.setHp(50 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(17 + RandomUtil.randomBetween(0, 2));
				stats2.setDefense(5 + RandomUtil.randomBetween(5, 8));
				
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster3");
				stats3.setHp(60 + RandomUtil.randomBetween(0, 10));
				stats3.setAttack(20 + RandomUtil.randomBetween(0, 1));
				stats3.setDefense(15 + RandomUtil.randomBetween(0, 1));
				stats3.setExp(10 + RandomUtil.randomBetween(0, 4));
				
				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster4");
				stats4.setHp(70 + RandomUtil.randomBetween(0, 0));
				stats4.setAttack(25 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(18 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(15 + RandomUtil.randomBetween(0, 0));
				spawner.setMaxSpawnCount(6);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 15),
						new EngineOptions(stats2, 15),
						new EngineOptions(stats3, 10),
						new EngineOptions(stats4, 15)
				});
			}
			break;

			// Four types at 15 each, 60 monsters under a cap of 7; Monster1 exp is now a flat 15.
			case 7: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster1");
				stats1.setHp(35 + RandomUtil.randomBetween(15, 20));
				stats1.setAttack(15 + RandomUtil.randomBetween(1, 2));
				stats1.setDefense(10 + RandomUtil.randomBetween(1, 2));
				stats1.setExp(15 + RandomUtil.randomBetween(0, 0));
				
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster2");
				stats2.setHp(50 + RandomUtil.randomBetween(10, 30));
				stats2.setAttack(17 + RandomUtil.randomBetween(0, 3));
				stats2.setDefense(8 + RandomUtil.randomBetween(0, 1));
				stats2.setExp(5 + RandomUtil.randomBetween(10, 11));
				
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster3");
				stats3.setHp(60 + RandomUtil.randomBetween(10, 20));
				stats3.setAttack(20 + RandomUtil.randomBetween(0, 1));
				stats3.setDefense(15 + RandomUtil.randomBetween(0, 1));
				stats3.setExp(10 + RandomUtil.randomBetween(5, 7));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster4");
				stats4.setHp(70 + RandomUtil.randomBetween(0, 10));
				stats4.setAttack(25 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(18 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(15 + RandomUtil.randomBetween(0, 3));
				spawner.setMaxSpawnCount(7);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 15),
						new EngineOptions(stats2, 15),
						new EngineOptions(stats3, 15),
						new EngineOptions(stats4, 15),
				});
			}
			break;

			// Monster1 drops out and Monster5 joins: 17 + 17 + 14 + 12 = 60.
			case 8: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster2");
				stats1.setHp(50 + RandomUtil.randomBetween(15, 20));
				stats1.setAttack(17 + RandomUtil.randomBetween(0, 3));
				stats1.setDefense(8 + RandomUtil.randomBetween(0, 1));
				stats1.setExp(5 + RandomUtil.randomBetween(10, 12));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster3");
				stats2.setHp(60 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(20 + RandomUtil.randomBetween(0, 2));
				stats2.setDefense(15 + RandomUtil.randomBetween(0, 1));
				stats2.setExp(10 + RandomUtil.randomBetween(5, 8));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster4");
				stats3.setHp(70 + RandomUtil.randomBetween(0, 10));
				stats3.setAttack(25 + RandomUtil.randomBetween(0, 1));
				stats3.setDefense(18 + RandomUtil.randomBetween(0, 1));
				stats3.setExp(15 + RandomUtil.randomBetween(0, 4));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster5");
				stats4.setHp(80 + RandomUtil.randomBetween(0, 0));
				stats4.setAttack(27 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(24 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(20 + RandomUtil.randomBetween(0, 0));

				spawner.setMaxSpawnCount(7);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 17),
						new EngineOptions(stats2, 17),
						new EngineOptions(stats3, 14),
						new EngineOptions(stats4, 12),
				});
			}
			break;


			// 20 + 18 + 18 + 14 = 70 monsters under a cap of 8.
			case 9: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster2");
				stats1.setHp(50 + RandomUtil.randomBetween(15, 20));
				stats1.setAttack(17 + RandomUtil.randomBetween(1, 3));
				stats1.setDefense(8 + RandomUtil.randomBetween(1, 2));
				stats1.setExp(20 + RandomUtil.randomBetween(0, 0));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster3");
				stats2.setHp(60 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(20 + RandomUtil.randomBetween(0, 2));
				stats2.setDefense(15 + RandomUtil.randomBetween(0, 2));
				stats2.setExp(10 + RandomUtil.randomBetween(11, 12));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster4");
				stats3.setHp(70 + RandomUtil.randomBetween(10, 20));
				stats3.setAttack(25 + RandomUtil.randomBetween(0, 1));
				stats3.setDefense(18 + RandomUtil.randomBetween(0, 1));
				stats3.setExp(15 + RandomUtil.randomBetween(6, 8));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster5");
				stats4.setHp(80 + RandomUtil.randomBetween(0, 10));
				stats4.setAttack(27 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(24 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(20 + RandomUtil.randomBetween(1, 4));

				spawner.setMaxSpawnCount(8);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 20),
						new EngineOptions(stats2, 18),
						new EngineOptions(stats3, 18),
						new EngineOptions(stats4, 14),
				});	
			}

			break;

			// Boss stage: 25 Monster4 and 25 Monster5 plus one Monster6 with 500 HP plus a draw
			// between 0 and 30, 51 monsters in all.
			case 10: {
				// onLoadScene reads this to choose MusicBattle2 over MusicBattle.
				bossStage = true;

				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster4");
				stats1.setHp(70 + RandomUtil.randomBetween(10, 20));
				stats1.setAttack(25 + RandomUtil.randomBetween(1, 3));
				stats1.setDefense(18 + RandomUtil.randomBetween(1, 2));
				stats1.setExp(15 + RandomUtil.randomBetween(8, 10));
				
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster5");
				stats2.setHp(80 + RandomUtil.randomBetween(15, 20));
				stats2.setAttack(27 + RandomUtil.randomBetween(1, 2));
				stats2.setDefense(24 + RandomUtil.randomBetween(1, 3));
				stats2.setExp(20 + RandomUtil.randomBetween(4, 7));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster6");
				stats3.setHp(500 + RandomUtil.randomBetween(0, 30));
				stats3.setAttack(37 + RandomUtil.randomBetween(0, 3));
				stats3.setDefense(28 + RandomUtil.randomBetween(0, 3));
				stats3.setExp(50 + RandomUtil.randomBetween(0, 0));

				spawner.setMaxSpawnCount(10);
				// The count of 1 puts a single boss somewhere in the shuffled queue, not
				// necessarily last.
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 1)
				});	
			}

			break;

			}

			break;
		// Chapter 2 repeats chapter 1's shape with Monster7 to Monster12 and higher base stats,
		// the boss being Monster12.
		case 2:

			switch (stage)
			{
			// 30 Monster7 under a cap of 6.
			case 1: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster7");
				stats1.setHp(60 + RandomUtil.randomBetween(0, 0));
				stats1.setAttack(45 + RandomUtil.randomBetween(0, 0));
				stats1.setDefense(30 + RandomUtil.randomBetween(0, 0));
				stats1.setExp(26 + RandomUtil.randomBetween(0, 2));
				spawner.setMaxSpawnCount(6);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30)
				});
			}
			break;

			// 30 + 15 = 45 under a cap of 7.
			case 2: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster7");
				stats1.setHp(60 + RandomUtil.randomBetween(0, 10));
				stats1.setAttack(45 + RandomUtil.randomBetween(0, 0));
				stats1.setDefense(30 + RandomUtil.randomBetween(0, 0));
				stats1.setExp(26 + RandomUtil.randomBetween(0, 3));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster8");
				stats2.setHp(80 + RandomUtil.randomBetween(0, 0));
				stats2.setAttack(55 + RandomUtil.randomBetween(0, 0));
				stats2.setDefense(35 + RandomUtil.randomBetween(0, 0));
				stats2.setExp(30 + RandomUtil.randomBetween(0, 0));


				spawner.setMaxSpawnCount(7);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 15)
				});
			}
			break;

			// 30 + 20 = 50.
			case 3: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster7");
				stats1.setHp(60 + RandomUtil.randomBetween(0, 10));
				stats1.setAttack(45 + RandomUtil.randomBetween(0, 1));
				stats1.setDefense(30 + RandomUtil.randomBetween(0, 1));
				stats1.setExp(26 + RandomUtil.randomBetween(4, 5));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster8");
				stats2.setHp(80 + RandomUtil.randomBetween(0, 10));
				stats2.setAttack(55 + RandomUtil.randomBetween(0, 0));
				stats2.setDefense(35 + RandomUtil.randomBetween(0, 0));
				stats2.setExp(30 + RandomUtil.randomBetween(0, 3));

				spawner.setMaxSpawnCount(7);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 20)
				});
			}
			break;


			// Monster9 joins: 25 + 20 + 10 = 55 under a cap of 8.
			case 4: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster7");
				stats1.setHp(60 + RandomUtil.randomBetween(10, 20));
				stats1.setAttack(45 + RandomUtil.randomBetween(0, 1));
				stats1.setDefense(30 + RandomUtil.randomBetween(0, 1));
				stats1.setExp(26 + RandomUtil.randomBetween(4, 6));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster8");
				stats2.setHp(80 + RandomUtil.randomBetween(0, 10));
				stats2.setAttack(55 + RandomUtil.randomBetween(0, 1));
				stats2.setDefense(35 + RandomUtil.randomBetween(0, 1));
				stats2.setExp(30 + RandomUtil.randomBetween(0, 4));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster9");
				stats3.setHp(120 + RandomUtil.randomBetween(0, 0));
				stats3.setAttack(63 + RandomUtil.randomBetween(0, 0));
				stats3.setDefense(48 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(35 + RandomUtil.randomBetween(0, 0));

				spawner.setMaxSpawnCount(8);

				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 20),
						new EngineOptions(stats3, 10)
				});
			}
			break;

			// 25 + 20 + 15 = 60.
			case 5: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster7");
				stats1.setHp(60 + RandomUtil.randomBetween(10, 20));
				stats1.setAttack(45 + RandomUtil.randomBetween(0, 2));
				stats1.setDefense(30 + RandomUtil.randomBetween(0, 1));
				stats1.setExp(26 + RandomUtil.randomBetween(9, 10));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster8");
				stats2.setHp(80 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(55 + RandomUtil.randomBetween(0, 1));
				stats2.setDefense(35 + RandomUtil.randomBetween(0, 1));
				stats2.setExp(30 + RandomUtil.randomBetween(5, 7));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster9");
				stats3.setHp(120 + RandomUtil.randomBetween(0, 10));
				stats3.setAttack(63 + RandomUtil.randomBetween(0, 0));
				stats3.setDefense(48 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(35 + RandomUtil.randomBetween(0, 3));

				spawner.setMaxSpawnCount(8);

				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 20),
						new EngineOptions(stats3, 15)
				});
			}
			break;

			// Monster10 joins: 20 + 15 + 15 + 15 = 65 under a cap of 9.
			case 6: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster7");
				stats1.setHp(60 + RandomUtil.randomBetween(10, 20));
				stats1.setAttack(45 + RandomUtil.randomBetween(1, 2));
				stats1.setDefense(30 + RandomUtil.randomBetween(0, 1));
				stats1.setExp(26 + RandomUtil.randomBetween(9, 11));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster8");
				stats2.setHp(80 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(55 + RandomUtil.randomBetween(0, 2));
				stats2.setDefense(35 + RandomUtil.randomBetween(0, 1));
				stats2.setExp(30 + RandomUtil.randomBetween(5, 8));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster9");
				stats3.setHp(120 + RandomUtil.randomBetween(0, 10));
				stats3.setAttack(63 + RandomUtil.randomBetween(0, 1));
				stats3.setDefense(48 + RandomUtil.randomBetween(0, 1));
				stats3.setExp(35 + RandomUtil.randomBetween(0, 9));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster10");
				stats4.setHp(100 + RandomUtil.randomBetween(0, 0));
				stats4.setAttack(65 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(45 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(40 + RandomUtil.randomBetween(0, 0));

				spawner.setMaxSpawnCount(9);

				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 20),
						new EngineOptions(stats2, 15),
						new EngineOptions(stats3, 15),
						new EngineOptions(stats4, 15)
				});
			}
			break;

			// 20 + 17 + 17 + 16 = 70; Monster7 exp becomes a flat 40.
			case 7: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster7");
				stats1.setHp(60 + RandomUtil.randomBetween(15, 20));
				stats1.setAttack(45 + RandomUtil.randomBetween(1, 2));
				stats1.setDefense(30 + RandomUtil.randomBetween(0, 1));
				stats1.setExp(40 + RandomUtil.randomBetween(0, 0));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster8");
				stats2.setHp(80 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(55 + RandomUtil.randomBetween(0, 2));
				stats2.setDefense(35 + RandomUtil.randomBetween(0, 2));
				stats2.setExp(30 + RandomUtil.randomBetween(10, 11));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster9");
				stats3.setHp(120 + RandomUtil.randomBetween(10, 20));
				stats3.setAttack(63 + RandomUtil.randomBetween(0, 1));
				stats3.setDefense(48 + RandomUtil.randomBetween(0, 1));
				stats3.setExp(35 + RandomUtil.randomBetween(5, 7));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster10");
				stats4.setHp(100 + RandomUtil.randomBetween(0, 10));
				stats4.setAttack(65 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(45 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(40 + RandomUtil.randomBetween(0, 3));

				spawner.setMaxSpawnCount(9);

				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 20),
						new EngineOptions(stats2, 17),
						new EngineOptions(stats3, 17),
						new EngineOptions(stats4, 16)
				});
			}
			break;

			// Monster11 joins and Monster7 drops out: 23 + 18 + 17 + 17 = 75 under a cap of 10.
			case 8: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster8");
				stats1.setHp(80 + RandomUtil.randomBetween(15, 20));
				stats1.setAttack(55 + RandomUtil.randomBetween(0, 2));
				stats1.setDefense(35 + RandomUtil.randomBetween(0, 2));
				stats1.setExp(30 + RandomUtil.randomBetween(10, 12));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster9");
				stats2.setHp(120 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(63 + RandomUtil.randomBetween(0, 1));
				stats2.setDefense(48 + RandomUtil.randomBetween(0, 2));
				stats2.setExp(35 + RandomUtil.randomBetween(5, 8));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster10");
				stats3.setHp(100 + RandomUtil.randomBetween(0, 10));
				stats3.setAttack(65 + RandomUtil.randomBetween(0, 1));
				stats3.setDefense(45 + RandomUtil.randomBetween(0, 1));
				stats3.setExp(40 + RandomUtil.randomBetween(0, 4));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster11");
				stats4.setHp(150 + RandomUtil.randomBetween(0, 0));
				stats4.setAttack(85 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(55 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(45 + RandomUtil.randomBetween(0, 0));

				spawner.setMaxSpawnCount(10);

				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 23),
						new EngineOptions(stats2, 18),
						new EngineOptions(stats3, 17),
						new EngineOptions(stats4, 17)
				});
			}
			break;

			// 20 of each of four types, 80 in all, under a cap of 11.
			case 9: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster8");
				stats1.setHp(80 + RandomUtil.randomBetween(15, 20));
				stats1.setAttack(55 + RandomUtil.randomBetween(1, 3));
				stats1.setDefense(35 + RandomUtil.randomBetween(1, 2));
				stats1.setExp(45 + RandomUtil.randomBetween(0, 0));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster9");
				stats2.setHp(120 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(63 + RandomUtil.randomBetween(0, 1));
				stats2.setDefense(48 + RandomUtil.randomBetween(1, 3));
				stats2.setExp(35 + RandomUtil.randomBetween(11, 12));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster10");
				stats3.setHp(100 + RandomUtil.randomBetween(10, 20));
				stats3.setAttack(65 + RandomUtil.randomBetween(0, 1));
				stats3.setDefense(45 + RandomUtil.randomBetween(0, 1));
				stats3.setExp(40 + RandomUtil.randomBetween(6, 8));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster11");
				stats4.setHp(150 + RandomUtil.randomBetween(0, 10));
				stats4.setAttack(85 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(55 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(45 + RandomUtil.randomBetween(1, 3));

				spawner.setMaxSpawnCount(11);

				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 20),
						new EngineOptions(stats2, 20),
						new EngineOptions(stats3, 20),
						new EngineOptions(stats4, 20)
				});
			}
			break;

			// 25 + 25 + 1 boss = 51, the Monster12 boss having 800 HP plus a draw between 0 and
			// 50.
			case 10: {
				bossStage = true;

				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster10");
				stats1.setHp(100 + RandomUtil.randomBetween(10, 20));
				stats1.setAttack(65 + RandomUtil.randomBetween(1, 3));
				stats1.setDefense(45 + RandomUtil.randomBetween(1, 1));
				stats1.setExp(40 + RandomUtil.randomBetween(8, 10));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster11");
				stats2.setHp(150 + RandomUtil.randomBetween(15, 20));
				stats2.setAttack(85 + RandomUtil.randomBetween(1, 3));
				stats2.setExp(45 + RandomUtil.randomBetween(3, 5));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster12");
				stats3.setHp(800 + RandomUtil.randomBetween(0, 50));
				stats3.setAttack(90 + RandomUtil.randomBetween(0, 3));
				stats3.setDefense(65 + RandomUtil.randomBetween(0, 3));
				stats3.setExp(100 + RandomUtil.randomBetween(0, 0));

				this.spawner.setMaxSpawnCount(12);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 1)
				});
			}
			break;
			}
			break;


		// Chapter 3 uses Monster13 to Monster18, with the Monster18 boss starting from 1500 HP.
		case 3:

			switch (stage)
			{


			// 30 Monster13 under a cap of 8.
			case 1: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster13");
				stats1.setHp(120 + RandomUtil.randomBetween(0, 0));
				stats1.setAttack(80 + RandomUtil.randomBetween(0, 0));
				stats1.setDefense(65 + RandomUtil.randomBetween(0, 0));
				stats1.setExp(51 + RandomUtil.randomBetween(0, 2));

				spawner.setMaxSpawnCount(8);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30)
				});	
			}

			break;

			// 25 + 15 = 40.
			case 2: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster13");
				stats1.setHp(120 + RandomUtil.randomBetween(0, 10));
				stats1.setAttack(80 + RandomUtil.randomBetween(0, 0));
				stats1.setDefense(65 + RandomUtil.randomBetween(0, 0));
				stats1.setExp(51 + RandomUtil.randomBetween(0, 3));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster14");
				stats2.setHp(180 + RandomUtil.randomBetween(0, 0));
				stats2.setAttack(75 + RandomUtil.randomBetween(0, 0));
				stats2.setDefense(80 + RandomUtil.randomBetween(0, 0));
				stats2.setExp(55 + RandomUtil.randomBetween(0, 0));
				spawner.setMaxSpawnCount(8);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 15)
				});			
			}

			break;

			// 25 + 20 = 45 under a cap of 9.
			case 3: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster13");
				stats1.setHp(120 + RandomUtil.randomBetween(0, 10));
				stats1.setAttack(80 + RandomUtil.randomBetween(0, 2));
				stats1.setDefense(65 + RandomUtil.randomBetween(0, 2));
				stats1.setExp(51 + RandomUtil.randomBetween(4, 5));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster14");
				stats2.setHp(180 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(75 + RandomUtil.randomBetween(0, 0));
				stats2.setDefense(80 + RandomUtil.randomBetween(0, 0));
				stats2.setExp(55 + RandomUtil.randomBetween(0, 3));

				spawner.setMaxSpawnCount(9);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 20)
				});	
			}

			break;

			// Monster15 joins: 20 + 15 + 15 = 50.
			case 4: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster13");
				stats1.setHp(120 + RandomUtil.randomBetween(10, 20));
				stats1.setAttack(80 + RandomUtil.randomBetween(0, 2));
				stats1.setDefense(65 + RandomUtil.randomBetween(0, 2));
				stats1.setExp(51 + RandomUtil.randomBetween(4, 6));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster14");
				stats2.setHp(180 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(75 + RandomUtil.randomBetween(0, 2));
				stats2.setDefense(80 + RandomUtil.randomBetween(0, 3));
				stats2.setExp(55 + RandomUtil.randomBetween(0, 4));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster15");
				stats3.setHp(150 + RandomUtil.randomBetween(0, 0));
				stats3.setAttack(95 + RandomUtil.randomBetween(0, 0));
				stats3.setDefense(75 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(60 + RandomUtil.randomBetween(0, 0));

				spawner.setMaxSpawnCount(9);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 20),
						new EngineOptions(stats2, 15),
						new EngineOptions(stats3, 15)
				});	
			}

			break;

			// 25 + 20 + 15 = 60 under a cap of 10.
			case 5: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster13");
				stats1.setHp(120 + RandomUtil.randomBetween(10, 20));
				stats1.setAttack(80 + RandomUtil.randomBetween(1, 3));
				stats1.setDefense(65 + RandomUtil.randomBetween(0, 2));
				stats1.setExp(51 + RandomUtil.randomBetween(9, 10));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster14");
				stats2.setHp(180 + RandomUtil.randomBetween(20, 30));
				stats2.setAttack(75 + RandomUtil.randomBetween(0, 2));
				stats2.setDefense(80 + RandomUtil.randomBetween(2, 4));
				stats2.setExp(55 + RandomUtil.randomBetween(5, 7));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster15");
				stats3.setHp(150 + RandomUtil.randomBetween(0, 15));
				stats3.setAttack(95 + RandomUtil.randomBetween(0, 0));
				stats3.setDefense(75 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(60 + RandomUtil.randomBetween(0, 3));

				spawner.setMaxSpawnCount(10);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 20),
						new EngineOptions(stats3, 15)
				});	
			}

			break;


			// Monster16 joins: 20 + 20 + 15 + 15 = 70.
			case 6: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster13");
				stats1.setHp(120 + RandomUtil.randomBetween(10, 20));
				stats1.setAttack(80 + RandomUtil.randomBetween(1, 3));
				stats1.setDefense(65 + RandomUtil.randomBetween(1, 3));
				stats1.setExp(51 + RandomUtil.randomBetween(9, 11));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster14");
				stats2.setHp(180 + RandomUtil.randomBetween(20, 30));
				stats2.setAttack(75 + RandomUtil.randomBetween(0, 2));
				stats2.setDefense(80 + RandomUtil.randomBetween(2, 5));
				stats2.setExp(55 + RandomUtil.randomBetween(5, 8));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster15");
				stats3.setHp(150 + RandomUtil.randomBetween(0, 15));
				stats3.setAttack(95 + RandomUtil.randomBetween(0, 2));
				stats3.setDefense(75 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(60 + RandomUtil.randomBetween(0, 4));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster16");
				stats4.setHp(160 + RandomUtil.randomBetween(0, 0));
				stats4.setAttack(135 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(95 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(65 + RandomUtil.randomBetween(0, 0));

				spawner.setMaxSpawnCount(10);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 20),
						new EngineOptions(stats2, 20),
						new EngineOptions(stats3, 15),
						new EngineOptions(stats4, 15)
				});	
			}

			break;

			// 20 of each type, 80 in all, under a cap of 11.
			case 7: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster13");
				stats1.setHp(120 + RandomUtil.randomBetween(15, 20));
				stats1.setAttack(80 + RandomUtil.randomBetween(1, 3));
				stats1.setDefense(65 + RandomUtil.randomBetween(1, 3));
				stats1.setExp(65 + RandomUtil.randomBetween(0, 0));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster14");
				stats2.setHp(180 + RandomUtil.randomBetween(20, 30));
				stats2.setAttack(75 + RandomUtil.randomBetween(1, 3));
				stats2.setDefense(80 + RandomUtil.randomBetween(2, 5));
				stats2.setExp(55 + RandomUtil.randomBetween(10, 11));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster15");
				stats3.setHp(150 + RandomUtil.randomBetween(10, 25));
				stats3.setAttack(95 + RandomUtil.randomBetween(0, 2));
				stats3.setDefense(75 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(60 + RandomUtil.randomBetween(5, 7));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster16");
				stats4.setHp(160 + RandomUtil.randomBetween(0, 10));
				stats4.setAttack(135 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(95 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(65 + RandomUtil.randomBetween(0, 3));

				spawner.setMaxSpawnCount(11);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 20),
						new EngineOptions(stats2, 20),
						new EngineOptions(stats3, 20),
						new EngineOptions(stats4, 20)
				});	
			}

			break;

			// Monster13 drops out and Monster17 joins: 25 + 25 + 20 + 20 = 90 under a cap of 12.
			case 8: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster14");
				stats1.setHp(180 + RandomUtil.randomBetween(25, 30));
				stats1.setAttack(75 + RandomUtil.randomBetween(1, 3));
				stats1.setDefense(80 + RandomUtil.randomBetween(2, 5));
				stats1.setExp(55 + RandomUtil.randomBetween(10, 12));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster15");
				stats2.setHp(150 + RandomUtil.randomBetween(10, 25));
				stats2.setAttack(95 + RandomUtil.randomBetween(1, 3));
				stats2.setDefense(75 + RandomUtil.randomBetween(0, 1));
				stats2.setExp(60 + RandomUtil.randomBetween(5, 8));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster16");
				stats3.setHp(160 + RandomUtil.randomBetween(0, 10));
				stats3.setAttack(135 + RandomUtil.randomBetween(0, 1));
				stats3.setDefense(95 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(65 + RandomUtil.randomBetween(0, 4));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster17");
				stats4.setHp(200 + RandomUtil.randomBetween(0, 0));
				stats4.setAttack(145 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(100 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(70 + RandomUtil.randomBetween(0, 0));

				spawner.setMaxSpawnCount(12);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 20),
						new EngineOptions(stats4, 20)
				});	
			}

			break;

			// 25 of each type, 100 monsters, under a cap of 15.
			case 9: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster14");
				stats1.setHp(180 + RandomUtil.randomBetween(25, 30));
				stats1.setAttack(75 + RandomUtil.randomBetween(1, 3));
				stats1.setDefense(80 + RandomUtil.randomBetween(3, 5));
				stats1.setExp(70 + RandomUtil.randomBetween(0, 0));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster15");
				stats2.setHp(150 + RandomUtil.randomBetween(10, 25));
				stats2.setAttack(95 + RandomUtil.randomBetween(1, 3));
				stats2.setDefense(75 + RandomUtil.randomBetween(1, 2));
				stats2.setExp(60 + RandomUtil.randomBetween(11, 12));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster16");
				stats3.setHp(160 + RandomUtil.randomBetween(10, 20));
				stats3.setAttack(135 + RandomUtil.randomBetween(0, 1));
				stats3.setDefense(95 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(65 + RandomUtil.randomBetween(6, 8));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster17");
				stats4.setHp(200 + RandomUtil.randomBetween(0, 10));
				stats4.setAttack(145 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(100 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(70 + RandomUtil.randomBetween(1, 4));

				spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 25),
						new EngineOptions(stats4, 25)
				});	
			}

			break;

			// 30 + 20 + 1 = 51; the boss gets 1500 HP plus a draw between 50 and 100.
			case 10: {
				bossStage = true;

				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster15");
				stats1.setHp(150 + RandomUtil.randomBetween(20, 35));
				stats1.setAttack(95 + RandomUtil.randomBetween(5, 10));
				stats1.setDefense(75 + RandomUtil.randomBetween(5, 15));
				stats1.setExp(60 + RandomUtil.randomBetween(12, 13));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster17");
				stats2.setHp(200 + RandomUtil.randomBetween(20, 30));
				stats2.setAttack(145 + RandomUtil.randomBetween(5, 15));
				stats2.setDefense(100 + RandomUtil.randomBetween(1, 5));
				stats2.setExp(70 + RandomUtil.randomBetween(4, 7));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster18");
				stats3.setHp(1500 + RandomUtil.randomBetween(50, 100));
				stats3.setAttack(165 + RandomUtil.randomBetween(0, 5));
				stats3.setDefense(120 + RandomUtil.randomBetween(0, 5));
				stats3.setExp(150 + RandomUtil.randomBetween(0, 0));

				this.spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 20),
						new EngineOptions(stats3, 1)
				});	
			}

			break;

			}
			break;

		// Chapter 4 uses Monster19 to Monster24, with Monster24 as the boss.
		case 4:

			switch (stage)
			{


			// A single type, 45 Monster19.
			case 1: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster19");
				stats1.setHp(200 + RandomUtil.randomBetween(0, 0));
				stats1.setAttack(140 + RandomUtil.randomBetween(0, 0));
				stats1.setDefense(120 + RandomUtil.randomBetween(0, 0));
				stats1.setExp(76 + RandomUtil.randomBetween(0, 2));
				this.spawner.setMaxSpawnCount(15);
				spawner.setMaxSpawnCount(10);

				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 45)
				});	

			}
			break;

			// 30 + 20 = 50 under a cap of 10.
			case 2: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster19");
				stats1.setHp(200 + RandomUtil.randomBetween(0, 20));
				stats1.setAttack(140 + RandomUtil.randomBetween(0, 0));
				stats1.setDefense(120 + RandomUtil.randomBetween(0, 0));
				stats1.setExp(76 + RandomUtil.randomBetween(0, 3));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster20");
				stats2.setHp(230 + RandomUtil.randomBetween(0, 0));
				stats2.setAttack(170 + RandomUtil.randomBetween(0, 0));
				stats2.setDefense(130 + RandomUtil.randomBetween(0, 0));
				stats2.setExp(80 + RandomUtil.randomBetween(0, 0));

				this.spawner.setMaxSpawnCount(10);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 20)
				});
			}

			break;

			// 30 + 30 = 60 under a cap of 11.
			case 3: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster19");
				stats1.setHp(200 + RandomUtil.randomBetween(0, 20));
				stats1.setAttack(140 + RandomUtil.randomBetween(0, 0));
				stats1.setDefense(120 + RandomUtil.randomBetween(0, 5));
				stats1.setExp(76 + RandomUtil.randomBetween(4, 5));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster20");
				stats2.setHp(230 + RandomUtil.randomBetween(0, 15));
				stats2.setAttack(170 + RandomUtil.randomBetween(0, 0));
				stats2.setDefense(130 + RandomUtil.randomBetween(0, 0));
				stats2.setExp(80 + RandomUtil.randomBetween(0, 3));
				
				this.spawner.setMaxSpawnCount(11);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 30)
				});
			}

			break;

			// Monster21 joins: 25 + 25 + 20 = 70 under a cap of 12.
			case 4: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster19");
				stats1.setHp(200 + RandomUtil.randomBetween(10, 30));
				stats1.setAttack(140 + RandomUtil.randomBetween(0, 0));
				stats1.setDefense(120 + RandomUtil.randomBetween(0, 5));
				stats1.setExp(76 + RandomUtil.randomBetween(4, 6));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster20");
				stats2.setHp(230 + RandomUtil.randomBetween(0, 15));
				stats2.setAttack(170 + RandomUtil.randomBetween(0, 5));
				stats2.setDefense(130 + RandomUtil.randomBetween(0, 0));
				stats2.setExp(80 + RandomUtil.randomBetween(0, 4));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster21");
				stats3.setHp(260 + RandomUtil.randomBetween(0, 0));
				stats3.setAttack(200 + RandomUtil.randomBetween(0, 0));
				stats3.setDefense(140 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(85 + RandomUtil.randomBetween(0, 0));

				this.spawner.setMaxSpawnCount(12);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 20)
				});
			}

			break;

			// 28 + 28 + 24 = 80 under a cap of 13.
			case 5: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster19");
				stats1.setHp(200 + RandomUtil.randomBetween(10, 30));
				stats1.setAttack(140 + RandomUtil.randomBetween(0, 3));
				stats1.setDefense(120 + RandomUtil.randomBetween(3, 5));
				stats1.setExp(76 + RandomUtil.randomBetween(9, 10));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster20");
				stats2.setHp(230 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(170 + RandomUtil.randomBetween(0, 5));
				stats2.setDefense(130 + RandomUtil.randomBetween(0, 0));
				stats2.setExp(80 + RandomUtil.randomBetween(5, 7));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster21");
				stats3.setHp(260 + RandomUtil.randomBetween(10, 20));
				stats3.setAttack(200 + RandomUtil.randomBetween(0, 0));
				stats3.setDefense(140 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(85 + RandomUtil.randomBetween(0, 3));

				this.spawner.setMaxSpawnCount(13);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 28),
						new EngineOptions(stats2, 28),
						new EngineOptions(stats3, 24)
				});
			}

			break;

			// Monster22 joins: 22 + 22 + 21 + 15 = 80 under a cap of 14.
			case 6: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster19");
				stats1.setHp(200 + RandomUtil.randomBetween(10, 30));
				stats1.setAttack(140 + RandomUtil.randomBetween(3, 5));
				stats1.setDefense(120 + RandomUtil.randomBetween(3, 7));
				stats1.setExp(76 + RandomUtil.randomBetween(9, 11));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster20");
				stats2.setHp(230 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(170 + RandomUtil.randomBetween(3, 5));
				stats2.setDefense(130 + RandomUtil.randomBetween(0, 3));
				stats2.setExp(80 + RandomUtil.randomBetween(5, 8));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster21");
				stats3.setHp(260 + RandomUtil.randomBetween(10, 20));
				stats3.setAttack(200 + RandomUtil.randomBetween(0, 3));
				stats3.setDefense(140 + RandomUtil.randomBetween(0, 3));
				stats3.setExp(85 + RandomUtil.randomBetween(0, 4));
				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster22");
				stats4.setHp(300 + RandomUtil.randomBetween(0, 0));
				stats4.setAttack(230 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(160 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(90 + RandomUtil.randomBetween(0, 0));

				this.spawner.setMaxSpawnCount(14);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 22),
						new EngineOptions(stats2, 22),
						new EngineOptions(stats3, 21),
						new EngineOptions(stats4, 15)
				});
			}

			break;

			// 25 + 25 + 25 + 15 = 90 under a cap of 15; Monster19 exp is a flat 90.
			case 7: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster19");
				stats1.setHp(200 + RandomUtil.randomBetween(15, 40));
				stats1.setAttack(140 + RandomUtil.randomBetween(3, 5));
				stats1.setDefense(120 + RandomUtil.randomBetween(3, 7));
				stats1.setExp(90 + RandomUtil.randomBetween(0, 0));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster20");
				stats2.setHp(230 + RandomUtil.randomBetween(10, 20));
				stats2.setAttack(170 + RandomUtil.randomBetween(3, 7));
				stats2.setDefense(130 + RandomUtil.randomBetween(3, 5));
				stats2.setExp(80 + RandomUtil.randomBetween(10, 11));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster21");
				stats3.setHp(260 + RandomUtil.randomBetween(15, 25));
				stats3.setAttack(200 + RandomUtil.randomBetween(0, 3));
				stats3.setDefense(140 + RandomUtil.randomBetween(0, 3));
				stats3.setExp(85 + RandomUtil.randomBetween(5, 7));
				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster22");
				stats4.setHp(300 + RandomUtil.randomBetween(0, 10));
				stats4.setAttack(230 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(160 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(90 + RandomUtil.randomBetween(0, 3));

				this.spawner.setMaxSpawnCount(15);

				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 25),
						new EngineOptions(stats4, 15)
				});
			}

			break;

			// Monster19 drops out and Monster23 joins: 25 of each type, 100 in all.
			case 8: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster20");
				stats1.setHp(230 + RandomUtil.randomBetween(15, 25));
				stats1.setAttack(170 + RandomUtil.randomBetween(10, 15));
				stats1.setDefense(130 + RandomUtil.randomBetween(10, 15));
				stats1.setExp(80 + RandomUtil.randomBetween(10, 12));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster21");
				stats2.setHp(260 + RandomUtil.randomBetween(15, 25));
				stats2.setAttack(200 + RandomUtil.randomBetween(10, 13));
				stats2.setDefense(140 + RandomUtil.randomBetween(10, 13));
				stats2.setExp(85 + RandomUtil.randomBetween(5, 8));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster22");
				stats3.setHp(300 + RandomUtil.randomBetween(10, 20));
				stats3.setAttack(230 + RandomUtil.randomBetween(5, 25));
				stats3.setDefense(160 + RandomUtil.randomBetween(10, 20));
				stats3.setExp(90 + RandomUtil.randomBetween(0, 4));
				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster23");
				stats4.setHp(340 + RandomUtil.randomBetween(15, 20));
				stats4.setAttack(250 + RandomUtil.randomBetween(10, 20));
				stats4.setDefense(180 + RandomUtil.randomBetween(5, 15));
				stats4.setExp(95 + RandomUtil.randomBetween(0, 0));

				this.spawner.setMaxSpawnCount(15);

				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 25),
						new EngineOptions(stats4, 25)
				});
			}

			break;

			// 28 + 28 + 27 + 27 = 110.
			case 9: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster20");
				stats1.setHp(230 + RandomUtil.randomBetween(15, 25));
				stats1.setAttack(170 + RandomUtil.randomBetween(13, 19));
				stats1.setDefense(130 + RandomUtil.randomBetween(13, 17));
				stats1.setExp(95 + RandomUtil.randomBetween(0, 0));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster21");
				stats2.setHp(260 + RandomUtil.randomBetween(15, 25));
				stats2.setAttack(200 + RandomUtil.randomBetween(13, 15));
				stats2.setDefense(140 + RandomUtil.randomBetween(13, 15));
				stats2.setExp(85 + RandomUtil.randomBetween(11, 12));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster22");
				stats3.setHp(300 + RandomUtil.randomBetween(10, 20));
				stats3.setAttack(230 + RandomUtil.randomBetween(10, 30));
				stats3.setDefense(160 + RandomUtil.randomBetween(20, 30));
				stats3.setExp(90 + RandomUtil.randomBetween(6, 8));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster23");
				stats4.setHp(340 + RandomUtil.randomBetween(15, 20));
				stats4.setAttack(250 + RandomUtil.randomBetween(20, 30));
				stats4.setDefense(180 + RandomUtil.randomBetween(10, 20));
				stats4.setExp(95 + RandomUtil.randomBetween(1, 4));

				this.spawner.setMaxSpawnCount(15);

				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 28),
						new EngineOptions(stats2, 28),
						new EngineOptions(stats3, 27),
						new EngineOptions(stats4, 27)
				});
			}

			break;

			// 25 + 25 + 1 = 51; the Monster24 boss has 3000 HP plus a draw between 0 and 100, and
			// Monster20 here gets a draw between 50 and 70 on top of its base attack of 170.
			case 10: {
				bossStage = true;

				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster20");
				stats1.setHp(230 + RandomUtil.randomBetween(20, 30));
				stats1.setAttack(170 + RandomUtil.randomBetween(50, 70));
				stats1.setDefense(130 + RandomUtil.randomBetween(30, 50));
				stats1.setExp(95 + RandomUtil.randomBetween(2, 4));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster23");
				stats2.setHp(340 + RandomUtil.randomBetween(15, 20));
				stats2.setAttack(250 + RandomUtil.randomBetween(20, 30));
				stats2.setDefense(180 + RandomUtil.randomBetween(10, 20));
				stats2.setExp(95 + RandomUtil.randomBetween(4, 7));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster24");
				stats3.setHp(3000 + RandomUtil.randomBetween(0, 100));
				stats3.setAttack(270 + RandomUtil.randomBetween(30, 50));
				stats3.setDefense(200 + RandomUtil.randomBetween(0, 10));
				stats3.setExp(200 + RandomUtil.randomBetween(0, 0));
				this.spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 1)
				});

			}

			break;
			}
			break;

		// Chapter 5 uses Monster25 to Monster30, the Monster30 boss having a flat 5000 HP.
		case 5:
			switch (stage)
			{
			// 30 Monster25 under a cap of 13.
			case 1: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster25");
				stats1.setHp(350 + RandomUtil.randomBetween(0, 0));
				stats1.setAttack(320 + RandomUtil.randomBetween(0, 0));
				stats1.setDefense(210 + RandomUtil.randomBetween(0, 0));
				stats1.setExp(101 + RandomUtil.randomBetween(0, 2));
				this.spawner.setMaxSpawnCount(13);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30)
				});	
			}
			break;

			// 30 + 20 = 50 under a cap of 14.
			case 2: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster25");
				stats1.setHp(350 + RandomUtil.randomBetween(10, 30));
				stats1.setAttack(320 + RandomUtil.randomBetween(3, 5));
				stats1.setDefense(210 + RandomUtil.randomBetween(5, 10));
				stats1.setExp(101 + RandomUtil.randomBetween(0, 3));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster26");
				stats2.setHp(500 + RandomUtil.randomBetween(0, 0));
				stats2.setAttack(340 + RandomUtil.randomBetween(0, 0));
				stats2.setDefense(240 + RandomUtil.randomBetween(0, 0));
				stats2.setExp(105 + RandomUtil.randomBetween(0, 0));

				this.spawner.setMaxSpawnCount(14);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 20)
				});
			}
			break;

			// 30 + 30 = 60; the cap stays at 15 for the rest of the chapter.
			case 3: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster25");
				stats1.setHp(350 + RandomUtil.randomBetween(20, 30));
				stats1.setAttack(320 + RandomUtil.randomBetween(3, 5));
				stats1.setDefense(210 + RandomUtil.randomBetween(5, 10));
				stats1.setExp(101 + RandomUtil.randomBetween(4, 5));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster26");
				stats2.setHp(500 + RandomUtil.randomBetween(0, 0));
				stats2.setAttack(340 + RandomUtil.randomBetween(3, 5));
				stats2.setDefense(240 + RandomUtil.randomBetween(3, 5));
				stats2.setExp(105 + RandomUtil.randomBetween(0, 3));

				this.spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 30)
				});
			}

			break;


			// Monster27 joins: 30 + 25 + 15 = 70.
			case 4: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster25");
				stats1.setHp(350 + RandomUtil.randomBetween(20, 30));
				stats1.setAttack(320 + RandomUtil.randomBetween(5, 7));
				stats1.setDefense(210 + RandomUtil.randomBetween(5, 10));
				stats1.setExp(101 + RandomUtil.randomBetween(4, 6));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster26");
				stats2.setHp(500 + RandomUtil.randomBetween(15, 20));
				stats2.setAttack(340 + RandomUtil.randomBetween(3, 5));
				stats2.setDefense(240 + RandomUtil.randomBetween(3, 5));
				stats2.setExp(105 + RandomUtil.randomBetween(0, 4));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster27");
				stats3.setHp(450 + RandomUtil.randomBetween(0, 0));
				stats3.setAttack(360 + RandomUtil.randomBetween(0, 0));
				stats3.setDefense(280 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(110 + RandomUtil.randomBetween(0, 0));

				this.spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 15)
				});
			}

			break;

			// 30 + 25 + 25 = 80.
			case 5: {


				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster25");
				stats1.setHp(350 + RandomUtil.randomBetween(30, 40));
				stats1.setAttack(320 + RandomUtil.randomBetween(8, 10));
				stats1.setDefense(210 + RandomUtil.randomBetween(8, 13));
				stats1.setExp(101 + RandomUtil.randomBetween(9, 10));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster26");
				stats2.setHp(500 + RandomUtil.randomBetween(20, 30));
				stats2.setAttack(340 + RandomUtil.randomBetween(3, 5));
				stats2.setDefense(240 + RandomUtil.randomBetween(3, 5));
				stats2.setExp(105 + RandomUtil.randomBetween(5, 7));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster27");
				stats3.setHp(450 + RandomUtil.randomBetween(0, 15));
				stats3.setAttack(360 + RandomUtil.randomBetween(0, 0));
				stats3.setDefense(280 + RandomUtil.randomBetween(0, 0));
				stats3.setExp(110 + RandomUtil.randomBetween(0, 3));

				this.spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 25)
				});
			}

			break;

			// Monster28 joins: 30 + 25 + 20 + 15 = 90.
			case 6: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster25");
				stats1.setHp(350 + RandomUtil.randomBetween(30, 40));
				stats1.setAttack(320 + RandomUtil.randomBetween(10, 15));
				stats1.setDefense(210 + RandomUtil.randomBetween(10, 15));
				stats1.setExp(101 + RandomUtil.randomBetween(9, 11));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster26");
				stats2.setHp(500 + RandomUtil.randomBetween(20, 30));
				stats2.setAttack(340 + RandomUtil.randomBetween(8, 10));
				stats2.setDefense(240 + RandomUtil.randomBetween(8, 10));
				stats2.setExp(105 + RandomUtil.randomBetween(5, 8));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster27");
				stats3.setHp(450 + RandomUtil.randomBetween(0, 15));
				stats3.setAttack(360 + RandomUtil.randomBetween(3, 5));
				stats3.setDefense(280 + RandomUtil.randomBetween(3, 5));
				stats3.setExp(110 + RandomUtil.randomBetween(0, 4));
				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster28");
				stats4.setHp(480 + RandomUtil.randomBetween(0, 0));
				stats4.setAttack(400 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(310 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(115 + RandomUtil.randomBetween(0, 0));

				this.spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 20),
						new EngineOptions(stats4, 15)
				});
			}

			break;

			// 25 of each type, 100 in all.
			case 7: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster25");
				stats1.setHp(350 + RandomUtil.randomBetween(40, 50));
				stats1.setAttack(320 + RandomUtil.randomBetween(13, 18));
				stats1.setDefense(210 + RandomUtil.randomBetween(13, 18));
				stats1.setExp(115 + RandomUtil.randomBetween(0, 0));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster26");
				stats2.setHp(500 + RandomUtil.randomBetween(30, 40));
				stats2.setAttack(340 + RandomUtil.randomBetween(11, 13));
				stats2.setDefense(240 + RandomUtil.randomBetween(11, 13));
				stats2.setExp(105 + RandomUtil.randomBetween(10, 11));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster27");
				stats3.setHp(450 + RandomUtil.randomBetween(15, 30));
				stats3.setAttack(360 + RandomUtil.randomBetween(6, 8));
				stats3.setDefense(280 + RandomUtil.randomBetween(3, 8));
				stats3.setExp(110 + RandomUtil.randomBetween(5, 7));
				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster28");
				stats4.setHp(480 + RandomUtil.randomBetween(0, 20));
				stats4.setAttack(400 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(310 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(115 + RandomUtil.randomBetween(0, 3));

				this.spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 25),
						new EngineOptions(stats2, 25),
						new EngineOptions(stats3, 25),
						new EngineOptions(stats4, 25)
				});
			}

			break;

			// Monster25 drops out and Monster29 joins: 30 + 30 + 25 + 25 = 110.
			case 8: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster26");
				stats1.setHp(500 + RandomUtil.randomBetween(40, 50));
				stats1.setAttack(340 + RandomUtil.randomBetween(25, 35));
				stats1.setDefense(240 + RandomUtil.randomBetween(25, 35));
				stats1.setExp(105 + RandomUtil.randomBetween(10, 12));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster27");
				stats2.setHp(450 + RandomUtil.randomBetween(20, 35));
				stats2.setAttack(360 + RandomUtil.randomBetween(30, 40));
				stats2.setDefense(280 + RandomUtil.randomBetween(20, 30));
				stats2.setExp(110 + RandomUtil.randomBetween(5, 8));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster28");
				stats3.setHp(480 + RandomUtil.randomBetween(0, 20));
				stats3.setAttack(400 + RandomUtil.randomBetween(10, 30));
				stats3.setDefense(310 + RandomUtil.randomBetween(5, 10));
				stats3.setExp(115 + RandomUtil.randomBetween(0, 4));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster29");
				stats4.setHp(530 + RandomUtil.randomBetween(0, 0));
				stats4.setAttack(455 + RandomUtil.randomBetween(0, 0));
				stats4.setDefense(340 + RandomUtil.randomBetween(0, 0));
				stats4.setExp(120 + RandomUtil.randomBetween(0, 0));

				this.spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 30),
						new EngineOptions(stats3, 25),
						new EngineOptions(stats4, 25)
				});
			}

			break;

			// 20 + 60 + 20 + 20 = 120, with Monster27 making up half the queue.
			case 9: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster26");
				stats1.setHp(500 + RandomUtil.randomBetween(40, 50));
				stats1.setAttack(340 + RandomUtil.randomBetween(30, 40));
				stats1.setDefense(240 + RandomUtil.randomBetween(30, 40));
				stats1.setExp(120 + RandomUtil.randomBetween(0, 0));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster27");
				stats2.setHp(450 + RandomUtil.randomBetween(25, 40));
				stats2.setAttack(360 + RandomUtil.randomBetween(40, 50));
				stats2.setDefense(280 + RandomUtil.randomBetween(30, 40));
				stats2.setExp(110 + RandomUtil.randomBetween(11, 12));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster28");
				stats3.setHp(480 + RandomUtil.randomBetween(10, 30));
				stats3.setAttack(400 + RandomUtil.randomBetween(30, 50));
				stats3.setDefense(310 + RandomUtil.randomBetween(20, 30));
				stats3.setExp(115 + RandomUtil.randomBetween(6, 8));

				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster29");
				stats4.setHp(530 + RandomUtil.randomBetween(20, 40));
				stats4.setAttack(455 + RandomUtil.randomBetween(10, 15));
				stats4.setDefense(340 + RandomUtil.randomBetween(10, 15));
				stats4.setExp(120 + RandomUtil.randomBetween(1, 4));

				this.spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 20),
						new EngineOptions(stats2, 60),
						new EngineOptions(stats3, 20),
						new EngineOptions(stats4, 20)
				});	
			}

			break;

			// 30 + 30 + 1 = 61; the boss's HP is exactly 5000 since its bonus is randomBetween(0,
			// 0).
			case 10: {
				bossStage = true;

				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster27");
				stats1.setHp(450 + RandomUtil.randomBetween(30, 50));
				stats1.setAttack(360 + RandomUtil.randomBetween(100, 130));
				stats1.setDefense(280 + RandomUtil.randomBetween(90, 100));
				stats1.setExp(110 + RandomUtil.randomBetween(12, 13));

				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster29");
				stats2.setHp(530 + RandomUtil.randomBetween(30, 50));
				stats2.setAttack(455 + RandomUtil.randomBetween(30, 50));
				stats2.setDefense(340 + RandomUtil.randomBetween(20, 30));
				stats2.setExp(120 + RandomUtil.randomBetween(4, 7));

				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster30");
				stats3.setHp(5000 + RandomUtil.randomBetween(0, 0));
				stats3.setAttack(500 + RandomUtil.randomBetween(5, 20));
				stats3.setDefense(370 + RandomUtil.randomBetween(5, 20));
				stats3.setExp(250 + RandomUtil.randomBetween(0, 0));
				spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 30),
						new EngineOptions(stats3, 1)	
				});
			}

			break;
			}
			break;


		// Chapter 6 builds every type with applyLevel(19) instead of hand-set stats and gives each
		// type its own exp roll of 250 plus a draw between 30 and 80.
		case 6:

			switch (stage)
			{
			// 50 Monster31.
			case 1: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster31");
				stats1.applyLevel(19);
				stats1.setExp(250 + RandomUtil.randomBetween(30, 80));
				spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 50)
				});	
			}
			break;

			// 40 + 30 = 70.
			case 2: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster31");
				stats1.applyLevel(19);
				stats1.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster32");
				stats2.applyLevel(19);
				stats2.setExp(250 + RandomUtil.randomBetween(30, 80));

				spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 40),
						new EngineOptions(stats2, 30)
				});	
			}
			break;

			// 45 + 45 = 90.
			case 3: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster31");
				stats1.applyLevel(19);
				stats1.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster32");
				stats2.applyLevel(19);
				stats2.setExp(250 + RandomUtil.randomBetween(30, 80));

				spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 45),
						new EngineOptions(stats2, 45)
				});
			}

			break;


			// Monster33 joins: 30 + 50 + 30 = 110.
			case 4: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster31");
				stats1.applyLevel(19);
				stats1.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster32");
				stats2.applyLevel(19);
				stats2.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster33");
				stats3.applyLevel(19);
				stats3.setExp(250 + RandomUtil.randomBetween(30, 80));

				spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 50),
						new EngineOptions(stats3, 30)
				});
			}

			break;

			// 30 + 50 + 50 = 130.
			case 5: {


				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster31");
				stats1.applyLevel(19);
				stats1.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster32");
				stats2.applyLevel(19);
				stats2.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster33");
				stats3.applyLevel(19);
				stats3.setExp(250 + RandomUtil.randomBetween(30, 80));

				spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 50),
						new EngineOptions(stats3, 50)
				});
			}

			break;

			// Monster34 joins: 30 + 50 + 50 + 20 = 150.
			case 6: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster31");
				stats1.applyLevel(19);
				stats1.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster32");
				stats2.applyLevel(19);
				stats2.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster33");
				stats3.applyLevel(19);
				stats3.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster34");
				stats4.applyLevel(19);
				stats4.setExp(250 + RandomUtil.randomBetween(30, 80));

				spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 50),
						new EngineOptions(stats3, 50),
						new EngineOptions(stats4, 20)
				});
			}

			break;

			// 30 + 50 + 50 + 40 = 170.
			case 7: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster31");
				stats1.applyLevel(19);
				stats1.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster32");
				stats2.applyLevel(19);
				stats2.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster33");
				stats3.applyLevel(19);
				stats3.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster34");
				stats4.applyLevel(19);
				stats4.setExp(250 + RandomUtil.randomBetween(30, 80));

				spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 50),
						new EngineOptions(stats3, 50),
						new EngineOptions(stats4, 40)
				});
			}

			break;

			// Monster31 drops out and Monster35 joins: 30 + 50 + 50 + 60 = 190.
			case 8: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster32");
				stats1.applyLevel(19);
				stats1.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster33");
				stats2.applyLevel(19);
				stats2.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster34");
				stats3.applyLevel(19);
				stats3.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster35");
				stats4.applyLevel(19);
				stats4.setExp(250 + RandomUtil.randomBetween(30, 80));

				spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 30),
						new EngineOptions(stats2, 50),
						new EngineOptions(stats3, 50),
						new EngineOptions(stats4, 60)
				});
			}

			break;

			// 150 + 50 + 50 + 50 = 300, the largest queue in the whole table.
			case 9: {
				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster33");
				stats1.applyLevel(19);
				stats1.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster34");
				stats2.applyLevel(19);
				stats2.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster35");
				stats3.applyLevel(19);
				stats3.setExp(250 + RandomUtil.randomBetween(30, 80));
				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster36");
				stats4.applyLevel(19);
				stats4.setExp(250 + RandomUtil.randomBetween(30, 80));

				spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 150),
						new EngineOptions(stats2, 50),
						new EngineOptions(stats3, 50),
						new EngineOptions(stats4, 50)
				});
			}

			break;

			// The finale queues one of each of seven types and nothing else, so num ends at 7.
			case 10: {
				bossStage = true;

				EnemyStats stats1 = this.spawner.parseSpawnInfo("Monster31");
				// Level 18, then scaled: HP times 50 and attack times 0.8 truncated by the int
				// cast, so an attack of 123 becomes (int) 98.4, which is 98. Each of these six
				// types is worth a flat 10000 exp.
				stats1.applyLevel(18);
				stats1.setHp(stats1.getHp() * 50);
				stats1.setAttack((int) (stats1.getAttack() * 0.8f));
				stats1.setExp(10000);
				EnemyStats stats2 = this.spawner.parseSpawnInfo("Monster32");
				stats2.applyLevel(18);
				stats2.setHp(stats2.getHp() * 50);
				stats2.setAttack((int) (stats2.getAttack() * 0.8f));
				stats2.setExp(10000);
				EnemyStats stats3 = this.spawner.parseSpawnInfo("Monster33");
				stats3.applyLevel(18);
				stats3.setHp(stats3.getHp() * 50);
				stats3.setAttack((int) (stats3.getAttack() * 0.8f));
				stats3.setExp(10000);
				EnemyStats stats4 = this.spawner.parseSpawnInfo("Monster34");
				stats4.applyLevel(18);
				stats4.setHp(stats4.getHp() * 50);
				stats4.setAttack((int) (stats4.getAttack() * 0.8f));
				stats4.setExp(10000);

				EnemyStats stats5 = this.spawner.parseSpawnInfo("Monster35");
				stats5.applyLevel(18);
				stats5.setHp(stats5.getHp() * 50);
				stats5.setAttack((int) (stats5.getAttack() * 0.8f));
				stats5.setExp(10000);

				EnemyStats stats6 = this.spawner.parseSpawnInfo("Monster36");
				stats6.applyLevel(18);
				stats6.setHp(stats6.getHp() * 50);
				stats6.setAttack((int) (stats6.getAttack() * 0.8f));
				stats6.setExp(10000);

				// Monster37 gets a smaller HP multiplier of 10, a 0.9 attack factor and 40000 exp.
				EnemyStats stats7 = this.spawner.parseSpawnInfo("Monster37");
				stats7.applyLevel(18);
				stats7.setHp(stats7.getHp() * 10);
				stats7.setAttack((int) (stats7.getAttack() * 0.9f));
				stats7.setExp(40000);

				this.spawner.setMaxSpawnCount(15);
				spawnMonsters(new EngineOptions[] {
						new EngineOptions(stats1, 1),
						new EngineOptions(stats2, 1),
						new EngineOptions(stats3, 1),
						new EngineOptions(stats4, 1),
						new EngineOptions(stats5, 1),
						new EngineOptions(stats6, 1),
						new EngineOptions(stats7, 1)	
				});
			}

			break;
			}
			break;
		}

		// Runs after queueing for every chapter and stage, including ones that matched no case.
		spawner.scaleSpeeds();
	}

	/**
	 * Settles a finished battle, flag true meaning a win. The frameCount reset, HUD switch and
	 * listener creation happen on every call, but the outcome work is guarded by battleEnded, so a
	 * repeat call does none of it. A win grades the HP bar, records quest progress, plays the
	 * result animation, credits experience and writes kill counts, clear counters, monster entries
	 * and map unlocks; a loss credits experience, sets the loss grade and animates the lose
	 * banner.
	 */
	public final void endBattle(boolean flag) {
		frameCount = 0;
		showHud("Game");
		ResultListener resultListener;
		// The result listener wraps the level-up listener and is attached to the banner animation
		// below, so it is notified when that animation finishes.
		LevelUpListener levelUpListener = new LevelUpListener(this);
		resultListener = new ResultListener(this, levelUpListener);
		if (flag) {
			if (!this.battleEnded) {
				playSound("SeWin");
				battleEnded = true;
				// Grade from the HP fraction: exactly 1, a full bar, gives tile 0; 0.62 gives 1;
				// 0.3 gives 2.
				if (hpBar.getScaleX() == 1) {
					rankSprite.setTileIndex(0);	
				} else if (hpBar.getScaleX() >= 0.5f) {
					rankSprite.setTileIndex(1);	
				} else {
					rankSprite.setTileIndex(2);	
				}

				// Quest win: bumps the "p" count, marks this quest's entry complete, and adds one
				// point to gameData and to the temp file before sending the request. The entry
				// must hold at least three "!"-separated fields or the split indexing throws; for
				// example "a!b!c!false" becomes "a!b!c!true", and any fields after the fourth are
				// dropped.
				if (questActive) {
					_mPrefs.putInt("p", _mPrefs.getInt("p") + 1);
					String temp[] = (_ptPrefs.getString("qt" + questIndex)).split("!");
					_ptPrefs.putAndCommit("qt" + questIndex, temp[0] + "!" + temp[1] + "!" + temp[2] + "!" + "true");
					int points = _tPrefs.getInt("tempPt");
					points++;
					gameData.setPoints(gameData.getPoints() + 1);
					_tPrefs.putInt("tempPt", points);
					_tPrefs.save();
					// The request parameters carry the operation and the account name read in
					// onLoad; the listener is given this scene for the reply.
					new ServerRequest("score-server.example", 4010, new ScoreInputListener(this), new RequestParams("o:ADDPT!uid:" + accountName));
				}
				// The banner is paused, moved to x 1000 and then driven by four modifiers started
				// together: a 0.1 s fade in, a 1 s slide from 1000 to 300, a 3 s drift from 300 to
				// 298 and a 0.5 s fade out. As a parallel modifier it lasts as long as its longest
				// part, 3 s, before resultListener hears that it finished.
				winSprite.pause();
				winSprite.setPosition(1000f, winSprite.getY());
				winSprite.registerEntityModifier(new ParallelModifier(
						resultListener,
						new AlphaModifier(0.1f, 0f, 1f),
						new MoveXModifier(1f, 1000, 300),
						new MoveXModifier(3f, 300, 298),
						new AlphaModifier(0.5f, 1, 0))
						);
				// addExp returns whether a level was gained; the exp label shows the localized
				// prefix followed by expEarned.
				levelUp = player.addExp(expEarned.get());
				expLabel.setText(getString(com.welmelor.bigRpg.R.string.textGetExp) + " " + expEarned);
				// Adds this stage's queued counts, not live kills, to the running totals; stage
				// 1-2, for example, adds 20 to "m1" and 15 to "m2" in the mission file.
				for (Object entry : monsterCounts.entrySet()) {
					String key = (String) ((Map.Entry) entry).getKey();
					int value = (Integer) ((Map.Entry) entry).getValue();

					// 몬스터 셀때마다 저장
					_mPrefs.putInt(key, value + _mPrefs.getInt(key));
				}
				
				// Each chapter bumps its "s" clear counter; then the stage unlocks flag m(10 ×
				// (chapter − 1) + stage + 1) and, on stages 1, 2, 4, 6, 8 and 10, records registry
				// monster 6 × (chapter − 1) + k, k counting 0 to 5 across those stages. Example:
				// chapter 3 stage 4 sets "m25" and registry entry 14.
				switch(chapter) {
				case 1:
					_mPrefs.putInt("s1", _mPrefs.getInt("s1")+1);
					switch(stage) {
					case 1:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(0).getKey(), "true");
						_mapPrefs.putBoolean("m2", true);
						break;
					case 2:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(1).getKey(), "true");
						_mapPrefs.putBoolean("m3", true);
						break;
					case 3:
						_mapPrefs.putBoolean("m4", true);
						break;
					case 4:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(2).getKey(), "true");
						_mapPrefs.putBoolean("m5", true);
			            // Clearing stage 1-4 also calls markInstalled on the save manager.
			            SaveManager.getInstance().markInstalled();
						break;
					case 5:
						_mapPrefs.putBoolean("m6", true);
						break;
					case 6:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(3).getKey(), "true");
						_mapPrefs.putBoolean("m7", true);
						break;
					case 7:
						_mapPrefs.putBoolean("m8", true);
						break;
					case 8:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(4).getKey(), "true");
						_mapPrefs.putBoolean("m9", true);
						break;
					case 9:
						_mapPrefs.putBoolean("m10", true);
						break;
					case 10:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(5).getKey(), "true");
						_mapPrefs.putBoolean("m11", true);
						break;
					default:
						break;
					}
					break;
				case 2:
					_mPrefs.putInt("s2", _mPrefs.getInt("s2")+1);
					switch(stage) {
					case 1:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(6).getKey(), "true");
						_mapPrefs.putBoolean("m12", true);
						break;
					case 2:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(7).getKey(), "true");
						_mapPrefs.putBoolean("m13", true);
						break;
					case 3:
						_mapPrefs.putBoolean("m14", true);
						break;
					case 4:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(8).getKey(), "true");
						_mapPrefs.putBoolean("m15", true);
						break;
					case 5:
						_mapPrefs.putBoolean("m16", true);
						break;
					case 6:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(9).getKey(), "true");
						_mapPrefs.putBoolean("m17", true);
						break;
					case 7:
						_mapPrefs.putBoolean("m18", true);
						break;
					case 8:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(10).getKey(), "true");
						_mapPrefs.putBoolean("m19", true);
						break;
					case 9:
						_mapPrefs.putBoolean("m20", true);
						break;
					case 10:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(11).getKey(), "true");
						_mapPrefs.putBoolean("m21", true);
						break;
					default:
						break;
					}
					break;
				case 3:
					_mPrefs.putInt("s3", _mPrefs.getInt("s3")+1);
					switch(stage) {
					case 1:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(12).getKey(), "true");
						_mapPrefs.putBoolean("m22", true);
						break;
					case 2:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(13).getKey(), "true");
						_mapPrefs.putBoolean("m23", true);
						break;
					case 3:
						_mapPrefs.putBoolean("m24", true);
						break;
					case 4:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(14).getKey(), "true");
						_mapPrefs.putBoolean("m25", true);
						break;
					case 5:
						_mapPrefs.putBoolean("m26", true);
						break;
					case 6:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(15).getKey(), "true");
						_mapPrefs.putBoolean("m27", true);
						break;
					case 7:
						_mapPrefs.putBoolean("m28", true);
						break;
					case 8:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(16).getKey(), "true");
						_mapPrefs.putBoolean("m29", true);
						break;
					case 9:
						_mapPrefs.putBoolean("m30", true);
						break;
					case 10:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(17).getKey(), "true");
						_mapPrefs.putBoolean("m31", true);
						break;
					default:
						break;
					}
					break;
				case 4:
					_mPrefs.putInt("s4", _mPrefs.getInt("s4")+1);
					switch(stage) {
					case 1:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(18).getKey(), "true");
						_mapPrefs.putBoolean("m32", true);
						break;
					case 2:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(19).getKey(), "true");
						_mapPrefs.putBoolean("m33", true);
						break;
					case 3:
						_mapPrefs.putBoolean("m34", true);
						break;
					case 4:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(20).getKey(), "true");
						_mapPrefs.putBoolean("m35", true);
						break;
					case 5:
						_mapPrefs.putBoolean("m36", true);
						break;
					case 6:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(21).getKey(), "true");
						_mapPrefs.putBoolean("m37", true);
						break;
					case 7:
						_mapPrefs.putBoolean("m38", true);
						break;
					case 8:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(22).getKey(), "true");
						_mapPrefs.putBoolean("m39", true);
						break;
					case 9:
						_mapPrefs.putBoolean("m40", true);
						break;
					case 10:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(23).getKey(), "true");
						_mapPrefs.putBoolean("m41", true);
						break;
					default:
						break;
					}
					break;
				case 5:
					_mPrefs.putInt("s5", _mPrefs.getInt("s5")+1);
					switch(stage) {
					case 1:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(24).getKey(), "true");
						_mapPrefs.putBoolean("m42", true);
						break;
					case 2:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(25).getKey(), "true");
						_mapPrefs.putBoolean("m43", true);
						break;
					case 3:
						_mapPrefs.putBoolean("m44", true);
						break;
					case 4:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(26).getKey(), "true");
						_mapPrefs.putBoolean("m45", true);
						break;
					case 5:
						_mapPrefs.putBoolean("m46", true);
						break;
					case 6:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(27).getKey(), "true");
						_mapPrefs.putBoolean("m47", true);
						break;
					case 7:
						_mapPrefs.putBoolean("m48", true);
						break;
					case 8:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(28).getKey(), "true");
						_mapPrefs.putBoolean("m49", true);
						break;
					case 9:
						_mapPrefs.putBoolean("m50", true);
						break;
					case 10:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(29).getKey(), "true");
						_mapPrefs.putBoolean("m51", true);
			            // Clearing stage 5-10 calls markCleared, as does clearing 6-10.
			            SaveManager.getInstance().markCleared();
						break;
					default:
						break;
					}
					break;
				// Chapter 6 follows the same map rule but also records a registry entry on stage 9
				// (index 35), and stage 10 records index 36 without setting a map flag.
				case 6:
					_mPrefs.putInt("s6", _mPrefs.getInt("s6")+1);
					switch(stage) {
					case 1:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(30).getKey(), "true");
						_mapPrefs.putBoolean("m52", true);
						break;
					case 2:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(31).getKey(), "true");
						_mapPrefs.putBoolean("m53", true);
						break;
					case 3:
						_mapPrefs.putBoolean("m54", true);
						break;
					case 4:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(32).getKey(), "true");
						_mapPrefs.putBoolean("m55", true);
						break;
					case 5:
						_mapPrefs.putBoolean("m56", true);
						break;
					case 6:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(33).getKey(), "true");
						_mapPrefs.putBoolean("m57", true);
						break;
					case 7:
						_mapPrefs.putBoolean("m58", true);
						break;
					case 8:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(34).getKey(), "true");
						_mapPrefs.putBoolean("m59", true);
						break;
					case 9:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(35).getKey(), "true");
						_mapPrefs.putBoolean("m60", true);
						break;
					case 10:
						_dbPrefs.putString(MonsterRegistry.getInstance().getMonster(36).getKey(), "true");
			            SaveManager.getInstance().markCleared();
						break;
					default:
						break;
					}
					break;
				}
				// Runs after the chapter switch, so every unlock flag written above is saved
				// together.
				_mapPrefs.save();
			}
		} else if (!battleEnded) {
			playSound("SeLose");
			battleEnded = true;
			levelUp = player.addExp(expEarned.get());
			expLabel.setText(getString(com.welmelor.bigRpg.R.string.textGetExp) + " " + expEarned);
			rankSprite.setTileIndex(3);	
			loseSprite.pause();
			loseSprite.setPosition(1000f, loseSprite.getY());
			loseSprite.registerEntityModifier(new ParallelModifier(
					resultListener,
					new AlphaModifier(0.1f, 0f, 1f),
					new MoveXModifier(1f, 1000, 300),
					new MoveXModifier(3f, 300, 298),
					new AlphaModifier(0.5f, 1, 0)));
		}
	}

	/**
	 * Expands each option into count references to its stats object, adds the counts to num,
	 * records them in monsterCounts, and then drains the list in random order into the spawner one
	 * at a time. Example: options (A, 2) and (B, 1) build [A, A, B], raise num by 3, and might
	 * enqueue B, A, A. A count of 0 queues nothing but still records its key with 0; an empty
	 * argument list changes nothing.
	 */
	void spawnMonsters(EngineOptions... options) {
		// 몬스터 큐 계산
		ArrayList selected = new ArrayList();
		for (EngineOptions option : options)
		{
			for (int i = 0; i < ((Integer) option.count).intValue(); i++)
			{		
				// The same stats object goes in count times, so every monster of a type in a stage
				// shares the one set of rolled stats.
				selected.add((EnemyStats) option.stats);
			}
			// num grows across options, relying on startStage to have zeroed it first.
			num.set(((Integer) option.count).intValue() + this.num.get());
			// Every "Monster" in the name becomes "m", so "Monster12" is stored as "m12".
			String key = ((EnemyStats) option.stats).name.replace("Monster", "m");
			(this.monsterCounts).put(key, (Integer) option.count);	
		}

		// 무작위 순서로 스폰 대기열에 추가
		while (selected.size() > 0)
		{
			// Picks an index from 0 to size − 1, enqueues that entry and removes it, which
			// shuffles the list without a separate shuffle step.
			int choice = RandomUtil.randomBetween(0, selected.size() - 1);
			spawner.enqueue((EnemyStats) selected.get(choice), 1);
			selected.remove(choice);
		}
	}

	/**
	 * Handles only the back key (code 4, KeyEvent.KEYCODE_BACK) on its down action, returning true
	 * for it even after the battle ended so the event is consumed; every other key returns false.
	 * While the battle runs, back toggles between the pause layer and the game HUD.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean handled = true;
		if (keyCode == 4 && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
			if (!battleEnded) {
				if (paused)
				{
					paused = false;
					// Resuming removes the pause layer and brings back the game HUD that pausing
					// hid.
					hideLayer();
					showHud("Game");
				}
				else
				{
					paused = true;
					showLayer("PauseScene");
					// Pausing clears frameCount and held movement and shows no HUD, so
					// the game layer gets no input while the pause layer is up.
					frameCount = 0;
					resetMovement();
					showHud(null);

				}
			}
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * Builds the battle UI: registers this scene for touches, reads the account name, fetches the
	 * data, spawn and effect singletons, then creates the Game HUD and attaches the background,
	 * labels, HP bar, joystick, arrows, buttons and the off-screen result banners. The per-battle
	 * state these widgets show is reset later in onLoadScene.
	 */
	@Override
	public final void onLoad() {
		sceneEntities.setOnSceneTouchListener((SceneTouchListener) this);
		AccountManager am = AccountManager.get(activity);
		// Takes the first account of the queried type, if any, and keeps the part before "@"; a
		// name without "@" is kept whole.
		Account[] accounts = am.getAccountsByType("com.google");
		if (accounts.length > 0) {
			accountName = accounts[0].name;
			String split[] = accountName.split("@");
			accountName = split[0];
		}
		// These singletons are fetched with this scene before any HUD element is built.
		gameData = GameData.getInstance(this);
		spawner = SpawnManager.getInstance(this);
		effectPool = EffectPool.getInstance(this);
		createHud("Game");
		Sprite background = new Sprite(0, 260, getTexture("GameBrodBg"));
		getHud("Game").attachChild(background);
		killLabel = new TextLabel(650, 5,
				getFont("Rock"),"Kill:" + 0 ,10);
		killLabel.setScale(0.8f);
		getHud("Game").attachChild(killLabel);
		// A 721 by 31 bar; scaling it from (0, 0) makes lost HP shrink it from the right end
		// toward its left edge.
		hpBar = new Sprite(39,272,721,31,getTexture("HpBar"));
		hpBar.setScaleCenter(0, 0);
		getHud("Game").attachChild(hpBar);
		hpLabel = new TextLabel(300, 270,
				getFont("Rock"), "0", 20);
		hpLabel.setScale(0.8f);
		getHud("Game").attachChild(hpLabel);

		// Built even when arrow controls are in use; setJoystickMode later moves it on or off
		// screen.
		joystick = new Joystick(90,380,getHud("Game"),getTexture("ControlBase"),getTexture("ControlKnob"),0.1f,200L,new DirectionHandler(this));

		// Knob and base are both scaled by 1.25, the knob around (0, 128), and the joystick is
		// recentred after scaling.
		joystick.knob.setScaleCenter(0, 128);
		joystick.knob.setScale(1.25f);
		joystick.base.setScale(1.25f);
		joystick.recenter();

		// Left and right arrow sprites at x 20 and 150; the right one is the same texture turned
		// 180 degrees.
		leftArrow = new Sprite(20,340,getTexture("ArrowBtn"));
		getHud("Game").attachChild(leftArrow);
		rightArrow = new Sprite(150,340,getTexture("ArrowBtn"));
		rightArrow.setRotation(180f);
		getHud("Game").attachChild(rightArrow);
		// Heal buttons at x 300 and 410; onLoadScene hides either one when its potion count is 0.
		healButton1 = new HealSlot1Button(this, getHud("Game"), 300, 390, getTexture("HealBtn1"));
		getHud("Game").attachChild(healButton1);
		healButton2 = new HealSlot2Button(this, getHud("Game"), 410, 390, getTexture("HealBtn2"));
		getHud("Game").attachChild(healButton2);
		// Two more buttons at x 550 and 680, and one at (560, 318) kept in jumpButton, which
		// setJoystickMode hides along with the arrows.
		MoveLeftButton moveLeftButton = new MoveLeftButton(this, getHud("Game"), 550,395, getTexture("AtkBtn1"));
		getHud("Game").attachChild(moveLeftButton);
		MoveRightButton moveRightButton = new MoveRightButton(this, getHud("Game"), 680, 395, getTexture("AtkBtn2"));
		getHud("Game").attachChild(moveRightButton);
		jumpButton = new ResumeButton(this, getHud("Game"), 560, 318, getTexture("JumpBtn"));
		getHud("Game").attachChild(jumpButton);
		// Shows bag fill as count/capacity, refreshed by updateCounters.
		bagLabel = new TextLabel(440, 350,
				getFont("White20"), inventory.getBagCount() + "/" + inventory.getBagCapacity(), 40);
		bagLabel.setColor(0,0,0);
		getHud("Game").attachChild(bagLabel);
		// The count labels are children of their heal buttons, so they sit at (50, 50) inside each
		// button and are hidden with it.
		healCount1Label = new TextLabel(50, 50,
				getFont("White20"), "0", 5);
		healCount1Label.setColor(0,0,0);
		healButton1.attachChild(healCount1Label);
		healCount2Label = new TextLabel(50, 50,
				getFont("White20"), "0", 5);
		healCount2Label.setColor(0,0,0);
		healButton2.attachChild(healCount2Label);
		winSprite = new Sprite(-10000, 60,getTexture("Win"));
		getHud("Game").attachChild(winSprite);
		loseSprite = new Sprite(-10000, 60,getTexture("Lose"));
		getHud("Game").attachChild(loseSprite);
		PauseButton pauseButton = new PauseButton(this, getHud("Game"), 620, 10, getTexture("PuaseBtn"));
		getHud("Game").attachChild(pauseButton);
		menuListener = new MenuToggleListener(this);
	}

	/**
	 * Resets per-battle state each time the scene opens: exp, pause and end flags, hard mode, HP
	 * bar, ad and potion buttons, then queues the rest of the setup on the update thread. The
	 * track choice reads bossStage as the latest startStage left it.
	 */
	@Override
	public final void onLoadScene() {
		frameCount = 0;
		expEarned.set(0);
		if(bossStage)
			playMusic("MusicBattle2");
		else
			playMusic("MusicBattle");
		transitioning = false;
		levelUp = false;
		hardMode = false;
		// Asks for the ad at battle start; onUnloadScene asks for it to be hidden again.
		setAdVisible(true);
		paused = false;
		battleEnded = false;
		// Full bar again, which both the rank grading and the touch handler's dead check read.
		hpBar.setScale(1.0F);
		// Each heal button shows only when its potion count is above 0, and its label is filled in
		// only then; updateCounters likewise refreshes only shown buttons.
		if(inventory.getPotionCount(1) > 0)
		{
			healButton1.setVisible(true);
			healCount1Label.setText("" + inventory.getPotionCount(1));
		}
		else
		{
			healButton1.setVisible(false);
		}
		if(inventory.getPotionCount(2) > 0)
		{
			healButton2.setVisible(true);
			healCount2Label.setText("" + inventory.getPotionCount(2));
		}
		else
		{
			healButton2.setVisible(false);
		}
		// GameSceneLoader runs on the update thread after this method returns.
		activity.runOnUpdateThread(new GameSceneLoader(this));
	}

	/**
	 * When inventory.isAdEnabled() is true, any ad sprite is hidden and dropped. Otherwise the ad
	 * view follows visible, and the ad sprite is created if needed and shown or hidden.
	 */
	public final void setAdVisible(boolean visible) {
		if (inventory.isAdEnabled())
		{
			if (this.adSprite != null)
			{
				adSprite.setVisible(false);
				adSprite = null;
			}
		}
		else
		{
			activity.setAdViewVisible(visible);
			if (adSprite != null) {
				adSprite.setVisible(visible);
			}

			// isNetworkAvailable() short-circuits before showAd, so adSprite is touched below only
			// after showAd has created it in this branch.
			if (isNetworkAvailable()) {
				activity.setAdViewVisible(visible);
				return;
			}
			this.showAd();
			adSprite.setVisible(visible);
			// Hiding detaches and drops the sprite, so the next show goes through showAd and
			// builds a fresh one.
			if (!visible) {
				adSprite.detachSelf();
				adSprite = null;
			}
		}
	}

	/**
	 * Shows HP as "HP: current/max", for example "HP: 45/120". At 0 or below it ends the battle as
	 * a loss and clears hardMode, so gear wear in onUnloadScene falls back to maxGold.
	 */
	public final void updateHpLabel() {
		int hp = player.getCurrentHp();
		int maxHp = player.getMaxHp();
		hpLabel.setText("HP: " + hp + "/" + maxHp);
		if (hp <= 0) {
			this.endBattle(false);
			this.hardMode = false;
		}
	}

	@Override
	public final void onPause() {
		// The activity pausing only ever pauses, unlike onKeyDown, which toggles; nothing
		// happens once the battle has ended.
		if (!battleEnded) {
			paused = true;
			showLayer("PauseScene");
			frameCount = 0;
			resetMovement();
			showHud(null);
		}	
	}

	/**
	 * Refreshes the bag label always and each heal count only while its button is shown, so a
	 * hidden button's label keeps its old text.
	 */
	public final void updateCounters() {
		bagLabel.setText(inventory.getBagCount() + "/" + inventory.getBagCapacity());
		if(healButton1.isShown())
			healCount1Label.setText("" + inventory.getPotionCount(1));
		if(healButton2.isShown())
			healCount2Label.setText("" + inventory.getPotionCount(2));
	}
	/**
	 * Needs player to be set, since it also calls resetRegen; both arrow-release paths and both
	 * pause paths come through here.
	 */
	public void resetMovement()
	{
		leftHeld = false;
		rightHeld = false;
		player.resetRegen();
	}
	/**
	 * Closes the battle session: clears pause, stops the timer, wears each equipped item, saves
	 * game data, switches to the opening track and hides the ad. Wear is GameLimits.maxGold by
	 * default and maxCombo when hardMode is still set; the same amount hits weapon, armor and
	 * accessory, and an empty slot is skipped.
	 */
	@Override
	public final void onUnloadScene()
	{
		paused = false;
		timer.stop();
		int damageDealt = GameLimits.maxGold.get();
		if(hardMode)
			damageDealt = GameLimits.maxCombo.get();

		Equipment weapon = player.getWeapon();
		ArmorBagItem armor = player.getArmor();
		AccBagItem acc = player.getAccessory();
		if (weapon != null) {
			weapon.damage(damageDealt);
			if (weapon.getDurability() <= 0) { }
		}
		if (armor != null) {
			armor.damage(damageDealt);
			if (armor.getDurability() <= 0) { }
		}
		if (acc != null) {
			acc.damage(damageDealt);
			if (acc.getDurability() <= 0) { }
		}

		gameData.save();
		playMusic("MusicOp");
		setAdVisible(false);
	}
	/**
	 * Shares the isAdEnabled check with setAdVisible, so the sprite never exists while that flag
	 * is true.
	 */
	public final void showAd() 
	{
		// Creates the ad sprite only once and only while isAdEnabled() is false; it sits at z 5000
		// and is scaled 1.25 from the top-left anchor.
		if (!inventory.isAdEnabled()) {
			if (adSprite == null) {
				adSprite = new Sprite(0,0,getTexture("YoAd"));
				getHud("Game").attachChild(adSprite);
				adSprite.setZIndex(5000);
				adSprite.setScaleCenter(0, 0);
				adSprite.setScale(1.25f);
			}
		}
	}
	/**
	 * Moves the player with two touch zones measured from the camera origin: x below 150 steps
	 * left, 150 to 300 steps right, and exactly 150 does neither. A touch with x under 350 and y
	 * under 300 only releases, as do a move past x 300 and a lift left of 350. Every event returns
	 * true. Example: pressing at (100, 400) steps left and shrinks the left arrow; dragging to
	 * (200, 400) steps right and swaps the arrow scales; lifting there releases both.
	 */
	@Override
	public final boolean onSceneTouchEvent(Layer layer, TouchEvent event) {
		if(!joystickMode)
		{
			// A zero-width HP bar or the pause flag blocks movement; held arrows are released
			// first.
			if(hpBar.getScaleX() <= 0.0f || paused)
			{
				resetArrows();
				return true;
			}
			// Subtracting the camera position turns scene coordinates into screen-relative ones,
			// so the zones stay fixed while the camera follows the player.
			float x = event.getX() - camera.getX();
			float y = event.getY() - camera.getY();
			if (x < 350.0f && y < 300.0f)
			{
				resetArrows();
			}
			else if (event.isDown())
			{
				if(x < 150.0f && !leftHeld)
				{
					leftHeld = true;
					rightHeld = false;
					player.stepLeft();
					leftArrow.setScale(0.9f);
				}
				else if(x > 150.0f && x < 300.0f && !rightHeld)
				{
					rightHeld = true;
					leftHeld = false;
					player.stepRight();
					rightArrow.setScale(0.9f);
				}
			}		
			else if (event.isMove())
			{
				if(x < 150.0f && !leftHeld)
				{
					if(!leftHeld)
					{
						leftHeld = true;
						rightHeld = false;	
						player.stepLeft();
						rightArrow.setScale(1.0f);
						leftArrow.setScale(0.9f);
					}
				}
				else if(x > 150.0f && x < 300.0f)
				{
					if(!rightHeld && !rightHeld)
					{
						rightHeld = true;
						leftHeld = false;
						player.stepRight();
						rightArrow.setScale(0.9f);
						leftArrow.setScale(1.0f);
					}
				}
				else if(x > 300.0f)
				{
					resetArrows();
				}
			}
			else if (event.isUp())
			{
				// A lift at x 350 or beyond leaves any held arrow in place.
				if(x < 350.0f)
				{
					resetArrows();
				}
			}
		}
		else
		{
			// In joystick mode every touch only releases the arrow state.
			resetArrows();
		}

		return true;
	}
	@Override
	public final void onUpdate(float delta) {
		// The camera target follows the player's x only while the player is alive and its x is within
		// 400 to 1200; its y is fixed at 240, and outside that range it stays where it was.
		if(!(cameraTarget == null || player == null || player.isDead() || (player.getX() < 400 || player.getX() > 1200)))
		{
			cameraTarget.setPosition(player.getX(), 240);
		}
	}

	/**
	 * Empty override, so calling reset on this scene does nothing.
	 */
	@Override
	public final void reset() {
	}
}

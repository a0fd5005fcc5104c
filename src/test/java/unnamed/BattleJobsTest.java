package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welmelor.lib.YoActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stage choice, the battle, its result and the ending, driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class BattleJobsTest {


	/** Taps the title's stage button: the stage choice shows. */
	static StageSelectScene toStages(GameDriver game, TitleScene title) {
		game.tap(GameDriver.find(title.sceneEntities, StageSceneButton.class));
		return (StageSelectScene) game.waitFor("StageScene");
	}

	/** Taps a big stage, then one of its small stages: the battle shows. */
	static GameScene toBattle(GameDriver game, StageSelectScene stages, int chapter, int stage) {
		game.tap(stages.bigStageButtons[chapter - 1]);
		game.tap(stages.smallStageButtons[stage - 1]);
		return (GameScene) game.waitFor("GameScene");
	}

	/** A touch of one action at this point of the screen (camera coordinates). */
	static void touch(GameDriver game, float x, float y, int action) {
		View view = ((ViewGroup) game.activity.findViewById(android.R.id.content)).getChildAt(0);
		float sx = Math.max(1, view.getWidth()) / YoActivity.getCamera().getWidth();
		float sy = Math.max(1, view.getHeight()) / YoActivity.getCamera().getHeight();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * sx, y * sy, 0));
	}

	/** A touch of one action on the middle of a HUD entity. */
	static void touch(GameDriver game, CharacterFigure hudEntity, int action) {
		float[] p = hudEntity.toSceneCoordinates(hudEntity.getWidth() / 2, hudEntity.getHeight() / 2);
		touch(game, p[0], p[1], action);
	}

	/** Walks the player by this distance, holding the left or right touch zone. */
	static void walk(GameDriver game, GameScene battle, float dx) {
		float zone = dx > 0 ? 220 : 75;
		touch(game, zone, 400, MotionEvent.ACTION_DOWN);
		game.run((int) Math.abs(dx) * 8 / 5);
		touch(game, zone, 400, MotionEvent.ACTION_UP);
	}

	/** Taps the middle of an entity of a pause or result window, which stays where the screen is. */
	static void tapWindow(GameDriver game, CharacterFigure entity) {
		float[] p = entity.toSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
		game.tapScreen(p[0], p[1]);
	}

	/** Holds the skill button until the battle ends (at most two minutes of play), then lets go. */
	static void fight(GameDriver game, GameScene battle) {
		MoveRightButton skill = GameDriver.find(battle.getHud("Game"), MoveRightButton.class);
		touch(game, skill, MotionEvent.ACTION_DOWN);
		for (int i = 0; i < 120 && !battle.battleEnded; i++) {
			game.run(1000);
		}
		touch(game, skill, MotionEvent.ACTION_UP);
		game.run(1000);
	}

	@Test
	public void chooseStage() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		StageSelectScene stages = toStages(game, title);
		assertFalse(stages.bigStageLocks[0].isVisible());
		assertTrue(stages.bigStageLocks[1].isVisible());
		game.tap(stages.bigStageButtons[1]);
		assertFalse(stages.smallStageButtons[0].isVisible());

		game.tap(stages.bigStageButtons[0]);
		assertTrue(stages.smallStageButtons[0].isVisible());
		assertFalse(stages.smallStageLocks[0].isVisible());
		assertTrue(stages.smallStageLocks[1].isVisible());
		game.tap(stages.smallStageButtons[1]);
		assertEquals("StageScene", game.shownName());

		// Back: the big stages, then the title. Keys m2 (stage 2) and m11 (big stage 2) open them.
		StageBackButton back = GameDriver.find(stages.sceneEntities, StageBackButton.class);
		game.tap(back);
		assertTrue(stages.bigStageButtons[0].isVisible());
		game.tap(back);
		title = (TitleScene) game.waitFor("TitleScene");
		SaveFile map = SaveManager.getInstance().getFile("map");
		map.putBoolean("m2", true);
		map.putBoolean("m11", true);
		stages = toStages(game, title);
		assertFalse(stages.bigStageLocks[1].isVisible());
		game.tap(stages.bigStageButtons[0]);
		assertFalse(stages.smallStageLocks[1].isVisible());
		assertTrue(stages.smallStageLocks[2].isVisible());
		game.tap(GameDriver.find(stages.sceneEntities, StageBackButton.class));

		GameScene battle = toBattle(game, stages, 2, 1);
		assertEquals(2, battle.chapter);
		assertEquals(1, battle.stage);
		assertEquals(BattleRulesTest.queue().size() + SpawnManager.peekInstance().getActiveSprites().size(), battle.num.get());
	}

	@Test
	public void battle() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		InventoryManager bag = InventoryManager.getInstance();
		bag.addItem(ItemCatalog.getInstance().createPotion("p1"));
		bag.addItem(ItemCatalog.getInstance().createPotion("p1"));
		GameScene battle = toBattle(game, toStages(game, title), 1, 1);
		assertEquals(30, battle.num.get());
		assertTrue(game.texts().contains("Kill:0"));

		// Moving: the right touch zone walks the player right, and the camera follows.
		float x0 = battle.player.getX();
		touch(game, 220, 400, MotionEvent.ACTION_DOWN);
		game.run(1000);
		touch(game, 220, 400, MotionEvent.ACTION_UP);
		assertTrue(battle.player.getX() > x0 + 100);
		assertEquals(battle.player.getX() - 400, battle.camera.getX(), 20);

		// A potion: one used, the count shown.
		assertTrue(battle.healButton1.isVisible());
		game.tap(battle.healButton1);
		assertEquals(1, bag.getPotionCount(1));
		assertTrue(game.texts().contains("1"));

		// Pause: control mode (joystick), audio off and on, resume.
		game.tap(GameDriver.find(battle.getHud("Game"), PauseButton.class));
		assertTrue(battle.paused);
		assertSame(battle.getLayer("PauseScene"), battle.sceneEntities.childScene);
		tapWindow(game, GameDriver.find(battle.getLayer("PauseScene"), ControlToggleButton.class));
		assertTrue(battle.joystickMode);
		assertTrue(SaveManager.getInstance().getFile("Config").getBoolean("Ctrl"));
		assertFalse(battle.leftArrow.isVisible());
		SoundToggleButton audio = GameDriver.find(battle.getLayer("PauseScene"), SoundToggleButton.class);
		tapWindow(game, audio);
		assertFalse(game.activity.isAudioEnabled());
		tapWindow(game, audio);
		assertTrue(game.activity.isAudioEnabled());
		tapWindow(game, GameDriver.find(battle.getLayer("PauseScene"), StartGameButton.class));
		assertFalse(battle.paused);

		// The joystick pushed left walks the player left.
		float x1 = battle.player.getX();
		touch(game, battle.joystick.knob, MotionEvent.ACTION_DOWN);
		touch(game, battle.joystick.knob.getX() + 2, battle.joystick.knob.getY() + battle.joystick.knob.getHeight() / 2,
				MotionEvent.ACTION_MOVE);
		game.run(1000);
		touch(game, battle.joystick.knob, MotionEvent.ACTION_UP);
		assertTrue(battle.player.getX() < x1 - 100);

		// Attacks with the skill, walking onto what drops, until something is picked up.
		MoveRightButton skill = GameDriver.find(battle.getHud("Game"), MoveRightButton.class);
		int held = bag.getBagCount();
		for (int i = 0; i < 60 && bag.getBagCount() == held && !battle.battleEnded; i++) {
			touch(game, skill, MotionEvent.ACTION_DOWN);
			game.run(500);
			touch(game, skill, MotionEvent.ACTION_UP);
			for (Entity e : new java.util.ArrayList<Entity>(battle.sceneEntities.children)) {
				if (e instanceof Spawner && e.isVisible() && bag.getBagCount() == held) {
					walk(game, battle, ((Spawner) e).getX() - battle.player.getX());
				}
			}
		}
		game.run(1500);
		assertTrue(battle.numSpawned.get() > 0);
		assertEquals("Kill:" + battle.numSpawned.get(), battle.killLabel.getText());
		assertTrue(battle.expEarned.get() > 0);
		assertTrue(bag.getBagCount() > held);
		assertTrue(battle.itemMap.containsKey("j1") || battle.consumable != null);

		// Pause, exit: the battle is lost, the result shows.
		game.tap(GameDriver.find(battle.getHud("Game"), PauseButton.class));
		tapWindow(game, GameDriver.find(battle.getLayer("PauseScene"), ContinueGameButton.class));
		game.run(1000);
		assertTrue(battle.battleEnded);
		assertFalse(battle.hardMode);
		assertEquals(3, battle.rankSprite.getTileIndex());
		assertSame(battle.getLayer("ResultScene"), battle.sceneEntities.childScene);
	}

	@Test
	public void resultOfAWin() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		// Test setup: the character is 30 experience short of level 2 (600).
		GameData.getInstance().getUnit(0).setExp(570);
		int durability = GameData.getInstance().getUnit(0).getWeapon().getDurability();
		GameScene battle = toBattle(game, toStages(game, title), 1, 1);
		fight(game, battle);

		// The kill goal reached: won, ranked by the HP left.
		assertEquals(30, battle.numSpawned.get());
		assertTrue(battle.hardMode);
		float hp = battle.hpBar.getScaleX();
		assertEquals(hp == 1 ? 0 : hp >= 0.5f ? 1 : 2, battle.rankSprite.getTileIndex());
		int exp = battle.expEarned.get();
		assertTrue(exp >= 30);
		assertTrue(game.texts().contains(game.activity.getString(com.welmelor.bigRpg.R.string.textGetExp) + " " + exp));
		assertTrue(battle.levelUp);
		assertEquals(2, battle.player.getLevel());
		SaveFile mission = SaveManager.getInstance().getFile("mission");
		assertEquals(30, mission.getInt("m1"));
		assertEquals(1, mission.getInt("s1"));
		assertTrue(SaveManager.getInstance().getFile("map").getBoolean("m2"));

		tapWindow(game, GameDriver.find(battle.getLayer("ResultScene"), ResultButton.class));
		title = (TitleScene) game.waitFor("TitleScene");
		// Leaving wore the weapon by the win's amount; the next stage is open.
		assertEquals(durability - GameLimits.maxCombo.get(), battle.player.getWeapon().getDurability());
		StageSelectScene stages = toStages(game, title);
		// Between the first two big stages, where small stage 1 of the former visit was, a tap
		// starts nothing.
		game.tapScreen(135, 200);
		assertEquals("StageScene", game.shownName());
		game.tap(stages.bigStageButtons[0]);
		assertFalse(stages.smallStageLocks[1].isVisible());
	}

	@Test
	public void endingAfterTheLastStage() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		SaveFile map = SaveManager.getInstance().getFile("map");
		map.putBoolean("m51", true);
		map.putBoolean("m60", true);
		StageSelectScene stages = toStages(game, title);
		game.tap(stages.bigStageButtons[5]);
		touch(game, stages.smallStageButtons[9], MotionEvent.ACTION_DOWN);
		touch(game, stages.smallStageButtons[9], MotionEvent.ACTION_UP);
		// Test setup, as the seven monsters of the last stage appear: they fall at a hit and hardly
		// hurt.
		java.util.List<?> enemies = SpawnManager.peekInstance().getActiveSprites();
		while (enemies.isEmpty()) {
			game.run(50);
		}
		for (Object enemy : enemies) {
			((Enemy) enemy).setMaxHp(1);
			((Enemy) enemy).setAttackPower(1);
		}
		GameScene battle = (GameScene) game.waitFor("GameScene");
		assertEquals(7, battle.num.get());
		// Walks to the nearest monster by the touch zones, jumps and strikes in the air.
		MoveLeftButton strike = GameDriver.find(battle.getHud("Game"), MoveLeftButton.class);
		for (int i = 0; i < 100 && !battle.battleEnded; i++) {
			float dx = SpawnManager.peekInstance().findClosest(battle.player.getX()).getX() - battle.player.getX();
			if (Math.abs(dx) > 30) {
				walk(game, battle, dx);
			}
			game.tap(battle.jumpButton);
			game.tap(strike);
		}
		assertTrue(battle.hardMode);

		tapWindow(game, GameDriver.find(battle.getLayer("ResultScene"), ResultButton.class));
		EndScene end = (EndScene) game.waitFor("EndScene");
		assertTrue(game.texts().contains("OK"));
		game.tap(GameDriver.find(end.sceneEntities, EndOkButton.class));
		game.waitFor("TitleScene");
	}
}

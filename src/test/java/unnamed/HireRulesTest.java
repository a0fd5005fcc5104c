package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.HireJobsTest.field;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the database, missions, PT quests and hiring rest on. */
@RunWith(RobolectricTestRunner.class)
public class HireRulesTest {
	static String name(CharacterFigure panel) {
		return ((TextLabel) field(panel, "nameLabel")).getText();
	}

	@Test
	public void databaseEntriesUnseenShowQuestionMarkSeenShowTheirItem() {
		GameDriver game = GameDriver.start();
		BaseScene title = GameDriver.toTitle(game);
		ItemCatalog catalog = ItemCatalog.getInstance();
		List<? extends BagItem>[] lists = new List[] { null, catalog.getArmors(), catalog.getAccessories(), catalog.getRecoverItems() };
		SaveFile db = SaveManager.getInstance().getFile("db");
		for (int tab = 1; tab <= 3; tab++)
			db.putString(lists[tab].get(0).name, "true");
		db.putString(MonsterRegistry.getInstance().getMonster(8).getKey(), "true");
		game.tap(GameDriver.find(title.sceneEntities, DatabaseSceneButton.class));
		DatabaseScene scene = (DatabaseScene) game.waitFor("DatabaseScene");
		for (int tab = 1; tab <= 3; tab++) {
			game.tap(scene.tagButtons[tab]);
			BagItem seen = lists[tab].get(0);
			assertEquals(seen.key, name(scene.cardSlots[0]));
			assertNotNull(scene.monsterSlots[0].getTextureRegion());
			assertSame(scene.getTexture(seen.name), scene.monsterSlots[0].getTextureRegion());
			assertEquals("???", name(scene.cardSlots[1]));
			assertSame(scene.getTexture("?"), scene.monsterSlots[1].getTextureRegion());
		}
		// Monsters, second page: entry 8 is seen, entry 9 is not.
		game.tap(scene.tagButtons[4]);
		game.tap(GameDriver.find(scene.sceneEntities, NextPageButton2.class));
		assertEquals(MonsterRegistry.getInstance().getMonster(8).name, name(scene.cardSlots[0]));
		assertEquals("???", name(scene.cardSlots[1]));
	}

	@Test
	public void missionProgressAgainstTargetAndClaimPaysOncePerStep() {
		GameDriver game = GameDriver.start();
		BaseScene title = GameDriver.toTitle(game);
		List missions = MissionManager.getInstance().missions;
		Mission second = (Mission) missions.get(8), done = (Mission) missions.get(9);
		SaveManager.getInstance().getFile("mission").putInt("m3", second.getStage(0).getTarget());
		SaveManager.getInstance().getFile("missionC").putInt(done.key, GameLimits.maxRange.get());
		game.tap(GameDriver.find(title.sceneEntities, MissionSceneButton.class));
		MissionScene scene = (MissionScene) game.waitFor("MissionScene");
		TouchButton[] claims = (TouchButton[]) field(scene, "rowButtons");
		// The first mission reads the hero's level (1), below its first target.
		assertTrue(game.texts().contains("1 / " + ((Mission) missions.get(0)).getStage(0).getTarget()));
		assertFalse(claims[0].isVisible());
		// Second page: the left row is list entry 8, claimed once; entry 9 has every step claimed.
		game.tap(GameDriver.find(scene.sceneEntities, NextPageButton5.class));
		assertTrue(((Sprite[]) field(scene, "rowCompletedMarks"))[1].isVisible());
		assertFalse(claims[1].isVisible());
		int tokens = InventoryManager.getInstance().getToken();
		game.tap(claims[0]);
		assertEquals(tokens + second.getStage(0).getReward(), InventoryManager.getInstance().getToken());
		assertEquals(1, scene.missionCountRecord.getInt(second.key));
		assertFalse(claims[0].isVisible());
	}

	@Test
	public void ptQuestsRegenerateAfterTheResetTime() {
		GameDriver game = GameDriver.start();
		BaseScene title = GameDriver.toTitle(game);
		SaveFile pt = SaveManager.getInstance().getFile("pt");
		for (int i = 0; i < GameLimits.maxSpeed.get(); i++)
			pt.putString("qt" + i, "0!0!1!true");
		pt.putString("lday", DateUtils.formatOffset(Calendar.MINUTE, 10));
		// Before the reset time the saved quests stay, done ones stamped.
		title.switchScene("PtQuestScene");
		PtQuestScene scene = (PtQuestScene) game.waitFor("PtQuestScene");
		assertEquals("0!0!1!true", pt.getString("qt0"));
		assertTrue(((Sprite) field(GameDriver.find(scene.sceneEntities, QuestItem.class), "completedIcon")).isVisible());
		// After it every quest is rolled again, open, and the next reset is ahead.
		String reset = DateUtils.formatOffset(Calendar.MINUTE, -1);
		pt.putString("lday", reset);
		scene.switchScene("TitleScene");
		game.waitFor("TitleScene").switchScene("PtQuestScene");
		game.waitFor("PtQuestScene");
		assertTrue(pt.getString("qt0").endsWith("!false"));
		assertNotEquals(reset, pt.getString("lday"));
		assertFalse(DateUtils.isExpired(pt.getString("lday")));
		assertFalse(((Sprite) field(GameDriver.find(scene.sceneEntities, QuestItem.class), "completedIcon")).isVisible());
	}

	/** Whether the button takes touches (registered in its layer). */
	static boolean listening(TouchButton button) {
		try {
			java.lang.reflect.Field f = TouchButton.class.getDeclaredField("registered");
			f.setAccessible(true);
			return f.getBoolean(button);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void hireRefusedWithFullPartyOrShortGoldAndPaidOtherwise() {
		GameDriver game = GameDriver.start();
		GameDriver.toTitle(game);
		TitleSceneMain hire = (TitleSceneMain) game.scene("HireScene");
		try {
			new HireSceneSetup(hire).run();
		} catch (NullPointerException blankCodes) {
			// The setup stops in generateRankingData (its item codes are hidden strings), after the hire window is built.
		}
		hire.listMode = 1;
		hire.setServerResponse("1!rival!Rival!7!150!30!20!1!2_3!b1+2_a1+0_c1+0@2!other!Other!3!110!20!12!0!1_1!s1+0_a1+0_c1+0@");
		GameData party = GameData.getInstance();
		InventoryManager bag = InventoryManager.getInstance();
		int fee = hire.rows[0].getProgress(), members = party.getPartyCount();
		bag.addGold(fee - 1 - bag.getGold());
		hire.rows[0].onClick();
		assertFalse(listening(hire.confirmButton));
		bag.addGold(1);
		hire.rows[0].onClick();
		assertTrue(listening(hire.confirmButton));
		hire.confirmButton.onClick();
		assertEquals(0, bag.getGold());
		assertEquals(members + 1, party.getPartyCount());
		assertEquals(1, hire.missionKey.getInt("h"));
		// Ten members: the next row is refused however much gold there is.
		while (party.getPartyCount() < 10)
			party.createCharacter("1", "1");
		bag.addGold(100000);
		hire.rows[1].onClick();
		assertFalse(listening(hire.confirmButton));
	}
}

/*
 * Checks the rules beneath the database and mission screens. For the database, these are seen and
 * unseen entries on each item tab and on the monster tab's second page, with the texture each card
 * shows. For the missions, these are progress against a target, a fully claimed mission and a
 * single paid claim. As in HireJobsTest, save files are seeded before the screen is opened so the
 * scene reads them on entry, and private fields are read with HireJobsTest.field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.HireJobsTest.field;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the database and the missions rest on. */
@RunWith(RobolectricTestRunner.class)
public class HireRulesTest {
	/**
	 * Reads the private nameLabel of a card slot, the text a player sees on that card.
	 */
	static String name(CharacterFigure panel) {
		return ((TextLabel) field(panel, "nameLabel")).getText();
	}

	@Test
	public void databaseEntriesUnseenShowQuestionMarkSeenShowTheirItem() {
		GameDriver game = GameDriver.start();
		BaseScene title = GameDriver.toTitle(game);
		ItemCatalog catalog = ItemCatalog.getInstance();
		// Indexed by tab number so that lists[tab] pairs with tagButtons[tab] for tabs 1 to 3;
		// slot 0 is never read. The raw List array is needed because Java cannot create an array
		// of a generic type.
		List<? extends BagItem>[] lists = new List[] { null, catalog.getArmors(), catalog.getAccessories(), catalog.getRecoverItems() };
		SaveFile db = SaveManager.getInstance().getFile("db");
		// Only the first entry of each item tab is marked seen, leaving entry 1 unseen for the
		// "???" checks.
		for (int tab = 1; tab <= 3; tab++)
			db.putString(lists[tab].get(0).name, "true");
		// Monster 8 lies past the first page; the test expects it to head the second page.
		db.putString(MonsterRegistry.getInstance().getMonster(8).getKey(), "true");
		game.tap(GameDriver.find(title.sceneEntities, DatabaseSceneButton.class));
		DatabaseScene scene = (DatabaseScene) game.waitFor("DatabaseScene");
		for (int tab = 1; tab <= 3; tab++) {
			game.tap(scene.tagButtons[tab]);
			BagItem seen = lists[tab].get(0);
			assertEquals(seen.key, name(scene.cardSlots[0]));
			assertNotNull(scene.monsterSlots[0].getTextureRegion());
			// assertSame checks that the card shows the very region the scene holds under the
			// item's name, not just any texture. Unseen cards share the region under "?".
			assertSame(scene.getTexture(seen.name), scene.monsterSlots[0].getTextureRegion());
			assertEquals("???", name(scene.cardSlots[1]));
			assertSame(scene.getTexture("?"), scene.monsterSlots[1].getTextureRegion());
		}
		// Monsters, second page: entry 8 is seen, entry 9 is not.
		game.tap(scene.tagButtons[4]);
		game.tap(GameDriver.find(scene.sceneEntities, DatabaseNextPageButton.class));
		assertEquals(MonsterRegistry.getInstance().getMonster(8).name, name(scene.cardSlots[0]));
		assertEquals("???", name(scene.cardSlots[1]));
	}

	@Test
	public void missionProgressAgainstTargetAndClaimPaysOncePerStep() {
		GameDriver game = GameDriver.start();
		BaseScene title = GameDriver.toTitle(game);
		List missions = MissionManager.getInstance().missions;
		// Entries 8 and 9 are the two rows shown on the second mission page.
		Mission second = (Mission) missions.get(8), done = (Mission) missions.get(9);
		// The "m3" counter is set to exactly the first target, so the first step is claimable:
		// reaching the target counts.
		SaveManager.getInstance().getFile("mission").putInt("m3", second.getStage(0).getTarget());
		// "missionC" holds claimed-step counts; GameLimits.maxRange is written as the count for a
		// mission whose steps are all claimed.
		SaveManager.getInstance().getFile("missionC").putInt(done.key, GameLimits.maxRange.get());
		game.tap(GameDriver.find(title.sceneEntities, MissionSceneButton.class));
		MissionScene scene = (MissionScene) game.waitFor("MissionScene");
		TouchButton[] claims = (TouchButton[]) field(scene, "rowButtons");
		// The first mission reads the hero's level (1), below its first target.
		assertTrue(game.texts().contains("1 / " + ((Mission) missions.get(0)).getStage(0).getTarget()));
		// Progress of 1 is below the first target, so no claim button shows.
		assertFalse(claims[0].isVisible());
		// Second page: the left row is list entry 8, claimed once; entry 9 has every step claimed.
		game.tap(GameDriver.find(scene.sceneEntities, MissionNextPageButton.class));
		// The fully claimed row shows its completed mark instead of a claim button.
		assertTrue(((Sprite[]) field(scene, "rowCompletedMarks"))[1].isVisible());
		assertFalse(claims[1].isVisible());
		int tokens = InventoryManager.getInstance().getToken();
		game.tap(claims[0]);
		assertEquals(tokens + second.getStage(0).getReward(), InventoryManager.getInstance().getToken());
		// One claim records a count of 1 under the mission's key and hides the button until the
		// next target is met.
		assertEquals(1, scene.missionCountRecord.getInt(second.key));
		assertFalse(claims[0].isVisible());
	}
}

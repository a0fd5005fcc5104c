/*
 * Drives the database and mission screens from the title menu, seeding the save files a battle
 * would write and checking what each screen shows and pays. Each test starts the game with
 * GameDriver.start and reaches the title. It writes into a SaveFile before tapping the menu
 * button, so the values are in place when the scene opens. It then taps the screen's back button
 * and waits for the title again. The field helper reads private fields of scene objects for the
 * assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 27 and 28: the database and the missions, driven by taps from the title menu. */
@RunWith(RobolectricTestRunner.class)
public class HireJobsTest {

	/** A private field of the object, read as the scene holds it. */
	static Object field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the runtime class itself, not its superclasses, so
			// the field must be declared on owner's exact class.
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			// Any reflective failure, such as a renamed field, becomes a test failure rather than
			// a checked exception the tests would have to declare.
			throw new AssertionError(e);
		}
	}



	@Test
	public void databaseShowsSeenEntries() {
		GameDriver game = GameDriver.start();
		BaseScene title = GameDriver.toTitle(game);
		// A battle marks what the player met in "db"; here the first monster and the first weapon.
		SaveFile db = SaveManager.getInstance().getFile("db");
		// Monsters are keyed by getKey() and items by their name, each with the string "true" as
		// the seen mark.
		db.putString(MonsterRegistry.getInstance().getMonster(0).getKey(), "true");
		db.putString(ItemCatalog.getInstance().getWeapons().get(0).name, "true");
		game.tap(GameDriver.find(title.sceneEntities, DatabaseSceneButton.class));
		DatabaseScene scene = (DatabaseScene) game.waitFor("DatabaseScene");
		// On opening, slot 0 holds the seen monster's name, so the monster entries are the ones
		// shown first.
		assertEquals(MonsterRegistry.getInstance().getMonster(0).name, ((TextLabel) field(scene.cardSlots[0], "nameLabel")).getText());
		assertTrue(game.texts().contains("???"));
		game.tap(scene.tagButtons[0]);
		// The weapon was marked seen under its name, but its card shows its key.
		assertEquals(ItemCatalog.getInstance().getWeapons().get(0).key, ((TextLabel) field(scene.cardSlots[0], "nameLabel")).getText());
		// The second weapon was never marked, so its card shows the placeholder.
		assertEquals("???", ((TextLabel) field(scene.cardSlots[1], "nameLabel")).getText());
		game.tap(GameDriver.find(scene.sceneEntities, ShopReturnTitleButton.class));
		game.waitFor("TitleScene");
	}

	@Test
	public void missionClaimPaysTokensOncePerStep() {
		GameDriver game = GameDriver.start();
		BaseScene title = GameDriver.toTitle(game);
		// Five stages of chapter 1 cleared, as the battle counts them in "mission".
		SaveManager.getInstance().getFile("mission").putInt("s1", 5);
		int tokens = InventoryManager.getInstance().getToken();
		game.tap(GameDriver.find(title.sceneEntities, MissionSceneButton.class));
		MissionScene scene = (MissionScene) game.waitFor("MissionScene");
		// List entry 1 is expected to be the mission counted by "s1", so its row reads the seeded
		// 5 against its first target.
		Mission mission = (Mission) scene.missions.get(1);
		assertTrue(game.texts().contains("5 / " + mission.getStage(0).getTarget()));
		// Row button 1 pairs with list entry 1 on the first page.
		TouchButton claim = ((TouchButton[]) field(scene, "rowButtons"))[1];
		assertTrue(claim.isVisible());
		game.tap(claim);
		assertEquals(tokens + mission.getStage(0).getReward(), InventoryManager.getInstance().getToken());
		// missionCountRecord holds how many steps of the mission were claimed, under its key; one
		// claim makes it 1.
		assertEquals(1, scene.missionCountRecord.getInt(mission.key));
		// After the claim, the row keeps the progress of 5 but compares it with the next stage's
		// target.
		assertTrue(game.texts().contains("5 / " + mission.getStage(1).getTarget()));
		assertFalse(claim.isVisible());
		game.tap(claim);
		// The second tap on the hidden button pays nothing: the balance still holds only the first
		// stage's reward.
		assertEquals(tokens + mission.getStage(0).getReward(), InventoryManager.getInstance().getToken());
		game.tap(GameDriver.find(scene.sceneEntities, MissionBackButton.class));
		game.waitFor("TitleScene");
	}
}

/*
 * Drives the slot screen, the character creation and the title menu through taps, key events and
 * the game's text-input activity. Each test checks the save files and singletons that a job
 * changes. The helpers at the end build on each other. createHero taps the create button at a
 * slot's x, picks a job, types a name with type and confirms. enterTitle then selects the new
 * card. all walks the entity tree to find buttons. back sends the back key. game.run is called
 * after actions whose results arrive later, before the assertions read them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welmelor.lib.input.YoInputWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The slot screen, the character creation and the title menu, each job driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class TitleJobsTest {

	@Test
	public void selectCharacter() {
		GameDriver game = GameDriver.start();
		createHero(game, 275, "Ann");
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		// Tapping the first card loads that slot's hero into GameData and opens the title.
		game.tap(select.cardButtons[0]);
		game.waitFor("TitleScene");
		BattleUnit hero = GameData.getInstance().getUnit(0);
		assertEquals(1, GameData.getInstance().getPartyCount());
		// jobButtons[2], picked in createHero, is stored as job 1.
		assertEquals(1, hero.getJob());
		assertEquals(1, hero.getLevel());
		// Only the prefix is checked; the full code carries more after the weapon code.
		assertTrue(hero.getWeapon().getFullCode().startsWith("b1"));
	}

	@Test
	public void createCharacter() {
		GameDriver game = GameDriver.start();
		createHero(game, 275, "Ann");
		SaveFile h1 = SaveManager.getInstance().getFile("h1");
		assertEquals("b1", h1.getString("wep"));
		assertEquals(1, h1.getInt("job"));
		assertEquals(1, h1.getInt("lv"));
		assertTrue(h1.getInt("atk") > 0);
		// The name is kept apart from the hero's stats, in the "id" file under the slot's key
		// "h1".
		assertEquals("Ann", SaveManager.getInstance().getFile("id").getString("h1"));
		assertTrue(game.texts().contains("Ann"));
	}

	@Test
	public void unlockSlot2() {
		GameDriver game = GameDriver.start();
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		// The price plus 5, so the 5 left after paying proves that exactly GameLimits.maxScore was
		// taken.
		InventoryManager.getInstance().addGold(GameLimits.maxScore.get() + 5);
		// x 12 is the locked second slot, so this first tap stays on the slot screen and opens the
		// warning instead of creation.
		tapCreate(game, 12);
		assertEquals("CharSelectScene", game.shownName());
		game.tap(all(select.getLayer("CharSelectWarningWindow"), PurchaseCharButton.class).get(0));
		assertEquals(5, InventoryManager.getInstance().getGold());
		// The unlock is stored as "card2" in the "card" file, and the lock icon is hidden.
		assertTrue(SaveManager.getInstance().getFile("card").getBoolean("card2"));
		assertTrue(!select.lockIcon1.isVisible());
		// The same tap now opens creation.
		tapCreate(game, 12);
		game.waitFor("NewCharScene");
	}

	@Test
	public void deleteCharacter() {
		GameDriver game = GameDriver.start();
		createHero(game, 275, "Ann");
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		// The delete button is searched under the first card's own subtree, so it belongs to that
		// slot.
		game.tap(all(select.cardButtons[0], DeleteCharButton.class).get(0));
		// The warning window's PurchaseCharButton also confirms a deletion.
		game.tap(all(select.getLayer("CharSelectWarningWindow"), PurchaseCharButton.class).get(0));
		// A deleted slot reads 0 for "atk", the mark these tests use for an empty slot.
		assertEquals(0, SaveManager.getInstance().getFile("h1").getInt("atk"));
		game.tap(all(select.sceneEntities, ConfirmCreateButton.class).get(0));
		game.waitFor("NewCharScene");
	}

	@Test
	public void resetData() {
		GameDriver game = GameDriver.start();
		createHero(game, 275, "Ann");
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		InventoryManager.getInstance().addGold(300);
		game.tap(all(select.sceneEntities, ResetCodeButton.class).get(0));
		game.tap(all(select.getLayer("ResetWarningWindow"), ResetCodeInputButton.class).get(0));
		// The reset button shows only after the typed code matches select.savedName.
		type(game, select.savedName);
		assertTrue(select.resetButton.isVisible());
		game.tap(select.resetButton);
		game.waitFor("CharSelectScene");
		assertEquals(0, InventoryManager.getInstance().getGold());
		assertEquals(0, SaveManager.getInstance().getFile("h1").getInt("atk"));
	}

	@Test
	public void saveNow() {
		GameDriver game = GameDriver.start();
		createHero(game, 275, "Ann");
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		game.tap(all(select.sceneEntities, SaveButton.class).get(0));
		// Lets the save finish before the backup is read.
		game.run(500);
		assertTrue(select.saveButton.isVisible());
		String key = game.activity.getSaveKey();
		// The backup of "h1" is read with the activity's save key and must hold the hero.
		assertTrue(SaveManager.getInstance().createBackup("h1").withKey(key).load().getInt("atk") > 0);
		assertTrue(game.texts().contains(game.activity.getString(com.welmelor.bigRpg.R.string.textSave3)));
		game.tap(select.saveButton);
		// Tapping the save button again closes the window, leaving no child scene.
		assertEquals(null, select.sceneEntities.childScene);
	}

	@Test
	public void loadBackup() {
		GameDriver game = GameDriver.start();
		createHero(game, 275, "Ann");
		InventoryManager.getInstance().addGold(300);
		// The inventory is saved before the backup is written, so the 300 gold is in the backup.
		InventoryManager.getInstance().save();
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		game.tap(all(select.sceneEntities, SaveButton.class).get(0));
		game.run(500);
		game.tap(select.saveButton);
		// A later session.
		game = GameDriver.start();
		select = (CharSelectScene) game.scene("CharSelectScene");
		game.tap(all(select.cardButtons[0], DeleteCharButton.class).get(0));
		game.tap(all(select.getLayer("CharSelectWarningWindow"), PurchaseCharButton.class).get(0));
		assertEquals(0, SaveManager.getInstance().getFile("h1").getInt("atk"));
		// The menu key opens the load window, given 300 ms to appear.
		game.activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		game.run(300);
		// The confirm button stays hidden until a code is typed.
		assertTrue(!select.loadConfirmButton.isVisible());
		game.tap(all(select.getLayer("LoadWarningWindow"), CodeInputButton.class).get(0));
		type(game, "studio.example");
		assertTrue(select.loadConfirmButton.isVisible());
		game.tap(select.loadConfirmButton);
		game.waitFor("CharSelectScene");
		assertTrue(SaveManager.getInstance().getFile("h1").getInt("atk") > 0);
		assertTrue(game.texts().contains("Ann"));
		// The gold comes back from the backup, not from this session's inventory.
		assertEquals(300, InventoryManager.getInstance().getGold());
	}

	@Test
	public void menuHub() {
		GameDriver game = GameDriver.start();
		TitleScene title = enterTitle(game);
		// Hire is left out: its screen stops on entry, on the hidden item codes of its ranking rows.
		Class<?>[] buttons = { CharSceneButton.class, MissionSceneButton.class, DatabaseSceneButton.class,
				StageSceneButton.class, ShopSceneButton.class };
		String[] keys = { "CharScene", "MissionScene", "DatabaseScene", "StageScene", "ShopScene" };
		// Each button must open its scene, and the back key must return to the title.
		for (int i = 0; i < keys.length; i++) {
			game.tap((CharacterFigure) all(title.sceneEntities, buttons[i]).get(0));
			game.waitFor(keys[i]);
			back(game);
			game.waitFor("TitleScene");
		}
		// Back on the title with a full bag, the bag window opens with its own title and text.
		InventoryManager bag = InventoryManager.getInstance();
		// addItem returns false once the bag is full, which ends the loop.
		while (bag.addItem(ItemCatalog.getInstance().createPotion("p1"))) {
		}
		// The full-bag window is checked on a return to the title, so a trip to CharScene and back
		// is made.
		game.tap((CharacterFigure) all(title.sceneEntities, CharSceneButton.class).get(0));
		game.waitFor("CharScene");
		back(game);
		game.waitFor("TitleScene");
		assertEquals("Warning", title.bagMessageText.getText());
		assertTrue(game.texts().contains("Your bag is full."));
	}

	@Test
	public void logout() {
		GameDriver game = GameDriver.start();
		TitleScene title = enterTitle(game);
		game.tap(all(title.sceneEntities, LogoutButton.class).get(0));
		game.waitFor("CharSelectScene");
	}

	@Test
	public void soundToggle() {
		GameDriver game = GameDriver.start();
		TitleScene title = enterTitle(game);
		TitleSoundToggleButton sound = all(title.sceneEntities, TitleSoundToggleButton.class).get(0);
		game.tap(sound);
		assertTrue(!game.activity.isAudioEnabled());
		// Tile 1 shows audio off and tile 0 shows it on.
		assertEquals(1, sound.getTileIndex());
		game.tap(sound);
		assertTrue(game.activity.isAudioEnabled());
		assertEquals(0, sound.getTileIndex());
	}

	@Test
	public void dailyGift() throws Exception {
		// The account is added before the game starts, so it is present from the start.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ann@example.com", "com.google"));
		// The servers are stopped in finally, so a failed assertion does not leave them running.
		GameServerStandIn server = GameDriver.startServers();
		try {
			GameDriver game = GameDriver.start();
			TitleScene title = enterTitle(game);
			// The reply comes on the server's own time.
			for (int i = 0; i < 200 && !title.hasChest; i++) {
				Thread.sleep(20);
				game.run(50);
			}
			assertTrue(title.hasChest);
			game.tap(all(title.sceneEntities, LogoutButton.class).get(0));
			CharSelectScene select = (CharSelectScene) game.waitFor("CharSelectScene");
			// waitFor returns the same title instance as before the logout, so the earlier
			// reference and its chest button stay valid.
			game.tap(select.cardButtons[0]);
			game.waitFor("TitleScene");
			game.tap(title.chestButton);
			assertEquals("Received Stone Lv1 x5\nNext gift Stone Lv2", title.itemWarningText.getText());
			// The five stones take five bag units.
			assertEquals(5, InventoryManager.getInstance().getBagCount());
			assertTrue(!title.chestButton.isVisible());
			// The stored "day" is 0 after the gift is received.
			assertEquals(0, title.sessionStorage.getInt("day"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void rateReward() {
		GameDriver game = GameDriver.start();
		createHero(game, 275, "Ann");
		// Marking map "m5" cleared is what makes the gift button visible here.
		SaveManager.getInstance().getFile("map").putBoolean("m5", true);
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		game.tap(select.cardButtons[0]);
		TitleScene title = (TitleScene) game.waitFor("TitleScene");
		ClaimGiftButton gift = all(title.sceneEntities, ClaimGiftButton.class).get(0);
		assertTrue(gift.isVisible());
		int tokens = InventoryManager.getInstance().getToken();
		game.tap(gift);
		assertEquals(tokens + 20, InventoryManager.getInstance().getToken());
		// The rate claim is stored in both the "itemint" and "item" files.
		assertTrue(SaveManager.getInstance().getFile("itemint").getBoolean("rate"));
		assertTrue(SaveManager.getInstance().getFile("item").getBoolean("rate"));
		// The closing message appears only after a delay, hence 3500 ms.
		game.run(3500);
		assertTrue(game.texts().contains(game.activity.getString(com.welmelor.bigRpg.R.string.getGiftMesg3)));
	}


	static TitleScene enterTitle(GameDriver game) {
		createHero(game, 275, "Ann");
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		game.tap(select.cardButtons[0]);
		return (TitleScene) game.waitFor("TitleScene");
	}

	static void back(GameDriver game) {
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.run(300);
	}

	static void tapCreate(GameDriver game, float slotX) {
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		for (CreateCharButton b : all(select.sceneEntities, CreateCharButton.class)) {
			// Exact float equality picks the slot: 275 is the first slot and 12 the second. Every
			// button at that x is tapped, and none is tapped if no x matches.
			if (b.getX() == slotX) {
				game.tap(b);
			}
		}
	}


	/** Creating a character as a user does it: on the slot at this x, archer, typed name, confirm. */
	static void createHero(GameDriver game, float slotX, String name) {
		tapCreate(game, slotX);
		CharCreateScene create = (CharCreateScene) game.waitFor("NewCharScene");
		game.tap(create.jobButtons[2]);
		game.tap(all(create.sceneEntities, NameInputButton.class).get(0));
		type(game, name);
		game.tap(all(create.sceneEntities, NewCharConfirmButton.class).get(0));
		game.waitFor("CharSelectScene");
	}

	/** Types into the input window the game started and presses its OK. */
	static void type(GameDriver game, String text) {
		// Takes the intent of the input window that the game started; it is consumed, so each type
		// call needs a fresh request from the game.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		YoInputWindow window = Robolectric.buildActivity(YoInputWindow.class, intent).setup().get();
		// The first child of the content view is the window's layout.
		ViewGroup layout = (ViewGroup) ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
		// Children are handled in layout order, so the text is set only if the EditText comes
		// before the button that submits it.
		for (int i = 0; i < layout.getChildCount(); i++) {
			View v = layout.getChildAt(i);
			if (v instanceof EditText) {
				((EditText) v).setText(text);
			} else if (v instanceof Button) {
				v.performClick();
			}
		}
		// Gives the typed result 300 ms to reach the game.
		game.run(300);
	}

	/** The entities of this type under root, through child scenes too, in tree order. */
	@SuppressWarnings("unchecked")
	static <T> List<T> all(Entity root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		// The root itself counts, so the list can start with it.
		if (type.isInstance(root)) {
			out.add((T) root);
		}
		if (root instanceof CharacterFigure) {
			// Walks a copy of the children list rather than the live list.
			for (Entity c : new ArrayList<Entity>(((CharacterFigure) root).children)) {
				out.addAll(all(c, type));
			}
		}
		// An open window, the layer's child scene, is searched after the layer's own children, so
		// its buttons come last in the list.
		if (root instanceof Layer && ((Layer) root).childScene != null) {
			out.addAll(all(((Layer) root).childScene, type));
		}
		return out;
	}
}

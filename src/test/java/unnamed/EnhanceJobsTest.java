/*
 * Drives the character screen end to end under Robolectric. Each test starts the game with
 * GameDriver, creates and selects a character to reach the title menu, and seeds the
 * InventoryManager singleton with gold, tokens or catalog items. It then opens the character
 * screen and taps its buttons as a player would. Assertions read the scene's fields, the label
 * texts GameDriver collects, the bag and hero state, and the SaveManager files the jobs write.
 * EnhanceRulesTest reuses the static helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The character screen's jobs (browse, equip, enhance, repair, job change, rebirth, bag expansion), driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class EnhanceJobsTest {



	/** Taps the title menu's character button: the character screen shows. */
	static EnhanceScene toCharScene(GameDriver game, TitleScene title) {
		// The character screen is registered under the key "CharScene" and is an EnhanceScene.
		game.tap(GameDriver.find(title.sceneEntities, CharSceneButton.class));
		return (EnhanceScene) game.waitFor("CharScene");
	}

	static boolean shown(BaseScene scene, String window) {
		// A window counts as shown only while its layer is the scene root's child scene.
		return scene.sceneEntities.childScene == scene.getLayer(window);
	}

	/**
	 * Searches only that window's layer, so a button class used in several windows is taken from
	 * the one named.
	 */
	static <T> T in(BaseScene scene, String window, Class<T> type) {
		return GameDriver.find(scene.getLayer(window), type);
	}

	static String text(GameDriver game, int id) {
		return game.activity.getString(id);
	}

	@Test
	public void browseBagListsAndItemInfo() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		InventoryManager bag = InventoryManager.getInstance();
		// Five weapons, one enhance material, one armor and one accessory go in before the screen
		// opens. This gives the weapon list a second page and each other tab one item.
		for (int i = 1; i <= 5; i++) {
			bag.addItem(ItemCatalog.getInstance().getItem("s" + i));
		}
		bag.addItem(ItemCatalog.getInstance().createEnhance("e1"));
		ArmorBagItem armor = ItemCatalog.getInstance().getCommonItem("a35");
		bag.addItem(armor);
		AccBagItem ring = ItemCatalog.getInstance().getRareItem("c3");
		bag.addItem(ring);
		EnhanceScene scene = toCharScene(game, title);

		// The screen shows the value stored under "h1" in the "id" save file.
		assertTrue(game.texts().contains(SaveManager.getInstance().getFile("id").getString("h1")));
		assertEquals(5, scene.slotOneItems.length);
		assertTrue(scene.nextPageButton.isVisible());
		assertFalse(scene.prevPageButton.isVisible());
		game.tap(scene.nextPageButton);
		assertEquals("2", scene.pageText.getText());
		assertTrue(scene.prevPageButton.isVisible());
		game.tap(scene.prevPageButton);
		assertEquals("1", scene.pageText.getText());

		// popupCache entries switch tabs: 1 lists armor and 2 accessories. 3 lists materials
		// (tabIndex 3), each shown as its name and " x" count. 0 returns to weapons.
		game.tap(scene.popupCache[1]);
		assertTrue(game.texts().contains(armor.getDescription()));
		game.tap(scene.popupCache[2]);
		assertTrue(game.texts().contains(ring.getDescription()));
		game.tap(scene.popupCache[3]);
		assertEquals(3, scene.tabIndex);
		assertTrue(game.texts().contains(bag.findPotion("e1").name + " x1"));
		game.tap(scene.popupCache[0]);

		// A bag row opens the item window on that row's item with the Equip label.
		game.tap(scene.statRows[0]);
		assertTrue(shown(scene, "ItemWindow"));
		assertSame(scene.slotOneItems[0], scene.selectedItem);
		assertEquals(text(game, com.welmelor.bigRpg.R.string.btnText_Equip), scene.equipText.getText());
		game.tap(in(scene, "ItemWindow", CancelButton.class));
		assertFalse(shown(scene, "ItemWindow"));

		// The weapon slot opens the same window on the equipped weapon, now labelled Unequip.
		game.tap(scene.weaponSlotButton);
		assertTrue(shown(scene, "ItemWindow"));
		assertSame(scene.character.getWeapon(), scene.selectedItem);
		assertEquals(text(game, com.welmelor.bigRpg.R.string.btnText_Unequip), scene.equipText.getText());
		game.tap(in(scene, "ItemWindow", CancelButton.class));

		// After leaving and reopening, the new screen's rows still select by position: row 1 picks
		// the second item.
		game.tap(GameDriver.find(scene.sceneEntities, BagReturnTitleButton.class));
		scene = toCharScene(game, (TitleScene) game.waitFor("TitleScene"));
		game.tap(scene.statRows[1]);
		assertTrue(shown(scene, "ItemWindow"));
		assertSame(scene.slotOneItems[1], scene.selectedItem);
	}

	@Test
	public void equipAndUnequip() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		InventoryManager bag = InventoryManager.getInstance();
		bag.addItem(ItemCatalog.getInstance().getItem("s2"));
		bag.addItem(ItemCatalog.getInstance().getCommonItem("a1"));
		bag.addItem(ItemCatalog.getInstance().getRareItem("c1"));
		EnhanceScene scene = toCharScene(game, title);
		BattleUnit hero = scene.character;
		// A new character starts with the "s1" weapon on.
		assertEquals("s1", hero.getWeapon().code);

		game.tap(scene.statRows[0]);
		// Equipping swaps: "s2" goes on and "s1" returns to the bag, which holds one weapon again.
		game.tap(scene.equipButton);
		assertEquals("s2", hero.getWeapon().code);
		assertEquals("s1", bag.getWeapons(true)[0].code);
		assertEquals(1, bag.getWeapons(true).length);

		game.tap(scene.popupCache[1]);
		game.tap(scene.statRows[0]);
		game.tap(scene.equipButton);
		assertEquals("a1", hero.getArmor().code);
		assertEquals(0, bag.getArmors(true).length);
		// The defense label follows the armor just equipped; the HP label at the accessory step
		// does the same for max HP.
		assertEquals(Integer.toString(hero.getDefense()), scene.defenseText.getText());

		game.tap(scene.popupCache[2]);
		game.tap(scene.statRows[0]);
		game.tap(scene.equipButton);
		assertEquals("c1", hero.getAccessory().code);
		assertEquals(Integer.toString(hero.getMaxHp()), scene.hintTextHp.getText());
		// Unequipping from a slot empties it and puts the item back in the bag.
		game.tap(scene.accessorySlotButton);
		game.tap(scene.equipButton);
		assertNull(hero.getAccessory());
		assertEquals(1, bag.getAccessories(true).length);

		game.tap(scene.weaponSlotButton);
		game.tap(scene.equipButton);
		assertNull(hero.getWeapon());
		assertEquals(2, bag.getWeapons(true).length);
		// With no weapon on, the "h1" save file holds the string "null" under "wep".
		assertEquals("null", SaveManager.getInstance().getFile("h1").getString("wep"));
	}

	@Test
	public void enhanceEquippedWeapon() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		InventoryManager bag = InventoryManager.getInstance();
		bag.addGold(1000);
		bag.addItem(ItemCatalog.getInstance().createEnhance("e1"));
		EnhanceScene scene = toCharScene(game, title);
		Equipment sword = scene.character.getWeapon();
		int attack = sword.getEffectiveBonus();

		game.tap(scene.weaponSlotButton);
		game.tap(in(scene, "ItemWindow", ShowSkillButton.class));
		assertTrue(shown(scene, "EnhanceWindow"));
		// At level 0 the window shows a 300 fee and a 101% rate, the values of getEnhanceCost(0)
		// and getSuccessRate(0). Above 100 this try cannot fail, so the checks that follow are
		// fixed.
		assertTrue(scene.slotOneText.getText().contains("300"));
		assertTrue(scene.slotOneText.getText().contains("101%"));
		assertTrue(scene.tabButton.isVisible());

		// One success raises the level to 1 and the bonus by 1. It costs 1000 - 300 = 700 gold
		// left and the only "e1", counts 1 under "s" in the mission file, shows the name with "
		// +1" and hides the button.
		game.tap(scene.tabButton);
		assertEquals(1, sword.getUseCount());
		assertEquals(attack + 1, sword.getEffectiveBonus());
		assertEquals(700, bag.getGold());
		assertNull(bag.findPotion("e1"));
		assertEquals(1, SaveManager.getInstance().getFile("mission").getInt("s"));
		assertTrue(game.texts().contains(sword.name + " +1"));
		assertFalse(scene.tabButton.isVisible());
	}

	@Test
	public void repairWithGoldThenTokens() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		InventoryManager bag = InventoryManager.getInstance();
		bag.addGold(1000);
		bag.addToken(1);
		EnhanceScene scene = toCharScene(game, title);
		Equipment sword = scene.character.getWeapon();
		sword.damage(400);

		game.tap(scene.weaponSlotButton);
		game.tap(in(scene, "ItemWindow", RepairInfoButton.class));
		assertTrue(shown(scene, "RepairWindow"));
		// The status line reads the repair label, the 400 points lost, then the durability label.
		assertEquals(text(game, com.welmelor.bigRpg.R.string.repair) + " 400 " + text(game, com.welmelor.bigRpg.R.string.durability), scene.statusTextB.getText());
		int cost = scene.getRepairCost();
		assertTrue(cost > 0);
		assertTrue(scene.statusTextC.getText().contains(" " + cost + " "));
		// The confirm button pays in gold: durability returns to full, gold drops by exactly the
		// cost, and the window closes.
		game.tap(scene.confirmButton);
		assertEquals(sword.getMaxDurability(), sword.getDurability());
		assertEquals(1000 - cost, bag.getGold());
		assertFalse(shown(scene, "RepairWindow"));

		sword.damage(400);
		game.tap(scene.weaponSlotButton);
		game.tap(in(scene, "ItemWindow", RepairInfoButton.class));
		// The cancel button pays with the single token this time. Gold is untouched, and the
		// repaired durability is saved under "dwep".
		game.tap(scene.cancelButton);
		assertEquals(sword.getMaxDurability(), sword.getDurability());
		assertEquals(0, bag.getToken());
		assertEquals(1000 - cost, bag.getGold());
		assertEquals(sword.getMaxDurability(), SaveManager.getInstance().getFile("h1").getInt("dwep"));
	}

	@Test
	public void changeJob() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		InventoryManager bag = InventoryManager.getInstance();
		bag.addGold(100);
		EnhanceScene scene = toCharScene(game, title);

		// The toggle reveals the job choices. Opening the job window with no job picked leaves its
		// confirm button hidden, and the window's ConfirmButton just closes it.
		game.tap(GameDriver.find(scene.sceneEntities, ToggleButton.class));
		assertTrue(scene.windowToggleButton.isVisible());
		game.tap(scene.slotButtonB);
		assertTrue(shown(scene, "JobWindow"));
		assertFalse(scene.jobConfirmButton.isVisible());
		game.tap(in(scene, "JobWindow", ConfirmButton.class));
		assertFalse(shown(scene, "JobWindow"));

		game.tap(GameDriver.find(scene.sceneEntities, ToggleButton.class));
		// Picking job 1 shows an 80 fee against 100 gold, so confirm shows. Confirming sets job 1,
		// leaves 20 gold, shows the archer name in the level label and saves 1 under "job".
		game.tap(scene.windowToggleButton);
		assertTrue(scene.jobFeeText.getText().contains("80"));
		assertTrue(scene.jobConfirmButton.isVisible());
		game.tap(scene.jobConfirmButton);
		assertEquals(1, scene.character.getJob());
		assertEquals(20, bag.getGold());
		assertEquals(text(game, com.welmelor.bigRpg.R.string.job_archer), scene.levelText.getText());
		assertFalse(scene.windowToggleButton.isVisible());
		assertEquals(1, SaveManager.getInstance().getFile("h1").getInt("job"));
	}

	@Test
	public void rebirth() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		// A level 10 hero gets the rebirth button, slotButtonA.
		GameData.getInstance().getUnit(0).setLevel(10);
		EnhanceScene scene = toCharScene(game, title);
		assertNotNull(scene.slotButtonA);

		game.tap(scene.slotButtonA);
		assertTrue(shown(scene, "ExCharacterWindow"));
		// Confirming rebirth returns to the title menu. The hero is now char type 1 at level 1,
		// saved as "exchar" 1 and "lv" 1.
		game.tap(in(scene, "ExCharacterWindow", TitleButton.class));
		game.waitFor("TitleScene");
		BattleUnit hero = GameData.getInstance().getUnit(0);
		assertEquals(1, hero.getCharType());
		assertEquals(1, hero.getLevel());
		SaveFile slot = SaveManager.getInstance().getFile("h1");
		assertEquals(1, slot.getInt("exchar"));
		assertEquals(1, slot.getInt("lv"));
	}

	@Test
	public void expandBagWithGoldThenTokens() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		InventoryManager bag = InventoryManager.getInstance();
		bag.addGold(200);
		bag.addToken(3);
		EnhanceScene scene = toCharScene(game, title);

		game.tap(GameDriver.find(scene.sceneEntities, UpgradeBagButton.class));
		assertTrue(shown(scene, "UpgradeBagWindow"));
		// The first expansion costs 200 gold. Buying it takes capacity from 20 to 21, empties the
		// gold and updates the slot label to end in "0/21".
		assertTrue(scene.upgradeBagText.getText().contains(" 200 "));
		game.tap(in(scene, "UpgradeBagWindow", UpgradeBagGoldButton.class));
		assertEquals(21, bag.getBagCapacity());
		assertEquals(0, bag.getGold());
		assertTrue(scene.bagSlotText.getText().endsWith("0/21"));

		// A token expansion adds one more slot and uses all 3 tokens.
		game.tap(in(scene, "UpgradeBagWindow", UpgradeBagTokenButton.class));
		assertEquals(22, bag.getBagCapacity());
		assertEquals(0, bag.getToken());

		// With no gold left capacity stays 22 and the info text shows; the new size is saved under
		// "bag" in "itemint".
		game.tap(in(scene, "UpgradeBagWindow", UpgradeBagGoldButton.class));
		assertEquals(22, bag.getBagCapacity());
		assertTrue(scene.infoText.isVisible());
		game.tap(in(scene, "UpgradeBagWindow", CloseWindowButton.class));
		assertFalse(shown(scene, "UpgradeBagWindow"));
		assertEquals(22, SaveManager.getInstance().getFile("itemint").getInt("bag"));
	}
}

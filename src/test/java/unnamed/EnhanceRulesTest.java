/*
 * Pins the character screen's rules by number. It covers the fee and success-rate tables, which
 * material an enhance spends in each level band, and the three outcomes of a try. It also covers
 * repair cost in gold or tokens, the job change fee, when rebirth is offered and what it gives,
 * bag expansion prices, a full bag blocking an unequip, and the wrong-job warning. Tests open the
 * screen through open and then either tap buttons or call EnhanceScene's static methods on
 * selectedItem directly, skipping the windows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welmelor.bigRpg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the character screen: enhance, repair, job change, rebirth and bag expansion. */
@RunWith(RobolectricTestRunner.class)
public class EnhanceRulesTest {

	/** The game started, a character created and selected, the bag given this gold and these tokens, and the character screen open. */
	static EnhanceScene open(GameDriver game, int gold, int tokens) {
		TitleScene title = GameDriver.toTitle(game);
		InventoryManager.getInstance().addGold(gold);
		InventoryManager.getInstance().addToken(tokens);
		// Gold and tokens are added after the title menu shows but before the character screen is
		// built.
		return EnhanceJobsTest.toCharScene(game, title);
	}

	/** Leaves the character screen for the title menu and opens it again. */
	static EnhanceScene reopen(GameDriver game, EnhanceScene scene) {
		game.tap(GameDriver.find(scene.sceneEntities, BagReturnTitleButton.class));
		return EnhanceJobsTest.toCharScene(game, (TitleScene) game.waitFor("TitleScene"));
	}

	static Equipment sword(int level) {
		// A code such as "s1+19" yields the wooden sword already at that enhance level, which
		// getUseCount reports.
		return ItemCatalog.getInstance().getItem("s1+" + level);
	}

	@Test
	public void enhanceCostAndSuccessRateByLevel() {
		// Fee points: 300 at 0, 3500 at 9, 25000 at 19, 45000 at 23. It is flat at 50000 from 24
		// to 28 and at 100000 from 29 to 31, and 4·32³ = 131072 at 32.
		assertEquals(300, EnhanceScene.getEnhanceCost(0));
		assertEquals(3500, EnhanceScene.getEnhanceCost(9));
		assertEquals(25000, EnhanceScene.getEnhanceCost(19));
		assertEquals(45000, EnhanceScene.getEnhanceCost(23));
		assertEquals(50000, EnhanceScene.getEnhanceCost(24));
		assertEquals(50000, EnhanceScene.getEnhanceCost(28));
		assertEquals(100000, EnhanceScene.getEnhanceCost(29));
		assertEquals(100000, EnhanceScene.getEnhanceCost(31));
		assertEquals(4 * 32 * 32 * 32, EnhanceScene.getEnhanceCost(32));

		// The rate goes from 101 at 0 to 91 at 10 and 50 at 19. It rises to 51 at 20 and holds
		// through 29, then drops from 50 at 30 to 40 at 40.
		assertEquals(101, EnhanceScene.getSuccessRate(0));
		assertEquals(91, EnhanceScene.getSuccessRate(10));
		assertEquals(90, EnhanceScene.getSuccessRate(11));
		assertEquals(50, EnhanceScene.getSuccessRate(19));
		assertEquals(51, EnhanceScene.getSuccessRate(20));
		assertEquals(51, EnhanceScene.getSuccessRate(29));
		assertEquals(50, EnhanceScene.getSuccessRate(30));
		assertEquals(41, EnhanceScene.getSuccessRate(39));
		assertEquals(40, EnhanceScene.getSuccessRate(40));
	}

	@Test
	public void enhanceSpendsTheMaterialOfTheLevelBandAndTheFee() {
		GameDriver game = GameDriver.start();
		EnhanceScene scene = open(game, 0, 0);
		InventoryManager bag = scene.bag;
		ItemCatalog catalog = ItemCatalog.getInstance();
		// Band edges and the material each uses: levels 0 and 9 take "e1", 10 takes "e2", 24 "e3"
		// and 25 "e4".
		String[][] bands = { { "0", "e1" }, { "9", "e1" }, { "10", "e2" }, { "24", "e3" }, { "25", "e4" } };
		for (String[] band : bands) {
			int level = Integer.parseInt(band[0]);
			bag.addItem(catalog.createEnhance(band[1]));
			bag.addItem(catalog.createEnhance(band[1]));
			// Gold is set to exactly the fee, so a try that charges it must leave 0.
			bag.addGold(EnhanceScene.getEnhanceCost(level) - bag.getGold());
			int held = bag.findPotion(band[1]).getCount();
			scene.selectedItem = sword(level);
			EnhanceScene.enhanceSelectedItem(scene, true);
			// The level string is the failure message, so a failing band names itself.
			assertEquals(band[0], held - 1, bag.findPotion(band[1]).getCount());
			assertEquals(band[0], 0, bag.getGold());
		}
		// Short of the fee, or at level 100: nothing is spent and the item stays.
		bag.addGold(299);
		scene.selectedItem = sword(0);
		EnhanceScene.enhanceSelectedItem(scene, true);
		assertEquals(299, bag.getGold());
		assertEquals(2, bag.findPotion("e1").getCount());
		assertEquals(0, scene.selectedItem.getUseCount());
		bag.addGold(10000000);
		// At level 100 even ample gold spends nothing: the "e4" left from the 25 band stays at 1.
		scene.selectedItem = sword(100);
		EnhanceScene.enhanceSelectedItem(scene, true);
		assertEquals(1, bag.findPotion("e4").getCount());
		assertEquals(100, scene.selectedItem.getUseCount());
	}

	/**
	 * At +19 (rate 50) a try succeeds (+20), fails and keeps +19, or fails and drops to +18; each
	 * outcome is checked as it comes, until all three have come.
	 */
	@Test
	public void enhanceSuccessAndFailureOutcomes() {
		GameDriver game = GameDriver.start();
		EnhanceScene scene = open(game, 0, 0);
		SaveFile mission = SaveManager.getInstance().getFile("mission");
		boolean success = false, kept = false, dropped = false;
		// Each try gets exactly the 25000 level 19 fee and one "e2", so every outcome must leave
		// gold and material at zero. Up to 300 tries are made.
		for (int i = 0; i < 300 && !(success && kept && dropped); i++) {
			scene.bag.addGold(25000);
			scene.bag.addItem(ItemCatalog.getInstance().createEnhance("e2"));
			Equipment item = sword(19);
			int bonus = item.getEffectiveBonus();
			int s = mission.getInt("s"), f = mission.getInt("f");
			// The effect layer is hidden before each try: it stays hidden on success and shows on
			// failure.
			scene.effectLayer.setVisible(false);
			// Equipping the sword first makes the attack label follow this sword.
			scene.character.equipWeapon(item);
			scene.selectedItem = item;
			EnhanceScene.enhanceSelectedItem(scene, true);
			// The attack shown is the equipped sword's after the roll, a dropped level included.
			String shown = scene.attackText.getText();
			// Recomputing gives the same label, so the roll had already refreshed it.
			scene.refreshWeaponStat();
			assertEquals(scene.attackText.getText(), shown);
			assertEquals(0, scene.bag.getGold());
			assertNull(scene.bag.findPotion("e2"));
			// A success is seen as the mission file's "s" count going up by one; a failure raises
			// "f".
			if (mission.getInt("s") == s + 1) {
				success = true;
				assertEquals(20, item.getUseCount());
				assertEquals(sword(20).getEffectiveBonus(), item.getEffectiveBonus());
				assertFalse(scene.effectLayer.isVisible());
				continue;
			}
			assertEquals(f + 1, mission.getInt("f"));
			assertTrue(scene.effectLayer.isVisible());
			if (item.getUseCount() == 19) {
				kept = true;
				assertEquals(bonus, item.getEffectiveBonus());
			} else {
				dropped = true;
				assertEquals(18, item.getUseCount());
				assertEquals(sword(18).getEffectiveBonus(), item.getEffectiveBonus());
			}
		}
		assertTrue(success && kept && dropped);
	}

	@Test
	public void repairCostInGoldAndInTokens() {
		GameDriver game = GameDriver.start();
		EnhanceScene scene = open(game, 0, 0);
		// Wooden sword: durability 1500, price 100 (80% = 80).
		int[][] cases = { // level, durability lost, cost
				{ 0, 0, 0 }, { 0, 400, (400 + 80) / 20 }, { 12, 400, (400 * 13 + 80) / 10 }, { 18, 400, (400 * 19 + 80) / 5 },
				{ 21, 400, 400 * 22 + 80 }, { 0, 1500, (1500 + 80) / 20 * 2 } };
		// Cost is (lost × (level + 1) + 80) divided by 20 at level 0, 10 at 12 and 5 at 18, and
		// not divided at 21. For example, level 12 with 400 lost gives (5200 + 80) / 10 = 528, and
		// a sword broken to 0 at level 0 costs (1580 / 20) × 2 = 158.
		for (int[] c : cases) {
			// A fresh sword each case keeps the damage from adding up.
			scene.selectedItem = sword(c[0]);
			scene.selectedItem.damage(c[1]);
			assertEquals(c[2], scene.getRepairCost());
		}

		// The window offers only what the player can pay, and nothing for an item at full durability.
		Equipment worn = scene.character.getWeapon();
		worn.damage(400);
		game.tap(scene.weaponSlotButton);
		game.tap(EnhanceJobsTest.in(scene, "ItemWindow", RepairInfoButton.class));
		// With 0 gold and 0 tokens neither pay button shows. 400 lost at level 0 costs 24, so
		// adding 24 gold and a token, then backing out and reopening, shows both.
		assertFalse(scene.confirmButton.isVisible());
		assertFalse(scene.cancelButton.isVisible());
		scene.bag.addGold(24);
		scene.bag.addToken(1);
		game.tap(EnhanceJobsTest.in(scene, "RepairWindow", RepairBackButton.class));
		game.tap(EnhanceJobsTest.in(scene, "ItemWindow", RepairInfoButton.class));
		assertTrue(scene.confirmButton.isVisible());
		assertTrue(scene.cancelButton.isVisible());

		// Tokens pay a flat GameLimits.minCount; a repair that costs nothing goes through gold and charges 0.
		EnhanceScene.repairSelectedItem(scene, true);
		assertEquals(0, scene.bag.getToken());
		assertEquals(24, scene.bag.getGold());
		assertEquals(1500, worn.getDurability());
		scene.bag.addToken(1);
		EnhanceScene.repairSelectedItem(scene, true);
		assertEquals(1, scene.bag.getToken());
		assertEquals(24, scene.bag.getGold());
	}

	@Test
	public void jobChangeFee() {
		GameDriver game = GameDriver.start();
		EnhanceScene scene = open(game, 1999, 0);
		// At level 25 the fee is 2000. With 1999 gold confirm stays hidden, one more gold shows
		// it, and choosing job 0 hides it again.
		scene.character.setLevel(25);
		assertEquals(2000, scene.getJobChangeFee());
		EnhanceScene.selectJob(scene, 2);
		assertTrue(scene.jobFeeText.getText().contains(" 2000"));
		assertFalse(scene.jobConfirmButton.isVisible());
		scene.bag.addGold(1);
		EnhanceScene.selectJob(scene, 2);
		assertTrue(scene.jobConfirmButton.isVisible());
		EnhanceScene.selectJob(scene, 0);
		assertFalse(scene.jobConfirmButton.isVisible());
	}

	@Test
	public void rebirthOnlyFromLevel10WithoutExAndRestartsAtExStats() {
		GameDriver game = GameDriver.start();
		EnhanceScene scene = open(game, 0, 0);
		BattleUnit hero = scene.character;
		// The button is checked on a freshly opened screen after each level change: none at 9, one
		// at 10.
		hero.setLevel(9);
		scene = reopen(game, scene);
		assertNull(GameDriver.find(scene.sceneEntities, CharacterWindowButton.class));
		hero.setLevel(10);
		scene = reopen(game, scene);
		game.tap(GameDriver.find(scene.sceneEntities, CharacterWindowButton.class));
		game.tap(EnhanceJobsTest.in(scene, "ExCharacterWindow", TitleButton.class));
		game.waitFor("TitleScene");
		// Ex level 1 grows by 20 HP, 3 attack and 3 defense a level, against 5, 1 and 1.
		assertEquals(100 + 20, hero.getMaxHp());
		assertEquals(10 + 3, hero.getDefense());
		// The rebirth saves the new 120 max HP under "hp".
		assertEquals(120, SaveManager.getInstance().getFile("h1").getInt("hp"));

		// A reborn hero back at level 10 gets no rebirth button, and the level shows as "Ex 10".
		hero.setLevel(10);
		scene = EnhanceJobsTest.toCharScene(game, (TitleScene) game.scene("TitleScene"));
		assertNull(GameDriver.find(scene.sceneEntities, CharacterWindowButton.class));
		assertTrue(game.texts().contains("Ex 10"));
	}

	@Test
	public void bagExpansionPriceGrowsWithTheBag() {
		GameDriver game = GameDriver.start();
		EnhanceScene scene = open(game, 199, 2);
		InventoryManager bag = scene.bag;
		// The gold price tracks capacity: 200 at 20 slots, 290 at 29, 450 at 30 and 900 at 45.
		assertEquals(200, bag.getMaxGold());
		game.tap(GameDriver.find(scene.sceneEntities, UpgradeBagButton.class));
		game.tap(EnhanceJobsTest.in(scene, "UpgradeBagWindow", UpgradeBagGoldButton.class));
		// 199 gold and 2 tokens both fall short: each warning shows in turn and neither purse nor
		// capacity changes.
		assertEquals(scene.getString(R.string.noGold), scene.infoText.getText());
		game.tap(EnhanceJobsTest.in(scene, "UpgradeBagWindow", UpgradeBagTokenButton.class));
		assertEquals(scene.getString(R.string.noToken), scene.infoText.getText());
		assertEquals(20, bag.getBagCapacity());
		assertEquals(199, bag.getGold());
		assertEquals(2, bag.getToken());

		bag.addToken(25);
		// Nine slots bought with tokens take 27 down to 24.
		bag.expandBag(9, false);
		assertEquals(29, bag.getBagCapacity());
		assertEquals(24, bag.getToken());
		assertEquals(290, bag.getMaxGold());
		// Gold is set to exactly 290, so the purchase leaves 0.
		bag.addGold(290 - 199);
		bag.expandBag(1, true);
		assertEquals(0, bag.getGold());
		assertEquals(450, bag.getMaxGold());
		bag.expandBag(15, false);
		assertEquals(45, bag.getBagCapacity());
		assertEquals(900, bag.getMaxGold());
	}

	@Test
	public void fullBagKeepsTheGearOnAndWarns() {
		GameDriver game = GameDriver.start();
		EnhanceScene scene = open(game, 0, 0);
		// Twenty materials fill the 20-slot bag, so the unequipped sword has nowhere to go. It
		// stays on and the fail window shows the bag-full warning.
		for (int i = 0; i < 20; i++) {
			scene.bag.addItem(ItemCatalog.getInstance().createEnhance("e1"));
		}
		game.tap(scene.weaponSlotButton);
		game.tap(scene.equipButton);
		assertEquals("s1", scene.character.getWeapon().code);
		assertTrue(EnhanceJobsTest.shown(scene, "EnhanceFailWindow"));
		assertEquals(scene.getString(R.string.warning_bagFull), scene.warningLabel.getText());
	}

	@Test
	public void itemInfoWarnsOfAWeaponOfAnotherJob() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		InventoryManager.getInstance().addItem(ItemCatalog.getInstance().getItem("b1"));
		InventoryManager.getInstance().addItem(ItemCatalog.getInstance().getItem("s2"));
		EnhanceScene scene = EnhanceJobsTest.toCharScene(game, title);
		// Row 1 holds "b1", which this character's job can't use, and its info shows the warning;
		// row 0's "s2" hides it.
		game.tap(scene.statRows[1]);
		assertEquals("b1", scene.selectedItem.code);
		assertTrue(scene.accessoryNameText.isVisible());
		assertTrue(scene.accessoryNameText.getText().contains(scene.getString(R.string.warning_notFitClass1)));
		game.tap(EnhanceJobsTest.in(scene, "ItemWindow", CancelButton.class));
		game.tap(scene.statRows[0]);
		assertEquals("s2", scene.selectedItem.code);
		assertFalse(scene.accessoryNameText.isVisible());
	}
}

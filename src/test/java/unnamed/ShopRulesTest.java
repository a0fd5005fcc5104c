package unnamed;

import static org.junit.Assert.*;
import static unnamed.ShopJobsTest.openShop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's rules: refused purchases, sell prices, the price of a bag slot. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

	/**
	 * Buy is refused with a warning, and nothing charged or added, on short gold, short tokens for a
	 * token-priced item, or a full bag (checked before the balance); the warning's button closes it.
	 */
	@Test
	public void buyRefusedOnFullBagOrShortBalance() {
		GameDriver game = GameDriver.start();
		ShopScene shop = openShop(game, 10);
		InventoryManager bag = InventoryManager.getInstance();

		game.tap(shop.tabs[0]);
		game.tap(shop.itemSlots[0]);
		game.tap(shop.confirmButton);
		assertTrue(game.texts().contains("Not enough gold."));
		assertEquals(10, bag.getGold());
		assertEquals(0, bag.getBagCount());
		game.tap(GameDriver.find(shop.getLayer("WarningWindow"), MarketLinkButton.class));
		assertNull(shop.sceneEntities.childScene);

		BagItem tokenItem = null;
		for (Object item : shop.items)
			if (((BagItem) item).sellable)
				tokenItem = (BagItem) item;
		assertEquals(bag.buy(tokenItem), game.activity.getString(com.welmelor.bigRpg.R.string.warning_notEnoughToken));
		bag.addToken(tokenItem.getPrice());
		assertEquals("", bag.buy(tokenItem));
		assertEquals(0, bag.getToken());
		assertEquals(10, bag.getGold());

		bag.addGold(100000);
		for (int i = bag.getBagCount(); i < bag.getBagCapacity(); i++)
			bag.addItem(ItemCatalog.getInstance().createPotion("p1"));
		game.tap(shop.tabs[0]);
		game.tap(shop.itemSlots[0]);
		game.tap(shop.confirmButton);
		assertTrue(game.texts().contains("Your bag is full."));
		assertEquals(100010, bag.getGold());
		assertEquals(0, bag.getWeapons(false).length);
	}

	/**
	 * A sold weapon, armor or item pays its price / GameLimits.maxUpgrade, truncated; auto sell pays
	 * only the junk, summed over the stacks before the division, and frees a slot per unit.
	 */
	@Test
	public void sellPrice() {
		GameDriver.start();
		InventoryManager bag = InventoryManager.getInstance();
		ItemCatalog catalog = ItemCatalog.getInstance();
		bag.clear();
		Equipment weapon = catalog.getItem("s1");
		ArmorBagItem armor = catalog.getCommonItem(catalog.getArmors().get(0).name);
		PotionBagItem potion = catalog.createPotion("p1");
		bag.addItem(weapon);
		bag.addItem(armor);
		bag.addItem(potion);
		int divisor = GameLimits.maxUpgrade.get();

		bag.sellWeapon(weapon.getFullCode());
		assertEquals(weapon.price.get() / divisor, bag.getGold());
		bag.sellArmor(armor.getFullCode());
		assertEquals(weapon.price.get() / divisor + armor.price.get() / divisor, bag.getGold());
		bag.clear();
		bag.addItem(potion);
		bag.useItem(potion.getFullCode());
		assertEquals(potion.price.get() / divisor, bag.getGold());
		assertEquals(0, bag.getBagCount());

		bag.clear();
		JunkBagItem a = catalog.getJunkBagItem(catalog.getJunkItems().get(0).name);
		JunkBagItem b = catalog.getJunkBagItem(catalog.getJunkItems().get(1).name);
		bag.addItem(a);
		bag.addItem(a);
		bag.addItem(b);
		bag.addItem(catalog.createPotion("p1"));
		assertTrue(bag.hasSpecialItem());
		bag.sellAllStackables();
		assertEquals((a.price.get() * 2 + b.price.get()) / divisor, bag.getGold());
		assertEquals(1, bag.getBagCount());
		assertFalse(bag.hasSpecialItem());
	}

	/**
	 * A bag slot costs getMaxGold() gold (10 per slot up to 20 slots, 5 more per full 10 slots
	 * beyond) or GameLimits.maxLevel tokens; with less the shop's window says so and the bag stays.
	 */
	@Test
	public void bagExpansion() {
		GameDriver game = GameDriver.start();
		ShopScene shop = openShop(game, 199);
		InventoryManager bag = InventoryManager.getInstance();
		assertEquals(200, bag.getMaxGold());

		game.tap(GameDriver.find(shop.sceneEntities, ShopUpgradeBagButton.class));
		MenuLayer window = shop.getLayer("UpgradeBagWindow");
		game.tap(GameDriver.find(window, BuyBagSlotButton.class));
		assertTrue(game.texts().contains("Not enough gold."));
		bag.addToken(GameLimits.maxLevel.get() - 1);
		game.tap(GameDriver.find(window, BuyButton.class));
		assertTrue(game.texts().contains("Not enough tokens."));
		assertEquals(20, bag.getBagCapacity());
		assertEquals(199, bag.getGold());

		bag.addToken(1);
		game.tap(GameDriver.find(window, BuyButton.class));
		assertEquals(21, bag.getBagCapacity());
		assertEquals(0, bag.getToken());
		assertEquals(199, bag.getGold());

		bag.expandBag(9, false);
		assertEquals(450, bag.getMaxGold());
		bag.expandBag(15, false);
		assertEquals(900, bag.getMaxGold());
	}
}

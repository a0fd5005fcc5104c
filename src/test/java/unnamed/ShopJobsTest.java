package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's jobs, driven by taps from the start of the game. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

	/**
	 * Creates a character in slot 1 as the user does (the game's singletons keep an earlier test's
	 * one), loads it, gives the player an empty bag and this much gold and opens the shop.
	 */
	static ShopScene openShop(GameDriver game, int gold) {
		InventoryManager.getInstance().clear();
		GameDriver.toTitle(game);
		InventoryManager.getInstance().addGold(gold);
		game.tap(GameDriver.find(game.scene("TitleScene").sceneEntities, ShopSceneButton.class));
		return (ShopScene) game.waitFor("ShopScene");
	}


	/** The weapons tab, a row, Buy: the gold is paid, the weapon is in the bag and flagged. */
	@Test
	public void buyWeapon() {
		GameDriver game = GameDriver.start();
		ShopScene shop = openShop(game, 1000);
		InventoryManager bag = InventoryManager.getInstance();
		BagItem weapon = (BagItem) shop.weapons.get(0);

		game.tap(shop.tabs[0]);
		game.tap(shop.itemSlots[0]);
		game.tap(shop.confirmButton);

		assertEquals(1000 - weapon.getPrice(), bag.getGold());
		assertEquals(weapon.name, bag.getWeapons(false)[0].code);
		assertEquals("true", shop.account.getString(weapon.name));
		assertTrue(game.texts().contains("" + bag.getGold()));
	}

	/** Sell mode, a weapon row, Sell, confirm; then auto sell on the items tab sells the junk. */
	@Test
	public void sellWeaponAndJunk() {
		GameDriver game = GameDriver.start();
		InventoryManager bag = InventoryManager.getInstance();
		ItemCatalog catalog = ItemCatalog.getInstance();
		Equipment weapon = catalog.getItem("s1");
		JunkBagItem junk = catalog.getJunkBagItem(catalog.getJunkItems().get(8).name);
		ShopScene shop = openShop(game, 0);
		bag.addItem(weapon);
		bag.addItem(junk);

		game.tap(GameDriver.find(shop.sceneEntities, TabToggleButton.class));
		game.tap(shop.tabs[0]);
		game.tap(shop.itemSlots[0]);
		game.tap(shop.confirmButton);
		game.tap(GameDriver.find(shop.getLayer("SellWindow"), PurchaseButton.class));
		int paid = weapon.price.get() / GameLimits.maxUpgrade.get();
		assertEquals(paid, bag.getGold());
		assertEquals(0, bag.getWeapons(false).length);

		game.tap(shop.tabs[3]);
		assertTrue(game.texts().contains(junk.name + " x1"));
		assertTrue(game.texts().contains("Auto Sell"));
		game.tap(shop.confirmButton);
		assertEquals(paid + junk.price.get() / GameLimits.maxUpgrade.get(), bag.getGold());
		assertEquals(0, bag.getBagCount());
	}

	/** Expand, pay in gold: the bag grows by one slot; the window's close button hides it. */
	@Test
	public void expandBag() {
		GameDriver game = GameDriver.start();
		ShopScene shop = openShop(game, 1000);
		InventoryManager bag = InventoryManager.getInstance();
		int price = bag.getMaxGold();

		game.tap(GameDriver.find(shop.sceneEntities, ShopUpgradeBagButton.class));
		MenuLayer window = shop.getLayer("UpgradeBagWindow");
		game.tap(GameDriver.find(window, BuyBagSlotButton.class));
		assertEquals(21, bag.getBagCapacity());
		assertEquals(1000 - price, bag.getGold());
		assertTrue(game.texts().contains("Bag slots 0/21"));
		game.tap(GameDriver.find(window, UpgradeBagCloseButton.class));
		assertNull(shop.sceneEntities.childScene);
	}

	/**
	 * The token tab without a wallet prompts for the wallet app and opens the market; with a
	 * paid wallet (set here by reflection) the balance is asked from the balance server and a pack
	 * of 20 tokens is bought for 80, once the wallet has the balance; the next pack, over the
	 * balance, is refused.
	 */
	@Test
	public void yoCashPack() throws Exception {
		GameDriver game = GameDriver.start();
		ShopScene shop = openShop(game, 0);

		game.tap(shop.tabs[4]);
		assertTrue(game.texts().contains("Please install the wallet app."));
		game.tap(GameDriver.find(shop.getLayer("WarningWindow"), MarketLinkButton.class));
		Intent market = shadowOf(game.activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.wallet", market.getDataString());

		GameServerStandIn servers = GameDriver.startServers();
		try {
			setWallet("wallet-1", 100);
			game.tap(shop.tabs[4]);
			for (int i = 0; i < 100 && !shop.loggingIn; i++) {
				Thread.sleep(50);
				game.run(50);
			}
			assertEquals(100, shop.gold.get());
			setWallet("wallet-1", 50);
			game.tap(shop.itemSlots[0]);
			game.tap(shop.confirmButton);
			assertTrue(game.texts().contains("Not enough cash."));
			assertEquals(0, InventoryManager.getInstance().getToken());
			game.tap(GameDriver.find(shop.getLayer("WarningWindow"), MarketLinkButton.class));
			setWallet("wallet-1", 100);
			game.tap(shop.itemSlots[0]);
			game.tap(shop.confirmButton);
			assertEquals(20, InventoryManager.getInstance().getToken());
			assertEquals(20, shop.gold.get());
			assertTrue(game.texts().contains("Purchase complete."));
			game.tap(GameDriver.find(shop.getLayer("WarningWindow"), MarketLinkButton.class));
			game.tap(shop.itemSlots[1]);
			game.tap(shop.confirmButton);
			assertTrue(game.texts().contains("Not enough cash."));
			assertEquals(20, InventoryManager.getInstance().getToken());
		} finally {
			setWallet("null", 0);
			servers.stop();
		}
	}


	/** Gives this device a wallet account with this balance ("null": none), as only a test may. */
	static void setWallet(String id, int balance) throws Exception {
		java.lang.reflect.Field f = YoAccount.class.getDeclaredField("accountId");
		f.setAccessible(true);
		f.set(null, id);
		f = YoAccount.class.getDeclaredField("balance");
		f.setAccessible(true);
		f.setInt(null, balance);
	}
}

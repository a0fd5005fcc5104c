package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.welmelor.bigRpg.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the data layer: item database, save files, bag, party and the game-server transport. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
	@Test
	public void itemDatabaseGivesEveryEntryTheCodeLooksUp() {
		GameDriver.start();
		ItemCatalog catalog = ItemCatalog.getInstance();
		// Each kind is numbered on its own, in document order: the last code of each kind is there, the next is not.
		assertEquals(42, catalog.getWeapons().size());
		assertTrue(catalog.getItem("s14") instanceof SwordItem);
		assertTrue(catalog.getItem("b14") instanceof MeleeAttackAction);
		assertTrue(catalog.getItem("t14+2") instanceof SkillAttackAction);
		assertNull(catalog.getItem("s15"));
		assertEquals("Staff14", catalog.getImageName("t14+2"));
		assertEquals(35, catalog.getArmors().size());
		assertNotNull(catalog.getCommonItem("a35"));
		assertNull(catalog.getCommonItem("a36"));
		assertEquals(13, catalog.getAccessories().size());
		assertEquals(3, catalog.getRareItem("c13+3").getUseCount());
		assertEquals(2, catalog.getRecoverItems().size());
		assertNotNull(catalog.createPotion("p2"));
		assertEquals(4, catalog.getEnhanceItems().size());
		assertNotNull(catalog.createEnhance("e4"));
		assertEquals(25, catalog.getJunkItems().size());
		assertNotNull(catalog.getJunkBagItem("j25"));
		// Monsters: the seen flags of the database go by key m1..m37; "@" in a description is a line break.
		MonsterRegistry monsters = MonsterRegistry.getInstance();
		assertEquals(37, monsters.monsters.size());
		assertEquals("m37", monsters.getMonster(36).getKey());
		assertTrue(monsters.getMonster(0).value.contains("\n"));
		assertFalse(monsters.getMonster(0).value.contains("@"));
		// Missions: the list reads progress by index up to 47, and a finished row shows stage maxRange - 1.
		List<Mission> missions = MissionManager.getInstance().missions;
		assertEquals(48, missions.size());
		assertEquals("l", missions.get(0).key);
		assertEquals("m37", missions.get(47).key);
		for (Mission mission : missions) {
			assertEquals(GameLimits.maxRange.get(), mission.steps.size());
		}
		assertTrue(missions.get(1).getStage(1).getTarget() > missions.get(1).getStage(0).getTarget());
	}

	@Test
	public void enhanceLevelsAddToTheBonusAndALevelDropGivesTheLowerLevelsBonus() {
		GameDriver.start();
		ItemCatalog catalog = ItemCatalog.getInstance();
		int attack = ((Weapon) catalog.findItem("s3")).attack.get();
		// Levels 1 to 10 each add the level: +1, +2.
		assertEquals(attack + 1 + 2, catalog.getItem("s3+2").getEffectiveBonus());
		// A failed enhance drops the level (EnhanceScene: useWithBonus(level - 1)).
		ConsumableItem[][] drops = { { catalog.getItem("s3+5"), catalog.getItem("s3+4") },
				{ catalog.getCommonItem("a7+12"), catalog.getCommonItem("a7+11") }, { catalog.getRareItem("c4+3"), catalog.getRareItem("c4+2") } };
		for (ConsumableItem[] drop : drops) {
			drop[0].useWithBonus(drop[0].getUseCount() - 1);
			assertEquals(drop[1].getUseCount(), drop[0].getUseCount());
			assertEquals(drop[1].getEffectiveBonus(), drop[0].getEffectiveBonus());
		}
		// Broken gear gives no bonus.
		ConsumableItem broken = catalog.getItem("s3+2");
		broken.damage(broken.getDurability() + 5);
		assertEquals(0, broken.getDurability());
		assertEquals(0, broken.getEffectiveBonus());
	}

	@Test
	public void keyedSaveFileIsWrittenEncryptedReadBackAndUnreadableWithAnotherKey() throws Exception {
		GameDriver.start();
		SaveFile file = SaveManager.getInstance().getFile("rules").withKey("player-key");
		file.putInt("gold", 1234);
		file.putString("wep", "s3+2");
		file.putString("name", "Ann:2");
		file.putBoolean("init", true);
		file.commit(false);
		File disk = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.games/"
				+ SaveManager.getInstance().getBasePath() + "/rules.sav");
		String text = new String(Files.readAllBytes(disk.toPath()), StandardCharsets.UTF_8);
		assertFalse(text, text.contains("s3+2") || text.contains("1234"));

		SaveFile back = new SaveFile("rules").withKey("player-key").load();
		assertEquals(1234, back.getInt("gold"));
		assertEquals("s3+2", back.getString("wep"));
		assertEquals("Ann:2", back.getString("name"));
		assertTrue(back.getBoolean("init"));
		// The backup copy (SaveManager.backupAll) keeps the key: the restore reads it as ResourceBinder does.
		SaveManager.getInstance().backupAll();
		assertEquals(1234, SaveManager.getInstance().createBackup("rules").withKey("player-key").load().getInt("gold"));

		// Another device's key (a new session: no key remembered for the name) reads nothing.
		KeyStore.init();
		SaveFile other = new SaveFile("rules").withKey("another-key").load();
		assertEquals(0, other.getInt("gold"));
		assertEquals("null", other.getString("wep"));

		// Internal storage (useExternal off) round-trips too; a locked file is not written.
		SaveFile internal = new SaveFile("inner").withKey("player-key");
		internal.useExternal = false;
		internal.putInt("token", 7);
		internal.save();
		SaveFile internalBack = new SaveFile("inner").withKey("player-key");
		internalBack.useExternal = false;
		assertEquals(7, internalBack.load().getInt("token"));
		internal.locked = true;
		internal.putInt("token", 8);
		internal.save();
		assertEquals(7, internalBack.load().getInt("token"));
	}

	@Test
	public void bagBuysSellsRefusesWhenFullAndCapsGoldAndTokens() {
		GameDriver game = GameDriver.start();
		InventoryManager bag = InventoryManager.getInstance();
		ItemCatalog catalog = ItemCatalog.getInstance();
		BagItem clothRobe = catalog.findItem("a1");
		bag.addGold(clothRobe.getPrice() + 20);
		assertEquals("", bag.buy(clothRobe));
		assertEquals(20, bag.getGold());
		assertEquals(1, bag.getBagCount());
		// Short of gold: refused, nothing charged or added.
		assertEquals(game.activity.getString(R.string.warning_notEnoughGold), bag.buy(clothRobe));
		assertEquals(20, bag.getGold());
		assertEquals(1, bag.getBagCount());
		// A token item is paid in tokens, not gold.
		BagItem tokenSword = catalog.findItem("s11");
		assertTrue(tokenSword.sellable);
		assertEquals(game.activity.getString(R.string.warning_notEnoughToken), bag.buy(tokenSword));
		bag.addToken(tokenSword.getPrice());
		assertEquals("", bag.buy(tokenSword));
		assertEquals(0, bag.getToken());
		assertEquals(20, bag.getGold());
		assertEquals(2, bag.getBagCount());
		// Selling gives back a tenth of the price and frees the slot.
		bag.sellArmor(bag.getArmors(true)[0].getFullCode());
		assertEquals(20 + clothRobe.getPrice() / 10, bag.getGold());
		assertEquals(1, bag.getBagCount());
		// A full bag refuses both a purchase (before any charge) and an added item.
		while (!bag.isBagFull()) {
			assertTrue(bag.addItem(catalog.createPotion("p1")));
		}
		assertEquals(bag.getBagCapacity(), bag.getBagCount());
		int gold = bag.getGold();
		assertEquals(game.activity.getString(R.string.warning_bagFull), bag.buy(catalog.findItem("p1")));
		assertEquals(gold, bag.getGold());
		assertFalse(bag.addItem(catalog.createPotion("p1")));
		// Gold and tokens stop at their caps.
		bag.addGold(GameLimits.maxDamage.get());
		assertEquals(GameLimits.maxDamage.get(), bag.getGold());
		bag.addToken(GameLimits.maxKills.get() + 1);
		assertEquals(GameLimits.maxKills.get(), bag.getToken());
		// The bag slot is bought only with gold at the bag's gold limit (10 x capacity at 20 slots).
		bag.clear();
		bag.addGold(199);
		assertEquals(200, bag.getMaxGold());
		assertFalse(bag.isGoldFull());
		bag.addGold(1);
		assertTrue(bag.isGoldFull());
	}

	@Test
	public void bagIsSavedAndLoadedBack() {
		GameDriver.start();
		InventoryManager bag = InventoryManager.getInstance();
		ItemCatalog catalog = ItemCatalog.getInstance();
		bag.addGold(150);
		bag.addToken(9);
		bag.addItem(catalog.getCommonItem("a2+3"));
		bag.addItem(catalog.createPotion("p1"));
		bag.addItem(catalog.createPotion("p1"));
		bag.save();
		bag.clear();
		SaveManager.getInstance().getFile("itemint").load();
		bag.load();
		assertEquals(150, bag.getGold());
		assertEquals(9, bag.getToken());
		assertEquals(3, bag.getBagCount());
		assertEquals(3, bag.getArmors(true)[0].getUseCount());
		assertEquals(2, bag.getPotionCount(1));
	}

	@Test
	public void partyLeaderIsSavedAndLoadedBack() {
		GameDriver game = GameDriver.start();
		GameData party = GameData.getInstance();
		ItemCatalog catalog = ItemCatalog.getInstance();
		SaveFile slot = SaveManager.getInstance().getTypedFile("h1");
		slot.putString("color", "2");
		slot.putString("eye", "3");
		BattleUnit hero = party.createCharacter("2", "3");
		hero.setJob(2);
		hero.setLevel(5);
		hero.recalcStats();
		Equipment staff = catalog.getItem("t2+4");
		staff.setDurability(77);
		hero.equipWeapon(staff);
		hero.equipArmor(catalog.getCommonItem("a3+1"));
		party.saveCharacter(slot);
		party.save();
		int attack = hero.getAttack();
		assertEquals(slot, party.getPreferences());

		// The slot file read back from disk, then loaded as the slot screen does.
		slot.load();
		assertTrue(slot.getInt("atk") > 0);
		party.reload();
		assertEquals(0, party.getPartyCount());
		game.scene("CharSelectScene").switchScene("CharSelectScene");
		CharSelectScene select = (CharSelectScene) game.waitFor("CharSelectScene");
		game.tap(select.cardButtons[0]);
		game.waitFor("TitleScene");
		BattleUnit loaded = GameData.getInstance().getUnit(0);
		assertEquals(1, GameData.getInstance().getPartyCount());
		assertEquals(2, loaded.getJob());
		assertEquals(5, loaded.getLevel());
		assertEquals(attack, loaded.getAttack());
		assertEquals(77, loaded.weapon.getDurability());
		assertEquals(4, loaded.weapon.getUseCount());
		assertEquals("a3", loaded.armor.code);
	}

	@Test
	public void serverRepliesReachTheCallerOnTheUpdateThread() throws Exception {
		GameServerStandIn server = GameDriver.startServers();
		try {
			GameDriver game = GameDriver.start();
			String date = reply(game, callback -> new ServerTimeRequest("http://studio.example/serverTime.html").request(callback));
			assertEquals('@', date.charAt(0));
			long time = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss").parse(date.substring(1)).getTime();
			assertTrue(Math.abs(System.currentTimeMillis() - time) < 60000);

			String uid = "rules" + System.nanoTime();
			assertEquals(1, (int) Integer.valueOf(reply(game, callback -> new ServerRequest("score-server.example", 4010, callback,
					new RequestParams("o:ADDPT!uid:" + uid)))));
			assertEquals(2, (int) Integer.valueOf(reply(game, callback -> new ServerRequest("score-server.example", 4010, callback,
					new RequestParams("o:ADDPT!uid:" + uid)))));

			assertEquals("ok", reply(game, callback -> new ServerRequest("", 4010, callback,
					new RequestParams(uid + "!name:Hero!lv:5!job:2!looking:2_3!equip:t2"))));
			String rank = reply(game, callback -> new NetworkClient("").send(callback));
			assertEquals('@', rank.charAt(0));
			// As the hire scene's list reads it: entries split on "@", fields on "!".
			String[] parts = rank.substring(1).split("@")[0].split("!");
			assertEquals(1, (int) Integer.valueOf(parts[0]));
			assertEquals(uid, parts[1]);
			assertEquals("Hero", parts[2]);
			assertEquals(5, (int) Integer.valueOf(parts[3]));
			assertEquals(2, (int) Integer.valueOf(parts[7]));
			assertEquals("t2", parts[9]);
		} finally {
			server.stop();
		}
	}

	private interface Request {
		void send(InputCallback callback);
	}

	/** Sends a request and ticks the game until its reply reaches the callback, which must be on the update thread. */
	private static String reply(GameDriver game, Request request) {
		final List<String> replies = new ArrayList<String>();
		final Thread test = Thread.currentThread();
		request.send(text -> {
			assertEquals(test, Thread.currentThread());
			replies.add(text);
		});
		for (int i = 0; i < 200 && replies.isEmpty(); i++) {
			game.run(50);
		}
		assertEquals(1, replies.size());
		return replies.get(0);
	}

}

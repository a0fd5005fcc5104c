package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The battle's rules: the spawn plan, a monster's damage and death, the result of endBattle, drops, a hired unit's hp. */
@RunWith(RobolectricTestRunner.class)
public class BattleRulesTest {

	static Object field(Object owner, Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static List<?> queue() {
		return (List<?>) field(SpawnManager.peekInstance(), SpawnManager.class, "pendingSpawns");
	}

	static int hp(Enemy enemy) {
		return (Integer) field(enemy, Enemy.class, "hp");
	}

	/** The game started, a character made and chosen, and a battle entered by taps. */
	static GameScene battle(GameDriver game, int chapter, int stage) {
		TitleScene title = GameDriver.toTitle(game);
		return BattleJobsTest.toBattle(game, BattleJobsTest.toStages(game, title), chapter, stage);
	}

	@Test
	public void spawnPlanQueuesThePlannedMonstersOfOneStage() {
		GameDriver game = GameDriver.start();
		GameDriver.toTitle(game);
		GameScene scene = (GameScene) game.scene("GameScene");

		// Chapter 1 stage 2: 20 of Monster1 and 15 of Monster2 (fixed stats), shuffled, not a boss stage.
		scene.startStage(1, 2);
		assertEquals(35, scene.num.get());
		assertEquals(35, queue().size());
		int second = 0;
		for (Object entry : queue()) {
			EnemyStats stats = (EnemyStats) entry;
			if (stats.name.equals("Monster2")) {
				second++;
				assertEquals(Arrays.asList(50, 17, 8, 5), Arrays.asList(stats.hp, stats.attack, stats.defense, stats.exp));
			}
		}
		assertEquals(15, second);
		assertFalse(scene.bossStage);

		// Chapter 1 stage 5: Monster3 gets its own experience, 10 to 13.
		scene.startStage(1, 5);
		for (Object entry : queue()) {
			EnemyStats stats = (EnemyStats) entry;
			if (stats.name.equals("Monster3")) {
				assertTrue(stats.exp >= 10 && stats.exp <= 13);
			}
		}

		// The last stage: seven bosses, one of each; a restart never keeps the former queue.
		scene.startStage(6, 10);
		assertEquals(7, scene.num.get());
		assertEquals(7, queue().size());
		assertTrue(scene.bossStage);

		// A stage outside the plan queues nothing.
		scene.startStage(7, 1);
		assertEquals(0, scene.num.get());
		assertTrue(queue().isEmpty());
	}

	@Test
	public void aMonsterTakesDamageIsStunnedAndDies() {
		GameDriver game = GameDriver.start();
		GameScene battle = battle(game, 1, 1);
		List<?> active = SpawnManager.peekInstance().getActiveSprites();
		Enemy enemy = (Enemy) active.get(0);
		enemy.setMaxHp(1000);
		enemy.setDefense(10);

		// Attack 110 against defense 10: 100 give or take a tenth, or 200 on a critical hit.
		enemy.takeDamage(110, 1f, 0);
		int hp = hp(enemy);
		assertTrue(hp == 800 || hp >= 890 && hp <= 910);
		// Stunned: a second hit at once does nothing.
		enemy.takeDamage(110, 1f, 0);
		assertEquals(hp, hp(enemy));
		// Once it recovers, an attack under its defense still takes 1 (2 on a critical hit).
		game.run(300);
		enemy.takeDamage(5, 1f, 0);
		assertTrue(hp - hp(enemy) == 1 || hp - hp(enemy) == 2);

		// A lethal hit: it flies off, then the kill is counted with its experience and the next
		// monster of the queue takes its place.
		game.run(300);
		int queued = queue().size();
		enemy.takeDamage(100000, 1f, 0);
		assertEquals(0, hp(enemy));
		game.run(1500);
		assertEquals(1, battle.numSpawned.get());
		assertEquals("Kill:1", battle.killLabel.getText());
		assertEquals(enemy.exp, battle.expEarned.get());
		assertFalse(active.contains(enemy));
		assertEquals(queued - 1, queue().size());
		assertEquals(3, active.size());
	}

	@Test
	public void endBattleRecordsAWinOnceAndALossByHp() {
		GameDriver game = GameDriver.start();
		TitleScene title = GameDriver.toTitle(game);
		SaveManager saves = SaveManager.getInstance();
		saves.getFile("map").putBoolean("m4", true);
		BattleUnit player = GameData.getInstance().getUnit(0);
		player.setExp(590);
		GameScene battle = BattleJobsTest.toBattle(game, BattleJobsTest.toStages(game, title), 1, 4);

		// A win at chapter 1 stage 4: 20 experience level up (600 needed), the planned monsters
		// count in the missions, the stage's monster entry and the next map key are set, and the
		// game is marked installed.
		battle.expEarned.set(20);
		battle.endBattle(true);
		assertTrue(battle.levelUp);
		assertEquals(2, player.getLevel());
		assertEquals(10, player.getExp());
		SaveFile mission = saves.getFile("mission");
		assertEquals(Arrays.asList(15, 15, 15, 1),
				Arrays.asList(mission.getInt("m1"), mission.getInt("m2"), mission.getInt("m3"), mission.getInt("s1")));
		assertEquals("true", saves.getFile("db").getString(MonsterRegistry.getInstance().getMonster(2).getKey()));
		assertTrue(saves.getFile("map").getBoolean("m5"));
		assertEquals("true", saves.findFile(saves.getBasePath()).getString("install"));
		// Recorded once: a second call adds nothing.
		battle.endBattle(true);
		assertEquals(1, mission.getInt("s1"));
		assertEquals(10, player.getExp());

		// A loss: HP at 0 ends the battle, the experience still counts, nothing else is recorded.
		game.run(500);
		BattleJobsTest.tapWindow(game, GameDriver.find(battle.getLayer("ResultScene"), ResultButton.class));
		title = (TitleScene) game.waitFor("TitleScene");
		battle = BattleJobsTest.toBattle(game, BattleJobsTest.toStages(game, title), 1, 1);
		battle.expEarned.set(7);
		battle.player.takeDamage(100000);
		assertTrue(battle.battleEnded);
		assertFalse(battle.levelUp);
		assertEquals(17, player.getExp());
		assertEquals(3, battle.rankSprite.getTileIndex());
		assertEquals(1, mission.getInt("s1"));
		assertFalse(saves.getFile("map").getBoolean("m2"));
	}

	@Test
	public void dropsArePickedByTheStageLevel() {
		GameDriver game = GameDriver.start();
		GameScene battle = battle(game, 1, 1);
		InventoryManager bag = InventoryManager.getInstance();
		int held = bag.getBagCount();

		// The chest gives an item of the level's table (level 1, chapter 1 stage 1): a1, s1, t1, b1 or c1.
		// Shown once, it also keeps the next drop from turning into the chest.
		battle.effectPool.activateChest(battle.player.getX());
		game.run(300);
		assertEquals(held + 1, bag.getBagCount());
		assertNotNull(battle.consumable);
		assertTrue(Arrays.asList("a1", "s1", "t1", "b1", "c1").contains(battle.consumable.code));
		assertEquals("true", SaveManager.getInstance().getFile("db").getString(battle.consumable.code));

		// A drop at the player's feet is picked up as junk j1.
		battle.effectPool.spawnDrop(battle.player.getX());
		game.run(300);
		assertEquals(held + 2, bag.getBagCount());
		assertNotNull(bag.findPotion("j1"));
		assertEquals(1, battle.itemMap.get("j1"));
		assertEquals("true", SaveManager.getInstance().getFile("db").getString("j1"));
	}

	@Test
	public void theResultShowsTheChestItemOnceEvenWithoutJunk() {
		GameDriver game = GameDriver.start();
		GameScene battle = battle(game, 1, 1);
		battle.effectPool.activateChest(battle.player.getX());
		game.run(300);
		assertTrue(battle.itemMap.isEmpty());
		battle.player.takeDamage(100000);
		game.run(500);
		int shown = 0;
		for (Entity e : battle.resultWindow.children)
			if (e.getX() == 80f && e.getY() == 200f)
				shown++;
		assertEquals(1, shown);
	}

	@Test
	public void aHiredUnitKeepsFiveTimesItsHpOverEveryReset() {
		GameDriver game = GameDriver.start();
		GameDriver.toTitle(game);
		BattleUnit hired = GameData.getInstance().createCharacter("2", "3");
		hired.setLevel(4);
		hired.recalcStats();
		int hp = hired.getMaxHp();
		hired.autoBattle = true;
		// Once as a battle starts (revive), once back on the title.
		hired.resetState();
		hired.resetState();
		assertEquals(5 * hp, hired.getMaxHp());
	}
}

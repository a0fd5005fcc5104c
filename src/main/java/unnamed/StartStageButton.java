/*
 * Starts a quest battle when clicked at full opacity. It reads the quest's stage, difficulty,
 * level and id, sets GameScene up as a boss quest stage, and builds seven monster stat sets scaled
 * to level id + 20. The stage number gives the first monster a bonus or a spawn weight. It then
 * queues the monsters and switches to GameScene.
 */
package unnamed;

final class StartStageButton extends TouchButton {
	private QuestItem questItem;

	StartStageButton(final QuestItem questItem, final Layer layer, float x, float y,
			final ButtonTexture buttonTexture) {
		super(layer, 220, 40, buttonTexture);
		this.questItem = questItem;
	}

	@Override
	public final void onClick() {
		// 눌려진 상태일 때만 효과 있다.
		if (getAlpha() == 1) {
			questItem.owner.playSound("SeClick");
			final GameScene gameScene = (GameScene) questItem.owner.getScene("GameScene");
			final int stageNum = questItem.quest.stage;
			final int difficulty = questItem.quest.difficulty;
			final int questLevel = questItem.quest.level;
			final int questId = questItem.quest.id;

			// All GameScene fields are set before switchScene, so the game scene starts with this
			// quest's setup.
			gameScene.bossStage = true;
			gameScene.spawner.setMaxSpawnCount(15);

			gameScene.questActive = true;
			gameScene.questIndex = questId;
			// For example, quest id 3 gives stage 3 + 100 + 20 = 123.
			gameScene.stage = questId + 100 + 20;
			gameScene.num.set(0);
			gameScene.chapter = questLevel;

			// The first monster follows the difficulty (difficulty 0 gives "Monster1"); the other
			// six are picked at random from 1 to 30.
			EnemyStats monster1 = gameScene.spawner.parseSpawnInfo("Monster" + (difficulty + 1));
			EnemyStats monster2 = gameScene.spawner.parseSpawnInfo("Monster"
					+ RandomUtil.randomBetween(1, 30));
			EnemyStats monster3 = gameScene.spawner.parseSpawnInfo("Monster"
					+ RandomUtil.randomBetween(1, 30));
			EnemyStats monster4 = gameScene.spawner.parseSpawnInfo("Monster"
					+ RandomUtil.randomBetween(1, 30));
			EnemyStats monster5 = gameScene.spawner.parseSpawnInfo("Monster"
					+ RandomUtil.randomBetween(1, 30));
			EnemyStats monster6 = gameScene.spawner.parseSpawnInfo("Monster"
					+ RandomUtil.randomBetween(1, 30));
			EnemyStats monster7 = gameScene.spawner.parseSpawnInfo("Monster"
					+ RandomUtil.randomBetween(1, 30));

			// Every monster is scaled to the same level; quest id 3 gives level 23.
			monster1.applyLevel(questId + 20);
			monster2.applyLevel(questId + 20);
			monster3.applyLevel(questId + 20);
			monster4.applyLevel(questId + 20);
			monster5.applyLevel(questId + 20);
			monster6.applyLevel(questId + 20);
			monster7.applyLevel(questId + 20);

			int weight = 50;
			// Stages 0 to 5 boost only the first monster's attack, defense or hp. Stages 6 and 7
			// instead raise its base weight from 50 to 100 or 70, and other stages keep 50.
			switch (stageNum) {
			case 0:
				monster1.attack *= 1.1f;
				break;
			case 1:
				monster1.attack *= 1.05f;
				break;
			case 2:
				monster1.defense *= 1.1f;
				break;
			case 3:
				monster1.defense *= 1.05f;
				break;
			case 4:
				monster1.hp *= 3f;
				break;
			case 5:
				monster1.hp *= 1.5f;
				break;
			case 6:
				weight = 100;
				break;
			case 7:
				weight = 70;
				break;
			default:
				break;
			}

			// The first monster's weight is weight + (questId - 2) * 10. Quest id 5 on stage 6
			// gives 100 + 30 = 130, and quest id 0 on stage 0 gives 50 - 20 = 30. The other six
			// always weigh 25.
			gameScene.spawnMonsters(new EngineOptions(monster1, weight + (questId + 20 - 22)
							* 10), new EngineOptions(monster2, 25),
					new EngineOptions(monster3, 25), new EngineOptions(monster4, 25),
					new EngineOptions(monster5, 25), new EngineOptions(monster6, 25),
					new EngineOptions(monster7, 25));
			
			this.questItem.owner.switchScene("GameScene");
		}
	}
}

/*
 * Holds a queue of enemy stats waiting to spawn and a list of enemies already in the scene.
 * Callers build stats with parseSpawnInfo, add them with enqueue and may scale their hp with
 * scaleSpeeds. Then spawnNext or spawnOne turns the queue head into an Enemy, attaches it to
 * unitRoot and moves it to the active list. Targeting queries read the active list, and
 * removeSprite and clearActive take enemies out of it. One instance is shared, made by the first
 * getInstance call.
 */
package unnamed;

import java.util.ArrayList;

public final class SpawnManager {
	private static SpawnManager instance = null;
	/**
	 * Cap on how many enemies a single spawnNext call creates.
	 */
	private int maxSpawnCount = 20;

	/**
	 * Queue of stats with its head at index 0. Because enqueue adds the same object several times,
	 * entries can share one stats object.
	 */
	private ArrayList pendingSpawns = new ArrayList();
	private ArrayList activeSprites = new ArrayList();
	
	private GameScene game;
	private Easing listener;

	/**
	 * Every enemy starts at x 900. Air enemies are placed so their bottom edge sits at y 150, others
	 * y 260, so taller sprites start higher.
	 */
	private Enemy spawnSprite(EnemyStats o, SelectTexture texture) {
		Enemy enemy = new Enemy(this.game, o.isShooter, o.bulletType, o.isAir, 900f, 0f, texture);

		enemy.setExp(o.exp);
		enemy.setMaxHp(o.hp);
		enemy.setAttackPower(o.attack);
		enemy.setDefense(o.defense);

		enemy.setBoss(o.isBoss);
		if (o.isAir)
			enemy.setPosition(enemy.getX(), 150 - enemy.getHeight());
		else
			enemy.setPosition(enemy.getX(), 260 - enemy.getHeight());

		enemy.onAppear();
		
		return enemy;
	}

	private SpawnManager(GameScene game) {
		this.game = game;

		listener = new SpawnListener(this);
	}

	public static SpawnManager getInstance(GameScene game) {
		if (instance == null) instance = new SpawnManager(game);

		return instance;
	}

	public static SpawnManager peekInstance() {
		return instance;
	}

	/**
	 * Returns the enemy whose x is nearest, or null when none are active. The search starts at
	 * distance 1000 with the first enemy as the default, so if all enemies are 1000 or more away
	 * the first one is returned. On a tie the earlier enemy wins.
	 */
	public final Enemy findClosest(float x) {
		if (activeSprites.size() == 0) return null;

		int i;
		float dist = 1000;
		Enemy sprite = (Enemy)activeSprites.get(0);
		for (i=0; i<activeSprites.size(); i++)
			if (Math.abs(x - (((Enemy)activeSprites.get(i)).getX()) ) < dist) {
				dist = Math.abs(x - (((Enemy)activeSprites.get(i)).getX()) );
				sprite = (Enemy)activeSprites.get(i);
			}

		return sprite;
	}

	/**
	 * Reads the stage number from the eighth character on and maps it to shooter, boss, air and
	 * bullet type, and unlisted numbers get the ground non-shooter default. A string shorter than
	 * seven characters, or a tail that is not a number, throws. For example, a tail of 12 gives a
	 * ground boss that does not shoot, with bullet type 1.
	 */
	public final EnemyStats parseSpawnInfo(String message) {
		// The stage number follows a seven-character prefix.
		String stage = (String)message.subSequence(7, message.length());
		boolean shooter, boss, air;
		int bulletType;
		
		switch (Integer.valueOf(stage)) {
			case 1:
			case 2:
			case 3:
			case 8:
			case 9:
			case 13:
			case 14:
			case 16:
			case 19:
			case 21: 
			case 23:
			case 26:
			case 28:
			case 29:
			case 32:
			case 36:
				shooter = false;
				boss = false;
				air = false;
				bulletType = 1;
				break;
				
			case 12:
				shooter = false;
				boss = true;
				air = false;
				bulletType = 1;
				break;

			case 4:
			case 7:
			case 25:
			case 31:
				shooter = true;
				boss = false;
				air = true;
				bulletType = 2;
				break;

			case 6:
				shooter = true;
				boss = true;
				air = true;
				bulletType = 2;
				break;

			case 5:
			case 20:
			case 34:
			case 35:
				shooter = true;
				boss = false;
				air = false;
				bulletType = 0;
				break;

			case 10:
			case 22:
				shooter = true;
				boss = false;
				air = true;
				bulletType = 1;
				break;

			case 11:
				shooter = true;
				boss = false;
				air = false;
				bulletType = 1;
				break;

			case 15:
			case 17:
				shooter = true;
				boss = false;
				air = true;
				bulletType = 3;
				break;

			case 18:
				shooter = true;
				boss = true;
				air = false;
				bulletType = 3;
				break;

			case 24:
				shooter = true;
				boss = true;
				air = false;
				bulletType = 1;
				break;

			case 27:
			case 33:
				shooter = true;
				boss = false;
				air = true;
				bulletType = 4;
				break;

			case 30:
				shooter = true;
				boss = true;
				air = true;
				bulletType = 4;
				break;

			case 37:
				shooter = true;
				boss = true;
				air = false;
				bulletType = 5;
				break;

			default:
				shooter = false;
				boss = false;
				air = false;
				bulletType = 1;
		}

		// The whole message becomes the stats name, which spawnNext and spawnOne use as the
		// texture key.
		return new EnemyStats(message, shooter, bulletType, boss, air, 1, 1, 1);
	}

	/**
	 * Spawns up to maxSpawnCount enemies from the head of the queue, each 40 px right of the one
	 * before: the first at x 900, the second at 940, and so on.
	 */
	public final void spawnNext() {
		int i;
		Enemy enemy;

		for (i=0; i<maxSpawnCount && pendingSpawns.size() > 0; i++) {
			enemy = spawnSprite((EnemyStats)pendingSpawns.get(0), game.getTiledTexture(((EnemyStats)pendingSpawns.get(0)).name));
			enemy.setPosition(enemy.getX() + i*40, enemy.getY());
			game.unitRoot.attachChild(enemy);
	
			pendingSpawns.remove(0);
			activeSprites.add(enemy);
		}
	}

	/**
	 * Places the queue head up to 400 px left or right of the player's x. Does nothing when
	 * the queue is empty.
	 */
	public final void spawnOne() {
		Enemy enemy;

		if (pendingSpawns.size() > 0) {
			enemy = spawnSprite((EnemyStats)pendingSpawns.get(0), game.getTiledTexture(((EnemyStats)pendingSpawns.get(0)).name));
			if (RandomUtil.randomBetween(0, 1) == 0)
				enemy.setPosition(game.player.getX() + RandomUtil.randomBetween(0, 400), enemy.getY());
			else
				enemy.setPosition(game.player.getX() - RandomUtil.randomBetween(0, 400), enemy.getY());
			// Fades the enemy in from transparent to opaque over one second.
			enemy.registerEntityModifier(new AlphaModifier(1.0f, 0.0f, 1.0f, listener));
			game.unitRoot.attachChild(enemy);
			
			pendingSpawns.remove(0);
			activeSprites.add(enemy);
		}
	}

	public final void enqueue(EnemyStats o, int count) {
		int i;

		for(i=0; i<count; i++) pendingSpawns.add(o);
	}

	/**
	 * True only for an air enemy strictly within 300 px horizontally.
	 */
	public final boolean hasAirEnemyNear(float x) {
		int i;
		boolean ret = false;
		
		for (i=0; i<activeSprites.size(); i++)
			if (Math.abs(x - ((Enemy)activeSprites.get(i)).getX()) < 300 && ((Enemy)activeSprites.get(i)).isAir() == true) {
				ret = true;
				break;
			}
		
		return ret;
	}

	public final ArrayList getActiveSprites() {
		return activeSprites;
	}

	/**
	 * Scales hp of each distinct queued stats object once by (party size + 1) / 2. For example, hp
	 * 100 becomes 150 with 2 units and 100 with 1. Calling again scales again.
	 */
	public final void scaleSpeeds() {
		boolean used;
		int i, j;
		EnemyStats temp;
		ArrayList used_speeds = new ArrayList();
		GameData data = GameData.getInstance();

		for(i=0; i<pendingSpawns.size(); i++) {
			temp = (EnemyStats)pendingSpawns.get(i);
			used = false;

			// Compared by identity, because enqueue repeats the same object. Two equal but
			// separate stats objects are each scaled.
			for (j=0; j<used_speeds.size(); j++)
				if (temp == (EnemyStats)used_speeds.get(j)) {
					used = true;
					break;
				}

			if (used == false){
				// Multiplies before dividing, so integer division truncates only once: hp 75 with
				// 2 units gives 225/2 = 112.
				temp.hp = temp.hp * (data.getPartyCount() + 1) / 2;
				used_speeds.add(temp);
			}
		}

		used_speeds.clear();
	}

	public final void clearPending() {
		pendingSpawns.clear();
	}

	/**
	 * Calls onReset on each active enemy, then empties the list and leaves the queue untouched.
	 */
	public final void clearActive() {
		int i;
		Enemy sprite;

		for (i=0; i<activeSprites.size(); i++) {
			sprite = ((Enemy)activeSprites.get(i));

			if (sprite != null)
				sprite.onReset();
		}

		activeSprites.clear();
	}

	/**
	 * Drops the given enemy from the active list by identity; it is not detached from the scene
	 * here.
	 */
	public final void removeSprite(Enemy sprite) {
		int i;

		for (i=0; i<activeSprites.size(); i++)
			if ((Enemy)activeSprites.get(i) == sprite) activeSprites.remove(i);
	}

	public final void setMaxSpawnCount(int count) {
		maxSpawnCount = count;
	}
}

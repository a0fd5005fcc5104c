package unnamed;

/**
 * One entry of a stage's spawn plan: the monster's stats and how many of it to spawn.
 */
public final class EngineOptions {
	public final Object stats;
	public final Object count;

	public EngineOptions(EnemyStats stats, int count) {
		this.stats = stats;
		this.count = Integer.valueOf(count);
	}
}

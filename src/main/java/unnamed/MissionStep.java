package unnamed;

public class MissionStep {
	final Mission mission;
	MutableInt require;
	MutableInt reward;
	
	/**
	 * Counters start at 0 and are then set. The getters read back through MutableInt rather than
	 * plain ints.
	 */
	public MissionStep(Mission mission, int require, int reward) {
		this.mission = mission;
		this.require = new MutableInt(0);
		this.reward = new MutableInt(0);
		this.require.set(require);
		this.reward.set(reward);
	}
	
	/** The kill count this step asks for. */
	public int getTarget() {
		return require.get();
	}
	
	public int getReward() {
		return reward.get();
	}
}

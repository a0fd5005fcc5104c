package unnamed;

final class RightRowButton extends TouchButton {
	private MissionScene scene;
	private final int rowIndex;
	/**
	 * Copied from rowIndex in onCreate, which the super constructor runs before rowIndex is set,
	 * so it stays 0; onClick reads rowIndex.
	 */
	private int row;

	RightRowButton(MissionScene scene, BaseScene parent, float x, float y, ButtonTexture region, int row) {
		super(parent, 580, y, region);
		this.scene = scene;
		rowIndex = row;
	}

	@Override
	public final void onClick() {
		// Claims only when getAlpha() is exactly 1; otherwise it just clicks.
		if (getAlpha() == 1f) {
			scene.playSound("SeSucc");
			int index = scene.page * 8 + rowIndex;
			Mission mission = (Mission)scene.missionStore.missions.get(index);
			
			int earnCount = scene.missionCountRecord.getInt(mission.key);
			
			scene.player.addToken(mission.getStage(earnCount).getReward());
			scene.player.save();
			scene.tokenLabel.setText(Integer.toString(scene.player.getToken()));
			
			// save
			scene.missionCountRecord.putInt(mission.key, earnCount + 1);
			scene.missionCountRecord.save();
			
			scene.showPage(scene.page);
		} else {
			scene.playSound("SeClick");
		}
	}

	@Override
	public final void onCreate() {
		row = rowIndex;
	}

}

/*
 * One mission entry in MissionScene: a figure with name, description, progress and reward labels
 * that showPage fills through setInfo.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class MissionRow extends CharacterFigure {
	private TextLabel nameLabel, rewardLabel, descLabel, progressLabel;
	private MissionScene scene;
	
	public MissionRow(MissionScene scene, float x, float y) {
		super(x, y);
		this.scene = scene;
		
		nameLabel = new TextLabel(70, 10, scene.getFont("White20"), "name", 50);
		rewardLabel = new TextLabel(70, 70, scene.getFont("White20"), "reward", 50);
		descLabel = new TextLabel(70, 35, scene.getFont("White15"), "desc", 50);
		progressLabel = new TextLabel(70, 55, scene.getFont("White15"), "cur / require", 50);
		
		nameLabel.setColor(0, 0, 0);
		descLabel.setColor(0, 0, 0);
		rewardLabel.setColor(0.2f, 0.2f, 0.8f);
		progressLabel.setColor(0, 0, 0);
		
		this.attachChild(nameLabel);
		this.attachChild(descLabel);
		this.attachChild(rewardLabel);
		this.attachChild(progressLabel);
	}
	
	public final void setInfo(String name, String desc, int reward, int progress, int require) {
		nameLabel.setText(name);
		descLabel.setText(desc);
		// Progress reads as "progress / require", so 3 and 10 give "3 / 10".
		progressLabel.setText(progress + " / " + require);
		
		// An empty name marks an unused slot and blanks both progress and reward. A reward of 0,
		// which showPage passes for fully claimed missions, blanks only the reward line.
		if (name.equals("")) {
			progressLabel.setText("");
			rewardLabel.setText("");
		} else if (reward == 0)
			rewardLabel.setText("");
		else
			rewardLabel.setText(scene.getString(R.string.textReward) + reward);
	}

}

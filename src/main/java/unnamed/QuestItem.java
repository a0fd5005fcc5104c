/*
 * One quest row on PtQuestScene, made of a title, a level line, a tilted completed stamp and a
 * start button captioned from R.string.startMission. setQuest fills the texts from a SaveRecord,
 * setVisible shows or hides every part at once, and setCompleted then chooses between the stamp
 * and the button. PtQuestScene creates eight of these rows and reuses them on every page.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class QuestItem extends CharacterFigure {
	private TouchButton button;
	private Sprite completedIcon;
	private TextLabel descLabel;
	final PtQuestScene owner;
	SaveRecord quest;
	private TextLabel nameLabel;

	public QuestItem(final PtQuestScene ownerX, final float n, final float n2) {
		super(n, n2);
		this.owner = ownerX;
		attachChild(this.nameLabel = new TextLabel(70.0f, 5.0f, ownerX.getFont("White20"), "name", 40));
		attachChild(this.descLabel = new TextLabel(70.0f, 30.0f, ownerX.getFont("White15"), "desc", 100));
		this.nameLabel.setColor(0.0f, 0.0f, 0.0f);
		this.descLabel.setColor(0.0f, 0.0f, 0.0f);
		attachChild(this.completedIcon = new Sprite(220.0f, 10.0f, ownerX.getTexture("Completed")));
		this.completedIcon.setRotation(10.0f);
		this.completedIcon.setVisible(false);
		attachChild(this.button = new StartStageButton(this, ownerX.sceneEntities, 220.0f, 40.0f, ownerX.getTexture("Button").deepCopy()));
		final LabelButton label = new LabelButton(40.0f, 8.0f, ownerX.getFont("White20"), ownerX.getString(R.string.startMission));
		label.setColor(0.9f, 0.2f, 0.2f);
		// center the caption on the button
		label.setPosition((this.button.getWidth() - label.getWidth()) / 2.0f, 5.0f);
		// The caption is attached to the button, so its position is in button coordinates; for
		// example, a 120-wide button and an 80-wide caption give x 20.
		this.button.attachChild(label);
	}

	public final void setQuest(final SaveRecord quest) {
		this.quest = quest;
		if (quest == null) {
			this.setVisible(false);
		}
		else {
			this.setVisible(true);
			String s = "";
			// The title is the stage effect text and a space, then the monster name, then the
			// field text. A stage outside 0 to 7 or a level outside 1 to 6 adds nothing for that
			// part.
			switch (quest.stage) {
			case 0: {
				s = s + this.owner.getString(R.string.atkBigUp) + " ";
				break;
			}
			case 1: {
				s = s + this.owner.getString(R.string.atkSmallUp) + " ";
				break;
			}
			case 2: {
				s = s + this.owner.getString(R.string.defBigUp) + " ";
				break;
			}
			case 3: {
				s = s + this.owner.getString(R.string.defSmallUp) + " ";
				break;
			}
			case 4: {
				s = s + this.owner.getString(R.string.hpBigUp) + " ";
				break;
			}
			case 5: {
				s = s + this.owner.getString(R.string.hpSmallUp) + " ";
				break;
			}
			case 6: {
				s = s + this.owner.getString(R.string.amountBigUp) + " ";
				break;
			}
			case 7: {
				s = s + this.owner.getString(R.string.amountSmallUp) + " ";
				break;
			}
			}
			// quest.difficulty is used directly as the MonsterRegistry index.
			s += MonsterRegistry.getInstance().getMonster(quest.difficulty).name;
			switch (quest.level) {
			case 1: {
				s += this.owner.getString(R.string.field1);
				break;
			}
			case 2: {
				s += this.owner.getString(R.string.field2);
				break;
			}
			case 3: {
				s += this.owner.getString(R.string.field3);
				break;
			}
			case 4: {
				s += this.owner.getString(R.string.field4);
				break;
			}
			case 5: {
				s += this.owner.getString(R.string.field5);
				break;
			}
			case 6: {
				s += this.owner.getString(R.string.field6);
				break;
			}
			}
			this.nameLabel.setText(s);
			// The shown level is quest.id plus 20, so quest 0 reads as level 20 and quest 7 as 27.
			this.descLabel.setText(this.owner.getString(R.string.stageLevel) + " " + (quest.id + 20));
		}
	}

	@Override
	public final void setVisible(final boolean visible) {
		this.nameLabel.setVisible(visible);
		this.descLabel.setVisible(visible);
		this.completedIcon.setVisible(visible);
		this.button.setVisible(visible);
	}

	public final void setCompleted(final boolean visible) {
		// A completed quest shows the stamp and hides the start button; otherwise the reverse.
		this.completedIcon.setVisible(visible);
		this.button.setVisible(!visible);
	}
}

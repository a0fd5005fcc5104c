/*
 * Shows a paged list of quests kept in the "pt" save file. On scene load it either rebuilds the
 * list from the saved "qt" entries or, when there is no saved "lday" or DateUtils.isExpired
 * reports it, generates questCount random quests and stores a new "lday" from
 * DateUtils.formatOffset with 30 minutes. Eight QuestItem rows show one page at a time. The page
 * buttons change page and call showPage, which reads each quest's completion flag from the save
 * file.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Calendar;

public final class PtQuestScene extends BaseScene {
	TouchButton nextButton;
	TouchButton prevButton;
	private TextLabel pageLabel;
	int page;
	/**
	 * Holds SaveRecord objects in quest id order; index 8*p+s is shown in slot s of page p.
	 */
	ArrayList quests;
	private int questCount;
	private QuestItem[] questItems;
	private DateUtils randomSource;
	SaveFile saveData;

	public PtQuestScene() {
		this.page = 0;
		// questCount comes from GameLimits.maxSpeed and sets how many quests are generated or
		// loaded.
		this.questCount = GameLimits.maxSpeed.get();
		InventoryManager.getInstance();
		this.questItems = new QuestItem[8];
		this.randomSource = DateUtils.getInstance();
		this.saveData = SaveManager.getInstance().getFile("pt");
	}

	private void generateQuests() {
		this.quests.clear();
		for (int i = 0; i < this.questCount; ++i) {
			// These are random values for each new SaveRecord, which is always created with
			// completion false.
			final int a = RandomUtil.randomBetween(0, 7);
			final int a2 = RandomUtil.randomBetween(0, 29);
			final int a3 = RandomUtil.randomBetween(1, 5);
			this.quests.add(new SaveRecord(this, i, a, a2, a3, false));
		}
		this.saveData.save();
	}

	void showPage(final int n) {
		this.pageLabel.setText(Integer.toString(n + 1));
		for (int i = 0; i < this.questItems.length; ++i) {
			this.questItems[i].setVisible(false);
		}
		for (int int1 = 0; int1 < this.questItems.length; ++int1) {
			// Slot int1 of page n shows quest n*8+int1, and only while that index is below
			// quests.size(). Example: 20 quests on page 2 gives 20-16 = 4, so slots 0 to 3 show
			// quests 16 to 19 and slots 4 to 7 stay hidden.
			final int n2 = n * 8 + int1;
			if (int1 < this.quests.size() - n * 8) {
				final SaveRecord saveRecord = (SaveRecord)this.quests.get(n2);
				if (saveRecord != null) {
					this.questItems[int1].setVisible(true);
					this.questItems[int1].setQuest(saveRecord);
					// The fourth "!"-separated field of "qt"+id is the completion flag.
					// setVisible(true) shows both the stamp and the button, so setCompleted must
					// come after it to leave only one of them visible.
					final boolean equals = Boolean.valueOf(this.saveData.getString("qt" + saveRecord.id).split("!")[3]);
					this.questItems[int1].setCompleted(equals);
				}
			}
		}
	}

	@Override
	public final boolean onKeyDown(final int n, final KeyEvent keyEvent) {
		boolean handled = false;
		// back key pressed
		if (n == 4 && keyEvent.getAction() == 0) {
			this.playSound("SeClick");
			this.switchScene("HireScene");
			handled = true;
		}
		return handled;
	}

	@Override
	public final void onLoad() {
		this.quests = new ArrayList();
	}

	@Override
	public final void onLoadScene() {
		this.loadTexturePack("ptQuestSceneTexture.xml").addRegion("PtQuestBG", 1).addRegion("Completed", 0);
		final String lastDay = this.saveData.getString("lday");
		// 0: no quests saved yet, 1: saved quests are outdated, -1: load the saved quests
		switch (!lastDay.equals("null") ? DateUtils.isExpired(lastDay) ? 1 : -1 : 0) {
		case -1: {
			this.quests.clear();
			// Each "qt"+i holds four "!"-separated fields, parsed as three ints and a boolean. Any
			// failure, such as a missing entry or a bad number, discards the partial list and
			// generates a fresh one.
			try {
				for (int i = 0; i < this.questCount; ++i) {
					final String[] split = this.saveData.getString("qt" + i).split("!");
					this.quests.add(new SaveRecord(this, i, Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]), Boolean.valueOf(split[3])));
				}
			}
			catch (Exception ex) {
				this.generateQuests();
				this.saveData.putString("lday", DateUtils.formatOffset(Calendar.MINUTE, 30));
			}
			break;
		}
		case 0:
		case 1: {
			this.generateQuests();
			this.saveData.putString("lday", DateUtils.formatOffset(Calendar.MINUTE, 30));
			break;
		}
		}
		this.sceneEntities.attachChild(new Sprite(0.0f, 0.0f, this.getTexture("PtQuestBG")));
		this.sceneEntities.attachChild(new TextLabel(420.0f, 50.0f, this.getFont("Rock"), "" + DateUtils.addToDate(Calendar.MINUTE, this.saveData.getString("lday"))));
		this.prevButton = new QuestPrevPageButton(this, this, 715.0f, 135.0f, this.getTexture("Arrow").deepCopy());
		// The previous arrow starts hidden only when page is 0.
		if (this.page == 0) {
			this.prevButton.setVisible(false);
		}
		this.sceneEntities.attachChild(this.prevButton);
		this.nextButton = new QuestNextPageButton(this, this, 715.0f, 320.0f, this.getTexture("Arrow").deepCopy());
		this.sceneEntities.attachChild(this.nextButton);
		this.nextButton.setFlippedVertical(true);
		(this.pageLabel = new TextLabel(725.0f, 260.0f, this.getFont("White30"), "1", 2)).setColor(0.0f, 0.0f, 0.0f);
		this.sceneEntities.attachChild(this.pageLabel);
		this.sceneEntities.attachChild(new QuestBackButton(this, this, 752.0f, 0.0f, this.getTexture("Back")));
		// Slots fill left then right across each row: slot 3 is at x 330, y 210, and slot 6 is at
		// x -30, y 390.
		int n = 120;
		int j = 0;
		// two columns of four quest rows
		for (int k = 0; k < 4; ++k) {
			this.questItems[j] = new QuestItem(this, -30.0f, n);
			this.sceneEntities.attachChild(this.questItems[j]);
			++j;
			this.questItems[j] = new QuestItem(this, 330.0f, n);
			this.sceneEntities.attachChild(this.questItems[j]);
			++j;
			n += 90;
		}
		this.showPage(this.page);
	}

	@Override
	public final void onUnloadScene() {
		unloadResources();
		sceneEntities.dispose();
	}
}

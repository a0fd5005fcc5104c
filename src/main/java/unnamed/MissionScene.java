/*
 * Shows the mission list eight at a time, in two columns of four rows, with a claim button per
 * row, a token count and page arrows. onLoadScene builds all the widgets, then calls updateArrows
 * and showPage to fill them for page 0. The page buttons change page and call the same two
 * methods. The claim buttons increment a mission's count in missionCountRecord and call showPage
 * again. Progress comes from the "mission" save file, and the number of claimed stages per mission
 * key comes from "missionC".
 */
package unnamed;

import android.view.KeyEvent;

import com.welmelor.bigRpg.R;

import java.util.ArrayList;

public final class MissionScene extends BaseScene {
	private TouchButton prevButton, nextButton;
	private TextLabel pageLabel;
	
	/**
	 * Row claim buttons rewrite this label with the player's token total after each claim.
	 */
	TextLabel tokenLabel;
	
	/**
	 * Refers to the same list object as missionStore.missions once onLoadScene runs. It is null
	 * before that, and both updateArrows and showPage read it.
	 */
	ArrayList missions;
	/**
	 * Zero-based page index, shown one higher in pageLabel. The page buttons change it and
	 * updateArrows clamps it.
	 */
	int page = 0;
	
	private SaveFile missionRecord;
	
	InventoryManager player = InventoryManager.getInstance();
	MissionManager missionStore = MissionManager.getInstance();
	
	// eight missions per page
	private MissionRow[] rows = new MissionRow[8];
	/**
	 * Index i in each of these arrays belongs to the same screen slot: the row, its claim button,
	 * the button's caption and the completed mark.
	 */
	private TouchButton[] rowButtons = new TouchButton[8];
	private TextLabel[] rowRewardLabels = new TextLabel[8];
	private Sprite[] rowCompletedMarks = new Sprite[8];
	
	/**
	 * Counts the claimed stages per mission key. The row buttons increment it and showPage reads
	 * it to choose the stage to show.
	 */
	SaveFile missionCountRecord;
	
	public MissionScene() {
		missionRecord = SaveManager.getInstance().getFile("mission");
		
		missionCountRecord = SaveManager.getInstance().getFile("missionC");
	}

	
	/**
	 * Empty; all setup happens in onLoadScene.
	 */
	@Override
	public final void onLoad() {
	}
	
	/**
	 * Slot i on page p shows mission index i + 8 * p. For example, page 1 slot 3 is mission 11,
	 * whose progress key is "m6".
	 */
	void showPage(int page) {
		pageLabel.setText(Integer.toString(page + 1));
		
		for (int i = 0; i < rows.length; i++) {
			int index = i + rows.length * page;
			if (index < missions.size()) {
				Mission mission = (Mission)missions.get(index);
				if (mission != null) {
					int progress = 0;
					// Each mission index has a fixed progress source. Index 0 uses the level of
					// unit 0, indexes 1 to 47 read their own key from missionRecord, and any index
					// above 47 keeps progress 0.
					switch (index) {
					case 0:
						progress = GameData.getInstance().getUnit(0).getLevel();
						break;
					case 1:
						progress = missionRecord.getInt("s1");
						break;
					case 2:
						progress = missionRecord.getInt("s2");
						break;
					case 3:
						progress = missionRecord.getInt("s3");
						break;
					case 4:
						progress = missionRecord.getInt("s4");
						break;
					case 5:
						progress = missionRecord.getInt("s5");
						break;
						
					case 6:
						progress = missionRecord.getInt("m1");
						break;
					case 7:
						progress = missionRecord.getInt("m2");
						break;
					case 8:
						progress = missionRecord.getInt("m3");
						break;
					case 9:
						progress = missionRecord.getInt("m4");
						break;
					case 10:
						progress = missionRecord.getInt("m5");
						break;
					case 11:
						progress = missionRecord.getInt("m6");
						break;
					case 12:
						progress = missionRecord.getInt("m7");
						break;
					case 13:
						progress = missionRecord.getInt("m8");
						break;
					case 14:
						progress = missionRecord.getInt("m9");
						break;
					case 15:
						progress = missionRecord.getInt("m10");
						break;
					case 16:
						progress = missionRecord.getInt("m11");
						break;
					case 17:
						progress = missionRecord.getInt("m12");
						break;
					case 18:
						progress = missionRecord.getInt("m13");
						break;
					case 19:
						progress = missionRecord.getInt("m14");
						break;
					case 20:
						progress = missionRecord.getInt("m15");
						break;
						
					case 21:
						progress = missionRecord.getInt("m16");
						break;
					case 22:
						progress = missionRecord.getInt("m17");
						break;
					case 23:
						progress = missionRecord.getInt("m18");
						break;
					case 24:
						progress = missionRecord.getInt("m19");
						break;
					case 25:
						progress = missionRecord.getInt("m20");
						break;
					case 26:
						progress = missionRecord.getInt("m21");
						break;
					case 27:
						progress = missionRecord.getInt("m22");
						break;
					case 28:
						progress = missionRecord.getInt("m23");
						break;
					case 29:
						progress = missionRecord.getInt("m24");
						break;
					case 30:
						progress = missionRecord.getInt("m25");
						break;
						
					case 31:
						progress = missionRecord.getInt("m26");
						break;
					case 32:
						progress = missionRecord.getInt("m27");
						break;
					case 33:
						progress = missionRecord.getInt("m28");
						break;
					case 34:
						progress = missionRecord.getInt("m29");
						break;
					case 35:
						progress = missionRecord.getInt("m30");
						break;
						
						
					case 36:
						progress = missionRecord.getInt("s");
						break;
					case 37:
						progress = missionRecord.getInt("f");
						break;
					case 38:
						progress = missionRecord.getInt("h");
						break;
					case 39:
						progress = missionRecord.getInt("p");
						break;
					case 40:
						progress = missionRecord.getInt("s6");
						break;
					case 41:
						progress = missionRecord.getInt("m31");
						break;
					case 42:
						progress = missionRecord.getInt("m32");
						break;
					case 43:
						progress = missionRecord.getInt("m33");
						break;
					case 44:
						progress = missionRecord.getInt("m34");
						break;
					case 45:
						progress = missionRecord.getInt("m35");
						break;
						
					case 46:
						progress = missionRecord.getInt("m36");
						break;
						
					case 47:
						progress = missionRecord.getInt("m37");
						break;
					
					}
					
					// how many times has earn rewards
					int earnCount = missionCountRecord.getInt(mission.key);
					
					// can earn more rewards
					if (earnCount < GameLimits.maxRange.get()) {
						// While claims remain, the row shows the stage numbered by earnCount with
						// its reward and target. The claim button appears only when progress
						// reaches the target: progress 10 against target 10 shows it, 9 hides it.
						rowCompletedMarks[i].setVisible(false);
						
						int target = mission.getStage(earnCount).getTarget();
						rows[i].setInfo(mission.name, mission.description, mission.getStage(earnCount).getReward(), progress, target);
						if (progress >= target)
							rowButtons[i].setVisible(true);
						else
							rowButtons[i].setVisible(false);
					} else {
						// All stages are claimed. The completed mark shows and the button hides.
						// The target of the last stage (maxRange - 1) is displayed with reward 0,
						// so the reward line is blank.
						rowCompletedMarks[i].setVisible(true);
						rowButtons[i].setVisible(false);
						
						int target = mission.getStage(GameLimits.maxRange.get() - 1).getTarget();
						rows[i].setInfo(mission.name, mission.description, 0, progress, target);
					}
				}
				
			} else {
				// An empty name makes MissionRow clear the progress and reward labels too.
				rows[i].setInfo("", "", 0, 0, 0);
				rowButtons[i].setVisible(false);
				rowCompletedMarks[i].setVisible(false);
				
			}
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key acts like MissionBackButton; other keys return false and are not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			playSound("SeClick");
			
			switchScene("TitleScene");
			return true;
		} else
			return false;
	}

	
	@Override
	public final void onLoadScene() {
		// Each load starts on the first page.
		page = 0;
		
		// Must be set before updateArrows and showPage run at the end of this method.
		missions = missionStore.missions;
		
		// texture
		TexturePackLoader2 headerAtlas = this.loadTexturePack("missionSceneTexture.xml");
		headerAtlas.addRegion("MissionBG", 1).addRegion("Completed", 0);
		
		Sprite background = new Sprite(0, 0, getTexture("MissionBG"));
		this.sceneEntities.attachChild(background);
		
		// Starts with the current token total from InventoryManager.
		tokenLabel = new TextLabel(500, 35, getFont("White30"), Integer.toString(player.getToken()), 10);
		tokenLabel.setColor(0, 0, 0);
		this.sceneEntities.attachChild(tokenLabel);
		
		prevButton = new MissionPrevPageButton(this, this, 715, 135, getTexture("Arrow").deepCopy());
		this.sceneEntities.attachChild(prevButton);
		
		nextButton = new MissionNextPageButton(this, this, 715, 320, getTexture("Arrow").deepCopy());
		this.sceneEntities.attachChild(nextButton);
		nextButton.setEnabled(true);
		
		// Page number label placed between the two arrow buttons in the right column.
		pageLabel = new TextLabel(725, 260, getFont("White30"), "1", 2);
		this.sceneEntities.attachChild(pageLabel);
		pageLabel.setColor(0, 0, 0);
		
		// back button
		MissionBackButton backButton = new MissionBackButton(this, this, 752, 0, getTexture("Back"));
		this.sceneEntities.attachChild(backButton);
		
		
		for (int i = 0, y = 100; i < 4; i++, y += 90) {
			rows[i * 2] = new MissionRow(this, -30, y);
			this.sceneEntities.attachChild(rows[i * 2]);
			// Each claim button sits 55 below the top of its row and gets its slot index, which it
			// adds to page * 8 to find the mission.
			rowButtons[i * 2] = new LeftRowButton(this, this, 220, y + 55, getTexture("Button").deepCopy(), i * 2);
			this.sceneEntities.attachChild(rowButtons[i * 2]);
			rowRewardLabels[i * 2] = new TextLabel(12, 8, getFont("White20"), getString(R.string.missionComplete));
			rowRewardLabels[i * 2].setColor(0.9f, 0.2f, 0.2f);
			rowButtons[i * 2].attachChild(rowRewardLabels[i * 2]);
			// The completed mark is a child of its row, placed at 220, 10 and tilted 10 degrees.
			rowCompletedMarks[i * 2] = new Sprite(220, 10, getTexture("Completed"));
			rowCompletedMarks[i * 2].setRotation(10);
			rows[i * 2].attachChild(rowCompletedMarks[i * 2]);

			rows[i * 2 + 1] = new MissionRow(this, 330, y);
			this.sceneEntities.attachChild(rows[i * 2 + 1]);
			rowButtons[i * 2 + 1] = new RightRowButton(this, this, 580, y + 55, getTexture("Button").deepCopy(), i * 2 + 1);
			this.sceneEntities.attachChild(rowButtons[i * 2 + 1]);
			rowRewardLabels[i * 2 + 1] = new TextLabel(12, 8, getFont("White20"), getString(R.string.missionComplete));
			rowRewardLabels[i * 2 + 1].setColor(0.9f, 0.2f, 0.2f);
			rowButtons[i * 2 + 1].attachChild(rowRewardLabels[i * 2 + 1]);
			rowCompletedMarks[i * 2 + 1] = new Sprite(220, 10, getTexture("Completed"));
			rowCompletedMarks[i * 2 + 1].setRotation(10);
			rows[i * 2 + 1].attachChild(rowCompletedMarks[i * 2 + 1]);
		}
		
		// updateArrows runs first, so the page is clamped before showPage uses it.
		updateArrows();
		showPage(page);
	}
	
	void updateArrows() {
		// Same last-page rule as MissionNextPageButton: 48 missions make page 5 the last page, 49
		// make page 6.
		int maxPage = missions.size() / 8;
		if (missions.size() % 8 == 0)
			--maxPage;
		if (page > maxPage) page = maxPage;
		if (page < 0) page = 0;
		
		// Prev hides on the first page and next hides on the last; with a single page both hide.
		if (page == 0)
			prevButton.setVisible(false);
		else
			prevButton.setVisible(true);
		
		if (page == maxPage)
			nextButton.setVisible(false);
		else
			nextButton.setVisible(true);
		
	}
	
	@Override
	public final void onUnloadScene() {
		// Disposes the scene's entities and releases its loaded resources; onLoadScene creates all
		// of them again on the next load.
		this.sceneEntities.dispose();
		this.unloadResources();
	}


}

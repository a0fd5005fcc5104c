/*
 * Stage picker that swaps between two views on one scene: six big-stage buttons, or a 2-by-5 grid
 * of small stages. StageButton shows the grid, sets currentStage and calls updateStageLocks;
 * SmallStageButton then starts GameScene with currentStage and its own number. The back key and
 * StageBackButton read smallStageButtons[0].isVisible() to tell which view is up. A stage is
 * locked while its lock sprite is visible, and that visibility follows booleans in the "map" save
 * file, keyed "m" plus a stage count.
 */
package unnamed;

import android.view.KeyEvent;

public final class StageSelectScene extends BaseScene {
	/**
	 * Indexed by big stage minus one; each button carries its lock sprite as a child.
	 */
	TouchButton[] bigStageButtons;
	Sprite[] bigStageLocks;
	/**
	 * One grid serves every big stage: only the locks and currentStage change, while the ten
	 * buttons and their number labels stay.
	 */
	TouchButton[] smallStageButtons;
	Sprite[] smallStageLocks;
	/**
	 * The big stage whose small stages are on show, from 1 to 6; it starts at 1 to match the
	 * updateStageLocks(1) call in onLoadScene.
	 */
	int currentStage;
	private SaveFile mapStorage;
	
	public StageSelectScene() {
		super();
		this.bigStageButtons = new TouchButton[6];
		this.bigStageLocks = new Sprite[6];
		this.smallStageButtons = new TouchButton[10];
		this.smallStageLocks = new Sprite[10];
		this.currentStage = 1;
		this.mapStorage = SaveManager.getInstance().getFile("map");
	}
	
	/**
	 * Sets the ten small-stage locks for big stage n. For n from 2 to 6, small stage i from 1 to 9
	 * reads key "m" + (n-1) + i, and small stage 10 reads "m" + n + "0". For n = 3, stage 4 reads
	 * m24 and stage 10 reads m30; a true value hides the lock.
	 */
	void updateStageLocks(int lastAvailableBigStage) {
		switch (lastAvailableBigStage) {
		case 1:
			for (int i = 1; i <= 10; i++) {
				String key = "m" + i;
				if (mapStorage.getBoolean(key)) {
					smallStageLocks[i-1].setVisible(false);
				} else {
					smallStageLocks[i-1].setVisible(true);
				}
				// The first small stage of big stage 1 is always unlocked, whatever key m1 holds.
				if (i == 1)
					smallStageLocks[i-1].setVisible(false);
			}
			break;
		case 2:
			for (int i = 1; i <= 10; i++) {
				// keys count stages across all big stages, so the tenth one here is m20
				String key = (i == 10) ? "m20" : "m1" + i;
				if (mapStorage.getBoolean(key)) {
					smallStageLocks[i-1].setVisible(false);
				} else {
					smallStageLocks[i-1].setVisible(true);
				}
			}
			break;
		case 3:
			for (int i = 1; i <= 10; i++) {
				String key = (i == 10) ? "m30" : "m2" + i;
				if (mapStorage.getBoolean(key)) {
					smallStageLocks[i-1].setVisible(false);
				} else {
					smallStageLocks[i-1].setVisible(true);
				}
			}
			break;
		case 4:
			for (int i = 1; i <= 10; i++) {
				String key = (i == 10) ? "m40" : "m3" + i;
				if (mapStorage.getBoolean(key)) {
					smallStageLocks[i-1].setVisible(false);
				} else {
					smallStageLocks[i-1].setVisible(true);
				}
			}
			break;
		case 5:
			for (int i = 1; i <= 10; i++) {
				String key = (i == 10) ? "m50" : "m4" + i;
				if (mapStorage.getBoolean(key)) {
					smallStageLocks[i-1].setVisible(false);
				} else {
					smallStageLocks[i-1].setVisible(true);
				}
			}
			break;
		case 6:
			for (int i = 1; i <= 10; i++) {
				String key = (i == 10) ? "m60" : "m5" + i;
				if (mapStorage.getBoolean(key)) {
					smallStageLocks[i-1].setVisible(false);
				} else {
					smallStageLocks[i-1].setVisible(true);
				}
			}
			break;
		// Any other value leaves the locks as they were.
		default:
			break;
		}
	}

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
    	boolean handled = false;
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
    		this.playSound("SeClick");
    		// Same choice as StageBackButton: in the small-stage view go back to the big stages,
    		// otherwise leave for TitleScene; the key counts as handled either way.
    		if (this.smallStageButtons[0].isVisible()) {
    			this.showBigStages();
    		} else
    			this.switchScene("TitleScene");
    		handled = true;
        }
		return handled;
    }
    
    @Override
    public final void onLoad() {

	}
    
    @Override
    public final void onLoadScene() {
    	this.loadTexturePack("stageSceneTexture.xml")
    		.addRegion("ssBG", 7)
    		.addRegion("BigStage1", 0)
    		.addRegion("BigStage2", 1)
    		.addRegion("BigStage3", 2)
    		.addRegion("BigStage4", 3)
    		.addRegion("BigStage5", 4)
    		.addRegion("BigStage6", 5)
    		.addRegion("SmallStage", 6)
    		.addRegion("StageLock", 8);
    	Sprite bg = new Sprite(0f, 0f, 800f, 480f , this.getTexture("ssBG"));
        this.sceneEntities.attachChild(bg);
        for (int i = 0; i < 6; i++) {
        	// Big buttons sit 130 pixels apart starting at x = 10, so the sixth starts at x = 660.
        	bigStageButtons[i] = new StageButton(this, this, (float)(10 + 130*i), 110f, getTexture("BigStage" + (i + 1)), i + 1);
            sceneEntities.attachChild(bigStageButtons[i]);
            bigStageLocks[i] = new Sprite(10f, 120f, getTexture("Lock"));
            bigStageButtons[i].attachChild(bigStageLocks[i]);
            // Big stage 1 is always open. Big stage n from 2 opens when key "m" + (n-1) + "1" is
            // set, which is the same key its first small stage reads in updateStageLocks.
            switch (i) {
            case 0:
                bigStageLocks[i].setVisible(false);
            	break;
            case 1:
            	if (mapStorage.getBoolean("m11"))
            		bigStageLocks[i].setVisible(false);
            	break;
            case 2:
            	if (mapStorage.getBoolean("m21"))
            		bigStageLocks[i].setVisible(false);
            	break;
            case 3:
            	if (mapStorage.getBoolean("m31"))
            		bigStageLocks[i].setVisible(false);
            	break;
            case 4:
            	if (mapStorage.getBoolean("m41"))
            		bigStageLocks[i].setVisible(false);
            	break;
            case 5:
            	if (mapStorage.getBoolean("m51"))
            		bigStageLocks[i].setVisible(false);
            	break;
            }
        }
        int stageNumber = 0;
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 5; j++) {
				stageNumber++;
				// Stage numbers run row by row: row i, column j sits at x = 65 + 145j, y = 150 +
				// 140i, so stage 8 (i = 1, j = 2) lands at 355, 290.
				smallStageButtons[stageNumber-1] = new SmallStageButton(this, this, j*145 + 65, i*140 + 150, getTexture("SmallStage"), stageNumber);
				smallStageButtons[stageNumber-1].setVisible(false);
		        sceneEntities.attachChild(smallStageButtons[stageNumber-1]);
				TextLabel level = new TextLabel(30f, 15f, this.getFont("Rock2"), Integer.toString(stageNumber));
		        smallStageButtons[stageNumber-1].attachChild(level);
		        smallStageLocks[stageNumber-1] = new Sprite(0f, 0f, getTexture("StageLock"));
		        smallStageButtons[stageNumber-1].attachChild(smallStageLocks[stageNumber-1]);
			}
		StageBackButton backButton = new StageBackButton(this, this, 730f, 10f, getTexture("Back"));
        this.sceneEntities.attachChild(backButton);
        // Primes the small locks for big stage 1, matching the starting value of currentStage.
        updateStageLocks(1);
    }
    
    /**
     * Reverses the view swap made in StageButton.onRelease; currentStage is left as it was.
     */
    void showBigStages() {
    	for (int i = 0; i < 10; i++)
    		smallStageButtons[i].setVisible(false);
    	for (int i = 0; i < 6; i++)
    		bigStageButtons[i].setVisible(true);
    }

    @Override
    public final void onUnloadScene() {
    	this.unloadResources();
    	this.sceneEntities.dispose();
    }
}

/*
 * Builds a stage-select screen with two views: five big stage buttons with lock overlays, and a
 * ten-slot grid of small stage buttons with their own locks, plus a back button. onEnterScene
 * creates every sprite once, then calls setPage(1). showBigStage and showSmallStage switch between
 * the views by toggling visibility. setPage and the big locks read the map save, so a lock is
 * hidden when its save key exists. The back key uses whichever view is showing to decide whether
 * to return to the big stages or leave for the title scene.
 */
package com.welmelor.bigRpg.scene;

import android.view.KeyEvent;

import unnamed.BackButton;
import unnamed.BaseScene;
import unnamed.BigStageButton;
import unnamed.ImageSprite;
import unnamed.PauseTextEntity;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.SmallStageButton;
import unnamed.TouchSprite;

public class StageScene extends BaseScene
{

    /**
     * Indexes 0-4 match big stages 1-5, and small slots 0-9 match stage numbers 1-10; each lock
     * sprite is a child of the button at the same index.
     */
    TouchSprite[]  mBigStageList   = new TouchSprite[5];
    public ImageSprite[] mBigLockList    = new ImageSprite[5];

    public TouchSprite[] mSmallStageList = new TouchSprite[10];
    public ImageSprite[]       mSmallLockList  = new ImageSprite[10];

    public int mBigIndex = 1;

    /**
     * Fetched when the scene object is constructed and reused for every lock check, so save
     * entries added later are seen only through this same SaveData object.
     */
    SaveData mMapSave = SaveManager.getInstance().getSaveData("map");

    @Override
    public void loadScene()
    {

    }

    @Override
    public void onEnterScene()
    {
        // The texture keys registered here are the names passed to getTexture below.
        createNewTextureCreator("stageSceneTexture.xml").addTexture("ssBG", 6).addTexture("BigStage1", 0).addTexture("BigStage2", 1).addTexture("BigStage3", 2).addTexture("BigStage4", 3).addTexture("BigStage5", 4).addTexture("SmallStage", 5).addTexture("StageLock", 7);

        ImageSprite bg = new ImageSprite(0, 0, 800, 480, getTexture("ssBG"));
        mScene.attachChild(bg);

        for (int i = 0; i < 5; i++) {
            // Buttons are spaced 150 pixels apart, so x runs 40, 190, 340, 490, 640.
            mBigStageList[i] = new BigStageButton(this, this, 40 + 150 * i, 110, getTexture("BigStage" + (i + 1)), i + 1);
            mScene.attachChild(mBigStageList[i]);

            mBigLockList[i] = new ImageSprite(10, 120, getTexture("Lock"));
            mBigStageList[i].attachChild(mBigLockList[i]);

            // Big stage 1 is always open; big stage n+1 opens once key "m" + n + "1" exists, e.g.
            // big stage 3 (i = 2) needs "m21".
            switch (i)
            {
                case 0:
                    mBigLockList[i].setVisible(false);
                    break;
                case 1:
                    if (mMapSave.contains("m11"))
                        mBigLockList[i].setVisible(false);
                    break;
                case 2:
                    if (mMapSave.contains("m21"))
                        mBigLockList[i].setVisible(false);
                    break;
                case 3:
                    if (mMapSave.contains("m31"))
                        mBigLockList[i].setVisible(false);
                    break;
                case 4:
                    if (mMapSave.contains("m41"))
                        mBigLockList[i].setVisible(false);
                    break;
            }
        }

        // These offsets arrange the row in an arc: y becomes 80, 128, 102, 128, 80 from the base
        // of 110.
        mBigStageList[0].setPosition(mBigStageList[0].getX(), mBigStageList[0].getY() - 30);
        mBigStageList[1].setPosition(mBigStageList[1].getX(), mBigStageList[1].getY() + 18);
        mBigStageList[2].setPosition(mBigStageList[2].getX(), mBigStageList[2].getY() - 8);
        mBigStageList[3].setPosition(mBigStageList[3].getX(), mBigStageList[3].getY() + 18);
        mBigStageList[4].setPosition(mBigStageList[4].getX(), mBigStageList[4].getY() - 30);

        // count runs 1 to 10 across two rows of five, filling index count - 1 row by row.
        int count = 0;
        for (int i = 0; i < 2; i++)
        {
            for (int j = 0; j < 5; j++)
            {
                count++;
                // The grid is 145 pixels apart horizontally and 140 vertically, e.g. count 7 (i =
                // 1, j = 1) sits at (210, 290).
                mSmallStageList[count - 1] = new SmallStageButton(this, this, 65 + 145 * j, 150 + 140 * i, getTexture("SmallStage"), count);

                // The grid starts hidden; the big-stage view is the one shown on entry.
                mSmallStageList[count - 1].setVisible(false);

                mScene.attachChild(mSmallStageList[count - 1]);

                // The number label shows the slot's position 1-10.
                PauseTextEntity text = new PauseTextEntity(30, 15, this.getFont("Rock2"), Integer.toString(count));

                mSmallStageList[count - 1].attachChild(text);

                mSmallLockList[count - 1] = new ImageSprite(0, 0, getTexture("StageLock"));
                mSmallStageList[count - 1].attachChild(mSmallLockList[count - 1]);
            }
        }

        BackButton bb = new BackButton(this, this, 730, 10, getTexture("Back"));
        mScene.attachChild(bb);

        // The first page's locks are set before anything is shown.
        setPage(1);
    }

    // Shows or hides the small stage locks of the given big stage, based on the saved map keys
    public final void setPage(int _index)
    {
        // Small slot i on page p is keyed by "m" followed by 10 * (p - 1) + i; for example, page 3
        // slot 4 reads "m24" and page 3 slot 10 reads "m30". An _index outside 1-5 leaves every
        // lock unchanged.
        switch (_index)
        {
            case 1:
                for (int i = 1; i <= 10; i++)
                {
                    String cur = "m" + i;
                    if (mMapSave.contains(cur))
                    {
                        mSmallLockList[i - 1].setVisible(false);
                    }
                    else
                    {
                        mSmallLockList[i - 1].setVisible(true);
                    }
                    // Page 1 slot 1 is forced open even with no save data; the other pages have no
                    // such override.
                    if (i == 1) mSmallLockList[i - 1].setVisible(false);
                }
                break;
            case 2:
                for (int i = 1; i <= 10; i++)
                {
                    String cur;
                    // Slot 10 needs its own branch because appending 10 to the page prefix would
                    // give a three-digit key such as "m110" instead of "m20".
                    if (i == 10)
                        cur = "m20";
                    else
                        cur = "m1" + i;

                    if (mMapSave.contains(cur))
                    {
                        mSmallLockList[i - 1].setVisible(false);
                    }
                    else
                    {
                        mSmallLockList[i - 1].setVisible(true);
                    }
                }
                break;
            case 3:
                for (int i = 1; i <= 10; i++)
                {
                    String cur;
                    if (i == 10)
                        cur = "m30";
                    else
                        cur = "m2" + i;

                    if (mMapSave.contains(cur))
                    {
                        mSmallLockList[i - 1].setVisible(false);
                    }
                    else
                    {
                        mSmallLockList[i - 1].setVisible(true);
                    }
                }
                break;
            case 4:
                for (int i = 1; i <= 10; i++)
                {
                    String cur;
                    if (i == 10)
                        cur = "m40";
                    else
                        cur = "m3" + i;

                    if (mMapSave.contains(cur))
                    {
                        mSmallLockList[i - 1].setVisible(false);
                    }
                    else
                    {
                        mSmallLockList[i - 1].setVisible(true);
                    }
                }
                break;
            case 5:
                for (int i = 1; i <= 10; i++)
                {
                    String cur;
                    if (i == 10)
                        cur = "m50";
                    else
                        cur = "m4" + i;

                    if (mMapSave.contains(cur))
                    {
                        mSmallLockList[i - 1].setVisible(false);
                    }
                    else
                    {
                        mSmallLockList[i - 1].setVisible(true);
                    }
                }
                break;
        }
    }

    /**
     * The small buttons carry their locks and labels as children, so hiding a button hides them
     * too.
     */
    public final void showBigStage()
    {
        for (int i = 0; i < 10; i++)
            mSmallStageList[i].setVisible(false);

        for (int i = 0; i < 5; i++)
            mBigStageList[i].setVisible(true);
    }

    /**
     * _index is not read; every small slot is shown, and the locks keep whatever state the last
     * setPage call gave them.
     */
    public final void showSmallStage(int _index)
    {
        for (int i = 0; i < 5; i++)
            mBigStageList[i].setVisible(false);

        for (int i = 0; i < 10; i++)
            mSmallStageList[i].setVisible(true);
    }

    @Override
    public void onExitScene()
    {
        // The pack is unloaded before cleanScene runs; the sprites built in onEnterScene are
        // created again on the next entry.
        unloadTexturePack("stageSceneTexture.xml");
        cleanScene();
    }

    @Override
    public boolean onKeyDown(int _keyCode, KeyEvent _event)
    {
        // Returning true marks the key as handled; any other key or action returns false.
        boolean ret = true;

        if ((_keyCode == KeyEvent.KEYCODE_BACK) && (_event.getAction() == KeyEvent.ACTION_DOWN))
        {
            playSound("SeClick");
            // The first small button's visibility tells which view is active, since the two show
            // and hide methods always toggle all ten small buttons together.
            if (mSmallStageList[0].isVisible())
            {
                showBigStage();
            }
            else
            {
                toScene("TitleScene");
            }
        }
        else
        {
            ret = false;
        }

        return ret;
    }
}

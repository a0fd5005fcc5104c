/*
 * Runs the mission list screen, which shows eight missions per page in a two-column, four-row
 * grid. Each slot has a description, a claim button and a "completed" stamp. onEnterScene builds
 * all widgets and fetches the list from MissionInfoManager, then clamps the page with
 * _setArrowVisible and fills the slots with _showItem. A mission's progress level comes from hero
 * 0's level or from a counter in the "mission" save. Its current step is stored under its ID in
 * the "missionC" save. checkReward pays the current step's token reward, advances the step, saves
 * both stores and redraws the page.
 */
package com.welmelor.bigRpg.scene;

import android.view.KeyEvent;

import com.welmelor.bigRpg.Bag;
import com.welmelor.bigRpg.HeroManager;
import com.welmelor.bigRpg.MissionInfo;
import com.welmelor.bigRpg.MissionInfoManager;
import com.welmelor.bigRpg.R;
import com.welmelor.bigRpg.Values;

import java.util.ArrayList;

import unnamed.BaseScene;
import unnamed.ButtonSprite;
import unnamed.EditableText;
import unnamed.MissionBackButton;
import unnamed.MissionDownArrow;
import unnamed.MissionItemDesc;
import unnamed.MissionLeftButton;
import unnamed.MissionRightButton;
import unnamed.MissionUpArrow;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.Sprite;

public class MissionScene extends BaseScene {

  /**
   * Zero-based page index; checkReward combines it with a slot number as page * 8 + slot to find
   * the mission.
   */
  public int               mCurrentPage     = 0;
  /**
   * Raw list whose elements _showItem casts to MissionInfo; it is refreshed from the manager on
   * every scene entry.
   */
  public ArrayList         mMissionInfoList;
  Bag                      mBag             = Bag.getInstance();
  EditableText             mTokenText, mPage;
  ButtonSprite             mUpArrow, mDownArrow;
  MissionInfoManager       mMissionInfoMgr  = MissionInfoManager.getInstance();
  /**
   * These four arrays run in parallel by slot 0..7; slot i on page p shows list entry p * 8 + i,
   * with even slots in the left column and odd slots in the right.
   */
  MissionItemDesc[]        mItemDescs       = new MissionItemDesc[8];
  ButtonSprite[]           mButtons         = new ButtonSprite[8];
  EditableText[]           mButtonTexts     = new EditableText[8];
  Sprite[]                 mCompletes       = new Sprite[8];
  /**
   * Holds the progress counters that _showItem reads by mission position.
   */
  SaveData                 mMissionSave     = SaveManager.getInstance().getSaveData("mission");
  /**
   * Maps each mission ID to the step the player has reached; checkReward increments it.
   */
  SaveData                 mMissionCompleteSave = SaveManager.getInstance().getSaveData("missionC");

  /* function: _setArrowVisible
   * desc: control arrows' visibility based on current page # and the size of the list
   */   
  public final void _setArrowVisible() {
    // hhh becomes the last page index: 17 missions give 17 / 8 = 2 with remainder 1, so pages
    // 0..2; 16 missions give 2, reduced to 1 because the last page is exactly full.
    int hhh = mMissionInfoList.size() / 8;
    if (mMissionInfoList.size() % 8 == 0) {
      hhh--;
    }

    // The upper clamp runs before the lower one, so an empty list (hhh = -1) still leaves the page
    // at 0.
    if (mCurrentPage > hhh) {
      mCurrentPage = hhh;
    }

    if (mCurrentPage < 0) {
      mCurrentPage = 0;
    }

    if (mCurrentPage == 0) {
      mUpArrow.setVisible(false);
    } else {
      mUpArrow.setVisible(true);
    }

    if (mCurrentPage == hhh) {
      mDownArrow.setVisible(false);
    } else {
      mDownArrow.setVisible(true);
    }
  }
  
  /* function: _showItem
   * desc: display 8 mission items described by 8 MissionItemDesc objects
   */ 
  public final void _showItem(int page) {
    // The page label is one-based, while the page argument is zero-based.
    mPage.setText(Integer.toString(page +1));
    for (int i=0 ; i<mItemDescs.length ; i++) {
      // Example: page 1, slot 3 gives list index 11.
      int index = i + mItemDescs.length * page;
      if (index < mMissionInfoList.size()) {
        MissionInfo info = (MissionInfo)mMissionInfoList.get(index);
        // A null entry is skipped without touching that slot's widgets.
        if (info == null) {
          continue;
        }

        // Position 0 uses hero 0's level, positions 1..35 read the counters s1..s5 and m1..m30,
        // and 36..39 read s, f, h and p; any later position keeps level 0.
        int level = 0;
        switch(index) {
          case 0:
            level = HeroManager.getInstance().getHero(0).getLevel();
            break;
          case 1:
            level = mMissionSave.getInt("s1");
            break;
          case 2:
            level = mMissionSave.getInt("s2");
            break;
          case 3:
            level = mMissionSave.getInt("s3");
            break;
          case 4:
            level = mMissionSave.getInt("s4");
            break;
          case 5:
            level = mMissionSave.getInt("s5");
            break;
          case 6:
            level = mMissionSave.getInt("m1");
            break;
          case 7:
            level = mMissionSave.getInt("m2");
            break;
          case 8:
            level = mMissionSave.getInt("m3");
            break;
          case 9:
            level = mMissionSave.getInt("m4");
            break;
          case 10:
            level = mMissionSave.getInt("m5");
            break;
          case 11:
            level = mMissionSave.getInt("m6");
            break;
          case 12:
            level = mMissionSave.getInt("m7");
            break;
          case 13:
            level = mMissionSave.getInt("m8");
            break;
          case 14:
            level = mMissionSave.getInt("m9");
            break;
          case 15:
            level = mMissionSave.getInt("m10");
            break;
          case 16:
            level = mMissionSave.getInt("m11");
            break;
          case 17:
            level = mMissionSave.getInt("m12");
            break;
          case 18:
            level = mMissionSave.getInt("m13");
            break;
          case 19:
            level = mMissionSave.getInt("m14");
            break;
          case 20:
            level = mMissionSave.getInt("m15");
            break;
          case 21:
            level = mMissionSave.getInt("m16");
            break;
          case 22:
            level = mMissionSave.getInt("m17");
            break;
          case 23:
            level = mMissionSave.getInt("m18");
            break;
          case 24:
            level = mMissionSave.getInt("m19");
            break;
          case 25:
            level = mMissionSave.getInt("m20");
            break;
          case 26:
            level = mMissionSave.getInt("m21");
            break;
          case 27:
            level = mMissionSave.getInt("m22");
            break;
          case 28:
            level = mMissionSave.getInt("m23");
            break;
          case 29:
            level = mMissionSave.getInt("m24");
            break;
          case 30:
            level = mMissionSave.getInt("m25");
            break;
          case 31:
            level = mMissionSave.getInt("m26");
            break;
          case 32:
            level = mMissionSave.getInt("m27");
            break;
          case 33:
            level = mMissionSave.getInt("m28");
            break;
          case 34:
            level = mMissionSave.getInt("m29");
            break;
          case 35:
            level = mMissionSave.getInt("m30");
            break;
          case 36:
            level = mMissionSave.getInt("s");
            break;
          case 37:
            level = mMissionSave.getInt("f");
            break;
          case 38:
            level = mMissionSave.getInt("h");
            break;
          case 39:
            level = mMissionSave.getInt("p");
            break;
        }
        int step = mMissionCompleteSave.getInt(info.getID());
        // A finished mission shows its stamp and hides the button. It displays reward 0 and the
        // requirement of the last step (MAX_MISSION - 1), because step itself points past the last
        // step.
        if (step >= Values.MAX_MISSION.getValue()) {
          mCompletes[i].setVisible(true);
          mButtons[i].setVisible(false);
          int req = info.getStep(Values.MAX_MISSION.getValue() -1).getRequire();
          mItemDescs[i].setInfo(info.getName(), info.getDesc(), 0, level, req);
          continue;
        } else {
          mCompletes[i].setVisible(false);
        }

        // An unfinished mission shows the reward and requirement of its current step.
        int req = info.getStep(step).getRequire();
        mItemDescs[i].setInfo(info.getName(), info.getDesc(), info.getStep(step).getReward(), level, req);

        // The claim button appears only once progress meets the requirement: level 12 against a
        // requirement of 10 shows it, and level 9 hides it.
        if (level >= req) {
          mButtons[i].setVisible(true);
        } else {
          mButtons[i].setVisible(false);
        }
      } else {
        // Slots past the end of the list are blanked, and both the button and the stamp are
        // hidden.
        mItemDescs[i].setInfo("", "", 0, 0, 0);
        mButtons[i].setVisible(false);
        mCompletes[i].setVisible(false);
      }
    }
  }

  public void loadScene() { }

  public void onEnterScene() {
    // Each entry starts again from page 0 with a freshly fetched list.
    mCurrentPage = 0;
    mMissionInfoList = mMissionInfoMgr.getMissionInfoList();

    // The pack is marked so that onExitScene's unloadMarkedTexturePacks releases it.
    createNewTextureCreator_markUnload("missionSceneTexture.xml").addTexture("MissionBG", 1).addTexture("Completed", 0);

    Sprite bg = new Sprite(0, 0, getTexture("MissionBG"));
    mScene.attachChild(bg);

    mTokenText = new EditableText(500, 35, getFont("White30"), Integer.toString(mBag.getToken()), 10);
    mTokenText.setColor(0, 0, 0);
    mScene.attachChild(mTokenText);
    // Each arrow gets its own copy of the Arrow texture; the down arrow is then flipped
    // vertically.
    mUpArrow = new MissionUpArrow(this, this, 715, 135, getTexture("Arrow").deepCopy());
    mScene.attachChild(mUpArrow);
    mDownArrow = new MissionDownArrow(this, this, 715, 320, getTexture("Arrow").deepCopy());
    mScene.attachChild(mDownArrow);
    mDownArrow.setFlippedVertical(true);

    mPage = new EditableText(725, 260, getFont("White30"), "1", 2);
    mScene.attachChild(mPage);
    mPage.setColor(0, 0, 0);

    MissionBackButton back = new MissionBackButton(this, this, 752, 0, getTexture("Back"));
    mScene.attachChild(back);

    // Each of the four rows builds a left slot (x -30, MissionLeftButton) and a right slot (x 330,
    // MissionRightButton), 90 px apart from y 100. Each button is given its slot index, and the
    // rotated stamp is attached to its description so it moves with it.
    int itemposy = 100;
    int index = 0;
    for (int i=0 ; i<4 ; i++) {
      mItemDescs[index] = new MissionItemDesc(this, -30, itemposy);
      mScene.attachChild(mItemDescs[index]);
      mButtons[index] = new MissionLeftButton(this, this, 220, itemposy + 55, getTexture("Button").deepCopy(), index);
      mScene.attachChild(mButtons[index]);
      mButtonTexts[index] = new EditableText(12,  8, getFont("White20"), getRString(R.string.receive));
      mButtonTexts[index].setColor(0.9f, 0.2f, 0.2f);
      mButtons[index].attachChild(mButtonTexts[index]);
      mCompletes[index] = new Sprite(220, 10, getTexture("Completed"));
      mCompletes[index].setRotation(10);
      mItemDescs[index].attachChild(mCompletes[index]);
      index++;

      mItemDescs[index] = new MissionItemDesc(this,  330, itemposy);
      mScene.attachChild(mItemDescs[index]);
      mButtons[index] = new MissionRightButton(this, this, 580, itemposy + 55, getTexture("Button").deepCopy(), index);
      mScene.attachChild(mButtons[index]);
      mButtonTexts[index] = new EditableText(12,  8, getFont("White20"), getRString(R.string.receive));
      mButtonTexts[index].setColor(0.9f, 0.2f, 0.2f);
      mButtons[index].attachChild(mButtonTexts[index]);
      mCompletes[index] = new Sprite(220, 10, getTexture("Completed"));
      mCompletes[index].setRotation(10);
      mItemDescs[index].attachChild(mCompletes[index]);
      index++;

      itemposy += 90;
    }

    // This needs the widgets and mMissionInfoList in place, which is why it runs last;
    // _showItem(0) matches the page reset above.
    _setArrowVisible();
    _showItem(0);
  }

  public void onExitScene() {
    // Every widget is dropped here, and onEnterScene rebuilds them all on the next visit.
    unloadMarkedTexturePacks();
    cleanScene();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean ret = false;    
    // Only a back-key press is consumed, and it returns to TitleScene; every other key reports
    // false.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      playSound("SeClick");
      toScene("TitleScene");
      ret = true;
    }
    return ret;
  }

  /**
   * When itemCompleted is false the method only plays a click. Otherwise index is a slot 0..7 and
   * is converted to a list position: page 1, slot 2 gives mission 10.
   */
  public final void checkReward(boolean itemCompleted, int index) {
     if (!itemCompleted) {
      playSound("SeClick");
      return;
    }

    playSound("SeSucc");
    int real_index = mCurrentPage * 8 + index;
    MissionInfo i = mMissionInfoMgr.getMissionInfo(real_index);
    int step = mMissionCompleteSave.getInt(i.getID());
    // The reward for the stored step is added to the bag's tokens, the bag is saved and the token
    // label is refreshed.
    mBag.modifyToken(i.getStep(step).getReward());
    mBag.save();
    mTokenText.setText(Integer.toString(mBag.getToken()));
    // Advancing the step moves the mission on to its next requirement; once the step reaches
    // MAX_MISSION, _showItem shows the mission as completed.
    mMissionCompleteSave.putInt(i.getID(), step+1);
    mMissionCompleteSave.save();
    // Redrawing updates the description, button and stamp of the claimed slot to its new step.
    _showItem(mCurrentPage);
  }
}

/*
 * Runs the part-time quest board, which holds Values.MAX_PT quests in the "pt" save. When the
 * stored deadline "lday" is missing or has passed, or when the stored quests fail to parse, a new
 * random list is made and a new deadline is stored. Otherwise each quest is rebuilt from its
 * "qt<i>" string. The screen shows up to two pages of eight quests with their completion flags and
 * the time left before the deadline; arrows page through the list.
 */
package com.welmelor.bigRpg.scene;

import android.view.KeyEvent;

import com.welmelor.bigRpg.Bag;
import com.welmelor.bigRpg.MissionInfoManager;
import com.welmelor.bigRpg.Values;

import java.util.ArrayList;

import unnamed.BaseScene;
import unnamed.ButtonSprite;
import unnamed.EditableText;
import unnamed.PtQuestBackButton;
import unnamed.PtQuestDownArrow;
import unnamed.PtQuestInfo;
import unnamed.PtQuestItemDesc;
import unnamed.PtQuestUpArrow;
import unnamed.QuestCalendar;
import unnamed.RandomUtil;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.Sprite;

public class PtQuestScene extends BaseScene {

  public int               mCurrentPage   = 0;
  public ArrayList         mMissionInfoList;
  /**
   * The number of quests generated or loaded.
   */
  int                      mMissionCount  = Values.MAX_PT.getValue();
  Bag                      mBag           = Bag.getInstance();
  EditableText             mPage;
  ButtonSprite             mUpArrow, mDownArrow;
  MissionInfoManager       mMissionInfoMgr= MissionInfoManager.getInstance();
  PtQuestItemDesc[]        mItemDescs     = new PtQuestItemDesc[8];

  QuestCalendar            mCalendar      = QuestCalendar.getInstance();
  /**
   * Besides "lday", this save is read as holding, for each quest i, a string "qt" + i of four
   * '!'-separated fields: three integers and then a completed flag.
   */
  public SaveData          mMissionSave   = SaveManager.getInstance().getSaveData("pt");

  /* function: _setArrowVisible
   * desc: control arrows' visibility based on current page # and the size of the list
   */   
  public final void _setArrowVisible() {
    // Example: 12 quests give 12 / 8 = 1 with remainder 4, so pages 0 and 1; 8 quests give last
    // page 0.
    int hhh = mMissionInfoList.size() / 8;
    if (mMissionInfoList.size() % 8 == 0) {
      hhh--;
    }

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
   * desc: display 8 quest items described by 8 PtQuestItemDesc objects
   */ 
  public final void _showItem(int page_no) {
    mPage.setText(Integer.toString(page_no+1));
    for (int i=0 ; i<mItemDescs.length ; i++) {
      // Every slot is hidden first, so slots without a quest stay hidden.
      mItemDescs[i].setVisible(false);
    }

    // Only pages 0 and 1 are filled; any other page number leaves all slots hidden.
    switch(page_no) {
      case 0:
        for (int i=0 ; i<mItemDescs.length ; i++) {
          if (i < mMissionInfoList.size()) {
            PtQuestInfo info = (PtQuestInfo)mMissionInfoList.get(i);
            if (info == null) {
              continue;
            } else {
              mItemDescs[i].setVisible(true);
              mItemDescs[i].setQuestInfo(info);
              // The completed flag is the fourth field; Boolean.valueOf yields true only for
              // "true", ignoring case.
              boolean xp = Boolean.valueOf(mMissionSave.getString("qt" +info.index).split("!")[3]);
              mItemDescs[i].setCompleted(xp);
            }
          }
        }
        break;
      case 1:
        for (int i=0 ; i<mItemDescs.length ; i++) {
          // Page 1 shows list entries 8..15 in slots 0..7, bounded by the number of entries beyond
          // the first eight.
          int index = i + 8;
          if (i < mMissionInfoList.size() - 8) {
            PtQuestInfo info = (PtQuestInfo)mMissionInfoList.get(index);
            if (info == null) {
              continue;
            } else {
              mItemDescs[i].setVisible(true);
              mItemDescs[i].setQuestInfo(info);
              boolean xp = Boolean.valueOf(mMissionSave.getString("qt" +info.index).split("!")[3]);
              mItemDescs[i].setCompleted(xp);
            }
          }
        }
        break;
    }
  }

  public void loadScene() { 
    // The list object is created once; _createQuestList and _loadQuestList clear it and refill it
    // on each entry.
    mMissionInfoList = new ArrayList();
  }

  public void onEnterScene() {
    createNewTextureCreator_markUnload("ptQuestSceneTexture.xml").addTexture("PtQuestBG", 1).addTexture("Completed", 0);

    long l = 0;
    int  mstate = 0;
    // mstate stays 0 when "lday" is the literal "null", becomes 1 once the deadline has passed,
    // and becomes -1 while it is still ahead.
    String missionString = mMissionSave.getString("lday");
    if (!missionString.equals("null")) {
      if (QuestCalendar.isPassed(missionString)) {
        mstate = 1;
      } else {
        mstate = -1;
      }
    }

    switch (mstate) {
      case -1:
        _loadQuestList();
        break;
      case 0:
      // No deadline and a passed deadline both regenerate the list and store a new deadline from
      // getTimeAfter(12, 30).
      case 1:
        _createQuestList();
        mMissionSave.putString("lday", mCalendar.getTimeAfter(12, 30));
        break;
    }

    Sprite bg = new Sprite(0, 0, getTexture("PtQuestBG"));
    mScene.attachChild(bg);

    // The time left is computed from the stored deadline and shown as a plain number.
    l = mCalendar.getTimeLeft(12, mMissionSave.getString("lday"));
    EditableText dayText = new EditableText(420, 50, getFont("Rock"), (l+""));
    mScene.attachChild(dayText);

    mUpArrow = new PtQuestUpArrow(this, this, 715, 135, getTexture("Arrow").deepCopy());
    mScene.attachChild(mUpArrow);
    mDownArrow = new PtQuestDownArrow(this, this, 715, 320, getTexture("Arrow").deepCopy());
    mScene.attachChild(mDownArrow);
    mDownArrow.setFlippedVertical(true);

    mPage = new EditableText(725, 260, getFont("White30"), "1", 2);
    mScene.attachChild(mPage);
    mPage.setColor(0, 0, 0);

    PtQuestBackButton back = new PtQuestBackButton(this, this, 752, 0, getTexture("Back"));
    mScene.attachChild(back);

    int itemposy = 120;
    // j advances twice per row, so the left column holds slots 0, 2, 4, 6 and the right column
    // holds 1, 3, 5, 7.
    for (int i=0, j=0 ; i<4 ; i++) {
      mItemDescs[j] = new PtQuestItemDesc(this, -30, itemposy);
      mScene.attachChild(mItemDescs[j++]);
      mItemDescs[j] = new PtQuestItemDesc(this, 330, itemposy);
      mScene.attachChild(mItemDescs[j++]);
      itemposy += 90;
    }

    // The page is reset before clamping, so every entry opens on page 0.
    mCurrentPage = 0;
    _setArrowVisible();
    _showItem(0);
  }

  public void onExitScene() {
    unloadMarkedTexturePacks();
    cleanScene();
  }

  /**
   * Only a back-key press is consumed, and it returns to HireScene.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean ret = false;    
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      playSound("SeClick");
      toScene("HireScene");
      ret = true;
    }
    return ret;
  }
  
  private void _createQuestList() {
    mMissionInfoList.clear();
    PtQuestInfo q;
    int w = 0, x = 0, y = 0;
    for (int i=0 ; i<mMissionCount ; i++) {
      // Each quest gets its position i, three values from RandomUtil over the given bounds, and a
      // not-completed flag.
      w = RandomUtil.randomInt(0, 7);
      x = RandomUtil.randomInt(0, 29);
      y = RandomUtil.randomInt(1, 5);
      q = new PtQuestInfo(this, i, w, x, y, false);
      mMissionInfoList.add(q);
    }
    // The save is stored straight after the list is rebuilt; onEnterScene then writes the new
    // "lday".
    mMissionSave.save();
  }

  private void _loadQuestList() {
    mMissionInfoList.clear();
    PtQuestInfo q;
    try {
      for (int i=0 ; i<mMissionCount ; i++) {
        // An entry that is missing, has fewer than four fields or has a non-numeric field throws,
        // and the catch below takes over.
        String[] xxx = mMissionSave.getString("qt" +i).split("!");
        q = new PtQuestInfo(this, i, Integer.valueOf(xxx[0]), 
                                     Integer.valueOf(xxx[1]), 
                                     Integer.valueOf(xxx[2]), 
                                     Boolean.valueOf(xxx[3]));
        mMissionInfoList.add(q);
      }
    } catch(Exception ex) {
      // On any failure the quests loaded so far are cleared by _createQuestList, and a new list
      // and deadline replace them.
      _createQuestList();
      mMissionSave.putString("lday", mCalendar.getTimeAfter(12, 30));
    }
  }
}

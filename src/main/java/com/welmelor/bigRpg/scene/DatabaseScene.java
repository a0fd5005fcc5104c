/*
 * Item and monster database browser. loadScene takes the monster info list and the weapon, armor
 * and accessory lists from the managers, and merges potions, enhance items and junk into
 * mItemList. onEnterScene builds the arrows, page number, five tag buttons, a back button and
 * eight description slots. It then calls _setArrowVisible and _showItem(0). _setArrowVisible works
 * out the last page of the list for mCurrentTag at 8 entries a page, clamps mCurrentPage and
 * toggles the arrows. _showItem shows the page number and queues a ShowItemTask on the update
 * thread.
 */
package com.welmelor.bigRpg.scene;

import android.view.KeyEvent;

import com.welmelor.bigRpg.ItemManager;
import com.welmelor.bigRpg.MonsterInfoManager;

import java.util.ArrayList;

import unnamed.ArmorTagButton;
import unnamed.AccTagButton;
import unnamed.BaseScene;
import unnamed.ButtonSprite;
import unnamed.DatabaseBackButton;
import unnamed.DownPageButton;
import unnamed.EditableText;
import unnamed.ItemDescSprite;
import unnamed.ItemTagButton;
import unnamed.ItemTagSprite;
import unnamed.MonsterTagButton;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.ShowItemTask;
import unnamed.Sprite;
import unnamed.UpPageButton;
import unnamed.WeaponTagButton;

public class DatabaseScene extends BaseScene {

	/**
	 * _setArrowVisible reads these sizes, so loadScene must fill the lists first.
	 */
	public ArrayList mMonsterInfoList;
	public ArrayList mWeaponList;
	public ArrayList mArmorList;
	public ArrayList mAccList;
	// 1-potion, 2-enhance, 3-junk
	public ArrayList mItemList = new ArrayList();

	ButtonSprite mUpArrow;
	ButtonSprite mDownArrow;

	EditableText mPage;
	public int mCurrentPage;
	// 0-weapon, 1-armor, 2-acc, 3-item, 4-info
	public int mCurrentTag;

	/**
	 * Indexed by mCurrentTag's values, so mItemTag[4] is the monster tag.
	 */
	public ItemTagSprite[] mItemTag = new ItemTagSprite[5];

	public boolean mIsShowItem = false;
	public Sprite[] mItems = new Sprite[8];

	/**
	 * Eight slots, matching the 8 entries per page used in _setArrowVisible.
	 */
	public ItemDescSprite[] mItemDescs = new ItemDescSprite[8];

	public SaveData mSave = SaveManager.getInstance().get("db");

	@Override
	public void loadScene() {

		ItemManager imgr = ItemManager.getInstance();
		mMonsterInfoList = MonsterInfoManager.getInstance()
				.getMonsterInfoList();
		
		mWeaponList = imgr.getWeaponDataList();
		mArmorList = imgr.getArmorDataList();
		mAccList = imgr.getAccDataList();
		
		for(Object potion : imgr.getPotionDataList()) {
			mItemList.add(potion);
		}
		for(Object enhance : imgr.getEnhanceDataList()) {
			mItemList.add(enhance);
		}
		for(Object junk : imgr.getJunkDataList()) {
			mItemList.add(junk);
		}
	}

	@Override
	public void onEnterScene() {

		mCurrentPage = 0;
		// Each entry starts on tag 4 (info) at page 0.
		mCurrentTag = 4;
		mIsShowItem = false;

		createNewTextureCreator_markUnload("databaseSceneTexture.xml").add(
				"BG", 0);

		Sprite bg = new Sprite(0, 0, getTexture("BG"));
		mScene.attachChild(bg);

		// up arrow
		mUpArrow = new UpPageButton(this, this, 715, 135, getTexture("Arrow").deepCopy());
		mScene.attachChild(mUpArrow);

		// down arrow
		mDownArrow = new DownPageButton(this, this, 715, 320, getTexture("Arrow").deepCopy());
		mScene.attachChild(mDownArrow);
		// The same arrow texture, flipped for the down button.
		mDownArrow.setFlippedVertical(true);
		
		// page number
		mPage = new EditableText(725, 260, getFont("White30"), "1", 2);
		mScene.attachChild(mPage);
		mPage.setColor(0f, 0f, 0f);

		// tags
		mItemTag[4] = new MonsterTagButton(this, this, 358, 43,
				getTiledTexture("MonsterTag"));
		mScene.attachChild(mItemTag[4]);

		mItemTag[0] = new WeaponTagButton(this, this, 440, 43,
				getTiledTexture("WeaponTag"));
		mScene.attachChild(mItemTag[0]);

		mItemTag[1] = new ArmorTagButton(this, this, 523, 43,
				getTiledTexture("ArmorTag"));
		mScene.attachChild(mItemTag[1]);

		mItemTag[2] = new AccTagButton(this, this, 604, 43,
				getTiledTexture("AccTag"));
		mScene.attachChild(mItemTag[2]);

		mItemTag[3] = new ItemTagButton(this, this, 686, 43,
				getTiledTexture("ItemTag"));
		mScene.attachChild(mItemTag[3]);

		// back button
		ButtonSprite backBtn = new DatabaseBackButton(this, this, 752, 0, getTexture("Back"));
		mScene.attachChild(backBtn);

		// The slots form two columns at x 25 and 385 and four rows from y 105 in steps of 95.
		mItemDescs[0] = new ItemDescSprite(this, 25, 105);
		mScene.attachChild(mItemDescs[0]);

		mItemDescs[1] = new ItemDescSprite(this, 385, 105);
		mScene.attachChild(mItemDescs[1]);

		mItemDescs[2] = new ItemDescSprite(this, 25, 200);
		mScene.attachChild(mItemDescs[2]);

		mItemDescs[3] = new ItemDescSprite(this, 385, 200);
		mScene.attachChild(mItemDescs[3]);

		mItemDescs[4] = new ItemDescSprite(this, 25, 295);
		mScene.attachChild(mItemDescs[4]);

		mItemDescs[5] = new ItemDescSprite(this, 385, 295);
		mScene.attachChild(mItemDescs[5]);

		mItemDescs[6] = new ItemDescSprite(this, 25, 390);
		mScene.attachChild(mItemDescs[6]);

		mItemDescs[7] = new ItemDescSprite(this, 385, 390);
		mScene.attachChild(mItemDescs[7]);

		_setArrowVisible();
		_showItem(0);
	}

	@Override
	public void onExitScene() {
		unloadMarkedTexturePacks();

		// Tag references are dropped before cleanScene empties the scene.
		for (int i = 0; i < mItemTag.length; i++) {
			mItemTag[i] = null;
		}

		cleanScene();
	}

	public final void _setArrowVisible() {
		int maxPage = 0;

		switch (mCurrentTag) {
		case 0:
			// maxPage is the last 0-based page: size/8, minus one for an exact multiple of 8. So
			// 20 entries give 2 (pages 0 to 2) and 16 give 1.
			maxPage = mWeaponList.size() / 8;
			if (mWeaponList.size() % 8 == 0) {
				maxPage--;
			}
			break;
		case 1:

			maxPage = mArmorList.size() / 8;
			if (mArmorList.size() % 8 == 0) {
				maxPage--;
			}
			break;
		case 2:
			maxPage = mAccList.size() / 8;
			if (mAccList.size() % 8 == 0) {
				maxPage--;
			}
			break;
		case 3:
			maxPage = mItemList.size() / 8;
			if (mItemList.size() % 8 == 0) {
				maxPage--;
			}
			break;
		case 4:
			maxPage = mMonsterInfoList.size() / 8;
			if (mMonsterInfoList.size() % 8 == 0) {
				maxPage--;
			}
			break;

		// An unknown tag leaves maxPage at 0, a single page.
		default:
			break;
		}

		// The upper clamp runs first and the lower one second, so the page never ends below 0,
		// even if maxPage is negative; page 5 with 16 entries becomes 1.
		if (mCurrentPage > maxPage) {
			mCurrentPage = maxPage;
		}
		if (mCurrentPage < 0) {
			mCurrentPage = 0;
		}

		if (mCurrentPage == 0) {
			mUpArrow.setVisible(false);
		} else {
			mUpArrow.setVisible(true);
		}

		if (mCurrentPage == maxPage) {
			mDownArrow.setVisible(false);
		} else {
			mDownArrow.setVisible(true);
		}
	}

	public final void _showItem(int pStartPos) {
		mIsShowItem = true;
		// The number shown is pStartPos plus one, so 0 shows "1".
		mPage.setText(Integer.toString(pStartPos + 1));

		// The ShowItemTask gets this scene and pStartPos and runs on the engine's update thread,
		// not the caller's.
		mBaseActivity.runOnUpdateThread(new ShowItemTask(this, pStartPos));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the down action of the back key is handled; any other key returns false and is not
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			playSound("SeClick");
			toScene("TitleScene");
			ret = true;
		}
		return ret;
	}

}

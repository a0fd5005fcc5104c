/*
 * Runs the character screen. It shows the hero's stats and equipped gear, pages through bag
 * contents four entries at a time in weapon, armor, accessory and item tabs, and drives pop-up
 * windows for item details, enhancing, repairing, job change, bag upgrade and warnings. Each
 * _create* method builds one window and registers it as a named menu, and later showMenu and
 * removeMenu calls refer to it by that name. Most actions change the hero or bag, refresh the
 * affected text fields, then rebuild the visible list with _showItem, which also saves the hero
 * and bag. Equipping, item detail, the enhance window, weapon unequip and scene entry are queued
 * on the update thread as task objects that receive this scene. mSelectedItem is set by
 * _setItemWindowDetail and is the item the enhance and repair methods act on.
 */
package com.welmelor.bigRpg.scene;

import android.view.KeyEvent;

import com.welmelor.bigRpg.Bag;
import com.welmelor.bigRpg.Hero;
import com.welmelor.bigRpg.HeroManager;
import com.welmelor.bigRpg.R;
import com.welmelor.bigRpg.Values;
import com.welmelor.bigRpg.item.Acc;
import com.welmelor.bigRpg.item.Armor;
import com.welmelor.bigRpg.item.Enhance;
import com.welmelor.bigRpg.item.Item;
import com.welmelor.bigRpg.item.Junk;
import com.welmelor.bigRpg.item.Potion;
import com.welmelor.bigRpg.item.RepairableItem;
import com.welmelor.bigRpg.item.Weapon;

import unnamed.BaseScene;
import unnamed.ButtonSprite;
import unnamed.ColorModifier;
import unnamed.ColorText;
import unnamed.EditableText;
import unnamed.EnhanceFailFadeListener;
import unnamed.EnhanceFailOkButton;
import unnamed.EnhanceLv2Button;
import unnamed.EnhanceWindowBackButton;
import unnamed.EquipAccessoryTask;
import unnamed.EquipArmorTask;
import unnamed.EquipWeaponTask;
import unnamed.ExpCounter;
import unnamed.GoldIndicatorSprite;
import unnamed.ItemDetailButton;
import unnamed.ItemTagSprite;
import unnamed.ItemWindowBackButton;
import unnamed.ItemWindowEnhanceButton;
import unnamed.ItemWindowEquipButton;
import unnamed.ItemWindowSellButton;
import unnamed.JobConfirmButton;
import unnamed.JobWindowBackButton;
import unnamed.Menu;
import unnamed.MenuCallback;
import unnamed.PauseTextEntity;
import unnamed.RandomUtil;
import unnamed.RepairGoldButton;
import unnamed.RepairTokenButton;
import unnamed.RepairWindowBackButton;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.SceneEnterTask;
import unnamed.SetItemDetailTask;
import unnamed.ShowEnhanceWindowTask;
import unnamed.Sprite;
import unnamed.UnequipWeaponTask;
import unnamed.UpgradeBagBuyButton;
import unnamed.UpgradeBagCancelButton;
import unnamed.UpgradeBagWindowBackButton;

public class CharScene extends BaseScene {

	/**
	 * mCurrentTag picks the tab that _showItem and _setArrowVisible read: 0 weapons, 1 armor, 2
	 * accessories, 3 other items. mCurrentPage is zero-based, and each page holds four entries.
	 */
	public int mCurrentTag, mCurrentPage, mCurrentSelectIndex, mCurrentSelectJob;

	/**
	 * While _showItem rebuilds the list, mIsShowItem is true. When mItemWindowIsUseEquipText is
	 * false, an enhance success or failure also refreshes the matching stat text.
	 */
	public boolean mSelectWeapon, mIsJobVisible, mIsShowItem = false, mItemWindowIsUseEquipText;

	/**
	 * These are snapshots of the bag's lists. They are re-read after any change to the bag so that
	 * paging and display stay in step with it.
	 */
	public RepairableItem[] mWeaponList, mArmorList, mAccList;

	/**
	 * This is the item the enhance, repair and fee methods work on. Each of them dereferences it,
	 * so it must be set before any of them runs.
	 */
	public RepairableItem mSelectedItem;

	public Bag mBag = Bag.getInstance();

	/**
	 * Non-equipment bag contents shown on tab 3. The list is re-read after enhancing, because a
	 * stone is used up.
	 */
	public Item[] mItemList;

	/**
	 * Icon sprites for the four visible slots. Each index matches the same index in
	 * mDetailButtons, and each icon is placed 60 pixels below the one before it.
	 */
	Sprite[] mItems = new Sprite[4];

	public Hero mHero;

	public HeroManager mHeroMgr = HeroManager.getInstance();

	/**
	 * Holds the counters "s" and "f", which count successful and failed enhance attempts.
	 */
	SaveData mMissionSave = SaveManager.getInstance().getSaveData("mission");

	/**
	 * Text rows for the four visible slots. Each row's mode marks the item as better (1), worse
	 * (-1) or equal (0) compared with what is equipped, or -2 for consumables.
	 */
	public ItemDetailButton[] mDetailButtons = new ItemDetailButton[4];

	public ItemTagSprite[] mItemTag = new ItemTagSprite[4];

	public EditableText mAtkText, mDefText, mHpText, mClassText, mGoldText,
			mExBagText;

	public EditableText mItemWindowItemName, mItemWindowWarning, mItemWindowDesc,
			mItemWindowAbility, mItemWindowDurability, mItemWindowEquipText;

	public PauseTextEntity mEWFailText;

	public EditableText mEWItemName, mEWLv, mEWSuccessRateText, mEWStoneName;

	public EditableText mEWLv2AmountText;

	EditableText mExBagText2;

	public ColorText mTokenText;

	public EditableText mUpgradBagWindowText;

	EditableText mWaringWindowText;

	EditableText mRWItemName, mRWDurability, mRWGoldRepair, mRWTokenRepair;

	EditableText mJobWindowJobText, mJobWindowJobDesc, mJobWindowFee;

	public ColorText mNoGoldText;

	public Sprite mExpBar;

	GoldIndicatorSprite mJobWindowJobIcon;

	public ButtonSprite mWarriorJobBtn, mArcherJobBtn, mMagicianJobBtn;

	public ButtonSprite mEqWeapon, mEqArmor, mEqAcc;

	public ButtonSprite mUpArrow, mDownArrow;

	public ButtonSprite mItemWindowEquipBtn;

	public ButtonSprite mEWLv2EnhanceBtn;

	public Sprite mEWLv2StoneIcon;

	ButtonSprite mRWGoldRepairBtn, mRWTokenRepairBtn;

	ButtonSprite mJobWindowConfirmBtn;

	public EditableText mPageText;

	/**
	 * mYoAd is the fallback ad sprite shown when no network ad is available. It stays null until
	 * onFailedToReceiveAd creates it.
	 */
	Sprite mYoAd, mWarningWindow;

	public Sprite mItemWindow, mEnhanceWindow;

	Sprite mRepairWindow;

	/**
	 * Job ids 0, 1 and 2 map to the three class names. Any other id passes null to mClassText but
	 * still sets that job on the hero.
	 */
	public final void _changeJob(int job) {
		String name = null;

		switch (job) {
		case 0: {
			name = getRString(R.string.wariror);
		}
			break;
		case 1: {
			name = getRString(R.string.archer);
		}
			break;
		case 2: {
			name = getRString(R.string.magican);
		}
			break;
		}

		mClassText.setText(name);
		_setJobVisible(false);

		mHero.setJob(job);
		// Attack text depends on whether the weapon type matches the job, so it must be recomputed
		// after the job changes.
		_updateAtkText();

		// On the weapon tab, the list is reloaded and paging restarts at the first page.
		if (mCurrentTag == 0) {
			mWeaponList = mBag.getWeaponList(true);
			mCurrentPage = 0;
		}
		_showItem();
	}

	/**
	 * When an equipped item is at or below 20% durability, its slot button is tinted red;
	 * otherwise the tint is reset to white. An empty slot keeps whatever tint it last had.
	 */
	public final void _checkEquipmentDurability() {
		if (mHero.getWeapon() != null) {
			if (mHero.getWeapon().getDurabilityPercent() <= 0.2f) {
				mEqWeapon.setColor(1.0f, 0.0f, 0.0f);
			} else {
				mEqWeapon.setColor(1.0f, 1.0f, 1.0f);
			}
		}

		if (mHero.getArmor() != null) {
			if (mHero.getArmor().getDurabilityPercent() <= 0.2f) {
				mEqArmor.setColor(1.0f, 0.0f, 0.0f);
			} else {
				mEqArmor.setColor(1.0f, 1.0f, 1.0f);
			}
		}

		if (mHero.getAccessory() != null) {
			if (mHero.getAccessory().getDurabilityPercent() <= 0.2f) {
				mEqAcc.setColor(1.0f, 0.0f, 0.0f);
			} else {
				mEqAcc.setColor(1.0f, 1.0f, 1.0f);
			}
		}
	}

	/**
	 * Builds the small warning window. Enhance failures and the bag-full check in _isBagFull both
	 * reuse it by rewriting mWaringWindowText.
	 */
	public final void _createEnhanceFailWindow() {
		Sprite black = new Sprite(0, 0, 800, 480, getTexture("Black"));

		// Windows are centred on an 800x480 screen. For a 410x210 window, x = 400 - 205 = 195 and
		// y = 240 - 105 = 135.
		mWarningWindow = new Sprite(0, 0, 410, 210, getTexture("Window"));
		mWarningWindow.setPosition(400 - mWarningWindow.getWidth() / 2, 240
				- mWarningWindow.getHeight() / 2);

		// The callback pairs the window with a full-screen black backdrop, and createMenu
		// registers the pair under the given name.
		MenuCallback callback = new MenuCallback(this);
		callback.window = mWarningWindow;
		callback.background = black;

		Menu window = createMenu("EnhanceFailWindow", callback);

		EnhanceFailOkButton btn = new EnhanceFailOkButton(this, window, 0, 0,
				getTexture("Button"));
		mWarningWindow.attachChild(btn);
		btn.setPosition((mWarningWindow.getWidth() - btn.getWidth()) / 2,
				mWarningWindow.getHeight() - btn.getHeight() - 30);

		PauseTextEntity t = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(R.string.ok));
		t.setColor(0, 0, 0);
		btn.attachChild(t);
		t.setPosition((btn.getWidth() - t.getWidth()) / 2,
				(btn.getHeight() - t.getHeight()) / 2);

		mWaringWindowText = new EditableText(15, 15, getFont("White20"), "", 30);
		mWaringWindowText.setColor(0, 0, 0);
		mWarningWindow.attachChild(mWaringWindowText);
	}

	/**
	 * Builds the enhance window. _showEnhanceWindow fills in its text later through a task on the
	 * update thread.
	 */
	public final void _createEnhanceWindow() {
		mEnhanceWindow = new Sprite(0, 0, 410, 210, getTexture("Window"));
		mEnhanceWindow.setPosition(400 - mEnhanceWindow.getWidth() / 2, 240
				- mEnhanceWindow.getHeight() / 2);

		Sprite black = new Sprite(0, 0, 800, 480, getTexture("Black"));

		MenuCallback callback = new MenuCallback(this);
		callback.window = mEnhanceWindow;
		callback.background = black;

		Menu window = createMenu("EnhanceWindow", callback);

		mEWItemName = new EditableText(0, 0, getFont("White20"), "", 20);
		mEWItemName.setColor(0, 0, 0);
		mEWItemName.setPosition(
				(mEnhanceWindow.getWidth() - mEWItemName.getWidth()) / 2, 15);
		mEnhanceWindow.attachChild(mEWItemName);

		mEWLv = new EditableText(0, 0, getFont("White20"), "", 20);
		mEWLv.setColor(0, 0, 0);
		mEWLv.setPosition((mEnhanceWindow.getWidth() - mEWLv.getWidth()) / 2,
				45);
		mEnhanceWindow.attachChild(mEWLv);

		// The "level lost" warning starts hidden. Only _enhanceFail shows it and makes it flash.
		mEWFailText = new PauseTextEntity(0, 0, getFont("White15"),
				getRString(R.string.lose_level));
		mEWFailText.setColor(1, 0, 0);
		mEWFailText.setPosition(
				(mEnhanceWindow.getWidth() - mEWFailText.getWidth()) / 2, 65);
		mEnhanceWindow.attachChild(mEWFailText);

		mEWFailText.setVisible(false);

		mEWSuccessRateText = new EditableText(70, 90, getFont("White15"), "",
				40);
		mEWSuccessRateText.setColor(0, 0, 0);
		mEnhanceWindow.attachChild(mEWSuccessRateText);

		mEWStoneName = new EditableText(70, 155, getFont("White15"), "", 40);
		mEWStoneName.setColor(0, 0, 0);
		mEnhanceWindow.attachChild(mEWStoneName);

		mEWLv2AmountText = new EditableText(45, 145, getFont("White15"), "90", 4);
		mEWLv2AmountText.setColor(0, 0, 0);
		mEnhanceWindow.attachChild(mEWLv2AmountText);

		mEWLv2EnhanceBtn = new EnhanceLv2Button(this, window, 285, 150,
				getTexture("Button"));
		mEnhanceWindow.attachChild(mEWLv2EnhanceBtn);

		PauseTextEntity t = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(R.string.enhance));
		t.setColor(0, 0, 0);
		mEWLv2EnhanceBtn.attachChild(t);
		t.setPosition(
				(mEWLv2EnhanceBtn.getWidth() - t.getWidth()) / 2,
				(mEWLv2EnhanceBtn.getHeight() - t.getHeight()) / 2);

		EnhanceWindowBackButton backBtn = new EnhanceWindowBackButton(this,
				window, 350, 7, getTexture("Back"));
		mEnhanceWindow.attachChild(backBtn);
	}

	/**
	 * Builds the item detail window, with buttons to equip, enhance and sell, and a back button.
	 * The equip label is kept in mItemWindowEquipText so it can be rewritten later.
	 */
	public final void _createItemWindow() {

		mItemWindow = new Sprite(0, 0, 387, 243, getTexture("Window"));

		Sprite black = new Sprite(0, 0, 800, 480, getTexture("Black"));

		mItemWindow.setPosition(400 - mItemWindow.getWidth() / 2, 240
				- mItemWindow.getHeight() / 2);

		mItemWindowItemName = new EditableText(75, 25, getFont("White20"), "",
				30);
		mItemWindowItemName.setColor(0, 0, 0);
		mItemWindow.attachChild(mItemWindowItemName);

		mItemWindowWarning = new EditableText(20, 205, getFont("White15"), "",
				30);
		mItemWindowWarning.setColor(1, 0, 0);
		mItemWindow.attachChild(mItemWindowWarning);

		mItemWindowDesc = new EditableText(25, 80, getFont("White15"), "", 50);
		mItemWindowDesc.setColor(0, 0, 0);
		mItemWindow.attachChild(mItemWindowDesc);

		mItemWindowAbility = new EditableText(25, 135, getFont("White20"), "",
				30);
		mItemWindowAbility.setColor(0, 0, 0);
		mItemWindow.attachChild(mItemWindowAbility);

		mItemWindowDurability = new EditableText(25, 170, getFont("White20"),
				"", 30);
		mItemWindowDurability.setColor(0, 0, 0);
		mItemWindow.attachChild(mItemWindowDurability);

		MenuCallback callback = new MenuCallback(this);
		callback.window = mItemWindow;
		callback.background = black;

		// Every button below is given this menu, so it can act on or close the window it belongs
		// to.
		Menu window = createMenu("ItemWindow", callback);

		mItemWindowEquipBtn = new ItemWindowEquipButton(this, window, 250, 70,
				getTexture("Button"));
		mItemWindow.attachChild(mItemWindowEquipBtn);

		mItemWindowEquipText = new EditableText(0, 0, getFont("White20"),
				getRString(R.string.equip), 10);
		mItemWindowEquipText.setColor(0, 0, 0);
		mItemWindowEquipBtn.attachChild(mItemWindowEquipText);
		mItemWindowEquipText.setPosition(
				(mItemWindowEquipBtn.getWidth() - mItemWindowEquipText
						.getWidth()) / 2, (mItemWindowEquipBtn.getHeight() - mItemWindowEquipText
						.getHeight()) / 2);

		ButtonSprite btn = new ItemWindowEnhanceButton(this, window, 250, 115,
				getTexture("Button"));
		mItemWindow.attachChild(btn);

		PauseTextEntity t = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(R.string.enhance));
		t.setColor(0, 0, 0);
		btn.attachChild(t);
		t.setPosition((btn.getWidth() - t.getWidth()) / 2,
				(btn.getHeight() - t.getHeight()) / 2);

		btn = new ItemWindowSellButton(this, window, 250, 160,
				getTexture("Button"));
		mItemWindow.attachChild(btn);

		t = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(R.string.sell));
		t.setColor(0, 0, 0);
		btn.attachChild(t);
		t.setPosition((btn.getWidth() - t.getWidth()) / 2,
				(btn.getHeight() - t.getHeight()) / 2);

		ItemWindowBackButton backBtn = new ItemWindowBackButton(this, window,
				320, 7, getTexture("Back"));
		mItemWindow.attachChild(backBtn);
	}

	/**
	 * Builds the job change window. _showChangeJobWindow fills in the icon, texts and fee before
	 * showing it.
	 */
	public final void _createJobWindow() {
		// Unlike the other windows, this one sits at a fixed position and is not centred.
		Sprite window = new Sprite(335, 75, 324, 162, getTexture("Window"));

		Sprite black = new Sprite(0, 0, 800, 480, getTexture("Black"));

		MenuCallback callback = new MenuCallback(this);
		callback.window = window;
		callback.background = black;

		Menu menu = createMenu("JobWindow", callback);

		mJobWindowJobIcon = new GoldIndicatorSprite(20, 10,
				getTiledTexture("JobIcon"));
		window.attachChild(mJobWindowJobIcon);

		mJobWindowJobText = new EditableText(60, 15, getFont("White20"), "", 12);
		window.attachChild(mJobWindowJobText);
		mJobWindowJobText.setColor(0, 0, 0);

		mJobWindowJobDesc = new EditableText(15, 50, getFont("White20"), "", 80);
		window.attachChild(mJobWindowJobDesc);
		mJobWindowJobDesc.setColor(0, 0, 0);

		mJobWindowFee = new EditableText(25, 125, getFont("White15"), "", 30);
		window.attachChild(mJobWindowFee);
		mJobWindowFee.setColor(0, 0, 0);

		mJobWindowConfirmBtn = new JobConfirmButton(this, menu, 195, 110,
				getTexture("Button"));
		window.attachChild(mJobWindowConfirmBtn);

		PauseTextEntity t = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(R.string.ok));
		t.setColor(0, 0, 0);
		mJobWindowConfirmBtn.attachChild(t);
		t.setPosition(
				(mJobWindowConfirmBtn.getWidth() - t.getWidth()) / 2,
				(mJobWindowConfirmBtn.getHeight() - t.getHeight()) / 2);

		JobWindowBackButton backBtn = new JobWindowBackButton(this, menu, 270,
				7, getTexture("Back"));
		window.attachChild(backBtn);
	}

	/**
	 * Builds the repair window, with one button to pay in gold and one to pay in tokens.
	 * _showRepairWindow fills in the labels and decides which buttons are visible.
	 */
	public final void _createRepairWindow() {
		mRepairWindow = new Sprite(0, 0, 410, 210, getTexture("Window"));
		mRepairWindow.setPosition(400 - mRepairWindow.getWidth() / 2, 240
				- mRepairWindow.getHeight() / 2);

		Sprite black = new Sprite(0, 0, 800, 480, getTexture("Black"));

		MenuCallback callback = new MenuCallback(this);
		callback.window = mRepairWindow;
		callback.background = black;

		Menu window = createMenu("RepairWindow", callback);

		mRWItemName = new EditableText(0, 0, getFont("White20"), "test item", 20);
		mRWItemName.setColor(0, 0, 0);
		mRWItemName.setPosition(
				(mRepairWindow.getWidth() - mRWItemName.getWidth()) / 2, 15);
		mRepairWindow.attachChild(mRWItemName);

		mRWDurability = new EditableText(0, 0, getFont("White20"), "", 20);
		mRWDurability.setColor(0, 0, 0);
		mRWDurability.setPosition((mRepairWindow.getWidth() - mRWDurability
				.getWidth()) / 2, 45);
		mRepairWindow.attachChild(mRWDurability);

		mRWGoldRepair = new EditableText(75, 95, getFont("White15"), " ", 20);
		mRWGoldRepair.setColor(0, 0, 0);
		mRepairWindow.attachChild(mRWGoldRepair);

		mRWTokenRepair = new EditableText(75, 160, getFont("White15"), "", 20);
		mRWTokenRepair.setColor(0, 0, 0);
		mRepairWindow.attachChild(mRWTokenRepair);

		Sprite goldI = new Sprite(17, 82, getTexture("Gold"));
		mRepairWindow.attachChild(goldI);

		Sprite tokenI = new Sprite(17, 148, getTexture("Token"));
		mRepairWindow.attachChild(tokenI);

		mRWGoldRepairBtn = new RepairGoldButton(this, window, 285, 90,
				getTexture("Button"));
		mRepairWindow.attachChild(mRWGoldRepairBtn);

		PauseTextEntity t = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(R.string.sell));
		t.setColor(0, 0, 0);
		mRWGoldRepairBtn.attachChild(t);
		t.setPosition(
				(mRWGoldRepairBtn.getWidth() - t.getWidth()) / 2,
				(mRWGoldRepairBtn.getHeight() - t.getHeight()) / 2);

		mRWTokenRepairBtn = new RepairTokenButton(this, window, 285, 150,
				getTexture("Button"));
		mRepairWindow.attachChild(mRWTokenRepairBtn);

		t = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(R.string.sell));
		t.setColor(0, 0, 0);
		mRWTokenRepairBtn.attachChild(t);
		t.setPosition(
				(mRWTokenRepairBtn.getWidth() - t.getWidth()) / 2,
				(mRWTokenRepairBtn.getHeight() - t.getHeight()) / 2);

		RepairWindowBackButton backBtn = new RepairWindowBackButton(this,
				window, 350, 7, getTexture("Back"));
		mRepairWindow.attachChild(backBtn);
	}

	/**
	 * Builds the bag upgrade window, with buy, cancel and back buttons. Its price text is
	 * rewritten by _updateBagText2.
	 */
	public final void _createUpgradeBagWindow() {
		Sprite black = new Sprite(0, 0, 800, 480, getTexture("Black"));

		Sprite window = new Sprite(0, 0, 410, 210, getTexture("Window"));
		window.setPosition(400 - window.getWidth() / 2, 240 - window.getHeight() / 2);

		MenuCallback callback = new MenuCallback(this);
		callback.window = window;
		callback.background = black;

		Menu menu = createMenu("UpgradeBagWindow", callback);

		ButtonSprite b = new UpgradeBagBuyButton(this, menu, 0, 0,
				getTexture("Button"));
		window.attachChild(b);
		b.setPosition(50, window.getHeight() - b.getHeight() - 30);

		PauseTextEntity t = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(R.string.bath));
		t.setColor(0, 0, 0);
		b.attachChild(t);
		t.setPosition((b.getWidth() - t.getWidth()) / 2,
				(b.getHeight() - t.getHeight()) / 2);

		b = new UpgradeBagCancelButton(this, menu, 0, 0, getTexture("Button"));
		window.attachChild(b);
		b.setPosition(250, window.getHeight() - b.getHeight() - 30);

		t = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(R.string.repair_piece));
		t.setColor(0, 0, 0);
		b.attachChild(t);
		t.setPosition((b.getWidth() - t.getWidth()) / 2,
				(b.getHeight() - t.getHeight()) / 2);

		UpgradeBagWindowBackButton backBtn = new UpgradeBagWindowBackButton(
				this, menu, 350, 7, getTexture("Back"));
		window.attachChild(backBtn);

		mUpgradBagWindowText = new EditableText(50, 30, getFont("White20"),
				getRString(R.string.ex_bag_price), 50);
		mUpgradBagWindowText.setColor(0, 0, 0);
		window.attachChild(mUpgradBagWindowText);

		mExBagText2 = new EditableText(50, 100, getFont("White20"), "", 40);
		mExBagText2.setColor(0, 0, 0);
		window.attachChild(mExBagText2);

		// This notice overlaps the price text and starts hidden, so it can be switched on without
		// moving other entries.
		mNoGoldText = new ColorText(50, 20, getFont("White20"),
				getRString(R.string.no_gold));
		mNoGoldText.setColor(0.9f, 0.2f, 0.2f);
		mNoGoldText.setVisible(false);
		window.attachChild(mNoGoldText);
	}

	/**
	 * Called by _enhanceSelectedItem after a failed roll, once the stone and gold have already
	 * been charged.
	 */
	private void _enhanceFail() {
		// Records one more failed enhance in the mission save.
		mMissionSave.setInt("f", mMissionSave.getInt("f") + 1);

		playSound("SeBroke");

		// The item loses exactly one level. For example, a +7 item becomes +6.
		mSelectedItem.setLevelDirect(mSelectedItem.getLevel() - 1);

		if (!mItemWindowIsUseEquipText) {
			// Item types 1, 2 and 3 map to the attack, defence and HP fields. Any other type
			// refreshes none of them.
			switch (mSelectedItem.getType()) {
			case 1: {
				_updateAtkText();
			}
				break;
			case 2: {
				_updateDefText();
			}
				break;
			case 3: {
				_updateHPText();
			}
				break;
			}
		}

		// The window is reopened first so that it shows the new level under the flashing warning.
		_showEnhanceWindow();

		mEWFailText.setVisible(true);
		// Old modifiers are cleared first, so repeated failures do not stack several flashes on
		// the same text.
		mEWFailText.clearEntityModifiers();

		EnhanceFailFadeListener listener = new EnhanceFailFadeListener(this);
		ColorModifier flash = new ColorModifier(1.5f, 1.0f, 0.0f, listener);
		flash.setAutoReverse(true);
		mEWFailText.registerEntityModifier(flash);
	}

	/**
	 * Runs one enhance attempt on mSelectedItem. It takes one stone and the gold cost before
	 * rolling, so both are spent whether the attempt succeeds or fails. The toLevel2 flag is not
	 * read here.
	 */
	public final void _enhanceSelectedItem(boolean toLevel2) {
		int random = RandomUtil.nextInt(1, 100);

		ExpCounter level = new ExpCounter(mSelectedItem.getLevel());

		// The stone key is chosen by level band: below 10 uses e1, 10 to 19 uses e2, 20 to 24 uses
		// e3, and 25 or more uses e4.
		if (level.getCount() < 10) {
			mBag.getItem("e1");
			mBag.reduceItem("e1");
		} else if (level.getCount() < 20) {
			mBag.getItem("e2");
			mBag.reduceItem("e2");
		} else if (level.getCount() < 25) {
			mBag.getItem("e3");
			mBag.reduceItem("e3");
		} else {
			mBag.getItem("e4");
			mBag.reduceItem("e4");
		}

		mBag.modifyGold(-_getEnhanceCostToLv(level.getCount()));

		// The attempt succeeds when the roll is at or below the rate, so a rate of 100 or more
		// always succeeds and a rate of 0 or less never does.
		if (random <= _getEnhanceSuccessRate(level.getCount())) {
			_enhanceSuccess();
		} else {
			_enhanceFail();
		}

		// Using a stone changed the bag, so the item list, gold, bag space and visible page are
		// all refreshed.
		mItemList = mBag.getItemList(true);
		_updateGoldText();
		_updateBagText();
		_showItem();
	}

	/**
	 * Records the success in the mission save, raises the level by one, and refreshes the window
	 * and the matching stat text, in the same way as the failure path.
	 */
	private void _enhanceSuccess() {
		mMissionSave.setInt("s", mMissionSave.getInt("s") + 1);

		mSelectedItem.addLevel();

		playSound("SeSucc");

		_showEnhanceWindow();

		if (!mItemWindowIsUseEquipText) {
			switch (mSelectedItem.getType()) {
			case 1: {
				_updateAtkText();
			}
				break;
			case 2: {
				_updateDefText();
			}
				break;
			case 3: {
				_updateHPText();
			}
				break;
			}
		}
	}

	/**
	 * The equip methods read the currently equipped item before queuing the task, so the task
	 * receives both the new item and the one being replaced.
	 */
	public final void _equipAcc(Acc acc) {
		Acc oldAcc = mHero.getAccessory();
		mBaseActivity.runOnUpdateThread(new EquipAccessoryTask(this, acc,
				oldAcc));
	}

	public final void _equipArmor(Armor armor) {
		Armor oldArmor = mHero.getArmor();
		mBaseActivity
				.runOnUpdateThread(new EquipArmorTask(this, armor, oldArmor));
	}

	public final void _equipWeapon(Weapon weapon) {
		Weapon oldWeapon = mHero.getWeapon();
		mBaseActivity.runOnUpdateThread(new EquipWeaponTask(this, weapon,
				oldWeapon));
	}

	/**
	 * Maps the current level to the gold needed to reach the next level, by looking up level + 1.
	 * For example, level 0 costs 300 and level 12 costs 5000. Levels 24 to 28 cost 50000 each and
	 * levels 29 to 31 cost 100000. Any level outside 0 to 31 costs 0.
	 */
	public final int _getEnhanceCostToLv(int level) {
		int cost = 0;
		switch (level + 1) {
		case 1:
			cost = 300;
			break;
		case 2:
			cost = 600;
			break;
		case 3:
			cost = 1000;
			break;
		case 4:
			cost = 1400;
			break;
		case 5:
			cost = 1900;
			break;
		case 6:
			cost = 2100;
			break;
		case 7:
			cost = 2300;
			break;
		case 8:
			cost = 2500;
			break;
		case 9:
			cost = 3000;
			break;
		case 10:
			cost = 3500;
			break;
		case 11:
			cost = 4000;
			break;
		case 12:
			cost = 4500;
			break;
		case 13:
			cost = 5000;
			break;
		case 14:
			cost = 6000;
			break;
		case 15:
			cost = 7000;
			break;
		case 16:
			cost = 8000;
			break;
		case 17:
			cost = 10000;
			break;
		case 18:
			cost = 15000;
			break;
		case 19:
			cost = 20000;
			break;
		case 20:
			cost = 25000;
			break;
		case 21:
			cost = 30000;
			break;
		case 22:
			cost = 35000;
			break;
		case 23:
			cost = 40000;
			break;
		case 24:
			cost = 45000;
			break;
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			cost = 50000;
			break;
		case 30:
			cost = 100000;
			break;
		case 31:
			cost = 100000;
			break;
		case 32:
			cost = 100000;
			break;
		}

		return cost;
	}

	/**
	 * Below level 11, the rate is one plus the value read from an ExpCounter built on 100, minus
	 * the level. From 11 to 19, the counter is built on 90 minus 5 per level above 11, so level 11
	 * builds it on 90 and level 19 on 50. Levels 20 to 29 build it on a flat 51. From level 30 on,
	 * it is built on 51 minus the number of levels above 29.
	 */
	public final int _getEnhanceSuccessRate(int level) {
		int rate = 0;
		if (level < 11) {
			rate = new ExpCounter(100).getCount() - level + 1;
		} else if (level < 20) {
			rate = new ExpCounter(90 - ((level - 11) * 5)).getCount();
		} else if (level >= 20 && level < 30) {
			rate = new ExpCounter(50 + 1).getCount();
		} else {
			rate = new ExpCounter(50 + 1 - (level - 29)).getCount();
		}

		return rate;
	}

	/**
	 * The fee is read from an ExpCounter built on 80 times the hero's level.
	 */
	public final int _getJobChangeFee() {
		ExpCounter fee = new ExpCounter(80 * mHero.getLevel());
		return fee.getCount();
	}

	/**
	 * Repair fee. Missing durability is multiplied by (level + 1). If that is positive, 80% of the
	 * price is added. The total is then divided by a factor that depends on the level band, and it
	 * is doubled if the item is fully broken.
	 */
	private int _getRepairFee() {
		int p1 = mSelectedItem.getMaxDurability();
		int p2 = mSelectedItem.getDurability();
		int level = mSelectedItem.getLevel();
		// Worked example: max 100, current 60, level 5 gives 40 * 6 = 240.
		int totalCost = ((p1 - p2) * (level + 1));

		if (totalCost < 0) {
			totalCost = 0;
		}

		if (totalCost > 0) {
			// The compound assignment casts back to int. Continuing the example with price 1000:
			// 240 + 800 = 1040.
			totalCost += mSelectedItem.getPrice() * 0.8f;
		}

		// Integer division rounds down. In the example, level 5 gives 1040 / 20 = 52. Levels above
		// 20 pay the full amount.
		if (level <= 10) {
			totalCost = totalCost / 20;
		} else if (level <= 15) {
			totalCost = totalCost / 10;
		} else if (level <= 20) {
			totalCost = totalCost / 5;
		} else {
			totalCost = totalCost * 1;
		}

		// An item at zero durability costs twice as much. A fee of 0 stays at 0, because the price
		// is only added when some durability is missing.
		if (p2 == 0) {
			totalCost *= 2;
		}

		return totalCost;
	}

	/**
	 * If the bag is full, the warning window is shown with the bag-full message centred in it. The
	 * caller should stop when this returns true.
	 */
	private boolean _isBagFull() {
		boolean isFull = mBag.isFull();

		if (isFull) {
			mWaringWindowText.setText(getRString(R.string.bag_is_full));
			mWaringWindowText.setPosition(
					(mWarningWindow.getWidth() - mWaringWindowText.getWidth()) / 2,
					30);
			showMenu("EnhanceFailWindow");
		}

		return isFull;
	}

	/**
	 * The token path is taken only when a positive fee is owed. Otherwise gold is charged, and
	 * that charge is 0 when no durability is missing. The fee has to be read before
	 * recoverDurability, because it depends on the durability still missing.
	 */
	public final void _repairSelectedItem(boolean isUseToken) {
		if (isUseToken && _getRepairFee() > 0) {
			mBag.modifyToken(-Values.FIX_TOKEN_COST.getCount());
		} else {
			mBag.modifyGold(-_getRepairFee());
		}

		mSelectedItem.recoverDurability();

		mHeroMgr.save();
		// Closes the repair window. The list and the slot tints are then refreshed to show the
		// restored durability.
		hideMenu();

		_updateGoldText();
		_showItem();
		_checkEquipmentDurability();
	}

	/**
	 * Works out the last page of the current tab and clamps mCurrentPage into range. It shows the
	 * up arrow only after the first page and the down arrow only before the last one.
	 */
	public final void _setArrowVisible() {
		int maxPage = 0;
		switch (mCurrentTag) {
		case 0: {
			// With four per page, 8 entries give 8 / 4 = 2, minus 1 because the remainder is zero,
			// so the pages are 0 and 1. Five entries give pages 0 and 1 as well.
			maxPage = mWeaponList.length / 4;

			if (mWeaponList.length % 4 == 0) {
				maxPage--;
			}
		}
			break;
		case 1: {
			maxPage = mArmorList.length / 4;
			if (mArmorList.length % 4 == 0) {
				maxPage--;
			}
		}
			break;
		case 2: {
			maxPage = mAccList.length / 4;
			if (mAccList.length % 4 == 0) {
				maxPage--;
			}
		}
			break;
		case 3: {
			maxPage = mItemList.length / 4;
			if (mItemList.length % 4 == 0) {
				maxPage--;
			}
		}
			break;
		}

		// An empty list gives 0 / 4 - 1 = -1, which is raised to 0 so that one empty page remains.
		if (maxPage < 0) {
			maxPage = 0;
		}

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

	/**
	 * The selected item is stored before the detail task is queued, so the task and any later
	 * enhance or repair action all work on the same item.
	 */
	public final void _setItemWindowDetail(RepairableItem item, boolean isEquippedItem) {
		setAdVisible(true);
		mSelectedItem = item;

		mBaseActivity.runOnUpdateThread(new SetItemDetailTask(this, item,
				isEquippedItem));
	}

	/**
	 * The three job buttons are shown or hidden together, and the flag records their current
	 * state.
	 */
	public final void _setJobVisible(boolean visible) {
		mIsJobVisible = visible;

		mArcherJobBtn.setVisible(mIsJobVisible);
		mWarriorJobBtn.setVisible(mIsJobVisible);
		mMagicianJobBtn.setVisible(mIsJobVisible);
	}

	public final void _showChangeJobWindow(int job) {
		mCurrentSelectJob = job;
		// The job id doubles as the tile index of the job icon.
		mJobWindowJobIcon.setCurrentTileIndex(job);

		int fee = _getJobChangeFee();

		switch (job) {
		case 0: {
			// Warrior
			mJobWindowJobText.setText(getRString(R.string.wariror));
			mJobWindowJobDesc.setText(getRString(R.string.job_warrior_desc));
			mJobWindowFee.setText(getRString(R.string.job_fee_warrior) + " "
					+ fee + getRString(R.string.bath));
		}
			break;
		case 1: {
			// Archer
			mJobWindowJobText.setText(getRString(R.string.archer));
			mJobWindowJobDesc.setText(getRString(R.string.job_archer_desc));
			mJobWindowFee.setText(getRString(R.string.job_fee_warrior) + " "
					+ fee + getRString(R.string.bath));
		}
			break;
		case 2: {
			// Magician
			mJobWindowJobText.setText(getRString(R.string.magican));
			mJobWindowJobDesc.setText(getRString(R.string.job_magican_desc));
			mJobWindowFee.setText(getRString(R.string.job_fee_warrior) + " "
					+ fee + getRString(R.string.bath));
		}
			break;
		}

		// The confirm button is hidden when the hero cannot pay the fee or already has that job.
		// The second check runs only if the first left the button visible.
		if (mBag.getGold() < fee) {
			mJobWindowConfirmBtn.setVisible(false);
		} else {
			mJobWindowConfirmBtn.setVisible(true);
		}

		if (mJobWindowConfirmBtn.isVisible()) {
			if (mHero.getJob() == job) {
				mJobWindowConfirmBtn.setVisible(false);
			} else {
				mJobWindowConfirmBtn.setVisible(true);
			}
		}

		showMenu("JobWindow");
	}

	/**
	 * The enhance window's contents are filled in on the update thread by ShowEnhanceWindowTask.
	 */
	public final void _showEnhanceWindow() {
		mBaseActivity.runOnUpdateThread(new ShowEnhanceWindowTask(this));
	}

	/**
	 * Rebuilds the four visible slots for the current tab and page. It clears the old icons and
	 * rows, fills the rows from the tab's list, attaches new icon sprites, then saves the hero and
	 * bag.
	 */
	public final void _showItem() {
		mIsShowItem = true;
		mPageText.setText(Integer.toString(mCurrentPage + 1));

		// Old icons are moved off screen, hidden, detached and reset before being dropped. Every
		// detail row is emptied, so slots past the end of the list stay blank.
		for (int i = 0; i < mItems.length; i++) {
			if (mItems[i] != null) {
				mItems[i].setPosition(-10000, -10000);
				mItems[i].setVisible(false);
				mItems[i].detachSelf();
				mItems[i].reset();
			}
			mItems[i] = null;
			mDetailButtons[i].setDetail("", "");
		}

		String name = "";

		switch (mCurrentTag) {
		case 0: {
			// Weapon
			int pX = 365;
			int pY = 0;
			for (int i = 0; i < mItems.length; i++) {
				// The list index is 4 * page + slot. For example, page 1, slot 2 is entry 6. The
				// loop stops at the end of the list.
				int index = mItems.length * mCurrentPage + i;

				if (index >= mWeaponList.length) {
					break;
				}

				RepairableItem w = mWeaponList[index];

				// Null entries are skipped without moving pY, so the icons that remain stay packed
				// together from the top.
				if (w != null) {
					name = w.getName();
					if (w.getLevel() > 0) {
						name += " +" + w.getLevel();
					}

					Weapon eW = mHero.getWeapon();

					// The mode is 1 when nothing is equipped or this weapon's value is higher, -1
					// when it is lower, and 0 when it is equal.
					if (eW == null || w.getValue() > eW.getValue()) {
						mDetailButtons[i].setMode(1);
					} else {
						if (w.getValue() < eW.getValue()) {
							mDetailButtons[i].setMode(-1);
						} else {
							mDetailButtons[i].setMode(0);
						}
					}

					mDetailButtons[i].setDetail(name, w
							.getBagDesc());

					mItems[i] = new Sprite(pX, 190 + pY,
							getTexture(w.getIconName()));
					// Each filled slot sits 60 pixels below the previous one, starting at y = 190.
					pY += 60;
				}
			}
		}
			break;
		case 1:
			// Armor
		{
			int pX = 365;
			int pY = 0;
			for (int i = 0; i < mItems.length; i++) {
				int index = mItems.length * mCurrentPage + i;
				if (index >= mArmorList.length) {
					break;
				}

				RepairableItem a = mArmorList[index];

				if (a != null) {
					name = a.getName();
					if (a.getLevel() > 0) {
						name += " +" + a.getLevel();
					}

					Armor eA = mHero.getArmor();

					if (eA == null || a.getValue() > eA.getValue()) {
						mDetailButtons[i].setMode(1);
					} else {
						if (a.getValue() < eA.getValue()) {
							mDetailButtons[i].setMode(-1);
						} else {
							mDetailButtons[i].setMode(0);
						}
					}

					mDetailButtons[i].setDetail(name, a
							.getBagDesc());

					mItems[i] = new Sprite(pX, 190 + pY,
							getTexture(a.getIconName()));
					pY += 60;
				}
			}
		}
			break;
		case 2:
			// Accessory
		{
			int pX = 365;
			int pY = 0;
			for (int i = 0; i < mItems.length; i++) {
				int index = mItems.length * mCurrentPage + i;
				if (index >= mAccList.length) {
					break;
				}

				RepairableItem a = mAccList[index];

				if (a != null) {
					name = a.getName();
					if (a.getLevel() > 0) {
						name += " +" + a.getLevel();
					}

					Acc eA = mHero.getAccessory();

					if (eA == null || a.getValue() > eA.getValue()) {
						mDetailButtons[i].setMode(1);
					} else {
						if (a.getValue() < eA.getValue()) {
							mDetailButtons[i].setMode(-1);
						} else {
							mDetailButtons[i].setMode(0);
						}
					}

					mDetailButtons[i].setDetail(name, a
							.getBagDesc());

					mItems[i] = new Sprite(pX, 190 + pY,
							getTexture(a.getIconName()));
					pY += 60;
				}
			}
		}
			break;
		case 3:
			// Item
		{
			int pX = 365;
			int pY = 0;
			for (int i = 0; i < mItems.length; i++) {
				int index = mItems.length * mCurrentPage + i;
				if (index >= mItemList.length) {
					break;
				}

				Item item = mItemList[index];

				if (item != null) {
					int amount = 0;
					// Types 4, 5 and 6 carry a stack amount. Any other type shows "x0".
					switch (item.getType()) {
					case 4: {
						amount = ((Potion) item).getAmount();
					}
						break;
					case 5: {
						amount = ((Enhance) item).getAmount();
					}
						break;
					case 6: {
						amount = ((Junk) item).getAmount();
					}
						break;
					}
					name = item.getName() + " x" + amount;

					// Mode -2 marks a consumable row, which has no comparison against equipped
					// gear.
					mDetailButtons[i].setMode(-2);
					mDetailButtons[i].setDetail(name, item
							.getBagDesc());

					mItems[i] = new Sprite(pX, 190 + pY, getTexture(item
							.getIconName()));
					pY += 60;
				}
			}
		}
			break;
		}

		// New icons are attached only after every slot has been decided.
		for (int i = 0; i < mItems.length; i++) {
			if (mItems[i] != null) {
				mScene.attachChild(mItems[i]);
			}
		}

		mIsShowItem = false;

		// Rebuilding the list also saves progress. Every caller of _showItem therefore saves the
		// hero and bag as well.
		mHeroMgr.save();
		mBag.save();
	}

	/**
	 * Fills the repair window for mSelectedItem: its name and level, the missing durability, and
	 * the cost in gold and in tokens. It hides each payment button when it cannot be afforded or
	 * when nothing needs repair.
	 */
	public final void _showRepairWindow() {
		String suffix = "";
		int level = mSelectedItem.getLevel();
		if (level > 0) {
			suffix = " +" + level;
		}
		mRWItemName.setText(mSelectedItem.getName() + suffix);
		mRWItemName.setPosition(
				(mRepairWindow.getWidth() - mRWItemName.getWidth()) / 2, 15);

		// The number shown is the missing durability, not the current durability.
		String durability = Integer.toString(mSelectedItem.getMaxDurability()
				- mSelectedItem.getDurability());
		mRWDurability.setText(getRString(R.string.repair_durability) + " "
				+ durability + " " + getRString(R.string.d));
		mRWDurability.setPosition(
				(mRepairWindow.getWidth() - mRWDurability.getWidth()) / 2, 45);

		int cost = _getRepairFee();

		mRWGoldRepair.setText(getRString(R.string.gold_to_repair) + " " + cost
				+ " " + getRString(R.string.bath));

		// A fee of 0 means nothing is missing, so the token cost is shown as 0.
		if (cost != 0) {
			mRWTokenRepair.setText(getRString(R.string.token_to_repair) + " "
					+ Values.FIX_TOKEN_COST + " "
					+ getRString(R.string.repair_piece));
		} else {
			mRWTokenRepair.setText(getRString(R.string.token_to_repair) + " 0 "
					+ getRString(R.string.repair_piece));
		}

		// Both buttons are hidden when the cost is 0, which keeps an undamaged item from being
		// repaired.
		if (mBag.getGold() < cost || cost == 0) {
			mRWGoldRepairBtn.setVisible(false);
		} else {
			mRWGoldRepairBtn.setVisible(true);
		}

		if (mBag.getToken() < Values.FIX_TOKEN_COST.getCount() || cost == 0) {
			mRWTokenRepairBtn.setVisible(false);
		} else {
			mRWTokenRepairBtn.setVisible(true);
		}

		showMenu("RepairWindow");
	}

	/**
	 * Puts the accessory back in the bag and empties the slot. It refreshes HP, the list and the
	 * slot sprite, and does nothing if the bag is full.
	 */
	public final void _unequipAcc() {
		if (_isBagFull()) {
			return;
		}

		Acc acc = mHero.getAccessory();
		if (acc != null) {
			mBag.putItem(acc);
		}
		mHero.setAccessory(null);

		mAccList = mBag.getAccList(true);

		_updateHPText();
		_showItem();
		removeEntity(mEqAcc);
	}

	/**
	 * Works the same way as _unequipAcc, for the armor slot and the defence text.
	 */
	public final void _unequipArmor() {
		if (_isBagFull()) {
			return;
		}

		Armor armor = mHero.getArmor();
		if (armor != null) {
			mBag.putItem(armor);
		}
		mHero.setArmor(null);

		mArmorList = mBag.getArmorList(true);

		_updateDefText();
		_showItem();
		removeEntity(mEqArmor);
	}

	/**
	 * The weapon is put back into the bag and the list is re-read here. The remaining steps are
	 * left to UnequipWeaponTask on the update thread.
	 */
	public final void _unequipWeapon() {
		if (_isBagFull()) {
			return;
		}
		Weapon weapon = mHero.getWeapon();
		if (weapon != null) {
			mBag.putItem(weapon);
		}

		mWeaponList = mBag.getWeaponList(true);

		removeEntity(mEqWeapon);
		mBaseActivity.runOnUpdateThread(new UnequipWeaponTask(this));
	}

	/**
	 * Weapon types 1, 2 and 3 match jobs 0, 1 and 2. Without a weapon, the full attack is shown in
	 * black. A weapon type outside 1 to 3 leaves the text unchanged.
	 */
	public final void _updateAtkText() {
		String newAtk = "";
		if (mHero.getWeapon() == null) {
			newAtk = Integer.toString(mHero.getTotalAtkForView());
			mAtkText.setText(newAtk);
			mAtkText.setColor(0, 0, 0);
		} else {
			int weaponType = mHero.getWeapon().getWeaponType();

			// A weapon that does not fit the current job shows 70% attack in red
			switch (weaponType) {
			case 1: {
				if (mHero.getJob() == 0) {
					newAtk = Integer.toString(mHero.getTotalAtkForView());
					mAtkText.setText(newAtk);
					mAtkText.setColor(0, 0, 0);
				} else {
					// The cast truncates. For example, an attack of 157 shows as 109, because 157
					// * 0.7 = 109.9.
					newAtk = Integer
							.toString((int) (mHero.getTotalAtkForView() * 0.7f));
					mAtkText.setText(newAtk);
					mAtkText.setColor(1, 0, 0);
					mAtkText.setText(mAtkText.getText() + "↓");
				}
			}
				break;
			case 2: {
				if (mHero.getJob() == 1) {
					newAtk = Integer.toString(mHero.getTotalAtkForView());
					mAtkText.setText(newAtk);
					mAtkText.setColor(0, 0, 0);
				} else {
					newAtk = Integer
							.toString((int) (mHero.getTotalAtkForView() * 0.7f));
					mAtkText.setText(newAtk);
					mAtkText.setColor(1, 0, 0);
					mAtkText.setText(mAtkText.getText() + "↓");
				}
			}
				break;
			case 3: {
				if (mHero.getJob() == 2) {
					newAtk = Integer.toString(mHero.getTotalAtkForView());
					mAtkText.setText(newAtk);
					mAtkText.setColor(0, 0, 0);
				} else {
					newAtk = Integer
							.toString((int) (mHero.getTotalAtkForView() * 0.7f));
					mAtkText.setText(newAtk);
					mAtkText.setColor(1, 0, 0);
					mAtkText.setText(mAtkText.getText() + "↓");
				}
			}
				break;
			}
		}
	}

	/**
	 * Shows used and maximum bag space, for example "12/40".
	 */
	public final void _updateBagText() {
		mExBagText.setText(getRString(R.string.now_stuff) + " "
				+ mBag.getUsedSpace() + "/" + mBag.getMaxSpace());
	}

	/**
	 * Fills the upgrade window with the gold upgrade cost, the token price and the current bag
	 * space.
	 */
	public final void _updateBagText2() {
		mUpgradBagWindowText.setText(getRString(R.string.ex_bag_price) + " "
				+ mBag.getUpgradeCost() + " " + getRString(R.string.bath)
				+ "\n" + getRString(R.string.use_token_to_ex) + " "
				+ Values.EX_BAG_PRICE + " " + getRString(R.string.repair_piece));

		mExBagText2.setText(getRString(R.string.now_stuff) + " "
				+ mBag.getUsedSpace() + "/" + mBag.getMaxSpace());
	}

	public final void _updateDefText() {
		mDefText.setText(Integer.toString(mHero.getTotalDef()));
	}

	/**
	 * Refreshes gold and token counts, then saves the bag so the displayed values are stored.
	 */
	public final void _updateGoldText() {
		mGoldText.setText(Integer.toString(mBag.getGold()));
		mTokenText.setText(Integer.toString(mBag.getToken()));
		mBag.save();
	}

	public final void _updateHPText() {
		mHpText.setText(Integer.toString(mHero.getTotalHp()));
	}

	@Override
	public void loadScene() {
	}

	@Override
	public void onEnterScene() {
		// Scene setup runs on the update thread through SceneEnterTask. loadScene does nothing
		// here.
		mBaseActivity.runOnUpdateThread(new SceneEnterTask(this));
	}

	/**
	 * Saves the hero and bag before tearing down, so nothing changed on this screen is lost.
	 */
	@Override
	public void onExitScene() {
		mHeroMgr.save();
		mBag.save();

		unloadMarkedTexturePacks();

		// Removes the six menus registered by the _create* methods, using the same names.
		removeMenu("UpgradeBagWindow");
		removeMenu("ItemWindow");
		removeMenu("JobWindow");
		removeMenu("EnhanceWindow");
		removeMenu("RepairWindow");
		removeMenu("EnhanceFailWindow");

		for (int i = 0; i < mItemTag.length; i++) {
			mItemTag[i] = null;
		}
		// The hero's scale is reset to 1 before the scene is cleaned.
		mHero.setScale(1f);

		cleanScene();
	}

	@Override
	public void onFailedToReceiveAd() {
		// The fallback sprite is created only once, and only when ads are not hidden. It is drawn
		// above everything else at 1.25 scale from its top-left corner.
		if (!mBag.getHideAd() && mYoAd == null) {
			mYoAd = new Sprite(0, 0, getTexture("YoAd"));
			mScene.attachChild(mYoAd);
			mYoAd.setZIndex(5000);
			mYoAd.setScaleCenter(0, 0);
			mYoAd.setScale(1.25f);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back key press on ACTION_DOWN is consumed: it plays a click and goes to
		// TitleScene. Every other key returns false.
		boolean ret = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				playSound("SeClick");
				toScene("TitleScene");
				ret = true;
			}
		}
			break;
		}

		return ret;
	}

	@Override
	public void setAdVisible(boolean visible) {
		// With ads hidden, the fallback sprite is hidden and dropped.
		if (mBag.getHideAd()) {
			if (mYoAd != null) {
				mYoAd.setVisible(false);
				mYoAd = null;
			}
		} else {
			mBaseActivity.showAd(visible);

			if (mYoAd != null) {
				mYoAd.setVisible(visible);
			}
			// With no network, onFailedToReceiveAd guarantees mYoAd exists in this branch, because
			// ads are not hidden here, so it can be dereferenced right after.
			if (isNetworkAvailable()) {
				mBaseActivity.showAd(visible);
			} else {
				onFailedToReceiveAd();
				mYoAd.setVisible(visible);

				// Hiding also detaches and drops the fallback sprite, so the next call without a
				// network creates a fresh one.
				if (!visible) {
					mYoAd.detachSelf();
					mYoAd = null;
				}
			}
		}
	}
}

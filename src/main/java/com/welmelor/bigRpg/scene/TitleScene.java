/*
 * Drives the title screen. loadScene reads the device's first Google account name and the stored
 * sign-in date. onEnterScene runs a version check, shows ads, builds three modal menus (a back-key
 * warning, a shared info window and a bag-full window) and hands this scene to a TitleUpdateTask
 * on the update thread. The public _check and _show methods rewrite the shared windows' text and
 * open them, setting the public flags mShowGetTokenWindow, mIsShowWrongVersion and
 * mCanCheckDailyGift. The windows must exist before any of those methods run, because they use
 * mIWTitle, mIWWarningText, mBagText and mBagTitle without null checks.
 */
package com.welmelor.bigRpg.scene;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.KeyEvent;

import com.welmelor.bigRpg.Bag;
import com.welmelor.bigRpg.Hero;
import com.welmelor.bigRpg.HeroManager;
import com.welmelor.bigRpg.ItemManager;
import com.welmelor.bigRpg.VersionChecker;
import com.welmelor.bigRpg.WebAccessor;
import com.welmelor.bigRpg.item.RepairableItem;
import com.welmelor.bigRpg.itemData.EnhanceData;

import unnamed.BagCancelButton;
import unnamed.BagConfirmButton;
import unnamed.BaseScene;
import unnamed.ButtonSprite;
import unnamed.ColorText;
import unnamed.GameCalendar;
import unnamed.HudLayer;
import unnamed.InfoOkButton;
import unnamed.Menu;
import unnamed.MenuCallback;
import unnamed.PauseTextEntity;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.Sprite;
import unnamed.TitleUpdateTask;
import unnamed.UpdateTimer;
import unnamed.WarningNoButton;
import unnamed.WarningYesButton;
import unnamed.WebAccessorData;

public class TitleScene extends BaseScene {

	/**
	 * Hero count from this manager decides what the back key does and which heroes get their
	 * modifiers cleared on exit.
	 */
	public HeroManager mHeroMgr = HeroManager.getInstance();
	/**
	 * Nothing in this class assigns this; _checkEquipmentDurability does nothing while it is null.
	 */
	public Hero mHero;

	public Sprite mBG1, mBG2;
	/**
	 * mButtonTimer is stopped in onExitScene without a null check, so it must be set before the
	 * scene exits; mChestTimer is checked and may stay null.
	 */
	public UpdateTimer mButtonTimer, mChestTimer;
	/**
	 * Hidden once the daily gift is claimed; it must be non-null by the time _showDailyGiftWindow
	 * takes its granting branch.
	 */
	public ButtonSprite mGiftChest;

	public String mPlayerAccount;

	/**
	 * Keys used in this save: "date" (next sign-in date), "lday" (last claim), "day" (last gift
	 * index) and "hint" (bag-window opt-out).
	 */
	public SaveData mDateSave = SaveManager.getInstance().getSaveData("rut");// 計算簽到用資料
	public GameCalendar mCalendar = GameCalendar.getInstance();// 簽到日期管理
																// 用來管理是否可以領簽到

	Sprite mBagWindow;
	ColorText mBagText, mBagTitle;

	Sprite mInfoWindow;
	ColorText mIWWarningText, mIWTitle;

	/**
	 * Fallback ad sprite made by onFailedToReceiveAd; null whenever it is not on the scene.
	 */
	Sprite mYoAd;

	public WebAccessorData accessor = WebAccessor.getInstance().getAccessor();

	public boolean mCanCheckDailyGift = false;
	public boolean mShowGiftChest = false;
	public boolean mShowGetTokenWindow = false;
	/**
	 * Loaded from the "hint" save key in _createBagWindow; while true, _checkBagIsFull never opens
	 * the bag window.
	 */
	public boolean mIsNotShowBagWindow = false;
	/**
	 * Set true only by _showWrongVersionWindow and reset by the other messages that reuse
	 * "ItemWindow", so it tells which message that window holds.
	 */
	public boolean mIsShowWrongVersion = false;

	@Override
	public void loadScene() {

		mScene.setTouchAreaBindingEnabled(true);

		// 取得 帳號
		Account[] accounts = AccountManager.get(mBaseActivity)
				.getAccountsByType("com.google");
		// With no Google account, mPlayerAccount stays null; otherwise only the text before the
		// first '@' is kept.
		if (accounts.length > 0) {
			mPlayerAccount = accounts[0].name.split("@")[0];
		}

		HudLayer hudLayer = new HudLayer();
		getCamera().setHUD(hudLayer);

		final String date = mDateSave.getString("date");
		// The literal string "null" marks a missing date, which allows the gift; a stored date
		// allows it only when mCalendar.isToday accepts it.
		if (!date.equals("null") && !mCalendar.isToday(date)) {
			mCanCheckDailyGift = false;
		} else {
			mCanCheckDailyGift = true;
		}
	}

	@Override
	public void onEnterScene() {

		VersionChecker checker = VersionChecker.getInstance();
		checker.checkVersion();

		setAdVisible(true);

		// The three menus are rebuilt on every entry, before the update task starts, so the task
		// and the _show methods find their text objects in place.
		_createWarningWindow();
		_createInfoWindow();
		_createBagWindow();

		mBaseActivity.runOnUpdateThread(new TitleUpdateTask(this));
	}

	@Override
	public void onExitScene() {
		mButtonTimer.stop();
		if (mChestTimer != null) {
			mChestTimer.stop();
		}
		setAdVisible(false);
		removeMenu("TitleWarningWindow");

		unloadMarkedTexturePacks();

		// Clears modifiers on every hero the manager holds, not just mHero, so no animation keeps
		// running after the scene is left.
		for (int i = 0; i < mHeroMgr.getHeroAmount(); i++) {
			Hero hero = mHeroMgr.getHero(i);
			hero.clearEntityModifiers();
		}

		cleanScene();
		// Dropping the reference after cleanScene makes the next onFailedToReceiveAd build a fresh
		// sprite.
		mYoAd = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back-key press is consumed (returns true); every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			playSound("SeClick");

			// With two or more heroes the player must confirm in the warning menu; with zero or
			// one the scene goes straight to CharSelectScene.
			if (mHeroMgr.getHeroAmount() >= 2) {
				showMenu("TitleWarningWindow");
			} else {
				toScene("CharSelectScene");
			}
			return true;
		}
		return false;
	}

	@Override
	public void setAdVisible(boolean isShow) {
		// When ads are hidden, the fallback sprite is hidden and released and no platform ad call
		// is made.
		if (Bag.getInstance().getHideAd()) {
			if (mYoAd != null) {
				mYoAd.setVisible(false);
				mYoAd = null;
			}
		} else {
			mBaseActivity.showAd(isShow);

			if (mYoAd != null) {
				mYoAd.setVisible(isShow);
			}

			// Offline, onFailedToReceiveAd creates mYoAd if missing, so it is non-null on the next
			// line; hiding it also detaches and releases it, so the next show rebuilds it.
			if (isNetworkAvailable()) {
				mBaseActivity.showAd(isShow);
			} else {
				onFailedToReceiveAd();
				mYoAd.setVisible(isShow);

				if (!isShow) {
					mYoAd.detachSelf();
					mYoAd = null;
				}
			}
		}
	}

	@Override
	public void onFailedToReceiveAd() {
		if (!Bag.getInstance().getHideAd()) {
			if (mYoAd == null) {
				mYoAd = new Sprite(0, 0, getTexture("YoAd"));
				mScene.attachChild(mYoAd);
				// Z-index 5000 draws it above the other scene children; scaling about (0,0) keeps
				// its top-left corner at the origin.
				mYoAd.setZIndex(5000);
				mYoAd.setScaleCenter(0, 0);
				mYoAd.setScale(1.25F);
			}
		}
	}

	private void _createWarningWindow() {
		Sprite bg = new Sprite(0, 0, 800, 480, getTexture("Black"));
		Sprite window = new Sprite(0, 0, 410, 210, getTexture("Window"));
		// Centres on an 800x480 screen: the 410x210 window lands at (400-205, 240-105) = (195,
		// 135).
		window.setPosition(400 - window.getWidth() / 2, 240 - window.getHeight() / 2);
		
		// The callback pairs the window with a full-screen black backdrop; the menu is registered
		// by name so showMenu and removeMenu can find it.
		MenuCallback callback = new MenuCallback(this);
		callback.window = window; 
		callback.background = bg;
		Menu menu = createMenu("TitleWarningWindow", callback);

		ButtonSprite yesButton = new WarningYesButton(this, menu, 0, 0, getTexture("Button"));
		window.attachChild(yesButton);
		// Yes sits 50 px and No 250 px from the window's left edge, both 30 px above its bottom
		// edge.
		yesButton.setPosition(50, window.getHeight() - yesButton.getHeight() - 30);
		PauseTextEntity buttonText = new PauseTextEntity(0, 0, getFont("White20"), getRString(2131034267));
		buttonText.setColor(0, 0, 0);
		yesButton.attachChild(buttonText);
		// Text is attached first, then centred by subtracting its measured size from the button's
		// size.
		buttonText.setPosition((yesButton.getWidth() - buttonText.getWidth()) / 2, (yesButton.getHeight() - buttonText.getHeight()) / 2);

		ButtonSprite cancelButton = new WarningNoButton(this, menu, 0, 0, getTexture("Button"));
		window.attachChild(cancelButton);

		cancelButton.setPosition(250, window.getHeight() - cancelButton.getHeight() - 30);
		PauseTextEntity canButtonText = new PauseTextEntity(0, 0, getFont("White20"), getRString(2131034269));
		canButtonText.setColor(0, 0, 0);
		cancelButton.attachChild(canButtonText);
		canButtonText.setPosition((cancelButton.getWidth() - canButtonText.getWidth()) / 2, (cancelButton.getHeight() - canButtonText.getHeight()) / 2);

		PauseTextEntity warning = new PauseTextEntity(50, 50, getFont("White20"), getRString(2131034214));
		warning.setColor(0, 0, 0);
		window.attachChild(warning);
	}


	private void _createInfoWindow() {
		// One window serves every info message (broken gear, wrong version, no network, token,
		// daily gift); each caller swaps its title and body text.
		mInfoWindow = new Sprite(0, 0, 387, 243, getTexture("Window"));
		Sprite bg = new Sprite(0, 0, 800, 480, getTexture("Black"));
		mInfoWindow.setPosition(400 - mInfoWindow.getWidth() / 2, 240 - mInfoWindow.getHeight() / 2);
		
		MenuCallback callback = new MenuCallback(this);
		callback.window = mInfoWindow; 
		callback.background = bg;
		Menu menu = createMenu("ItemWindow", callback);

		mIWWarningText = new ColorText(0, 0, "White20", getRString(2131034224), 50);
		mIWWarningText.setColor(0, 0, 0);
		mInfoWindow.attachChild(mIWWarningText);
		mIWWarningText.setPosition((mInfoWindow.getWidth() - mIWWarningText.getWidth()) / 2, 70);

		// The title starts empty; each caller sets it and centres it 15 px from the top.
		mIWTitle = new ColorText(0, 0, "White30", "", 20);
		mIWTitle.setColor(0, 0, 0);
		mInfoWindow.attachChild(mIWTitle);

		ButtonSprite okButton = new InfoOkButton(this, menu, 0, 0, getTexture("Button"));
		mInfoWindow.attachChild(okButton);
		ColorText okText = new ColorText(0, 0, "White20", getRString(2131034267));
		okText.setColor(0, 0, 0);
		okButton.attachChild(okText);
		okText.setPosition((okButton.getWidth() - okText.getWidth()) / 2, (okButton.getHeight() - okText.getHeight()) / 2);
		okButton.setPosition((mInfoWindow.getWidth() - okButton.getWidth()) / 2, mInfoWindow.getHeight() - okButton.getHeight() - 30);
	}

	private void _createBagWindow() {

		mIsNotShowBagWindow = mDateSave.getBoolean("hint");

		mBagWindow = new Sprite(0, 0, 387, 243, getTexture("Window"));
		Sprite bg = new Sprite(0, 0, 800, 480, getTexture("Black"));
		mBagWindow.setPosition(400 - mBagWindow.getWidth() / 2, 240 - mBagWindow.getHeight() / 2);
		
		MenuCallback callback = new MenuCallback(this);
		callback.window = mBagWindow; 
		callback.background = bg;
		Menu menu = createMenu("BagWindow", callback);

		mBagText = new ColorText(0, 0, "White20", getRString(2131034225), 50);
		mBagText.setColor(0, 0, 0);
		mBagWindow.attachChild(mBagText);
		mBagText.setPosition((mBagWindow.getWidth() - mBagText.getWidth()) / 2, 70);

		mBagTitle = new ColorText(0, 0, "White30", "", 20);
		mBagTitle.setColor(0, 0, 0);
		mBagWindow.attachChild(mBagTitle);

		ButtonSprite confirmButton = new BagConfirmButton(this, menu, 0, 0, getTexture("Button"));
		mBagWindow.attachChild(confirmButton);
		ColorText confirmText = new ColorText(0, 0, "White20", getRString(2131034267));
		confirmText.setPosition((confirmButton.getWidth() - confirmText.getWidth()) / 2, (confirmButton.getHeight() - confirmText.getHeight()) / 2);
		confirmText.setColor(0, 0, 0);
		confirmButton.attachChild(confirmText);
		// Confirm and cancel sit 80 px left and right of the window's horizontal centre.
		confirmButton.setPosition(((mBagWindow.getWidth() - confirmButton.getWidth()) / 2) - 80, mBagWindow.getHeight() - confirmButton.getHeight() - 30);

		ButtonSprite cancelButton = new BagCancelButton(this, menu, 0, 0, getTexture("Button"));
		mBagWindow.attachChild(cancelButton);
		ColorText cancelText = new ColorText(0, 0, "White20", getRString(2131034268));
		cancelText.setPosition((cancelButton.getWidth() - cancelText.getWidth()) / 2, (cancelButton.getHeight() - cancelText.getHeight()) / 2);
		cancelText.setColor(0, 0, 0);
		cancelButton.attachChild(cancelText);
		cancelButton.setPosition(((mBagWindow.getWidth() - cancelButton.getWidth()) / 2) + 80, mBagWindow.getHeight() - cancelButton.getHeight() - 30);
	}

	/**
	 * Checks weapon, then armor, then accessory, stopping at the first with a durability percent
	 * of 0 or less; empty slots are skipped.
	 */
	public final void _checkEquipmentDurability() {
		if (mHero != null) {
			boolean isNeedCheckBag = false;

			RepairableItem weapon = mHero.getWeapon();
			if (weapon != null) {
				isNeedCheckBag = weapon.getDurabilityPercent() <= 0;
			}
			if (!isNeedCheckBag) {
				RepairableItem armor = mHero.getArmor();
				if (armor != null) {
					isNeedCheckBag = armor.getDurabilityPercent() <= 0;
				}
			}
			if (!isNeedCheckBag) {
				RepairableItem accessory = mHero.getAccessory();
				if (accessory != null) {
					isNeedCheckBag = accessory.getDurabilityPercent() <= 0;
				}
			}

			// Both texts are re-centred after setText because their widths change with the new
			// string.
			if (isNeedCheckBag) {
				mIWTitle.setText(getRString(2131034248));
				mIWTitle.setPosition((mInfoWindow.getWidth() - mIWTitle.getWidth()) / 2, 15);
				mIWWarningText.setText(getRString(2131034224));
				mIWWarningText.setPosition((mInfoWindow.getWidth() - mIWWarningText.getWidth()) / 2, 70);
				mIsShowWrongVersion = false;
				showMenu("ItemWindow");
			}
		}
	}



	public final void _checkBagIsFull() {
		if (!mIsNotShowBagWindow) {
			Bag bag = Bag.getInstance();
			// A null bag or a bag with free space opens nothing.
			if (bag != null) {
				if (bag.isFull()) {
					mBagTitle.setText(getRString(2131034248));
					mBagTitle.setPosition((mBagWindow.getWidth() - mBagTitle.getWidth()) / 2, 15);
					mBagText.setText(getRString(2131034225));
					mBagText.setPosition((mBagWindow.getWidth() - mBagText.getWidth()) / 2, 70);
					showMenu("BagWindow");
				}
			}
		}

	}



	/**
	 * Only fills the texts and raises mShowGetTokenWindow; it does not open the menu itself.
	 */
	public final void _showGetToken() {
		mIWTitle.setText(getRString(2131034250));
		mIWTitle.setPosition((mInfoWindow.getWidth() - mIWTitle.getWidth()) / 2, 15);
		mIWWarningText.setText(getRString(2131034252));
		mIWWarningText.setPosition((mInfoWindow.getWidth() - mIWWarningText.getWidth()) / 2, 70);
		mShowGetTokenWindow = true;
	}

	public final void _showWrongVersionWindow() {
		mIWTitle.setText(getRString(2131034248));
		mIWTitle.setPosition((mInfoWindow.getWidth() - mIWTitle.getWidth()) / 2, 15);
		// Two resource strings are joined by a newline into one two-line body.
		mIWWarningText.setText(getRString(2131034253) + "\n" + getRString(2131034254));
		mIWWarningText.setPosition((mInfoWindow.getWidth() - mIWWarningText.getWidth()) / 2, 70);
		mIsShowWrongVersion = true;
		showMenu("ItemWindow");
	}

	public final void _showNoInternetWindow() {
		mIWTitle.setText(getRString(2131034248));
		mIWTitle.setPosition((mInfoWindow.getWidth() - mIWTitle.getWidth()) / 2, 15);
		mIWWarningText.setText(getRString(2131034323));
		mIWWarningText.setPosition((mInfoWindow.getWidth() - mIWWarningText.getWidth()) / 2, 70);
		mIsShowWrongVersion = false;
		showMenu("ItemWindow");
	}

	public final void _showDailyGiftWindow() {
		mIWTitle.setText(getRString(2131034249));
		mIWTitle.setPosition((mInfoWindow.getWidth() - mIWTitle.getWidth()) / 2, 15);

		// "day" holds the last gift index granted and "lday" the date of that claim.
		final String lastDate = mDateSave.getString("lday");
		int giftCount = mDateSave.getInt("day");
		
		// The streak advances only when a last claim exists and getElapsed(11, lastDate) is at
		// least -48; otherwise it restarts at index 0.
		if (!lastDate.equals("null") && mCalendar.getElapsed(11, lastDate) >= -48) {
			giftCount++;
		} else {
			giftCount = 0;
		}
		
		// Wraps the cycle: a stored 4 becomes 5 here and returns to 0.
		if (giftCount >= 5) {
			giftCount = 0;
		}
		
		final Bag bag = Bag.getInstance();
		final ItemManager iMgr = ItemManager.getInstance();
		
		// Index 4 grants only tokens and skips the space check; every other index needs used space
		// below max space.
		if (giftCount == 4 || bag.getUsedSpace() < bag.getMaxSpace()) {
			
			switch (giftCount) {
				case 0:
					for (int i = 0; i < 5; i++) {
						bag.putItem(iMgr.getEnhance("e1"));
					}
					// Gift names are read by position giftCount and giftCount + 1 in
					// getEnhanceDataList, so the body shows today's gift and tomorrow's.
					mIWWarningText.setText(getRString(2131034250) + " " + ((EnhanceData) iMgr.getEnhanceDataList().get(giftCount)).getName() + " x5" + "\n"
							+ getRString(2131034251) + " " + ((EnhanceData) iMgr.getEnhanceDataList().get(giftCount + 1)).getName());
					break;
				case 1:
					for (int i = 0; i < 5; i++) {
						bag.putItem(iMgr.getEnhance("e2"));
					}
					mIWWarningText.setText(getRString(2131034250) + " " + ((EnhanceData) iMgr.getEnhanceDataList().get(giftCount)).getName() + " x5" + "\n"
							+ getRString(2131034251) + " " + ((EnhanceData) iMgr.getEnhanceDataList().get(giftCount + 1)).getName());
					break;
				case 2:
					// Example: a stored day of 1 within range becomes 2, granting two "e3"
					// enhances and announcing three tokens next.
					for (int i = 0; i < 2; i++) {
						bag.putItem(iMgr.getEnhance("e3"));
					}
					mIWWarningText.setText(getRString(2131034250) + " " + ((EnhanceData) iMgr.getEnhanceDataList().get(giftCount)).getName() + " x2" + "\n"
							+ getRString(2131034251) + " " + getRString(2131034275) + " x3");
					break;
				case 3:
					bag.modifyToken(3);
					mIWWarningText.setText(getRString(2131034250) + " " + getRString(2131034275) + " x3" + "\n"
							+ getRString(2131034251) + " " + getRString(2131034275) + " x8");
					break;
				case 4:
					bag.modifyToken(8);
					mIWWarningText.setText(getRString(2131034250) + " " + getRString(2131034275) + " x8");
					break;
			}
			// The bag is saved before the streak, claim date and next sign-in date are written.
			bag.save();
			mIWWarningText.setPosition((mInfoWindow.getWidth() - mIWWarningText.getWidth()) / 2, 70);
			mIsShowWrongVersion = false;
			mDateSave.setInt("day", giftCount);
			mDateSave.setString("lday", mCalendar.getDateString(13, 0));
			mCanCheckDailyGift = false;
			mShowGiftChest = false;
			// The next sign-in date uses different calendar arguments from "lday", so the two keys
			// hold differently formed date strings.
			mDateSave.setString("date", mCalendar.getDateString(11, 20));
			mGiftChest.setVisible(false);
			showMenu("ItemWindow");
		} else {
			// With no free space nothing is granted and the saved dates and streak stay as they
			// were, so the gift can be claimed later.
			mIWWarningText.setText(getRString(2131034255));
			mIWWarningText.setPosition((mInfoWindow.getWidth() - mIWWarningText.getWidth()) / 2, 70);
			showMenu("ItemWindow");
		}
	}
}

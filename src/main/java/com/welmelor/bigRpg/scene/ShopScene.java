/*
 * Runs the shop screen, where the player browses shop catalogue entries to buy or the bag's own
 * equipment and items to sell, across five tags and pages of eight slots. loadScene builds the buy
 * catalogues once, and onEnterScene takes sell snapshots from the bag, builds every widget and
 * ends by resetting to the item tag. Tag, page, buy/sell mode and selection are shared fields. The
 * tag, page and mode handlers recompute arrows, reload the page on the update thread and clear the
 * selection, in that order. The warning and bag-upgrade pop-ups are prebuilt menus shown by name.
 */
package com.welmelor.bigRpg.scene;

import android.util.Log;
import android.view.KeyEvent;

import com.welmelor.bigRpg.Bag;
import com.welmelor.bigRpg.ItemManager;
import com.welmelor.bigRpg.Values;
import com.welmelor.bigRpg.item.Acc;
import com.welmelor.bigRpg.item.Armor;
import com.welmelor.bigRpg.item.Item;
import com.welmelor.bigRpg.item.Weapon;
import com.welmelor.bigRpg.itemData.AccData;
import com.welmelor.bigRpg.itemData.ArmorData;
import com.welmelor.bigRpg.itemData.ItemData;
import com.welmelor.bigRpg.itemData.WeaponData;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ConfirmUpgradeButton;
import unnamed.AccTagButton;
import unnamed.ItemTagButton;
import unnamed.TokenTagButton;
import unnamed.BackButton;
import unnamed.BagExpandButton;
import unnamed.WarningOkButton;
import unnamed.UpdateItemListTask;
import unnamed.ExitCleanupThread;
import unnamed.AccountCheckCallback;
import unnamed.CancelUpgradeButton;
import unnamed.CloseWindowButton;
import unnamed.BuySellButton;
import unnamed.ConfirmButton;
import unnamed.UpArrowButton;
import unnamed.BaseScene;
import unnamed.WalletAccessor;
import unnamed.DownArrowButton;
import unnamed.WeaponTagButton;
import unnamed.ArmorTagButton;
import unnamed.ItemDetailButton2;
import unnamed.YoCashProduct;
import unnamed.ItemTagSprite;
import unnamed.WalletResultCallback;
import unnamed.ExpCounter;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.ButtonSprite;
import unnamed.Menu;
import unnamed.MenuCallback;
import unnamed.ColorText;
import unnamed.Sprite;
import unnamed.GoldIndicatorSprite;
import unnamed.EditableText;
import unnamed.PauseTextEntity;

public class ShopScene extends BaseScene {

	public GoldIndicatorSprite mGoldIndicator;
	/**
	 * Indexed by onEnterScene as 0 weapon, 1 armor, 2 accessory, 3 item and 4 token; mCurrentTag
	 * uses the same indices.
	 */
	public ItemTagSprite[] mItemTag = new ItemTagSprite[5];
	public boolean mIsShowItem = false;
	public boolean mIsSelecting = false;
	public int mCurrentTag, mCurrentPage;
	public ButtonSprite mConfirmBtn;
	/**
	 * Its length, 8, is the page size that _setArrowVisible divides list sizes by.
	 */
	public Sprite[] mItems = new Sprite[8];
	/**
	 * Eight slot buttons laid out in four rows of two by onEnterScene; _deselect walks all of
	 * them, so it needs them built first.
	 */
	public ItemDetailButton2[] mDetailButtons = new ItemDetailButton2[8];

	/**
	 * Catalogue lists filled once in loadScene and read while mIsBuying is true.
	 */
	ArrayList mTokenList = new ArrayList();

	public ArrayList mWeaponList = new ArrayList(), mArmorList = new ArrayList(),
	mAccList = new ArrayList(), mItemList = new ArrayList(),
	mYoCashItemList = new ArrayList();

	public Bag mBag = Bag.getInstance();
	/**
	 * Chooses between the buy catalogues above and the mSell* arrays below for paging and button
	 * text.
	 */
	public boolean mIsBuying = true;
	/**
	 * Snapshots of the bag taken on each onEnterScene; paging reads them without null checks, so
	 * that method must run first.
	 */
	public Weapon[] mSellWeaponList;
	public Armor[] mSellArmorList;
	public Acc[] mSellAccList;
	public Item[] mSellItemList;

	EditableText mPriceText,  mOwnedText, mTokenText, mPageText;
	public EditableText mGoldText;

	ButtonSprite mUpArrow, mDownArrow;
	Sprite mWarningWindow;

	public ColorText mNoGoldText;
	EditableText mWaringWindowText, mUpgradBagWindowText, mConfirmText, mExBagText,
	mExBagText2;

	public SaveData mDatabaseSave = SaveManager.getInstance().getSaveData("");
	public boolean mShowWalletDownload = false;

	/**
	 * YoCash balance shown in place of gold while the token tag is active.
	 */
	public ExpCounter mYoCash = new ExpCounter(0);
	/** 目前選中的道具 index */
	public int mSelectedItemIndex = 0;
	/**
	 * While false, _updateGoldText queries the wallet account again each time it runs on the token
	 * tag.
	 */
	public boolean mUpdateYoCash = false;
	public WalletAccessor mWalletAccessor;

	/**
	 * 用來擴充包包欄位的窗口
	 */
	private void _createUpgradeBagWindow() {
		// 生成背景，以及窗口本身
		Sprite background = new Sprite(0, 0, 800, 480,
				getTexture("Black"));
		// Centred on an 800x480 screen: x = 400 - 410/2 = 195, y = 240 - 210/2 = 135.
		Sprite dia = new Sprite(0, 0, 410, 210, getTexture("Window"));
		dia.setPosition(400 - dia.getWidth() / 2,
				240 - dia.getHeight() / 2);

		// 建立選單，之後讓按鈕互動用
		MenuCallback menuCallBack = new MenuCallback(this);
		// The callback keeps the window and its full-screen dark backdrop so the named menu can
		// show and hide both together.
		menuCallBack.window = dia;
		menuCallBack.background = background;
		Menu subMenu = createMenu("UpgradeBagWindow", menuCallBack);

		// 生成按鈕
		ButtonSprite confirmBtn = new ConfirmUpgradeButton(this, subMenu, 0, 0,
				getTexture("Button"));
		dia.attachChild(confirmBtn);
		// Confirm sits at x 50 and cancel at x 250, both 30 px above the window's bottom edge.
		confirmBtn.setPosition(50, dia.getHeight() - confirmBtn.getHeight()
				- 30);

		PauseTextEntity temp = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(2131034274));
		temp.setColor(0, 0, 0);
		confirmBtn.attachChild(temp);
		// Centres the label inside its button; done after attaching, once the label's width is
		// known.
		temp.setPosition((confirmBtn.getWidth() - temp.getWidth()) / 2,
				(confirmBtn.getHeight() - temp.getHeight()) / 2);

		ButtonSprite cancelBtn = new CancelUpgradeButton(this, subMenu, 0, 0,
				getTexture("Button"));
		dia.attachChild(cancelBtn);
		cancelBtn.setPosition(250, dia.getHeight() - cancelBtn.getHeight() - 30);

		temp = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(2131034275));
		temp.setColor(0, 0, 0);
		cancelBtn.attachChild(temp);
		temp.setPosition((cancelBtn.getWidth() - temp.getWidth()) / 2,
				(cancelBtn.getHeight() - temp.getHeight()) / 2);

		CloseWindowButton backBtn = new CloseWindowButton(this, subMenu, 350, 7,
				getTexture("Back"));
		dia.attachChild(backBtn);

		// 生成文字，顯示關於這個升級的訊息
		mUpgradBagWindowText = new EditableText(50, 40, getFont("White20"), "",
				50);
		mUpgradBagWindowText.setColor(0, 0, 0);
		dia.attachChild(mUpgradBagWindowText);

		// 目前已存在的包包空間長度
		mExBagText2 = new EditableText(50, 100, getFont("White20"), "", 40);
		mExBagText2.setColor(0, 0, 0);
		dia.attachChild(mExBagText2);

		// 若是錢不夠的話，會顯示紅色的字警告
		mNoGoldText = new ColorText(50, 10, getFont("White20"),
				getRString(2131034218));
		mNoGoldText.setColor(0.9f, 0.2f, 0.2f);
		// Hidden until some other code shows it; it overlays the top of the window.
		mNoGoldText.setVisible(false);
		dia.attachChild(mNoGoldText);
	}

	/**
	 * 生成警告視窗
	 */
	private void _createWarningWindow() {
		Sprite background = new Sprite(0, 0, 800, 480,
				getTexture("Black"));
		// Kept in a field because _showBagFullWindow needs its width to centre the message.
		mWarningWindow = new Sprite(0, 0, 410, 210, getTexture("Window"));
		mWarningWindow.setPosition(400 - mWarningWindow.getWidth() / 2,
				240 - mWarningWindow.getHeight() / 2);

		MenuCallback menuCallBack = new MenuCallback(this);
		menuCallBack.window = mWarningWindow;
		menuCallBack.background = background;
		// Registered as "WarningWindow", the name _showBagFullWindow passes to showMenu.
		Menu subMenu = createMenu("WarningWindow", menuCallBack);

		ButtonSprite OKBtn = new WarningOkButton(this, subMenu, 0, 0,
				getTexture("Button"));
		mWarningWindow.attachChild(OKBtn);
		OKBtn.setPosition((mWarningWindow.getWidth() - OKBtn.getWidth()) / 2,
				mWarningWindow.getHeight() - OKBtn.getHeight() - 30);

		PauseTextEntity temp = new PauseTextEntity(0, 0, getFont("White20"),
				getRString(2131034267));
		temp.setColor(0, 0, 0);
		OKBtn.attachChild(temp);
		temp.setPosition((OKBtn.getWidth() - temp.getWidth()) / 2,
				(OKBtn.getHeight() - temp.getHeight()) / 2);

		mWaringWindowText = new EditableText(15, 15, getFont("White20"), "", 30);
		mWaringWindowText.setColor(0, 0, 0);
		mWarningWindow.attachChild(mWaringWindowText);
	}

	/**
	 * Clears every slot highlight and resets the selected index to 0. The confirm button stays
	 * visible with nothing selected only when selling on the item tag with junk in the bag, so it
	 * can act on all of it at once. The label is refreshed because it depends on mIsSelecting.
	 */
	public final void _deselect() {
		for (int i = 0; i < mDetailButtons.length; i++) {
			mDetailButtons[i].setSelected(false);
		}

		// 賣東西時、在 item 頁籤下、背包內有雜物的話，會顯示整理的按鈕
		if (!mIsBuying && mCurrentTag == 3 && mBag.isHaveJunk()) {
			mConfirmBtn.setVisible(true);
		} else {
			mConfirmBtn.setVisible(false);
		}
		mIsSelecting = false;
		mSelectedItemIndex = 0;
		_setConfirmBtnDetail();
	}

	/**
	 * Token tag 4 is turned back into item tag 3 before highlighting, so the token tag never stays
	 * current after a reset. Tile 0 marks the active tag and tile 1 the others. The page resets to
	 * 0 before arrows are recomputed and the first page is loaded.
	 */
	public final void _resetTag(boolean newTagIsToken) {

		// Token 頁籤 (4) 重置時改回 item 頁籤 (3)
		if (mCurrentTag == 4)
			mCurrentTag = 3;

		mCurrentPage = 0;
		for (int i = 0; i < 5; i++) {
			mItemTag[i].setCurrentTileIndex(1);
		}
		mItemTag[mCurrentTag].setCurrentTileIndex(0);

		if (newTagIsToken) {
			mItemTag[4].setVisible(true);
		} else {
			mItemTag[4].setVisible(false);
		}

		_setArrowVisible();
		_showItem(mCurrentPage);
		_deselect();
	}

	/**
	 * Computes the last page index, temp0, for the current tag and mode as ceil(size/8) - 1. For
	 * example, 16 entries give 16/8 = 2, an exact multiple, so 1, meaning pages 0 and 1; 17
	 * entries give 2; 0 entries give -1, clamped to 0. Tag 4 has no case, so temp0 stays 0, the
	 * page is forced to 0 and both arrows hide. mCurrentPage is then clamped into 0..temp0.
	 */
	public final void _setArrowVisible() {
		int temp0 = 0;

		switch (mCurrentTag) {
		case 0:
			if (mIsBuying) {
				temp0 = mWeaponList.size() / mItems.length;
				if (temp0 * mItems.length == mWeaponList.size()) {
					temp0--;
				}
			} else {
				temp0 = mSellWeaponList.length / mItems.length;
				if (temp0 * mItems.length == mSellWeaponList.length) {
					temp0--;
				}
			}
			break;
		case 1:
			if (mIsBuying) {
				temp0 = mArmorList.size() / mItems.length;
				if (temp0 * mItems.length == mArmorList.size()) {
					temp0--;
				}
			} else {
				temp0 = mSellArmorList.length / mItems.length;
				if (temp0 * mItems.length == mSellArmorList.length) {
					temp0--;
				}
			}
			break;
		case 2:

			if (mIsBuying) {
				temp0 = mAccList.size() / mItems.length;
				if (temp0 * mItems.length == mAccList.size()) {
					temp0--;
				}
			} else {
				temp0 = mSellAccList.length / mItems.length;
				if (temp0 * mItems.length == mSellAccList.length) {
					temp0--;
				}
			}
			break;
		case 3:
			if (mIsBuying) {
				temp0 = mItemList.size() / mItems.length;
				if (temp0 * mItems.length == mItemList.size()) {
					temp0--;
				}
			} else {
				temp0 = mSellItemList.length / mItems.length;
				if (temp0 * mItems.length == mSellItemList.length) {
					temp0--;
				}
			}
			break;
		}

		if (temp0 < 0)
			temp0 = 0;

		if (mCurrentPage > temp0)
			mCurrentPage = temp0;
		if (mCurrentPage < 0)
			mCurrentPage = 0;

		if (mCurrentPage == 0) {
			mUpArrow.setVisible(false);
		} else {
			mUpArrow.setVisible(true);
		}

		// The down arrow hides on the last page or when there is only one page.
		if (mCurrentPage == temp0 || temp0 == 0) {
			mDownArrow.setVisible(false);
		} else {
			mDownArrow.setVisible(true);
		}

	}

	/**
	 * 依照買賣狀態、頁籤與選取狀態設定按鈕的提示文字
	 * */
	public final void _setConfirmBtnDetail() {
		// Buying always shows one label. Selling uses a separate label when on the item tag with
		// no selection, matching the case where _deselect leaves the button visible for the whole
		// bag.
		if (mIsBuying) {
			mConfirmText.setText(getRString(2131034276));
		} else {
			if (mCurrentTag == 3 && !mIsSelecting) {
				mConfirmText.setText(getRString(2131034278));
			} else {
				mConfirmText.setText(getRString(2131034277));
			}
		}
		// Recentred each time because the new text may have a different width.
		mConfirmText.setPosition((mConfirmBtn.getWidth() - mConfirmText
				.getWidth()) / 2, (mConfirmBtn.getHeight() - mConfirmText
				.getHeight()) / 2);
	}

	/**
	 * Reuses the prebuilt warning window for any message, centring the text horizontally 30 px
	 * from the top.
	 */
	public final void _showBagFullWindow(String text) {
		mWaringWindowText.setText(text);
		mWaringWindowText.setPosition(
				(mWarningWindow.getWidth() - mWaringWindowText.getWidth()) / 2,
				30);
		showMenu("WarningWindow");
	}

	/**
	 * Shows the page number 1-based, so page 0 displays "1". The slot contents are filled later by
	 * the task on the engine's update thread rather than here.
	 */
	public final void _showItem(int itemPage) {

		// 讓主程式在 update thread 更新這一頁應該有的道具
		mIsShowItem = true;
		mPageText.setText(Integer.toString(itemPage + 1));
		mBaseActivity.runOnUpdateThread(new UpdateItemListTask(this, itemPage));
	}

	/**
	 * Shows bag usage as used/max on the expand-bag button.
	 */
	public final void _updateBagText() {
		mExBagText.setText(getRString(2131034283) + " "
				+ mBag.getUsedSpace() + "/" + mBag.getMaxSpace());
	}

	/**
	 * Refreshes both texts in the upgrade window, combining the bag's upgrade cost with
	 * Values.EX_BAG_PRICE, plus the same used/max line as _updateBagText.
	 */
	public final void _updateBagText2() {
		mUpgradBagWindowText.setText(getRString(2131034215) + " "
				+ mBag.getUpgradeCost() + " " + getRString(2131034274)
				+ "\n" + getRString(2131034302) + " "
				+ Values.EX_BAG_PRICE + " "
				+ getRString(2131034275));

		mExBagText2.setText(getRString(2131034283)
				+ " "
				+ mBag.getUsedSpace()
				+ "/" + mBag.getMaxSpace());
	}

	/**
	 * On the token tag, the balance shown is the YoCash counter rather than gold. Until
	 * mUpdateYoCash is set, it also asks the wallet for the account when the network is up. A
	 * stored account equal to the literal "null" is reported to the callback as "false" without a
	 * request. The text shows mYoCash as currently held, so a later callback result needs another
	 * call to appear. The bag is saved on every call.
	 */
	public final void _updateGoldText() {
		if (mCurrentTag == 4) {
			if (!mUpdateYoCash) {
				WalletAccessor walletAccessor = this.mWalletAccessor;
				WalletResultCallback callback = new AccountCheckCallback(this);
				// 有網路時才去查詢帳號的 YoCash
				if (walletAccessor.activity.isNetworkAvailable()) {
					walletAccessor.loadAccount();
					String account = walletAccessor.accountPrefs.getString("");
					Log.e("YoActivity", "YoAccount = " + account);
					if (account.equals("null")) {
						callback.onResult("false");
					} else {
						walletAccessor.httpClient.post(callback,
								new BasicNameValuePair("", ""),
								new BasicNameValuePair("", account));
					}
				}
			}
			mGoldText.setText("" + mYoCash);
		} else {
			mGoldText.setText(Integer.toString(mBag.getGold()));
		}

		mTokenText.setText(Integer.toString(mBag.getToken()));
		mBag.save();
	}

	@Override
	public void loadScene() {

		// Runs before onEnterScene and fills the catalogues only once, so repeated visits do not
		// add duplicates.
		ItemManager im = ItemManager.getInstance();

		mWalletAccessor = new WalletAccessor(mBaseActivity);

		// Weapons, armor and accessories are each filtered by isShopItem.
		for (WeaponData wd : (ArrayList<WeaponData>) im.getWeaponDataList()) {
			if (wd.isShopItem()) {
				mWeaponList.add(wd);
			}
		}

		for (ArmorData ad : (ArrayList<ArmorData>) im.getArmorDataList()) {
			if (ad.isShopItem()) {
				mArmorList.add(ad);
			}
		}

		for (AccData ad : (ArrayList<AccData>) im.getAccDataList()) {
			if (ad.isShopItem()) {
				mAccList.add(ad);
			}
		}

		// Potions and then enhance items are added unfiltered, so the item tag lists potions
		// first.
		for (ItemData pd : (ArrayList<ItemData>) im.getPotionDataList()) {
			mItemList.add(pd);
		}

		for (ItemData ed : (ArrayList<ItemData>) im.getEnhanceDataList()) {
			mItemList.add(ed);
		}

		// Five fixed YoCash products are always added.
		mYoCashItemList.add(new YoCashProduct(this, new ExpCounter(80),
				new ExpCounter(20), getRString(2131034328)));

		mYoCashItemList.add(new YoCashProduct(this, new ExpCounter(170),
				new ExpCounter(50), getRString(2131034329)));

		mYoCashItemList.add(new YoCashProduct(this, new ExpCounter(300),
				new ExpCounter(100), getRString(2131034330)));

		mYoCashItemList.add(new YoCashProduct(this, new ExpCounter(580),
				new ExpCounter(200), getRString(2131034331)));

		mYoCashItemList.add(new YoCashProduct(this, new ExpCounter(1400),
				new ExpCounter(500), getRString(2131034332)));

		if (!mBag.getHideAd()) {

			// A sixth product, built with the other constructor, is offered only while the bag's
			// hide-ad flag is unset.
			mYoCashItemList.add(new YoCashProduct(this, new ExpCounter(1500),
					getRString(2131034338),
					getRString(2131034339)));
		}
	}

	@Override
	public void onEnterScene() {

		// State is reset on every entry, so the shop always opens in buy mode on the first page
		// with nothing selected.
		mSelectedItemIndex = 0;
		mIsBuying = true;
		mIsSelecting = false;
		mShowWalletDownload = false;
		mUpdateYoCash = false;
		mCurrentPage = 0;

		// The false argument is passed through unchanged.
		mSellWeaponList = mBag.getWeaponList(false);
		mSellArmorList = mBag.getArmorList(false);
		mSellAccList = mBag.getAccList(false);
		mSellItemList = mBag.getItemList(false);

		// Texture packs must be registered before any getTexture call below. They are marked so
		// onExitScene can unload them.
		createNewTextureCreator_markUnload("shopSceneTexture.xml")
				.addTexture("", 1).addTiledTexture("BuySell", 2, 1, 2)
				.addTexture("Confirm", 3)
				.addTiledTexture("GoldIndicator", 0, 1, 2);

		// 加入背景圖
		Sprite back = new Sprite(0, 0, getTexture(""));
		mScene.attachChild(back);

		mGoldIndicator = new GoldIndicatorSprite(340, 3,
				getTiledTexture("GoldIndicator"));
		mScene.attachChild(mGoldIndicator);

		// 警告框框，用來預先生成一個
		_createWarningWindow();

		_createUpgradeBagWindow();

		BuySellButton btn = new BuySellButton(this, this, 190, 0,
				getTiledTexture("BuySell"));
		mScene.attachChild(btn);

		mConfirmBtn = new ConfirmButton(this, this, 670, 400, 110, 61,
				getTexture("Confirm"));
		mScene.attachChild(mConfirmBtn);

		// Created before _setConfirmBtnDetail, which writes to it and centres it inside
		// mConfirmBtn.
		mConfirmText = new EditableText(0, 0, getFont("White20"), "", 10);
		mConfirmBtn.attachChild(mConfirmText);
		mConfirmText.setColor(0, 0, 0);
		_setConfirmBtnDetail();

		mUpArrow = new UpArrowButton(this, this, 750, 94, getTexture("Arrow")
				.deepCopy());
		mScene.attachChild(mUpArrow);

		mDownArrow = new DownArrowButton(this, this, 750, 262,
				getTexture("Arrow").deepCopy());
		mDownArrow.setFlippedVertical(true);
		mScene.attachChild(mDownArrow);

		mPageText = new EditableText(765, 225, getFont("White20"), "0", 2);
		mPageText.setColor(0, 0, 0);
		mScene.attachChild(mPageText);

		mItemTag[0] = new WeaponTagButton(this, this, 412, 50,
				getTiledTexture("WeaponTag"));
		mScene.attachChild(mItemTag[0]);

		mItemTag[1] = new ArmorTagButton(this, this, 494, 50,
				getTiledTexture("ArmorTag"));
		mScene.attachChild(mItemTag[1]);

		mItemTag[2] = new AccTagButton(this, this, 576, 50, getTiledTexture(""));
		mScene.attachChild(mItemTag[2]);

		mItemTag[3] = new ItemTagButton(this, this, 330, 50,
				getTiledTexture("ItemTag"));
		mScene.attachChild(mItemTag[3]);

		mItemTag[4] = new TokenTagButton(this, this, 658, 50,
				getTiledTexture("TokenTag"));
		mScene.attachChild(mItemTag[4]);

		// 加一個 Back 按鈕
		BackButton backBtn = new BackButton(this, this, 752, 0, getTexture("Back"));
		mScene.attachChild(backBtn);

		mGoldText = new EditableText(385, 5, getFont("White30"), "");
		mTokenText = new EditableText(590, 5, getFont("White30"), "50000");
		mPriceText = new EditableText(360, 430, getFont("White30"), "", 6);
		mOwnedText = new EditableText(560, 430, getFont("White30"), "", 3);

		// Starts with gold, since the scene opens on a non-token tag.
		mGoldText.setText(Integer.toString(mBag.getGold()));
		mTokenText.setText(Integer.toString(mBag.getToken()));

		mGoldText.setColor(0, 0, 0);
		mTokenText.setColor(0, 0, 0);
		mPriceText.setColor(0, 0, 0);
		mOwnedText.setColor(0, 0, 0);

		mScene.attachChild(mGoldText);
		mScene.attachChild(mTokenText);
		mScene.attachChild(mPriceText);
		mScene.attachChild(mOwnedText);

		// The loop runs four times and j advances twice per pass. This gives slot pairs (0,1),
		// (2,3), (4,5) and (6,7) at heights 105, 180, 255 and 330, with left x 15 and right x 365.
		// Each button receives its own slot index.
		for (int i = 0, j = 0, height = 105; i < mDetailButtons.length / 2; i++, height += 75, j++) {

			mDetailButtons[j] = new ItemDetailButton2(this, this, 15, height,
					345, 60, getTexture("Black2"), j);
			mScene.attachChild(mDetailButtons[j]);
			j++;

			mDetailButtons[j] = new ItemDetailButton2(this, this, 365, height,
					345, 60, getTexture("Black2"), j);
			mScene.attachChild(mDetailButtons[j]);

		}

		ButtonSprite expandBag = new BagExpandButton(this, this, 137, 400, 453,
				48, getTexture(""));
		mScene.attachChild(expandBag);

		mExBagText = new EditableText(30, 10, getFont("White20"), "", 40);
		expandBag.attachChild(mExBagText);
		PauseTextEntity mText = new PauseTextEntity(320, 10, getFont("White20"),
				getRString(2131034282));

		expandBag.attachChild(mText);

		mExBagText.setColor(0, 0, 0);
		mText.setColor(0, 0, 0);

		// The upgrade window text is left for _updateBagText2 to fill later.
		_updateBagText();

		// This must come last, because _resetTag touches the tags, arrows, page text, slot buttons
		// and confirm button built above. With tag 3 set and true passed, the shop opens on the
		// item tag with the token tag visible.
		mCurrentTag = 3;
		_resetTag(true);
	}

	@Override
	public void onExitScene() {
		// The bag is saved on exit as well as on every gold text refresh.
		unloadMarkedTexturePacks();
		mBag.save();

		new ExitCleanupThread(this).start();

		// Tag references are dropped before cleanScene; the catalogue lists and slot arrays keep
		// theirs.
		for (int i = 0; i < mItemTag.length; i++) {
			mItemTag[i] = null;
		}

		cleanScene();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		boolean consumed = false;

		// Only the press of Back is handled, returning to the title with a click sound. Every
		// other key reports not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& evt.getAction() == KeyEvent.ACTION_DOWN) {
			playSound("SeClick");
			toScene("TitleScene");
			consumed = true;
		}

		return consumed;
	}
}

/*
 * A shop screen with five tabs, a buy/sell toggle, eight item rows on pages of eight, and pop-up
 * layers for warnings, bag upgrades and sell confirmation. onLoad fills the buy lists from the
 * catalog. onLoadScene rebuilds every entity, reads the inventory stock and opens the item tab.
 * Tab and page handlers set tabIndex and pageIndex, then call refreshCurrency, updatePageButtons,
 * refreshItems and showPageNumber. The refresh of slot contents runs later on the update thread.
 * onUnloadScene saves the inventory and detaches all entities.
 */
package unnamed;

import android.util.Log;
import android.view.KeyEvent;

import com.welmelor.bigRpg.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 상점.
 */
public final class ShopScene extends BaseScene {
	/**
	 * Index 0 is weapons, 1 armor, 2 accessories, 3 items and 4 tokens; tile 0 marks the selected
	 * tab. Only resetTabs(true) makes tab 4 visible.
	 */
	TouchArea[] tabs = new TouchArea[5];
	/**
	 * showPageNumber sets this; tab buttons ignore clicks while it is true.
	 */
	boolean busy = false;
	/**
	 * Cleared by refreshItems; on the item tab in sell view, false makes the action button read
	 * "auto sell".
	 */
	boolean sellMode = false;
	boolean loaded = true;

	/**
	 * 아이템 목록의 슬롯.
	 */
	Sprite[] slots = new Sprite[8];
	/** 각 슬롯에 표시될 아이템 행 */
	ShopItemRow[] itemSlots = new ShopItemRow[8];

	// 살 수 있는 (해제된) 아이템들
	ArrayList weapons = new ArrayList();
	/**
	 * Buy-mode lists; updatePageButtons derives the page count from their sizes when buyMode is
	 * true.
	 */
	ArrayList armors = new ArrayList();
	ArrayList accessories = new ArrayList();
	/**
	 * Both recovery and enhance items end up here, with no enabled check.
	 */
	ArrayList items = new ArrayList();

	ArrayList diamondPacks = new ArrayList();

	private TouchButton prevPageButton;

	private TouchButton nextPageButton;

	private TextLabel pageLabel;

	TextLabel goldLabel;

	TextLabel tokenLabel;

	private TextLabel maxCapacityLabel;

	private TextLabel capacityLabel;

	/**
	 * Single InventoryManager instance; gold, token, bag size and stock all come from it.
	 */
	InventoryManager inventory = InventoryManager.getInstance();;

	boolean buyMode = true;

	/** 저장 파일. */
	SaveFile account = SaveManager.getInstance().getFile("");

	Sprite warningWindow;

	TextLabel warningText;

	boolean purchasing = false;

	TouchButton confirmButton;

	private TextLabel buyLabel;

	/**
	 * Shown in the gold label instead of the inventory's gold while the token tab is open.
	 */
	MutableInt gold = new MutableInt(0);

	SelectSprite goldIndicator;
	// 창고의 아이템 정보.
	Equipment[] weaponStock;
	/**
	 * Sell-mode stock, re-read from the inventory on each onLoadScene; its length sets the page
	 * count when buyMode is false.
	 */
	ArmorBagItem[] armorStock;
	AccBagItem[] accessoryStock;
	BaseItem[] itemStock;

	/** 현재 페이지를 표현한다. */
	int pageIndex;
	/** 탭을 표현한다, 0~4 */
	int tabIndex;

	/**
	 * Reset to 0 by refreshItems and onLoadScene.
	 */
	int selectedIndex = 0;
	LabelButton noGoldLabel;
	TextLabel upgradeInfoLabel;
	private TextLabel bagCapacityLabel;
	TextLabel bagSlotLabel;

	YoAccount yoAccount;

	/**
	 * While true, refreshCurrency skips the account lookup on the token tab.
	 */
	boolean loggingIn = false;

	/**
	 * 페이지 수를 출력한다.
	 */
	void showPageNumber(int index) {
		// Set before the refresh is queued so that tab clicks are ignored until the slots are
		// filled.
		busy = true;
		// Shown 1-based: index 0 appears as "1".
		pageLabel.setText(Integer.toString(index + 1));
		activity.runOnUpdateThread(new SlotRefresher(this, index));
	}

	/**
	 * 경고창에 메시지를 띄운다.
	 */
	void showWarning(String message) {
		warningText.setText(message);
		// Centers the text horizontally in the window: a 410-wide window and 200-wide text give x
		// = 105.
		warningText.setPosition((warningWindow.getWidth() - warningText.getWidth()) / 2f, 30f);
		showLayer("WarningWindow");
	}

	/**
	 * 탭 상태를 재설정하고 첫 페이지를 보여준다.
	 */
	void resetTabs(final boolean adTab) {
		// 토큰 탭은 아이템 탭으로 되돌린다.
		if (tabIndex == 4) {
			tabIndex = 3;
		}

		// The page resets before updatePageButtons so that clamping starts from the first page.
		pageIndex = 0;

		for (int i = 0; i < tabs.length; i++) {
			// Every tab is cleared to tile 1, then only the current tab gets tile 0.
			tabs[i].setTileIndex(1);
		}

		tabs[tabIndex].setTileIndex(0);

		if (adTab) {
			tabs[4].setVisible(true);
		} else {
			tabs[4].setVisible(false);
		}

		// updatePageButtons clamps pageIndex before showPageNumber shows it; refreshItems then
		// clears the selection and resets the action button.
		updatePageButtons();
		showPageNumber(pageIndex);
		refreshItems();
	}

	/**
	 * 골드와 토큰 표시를 갱신하고 저장한다. 토큰 탭에서는 계정 정보를 조회한다.
	 */
	void refreshCurrency() {
		if (tabIndex == 4) {
			if (!loggingIn) {
				// The lookup happens only on the token tab, when no login is in progress and the
				// client is connected; otherwise only the labels are updated.
				YoAccount accountService = yoAccount;
				InputCallback callback = new QuantityInputHandler(this);
				if (accountService.client.isConnected()) {
					accountService.load();
					String accountId = accountService.storage.getString("");
					Log.e("YoActivity", "YoAccount = " + accountId);
					// A stored id of the literal text "null" answers the callback with "false" at
					// once, with no request.
					if (accountId.equals("null")) {
						callback.onInput("false");
					} else {
						// Otherwise a request carrying the account id is sent, and
						// AccountResponseHandler gets the same callback to report to.
						new ServerRequest("", 4000, new AccountResponseHandler(accountService, callback,
								accountId), new RequestParams("" + accountId));
					}
				}
			}
			goldLabel.setText("" + gold);
		} else {
			goldLabel.setText(Integer.toString(inventory.getGold()));
		}
		// Tokens always come from the inventory, whichever tab is open.
		tokenLabel.setText(Integer.toString(inventory.getToken()));
		// The inventory is saved on every refresh, so each purchase path that calls this also
		// persists.
		inventory.save();
	}

	/**
	 * 가방 확장 창의 안내 문구를 갱신한다.
	 */
	void updateUpgradeInfo() {
		// Example text: "<upgrade_bag> 500 <gold>\n<or> <maxLevel> <token>", with the gold cost
		// from getMaxGold and the token figure from GameLimits.maxLevel.
		upgradeInfoLabel.setText(getString(R.string.upgrade_bag) + " " + inventory.getMaxGold() + " "
				+ getString(R.string.gold) + "\n" + getString(R.string.or) + " " + GameLimits.maxLevel
				+ " " + getString(R.string.token));

		// Same "count/capacity" format as updateBagLabel, for example "<bagSlot> 12/20".
		bagSlotLabel.setText(getString(R.string.bagSlot) + " " + inventory.getBagCount() + "/"
				+ inventory.getBagCapacity());
	}

	/**
	 * 기기의 뒤로 버튼을 누르면 타이틀로 돌아간다.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back-key down event is consumed (returns true) and leaves for the title scene;
		// every other key returns false.
		boolean down = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			down = true;
			playSound("SeClick");
			switchScene("TitleScene");
		}
		return down;
	}

	@Override
	public final void onLoad() {
		// Builds the buy-mode lists; weapons, armors and accessories keep only catalog entries
		// whose enabled flag is set.
		ItemCatalog catalog = ItemCatalog.getInstance();

		yoAccount = new YoAccount(this.activity);

		// 장비 판매 정보.
		Iterator iterator = catalog.getWeapons().iterator();
		BagItem sellInfo;
		while (iterator.hasNext()) {
			sellInfo = (Weapon) iterator.next();
			if (sellInfo.enabled) {
				weapons.add(sellInfo);
			}
		}
		iterator = catalog.getArmors().iterator();
		while (iterator.hasNext()) {
			sellInfo = (Armor) iterator.next();
			if (sellInfo.enabled) {
				armors.add(sellInfo);
			}
		}
		iterator = catalog.getAccessories().iterator();
		while (iterator.hasNext()) {
			sellInfo = (Accessory) iterator.next();
			if (sellInfo.enabled) {
				accessories.add(sellInfo);
			}
		}

		// Recovery items are added before enhance items, so they come first on the item tab's
		// pages.
		iterator = catalog.getRecoverItems().iterator();
		while (iterator.hasNext()) {
			sellInfo = (BagItem) iterator.next();
			items.add(sellInfo);
		}

		iterator = catalog.getEnhanceItems().iterator();
		while (iterator.hasNext()) {
			sellInfo = (BagItem) iterator.next();
			items.add(sellInfo);
		}

		// 다이아몬드 상품
		diamondPacks.add(new ShopProduct(this, new MutableInt(80), new MutableInt(20),
				getString(R.string.microDiamondPack)));
		diamondPacks.add(new ShopProduct(this, new MutableInt(170), new MutableInt(50),
				getString(R.string.miniDiamondPack)));
		diamondPacks.add(new ShopProduct(this, new MutableInt(300), new MutableInt(100),
				getString(R.string.smallDiamondPack)));
		diamondPacks.add(new ShopProduct(this, new MutableInt(580), new MutableInt(200),
				getString(R.string.middleDiamondPack)));
		diamondPacks.add(new ShopProduct(this, new MutableInt(1400), new MutableInt(500),
				getString(R.string.largeDiamondPack)));
	}

	@Override
	public final void onLoadScene() {

		// Each entry starts in buy mode on page 0, with no pending purchase or login.
		selectedIndex = 0;
		buyMode = true;
		sellMode = false;
		purchasing = false;
		loggingIn = false;
		pageIndex = 0;

		// 장비 재고 정보.
		weaponStock = inventory.getWeapons(false);
		armorStock = inventory.getArmors(false);
		accessoryStock = inventory.getAccessories(false);
		itemStock = inventory.getItems(false);

		loadTexturePack("shopSceneTexture.xml").addRegion("", 1).addTiledRegion("BuySell", 2, 1, 2)
				.addRegion("Confirm", 3).addTiledRegion("GoldIndicator", 0, 1, 2);

		Sprite background = new Sprite(0f, 0f, getButtonTexture(""));
		sceneEntities.attachChild(background);

		goldIndicator = new SelectSprite(340f, 3f, getTiledTexture("GoldIndicator"));
		sceneEntities.attachChild(goldIndicator);

		// 경고창
		float width = 410f;
		float height = 210f;

		// A full-screen 800x480 black sprite is the layer's default item, and the window is
		// centered: 400 - 205 = 195 and 240 - 105 = 135.
		Sprite black = new Sprite(0f, 0f, 800f, 480f, getButtonTexture("Black"));
		warningWindow = new Sprite(0f, 0f, width, height, getButtonTexture("Window"));
		warningWindow.setPosition(400f - (warningWindow.getWidth() / 2f),
				240f - (warningWindow.getHeight() / 2f));

		MenuConfig config = new MenuConfig(this);
		config.selectedItem = warningWindow;
		config.defaultItem = black;
		// showWarning opens this layer by its name.
		final MenuLayer warningWindowMenu = createLayer("WarningWindow", config);

		// 버튼 정보 추가.
		TouchButton confirmButton = new MarketLinkButton(this, warningWindowMenu, 0f, 0f,
				getButtonTexture("Button"));
		warningWindow.attachChild(confirmButton);
		confirmButton.setPosition((warningWindow.getWidth() - confirmButton.getWidth()) / 2f,
				warningWindow.getHeight() - confirmButton.getHeight() - 30f);

		TextLabel text = new TextLabel(0f, 0f, getFont("White20"),
				getString(R.string.btnText_Confirm));
		text.setColor(0f, 0f, 0f);
		confirmButton.attachChild(text);

		text.setPosition((confirmButton.getWidth() - text.getWidth()) / 2f,
				(confirmButton.getHeight() - text.getHeight()) / 2f);

		// Left empty; showWarning sets its text and recenters it.
		warningText = new TextLabel(15f, 15f, getFont("White20"), "", 30);
		warningText.setColor(0f, 0f, 0f);

		warningWindow.attachChild(warningText);

		// 업그레이드
		width = 410f;
		height = 210f;

		black = new Sprite(0f, 0f, 800f, 480f, getButtonTexture("Black"));
		Sprite upgradeWindow = new Sprite(0f, 0f, width, height, getButtonTexture("Window"));
		upgradeWindow.setPosition(400f - (upgradeWindow.getWidth() / 2f),
				240f - (upgradeWindow.getHeight() / 2f));

		config = new MenuConfig(this);
		config.selectedItem = upgradeWindow;
		config.defaultItem = black;
		final MenuLayer upgradeBagMenu = createLayer("UpgradeBagWindow", config);

		// 버튼 정보 추가.
		confirmButton = new BuyBagSlotButton(this, upgradeBagMenu, 0f, 0f,
				getButtonTexture("Button"));
		upgradeWindow.attachChild(confirmButton);
		confirmButton.setPosition(50f, upgradeWindow.getHeight() - confirmButton.getHeight() - 30f);

		text = new TextLabel(0f, 0f, getFont("White20"), getString(R.string.gold));
		text.setColor(0f, 0f, 0f);
		confirmButton.attachChild(text);
		text.setPosition((confirmButton.getWidth() - text.getWidth()) / 2f,
				(confirmButton.getHeight() - text.getHeight()) / 2f);

		TouchButton tutorialButton = new BuyButton(this, upgradeBagMenu, 0f, 0f,
				getButtonTexture("Button"));
		upgradeWindow.attachChild(tutorialButton);
		tutorialButton.setPosition(250f, upgradeWindow.getHeight() - tutorialButton.getHeight() - 30f);

		text = new TextLabel(0f, 0f, getFont("White20"), getString(R.string.token));
		text.setColor(0f, 0f, 0f);
		tutorialButton.attachChild(text);
		text.setPosition((tutorialButton.getWidth() - text.getWidth()) / 2f,
				(tutorialButton.getHeight() - text.getHeight()) / 2f);

		TouchButton closeButton = new UpgradeBagCloseButton(this, upgradeBagMenu, 350f, 7f,
				getButtonTexture("Back"));
		upgradeWindow.attachChild(closeButton);

		upgradeInfoLabel = new TextLabel(50f, 40f, getFont("White20"), "", 50);
		upgradeInfoLabel.setColor(0f, 0f, 0f);

		upgradeWindow.attachChild(upgradeInfoLabel);

		bagSlotLabel = new TextLabel(50f, 100f, getFont("White20"), "", 40);
		bagSlotLabel.setColor(0f, 0f, 0f);

		upgradeWindow.attachChild(bagSlotLabel);

		// Hidden until BuyBagSlotButton reveals it when the gold check fails.
		noGoldLabel = new LabelButton(50f, 10f, getFont("White20"), getString(R.string.noGold));
		noGoldLabel.setColor(0.9f, 0.2f, 0.2f);
		noGoldLabel.setVisible(false);

		upgradeWindow.attachChild(noGoldLabel);

		// 판매 확인창
		width = 410f;
		height = 210f;

		black = new Sprite(0f, 0f, 800f, 480f, getButtonTexture("Black"));
		Sprite sellWindow = new Sprite(0f, 0f, width, height, getButtonTexture("Window"));
		sellWindow.setPosition(400f - (sellWindow.getWidth() / 2f),
				240f - (sellWindow.getHeight() / 2f));

		config = new MenuConfig(this);
		config.selectedItem = sellWindow;
		config.defaultItem = black;
		final MenuLayer sellWindowMenu = createLayer("SellWindow", config);

		// 버튼 정보 추가.
		confirmButton = new PurchaseButton(this, sellWindowMenu, 0f, 0f,
				getButtonTexture("Button"));
		sellWindow.attachChild(confirmButton);
		confirmButton.setPosition(50f, sellWindow.getHeight() - confirmButton.getHeight() - 30f);

		text = new TextLabel(0f, 0f, getFont("White20"), getString(R.string.sell));
		text.setColor(0f, 0f, 0f);
		confirmButton.attachChild(text);
		text.setPosition((confirmButton.getWidth() - text.getWidth()) / 2f,
				(confirmButton.getHeight() - text.getHeight()) / 2f);

		closeButton = new SellCancelButton(this, sellWindowMenu, 0f, 0f, getButtonTexture("Button"));
		sellWindow.attachChild(closeButton);
		closeButton.setPosition(250f, sellWindow.getHeight() - closeButton.getHeight() - 30f);

		text = new TextLabel(0f, 0f, getFont("White20"), getString(R.string.btnText_Cancel));
		text.setColor(0f, 0f, 0f);
		closeButton.attachChild(text);
		text.setPosition((closeButton.getWidth() - text.getWidth()) / 2f,
				(closeButton.getHeight() - text.getHeight()) / 2f);

		TouchButton noHintButton = new ResetButton(this, sellWindowMenu, 280f, 10f,
				getButtonTexture("Button"));
		sellWindow.attachChild(noHintButton);

		text = new TextLabel(0f, 0f, getFont("White20"), getString(R.string.btnText_NoHint));
		text.setColor(0f, 0f, 0f);
		noHintButton.attachChild(text);
		text.setPosition((noHintButton.getWidth() - text.getWidth()) / 2f,
				(noHintButton.getHeight() - text.getHeight()) / 2f);

		text = new TextLabel(70f, 70f, getFont("White20"), getString(R.string.sureSell));
		text.setColor(0f, 0f, 0f);
		sellWindow.attachChild(text);

		// 사고팔기 토글
		TabToggleButton tabToggle = new TabToggleButton(this, this, 190f, 0,
				getTiledTexture("BuySell"));
		sceneEntities.attachChild(tabToggle);

		// 사거나 파는 버튼.
		this.confirmButton = new ActionButton(this, this, 670f, 400f, 110f, 61f,
				getButtonTexture("Confirm"));
		sceneEntities.attachChild(this.confirmButton);

		buyLabel = new TextLabel(0f, 0f, getFont("White20"), "", 10);
		this.confirmButton.attachChild(buyLabel);
		buyLabel.setColor(0f, 0f, 0f);
		// Needs buyLabel attached and this.confirmButton set, since it centers the label on that
		// button.
		updateBuyLabel();

		// 페이지 이동. "뒤로"
		prevPageButton = new ScrollDownButton(this, this, 750f, 94f,
				getButtonTexture("Arrow").deepCopy());
		sceneEntities.attachChild(prevPageButton);

		// 페이지 이동. 다음으로
		nextPageButton = new ShopNextPageButton(this, this, 750f, 262f,
				getButtonTexture("Arrow").deepCopy());
		// The same arrow texture serves both buttons; the next-page arrow is flipped vertically.
		nextPageButton.setFlippedVertical(true);
		sceneEntities.attachChild(nextPageButton);

		// 페이지 표시.
		pageLabel = new TextLabel(765f, 225f, getFont("White20"), "0", 2);
		pageLabel.setColor(0f, 0f, 0f);
		sceneEntities.attachChild(pageLabel);

		// 탭 추가.
		tabs[0] = new WeaponTabButton(this, this, 412f, 50f, getTiledTexture("WeaponTag"));
		sceneEntities.attachChild(tabs[0]);

		tabs[1] = new ArmorTabButton(this, this, 494f, 50f, getTiledTexture("ArmorTag"));
		sceneEntities.attachChild(tabs[1]);

		tabs[2] = new HireLevelButtonFive(this, this, 576f, 50f, getTiledTexture(""));
		sceneEntities.attachChild(tabs[2]);

		tabs[3] = new HireLevelButtonThree(this, this, 330f, 50f, getTiledTexture("ItemTag"));
		sceneEntities.attachChild(tabs[3]);

		tabs[4] = new HireLevelButtonFour(this, this, 658f, 50f, getTiledTexture("TokenTag"));
		sceneEntities.attachChild(tabs[4]);

		// 나가기
		TouchButton exitButton = new TitleSceneButton(this, this, 752f, 0f,
				getButtonTexture("Back"));
		sceneEntities.attachChild(exitButton);

		// GOLD, DIAMOND, CAPACITY
		goldLabel = new TextLabel(385f, 5f, getFont("White30"), "");
		tokenLabel = new TextLabel(590f, 5f, getFont("White30"), "50000");
		capacityLabel = new TextLabel(360f, 430f, getFont("White30"), "", 6);
		maxCapacityLabel = new TextLabel(560f, 430f, getFont("White30"), "", 3);

		// 보유 골드와 토큰 표시.
		goldLabel.setText(Integer.toString(inventory.getGold()));
		tokenLabel.setText(Integer.toString(inventory.getToken()));
		goldLabel.setColor(0f, 0f, 0f);
		tokenLabel.setColor(0f, 0f, 0f);
		capacityLabel.setColor(0f, 0f, 0f);
		maxCapacityLabel.setColor(0f, 0f, 0f);

		sceneEntities.attachChild(goldLabel);
		sceneEntities.attachChild(tokenLabel);
		sceneEntities.attachChild(capacityLabel);
		sceneEntities.attachChild(maxCapacityLabel);

		// 아이템 슬롯 추가.
		float y = 105f;

		for (int i = 0, j = 0; i < itemSlots.length / 2; i++) {
			itemSlots[j] = new ShopItemRow(this, this, 15f, y, 345f, 60f,
					getButtonTexture("Black2"), j);
			sceneEntities.attachChild(itemSlots[j]);
			j++;

			itemSlots[j] = new ShopItemRow(this, this, 365f, y, 345f, 60f,
					getButtonTexture("Black2"), j);
			sceneEntities.attachChild(itemSlots[j]);
			j++;

			y += 75f;
		}

		// 가방 확장.
		TouchButton upgradeBagButton = new ShopUpgradeBagButton(this, this, 137f, 400f, 453f, 48f,
				getButtonTexture(""));
		sceneEntities.attachChild(upgradeBagButton);

		bagCapacityLabel = new TextLabel(30f, 10f, getFont("White20"), "", 40);
		upgradeBagButton.attachChild(bagCapacityLabel);

		text = new TextLabel(320f, 10f, getFont("White20"), getString(R.string.expand));

		upgradeBagButton.attachChild(text);

		bagCapacityLabel.setColor(0f, 0f, 0f);
		text.setColor(0f, 0f, 0f);

		updateBagLabel();

		// Opens on the item tab with the token tab visible; resetTabs then sets up the page and
		// labels.
		this.tabIndex = 3;
		resetTabs(true);
	}

	void updateBagLabel() {
		bagCapacityLabel.setText(getString(R.string.bagSlot) + " " + inventory.getBagCount() + "/"
				+ inventory.getBagCapacity());
	}

	void updatePageButtons() {
		// length becomes the last page index, not the page count, with eight slots per page. 17
		// entries give 17/8 = 2, remainder 1, so the last index is 2 (three pages). 16 give 2 - 1
		// = 1. 0 give -1, which is clamped to 0. The token tab matches no case and stays at 0.
		int length = 0;

		switch (tabIndex) {
		case 0: {
			if (buyMode) {
				length = (weapons.size() / slots.length);

				if ((weapons.size() % slots.length) == 0) {
					length--;
				}
			} else {
				length = (weaponStock.length / slots.length);

				if ((weaponStock.length % slots.length) == 0) {
					length--;
				}

			}
			break;
		}
		case 1: {
			if (buyMode) {
				length = (armors.size() / slots.length);

				if ((armors.size() % slots.length) == 0) {
					length--;
				}
			} else {
				length = (armorStock.length / slots.length);

				if ((armorStock.length % slots.length) == 0) {
					length--;
				}
			}
			break;
		}
		case 2: {
			if (buyMode) {
				length = (accessories.size() / slots.length);

				if ((accessories.size() % slots.length) == 0) {
					length--;
				}
			} else {
				length = (accessoryStock.length / slots.length);

				if ((accessoryStock.length % slots.length) == 0) {
					length--;
				}
			}
			break;
		}
		case 3: {
			if (buyMode) {
				length = (items.size() / slots.length);

				if ((items.size() % slots.length) == 0) {
					length--;
				}
			}

			else {
				length = (itemStock.length / slots.length);

				if ((itemStock.length % slots.length) == 0) {
					length--;
				}
			}

			break;
		}
		}

		if (length < 0) {
			length = 0;
		}

		// Keeps pageIndex within 0..length, for example after selling shrinks the stock.
		if (pageIndex > length) {
			pageIndex = length;
		}

		if (pageIndex < 0) {
			pageIndex = 0;
		}

		// The previous arrow is hidden on the first page, and the next arrow on the last.
		if (pageIndex == 0) {
			prevPageButton.setVisible(false);
		} else {
			prevPageButton.setVisible(true);
		}

		if (pageIndex != length) {
			if (length == 0) {
				nextPageButton.setVisible(false);
			} else {
				nextPageButton.setVisible(true);
			}
		} else {
			nextPageButton.setVisible(false);
		}
	}

	void updateBuyLabel() {
		// Buy mode shows "buy". In sell view the item tab shows "auto sell" until sellMode is set;
		// every other sell case shows "sell".
		if (buyMode) {
			buyLabel.setText(getString(R.string.buy));
		} else {
			if (tabIndex == 3 && !sellMode) {
				buyLabel.setText(getString(R.string.autoSell));
			} else {
				buyLabel.setText(getString(R.string.sell));
			}
		}

		// Recentered because the text width changes with each label.
		buyLabel.setPosition((confirmButton.getWidth() - buyLabel.getWidth()) / 2f,
				(confirmButton.getHeight() - buyLabel.getHeight()) / 2f);
	}

	void refreshItems() {
		int i;

		// Clears the highlight on all eight rows.
		for (i = 0; i < itemSlots.length; i++) {
			itemSlots[i].setSelected(false);
		}

		// The action button shows only in sell view on the item tab, when the inventory has a
		// special item; it is hidden in buy mode and on the other tabs.
		if (!buyMode && tabIndex == 3 && inventory.hasSpecialItem()) {
			confirmButton.setVisible(true);
		} else {
			confirmButton.setVisible(false);
		}

		// Leaving sellMode false makes the item-tab label fall back to "auto sell".
		sellMode = false;

		selectedIndex = 0;
		updateBuyLabel();
	}

	@Override
	public final void onUnloadScene() {
		// Resources are released and the inventory saved before LoginThread starts.
		unloadResources();
		inventory.save();
		new LoginThread(this).start();

		// The tabs are dropped here and rebuilt by onLoadScene on the next entry.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = null;
		}

		sceneEntities.detachChildren();
	}
}

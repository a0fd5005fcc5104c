/*
 * Title menu scene whose building is split in two steps. onLoad reads the device account name,
 * sets a new HUD and computes dateValid from the stored session date. onLoadScene builds three
 * hidden modal layers and then queues TitleSceneLoader on the update thread, which attaches the
 * menu and reads and writes many of the package-visible fields below. The back key and
 * LogoutButton apply one rule: a party of two or more opens the TitleWarningWindow layer, and a
 * smaller one goes to CharSelectScene. Ads use the activity's ad view or, with no network, an
 * in-scene sprite.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.KeyEvent;

import com.welmelor.bigRpg.R;

public final class TitleScene extends BaseScene {
	/**
	 * Shared GameData instance; its party count steers the logout choice, and TitleSceneLoader
	 * attaches its units to this scene.
	 */
	GameData userData;
	/**
	 * Party member 0, set by TitleSceneLoader and checked there for broken equipment.
	 */
	BattleUnit firstMenuItem;
	TouchButton chestButton;
	Sprite upBGLeft;
	Sprite upBGRight;
	Sprite itemWindow;
	LabelButton itemWarningText;
	LabelButton warningTitleText;
	Sprite bagWindow;
	LabelButton bagFullText;
	LabelButton bagMessageText;
	IntervalTimer ambientEffect;
	IntervalTimer auxEffect;
	SaveFile sessionStorage;
	DateUtils dateChecker;
	ServerTimeRequest serverTimeRequest;
	String accountName;
	/**
	 * Set in onLoad from the stored session date; TitleSceneLoader only sends the gift request
	 * when it is true.
	 */
	boolean dateValid;
	/**
	 * Starts false; when it is true while TitleSceneLoader runs, a DailyGiftButton and the
	 * auxEffect timer are created.
	 */
	boolean hasChest;
	boolean adVisible;
	/**
	 * Read from the session file's "hint" key; when true, the bag-full notice is not shown.
	 */
	boolean hintEnabled;
	boolean warningShown;
	private Sprite adSprite;

	public TitleScene() {
		this.userData = GameData.getInstance();
		this.sessionStorage = SaveManager.getInstance().getFile("rut");
		this.dateChecker = DateUtils.getInstance();
		this.serverTimeRequest = new ServerTimeRequest(
				"http://studio.example/serverTime.html");
		this.dateValid = false;
		this.hasChest = false;
		this.adVisible = false;
		this.hintEnabled = false;
		this.warningShown = false;
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			handled = true;
			this.playSound("SeClick");
			if (userData.getPartyCount() >= 2) {
				this.showLayer("TitleWarningWindow");
			} else {
				this.switchScene("CharSelectScene");
			}
		}
		return handled;
	}

	@Override
	public final void onLoad() {
		this.sceneEntities.setEnabled(true);
		// The first account of the requested type supplies the name, and only the text before its
		// first '@' is kept. With no account, accountName keeps its earlier value, which is null
		// on first load.
		AccountManager accountManager = AccountManager.get(this.activity);
		Account[] accountArray = accountManager
				.getAccountsByType("com.google");
		if (accountArray.length > 0) {
			this.accountName = accountArray[0].name.split("@")[0];
		}

		// Each load installs a new, empty HUD on the camera.
		Hud titleHud = new Hud();
		getCamera().setHud(titleHud);

		final String date = sessionStorage.getString("date");
		// valid when no date is stored yet or the stored one has expired
		if (!date.equals("null") && !DateUtils.isExpired(date)) {
			this.dateValid = false;
		} else {
			this.dateValid = true;
		}
	}

	@Override
	public final void onLoadScene() {

		AchievementState.getInstance().unlock();

		this.setAdVisibility(true);

		Sprite logoutBg = new Sprite(0f, 0f, 800f, 480f, getTexture("Black"));

		Sprite logoutWindow = new Sprite(0f, 0f, 410f, 210f,
				getTexture("Window"));
		// Centers the window on the 800 by 480 screen: a 410 by 210 window lands at 195, 135.
		logoutWindow.setPosition(400 - logoutWindow.getWidth() / 2,
				240 - logoutWindow.getHeight() / 2);

		MenuConfig warningMapMenuConfig = new MenuConfig(this);
		warningMapMenuConfig.selectedItem = logoutWindow;
		warningMapMenuConfig.defaultItem = logoutBg;
		MenuLayer warningLayer = this.createLayer("TitleWarningWindow",
				warningMapMenuConfig);

		TouchButton warningConfirmButton = new WarningConfirmButton(
				this, warningLayer, 0f, 0f, getTexture("Button"));
		logoutWindow.attachChild(warningConfirmButton);
		// Confirm sits 50 pixels and cancel 250 pixels from the window's left edge, both 30 pixels
		// above its bottom.
		warningConfirmButton.setPosition(50f, logoutWindow.getHeight()
				- warningConfirmButton.getHeight() - 30f);
		TextLabel confirmText = new TextLabel(0f, 0f, this.getFont("White20"),
				getString(R.string.btnText_Confirm));
		confirmText.setColor(0f, 0f, 0f);
		warningConfirmButton.attachChild(confirmText);
		// Text is centered in its button by halving the size difference on each axis.
		confirmText.setPosition(
				(warningConfirmButton.getWidth() - confirmText.getWidth()) / 2,
				(warningConfirmButton.getHeight() - confirmText.getHeight()) / 2);

		TouchButton warningCloseButton = new WarningCancelButton(this,
				warningLayer, 0f, 0f, getTexture("Button"));
		logoutWindow.attachChild(warningCloseButton);
		warningCloseButton.setPosition(250f, logoutWindow.getHeight()
				- warningCloseButton.getHeight() - 30f);
		TextLabel cancelText = new TextLabel(0f, 0f, this.getFont("White20"),
				getString(R.string.btnText_Cancel));
		cancelText.setColor(0f, 0f, 0f);
		warningCloseButton.attachChild(cancelText);
		cancelText.setPosition(
				(warningCloseButton.getWidth() - cancelText.getWidth()) / 2,
				(warningCloseButton.getHeight() - cancelText.getHeight()) / 2);

		TextLabel warningText = new TextLabel(50f, 50f, this.getFont("White20"),
				getString(R.string.logout_warning));
		warningText.setColor(0f, 0f, 0f);
		logoutWindow.attachChild(warningText);

		// prepare ui

		this.itemWindow = new Sprite(0f, 0f, 387f, 243f, getTexture("Window"));
		Sprite layerBG = new Sprite(0f, 0f, 800f, 480f, getTexture("Black"));
		itemWindow.setPosition(400 - itemWindow.getWidth() / 2,
				240 - itemWindow.getHeight() / 2);

		final MenuConfig itemConfig = new MenuConfig(this);
		itemConfig.selectedItem = itemWindow;
		itemConfig.defaultItem = layerBG;
		// Layers are looked up later by name, so "ItemWindow" and "BagWindow" must match the
		// showLayer calls in TitleSceneLoader.
		final MenuLayer itemLayer = this.createLayer("ItemWindow", itemConfig);

		this.itemWarningText = new LabelButton(0f, 0f, "White20",
				getString(R.string.textEquipBroke), 50);
		itemWarningText.setColor(0f, 0f, 0f);
		itemWindow.attachChild(itemWarningText);
		itemWarningText.setPosition(
				(itemWindow.getWidth() - itemWarningText.getWidth()) / 2, 70);
		// The title text starts empty; TitleSceneLoader sets and centers it just before showing
		// the layer.
		this.warningTitleText = new LabelButton(0f, 0f, "White30", "", 20);
		warningTitleText.setColor(0f, 0f, 0f);
		itemWindow.attachChild(warningTitleText);

		TouchButton itemWindowOkButton = new ItemWindowOkButton(this, itemLayer, 0f,
				0f, getTexture("Button"));
		itemWindow.attachChild(itemWindowOkButton);
		LabelButton btn1_button_text = new LabelButton(0f, 0f, "White20",
				getString(R.string.btnText_Confirm));
		btn1_button_text.setColor(0f, 0f, 0f);
		itemWindowOkButton.attachChild(btn1_button_text);
		btn1_button_text.setPosition((itemWindowOkButton.getWidth() - btn1_button_text.getWidth()) / 2, (itemWindowOkButton.getHeight() - btn1_button_text.getHeight()) / 2);
		itemWindowOkButton.setPosition((itemWindow.getWidth() - itemWindowOkButton.getWidth()) / 2, itemWindow.getHeight() - itemWindowOkButton.getHeight() - 30);

		this.hintEnabled = this.sessionStorage.getBoolean("hint");

		this.bagWindow = new Sprite(0f, 0f, 387f, 243f, getTexture("Window"));
		Sprite layerBg = new Sprite(0f, 0f, 800f, 480f, getTexture("Black"));
		bagWindow.setPosition(400 - bagWindow.getWidth() / 2, 240 - bagWindow.getHeight() / 2);

		final MenuConfig bagConfig = new MenuConfig(this);
		bagConfig.selectedItem = bagWindow;
		bagConfig.defaultItem = layerBg;
		final MenuLayer bagLayer = this.createLayer("BagWindow", bagConfig);
		this.bagFullText = new LabelButton(0f, 0f, "White20",
				getString(R.string.textBagFull), 50);
		bagFullText.setColor(0f, 0f, 0f);
		bagWindow.attachChild(bagFullText);
		bagFullText.setPosition((bagWindow.getWidth() - bagFullText.getWidth()) / 2, 70);
		
		this.bagMessageText = new LabelButton(0f, 0f, "White30", "", 20);
		bagMessageText.setColor(0f, 0f, 0f);
		bagWindow.attachChild(bagMessageText);

		TouchButton bagCloseButton = new BagCloseButton(this, bagLayer, 0f, 0f,
				getTexture("Button"));
		bagWindow.attachChild(bagCloseButton);
		LabelButton bagCloseButtonText = new LabelButton(0f, 0f, "White20",
				getString(R.string.btnText_Confirm));
		bagCloseButtonText
				.setPosition(
						(bagCloseButton.getWidth() - bagCloseButtonText
								.getWidth()) / 2,
						(bagCloseButton.getHeight() - bagCloseButtonText
								.getHeight()) / 2);
		bagCloseButtonText.setColor(0f, 0f, 0f);
		bagCloseButton.attachChild(bagCloseButtonText);
		// The close and hint buttons sit 80 pixels to the left and right of the bag window's
		// center line.
		bagCloseButton.setPosition((bagWindow.getWidth() - bagCloseButton.getWidth()) / 2 - 80, bagWindow.getHeight() - bagCloseButton.getHeight() - 30);

		HintButton hintButton = new HintButton(this, bagLayer, 0f, 0f,
				getTexture("Button"));
		bagWindow.attachChild(hintButton);
		LabelButton hintButtonText = new LabelButton(0f, 0f, "White20",
				getString(R.string.btnText_NoHint));
		hintButtonText.setPosition((hintButton.getWidth() - hintButtonText.getWidth()) / 2, (hintButton.getHeight() - hintButtonText.getHeight()) / 2);
		hintButtonText.setColor(0f, 0f, 0f);
		hintButton.attachChild(hintButtonText);
		hintButton.setPosition((bagWindow.getWidth() - hintButton.getWidth()) / 2 + 80, bagWindow.getHeight() - hintButton.getHeight() - 30);

		// The rest of the menu is built in TitleSceneLoader.run on the update thread, after these
		// layers exist, so that it can show them.
		this.activity.runOnUpdateThread(new TitleSceneLoader(this));
	}

	/**
	 * When InventoryManager reports isAdEnabled, any ad sprite is hidden and dropped and the
	 * activity's ad view is left alone. Otherwise the ad view and any existing sprite follow
	 * isVisible.
	 */
	public final void setAdVisibility(boolean isVisible) {
		if (InventoryManager.getInstance().isAdEnabled()) {
			if (adSprite != null) {
				adSprite.setVisible(false);
				adSprite = null;
			}
		} else {
			this.activity.setAdViewVisible(isVisible);
			if (adSprite != null) {
				adSprite.setVisible(isVisible);
			}
			if (isNetworkAvailable()) {
				this.activity.setAdViewVisible(isVisible);
			} else {
				// Offline, showAd creates the sprite if none exists, so adSprite is non-null here.
				// Hiding it also detaches and drops it, so the next show builds a new one.
				showAd();
				adSprite.setVisible(isVisible);
				if (!isVisible) {
					adSprite.detachSelf();
					adSprite = null;
				}
			}
		}
	}

    @Override
    public final void onUnloadScene() {
        // ambientEffect is created in TitleSceneLoader.run, so loading must have finished before
        // unload. auxEffect exists only when a chest was shown.
        this.ambientEffect.stop();
        if (this.auxEffect != null)
        	this.auxEffect.stop();
        // The ad is hidden before the scene's packs are released.
        this.setAdVisibility(false);
        this.hideLayer("TitleWarningWindow");
        this.unloadResources();
        // Party units come from the GameData singleton and outlive this scene, so their entity
        // modifiers are cleared before the scene's entities are disposed.
        for (int i = 0; i < this.userData.getPartyCount(); ++i)
        	this.userData.getUnit(i).clearEntityModifiers();
        this.sceneEntities.dispose();
        this.adSprite = null;
    }
	
	/**
	 * Builds the fallback ad sprite only when none exists and isAdEnabled is false. It is attached
	 * to the scene entities with z-index 5000 and a scale of 1.25.
	 */
	public final void showAd() {
		if (!InventoryManager.getInstance().isAdEnabled() && adSprite == null) {
			adSprite = new Sprite(0f, 0f, getTexture("YoAd"));
			sceneEntities.attachChild(adSprite);
			adSprite.setZIndex(5000);
			adSprite.setScale(1.25f);
		}
	}
}

/*
 * Builds the character selection screen from three per-slot save files (h1, h2, h3) and a card
 * file whose card2 and card3 flags unlock the second and third slots. onLoadScene starts the
 * opening music if none is playing, loads the textures, reloads GameData, draws the background and
 * the three slots through addCharSlot, then builds four named popup layers (reset, load, save and
 * slot warning), each a full-screen black backdrop under a centered window. Widgets that start
 * hidden or empty are kept in fields; onKeyDown, for one, hides loadConfirmButton before it opens
 * the load popup. onUnloadScene tears the scene down and saves the three slot files.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.KeyEvent;

import com.welmelor.bigRpg.R;

/**
 * Slot index 0 is the middle card at x 275, index 1 the left card at x 12 and index 2 the right
 * card at x 538; only indices 1 and 2 carry lock icons.
 */
public final class CharSelectScene extends BaseScene {
	TouchButton saveButton;
	LabelButton saveNameInput;
	/**
	 * Holds the unlock flags card2 and card3, which addCharSlot reads to hide the lock icons of
	 * slots 1 and 2.
	 */
	SaveFile cardData;
	TextLabel goldText;
	TextLabel noGoldText;
	Sprite lockIcon1;
	Sprite lockIcon2;
	/**
	 * Save window width cast to int when the scene loads; with a 410 px window the save button's x
	 * is (410 - button width) / 2.
	 */
	int windowWidth;
	InventoryManager playerData;
	TouchButton resetButton;
	LabelButton resetHintText;
	LabelButton loadHintText;
	TouchButton loadConfirmButton;

	SaveFile slot1Data;
	SaveFile slot2Data;
	SaveFile slot3Data;
	ItemCatalog itemTable;

	int selectedIndex;
	int hoverIndex;
	/**
	 * One entry per slot index, filled only for slots that hold a character, so the entry of an
	 * empty slot stays null.
	 */
	TouchButton[] cardButtons = new TouchButton[3];
	LabelButton codeText;
	String savedName;

	/**
	 * The save files are fetched once per scene instance, and addCharSlot and onUnloadScene work
	 * on these same objects, so values changed while the scene is up are the ones saved on unload.
	 */
	public CharSelectScene() {
		cardData = SaveManager.getInstance().getFile("card");
		slot1Data = SaveManager.getInstance().getFile("h1");
		slot2Data = SaveManager.getInstance().getFile("h2");
		slot3Data = SaveManager.getInstance().getFile("h3");
		SaveManager.getInstance().getFile("mission");
		itemTable = ItemCatalog.getInstance();
		playerData = InventoryManager.getInstance();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the menu key's down action opens the load popup, and loadConfirmButton is hidden
		// first so the popup opens without it. Returning true consumes the key; false leaves every
		// other key to default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			playSound("SeClick");
			loadConfirmButton.setVisible(false);
			showLayer("LoadWarningWindow");
			return true;
		}
		return false;
	}

	@Override
	public final void onLoad() {

	}

	@Override
	public final void onLoadScene() {
		// Music that is already playing is left running instead of being restarted.
		if (!isMusicPlaying()) {
			playMusic("MusicOp");
		}
		loadTexturePack("charSelectSceneTexture.xml")
				.addRegion("BG", 1)
				.addRegion("SelectBG", 2)
				.addRegion("CreateBtn", 0);

		GameData.getInstance().reload();

		Sprite bg = new Sprite(0, 0, getTexture("BG"));
		sceneEntities.attachChild(bg);
		// Slot 0 is built first, then slot 1, then slot 2; each call also sets cardButtons[index]
		// when that slot holds a character.
		addCharSlot(275, 75, 0, slot1Data, "h1");
		addCharSlot(12, 75, 1, slot2Data, "h2");
		addCharSlot(538, 75, 2, slot3Data, "h3");

		/////////////////////
		//    Reset Window 
		/////////////////////
		Sprite resetBlack = new Sprite(0, 0, 800, 480,
				getTexture("Black"));
		Sprite resetWindow = new Sprite(0, 0, 410, 210,
				getTexture("Window"));
		// Centers the 410 by 210 window on the 800 by 480 screen: x = 400 - 205 = 195 and y = 240
		// - 105 = 135. The other three windows use the same formula.
		resetWindow.setPosition(400 - resetWindow.getWidth() / 2,
				240 - resetWindow.getHeight() / 2);
		MenuConfig resetConfig = new MenuConfig(this);
		resetConfig.selectedItem = resetWindow;
		resetConfig.defaultItem = resetBlack;
		// createLayer pairs the window (selectedItem) with the full-screen backdrop (defaultItem)
		// under a name, and showLayer and hideLayer find the popup by that name, as onKeyDown does
		// with LoadWarningWindow.
		PopupScene resetLayer = createLayer("ResetWarningWindow", resetConfig);

		LabelButton resetInfo = new LabelButton(0, 0, "White20",
				getString(R.string.textReset2));
		resetWindow.attachChild(resetInfo);
		resetInfo.setColor(0, 0, 0);
		resetInfo.setPosition(
				(resetWindow.getWidth() - resetInfo.getWidth()) / 2, 60);

		codeText = new LabelButton(0, 0, "White20", "123456");
		resetWindow.attachChild(codeText);
		codeText.setColor(0, 0, 0);
		// codeText has to be placed before resetConfirm is built, because the button's x is taken
		// from codeText's x plus its width plus 20 px.
		codeText.setPosition(resetInfo.getX() + 30, 90);

		TouchButton resetConfirm = new ResetCodeInputButton(this, resetLayer,
				codeText.getX() + codeText.getWidth() + 20, codeText.getY(),
				getTexture("Button"));
		resetWindow.attachChild(resetConfirm);
		resetHintText = new LabelButton(0, 20, "White20",
				getString(R.string.textReset6), 15);
		resetConfirm.attachChild(resetHintText);
		resetHintText.setColor(0, 0, 0);
		// The hint is a child of the confirm button, so these offsets center it inside the button,
		// not inside the window.
		resetHintText.setPosition(
				(resetConfirm.getWidth() - resetHintText.getWidth()) / 2,
				(resetConfirm.getHeight() - resetHintText.getHeight()) / 2);

		resetButton = new ExitToCharSelectButton(this, resetLayer, 50, 100,
				getTexture("Button"));
		resetWindow.attachChild(resetButton);
		// Starts hidden; its bottom sits 30 px above the window's lower edge, so y = 210 - button
		// height - 30.
		resetButton.setVisible(false);
		resetButton.setPosition(
				(resetWindow.getWidth() - resetButton.getWidth()) / 2,
				resetWindow.getHeight() - resetButton.getHeight() - 30);

		ResetBackButton resetBackButton = new ResetBackButton(this, resetLayer,
				resetWindow.getWidth() - 70, 10, getTexture("Back"));
		resetWindow.attachChild(resetBackButton);

		/////////////////////
		//    Load Window 
		/////////////////////
		Sprite loadBlack = new Sprite(0, 0, 800, 480,
				getTexture("Black"));
		Sprite loadWindow = new Sprite(0, 0, 410, 210,
				getTexture("Window"));
		loadWindow.setPosition(400 - loadWindow.getWidth() / 2,
				240 - loadWindow.getHeight() / 2);
		MenuConfig loadConfig = new MenuConfig(this);
		loadConfig.selectedItem = loadWindow;
		loadConfig.defaultItem = loadBlack;
		PopupScene loadLayer = createLayer("LoadWarningWindow", loadConfig);

		LabelButton loadWarningInfo = new LabelButton(80, 20, "White20",
				getString(R.string.textLoadWarning)); // warning
		loadWindow.attachChild(loadWarningInfo);
		// setColor(1, 0, 0) draws the warning in red, while the other labels in these windows use
		// black (0, 0, 0).
		loadWarningInfo.setColor(1, 0, 0);

		LabelButton loadInfo = new LabelButton(0, 0, "White20",
				getString(R.string.textLoad));
		loadWindow.attachChild(loadInfo);
		loadInfo.setColor(0, 0, 0);
		loadInfo.setPosition((loadWindow.getWidth() - loadInfo.getWidth()) / 2,
				60);

		LabelButton loadUrl = new LabelButton(0, 0, "White20", "studio.example");
		loadWindow.attachChild(loadUrl);
		loadUrl.setColor(0, 0, 0);
		// Placed 20 px left of loadInfo's x at y 90; loadConfirm below is positioned from this
		// label's x and rendered width.
		loadUrl.setPosition(loadInfo.getX() - 20, 90);
		
		// Unlike the reset window's confirm button, this one is given an explicit 180 by 40 size.
		TouchButton loadConfirm = new CodeInputButton(this, loadLayer,
				loadUrl.getX() + loadUrl.getWidth() + 20, loadUrl.getY(), 180, 40,
				getTexture("Button"));
		loadWindow.attachChild(loadConfirm);
		loadHintText = new LabelButton(0, 20, "White20",
				getString(R.string.textReset6), 15);
		loadConfirm.attachChild(loadHintText);
		loadHintText.setColor(0, 0, 0);
		loadHintText.setPosition(
				(loadConfirm.getWidth() - loadHintText.getWidth()) / 2,
				(loadConfirm.getHeight() - loadHintText.getHeight()) / 2);

		loadConfirmButton = new LoadCharSelectButton(this, loadLayer, 50, 100,
				getTexture("Button"));
		loadWindow.attachChild(loadConfirmButton);
		// Starts hidden, and onKeyDown hides it again each time the menu key opens this popup.
		loadConfirmButton.setVisible(false);
		loadConfirmButton.setPosition(
				(loadWindow.getWidth() - loadConfirmButton.getWidth()) / 2,
				loadWindow.getHeight() - loadConfirmButton.getHeight() - 30);

		LoadBackButton loadBackButton = new LoadBackButton(this, loadLayer,
				loadWindow.getWidth() - 70, 10, getTexture("Back"));
		loadWindow.attachChild(loadBackButton);

		/////////////////////
		//    Save Window 
		/////////////////////
		Sprite saveBlack = new Sprite(0, 0, 800, 480,
				getTexture("Black"));
		Sprite saveWindow = new Sprite(0, 0, 410, 210,
				getTexture("Window"));
		windowWidth = ((int) saveWindow.getWidth());
		saveWindow.setPosition(400 - windowWidth / 2,
				240 - saveWindow.getHeight() / 2);

		MenuConfig pw = new MenuConfig(this);
		pw.selectedItem = saveWindow;
		pw.defaultItem = saveBlack;
		PopupScene saveLayer = createLayer("SaveWindow", pw);

		saveNameInput = new LabelButton(100, 60, "White20", "", 20);
		saveWindow.attachChild(saveNameInput);
		saveNameInput.setColor(0, 0, 0);

		saveButton = new OkButton(this, saveLayer, 50, 100,
				getTexture("Button"));
		saveWindow.attachChild(saveButton);
		// Starts hidden, like the final buttons of the reset and load windows.
		saveButton.setVisible(false);
		saveButton.setPosition((windowWidth - saveButton.getWidth()) / 2,
				saveWindow.getHeight() - saveButton.getHeight() - 30);

		// Unlike the popup buttons, these two attach straight to sceneEntities at the top-left and
		// top-right corners and get the scene itself as their layer argument.
		ResetCodeButton leftButton = new ResetCodeButton(this, this,
				10, 10, 120, 60, getTexture("Button"));
		sceneEntities.attachChild(leftButton);

		SaveButton rightButton = new SaveButton(this,
				this, 650, 10, 120, 60, getTexture("Button"));
		sceneEntities.attachChild(rightButton);

		////////////////////////////////
		//    Char Slot Warning Window 
		////////////////////////////////
		Sprite warningBlack = new Sprite(0, 0, 800, 480,
				getTexture("Black"));
		Sprite warningWindow = new Sprite(0, 0, 410, 210,
				getTexture("Window"));
		warningWindow.setPosition(400 - warningWindow.getWidth() / 2,
				240 - warningWindow.getHeight() / 2);
		MenuConfig warningConfig = new MenuConfig(this);
		warningConfig.selectedItem = warningWindow;
		warningConfig.defaultItem = warningBlack;
		PopupScene warningLayer = createLayer("CharSelectWarningWindow",
				warningConfig);

		// Confirm sits at x 50 and cancel at x 250, both with their bottom 30 px above the
		// window's lower edge.
		TouchButton warningConfirm = new PurchaseCharButton(this, warningLayer, 0,
				0, getTexture("Button"));// Add buttons
		warningWindow.attachChild(warningConfirm);
		warningConfirm
				.setPosition(50,
						warningWindow.getHeight() - warningConfirm.getHeight()
								- 30);
		TextLabel tWarningConfirm = new TextLabel(0, 0, getFont("White20"),
				getString(R.string.btnText_Confirm));
		tWarningConfirm.setColor(0, 0, 0);
		warningConfirm.attachChild(tWarningConfirm);
		tWarningConfirm.setPosition(
				(warningConfirm.getWidth() - tWarningConfirm.getWidth()) / 2,
				(warningConfirm.getHeight() - tWarningConfirm.getHeight()) / 2);

		TouchButton warningCancel = new CloseWarningButton(this, warningLayer, 0, 0,
				getTexture("Button"));// Add buttons
		warningWindow.attachChild(warningCancel);
		warningCancel
				.setPosition(250,
						warningWindow.getHeight() - warningCancel.getHeight()
								- 30);
		TextLabel tWarningCancel = new TextLabel(0, 0, getFont("White20"),
				getString(R.string.btnText_Cancel));
		tWarningCancel.setColor(0, 0, 0);
		warningCancel.attachChild(tWarningCancel);
		tWarningCancel.setPosition(
				(warningCancel.getWidth() - tWarningCancel.getWidth()) / 2,
				(warningCancel.getHeight() - tWarningCancel.getHeight()) / 2);

		// goldText starts empty and noGoldText starts hidden with a reddish tint (0.9, 0.2, 0.2);
		// both live in the warning window and are kept in fields so they can be set after the
		// layer is built.
		goldText = new TextLabel(50, 50, getFont("White20"), "", 80);
		goldText.setColor(0, 0, 0);
		warningWindow.attachChild(goldText);

		noGoldText = new TextLabel(50, 20, getFont("White20"),
				getString(R.string.noGold), 80);
		noGoldText.setColor(0.9f, 0.2f, 0.2f);
		noGoldText.setVisible(false);
		warningWindow.attachChild(noGoldText);

	}

	// for card slot
	private void addCharSlot(int x, int y, int index, SaveFile file,
			String charSlot) {
		TouchButton charSlotButton;
		// A slot counts as holding a character only when its atk is above zero; otherwise the
		// create button is drawn in its place.
		boolean isExist = file.getInt("atk") > 0;
		if (isExist) {
			// exist char
			charSlotButton = new ApplyAppearanceButton(this, this, x, 75,
					getTexture("SelectBG"), file, charSlot);
			cardButtons[index] = charSlotButton;
			sceneEntities.attachChild(charSlotButton);

			// job icon
			SelectSprite charIcon = new SelectSprite(70, 53, getTiledTexture("JobIcon")
					.deepCopy());
			charSlotButton.attachChild(charIcon);

			String key = "id";
			// The id file maps each slot key (h1, h2 or h3) to the name shown on that card.
			SaveFile getId = bufferManager.getFile(key);
			String id = getId.getString(charSlot);
			// When the stored value is the string "null", it is replaced by the text before the
			// first '@' of the first device account of the queried type; with no such account, id
			// stays "null".
			if (id.equals("null")) {
				AccountManager accountManager = AccountManager
						.get(activity);
				String possibleUsername = "";
				Account[] accounts = accountManager
						.getAccountsByType("com.google");

				// get first account as card's name
				if (accounts.length > 0) {
					possibleUsername = accounts[0].name.split("@")[0];
					possibleUsername = possibleUsername.substring(0,
							possibleUsername.length());
					id = possibleUsername;
				}
			}
			// The id is written and committed each time an occupied slot is drawn, even when it is
			// unchanged, and the name label then reads it back from the file.
			getId.putAndCommit(charSlot, id);
			TextLabel name = new TextLabel(80, 153, getFont("White20"), getId
					.getString(charSlot));
			name.setColor(0, 0, 0);
			charSlotButton.attachChild(name);

			// Lv
			String exstring = "";
			// exchar 1 adds the prefix "Ex " and exchar 2 adds "Ex2 "; any other value adds
			// nothing. With exchar 2 and lv 15 the label reads "Ex2 15".
			if (file.getInt("exchar") == 1) {
				exstring = "Ex ";
			} else if (file.getInt("exchar") == 2) {
				exstring = "Ex2 ";
			}
			TextLabel lv = new TextLabel(80, 197, getFont("White20"), exstring
					+ Integer.toString(file.getInt("lv")));
			lv.setColor(0, 0, 0);
			charSlotButton.attachChild(lv);

			// HP
			TextLabel exp = new TextLabel(80, 241, getFont("White20"), Integer
					.toString(file.getInt("hp")));
			exp.setColor(0, 0, 0);
			charSlotButton.attachChild(exp);

			// Atk
			TextLabel atk = new TextLabel(100, 285, getFont("White20"), Integer
					.toString(file.getInt("atk")));
			atk.setColor(0, 0, 0);
			charSlotButton.attachChild(atk);

			// Def
			TextLabel def = new TextLabel(100, 329, getFont("White20"), Integer
					.toString(file.getInt("def")));
			def.setColor(0, 0, 0);
			charSlotButton.attachChild(def);

			// change job
			charIcon.setTileIndex(file.getInt("job"));

			// Paint skin
			Sprite charHand = new Sprite(136, 117, getTexture("Hand"
					+ file.getString("color")));
			charSlotButton.attachChild(charHand);
			// Hand, body and eye textures are chosen by name suffix: color value c selects "Hand"
			// + c and "Body" + c, and eye value e selects "Eye" + e.
			Sprite charBody = new Sprite(110, 100, getTexture("Body"
					+ file.getString("color")));
			charSlotButton.attachChild(charBody);

			ItemCatalog itemDB = ItemCatalog.getInstance();
			// Only the text before the first '+' names the armor, so "x+2" looks up "x"; a null
			// icon name skips the armor sprite.
			String armor = file.getString("armor").split("\\+")[0];
			String armorIconName = itemDB.getArmorIcon(armor);
			if (armorIconName != null) {
				Sprite charArmor = new Sprite(95, 85,
						getTexture(armorIconName));
				charSlotButton.attachChild(charArmor);
			}
			// Built here but attached to the slot only after the weapon; it receives the slot
			// index and the slot's x.
			DeleteCharButton cancelDeleteButton = new DeleteCharButton(this, this,
					200, 0, getTexture("Back"), index, x);
			// charHand now refers to a second hand sprite at x 108, and a sword ('s') below
			// attaches to this one.
			charHand = new Sprite(108, 117, getTexture("Hand"
					+ file.getString("color")));
			charSlotButton.attachChild(charHand);// Add hand
			Sprite charEye = new Sprite(110, 100, getTexture("Eye"
					+ file.getString("eye")));
			charSlotButton.attachChild(charEye);// Add eye

			String weapon = file.getString("wep").split("\\+")[0];
			String weaponIconName = itemDB.getImageName(weapon);
			if (weaponIconName != null) {
				Sprite charWeapon = new Sprite(0, 0,
						getTexture(weaponIconName));
				// The weapon's first letter picks its placement: 'b' and 't' attach to the slot at
				// 135, 80, 's' attaches to the second hand at -35, -40 relative to it, and any
				// other letter leaves the weapon unattached.
				switch (weapon.charAt(0)) {
					case 'b' :
						charWeapon.setPosition(135, 80);
						charSlotButton.attachChild(charWeapon);
						break;
					case 's' :
						charWeapon.setPosition(-35, -40);
						charHand.attachChild(charWeapon);
						break;
					case 't' :
						charWeapon.setPosition(135, 80);
						charSlotButton.attachChild(charWeapon);
						break;
				}
			}

			charSlotButton.attachChild(cancelDeleteButton);
			charSlotButton.setListening(true);
		} else {
			// card create button
			charSlotButton = new CreateCharButton(this, this, x, 75,
					getTexture("CreateBtn"), index, x, charSlot);
			sceneEntities.attachChild(charSlotButton);
		}

		// check the availability of slot
		if (index == 1) {
			// Slot 0 never gets a lock. Slots 1 and 2 always get a lock sprite 80 px right of the
			// slot's x at y 200, hidden when card2 or card3 is set; for slot 1 at x 12 the lock
			// sits at 92, 200.
			lockIcon1 = new Sprite(x + 80, 200, getTexture("Lock"));
			sceneEntities.attachChild(lockIcon1);
			if (cardData.getBoolean("card2")) {
				lockIcon1.setVisible(false);
			}
		} else if (index == 2) {
			lockIcon2 = new Sprite(x + 80, 200, getTexture("Lock"));
			sceneEntities.attachChild(lockIcon2);
			if (cardData.getBoolean("card3")) {
				lockIcon2.setVisible(false);
			}
		}
	}

	@Override
	public final void onUnloadScene() {
		// Uses the same teardown order as GameSceneReset: resources unloaded, then the scene
		// detached, paused, reset, disposed and its child scene cleared, before the slot files are
		// saved and the warning popup is hidden.
		unloadResources();
		sceneEntities.detach();
		sceneEntities.pause();
		sceneEntities.reset();
		sceneEntities.dispose();
		sceneEntities.clearChildScene();
		slot1Data.save();
		slot2Data.save();
		slot3Data.save();
		hideLayer("CharSelectWarningWindow");
	}
}

package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.KeyEvent;

import com.welmelor.bigRpg.R;

/**
 * Character selection over three save slots (h1, h2, h3), with popups for reset, load, save and
 * slot warnings.
 */
public final class CharSelectScene extends BaseScene {
	Button saveButton;
	StaticText saveNameInput;
	SaveFile cardData;
	NumberText goldText;
	NumberText noGoldText;
	ItemSprite lockIcon1;
	ItemSprite lockIcon2;
	int windowWidth;
	PlayerData playerData;
	Button resetButton;
	StaticText resetHintText;
	StaticText loadHintText;
	Button loadConfirmButton;

	SaveFile slot1Data;
	SaveFile slot2Data;
	SaveFile slot3Data;
	ItemDatabase itemTable;

	int selectedIndex;
	int hoverIndex;
	Button[] cardButtons = new Button[3];
	StaticText codeText;
	String savedName;

	public CharSelectScene() {
		cardData = BufferManager.getInstance().getFile("card");
		slot1Data = BufferManager.getInstance().getFile("h1");
		slot2Data = BufferManager.getInstance().getFile("h2");
		slot3Data = BufferManager.getInstance().getFile("h3");
		BufferManager.getInstance().getFile("mission");
		itemTable = ItemDatabase.getInstance();
		playerData = PlayerData.getInstance();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens the load warning with the load cancel button hidden, and returns true
		// to consume the key.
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
		if (!isSoundOn()) {
			playMusic("MusicOp");
		}
		loadTexturePack("charSelectSceneTexture.xml")
				.addRegion("BG", 1)
				.addRegion("SelectBG", 2)
				.addRegion("CreateBtn", 0);

		DataStore.getInstance().reload();

		ItemSprite bg = new ItemSprite(0, 0, getRegion("BG"));
		sceneEntities.addChild(bg);
		// h1 goes in the middle (x 275), h2 on the left (12) and h3 on the right (538). Only
		// indices 1 and 2 get locks.
		addCharSlot(275, 75, 0, slot1Data, "h1");
		addCharSlot(12, 75, 1, slot2Data, "h2");
		addCharSlot(538, 75, 2, slot3Data, "h3");

		/////////////////////
		//    Reset Window 
		/////////////////////
		ItemSprite resetBlack = new ItemSprite(0, 0, 800, 480,
				getRegion("Black"));
		ItemSprite resetWindow = new ItemSprite(0, 0, 410, 210,
				getRegion("Window"));
		// Centres a 410x210 window on an 800x480 screen at (195, 135).
		resetWindow.setPosition(400 - resetWindow.getWidth() / 2,
				240 - resetWindow.getHeight() / 2);
		PopupConfig resetConfig = new PopupConfig(this);
		resetConfig.panel = resetWindow;
		resetConfig.background = resetBlack;
		PopupScene resetLayer = createLayer("ResetWarningWindow", resetConfig);

		StaticText resetInfo = new StaticText(0, 0, "White20",
				getString(R.string.textReset2));
		resetWindow.addChild(resetInfo);
		resetInfo.setColor(0, 0, 0);
		resetInfo.setPosition(
				(resetWindow.getWidth() - resetInfo.getWidth()) / 2, 60);

		codeText = new StaticText(0, 0, "White20", "123456");
		resetWindow.addChild(codeText);
		codeText.setColor(0, 0, 0);
		codeText.setPosition(resetInfo.getX() + 30, 90);

		// The confirm button sits 20 to the right of codeText on the same row, so codeText must be
		// placed first.
		Button resetConfirm = new ResetConfirmButton(this, resetLayer,
				codeText.getX() + codeText.getWidth() + 20, codeText.getY(),
				getRegion("Button"));
		resetWindow.addChild(resetConfirm);
		resetHintText = new StaticText(0, 20, "White20",
				getString(R.string.textReset6), 15);
		resetConfirm.addChild(resetHintText);
		resetHintText.setColor(0, 0, 0);
		resetHintText.setPosition(
				(resetConfirm.getWidth() - resetHintText.getWidth()) / 2,
				(resetConfirm.getHeight() - resetHintText.getHeight()) / 2);

		resetButton = new ResetCancelButton(this, resetLayer, 50, 100,
				getRegion("Button"));
		resetWindow.addChild(resetButton);
		// Starts hidden.
		resetButton.setVisible(false);
		resetButton.setPosition(
				(resetWindow.getWidth() - resetButton.getWidth()) / 2,
				resetWindow.getHeight() - resetButton.getHeight() - 30);

		// The back button sits 70 in from the window's right edge.
		ResetBackButton resetBackButton = new ResetBackButton(this, resetLayer,
				resetWindow.getWidth() - 70, 10, getRegion("Back"));
		resetWindow.addChild(resetBackButton);

		/////////////////////
		//    Load Window 
		/////////////////////
		ItemSprite loadBlack = new ItemSprite(0, 0, 800, 480,
				getRegion("Black"));
		ItemSprite loadWindow = new ItemSprite(0, 0, 410, 210,
				getRegion("Window"));
		loadWindow.setPosition(400 - loadWindow.getWidth() / 2,
				240 - loadWindow.getHeight() / 2);
		PopupConfig loadConfig = new PopupConfig(this);
		loadConfig.panel = loadWindow;
		loadConfig.background = loadBlack;
		PopupScene loadLayer = createLayer("LoadWarningWindow", loadConfig);

		StaticText loadWarningInfo = new StaticText(80, 20, "White20",
				getString(R.string.textLoadWarning)); // warning
		loadWindow.addChild(loadWarningInfo);
		loadWarningInfo.setColor(1, 0, 0);

		StaticText loadInfo = new StaticText(0, 0, "White20",
				getString(R.string.textLoad));
		loadWindow.addChild(loadInfo);
		loadInfo.setColor(0, 0, 0);
		loadInfo.setPosition((loadWindow.getWidth() - loadInfo.getWidth()) / 2,
				60);

		StaticText loadUrl = new StaticText(0, 0, "White20", "studio.example");
		loadWindow.addChild(loadUrl);
		loadUrl.setColor(0, 0, 0);
		loadUrl.setPosition(loadInfo.getX() - 20, 90);
		
		// Placed 20 to the right of loadUrl on the same row.
		Button loadConfirm = new LoadConfirmButton(this, loadLayer,
				loadUrl.getX() + loadUrl.getWidth() + 20, loadUrl.getY(), 180, 40,
				getRegion("Button"));
		loadWindow.addChild(loadConfirm);
		loadHintText = new StaticText(0, 20, "White20",
				getString(R.string.textReset6), 15);
		loadConfirm.addChild(loadHintText);
		loadHintText.setColor(0, 0, 0);
		loadHintText.setPosition(
				(loadConfirm.getWidth() - loadHintText.getWidth()) / 2,
				(loadConfirm.getHeight() - loadHintText.getHeight()) / 2);

		loadConfirmButton = new LoadCancelButton(this, loadLayer, 50, 100,
				getRegion("Button"));
		loadWindow.addChild(loadConfirmButton);
		loadConfirmButton.setVisible(false);
		loadConfirmButton.setPosition(
				(loadWindow.getWidth() - loadConfirmButton.getWidth()) / 2,
				loadWindow.getHeight() - loadConfirmButton.getHeight() - 30);

		LoadBackButton loadBackButton = new LoadBackButton(this, loadLayer,
				loadWindow.getWidth() - 70, 10, getRegion("Back"));
		loadWindow.addChild(loadBackButton);

		/////////////////////
		//    Save Window 
		/////////////////////
		ItemSprite saveBlack = new ItemSprite(0, 0, 800, 480,
				getRegion("Black"));
		ItemSprite saveWindow = new ItemSprite(0, 0, 410, 210,
				getRegion("Window"));
		// Kept as an int and reused to centre the save button.
		windowWidth = ((int) saveWindow.getWidth());
		saveWindow.setPosition(400 - windowWidth / 2,
				240 - saveWindow.getHeight() / 2);

		PopupConfig pw = new PopupConfig(this);
		pw.panel = saveWindow;
		pw.background = saveBlack;
		PopupScene saveLayer = createLayer("SaveWindow", pw);

		saveNameInput = new StaticText(100, 60, "White20", "", 20);
		saveWindow.addChild(saveNameInput);
		saveNameInput.setColor(0, 0, 0);

		saveButton = new SaveConfirmButton(this, saveLayer, 50, 100,
				getRegion("Button"));
		saveWindow.addChild(saveButton);
		saveButton.setVisible(false);
		// Starts hidden. It is centred and set 30 above the window bottom.
		saveButton.setPosition((windowWidth - saveButton.getWidth()) / 2,
				saveWindow.getHeight() - saveButton.getHeight() - 30);

		CharSelectLeftButton leftButton = new CharSelectLeftButton(this, this,
				10, 10, 120, 60, getRegion("Button"));
		sceneEntities.addChild(leftButton);

		CharSelectRightButton rightButton = new CharSelectRightButton(this,
				this, 650, 10, 120, 60, getRegion("Button"));
		sceneEntities.addChild(rightButton);

		////////////////////////////////
		//    Char Slot Warning Window 
		////////////////////////////////
		ItemSprite warningBlack = new ItemSprite(0, 0, 800, 480,
				getRegion("Black"));
		ItemSprite warningWindow = new ItemSprite(0, 0, 410, 210,
				getRegion("Window"));
		warningWindow.setPosition(400 - warningWindow.getWidth() / 2,
				240 - warningWindow.getHeight() / 2);
		PopupConfig warningConfig = new PopupConfig(this);
		warningConfig.panel = warningWindow;
		warningConfig.background = warningBlack;
		PopupScene warningLayer = createLayer("CharSelectWarningWindow",
				warningConfig);

		Button warningConfirm = new WarningConfirmButton(this, warningLayer, 0,
				0, getRegion("Button"));// Add buttons
		warningWindow.addChild(warningConfirm);
		warningConfirm
				.setPosition(50,
						warningWindow.getHeight() - warningConfirm.getHeight()
								- 30);
		Text tWarningConfirm = new Text(0, 0, getFont("White20"),
				getString(R.string.btnText_Confirm));
		tWarningConfirm.setColor(0, 0, 0);
		warningConfirm.addChild(tWarningConfirm);
		tWarningConfirm.setPosition(
				(warningConfirm.getWidth() - tWarningConfirm.getWidth()) / 2,
				(warningConfirm.getHeight() - tWarningConfirm.getHeight()) / 2);

		Button warningCancel = new WarningCancelButton(this, warningLayer, 0, 0,
				getRegion("Button"));// Add buttons
		warningWindow.addChild(warningCancel);
		warningCancel
				.setPosition(250,
						warningWindow.getHeight() - warningCancel.getHeight()
								- 30);
		Text tWarningCancel = new Text(0, 0, getFont("White20"),
				getString(R.string.btnText_Cancel));
		tWarningCancel.setColor(0, 0, 0);
		warningCancel.addChild(tWarningCancel);
		tWarningCancel.setPosition(
				(warningCancel.getWidth() - tWarningCancel.getWidth()) / 2,
				(warningCancel.getHeight() - tWarningCancel.getHeight()) / 2);

		// Starts empty. noGoldText below starts hidden.
		goldText = new NumberText(50, 50, getFont("White20"), "", 80);
		goldText.setColor(0, 0, 0);
		warningWindow.addChild(goldText);

		noGoldText = new NumberText(50, 20, getFont("White20"),
				getString(R.string.noGold), 80);
		noGoldText.setColor(0.9f, 0.2f, 0.2f);
		noGoldText.setVisible(false);
		warningWindow.addChild(noGoldText);

	}

	// for card slot
	private void addCharSlot(int x, int y, int index, SaveFile file,
			String charSlot) {
		Button charSlotButton;
		// A slot counts as existing only when its saved atk is above 0. Otherwise a create button
		// is shown instead.
		boolean isExist = file.getInt("atk") > 0;
		if (isExist) {
			// exist char
			charSlotButton = new CharSlotButton(this, this, x, 75,
					getRegion("SelectBG"), file, charSlot);
			cardButtons[index] = charSlotButton;
			sceneEntities.addChild(charSlotButton);
			// Input is turned off while the slot's children are built and turned back on at the
			// end.
			charSlotButton.setListening(false);

			// job icon
			IconSprite charIcon = new IconSprite(70, 53, getIcon("JobIcon")
					.copy());
			charSlotButton.addChild(charIcon);

			String key = "id";
			SaveFile getId = bufferManager.getFile(key);
			String id = getId.getString(charSlot);
			// The literal string "null" marks an unset id. The text before "@" in the first Google
			// account is used instead, so "name@host" gives "name". With no account the id stays
			// "null".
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
			// The id is written back and committed every time the slot is built.
			getId.putAndCommit(charSlot, id);
			Text name = new Text(80, 153, getFont("White20"), getId
					.getString(charSlot));
			name.setColor(0, 0, 0);
			charSlotButton.addChild(name);

			// Lv
			String exstring = "";
			// exchar 1 adds "Ex " and 2 adds "Ex2 ". Exchar 2 at level 15 shows "Ex2 15".
			if (file.getInt("exchar") == 1) {
				exstring = "Ex ";
			} else if (file.getInt("exchar") == 2) {
				exstring = "Ex2 ";
			}
			Text lv = new Text(80, 197, getFont("White20"), exstring
					+ Integer.toString(file.getInt("lv")));
			lv.setColor(0, 0, 0);
			charSlotButton.addChild(lv);

			// HP
			Text exp = new Text(80, 241, getFont("White20"), Integer
					.toString(file.getInt("hp")));
			exp.setColor(0, 0, 0);
			charSlotButton.addChild(exp);

			// Atk
			Text atk = new Text(100, 285, getFont("White20"), Integer
					.toString(file.getInt("atk")));
			atk.setColor(0, 0, 0);
			charSlotButton.addChild(atk);

			// Def
			Text def = new Text(100, 329, getFont("White20"), Integer
					.toString(file.getInt("def")));
			def.setColor(0, 0, 0);
			charSlotButton.addChild(def);

			// change job
			charIcon.setIconIndex(file.getInt("job"));

			// Paint skin
			ItemSprite charHand = new ItemSprite(136, 117, getRegion("Hand"
					+ file.getString("color")));
			charSlotButton.addChild(charHand);
			ItemSprite charBody = new ItemSprite(110, 100, getRegion("Body"
					+ file.getString("color")));
			charSlotButton.addChild(charBody);

			ItemDatabase itemDB = ItemDatabase.getInstance();
			// Only the part before "+" is used for the icon, so "X+2" looks up "X".
			String armor = file.getString("armor").split("\\+")[0];
			String armorIconName = itemDB.getArmorIcon(armor);
			if (armorIconName != null) {
				ItemSprite charArmor = new ItemSprite(95, 85,
						getRegion(armorIconName));
				charSlotButton.addChild(charArmor);
			}
			// Added as the slot's last child, after all the sprites.
			CharBackButton cancelDeleteButton = new CharBackButton(this, this,
					200, 0, getRegion("Back"), index, x);
			// A second hand at x 108. A sword weapon is attached to this one.
			charHand = new ItemSprite(108, 117, getRegion("Hand"
					+ file.getString("color")));
			charSlotButton.addChild(charHand);// Add hand
			ItemSprite charEye = new ItemSprite(110, 100, getRegion("Eye"
					+ file.getString("eye")));
			charSlotButton.addChild(charEye);// Add eye

			String weapon = file.getString("wep").split("\\+")[0];
			String weaponIconName = itemDB.getWeaponIcon(weapon);
			if (weaponIconName != null) {
				ItemSprite charWeapon = new ItemSprite(0, 0,
						getRegion(weaponIconName));
				// Weapons starting with 'b' or 't' go on the slot, and 's' goes on the hand. Any
				// other first letter is not shown.
				switch (weapon.charAt(0)) {
					case 'b' :
						charWeapon.setPosition(135, 80);
						charSlotButton.addChild(charWeapon);
						break;
					case 's' :
						charWeapon.setPosition(-35, -40);
						charHand.addChild(charWeapon);
						break;
					case 't' :
						charWeapon.setPosition(135, 80);
						charSlotButton.addChild(charWeapon);
						break;
				}
			}

			charSlotButton.addChild(cancelDeleteButton);
			charSlotButton.setListening(true);
		} else {
			// card create button
			charSlotButton = new CreateCharButton(this, this, x, 75,
					getRegion("CreateBtn"), index, x, charSlot);
			sceneEntities.addChild(charSlotButton);
		}

		// check the availability of slot
		if (index == 1) {
			lockIcon1 = new ItemSprite(x + 80, 200, getRegion("Lock"));
			sceneEntities.addChild(lockIcon1);
			if (cardData.getBoolean("card2")) {
				lockIcon1.setVisible(false);
			}
		} else if (index == 2) {
			lockIcon2 = new ItemSprite(x + 80, 200, getRegion("Lock"));
			sceneEntities.addChild(lockIcon2);
			if (cardData.getBoolean("card3")) {
				lockIcon2.setVisible(false);
			}
		}
	}

	@Override
	public final void onUnloadScene() {
		// Layers and entities are torn down, then all three slot files are saved.
		unloadLayers();
		sceneEntities.detach();
		sceneEntities.pause();
		sceneEntities.reset();
		sceneEntities.dispose();
		sceneEntities.clearEntities();
		slot1Data.save();
		slot2Data.save();
		slot3Data.save();
		hideLayer("CharSelectWarningWindow");
	}
}

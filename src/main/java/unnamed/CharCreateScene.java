/*
 * Runs the character creation screen. It builds the job, eye and color pickers, a name field and a
 * preview figure, and keeps the player's choices in jobIndex, eyeIndex, colorIndex and
 * displayName. The picker classes write those fields and then call refreshCharacter, which hands
 * RefreshCharacterTask to the activity to rebuild the preview from them. setHeroType picks the
 * save file and hero slot, and NewCharConfirmButton later reads all of this state to write the new
 * character. onLoadScene derives the shown name from playerName, which onLoad fills.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.KeyEvent;

public final class CharCreateScene extends BaseScene {
	String playerName;
	String displayName;

	int jobIndex;
	int eyeIndex;
	int colorIndex;
	CharacterFigure characterGroup;
	Sprite body;
	Sprite leftHand;
	Sprite rightHand;
	Sprite eyeSprite;
	Sprite eyeSelector;
	Sprite colorSelector;

	/**
	 * Slot order is warrior, magician, archer, which is not jobIndex order: the archer is slot 2
	 * but jobIndex 1, and the magician is slot 1 but jobIndex 2.
	 */
	TouchArea[] jobButtons;

	int heroType;
	Sprite weapon;
	TextLabel nameLabel;
	TextLabel jobDescLabel;

	SaveFile saveData;

	public CharCreateScene() {
		this.jobButtons = new TouchArea[3];
		this.jobIndex = 0;
		this.eyeIndex = 1;
		this.colorIndex = 1;

		this.heroType = 1;
		this.playerName = "";
		this.displayName = "";
	}

	/**
	 * Picks the save file the new character is written to and the matching hero slot; any id other
	 * than "h1" or "h2" yields slot 3. onLoad also assigns saveData to the "h1" file, so whichever
	 * of the two runs last decides which file is used.
	 */
	public final void setHeroType(String id) {
		this.saveData = this.bufferManager.getFile(id);

		if (id.equals("h1")) {
			this.heroType = 1;
		}
		else if (id.equals("h2")) {
			this.heroType = 2;
		}
		else {
			this.heroType = 3;
		}
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled = false;

		// back key pressed
		if (keyCode == 4 && event.getAction() == 0) {
			this.playSound("SeClick");
			this.switchScene("CharSelectScene");
			handled = true;
		}

		return handled;
	}

	@Override
	public final void onLoad() {
		this.saveData = this.bufferManager.getFile("h1");

		// the Google account name serves as the default player name
		final Account[] accountsByType = AccountManager.get(activity).getAccountsByType("com.google");
		if (accountsByType.length > 0) {
			// Keeps the part before the first "@". With no account, playerName stays empty and
			// onLoadScene falls back to "name".
			this.playerName = accountsByType[0].name.split("@")[0];
		}
	}

	@Override
	public final void onLoadScene() {
		// Every load starts from warrior, eye 1 and color 1, which matches the Hand1, Body1, Eye1
		// and s1 sprites built below.
		colorIndex = 1;
		eyeIndex = 1;
		jobIndex = 0;

		this.loadTexturePack("createSceneTexture.xml")
		.addRegion("BG", 15)
		.addTiledRegion("Archer", 0, 1, 2)
		.addTiledRegion("Magician", 1, 1, 2)
		.addTiledRegion("Warrior", 2, 1, 2)
		.addRegion("Cr_Eye0", 9)
		.addRegion("Cr_Eye1", 10)
		.addRegion("Cr_Eye2", 11)
		.addRegion("Cr_Eye3", 12)
		.addRegion("Cr_Eye4", 13)
		.addRegion("Cr_Color0", 3)
		.addRegion("Cr_Color1", 4)
		.addRegion("Cr_Color2", 5)
		.addRegion("Cr_Color3", 6)
		.addRegion("Cr_Color4", 7)
		.addRegion("Selection", 14)
		.addRegion("Confirm", 8);
		this.sceneEntities.attachChild(new Sprite(0.0f, 0.0f, this.getTexture("BG")));

		// An invisible tap target over the name text that opens the text input window.
		final TouchButton touchButton = new NameInputButton(this, this, 70.0f, 95.0f, 256.0f, 42.0f, this.getTexture("Black"));
		this.sceneEntities.attachChild(touchButton);
		touchButton.setAlpha(0.0f);

		// Shows at most 14 characters of playerName; for example, a 20-character name is cut to
		// its first 14.
		int n = this.playerName.length();
		if (n > 14) {
			n = 14;
		}
		this.displayName = this.playerName.substring(0, n);
		if (this.displayName.equals("")) {
			this.displayName = "name";
		}

		this.nameLabel = new TextLabel(80.0f, 100.0f, this.getFont("White20"), this.displayName, 15);
		this.nameLabel.setColor(0.0f, 0.0f, 0.0f);
		this.sceneEntities.attachChild(this.nameLabel);

		this.jobButtons[0] = new WarriorButton(this, this, 92.0f, 155.0f, this.getTiledTexture("Warrior"));
		this.sceneEntities.attachChild(this.jobButtons[0]);

		this.jobButtons[1] = new MagicianButton(this, this, 176.0f, 155.0f, this.getTiledTexture("Magician"));
		this.sceneEntities.attachChild(this.jobButtons[1]);

		this.jobButtons[2] = new ArcherButton(this, this, 260.0f, 155.0f, this.getTiledTexture("Archer"));
		this.sceneEntities.attachChild(this.jobButtons[2]);

		// Buttons sit 88 pixels apart starting at x 350, so button 2 is at x 526.
		for (int i = 0; i < 5; ++i) {
			this.sceneEntities.attachChild(new EyeButton(this, this, i * 88 + 350, 200.0f, this.getTexture("Cr_Eye" + i), i));
		}

		for (int j = 0; j < 5; ++j) {
			this.sceneEntities.attachChild(new ColorButton(this, this, j * 88 + 350, 360.0f, this.getTexture("Cr_Color" + j), j));
		}

		this.sceneEntities.attachChild(new NewCharConfirmButton(this, this, 40.0f, 400.0f, this.getTexture("Confirm")));
		this.sceneEntities.attachChild(new BackButton(this, this, 752.0f, 0.0f, this.getTexture("Back")));

		// Selectors are drawn one pixel up and left of their button, so 349,199 and 349,359 frame
		// button 0 of each row, the default choice.
		this.eyeSelector = new Sprite(349.0f, 199.0f, this.getTexture("Selection"));
		this.sceneEntities.attachChild(this.eyeSelector);

		this.colorSelector = new Sprite(349.0f, 359.0f, this.getTexture("Selection"));
		this.sceneEntities.attachChild(this.colorSelector);

		(this.jobDescLabel = new TextLabel(30.0f, 290.0f, this.getFont("White20"), "", 80)).setColor(0.0f, 0.0f, 0.0f);
		this.sceneEntities.attachChild(this.jobDescLabel);

		this.sceneEntities.attachChild(this.characterGroup = new CharacterFigure(435.0f, 90.0f));

		this.characterGroup.attachChild(this.rightHand = new Sprite(26.0f, 17.0f, this.getTexture("Hand1")));
		this.characterGroup.attachChild(this.body = new Sprite(0.0f, 0.0f, this.getTexture("Body1")));
		this.characterGroup.attachChild(this.leftHand = new Sprite(-2.0f, 17.0f, this.getTexture("Hand1")));
		this.characterGroup.attachChild(this.eyeSprite = new Sprite(0.0f, 0.0f, this.getTexture("Eye1")));

		final String weaponImage = ItemCatalog.getInstance().getImageName("s1");
		(this.weapon = new Sprite(0.0f, 0.0f, this.getTexture(weaponImage))).setPosition(-35.0f, -40.0f);
		this.leftHand.attachChild(this.weapon);

		this.refreshCharacter();
	}

	public final void refreshCharacter() {
		// The preview sprites are replaced inside RefreshCharacterTask, which is passed to
		// activity.runOnUpdateThread rather than run here.
		this.activity.runOnUpdateThread(new RefreshCharacterTask(this));
	}

	@Override
	public final void onUnloadScene() {
		unloadResources();
		// saveData is written on every unload, whether or not the character was confirmed.
		this.saveData.save();
		sceneEntities.dispose();
	}

}

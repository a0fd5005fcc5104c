/*
 * Character select screen. onEnterScene builds the background and one slot for each hero save h1,
 * h2 and h3. It also builds three popup menus (reset confirm, save, warning) that start hidden,
 * plus back and next buttons. Each slot shows either a filled card drawn from its save or a create
 * button, and slots 1 and 2 also get a lock image that the card save's flags can hide. The window
 * builders keep their changing texts and buttons in fields, so _showResetConfirmWindow and the
 * buttons that receive this scene can update them later. onEnterScene must therefore run before
 * them. onExitScene unloads the scene's texture pack, empties the scene and closes the hero saves.
 */
package com.welmelor.bigRpg.scene;

import com.welmelor.bigRpg.Bag;
import com.welmelor.bigRpg.HeroManager;
import com.welmelor.bigRpg.ItemManager;

import unnamed.BaseScene;
import unnamed.CardSelectButton;
import unnamed.CharCardButton;
import unnamed.ColorText;
import unnamed.CreateCardButton;
import unnamed.EditableText;
import unnamed.GoldIndicatorSprite;
import unnamed.Menu;
import unnamed.MenuCallback;
import unnamed.NextButton;
import unnamed.PauseTextEntity;
import unnamed.RandomUtil;
import unnamed.ResetCloseButton;
import unnamed.ResetConfirmButton;
import unnamed.ResetInputButton;
import unnamed.SaveConfirmButton;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.ButtonSprite;
import unnamed.Sprite;
import unnamed.WarningCancelButton;
import unnamed.WarningOkButton;
import unnamed.BackButton;

public class CharSelectScene extends BaseScene {

	/**
	 * Indexed by slot 0 to 2, but only slots that show a filled card are written here; a slot that
	 * shows a create button leaves its entry untouched.
	 */
	public ButtonSprite[] mCards = new ButtonSprite[3];
	/**
	 * mLock1 covers slot 1 and mLock2 covers slot 2; _createCard sets both.
	 */
	public Sprite mLock1;
	public Sprite mLock2;
	/**
	 * Saves are fetched by key once, when the scene object is created; "card" holds the card2 and
	 * card3 unlock flags that _createCard reads.
	 */
	public SaveData mSaveCard = SaveManager.getInstance().get("card");
	public SaveData mSave1 = SaveManager.getInstance().get("h1");
	public SaveData mSave2 = SaveManager.getInstance().get("h2");
	public SaveData mSave3 = SaveManager.getInstance().get("h3");
	public SaveData mMissionSave = SaveManager.getInstance().get("mission");

	public EditableText mNoGoldText;
	
	/**
	 * Six-digit code last generated by _showResetConfirmWindow, also shown in mResetNumText.
	 */
	public String mResetNum;
	
	public int mSelectedX;
	public int mSelectedCard;
	
	/**
	 * Save window width as an int, used to center the save confirm button.
	 */
	public int mSaveWindowWidth;

	public ButtonSprite mResetConfirmBtn;
	
	public EditableText mWaringWindowText;
	
	public ColorText mInputText;
	ColorText mResetNumText;
	public ColorText mSavingText;
	public ButtonSprite mSaveConfirmBtn;

	public ItemManager mItemMgr = ItemManager.getInstance();
	public Bag mBag = Bag.getInstance();

	@Override
	public void loadScene() {

	}

	@Override
	public void onEnterScene() {
		
		// Starts MusicOp only when nothing is playing, so music carried over from the previous
		// scene is not restarted.
		if (!isMusicPlaying()) {
			playMusic("MusicOp");
		}
		
		
		// These textures go into a pack marked for unloading, which onExitScene releases through
		// unloadMarkedTexturePacks.
		createNewTextureCreator_markUnload("charSelectSceneTexture.xml")
				.add("BG", 1).add("SelectBG", 2).add("CreateBtn", 0);

		// The hero list is emptied on every entry, before any card is built.
		HeroManager.getInstance().clearHeroList();

		Sprite bg = new Sprite(0, 0, getTexture("BG"));
		mScene.attachChild(bg);

		// create some card
		_createCard(275, 75, 0, mSave1, "h1");
		_createCard(12, 75, 1, mSave2, "h2");
		_createCard(538, 75, 2, mSave3, "h3");

		// init reset window
		_createResetConfirmWindow();

		//init save window
		_createSaveWindow();
		
		// init non-card button
		ButtonSprite backBtn = new BackButton(this, this, 10, 10, 120, 60,
				getTexture("Button"));
		mScene.attachChild(backBtn);

		ButtonSprite nextBtn = new NextButton(this, this, 650, 10, 120, 60,
				getTexture("Button"));
		mScene.attachChild(nextBtn);

		// onExitScene removes this menu again by its name.
		_createWarningWindow();
	}
	
	@Override
	public void onExitScene() {
		// Textures are unloaded first; then children, modifiers, touch areas, update handlers and
		// the child scene are cleared, so the next entry rebuilds from an empty scene.
		unloadMarkedTexturePacks();

		mScene.detachChildren();
		mScene.clearEntityModifiers();
		mScene.clearTouchAreas();
		mScene.clearUpdateHandlers();
		mScene.clearChildScene();
		// The three hero saves read by _createCard are closed here.
		mSave1.close();
		mSave2.close();
		mSave3.close();
		removeMenu("CharSelectWarningWindow");
	}

	private void _createCard(final int pX, final int pY, int pIndex,
			SaveData pCard, String pSaveFileName) {
		// An lv above 0 sets isCreateNewHero and selects the filled card, so lv 3 shows a card
		// with "3" on its level line; an lv of 0 or below selects the create button.
		boolean isCreateNewHero = pCard.getInt("lv") > 0 ? true : false;

		if (isCreateNewHero) {
			ButtonSprite card = new CharCardButton(this, this, pX, pY,
					getTexture("SelectBG"), pCard, pSaveFileName);
			mCards[pIndex] = card;
			mScene.attachChild(card);
			// The card stays disabled while its children are attached and is enabled again at the
			// end of this branch.
			card.setEnabled(false);
			

			// Each card gets a deepCopy of the job icon region, whose tile index is later set from
			// the save's job value.
			GoldIndicatorSprite jobSq = new GoldIndicatorSprite(70, 53, getTiledTexture(
					"JobIcon").deepCopy());
			card.attachChild(jobSq);

			// Hero names live in the id save, keyed by the slot's file name; for example, slot 1
			// reads key h2.
			SaveData id = mSaveManager.get("id");
			// The stat texts are stacked 44 px apart (y 153, 197, 241, 285, 329), with name, lv
			// and hp at x 80 and atk and def at x 100, all in black.
			PauseTextEntity nameText = new PauseTextEntity(80, 153, getFont("White20"),
					id.getString(pSaveFileName));
			nameText.setColor(0f, 0f, 0f);
			card.attachChild(nameText);

			PauseTextEntity lvText = new PauseTextEntity(80, 197,
					getFont("White20"), Integer.toString(pCard.getInt("lv")));
			lvText.setColor(0f, 0f, 0f);
			card.attachChild(lvText);

			PauseTextEntity hpText = new PauseTextEntity(80, 241,
					getFont("White20"), Integer.toString(pCard.getInt("hp")));
			hpText.setColor(0f, 0f, 0f);
			card.attachChild(hpText);

			PauseTextEntity atkText = new PauseTextEntity(100, 285,
					getFont("White20"), Integer.toString(pCard.getInt("atk")));
			atkText.setColor(0f, 0f, 0f);
			card.attachChild(atkText);

			PauseTextEntity defText = new PauseTextEntity(100, 329,
					getFont("White20"), Integer.toString(pCard.getInt("def")));
			defText.setColor(0f, 0f, 0f);
			card.attachChild(defText);

			jobSq.setCurrentTileIndex(pCard.getInt("job"));

			// Body textures are named by a prefix followed by the save's color string. Parts are
			// attached in order: Hand at (136,117), Body, armor, then a second Hand as the arm and
			// the eye.
			Sprite leg = new Sprite(136, 117, getTexture("Hand"
					+ pCard.getString("color")));
			card.attachChild(leg);

			Sprite face = new Sprite(110, 100, getTexture("Body"
					+ pCard.getString("color")));
			card.attachChild(face);

			ItemManager imgr = ItemManager.getInstance();

			// Item ids may carry a "+" suffix, and only the part before the first "+" is looked
			// up; for example, abc+3 becomes abc.
			String armor = pCard.getString("armor").split("\\+")[0];

			String armorTextureName = imgr.getArmorTextureName(armor);
			// The armor sprite is added only when ItemManager returns a texture name for the id.
			if (armorTextureName != null) {
				Sprite armorSprite = new Sprite(95, 85, getTexture(armorTextureName));
				card.attachChild(armorSprite);
			}

			// Built here with the slot index and x, but attached only after the weapon, so it
			// becomes the card's last child.
			ButtonSprite selectBtn = new CardSelectButton(this, this, 200, 0,
					getTexture("Back"), pIndex, pX);
			
			Sprite arm = new Sprite(108, 117, getTexture("Hand"
					+ pCard.getString("color")));
			card.attachChild(arm);

			Sprite eye = new Sprite(110, 100, getTexture("Eye"
					+ pCard.getString("eye")));
			card.attachChild(eye);



			// The weapon id is cut at the first "+" the same way the armor id is.
			String weapon = pCard.getString("wep").split("\\+")[0];

			String weaponTextureName = imgr.getWeaponTextureName(weapon);
			if (weaponTextureName != null) {
				Sprite weaponSprite = new Sprite(0, 0,
						getTexture(weaponTextureName));

				// The weapon id's first letter picks where the sprite goes. b and t attach it to
				// the card at (135,80). s attaches it to the arm sprite at (-35,-40), relative to
				// the arm, so it follows the arm. Any other letter leaves the sprite unattached.
				switch (weapon.charAt(0)) {
				case 'b':
					weaponSprite.setPosition(135, 80);
					card.attachChild(weaponSprite);
					break;
				case 's':
					weaponSprite.setPosition(-35, -40);
					arm.attachChild(weaponSprite);
					break;
				case 't':
					weaponSprite.setPosition(135, 80);
					card.attachChild(weaponSprite);
					break;
				}

			}

			card.attachChild(selectBtn);
			
			card.setEnabled(true);
		} else {
			// Empty slot: the create button gets the slot index, x and save file name.
			ButtonSprite createBtn = new CreateCardButton(this, this, pX, pY,
					getTexture("CreateBtn"), pIndex, pX, pSaveFileName);
			mScene.attachChild(createBtn);
		}

		
		// create same lock image if it is unable to use
		if (pIndex == 1) {
			mLock1 = new Sprite(pX + 80, 200, getTexture("Lock"));
			mScene.attachChild(mLock1);
			boolean mission2 = mSaveCard.getBoolean("card2");
			if (mission2 == true) {
				mLock1.setVisible(false);
			}

		} else if (pIndex == 2) {
			mLock2 = new Sprite(pX + 80, 200, getTexture("Lock"));
			mScene.attachChild(mLock2);
			boolean mission3 = mSaveCard.getBoolean("card3");
			if (mission3 == true) {
				mLock2.setVisible(false);
			}
		}
	}

	private void _createResetConfirmWindow(){
		// A full 800x480 black backdrop and a 410x210 window are handed to MenuCallback, and
		// createMenu registers them under the name that showMenu uses.
		final Sprite blackBg = new Sprite(0, 0, 800, 480,
				getTexture("Black"));

		final Sprite window = new Sprite(0, 0, 410, 210,
				getTexture("Window"));

		// Centers the window on 800x480: x = 400 - 205 = 195, y = 240 - 105 = 135.
		window.setPosition(400 - window.getWidth() / 2, 240 - window.getHeight()
				/ 2);

		final MenuCallback mc = new MenuCallback(this);
		mc.mWindow = window;
		mc.mBackground = blackBg;

		final Menu m = createMenu("ResetWarningWindow", mc);

		ColorText warningText = new ColorText(0, 0,
				"White20", getRString(2131034204));
		window.attachChild(warningText);
		warningText.setColor(0f, 0f, 0f);
		warningText
		.setPosition((window.getWidth() - warningText.getWidth()) / 2, 60);

		// _showResetConfirmWindow replaces this text before the window is shown, but inputBtn's x
		// is worked out from this text's width at build time.
		mResetNumText = new ColorText(0, 0, "White20", "123456");
		window.attachChild(mResetNumText);
		mResetNumText.setColor(0f, 0f, 0f);
		mResetNumText.setPosition(warningText.getX() + 30, 90);

		// Placed 20 px right of the code text's end, on the same y.
		ButtonSprite inputBtn = new ResetInputButton(this, m, mResetNumText.getX() + mResetNumText.getWidth() + 20,
				mResetNumText.getY(), getTexture("Button"));
		window.attachChild(inputBtn);

		// Label centered inside inputBtn from the two sizes.
		mInputText = new ColorText(0, 20, "White20", getRString(2131034208), 15);
		inputBtn.attachChild(mInputText);
		mInputText.setColor(0f, 0f, 0f);
		mInputText.setPosition((inputBtn.getWidth() - mInputText.getWidth()) / 2,
				(inputBtn.getHeight() - mInputText.getHeight()) / 2);

		mResetConfirmBtn = new ResetConfirmButton(this, m, 50, 100,
				getTexture("Button"));
		window.attachChild(mResetConfirmBtn);
		// Starts hidden, and _showResetConfirmWindow hides it again on every opening.
		mResetConfirmBtn.setVisible(false);
		// Centered horizontally, with its bottom 30 px above the window's bottom.
		mResetConfirmBtn.setPosition((window.getWidth() - mResetConfirmBtn.getWidth()) / 2, 
				window.getHeight() - mResetConfirmBtn.getHeight() - 30);

		ButtonSprite closeBtn = new ResetCloseButton(this, m, window.getWidth() - 70, 10,
				getTexture("Back"));
		window.attachChild(closeBtn);
	}
	
	private void _createSaveWindow() {
		final Sprite blackBg = new Sprite(0, 0, 800, 480,
				getTexture("Black"));

		final Sprite window = new Sprite(0, 0, 410, 210,
				getTexture("Window"));

		// The same centering as the reset window gives x 195 and y 135 for a width of 410.
		mSaveWindowWidth = (int) window.getWidth();
		window.setPosition(400 - mSaveWindowWidth / 2, 240 - window.getHeight()
				/ 2);
		
		final MenuCallback mc = new MenuCallback(this);
		mc.mWindow = window;
		mc.mBackground = blackBg;

		final Menu m = createMenu("SaveWindow", mc);
		
		// Starts empty; holders of this scene set its text through mSavingText.
		mSavingText = new ColorText(100, 60,"White20","",20);
		window.attachChild(mSavingText);
		mSavingText.setColor(0f, 0f, 0f);
		
		mSaveConfirmBtn = new SaveConfirmButton(this, m, 50, 100,
				getTexture("Button"));
		window.attachChild(mSaveConfirmBtn);
		// Hidden at build time, centered and 30 px above the window bottom.
		mSaveConfirmBtn.setVisible(false);
		mSaveConfirmBtn.setPosition((mSaveWindowWidth - mSaveConfirmBtn.getWidth()) / 2, 
				window.getHeight() - mSaveConfirmBtn.getHeight() - 30);
	}
	
	private void _createWarningWindow() {
		final Sprite blackBg = new Sprite(0, 0, 800, 480, getTexture("Black"));

		final Sprite window = new Sprite(0, 0, 410, 210, getTexture("Window"));

		window.setPosition(400 - window.getWidth() / 2, 240 - window.getHeight() / 2);

		final MenuCallback mc = new MenuCallback(this);
		mc.mWindow = window;
		mc.mBackground = blackBg;

		final Menu m = createMenu("CharSelectWarningWindow", mc);

		ButtonSprite okBtn = new WarningOkButton(this, m, 0, 0, getTexture("Button"));
		window.attachChild(okBtn);
		// OK sits at x 50 and Cancel at x 250, both 30 px above the window bottom, and each label
		// is centered in its button.
		okBtn.setPosition(50, window.getHeight() - okBtn.getHeight() - 30);

		PauseTextEntity okText = new PauseTextEntity(0, 0,
				getFont("White20"), getRString(2131034267));
		okText.setColor(0f, 0f, 0f);
		okBtn.attachChild(okText);
		okText.setPosition((okBtn.getWidth() - okText.getWidth()) / 2,
				(okBtn.getHeight() - okText.getHeight()) / 2);

		ButtonSprite cancelBtn = new WarningCancelButton(this, m, 0, 0, getTexture("Button"));
		window.attachChild(cancelBtn);
		cancelBtn.setPosition(250, window.getHeight() - cancelBtn.getHeight() - 30);

		PauseTextEntity cancelText = new PauseTextEntity(0, 0, 
				getFont("White20"), getRString(2131034269));
		cancelText.setColor(0f, 0f, 0f);
		cancelBtn.attachChild(cancelText);
		cancelText.setPosition((cancelBtn.getWidth() - cancelText.getWidth()) / 2,
				(cancelBtn.getHeight() - cancelText.getHeight()) / 2);

		// mWaringWindowText starts empty at (50,50); mNoGoldText sits above it at y 20 in a red
		// tint and starts hidden.
		mWaringWindowText = new EditableText(50, 50, getFont("White20"), "", 80);
		mWaringWindowText.setColor(0f, 0f, 0f);
		window.attachChild(mWaringWindowText);
		
		mNoGoldText = new EditableText(50, 20, getFont("White20"), getRString(2131034218), 80);
		mNoGoldText.setColor(0.9f, 0.2f, 0.2f);
		mNoGoldText.setVisible(false);
		window.attachChild(mNoGoldText);
		
	}

	public final void _showResetConfirmWindow() {
		// A new code on every call, between bounds that both have six digits; the text is updated
		// and the confirm button hidden before the menu is shown.
		mResetNum = "" + RandomUtil.nextInt(100000, 999999);
		mResetNumText.setText(mResetNum);
		
		mResetConfirmBtn.setVisible(false);
		showMenu("ResetWarningWindow");
	}
	
}

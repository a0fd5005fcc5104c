/*
 * Shows a browsable database of monsters, weapons, armor, accessories and items, eight entries per
 * page on card panels in two columns. onLoad gathers the lists, and onLoadScene builds the
 * background, tab buttons, arrow buttons and page label. The tab and arrow buttons change tab or
 * page, then call refreshPaging to clamp the page and set the arrows, and then selectTab to load
 * it. While the busy flag set by selectTab is true, those buttons ignore presses.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;

public final class DatabaseScene extends BaseScene {
	/**
	 * Active tab: 0 weapons, 1 armor, 2 accessories, 3 items, 4 monsters, matching both the
	 * tagButtons indices and the switch in refreshPaging.
	 */
	int tab;
	/**
	 * Zero-based page within the active tab; the page label shows it plus one.
	 */
	int page;
	ArrayList monsterList;
	ArrayList weaponList;
	ArrayList armorList;
	ArrayList accList;
	private TextLabel pageLabel;
	private TouchButton prevButton;
	private TouchButton nextButton;
	TouchArea[] tagButtons = new TouchArea[5];
	/**
	 * Set by selectTab and cleared in onLoadScene; while it is true, the paging and monster tab
	 * buttons do nothing.
	 */
	boolean busy = false;
	Sprite[] monsterSlots = new Sprite[8];
	ItemInfoPanel[] cardSlots = new ItemInfoPanel[8];
	/**
	 * onLoad fills this with recover, enhance and junk items, in that order.
	 */
	ArrayList itemList = new ArrayList<>();
	SaveFile db = SaveManager.getInstance().getFile("db");

	/**
	 * Callers pass the page number, not a tab: the label shows index + 1, and ListRefreshTask gets
	 * the same index on the update thread.
	 */
	void selectTab(int index) {
		this.busy = true;
		this.pageLabel.setText(Integer.toString(index + 1));
		this.activity.runOnUpdateThread(new ListRefreshTask(this, index));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Key code 4 is Android's back key and action 0 is a key press, so back returns to the
		// title scene and the event is reported as handled.
		if (keyCode == 4 && event.getAction() == 0) {
			this.playSound("SeClick");
			this.switchScene("TitleScene");
			handled = true;
		}

		return handled;
	}

	@Override
	public final void onLoad() {
		ItemCatalog catalog = ItemCatalog.getInstance();
		this.monsterList = MonsterRegistry.getInstance().monsters;
		this.weaponList = catalog.getWeapons();
		this.armorList = catalog.getArmors();
		this.accList = catalog.getAccessories();
		for (RecoverItem item : (ArrayList<RecoverItem>) catalog.getRecoverItems()) {
			this.itemList.add(item);
		}

		for (EnhanceItem item : (ArrayList<EnhanceItem>) catalog.getEnhanceItems()) {
			this.itemList.add(item);
		}

		for (JunkItem item : (ArrayList<JunkItem>) catalog.getJunkItems()) {
			this.itemList.add(item);
		}
	}

	@Override
	public final void onLoadScene() {
		this.page = 0;
		// Every entry into the scene starts on page 0 of the monster tab with busy cleared.
		this.tab = 4;
		this.busy = false;
		TexturePackLoader2 texturePack = this.loadTexturePack("databaseSceneTexture.xml");
		texturePack.addRegion("BG", 0);
		Sprite background = new Sprite(0.0F, 0.0F, this.getTexture("BG"));
		this.sceneEntities.attachChild(background);
		// Each arrow button gets its own deep copy of the Arrow texture rather than sharing one.
		this.prevButton = new DatabasePrevPageButton(this, this, 715.0F, 135.0F, this
				.getTexture("Arrow").deepCopy());
		this.sceneEntities.attachChild(this.prevButton);
		this.nextButton = new DatabaseNextPageButton(this, this, 715.0F, 320.0F, this
				.getTexture("Arrow").deepCopy());
		this.sceneEntities.attachChild(this.nextButton);
		this.nextButton.setEnabled(true);
		this.pageLabel = new TextLabel(725.0F, 260.0F, this.getFont("White30"),
				"1", 2);
		this.sceneEntities.attachChild(this.pageLabel);
		this.pageLabel.setColor(0.0F, 0.0F, 0.0F);
		// Tab buttons are stored by tab value, so tagButtons[4] is the monster tab and 0 to 3
		// follow the tab numbering used by refreshPaging.
		this.tagButtons[4] = new MonsterTabButton(this, this, 358.0F, 43.0F,
				this.getTiledTexture("MonsterTag"));
		this.sceneEntities.attachChild(this.tagButtons[4]);
		this.tagButtons[0] = new SlotTabButton0(this, this, 440.0F, 43.0F,
				this.getTiledTexture("WeaponTag"));
		this.sceneEntities.attachChild(this.tagButtons[0]);
		this.tagButtons[1] = new SlotTabButton1(this, this, 523.0F, 43.0F,
				this.getTiledTexture("ArmorTag"));
		this.sceneEntities.attachChild(this.tagButtons[1]);
		this.tagButtons[2] = new SlotTabButton2(this, this, 604.0F, 43.0F,
				this.getTiledTexture("AccTag"));
		this.sceneEntities.attachChild(this.tagButtons[2]);
		this.tagButtons[3] = new SlotTabButton3(this, this, 686.0F, 43.0F,
				this.getTiledTexture("ItemTag"));
		this.sceneEntities.attachChild(this.tagButtons[3]);
		ShopReturnTitleButton backButton = new ShopReturnTitleButton(this, this,
				752.0F, 0.0F, this.getTexture("Back"));
		this.sceneEntities.attachChild(backButton);
		// Eight panels, at x 25 and 385 and at y from 105 in steps of 95, hold the eight entries
		// shown per page.
		this.cardSlots[0] = new ItemInfoPanel(this, 25.0F, 105.0F);
		this.sceneEntities.attachChild(this.cardSlots[0]);
		this.cardSlots[1] = new ItemInfoPanel(this, 385.0F, 105.0F);
		this.sceneEntities.attachChild(this.cardSlots[1]);
		this.cardSlots[2] = new ItemInfoPanel(this, 25.0F, 200.0F);
		this.sceneEntities.attachChild(this.cardSlots[2]);
		this.cardSlots[3] = new ItemInfoPanel(this, 385.0F, 200.0F);
		this.sceneEntities.attachChild(this.cardSlots[3]);
		this.cardSlots[4] = new ItemInfoPanel(this, 25.0F, 295.0F);
		this.sceneEntities.attachChild(this.cardSlots[4]);
		this.cardSlots[5] = new ItemInfoPanel(this, 385.0F, 295.0F);
		this.sceneEntities.attachChild(this.cardSlots[5]);
		this.cardSlots[6] = new ItemInfoPanel(this, 25.0F, 390.0F);
		this.sceneEntities.attachChild(this.cardSlots[6]);
		this.cardSlots[7] = new ItemInfoPanel(this, 385.0F, 390.0F);
		this.sceneEntities.attachChild(this.cardSlots[7]);
		// These calls must come after both arrow buttons and the page label exist, because
		// refreshPaging and selectTab use them.
		this.refreshPaging();
		this.selectTab(0);
	}

	// clamps the page to the current tab's range (8 entries per page) and shows or hides the arrows
	void refreshPaging() {
		// Example: 20 weapons give 20/8 = 2 with remainder 4, so the last page is 2, and exactly 8
		// give 1 - 1 = 0. An empty list gives -1, which the two clamps turn into page 0 with both
		// arrows hidden.
		int lastPage = 0;
		int pages;
		switch (this.tab) {
		case 0:
			pages = this.weaponList.size() / 8;
			if (this.weaponList.size() % 8 == 0) {
				--pages;
			}

			lastPage = pages;
			break;
		case 1:
			pages = this.armorList.size() / 8;
			if (this.armorList.size() % 8 == 0) {
				--pages;
			}

			lastPage = pages;
			break;
		case 2:
			pages = this.accList.size() / 8;
			if (this.accList.size() % 8 == 0) {
				--pages;
			}

			lastPage = pages;
			break;
		case 3:
			pages = this.itemList.size() / 8;
			if (this.itemList.size() % 8 == 0) {
				--pages;
			}

			lastPage = pages;
			break;
		case 4:
			pages = this.monsterList.size() / 8;
			if (this.monsterList.size() % 8 == 0) {
				--pages;
			}

			lastPage = pages;
		}

		if (this.page > lastPage) {
			this.page = lastPage;
		}

		if (this.page < 0) {
			this.page = 0;
		}

		if (this.page == 0) {
			this.prevButton.setVisible(false);
		} else {
			this.prevButton.setVisible(true);
		}

		if (this.page >= lastPage) {
			this.nextButton.setVisible(false);
		} else {
			this.nextButton.setVisible(true);
		}

	}

	@Override
	public final void onUnloadScene() {
		this.unloadResources();

		// Drops the references to the tab buttons before the scene's entities are disposed.
		for (int i = 0; i < this.tagButtons.length; ++i) {
			this.tagButtons[i] = null;
		}

		this.sceneEntities.dispose();
	}
}

/*
 * Hands out a five-step daily gift from the title scene. onClick reads the last claim time
 * ("lday") and the last step ("day") from sessionStorage, then either advances to the next step or
 * restarts at 0. It grants items or tokens, saves the inventory and records the new step and time.
 * It also writes a new "date" value, clears the chest state and hides the chest button. Every
 * outcome, including a full bag, ends by showing the "ItemWindow" layer with the texts set here.
 */
package unnamed;

import com.welmelor.bigRpg.R;

import java.util.Calendar;

final class DailyGiftButton extends TouchButton {
	private TitleSceneLoader window;

	DailyGiftButton(TitleSceneLoader window, BaseScene parent, float pX, float pY, float pWidth, float pHeight, ButtonTexture pTextureRegion) {
		// Position and size arguments are ignored; the button is fixed at 740, 210 and is 40 by
		// 40.
		super(parent, 740, 210, 40, 40, pTextureRegion);
		this.window = window;
	}

	@Override
	public final void onClick() {
		window.titleScene.warningTitleText.setText(window.titleScene.getString(R.string.dailyGift));
		window.titleScene.warningTitleText.setPosition((window.titleScene.itemWindow.getWidth() - window.titleScene.warningTitleText.getWidth()) / 2, 15);
		
		// A stored value equal to the string "null" counts as no earlier claim and restarts the
		// sequence at 0.
		String lastDay = window.titleScene.sessionStorage.getString("lday");
		int lastGift = window.titleScene.sessionStorage.getInt("day");
		
		// continue the gift sequence only if the last claim is recent enough
		if (!lastDay.equals("null") && window.titleScene.dateChecker.addToDate(Calendar.HOUR_OF_DAY, lastDay) >= -24 * 2)
			++lastGift;
		else
			lastGift = 0;
		// the sequence has five gifts
		if (lastGift >= 5)
			lastGift = 0;

		InventoryManager playerData = InventoryManager.getInstance();
		ItemCatalog catalog = ItemCatalog.getInstance();
		// Step 4 skips the bag check and only adds tokens. On a full bag the method returns before
		// anything is saved, so the stored step and claim time stay as they were.
		if (lastGift != 4 && playerData.getBagCount() >= playerData.getBagCapacity()) {
			window.titleScene.itemWarningText.setText(window.titleScene.getString(R.string.noSpaceForGift));
			window.titleScene.itemWarningText.setPosition((window.titleScene.itemWindow.getWidth() - window.titleScene.itemWarningText.getWidth()) / 2, 70);
			
			window.titleScene.showLayer("ItemWindow");
			return;
		}
		
		// Steps in order: 5 of "e1", 5 of "e2", 2 of "e3", 3 tokens, 8 tokens. For example, a
		// stored day of 2 with a recent claim becomes 3, grants 3 tokens and names 8 tokens as the
		// next gift. A stored 4 becomes 5 and wraps to 0.
		switch (lastGift) {
		case 0:
			for (int i = 0; i < 5; ++i)
				playerData.addItem(catalog.createEnhance("e1"));
			// Cases 0 to 2 take the displayed names from getEnhanceItems() at positions lastGift
			// and lastGift + 1. The message matches the granted items only while that list holds
			// the "e1", "e2" and "e3" items in that order.
			window.titleScene.itemWarningText.setText(window.titleScene.getString(R.string.getGiftMesg1) + " " + catalog.getEnhanceItems().get(lastGift).key + " x5\n"
					+ window.titleScene.getString(R.string.getGiftMesg2) + " " + catalog.getEnhanceItems().get(lastGift + 1).key);
			break;
		case 1:
			for (int i = 0; i < 5; ++i)
				playerData.addItem(catalog.createEnhance("e2"));
			window.titleScene.itemWarningText.setText(window.titleScene.getString(R.string.getGiftMesg1) + " " + catalog.getEnhanceItems().get(lastGift).key + " x5\n"
					+ window.titleScene.getString(R.string.getGiftMesg2) + " " + catalog.getEnhanceItems().get(lastGift + 1).key);
			break;
		case 2:
			for (int i = 0; i < 2; ++i)
				playerData.addItem(catalog.createEnhance("e3"));
			window.titleScene.itemWarningText.setText(window.titleScene.getString(R.string.getGiftMesg1) + " " + catalog.getEnhanceItems().get(lastGift).key + " x2\n"
					+ window.titleScene.getString(R.string.getGiftMesg2) + " " + window.titleScene.getString(R.string.token) + " x3");
			break;
		case 3:
			playerData.addToken(3);
			window.titleScene.itemWarningText.setText(window.titleScene.getString(R.string.getGiftMesg1) + " " + window.titleScene.getString(R.string.token) + " x3\n"
					+ window.titleScene.getString(R.string.getGiftMesg2) + " " + window.titleScene.getString(R.string.token) + " x8");
			break;
		case 4:
			playerData.addToken(8);
			window.titleScene.itemWarningText.setText(window.titleScene.getString(R.string.getGiftMesg1) + " " + window.titleScene.getString(R.string.token) + " x8");
			break;
		}
		playerData.save();
		
		window.titleScene.itemWarningText.setPosition((window.titleScene.itemWindow.getWidth() - window.titleScene.itemWarningText.getWidth()) / 2, 70);
		
		window.titleScene.warningShown = false;
		SaveFile sessionStorage = window.titleScene.sessionStorage;
		sessionStorage.putInt("day", lastGift);
		// "lday" stores the claim moment (offset 0 seconds), which the recency check reads on the
		// next click. "date" is set 20 hours ahead while dateValid and hasChest are cleared.
		sessionStorage.putAndCommit("lday", window.titleScene.dateChecker.formatOffset(Calendar.SECOND, 0));
		window.titleScene.dateValid = false;
		window.titleScene.hasChest = false;
		sessionStorage.putAndCommit("date", window.titleScene.dateChecker.formatOffset(Calendar.HOUR_OF_DAY, 20));
		
		window.titleScene.chestButton.setVisible(false);
		
		window.titleScene.showLayer("ItemWindow");
	}

}

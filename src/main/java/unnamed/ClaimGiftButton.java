/*
 * Offers a one-time 20-token gift on the title scene. onCreate decides whether the button is
 * visible and adds its centered caption. onClick grants the tokens, marks both save files, saves
 * the inventory, hides the button and writes the gift messages into the title scene's warning
 * texts. The messages are not shown here: setting titleScene.adVisible lets GiftPopupEffect open
 * the "ItemWindow" layer on its next fire.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class ClaimGiftButton extends TouchButton {
	private TitleSceneLoader window;

	ClaimGiftButton(TitleSceneLoader window, BaseScene parent, float pX, float pY, float pWidth, float pHeight, ButtonTexture pTextureRegion) {
		// The pX, pY, pWidth and pHeight arguments are ignored; the button always sits at 470, 120
		// and is 250 by 40.
		super(parent, 470, 120, 250, 40, pTextureRegion);
		this.window = window;
	}

	@Override
	public final void onClick() {
		InventoryManager.getInstance().addToken(20);
		SaveManager saveManager = SaveManager.getInstance();
		// Both "itemint" and "item" get the flag because onCreate hides the button when either one
		// is set, so after this click it stays hidden whenever it is created again.
		SaveFile giftRecord = saveManager.getFile("itemint");
		giftRecord.putBoolean("rate", true);
		giftRecord.save();
		SaveFile video = saveManager.getFile("item");
		video.putBoolean("rate", true);
		video.save();
		
		InventoryManager.getInstance().save();
		this.setVisible(false);
		window.titleScene.warningTitleText.setText(window.titleScene.getString(R.string.getGiftMesg1));
		// Centers the text in itemWindow: with a window 400 wide and text 180 wide, x is (400 -
		// 180) / 2 = 110.
		window.titleScene.warningTitleText.setPosition((window.titleScene.itemWindow.getWidth() - window.titleScene.warningTitleText.getWidth()) / 2, 15);
		
		window.titleScene.itemWarningText.setText(window.titleScene.getString(R.string.getGiftMesg3));
		window.titleScene.itemWarningText.setPosition((window.titleScene.itemWindow.getWidth() - window.titleScene.itemWarningText.getWidth()) / 2, 70);
		
		// GiftPopupEffect sees this flag on its next fire, clears it and opens the "ItemWindow"
		// layer.
		window.titleScene.adVisible = true;
	}

	@Override
	public final void onCreate() {
		SaveFile mapRecord = SaveManager.getInstance().getFile("map");
		SaveManager saveManager = SaveManager.getInstance();
		SaveFile giftRecord = saveManager.getFile("itemint");
		SaveFile video = saveManager.getFile("item");

		// Shown only when the network is available, map key "m5" is set, and neither "rate" flag is set
		// yet.
		if (com.welmelor.lib.YoActivity.getInstance().isNetworkAvailable() && mapRecord.getBoolean("m5") && !video.getBoolean("rate") && !giftRecord.getBoolean("rate"))
			this.setVisible(true);
		else
			this.setVisible(false);
		
		// The caption is centered horizontally, 5 units below the button's top, and drawn black.
		TextLabel text = new TextLabel(0, 0, com.welmelor.lib.YoActivity.getInstance().getFont("White20"), com.welmelor.lib.YoActivity.getInstance().getString(R.string.rate));
		this.attachChild(text);
		text.setPosition((this.getWidth() - text.getWidth()) / 2, 5);
		text.setColor(0, 0, 0);
	}

}

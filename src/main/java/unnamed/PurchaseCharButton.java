/*
 * Confirms the warning-window action for the slot in selectedIndex. A locked slot is bought, slot
 * 1 with gold and slot 2 with tokens, and its unlock flag is saved in cardData. Otherwise the
 * slot's character is deleted, its card is moved away, and a ConfirmCreateButton is placed at x
 * hoverIndex, which re-locks slots 1 and 2.
 */
package unnamed;

final class PurchaseCharButton extends TouchButton {
	final CharSelectScene scene;

	PurchaseCharButton(CharSelectScene scene, Layer layer, float x, float y, ButtonTexture texture) {
		super(layer, 0.0F, 0.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		// selectedIndex must be a valid cardButtons index; any value other than 0 and 1 falls to
		// the default case and acts as slot 2 with key h3.
		TouchButton card = this.scene.cardButtons[this.scene.selectedIndex];
		boolean locked;
		String heroKey;
		SaveFile slotData;
		switch (this.scene.selectedIndex) {
		case 0:
			slotData = this.scene.slot1Data;
			heroKey = "h1";
			locked = false;
			break;
		case 1:
			slotData = this.scene.slot2Data;
			heroKey = "h2";
			locked = this.scene.lockIcon1.isVisible();
			break;
		default:
			slotData = this.scene.slot3Data;
			heroKey = "h3";
			locked = this.scene.lockIcon2.isVisible();
		}

		// Slot 0 is never locked, so it always takes the delete branch.
		if (locked) {
			// unlock the slot: slot 2 costs gold, slot 3 costs tokens
			if (this.scene.selectedIndex == 1) {
				if (this.scene.playerData.getGold() < GameLimits.maxScore.get()) {
					this.scene.playSound("SeFail");
					this.scene.noGoldText.setText(this.scene.getString(com.welmelor.bigRpg.R.string.noGold));
					this.scene.noGoldText.setVisible(true);
					// Returning here leaves the window open showing the message, which
					// CloseWarningButton hides.
					return;
				}

				// The cost, read from GameLimits.maxScore, is deducted only after the balance
				// check passes, and playerData is saved at once.
				this.scene.playerData.addGold(-GameLimits.maxScore.get());
				this.scene.playerData.save();
				this.scene.lockIcon1.setVisible(false);
				this.scene.cardData.putBoolean("card2", true);
			} else if (this.scene.selectedIndex == 2) {
				if (this.scene.playerData.getToken() < GameLimits.maxLives.get()) {
					this.scene.playSound("SeFail");
					this.scene.noGoldText.setText(this.scene.getString(com.welmelor.bigRpg.R.string.noToken));
					this.scene.noGoldText.setVisible(true);
					return;
				}

				this.scene.playerData.addToken(-GameLimits.maxLives.get());
				this.scene.playerData.save();
				this.scene.lockIcon2.setVisible(false);
				this.scene.cardData.putBoolean("card3", true);
			}

			this.scene.hideLayer();
			this.scene.playSound("SeBuy");
			this.scene.cardData.save();
		} else {
			// delete the character in this slot and put a create button in its place
			this.scene.hideLayer();
			this.scene.playSound("SeClick");
			slotData.delete();
			card.setListening(false);
			// The deleted card is moved far off screen and stops listening, so it can no longer be
			// touched.
			card.setPosition(-2000.0F, -2000.0F);
			TouchButton createButton = new ConfirmCreateButton(this, this.scene, this.scene.hoverIndex, 75.0F,
					this.scene.getTexture("CreateBtn"), heroKey);
			this.scene.sceneEntities.attachChild(createButton);
			if (this.scene.selectedIndex == 1) {
				this.scene.lockIcon1.setVisible(true);
				this.scene.cardData.putBoolean("card2", false);
				// The lock icon is drawn above the new create button, and clicking that button
				// then opens the unlock warning through ConfirmCreateTask.
				this.scene.lockIcon1.setZIndex(createButton.getZIndex() + 1);
			} else if (this.scene.selectedIndex == 2) {
				this.scene.lockIcon2.setVisible(true);
				this.scene.cardData.putBoolean("card3", false);
				this.scene.lockIcon2.setZIndex(createButton.getZIndex() + 1);
			}

			this.scene.cardData.save();
			this.scene.sceneEntities.attach();
		}

	}
}

/*
 * Checks, under Robolectric, the title-screen rules on character slots, hero names, the reset code
 * and the daily chest by driving the game with GameDriver taps and typed text. Buttons are found
 * by type with TitleJobsTest.all, inside a scene or one of its layers, and then tapped. Results
 * are read back from scene fields, the InventoryManager singleton and saved values. Each test
 * calls GameDriver.start() itself and takes its scenes by name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TitleJobsTest.all;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.welmelor.bigRpg.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the slot screen, the creation screen and the title's gift chest rest on. */
@RunWith(RobolectricTestRunner.class)
public class TitleRulesTest {

	/** Slot 2 costs gold and slot 3 tokens; a short balance is refused and leaves everything as it was. */
	@Test
	public void slotUnlockChargesAndRefusesShortBalance() {
		GameDriver game = GameDriver.start();
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		InventoryManager bag = InventoryManager.getInstance();
		SaveFile card = SaveManager.getInstance().getFile("card");
		// This one confirm button of the warning window is reused for the gold prompt, the token
		// prompt and the retry, so it confirms whichever unlock the last tapCreate opened.
		PurchaseCharButton confirm = all(select.getLayer("CharSelectWarningWindow"), PurchaseCharButton.class).get(0);
		// The gold text must then end with maxScore - 1, the amount just added, and the test
		// expects that balance to be refused.
		bag.addGold(GameLimits.maxScore.get() - 1);
		TitleJobsTest.tapCreate(game, 12);
		assertTrue(select.goldText.getText().endsWith(String.valueOf(GameLimits.maxScore.get() - 1)));
		game.tap(confirm);
		assertTrue(select.noGoldText.isVisible());
		assertEquals(GameLimits.maxScore.get() - 1, bag.getGold());
		assertTrue(select.lockIcon1.isVisible());
		// A refused unlock leaves the gold, the lock icon and the unset "card2" flag as they were.
		assertFalse(card.getBoolean("card2"));

		// The warning window is closed before the next prompt, and opening the prompt at x 538
		// must hide the earlier noGoldText.
		game.tap(all(select.getLayer("CharSelectWarningWindow"), CloseWarningButton.class).get(0));
		bag.addToken(GameLimits.maxLives.get() - 1);
		TitleJobsTest.tapCreate(game, 538);
		assertFalse(select.noGoldText.isVisible());
		game.tap(confirm);
		// The token prompt shows its own message in the same noGoldText field.
		assertEquals(game.activity.getString(R.string.noToken), select.noGoldText.getText());
		assertTrue(select.lockIcon2.isVisible());
		assertEquals(GameLimits.maxLives.get() - 1, bag.getToken());

		// The balance is now exactly maxLives, and the tap takes all of it, leaving 0, while the
		// gold and the "card2" flag stay unchanged.
		bag.addToken(1);
		game.tap(confirm);
		assertEquals(0, bag.getToken());
		assertEquals(GameLimits.maxScore.get() - 1, bag.getGold());
		assertFalse(select.lockIcon2.isVisible());
		assertTrue(card.getBoolean("card3"));
		assertFalse(card.getBoolean("card2"));
	}

	/** A slot locked again asks for its charge, whichever slot was deleted last. */
	@Test
	public void relockedSlotChargesAfterAnotherDelete() {
		GameDriver game = GameDriver.start();
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		PurchaseCharButton confirm = all(select.getLayer("CharSelectWarningWindow"), PurchaseCharButton.class).get(0);
		// maxScore gold is expected to pay for the slot at x 12, so both heroes below can be
		// created.
		InventoryManager.getInstance().addGold(GameLimits.maxScore.get());
		TitleJobsTest.tapCreate(game, 12);
		game.tap(confirm);
		TitleJobsTest.createHero(game, 12, "Bo");
		TitleJobsTest.createHero(game, 275, "Ann");
		// Deleting the hero on cardButtons[1] shows lockIcon1 again, so that slot is locked once
		// more.
		game.tap(all(select.cardButtons[1], DeleteCharButton.class).get(0));
		game.tap(confirm);
		assertTrue(select.lockIcon1.isVisible());
		// A second delete, on cardButtons[0], is the last delete before the relocked slot is
		// tried.
		game.tap(all(select.cardButtons[0], DeleteCharButton.class).get(0));
		game.tap(confirm);
		// Tapping the create button at x 12 must stay on CharSelectScene and show the
		// delete_unlock1 charge text instead of opening creation.
		for (ConfirmCreateButton create : all(select.sceneEntities, ConfirmCreateButton.class)) {
			if (create.getX() == 12) {
				game.tap(create);
			}
		}
		assertEquals("CharSelectScene", game.shownName());
		assertTrue(select.goldText.getText().startsWith(game.activity.getString(R.string.delete_unlock1)));
	}

	/** The typed name loses ':', ';', '@' and spaces; nothing left gives the account name. */
	@Test
	public void nameFilter() {
		// With one device account, the name field starts with the part of the address before '@'.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ann@example.com", "com.google"));
		GameDriver game = GameDriver.start();
		TitleJobsTest.tapCreate(game, 275);
		CharCreateScene create = (CharCreateScene) game.waitFor("NewCharScene");
		assertEquals("ann", create.nameLabel.getText());
		NameInputButton name = all(create.sceneEntities, NameInputButton.class).get(0);
		game.tap(name);
		// Removing ':', ';', '@' and the spaces from "B o:b;b@y" leaves "Bobby".
		TitleJobsTest.type(game, "B o:b;b@y");
		assertEquals("Bobby", create.nameLabel.getText());
		game.tap(name);
		// Every character here is filtered out, so the empty result falls back to "ann".
		TitleJobsTest.type(game, " :;@ ");
		assertEquals("ann", create.nameLabel.getText());
	}

	/** Only the code shown opens the reset; opening the window again hides it and draws a new code. */
	@Test
	public void resetCodeCheck() {
		GameDriver game = GameDriver.start();
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		ResetCodeButton open = all(select.sceneEntities, ResetCodeButton.class).get(0);
		game.tap(open);
		String code = select.codeText.getText();
		// The code must be six digits with no leading zero.
		assertTrue(code.matches("[1-9][0-9]{5}"));
		ResetCodeInputButton input = all(select.getLayer("ResetWarningWindow"), ResetCodeInputButton.class).get(0);
		game.tap(input);
		// Dropping the first digit and appending 0 never gives the code back, because a match
		// would need all six digits equal with the last one 0, and the nonzero first digit rules
		// that out; for example, 123456 gives 234560.
		TitleJobsTest.type(game, code.substring(1) + "0");
		assertFalse(select.resetButton.isVisible());
		assertEquals(game.activity.getString(R.string.textReset5), select.resetHintText.getText());
		game.tap(input);
		TitleJobsTest.type(game, code);
		assertTrue(select.resetButton.isVisible());
		game.tap(all(select.getLayer("ResetWarningWindow"), ResetBackButton.class).get(0));
		// Reopening after ResetBackButton must hide the reset button and set codeText to
		// savedName.
		game.tap(open);
		assertFalse(select.resetButton.isVisible());
		assertEquals(select.savedName, select.codeText.getText());
	}

	/**
	 * The chest gives five steps in turn (5 e1, 5 e2, 2 e3, 3 tokens, 8 tokens) and starts over after
	 * them, or when the last claim is more than 48 hours old; a full bag blocks the item steps.
	 */
	@Test
	public void dailyGiftCycle() {
		GameDriver game = GameDriver.start();
		TitleJobsTest.createHero(game, 275, "Ann");
		((TitleScene) game.scene("TitleScene")).hasChest = true;
		game.tap(((CharSelectScene) game.scene("CharSelectScene")).cardButtons[0]);
		TitleScene title = (TitleScene) game.waitFor("TitleScene");
		InventoryManager bag = InventoryManager.getInstance();
		SaveFile rut = title.sessionStorage;
		// These are the expected totals after each claim: 5 e1, then 5 e2, then 2 e3, then 3
		// tokens, then 8 tokens. The sixth claim starts over and adds 5 more items, making 17.
		int[] slots = { 5, 10, 12, 12, 12, 17 };
		int[] tokens = { 0, 0, 0, 3, 11, 11 };
		for (int step = 0; step < 6; step++) {
			title.chestButton.onClick();
			// After each claim "day" holds the index of the step just given, 0 to 4, so the sixth
			// claim reads 0.
			assertEquals(step % 5, rut.getInt("day"));
			assertEquals(slots[step], bag.getBagCount());
			assertEquals(tokens[step], bag.getToken());
		}
		// From day 2, a claim 47 hours after the last one moves on to 3. Past 48 hours (49 here),
		// it goes back to 0 even though day was 3.
		rut.putInt("day", 2);
		rut.putString("lday", DateUtils.formatOffset(Calendar.HOUR_OF_DAY, -47));
		title.chestButton.onClick();
		assertEquals(3, rut.getInt("day"));
		rut.putString("lday", DateUtils.formatOffset(Calendar.HOUR_OF_DAY, -49));
		title.chestButton.onClick();
		assertEquals(0, rut.getInt("day"));

		// The bag is filled with e1 so that no item step has room.
		while (!bag.isBagFull()) {
			bag.addItem(ItemCatalog.getInstance().createEnhance("e1"));
		}
		// With the bag full and day 2, the claim changes nothing but the warning text. From day 3,
		// the 8-token step still pays out and day becomes 4.
		rut.putInt("day", 2);
		int count = bag.getBagCount();
		title.chestButton.onClick();
		assertEquals(2, rut.getInt("day"));
		assertEquals(count, bag.getBagCount());
		assertEquals(game.activity.getString(R.string.noSpaceForGift), title.itemWarningText.getText());
		rut.putInt("day", 3);
		int before = bag.getToken();
		title.chestButton.onClick();
		assertEquals(4, rut.getInt("day"));
		assertEquals(before + 8, bag.getToken());
	}
}

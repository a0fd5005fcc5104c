package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game from its launcher activity through its loading to the slot screen and
 * prints the scene shown and its texts. Not part of the default test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
	@Test
	public void start() {
		GameDriver game = GameDriver.start();
		System.out.println("Scene shown: " + game.shownName());
		for (String text : game.texts()) {
			System.out.println("  " + text);
		}
	}
}

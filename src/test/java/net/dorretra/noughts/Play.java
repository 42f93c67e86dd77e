/*
 * Plays one game from the cells system property, printing the board and any latest toast after
 * launch and after each tap, then reports whether the activity has closed.
 */
package net.dorretra.noughts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the game through its launcher intent and taps the cells in the property cells (0 to 8, row by row). */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		MyActivity a = MyActivityTest.launch();
		show(a, "start");
		// Characters other than 0 to 8 are dropped, and a missing property gives no taps.
		for(char c : System.getProperty("cells", "").replaceAll("[^0-8]", "").toCharArray()) {
			MyActivityTest.tap(a, c);
			show(a, "tap " + c);
		}
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(a.isFinishing() ? "The game has closed." : "The game is open.");
	}

	static void show(MyActivity a, String what) {
		String b = MyActivityTest.board(a);
		System.out.println(what + (ShadowToast.getLatestToast() == null ? "" : ": " + ShadowToast.getTextOfLatestToast()));
		// Prints the nine-character board as three indented rows.
		System.out.println(" " + b.substring(0, 3) + "\n " + b.substring(3, 6) + "\n " + b.substring(6) + "\n");
	}
}

/*
 * Drives MyActivity under Robolectric: play launches it and taps cells by index, and board reads
 * the shown images back as text. The tests check the computer's nought in the first empty cell,
 * the winner toast, and that a won game finishes on the next tap or after two seconds.
 */
package net.dorretra.noughts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	/** Starts the activity that the package's launcher intent names. */
	static MyActivity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("net.dorretra.noughts");
		// The class comes from the intent, so the cast below holds only if the launcher names
		// MyActivity.
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (MyActivity) Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The board as shown, row by row: X, O or '.' a cell. */
	static String board(MyActivity a) {
		String s = "";
		for(int i = 0; i < 9; i++) {
			// Cell i lies in row i / 3, column i % 3; for i = 5 that is row 1, column 2.
			ViewGroup row = (ViewGroup) a.table.getChildAt(i / 3);
			int id = shadowOf(((ImageView) row.getChildAt(i % 3)).getDrawable()).getCreatedFromResId();
			// A drawable from any other resource shows as '?', so an unexpected image fails the
			// string comparison.
			s += id == R.drawable.cross ? "X" : id == R.drawable.nought ? "O" : id == R.drawable.empty ? "." : "?";
		}
		return s;
	}

	static void tap(MyActivity a, char cell) {
		a.views[(cell - '0') / 3][(cell - '0') % 3].performClick();
	}

	static MyActivity play(String cells) throws Exception {
		MyActivity a = launch();
		for(char c : cells.toCharArray())
			tap(a, c);
		return a;
	}

	@Test
	public void launchShowsThreeRowsOfEmptyCells() throws Exception {
		assertEquals(".........", board(launch()));
	}

	@Test
	public void tapPutsCrossAndComputerNoughtInFirstEmptyCell() throws Exception {
		MyActivity a = play("48");
		// Tap 4 puts X at 4 and O at 0; tap 8 puts X at 8 and O at 1.
		assertEquals("OO..X...X", board(a));
		// a tap on a taken cell changes nothing
		tap(a, '0');
		tap(a, '4');
		assertEquals("OO..X...X", board(a));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void lineOfThreeByEitherSideWins() throws Exception {
		// cells tapped, board after: row, column, both diagonals, then the computer's row
		String[][] games = { {"678", "OO....XXX"}, {"258", "OOX..X..X"}, {"048", "XOO.X...X"}, {"246", "OOX.X.X.."}, {"843", "OOOXX...X"} };
		for(String[] g : games) {
			// Without the reset, a toast from an earlier game would satisfy the check for the next
			// one.
			ShadowToast.reset();
			assertEquals(g[0], g[1], board(play(g[0])));
			assertEquals("We have a winner!", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void fullBoardWithNoLineIsNoWin() throws Exception {
		// Each tap is answered by an O in the first empty cell, so after tap 8 the board is full
		// and no side has three in a line.
		assertEquals("OXOXXOXOX", board(play("13468")));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void tapAfterWinFinishes() throws Exception {
		MyActivity a = play("678");
		assertFalse(a.isFinishing());
		tap(a, '2');
		assertTrue(a.isFinishing());
		assertEquals("OO....XXX", board(a));
	}

	@Test
	public void winClosesByItselfAfterTwoSeconds() throws Exception {
		MyActivity a = play("678");
		assertFalse(a.isFinishing());
		// Sleeping past the two-second delay before idling the main looper lets the pending close
		// run.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}
}

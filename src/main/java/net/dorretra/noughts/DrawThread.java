/*
 * When a win is flagged, requests a board redraw, pauses two seconds, then finishes the activity.
 */
package net.dorretra.noughts;

public class DrawThread extends Thread {

	MyActivity act;
	
	DrawThread(MyActivity a) {
		act = a;
	}

	@Override
	public void run() {

		if(act.haveWinner) {
			act.table.postInvalidate();
			try { Thread.sleep(2000); } catch (Exception e) {}
			act.finish();
		}
		
	}

}

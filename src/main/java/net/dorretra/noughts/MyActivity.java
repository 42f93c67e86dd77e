/*
 * Plays three-by-three noughts and crosses against the computer. onCreate fills the moves grid
 * with EMPTY and builds one ImageView per cell. Each tap goes to touched, which places a cross,
 * checks for a line, then lets computer place a nought and checks again. moves and views share
 * indices, so viewImg keeps each image in step with its cell. Once winner sets haveWinner, a
 * DrawThread closes the activity, and any later tap finishes it at once.
 */
package net.dorretra.noughts;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

public class MyActivity extends Activity {
	
	public TableLayout table;
	
	int[][] moves;
	ImageView[][] views;
	
	public boolean haveWinner;
	
	/**
	 * The three cell codes that check compares directly, so they must stay distinct.
	 */
	int EMPTY = 1;
	int NOUGHT = 2;
	int CROSS = 3;
	
	 /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        moves = new int[3][3];
        views = new ImageView[3][3];
        setContentView(R.layout.main);
        
        table = findViewById(R.id.table);
        // moves must be filled before buildTable, since viewImg reads it to pick each image.
        initMoves();
        buildTable();
        
    }
    
	private void initMoves() {
		int i, j;
		
		for(i = 0; i < 3; i++)
			for(j = 0; j < 3; j++)
				moves[i][j] = EMPTY;
	}
    
	void buildTable() {
		
		int i, j;
		// Clears old rows so calling this again replaces the grid instead of adding a second one.
		table.removeAllViews();
		
		for(i = 0; i < 3; i++) {
			TableRow tr = new TableRow(this);
			tr.setLayoutParams(new TableRow.LayoutParams(
								TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
			for(j = 0; j < 3; j++) {
				views[i][j] = new ImageView(this);
				viewImg(i, j);
				views[i][j].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							touched(v);
						}
					});
				tr.addView(views[i][j]);
			}
			table.addView(tr, new TableLayout.LayoutParams(
								TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	private void viewImg(int i, int j) {
		if(moves[i][j] == CROSS)
			views[i][j].setImageResource(R.drawable.cross);
		else if(moves[i][j] == NOUGHT)
			views[i][j].setImageResource(R.drawable.nought);
		else
			views[i][j].setImageResource(R.drawable.empty);
	}
	
	void touched(View v) {
		
		if(haveWinner) {
			finish();
			return;
		}
		
		int i, j;
		for(i = 0; i < 3; i++)
			for(j = 0; j < 3; j++)
				if(v == views[i][j] && moves[i][j] == EMPTY) {
					moves[i][j] = CROSS;
					viewImg(i, j);
					check();
					// The computer moves only if the player's cross did not end the game.
					if(!haveWinner) {
						computer();
						check();
					}
				}
	}

	void computer() {
		int i, j;
		for(i = 0; i < 3; i++)
			for(j = 0; j < 3; j++) {
				// Takes the first empty cell in row-major order, (0,0) then (0,1) and so on; if no
				// cell is empty, no nought is placed.
				if(moves[i][j] == EMPTY) {
					moves[i][j] = NOUGHT;
					viewImg(i, j);
					return;
				}
			}
	}

	void check() {
		int i, j;
		int m;
		// rows, then columns
		
		for(i = 0; i < 3; i++) {
			m = moves[i][0];
			if(m == EMPTY)
				continue;
			if(moves[i][1] == m && moves[i][2] == m)
				winner(m);
		}
		for(j = 0; j < 3; j++) {
			m = moves[0][j];
			if(m == EMPTY)
				continue;
			if(moves[1][j] == m && moves[2][j] == m)
				winner(m);
		}

		// both diagonals share the centre cell
		
		m = moves[1][1];
		// An empty centre rules out both diagonals, so return early.
		if(m == EMPTY)
			return;
		
		if(moves[0][0] == m && moves[2][2] == m)
			winner(m);
		if(moves[0][2] == m && moves[2][0] == m)
			winner(m);
	}

	/**
	 * Can run more than once in one check when a move completes several lines, and each call
	 * starts another DrawThread.
	 */
	void winner(int who) {
		Toast.makeText(this, "We have a winner!", Toast.LENGTH_SHORT).show();
		haveWinner = true;
		new DrawThread(this).start();
	}
}

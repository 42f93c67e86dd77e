/*
 * Plain holder for a row and column index, with no behaviour.
 */
package net.dorretra.noughts;

public class NoughtsView {

	int row, col;
	
}

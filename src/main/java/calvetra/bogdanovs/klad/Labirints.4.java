package calvetra.bogdanovs.klad;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Activity that steps two monsters one animation tick per BriesmKust call on a grid in spLauk.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener {

	public int Game = 1;
	public int lvl;
	public int atrums;

	public int cilvy;

	public int[] briesmx;
	public int[] briesmy;
	public int[] briesmx1;
	public int[] briesmy1;
	public int[] briesmPx;
	public int[] briesmPy;
	/**
	 * Direction codes: 1 is x+1, 3 is x-1, 2 is y+1, 4 is y-1, 5 is a downward move in kV, kV1, kV
	 * steps, and 0 is no move.
	 */
	public int[] virzB;
	public int[] virzB1;
	public int[] m1;
	public int[] n1;
	/**
	 * Step counters from 0 to 3: l1 is right, m1 left, k1 down, n1 up and o1 direction 5. Nonzero
	 * means a move is in progress.
	 */
	public int[] l1;
	public int[] k1;
	public int[] o1;

	public int[] BrStart;
	public int[] brxB;
	public int[] bryB;

	RelativeLayout.LayoutParams[] paramsB;

	ImageView[] briesmonis;

	Runnable[] BrDzimst;

	public int[] briesmIr1;
	public int[] briesmIr2;

    Bitmap [] bkapj;
    Bitmap[] briesmk;
    Bitmap[] briesml;

	public void BriesmKust() {

		// Loops over both monsters using the field a. j and b index this monster and the other
		// one.
		for (a = 0; a < 2; a++) {
			int j = a;

			// A monster acts only while both briesmIr1 and briesmIr2 are nonzero.
			if (briesmIr2[j] != 0 && briesmIr1[j] != 0) {

				// index of the other monster
				int b = j == 0 ? 1 : 0;

				// On the first active tick, the pixel position is taken from the grid cell and the
				// sprite is shown.
				if (BrStart[j] == 1) {
					BrStart[j] = 0;
					briesmPx[j] = laukx[briesmx[j]][briesmy[j]];
					briesmPy[j] = lauky[briesmx[j]][briesmy[j]];

					briesmonis[j].setVisibility(View.VISIBLE);

					briesmIr1[j] = 1;
				}

				// The direction at the start of the tick is saved so that an unfinished move can
				// restore it.
				virzB1[j] = virzB[j];

				if (l1[j] == 0 && m1[j] == 0) {
					brxB[j] = briesmx[j];
				}

				if (k1[j] == 0 && n1[j] == 0) {
					bryB[j] = briesmy[j];
				}

				if (cilvx < briesmx[j]) {
					virzB[j] = 3;
				} else if (cilvx > briesmx[j]) {
					virzB[j] = 1;
				} else if (cilvx == briesmx[j] && cilvy > briesmy[j]) {
					virzB[j] = 2;
				} else if (cilvx == briesmx[j] && cilvy < briesmy[j]) {
					virzB[j] = 4;
				}

				// Neighbour reads at x ± 1 and y ± 1 assume the monster is never on the outer rows
				// or columns of spLauk. Otherwise Java throws ArrayIndexOutOfBoundsException.
				if (virzB[j] == 1 && cilvy > briesmy[j]
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 1
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 2
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 3
						&& spLauk[briesmx[j]][briesmy[j] + 1] < 20
						&& (spLauk[briesmx[j] + 1][briesmy[j]] == 1
								|| spLauk[briesmx[j] + 1][briesmy[j]] == 2
								|| spLauk[briesmx[j] + 1][briesmy[j]] == 12 || spLauk[briesmx[j] + 1][briesmy[j]] > 20)) {
					virzB[j] = 2;
				}
				if (virzB[j] == 3 && cilvy > briesmy[j]
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 1
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 2
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 3
						&& spLauk[briesmx[j]][briesmy[j] + 1] < 20
						&& (spLauk[briesmx[j] - 1][briesmy[j]] == 1
								|| spLauk[briesmx[j] - 1][briesmy[j]] == 2
								|| spLauk[briesmx[j] - 1][briesmy[j]] == 12 || spLauk[briesmx[j] - 1][briesmy[j]] > 20)) {
					virzB[j] = 2;
				}

				if (virzB[j] == 1 && cilvy < briesmy[j]
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 1
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 2
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 3
						&& spLauk[briesmx[j]][briesmy[j] - 1] < 20
						&& (spLauk[briesmx[j] + 1][briesmy[j]] == 1
								|| spLauk[briesmx[j] + 1][briesmy[j]] == 2
								|| spLauk[briesmx[j] + 1][briesmy[j]] == 12 || spLauk[briesmx[j] + 1][briesmy[j]] > 20)) {
					virzB[j] = 4;
				}
				if (virzB[j] == 3 && cilvy < briesmy[j]
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 1
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 2
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 3
						&& spLauk[briesmx[j]][briesmy[j] - 1] < 20
						&& (spLauk[briesmx[j] - 1][briesmy[j]] == 1
								|| spLauk[briesmx[j] - 1][briesmy[j]] == 2
								|| spLauk[briesmx[j] - 1][briesmy[j]] == 12 || spLauk[briesmx[j] - 1][briesmy[j]] > 20)) {
					virzB[j] = 4;
				}

				// On cells 9, 8, 7, 0 or 4, if the horizontal neighbour is 1, 2, 10, 11 or 12, the
				// monster turns vertically toward the player instead.
				if ((spLauk[briesmx[j]][briesmy[j]] == 9 && virzB[j] == 1) || (spLauk[briesmx[j]][briesmy[j]] == 8 && virzB[j] == 1)
					|| (spLauk[briesmx[j]][briesmy[j]] == 7 && virzB[j] == 1) || (spLauk[briesmx[j]][briesmy[j]] == 0 && virzB[j] == 1)
					|| (spLauk[briesmx[j]][briesmy[j]] == 4 && virzB[j] == 1)) {
					if (((spLauk[briesmx[j] + 1][briesmy[j]] == 1) || (spLauk[briesmx[j] + 1][briesmy[j]] == 2)
							|| (spLauk[briesmx[j] + 1][briesmy[j]] == 10) || (spLauk[briesmx[j] + 1][briesmy[j]] == 11)
							|| (spLauk[briesmx[j] + 1][briesmy[j]] == 12))) {
						if (cilvy > briesmy[j]) {
							virzB[j] = 2;
						} else if (cilvy < briesmy[j]) {
							virzB[j] = 4;
						}
					}
				} else if ((spLauk[briesmx[j]][briesmy[j]] == 9 && virzB[j] == 3) || (spLauk[briesmx[j]][briesmy[j]] == 8 && virzB[j] == 3)
					|| (spLauk[briesmx[j]][briesmy[j]] == 7 && virzB[j] == 3) || (spLauk[briesmx[j]][briesmy[j]] == 0 && virzB[j] == 3)
					|| (spLauk[briesmx[j]][briesmy[j]] == 4 && virzB[j] == 3)) {
					if (((spLauk[briesmx[j] - 1][briesmy[j]] == 1) || (spLauk[briesmx[j] - 1][briesmy[j]] == 2)
							|| (spLauk[briesmx[j] - 1][briesmy[j]] == 10) || (spLauk[briesmx[j] - 1][briesmy[j]] == 11)
							|| (spLauk[briesmx[j] - 1][briesmy[j]] == 12))) {
						if (cilvy > briesmy[j]) {
							virzB[j] = 2;
						} else if (cilvy < briesmy[j]) {
							virzB[j] = 4;
						}
					}
				}

				// If the other monster is directly in the way, turn toward the player on the other
				// axis. If the player is level on that axis, stop (0).
				if (virzB[j] == 1) {
					if ((briesmx[j] + 1 == briesmx[b])
							&& (briesmy[j] == briesmy[b])) {
						if (cilvy < briesmy[j]) {
							virzB[j] = 4;
						} else if (cilvy > briesmy[j]) {
							virzB[j] = 2;
						} else {
							virzB[j] = 0;
						}
					}
				} else if (virzB[j] == 3) {
					if ((briesmx[j] - 1 == briesmx[b])
							&& (briesmy[j] == briesmy[b])) {
						if (cilvy < briesmy[j]) {
							virzB[j] = 4;
						} else if (cilvy > briesmy[j]) {
							virzB[j] = 2;
						} else {
							virzB[j] = 0;
						}
					}
				} else if (virzB[j] == 2 || virzB[j] == 0) {
					if ((briesmx[j] == briesmx[b])
							&& (briesmy[j] + 1 == briesmy[b])) {
						if (cilvx < briesmx[j]) {
							virzB[j] = 3;
						} else if (cilvx > briesmx[j]) {
							virzB[j] = 1;
						} else {
							virzB[j] = 0;
						}
					}
				} else if ((virzB[j] == 4)
						&& ((briesmx[j] == briesmx[b]) && (briesmy[j] - 1 == briesmy[b]))) {
					virzB[j] = 0;
				}

				// While any step counter is nonzero, the direction saved at the start of the tick
				// is put back, so a move that has started always runs to its end.
				if (k1[j] != 0 || l1[j] != 0 || m1[j] != 0 || n1[j] != 0
						|| o1[j] != 0) {
					virzB[j] = virzB1[j];
				}

				if (l1[j] == 0 && k1[j] == 0 && n1[j] == 0 && m1[j] == 0
						&& o1[j] == 0) {
					if (virzB1[j] == 5 && spLauk[briesmx[j]][briesmy[j] + 1] == 3) {
						virzB[j] = 5;
					}
					// When monster 1 shares a cell with monster 0, its move starts at the last
					// stage. For downward moves it is lifted one row; the briesmy[1] > 0 check
					// keeps the index non-negative.
					if (j == 1) {
						if ((virzB[j] == 1)
								&& (briesmx[j] == briesmx[b] && briesmy[0] == briesmy[1])) {
							virzB[j] = 1;
							briesmx[j]--;
							l1[j] = 2;
						}

						if ((virzB[j] == 3)
								&& (briesmx[j] == briesmx[b] && briesmy[0] == briesmy[1])) {
							virzB[j] = 3;
							briesmx[j]++;
							m1[j] = 2;
						}

						if ((virzB[j] == 2 || virzB[j] == 5)
								&& (briesmx[0] == briesmx[1] && briesmy[0] == briesmy[1])
								&& (briesmy[1] > 0)) {
							briesmy[1]--;
						}
					}

					// Direction 5 starts when the cell below is one of the listed values and the
					// current cell is not 4. It does not start while the other monster is directly
					// below.
					if ((briesmx[j] != briesmx[b])
							|| (briesmx[j] == briesmx[b] && briesmy[j] != briesmy[b] - 1)) {
						if (spLauk[briesmx[j]][briesmy[j] + 1] == 12
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 0
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == -4
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 7
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 9
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 8
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 5
								&& spLauk[briesmx[j]][briesmy[j]] != 4) {
							virzB[j] = 5;
						}
					}

					// The other monster is directly below, so a horizontal step is cancelled when
					// the diagonal cell below the target is 0 or 3 to 9.
					if (briesmx[j] == briesmx[b]
							&& briesmy[j] == briesmy[b] - 1) {
						if ((virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 0
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 3
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 4
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 5
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 6
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 7
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 8
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 9) {
							virzB[j] = 0;
						}
						if ((virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 0
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 3
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 4
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 5
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 6
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 7
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 8
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 9) {
							virzB[j] = 0;
						}
					}
				}

				// A step may start only into a neighbour below 20 and not 1, 2, 10, 11 or 12. A
				// step already under way ignores the map.
				if (virzB[j] == 1
						&& (l1[j] != 0
								|| (spLauk[briesmx[j] + 1][briesmy[j]] < 20
										&& spLauk[briesmx[j] + 1][briesmy[j]] != 12
										&& spLauk[briesmx[j] + 1][briesmy[j]] != 1
										&& spLauk[briesmx[j] + 1][briesmy[j]] != 2
										&& spLauk[briesmx[j] + 1][briesmy[j]] != 10 && spLauk[briesmx[j] + 1][briesmy[j]] != 11))) {

					// A left step two ticks in becomes a right step at the same stage. The x-- is
					// undone by the x++ in the l1 == 2 branch, so the monster ends on the cell
					// where the left step began.
					if (m1[j] == 2) {
						l1[j] = 2;
						briesmx[j]--;
					}

					m1[j] = 0;

					// A step takes four ticks. Three ticks each add kH, and the cell index changes
					// on the third. The fourth snaps to the exact grid pixel. For example, with kH
					// = 10 the sprite moves 10, 20, 30 px, then snaps to laukx of the new cell.
					if (l1[j] == 0) {
						briesmPx[j] = briesmPx[j] + kH;
						l1[j]++;

						briesmonis[j].setImageBitmap(briesml[1]);

					} else if (l1[j] == 1) {
						briesmPx[j] = briesmPx[j] + kH;
						l1[j]++;

						briesmonis[j].setImageBitmap(briesml[2]);

					} else if (l1[j] == 2) {
						briesmPx[j] = briesmPx[j] + kH;
						l1[j]++;
						briesmx[j]++;

						briesmonis[j].setImageBitmap(briesml[3]);

					} else if (l1[j] == 3) {
						briesmPx[j] = laukx[briesmx[j]][briesmy[j]];
						l1[j] = 0;
						virzB[j] = 0;

						briesmonis[j].setImageBitmap(briesml[0]);

					}
				}

				if (virzB[j] == 3
						&& (m1[j] != 0
								|| (spLauk[briesmx[j] - 1][briesmy[j]] < 20
										&& spLauk[briesmx[j] - 1][briesmy[j]] != 12
										&& spLauk[briesmx[j] - 1][briesmy[j]] != 1
										&& spLauk[briesmx[j] - 1][briesmy[j]] != 2
										&& spLauk[briesmx[j] - 1][briesmy[j]] != 10 && spLauk[briesmx[j] - 1][briesmy[j]] != 11))) {

					// This mirrors the reversal in the rightward block. The x++ is undone by the
					// x-- in the m1 == 2 branch, so the grid cell ends unchanged.
					if (l1[j] == 2) {
						m1[j] = 2;
						briesmx[j]++;
					}
					l1[j] = 0;

					if (m1[j] == 0) {
						briesmPx[j] = briesmPx[j] - kH;
						m1[j]++;

						briesmonis[j].setImageBitmap(briesmk[1]);

					} else if (m1[j] == 1) {
						briesmPx[j] = briesmPx[j] - kH;
						m1[j]++;

						briesmonis[j].setImageBitmap(briesmk[2]);

					} else if (m1[j] == 2) {
						briesmPx[j] = briesmPx[j] - kH;
						m1[j]++;
						briesmx[j]--;

						briesmonis[j].setImageBitmap(briesmk[3]);

					} else if (m1[j] == 3) {
						briesmPx[j] = laukx[briesmx[j]][briesmy[j]];
						m1[j] = 0;
						virzB[j] = 0;

						briesmonis[j].setImageBitmap(briesmk[0]);

					}
				}

				if (virzB[j] == 2
						&& (k1[j] != 0
								|| (spLauk[briesmx[j]][briesmy[j]] == 4
										&& spLauk[briesmx[j]][briesmy[j] + 1] == 0)
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 7
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 8 || spLauk[briesmx[j]][briesmy[j] + 1] == 9)) {

					if (n1[j] == 2) {
						k1[j] = 2;
						briesmy[j]--;

					}

					n1[j] = 0;

					if (k1[j] == 0) {
						briesmPy[j] = briesmPy[j] + kV;
						k1[j]++;

						briesmonis[j].setImageBitmap(bkapj[1]);

					} else if (k1[j] == 1) {
						briesmPy[j] = briesmPy[j] + kV;
						k1[j]++;

						briesmonis[j].setImageBitmap(bkapj[0]);

					} else if (k1[j] == 2) {
						briesmPy[j] = briesmPy[j] + kV;
						k1[j]++;
						briesmy[j]++;

						briesmonis[j].setImageBitmap(bkapj[3]);

					} else if (k1[j] == 3) {
						briesmPy[j] = lauky[briesmx[j]][briesmy[j]];
						k1[j] = 0;
						virzB[j] = 0;

						briesmonis[j].setImageBitmap(bkapj[0]);

					}
				}

				if (virzB[j] == 4
						&& (n1[j] != 0
								|| (spLauk[briesmx[j]][briesmy[j]] == 4
										&& spLauk[briesmx[j]][briesmy[j] - 1] == 0)
								|| (spLauk[briesmx[j]][briesmy[j] - 1] == 4 && spLauk[briesmx[j]][briesmy[j]] == 4)
								|| (spLauk[briesmx[j]][briesmy[j] - 1] == 3 && spLauk[briesmx[j]][briesmy[j]] == 4)
								|| (spLauk[briesmx[j]][briesmy[j] - 1] == 7 && spLauk[briesmx[j]][briesmy[j]] == 4)
								|| (spLauk[briesmx[j]][briesmy[j] - 1] == 8 && spLauk[briesmx[j]][briesmy[j]] == 4) || (spLauk[briesmx[j]][briesmy[j] - 1] == 4 && spLauk[briesmx[j]][briesmy[j]] == 9))) {

					if (k1[j] == 2) {
						n1[j] = 2;
						briesmy[j]++;
					}
					k1[j] = 0;

					if (n1[j] == 0) {
						briesmPy[j] = briesmPy[j] - kV;
						n1[j]++;

						briesmonis[j].setImageBitmap(bkapj[1]);

					} else if (n1[j] == 1) {
						briesmPy[j] = briesmPy[j] - kV;
						n1[j]++;

						briesmonis[j].setImageBitmap(bkapj[0]);

					} else if (n1[j] == 2) {
						briesmPy[j] = briesmPy[j] - kV;
						n1[j]++;
						briesmy[j]--;

						briesmonis[j].setImageBitmap(bkapj[3]);

					} else if (n1[j] == 3) {
						briesmPy[j] = lauky[briesmx[j]][briesmy[j]];
						n1[j] = 0;
						virzB[j] = 0;

						briesmonis[j].setImageBitmap(bkapj[0]);

					}
				}

				if (virzB[j] == 5) {
					if (o1[j] == 0) {
						// The first downward tick waits while the other monster is directly below.
						if ((briesmx[j] != briesmx[b])
								|| (briesmx[j] == briesmx[b] && briesmy[j] + 1 != briesmy[b])) {
							briesmPy[j] = briesmPy[j] + kV;
							o1[j]++;
						}
					} else if (o1[j] == 1) {
						briesmPy[j] = briesmPy[j] + kV1;
						o1[j]++;
					} else if (o1[j] == 2) {
						briesmPy[j] = briesmPy[j] + kV;
						o1[j]++;

						// Downward travel stops at row Y - 2. For example, with Y = 12, y grows to
						// 10; the next downward step sends the monster back to its spawn cell
						// instead.
						if (briesmy[j] < Y - 2) {
							briesmy[j]++;
						} else {

							// briesmIr1 guards the sound, the hiding and the respawn, so they
							// happen once per removal even if this branch is reached again.
							if (briesmIr1[j] == 1) {
								briesmIr1[j] = 0;
								if (BrDzimst[j] != null) {
									handler.removeCallbacks(BrDzimst[j]);
								}

								playSound(oooSound);

								briesmonis[j].setVisibility(View.INVISIBLE);

								briesmx[j] = briesmx1[j];
								briesmy[j] = briesmy1[j];

								handler.postDelayed(BrDzimst[j], atrums * 50);
							}

							briesmx[j] = briesmx1[j];
							briesmy[j] = briesmy1[j];

						}

					} else if (o1[j] == 3) {

						briesmPy[j] = lauky[briesmx[j]][briesmy[j]];
						o1[j] = 0;
						virzB[j] = 0;
						// The downward move keeps going while the cell below is 3.
						if (spLauk[briesmx[j]][briesmy[j] + 1] == 3) {
							virzB[j] = 5;
						}
					}
				}

				// Only a monster between horizontal or vertical steps can kill, and only when its
				// grid cell equals the player's. The o1 counter is not checked.
				if (m1[j] == 0 && n1[j] == 0 && k1[j] == 0 && l1[j] == 0
						&& briesmx[j] == cilvx && briesmy[j] == cilvy) {
					kill();
				}

				// Margins are pushed every tick, even with no move, so the view follows briesmPx
				// and briesmPy.
				paramsB[j].leftMargin = briesmPx[j];
				paramsB[j].topMargin = briesmPy[j];

				briesmonis[j].setLayoutParams(paramsB[j]);

				if (spLauk[briesmx[j]][briesmy[j]] == 5
						|| spLauk[briesmx[j]][briesmy[j]] == 6) {
					if (briesmIr1[j] == 1) {
						briesmIr1[j] = 0;

						if (BrDzimst[j] != null) {
							handler.removeCallbacks(BrDzimst[j]);
						}

						playSound(oooSound);

						briesmonis[j].setVisibility(View.INVISIBLE);

						briesmx[j] = briesmx1[j];
						briesmy[j] = briesmy1[j];

						// removeCallbacks runs first, so at most one respawn is pending per
						// monster. The delay is atrums * 50 ms; for example, atrums = 20 gives
						// 1000 ms.
						handler.postDelayed(BrDzimst[j], atrums * 50);
					}
					if (j == 0) {
						briesmx1[0] = labirinti[Game][lvl][Y][2];
						briesmy1[0] = labirinti[Game][lvl][Y][3];
					}
					if (j == 1) {
						briesmx1[1] = labirinti[Game][lvl][Y][4];
						briesmy1[1] = labirinti[Game][lvl][Y][5];
					}
					briesmx[j] = briesmx1[j];
					briesmy[j] = briesmy1[j];
				}
			}
		}
	}

	int a;
    Handler handler;
    public int kH;
    public int kV;
    public int kV1;
    int oooSound;

    public int[][][][] labirinti;
    public int Y;
    public int[][] spLauk;
    public int[][] laukx;
    public int[][] lauky;
    public int cilvx;
}

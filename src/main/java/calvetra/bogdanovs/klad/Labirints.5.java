package calvetra.bogdanovs.klad;

import android.graphics.Bitmap;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Activity whose CilvKust method advances the cilveks figure by one tick per call over the spLauk
 * grid. Directions are coded 1 right, 2 down, 3 left, 4 up and 5 falling.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener {

	public int AI;
	public int AiX;
	public int AiY;
	public int AtslIR;
	int atslegaSound;
	public int cilvIr;
	ImageView cilveks;
	public int cilvx1;
	public int cilvy1;
	Bitmap door1;
	int dzivibaSound;
	public int iet;
	public int k;
	public int kH;
	public int kV;
	public int kV1;
	Bitmap key;
	public int l;
	int ladeSound;
	public int ladeslvl;
	Bitmap lauks;
	public int m;
	public int n;
	public int o;
	RelativeLayout.LayoutParams paramsC;
	public int virz4;
	public int virz5;
	public int virzA;
	public int Ai = 0;
	int next;
	public int dziviba;
	public int lades;
	public int Y;
	public int[][] spLauk;
	public int[][] laukx;
	public int[][] lauky;
	public int cilvx;
	public int cilvy;
	public int cilvPx;
	public int cilvPy;
	public int[] briesmx;
	public int[] briesmy;
	public int virz;
	public int virz1;
	public int virz2;
	public int virz3;
	ImageView[][] lauk;
	Runnable[] CilvKust;
	public int[] briesmIr1;
	Bitmap[] ckapj;
	Bitmap[] cilvk;
	Bitmap[] cilvl;

	/**
	 * Each horizontal, vertical or falling step takes four calls. The counters l, m, k, n and o
	 * hold the step phase from 0 to 3, so at most one of them is nonzero once a step has started.
	 */
	public void CilvKust() {
		// With cilvIr at 0 all phases and requests are cleared and the grid position returns to
		// cilvx1, cilvy1, so the figure restarts at rest.
		if (cilvIr == 0) {
			k = 0;
			l = 0;
			m = 0;
			n = 0;
			o = 0;
			virz3 = 0;
			virz = 0;
			virz5 = 0;
			virz4 = 0;
			cilvx = cilvx1;
			cilvy = cilvy1;
		}
		// An up request on the top row is dropped because the up step reads row cilvy - 1.
		if (cilvy == 0 && virz == 4)
			virz = 0;
		if (cilvIr != 0) {

			/* Sadursme ar briesmoniem */
			if (cilvx == briesmx[0] && cilvy == briesmy[0] && briesmIr1[0] == 1 || cilvx == briesmx[1] && cilvy == briesmy[1] && briesmIr1[1] == 1)
				kill();
			// Each pickup rewrites its cell to 0 so it is counted only once, even though the
			// figure may stay on that cell for several ticks.
			if (spLauk[cilvx][cilvy] == 8) {
				lades++;
				ladeslvl++;
				lauk[cilvx][cilvy].setImageBitmap(key);
				spLauk[cilvx][cilvy] = 0;
				// This is set before the AtslIR branches below, so the picked-up value applies in
				// this same tick.
				AtslIR = 1;
				playSound(atslegaSound);
				druka();
			}
			if (spLauk[cilvx][cilvy] == 7) {
				lades++;
				ladeslvl++;
				lauk[cilvx][cilvy].setImageBitmap(lauks);
				spLauk[cilvx][cilvy] = 0;
				playSound(ladeSound);
				druka();
			}
			if (spLauk[cilvx][cilvy] == 9) {
				lades++;
				ladeslvl++;
				lauk[cilvx][cilvy].setImageBitmap(lauks);
				spLauk[cilvx][cilvy] = 0;
				dziviba++;
				playSound(dzivibaSound);
				druka();
			}
			// Cells 10 and 11 become 0 once entered, so they no longer block or trigger this
			// again.
			if (spLauk[cilvx][cilvy] == 11 || spLauk[cilvx][cilvy] == 10) {
				spLauk[cilvx][cilvy] = 0;
				lauk[cilvx][cilvy].setImageBitmap(door1);
				spLauk[cilvx][cilvy] = 0;
			}
			/* Bez atslegas: laukumi 10 ari ir skersli */
			if (AtslIR == 0) {
			// Automatic steering toward AiX, AiY. Ai 1 prefers horizontal moves, Ai 2 prefers
			// vertical moves, and Ai 3 picks by coordinates alone, leaving blocking to the step
			// code below.
			if (Ai != 0 && AI == 1) {
				if (Ai == 1) {
					if(cilvx < AiX) {
						// A sideways move is chosen only if the neighbour is not 12, 1, 2 or 10
						// and the cell under the neighbour is not 0 or 5, unless the neighbour
						// itself is 4.
						if (spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
							virz = 4;
						else virz = 0;
						
					} else if (cilvx > AiX) {
						if (spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
							virz = 4;
						else virz = 0;
					} else {
						if (cilvx == AiX) {
							if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
								virz = 2;
							else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
								virz = 4;
							else virz = 0;
						}
					}				
				} else if (Ai == 2) {
					if (cilvy < AiY) {
						if (spLauk[cilvx][cilvy +1] != 10 && spLauk[cilvx][cilvy + 1] != 0 && spLauk[cilvx][cilvy + 1] != 12 && spLauk[cilvx][cilvy + 1] != 3 && spLauk[cilvx][cilvy + 1] != 2 && spLauk[cilvx][cilvy + 1] != 1 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					} else if (cilvy > AiY) {
						if ((spLauk[cilvx][cilvy - 1] != 12 && spLauk[cilvx][cilvy - 1] != 2 && spLauk[cilvx][cilvy - 1] != 1 && spLauk[cilvx][cilvy] == 4))
							virz = 4;
						else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					} else if (cilvy == AiY) {
						if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					}
				} else if (Ai == 3) {
					if (cilvx < AiX) virz = 1;
					else if (cilvx > AiX) virz = 3;
					else if (cilvy < AiY) virz = 2;
					else if (cilvy > AiY) virz = 4;
					else virz = 0;
				}
				
			} else {
				/* Lietotaja vadiba: pagrieziena virziena atcereshanas */
				if (virz == 4 && cilvx < 31 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx + 1][cilvy] == 4 && virzA == 1) virz2 = virzA;
				if (virz == 4 && cilvx > 0 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx - 1][cilvy] == 4 && virzA == 3) virz2 = virzA;
				if (virz == 2 && cilvx < 31 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy + 1] != 4 && spLauk[cilvx + 1][cilvy + 1] == 4 && virzA == 1) virz2 = virzA;
				if (virz == 2 && cilvx > 0 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy +1] != 4 && spLauk[cilvx - 1][cilvy + 1] == 4 && virzA == 3) virz2 = virzA;
				if (virz == 1 && cilvx < 31 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2 || spLauk[cilvx + 1][cilvy] == 10) && (spLauk[cilvx + 1][cilvy - 1] != 12 && (spLauk[cilvx + 1][cilvy - 1] != 1)) && (spLauk[cilvx + 1][cilvy - 1] != 2) && (spLauk[cilvx + 1][cilvy - 1] != 10) && virzA == 4) virz2 = virzA;
				if (virz == 3 && cilvx > 0 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2 || spLauk[cilvx - 1][cilvy] == 10) && (spLauk[cilvx - 1][cilvy - 1] != 1) && (spLauk[cilvx - 1][cilvy - 1] != 12) && (spLauk[cilvx - 1][cilvy - 1] != 2) && (spLauk[cilvx - 1][cilvy - 1] != 10) && virzA == 4) virz2 = virzA;
				// A stored sideways turn replaces a vertical move once the cell needed for
				// vertical movement is no longer 4.
				if (virz == 4 && (virz2 == 1 || virz2 == 3 ) && spLauk[cilvx][cilvy] != 4) virz = virz2;
				if (virz == 2 && (virz2 == 1 || virz2 == 3 ) && spLauk[cilvx][cilvy + 1] != 4) virz = virz2;
				if (virz == 1 && (virz2 == 2 || virz2 == 4 ) && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1|| spLauk[cilvx + 1][cilvy] == 2)) virz = virz2;
				if (virz == 3 && (virz2 == 2 || virz2 == 4 ) && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1|| spLauk[cilvx - 1][cilvy] == 2)) virz = virz2;
			}
			// A new request becomes the active direction virz1, and the previous active one moves
			// to virz2. The request is consumed by loading virz3 into virz.
			if (virz != 0){
				virz2 = virz1;
				virz1 = virz;
				virz = virz3;
			}
			
			// If the previous direction was a fall, the fall continues onto a cell above a 3.
			if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == 3)
				virz1 = 5;
			
			/* Nav pamata zem kajam - krisana */
			if (l == 0 && k == 0 && n == 0 && m == 0 && (spLauk[cilvx][cilvy + 1] == 12 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 0 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 7 &&spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 9 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 8 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 5 &&spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == -4 && spLauk[cilvx][cilvy] !=4))
				virz1 = 5;
			/* Nesakto kusibu neparmaina pa vidu */
			if ((virz1 == 1 || virz1 == 3) && (k != 0 || n != 0 || o != 0)){
				virz1 = virz2;
			}
			if ((virz1 == 2 || virz1 == 4) && (l != 0 || m != 0 || o != 0)){
				virz1 = virz2;
			}
			if (spLauk[cilvx][cilvy + 1] == -4 && spLauk[cilvx][cilvy] != 4)
				virz1 = 5;
			
			//Kustiba pa labi
			if (virz1 == 1) {
				// Blocking is checked only at phase 0. Once started, a step always completes.
				if(l == 0 && (spLauk[cilvx + 1][cilvy] >= 20
					|| spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2 || spLauk[cilvx + 1][cilvy] == 10)) {
					virz1 = 0;
				} else {
					// A reversal two ticks into a left step goes on as phase 2 of a right step.
					// The decrement cancels the increment that phase 2 performs, so the figure
					// returns to its start cell. Example: cilvx 5 becomes 4, phase 2 makes it 5,
					// and phase 3 snaps to laukx[5][cilvy].
					if (m == 2) {
						l= 2;
						cilvx--;
					}
					m = 0;
					if (l==0) {
						cilvPx = cilvPx + kH;
						l++;
						cilveks.setImageBitmap(cilvl[1]);
					} else if (l == 1) {
						cilvPx = cilvPx + kH;
						l++;
						cilveks.setImageBitmap(cilvl[2]);
					} else if (l == 2) {
						cilvPx = cilvPx + kH;
						l++;
						// The grid column changes on the third tick, while the pixel position
						// still moves by kH.
						cilvx++;
						cilveks.setImageBitmap(cilvl[3]);
					} else if (l == 3) {
						// The last phase snaps to the cell's stored pixel position, so kH rounding
						// never accumulates across steps. Example: from 100 with kH 10, the ticks
						// give 110, 120 and 130, and then laukx of the new cell.
						cilvPx = laukx[cilvx][cilvy];
						l = 0;
						virz1 = 0;
						cilveks.setImageBitmap(cilvl[0]);
					}
				}
				}
			//kustiba pa kreisi
			if (virz1 == 3) {
				if (m == 0 && (spLauk[cilvx - 1][cilvy] >= 20 
					|| spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2 || spLauk[cilvx - 1][cilvy] == 10)) {
					virz1 = 0;
				} else {
					// This mirrors the reversal in the right step, with cilvx++ cancelling phase
					// 2's cilvx--.
					if (l == 2) {
						m = 2;
						cilvx++;
					}
					l = 0;
					
					if(m == 0) {
						cilvPx = cilvPx - kH;
						m++;
						cilveks.setImageBitmap(cilvk[1]);
					} else if (m == 1) {
						cilvPx = cilvPx - kH;
						m++;
						cilveks.setImageBitmap(cilvk[2]);
					} else if (m == 2) {
						cilvPx = cilvPx - kH;
						m++;
						cilvx--;
						cilveks.setImageBitmap(cilvk[3]);
					} else if (m == 3) {
						cilvPx = laukx[cilvx][cilvy];
						m = 0;
						virz1 = 0;
						cilveks.setImageBitmap(cilvk[0]);
					}
				} 
			}
			}
			/* Ar atslegu: laukumi 10 vairs nav skersli */
			if (AtslIR != 0) {
			if (Ai != 0 && AI == 1) {
				if (Ai == 1) {
					if(cilvx < AiX) {
						if (spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
							virz = 4;
						else virz = 0;
						
					} else if (cilvx > AiX) {
						if (spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
							virz = 4;
						else virz = 0;
					} else {
						if (cilvx == AiX) {
							if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
								virz = 2;
							else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
								virz = 4;
							else virz = 0;
						}
					}				
				} else if (Ai == 2) {
					if (cilvy < AiY) {
						if (spLauk[cilvx][cilvy + 1] != 0 && spLauk[cilvx][cilvy + 1] != 3 && spLauk[cilvx][cilvy + 1] != 12 && spLauk[cilvx][cilvy + 1] != 2 && spLauk[cilvx][cilvy + 1] != 1 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					} else if (cilvy > AiY) {
						if ((spLauk[cilvx][cilvy - 1] != 12 && spLauk[cilvx][cilvy - 1] != 2 && spLauk[cilvx][cilvy - 1] != 1 && spLauk[cilvx][cilvy] == 4))
							virz = 4;
						else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					} else if (cilvy == AiY) {
						if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					}
				} else if (Ai == 3) {
					if (cilvx < AiX) virz = 1;
					else if (cilvx > AiX) virz = 3;
					else if (cilvy < AiY) virz = 2;
					else if (cilvy > AiY) virz = 4;
					else virz = 0;
				}
				
			} else {
				/* Lietotaja vadiba: pagrieziena virziena atcereshanas */
				if (virz == 4 && cilvx < 31 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx + 1][cilvy] == 4 && virzA == 1) virz2 = virzA;
				if (virz == 4 && cilvx > 0 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx - 1][cilvy] == 4 && virzA == 3) virz2 = virzA;
				if (virz == 2 && cilvx < 31 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy + 1] != 4 && spLauk[cilvx + 1][cilvy + 1] == 4 && virzA == 1) virz2 = virzA;
				if (virz == 2 && cilvx > 0 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy +1] != 4 && spLauk[cilvx - 1][cilvy + 1] == 4 && virzA == 3) virz2 = virzA;
				if (virz == 1 && cilvx < 31 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2) && (spLauk[cilvx + 1][cilvy - 1] != 1) && (spLauk[cilvx + 1][cilvy - 1] != 2) && virzA == 4) virz2 = virzA;
				if (virz == 1 && cilvx < 31 && cilvy < 21 && virz2 == 0 && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2) && (spLauk[cilvx + 1][cilvy + 1] != 1) && (spLauk[cilvx + 1][cilvy + 1] != 2) && virzA == 2) virz2 = virzA;
				if (virz == 3 && cilvx > 0 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2) && (spLauk[cilvx - 1][cilvy - 1] != 1) && (spLauk[cilvx - 1][cilvy - 1] != 2) && virzA == 4) virz2 = virzA;
				if (virz == 3 && cilvx > 0 && cilvy < 21 && virz2 == 0 && (spLauk[cilvx - 1][cilvy] == 12  || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2) && (spLauk[cilvx - 1][cilvy+ 1] != 1) && (spLauk[cilvx - 1][cilvy + 1] != 2) && virzA == 2) virz2 = virzA;
				if (virz == 4 && (virz2 == 1 || virz2 == 3 ) && spLauk[cilvx][cilvy] != 4) virz = virz2;
				if (virz == 2 && (virz2 == 1 || virz2 == 3 ) && spLauk[cilvx][cilvy + 1] != 4) virz = virz2;
				if (virz == 1 && (virz2 == 2 || virz2 == 4 ) && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1|| spLauk[cilvx + 1][cilvy] == 2)) virz = virz2;
				if (virz == 3 && (virz2 == 2 || virz2 == 4 ) && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1|| spLauk[cilvx - 1][cilvy] == 2)) virz = virz2;
			}
			if (virz != 0){
				virz2 = virz1;
				virz1 = virz;
				virz = virz3;
			}
			
			if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == 3)
				virz1 = 5;
			if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == 12)
				virz1 = 5;
			if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == -4)
				virz1 = 5;
			
			/* Nav pamata zem kajam - krisana */
			if (l == 0 && k == 0 && n == 0 && m == 0 && (spLauk[cilvx][cilvy + 1] == 0 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 7 &&spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 9 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 8 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 5 &&spLauk[cilvx][cilvy] !=4))
				virz1 = 5;
			/* Nesakto kusibu neparmaina pa vidu */
			if ((virz1 == 1 || virz1 == 3) && (k != 0 || n != 0 || o != 0)){
				virz1 = virz2;
			}
			if ((virz1 == 2 || virz1 == 4) && (l != 0 || m != 0 || o != 0)){
				virz1 = virz2;
			}
			// Unlike the branch above, this -4 check waits until no horizontal step is in
			// progress.
			if (l == 0 && m == 0 && spLauk[cilvx][cilvy + 1] == -4 && spLauk[cilvx][cilvy] != 4)
				virz1 = 5;
			
			//Kustiba pa labi
			if (virz1 == 1) {
				if(l == 0 && (spLauk[cilvx + 1][cilvy] >= 20
					|| spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2)) {
					virz1 = 0;
				} else {
					if (m == 2) {
						l= 2;
						cilvx--;
					}
					m = 0;
					if (l==0) {
						cilvPx = cilvPx + kH;
						l++;
						cilveks.setImageBitmap(cilvl[1]);
					} else if (l == 1) {
						cilvPx = cilvPx + kH;
						l++;
						cilveks.setImageBitmap(cilvl[2]);
					} else if (l == 2) {
						cilvPx = cilvPx + kH;
						l++;
						cilvx++;
						cilveks.setImageBitmap(cilvl[3]);
					} else if (l == 3) {
						cilvPx = laukx[cilvx][cilvy];
						l = 0;
						virz1 = 0;
						cilveks.setImageBitmap(cilvl[0]);
					}
				}
				}
			//kustiba pa kreisi
			if (virz1 == 3) {
				if (m == 0 && (spLauk[cilvx - 1][cilvy] >= 20 
					|| spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2)) {
					virz1 = 0;
				} else {
					if (l == 2) {
						m = 2;
						cilvx++;
					}
					l = 0;
					
					if(m == 0) {
						cilvPx = cilvPx - kH;
						m++;
						cilveks.setImageBitmap(cilvk[1]);
					} else if (m == 1) {
						cilvPx = cilvPx - kH;
						m++;
						cilveks.setImageBitmap(cilvk[2]);
					} else if (m == 2) {
						cilvPx = cilvPx - kH;
						m++;
						cilvx--;
						cilveks.setImageBitmap(cilvk[3]);
					} else if (m == 3) {
						cilvPx = laukx[cilvx][cilvy];
						m = 0;
						virz1 = 0;
						cilveks.setImageBitmap(cilvk[0]);
					}
				} 
			}
			}
			
			/* Kustiba lejup */
			if ((virz1 == 2) && (k != 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy + 1] == 0 || spLauk[cilvx][cilvy + 1] == 4 || spLauk[cilvx][cilvy + 1] == 7 || spLauk[cilvx][cilvy + 1] == 8 || spLauk[cilvx][cilvy + 1] == 9 || spLauk[cilvx][cilvy + 1] == -4|| spLauk[cilvx][cilvy + 1] == 12  )) {
				// This mirrors the horizontal reversal. Decrementing cilvy cancels phase 2's
				// cilvy++.
				if (n == 2) {
					k = 2;
					cilvy--;
				}
				n = 0;
				
				if (k==0) {
					cilvPy = cilvPy + kV;
					k++;
					cilveks.setImageBitmap(ckapj[1]);
				} else if (k==1) {
					cilvPy = cilvPy + kV;
					k++;
					cilveks.setImageBitmap(ckapj[0]);
				} else if (k==2) {
					cilvPy = cilvPy + kV;
					k++;
					cilvy++;
					cilveks.setImageBitmap(ckapj[3]);
				} else if (k==3) {
					cilvPy = lauky[cilvx][cilvy];
					k = 0;
					virz1 = 0;
					cilveks.setImageBitmap(ckapj[0]);
				}
			}
			/* Kustiba augshup */
			if ((virz1 == 4) && (n != 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy- 1] == 4 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 3 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 7|| spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 8 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 9|| spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] < 0)) {
				if (k == 2) {
					n = 2;
					cilvy++;
				}
				k = 0;
				
				if (n==0) {
					cilvPy = cilvPy - kV;
					n++;
					cilveks.setImageBitmap(ckapj[1]);
				} else if (n==1) {
					cilvPy = cilvPy - kV;
					n++;
					cilveks.setImageBitmap(ckapj[0]);
				} else if (n==2) {
					cilvPy = cilvPy - kV;
					n++;
					cilvy--;
					cilveks.setImageBitmap(ckapj[3]);
				} else if (n==3) {
					cilvPy = lauky[cilvx][cilvy];
					n = 0;
					virz1 = 0;
					cilveks.setImageBitmap(ckapj[0]);
				}
			}
			/* Krisana; apakshejaa rindaa - nave */
			if (virz1 == 5) {
					// While iet is 0, a fall from inside a 1 or 2 cell first moves the grid row up
					// by one, but never above row 0.
					if ((spLauk[cilvx][cilvy] == 1 && iet == 0 || spLauk[cilvx][cilvy] == 2 && iet == 0) && cilvy > 0)
						cilvy--;
					if (virz == 1)
						cilveks.setImageBitmap(cilvl[0]);
					if (virz == 3)
						cilveks.setImageBitmap(cilvk[0]);
					// A fall moves kV, kV1 and kV pixels, then snaps to lauky.
					if (o == 0) {
						cilvPy = cilvPy + kV;
						o++;
					} else if (o == 1) {
						cilvPy = cilvPy + kV1;
						o++;
					} else if (o == 2) {
						cilvPy = cilvPy + kV;
						o++;
						// A row is added only while cilvy stays below Y - 2, which keeps cilvy + 1
						// inside the grid. Example: with Y 22, a fall at row 20 clears all
						// directions and calls kill().
						if (cilvy < Y - 2)
							cilvy++;
						else {
							virz1 = 0;
							virz = 0;
							virz2 = 0;
							virz3 = 0;
							kill();
						}
					} else if (o == 3) {
						cilvPy = lauky[cilvx][cilvy];
						o = 0;
						virz1 = 0;
						// After landing, the fall goes on if the cell below is 3 or 12.
						if (spLauk[cilvx][cilvy + 1] == 3)
							virz1 = 5;
						if (spLauk[cilvx][cilvy + 1] == 12)
							virz1 = 5;
					}
				}
				// The pixel position is applied every tick, including ticks where nothing moved.
				paramsC.leftMargin = cilvPx;
				paramsC.topMargin = cilvPy;
				cilveks.setLayoutParams(paramsC);
				
				// Negative cells call next() as soon as the figure's grid position reaches them.
				if (spLauk[cilvx][cilvy] < 0) next();
				
				if ((spLauk[cilvx][cilvy] == 5 || spLauk[cilvx][cilvy] == 6 ) && cilvIr == 1)
					kill();
				
				/* Sadursme ar briesmoniem */
				if (cilvx == briesmx[0] && cilvy == briesmy[0] && briesmIr1[0] == 1 || cilvx == briesmx[1] && cilvy == briesmy[1] && briesmIr1[1] == 1)
					kill();
			}
	}
}

package calvetra.bogdanovs.klad;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class Labirints extends ActionBarActivity implements View.OnTouchListener {

	SharedPreferences sPref;
	
	/**
	 * Each array holds one preference key per slot and is indexed by Game, so Game must stay
	 * between 0 and 3.
	 */
	public static final String[] LEVEL = {"LEVEL", "LEVEL2", "LEVEL3", "LEVEL4"};
	public static final String[] LADES = {"LADES", "LADES2", "LADES3", "LADES4"};
	public static final String[] DZIVIBAS = {"DZIVIBAS", "DZIVIBAS2", "DZIVIBAS3", "DZIVIBAS4"};
	public static final String[] FINALS = {"FINALS", "FINALS2", "FINALS3", "FINALS4"};
	public static final String[] LADESLVL = {"LADESLVL", "LADESLVL2", "LADESLVL3", "LADESLVL4"};

	public int ladeslvl;
	int next, finals;
	public int LVLscore;
	
	Bitmap brick, brickl1, brickl2, brickr1, brickr2, brick11, brick12, brick21, brick22; 
	Bitmap lade, stone, grida, door, trepe, udens1, udens2, udens3, lauks; 
	Bitmap[] ckapj, exit, uguns;
	
	public int[][][][] labirinti;
	public int[][] lauky, spLauk;
	public int[][] laukx;
	public int lades, lvl, dziviba, atrums, AtslIR;
	int level;
	public int cilvx, cilvy, saujx, saujy, cilvPx, cilvPy;
	public int cilvx1, cilvy1;
	public int[]briesmx, briesmx1, briesmPx;
	public int[]briesmy, briesmy1, briesmPy;
	public int Y, X;
	public int k, l, m, n, Maxlvl, kiegaugSk;
	public int o;
	public int[] k1, l1, m1, n1;
	public int iet;
	int paglvl;
	public int[] KA, briesmIr1, briesmIr2;
	Boolean[] save1;
	public int virz, virz1, virz2, sauj, saujv, saujir, virz3;
	public int Game = 1, cilvIr, virz4, virz5;
	public int[] kiegstavoklis, kiegaugx, kiegaugy;
	public int[] BrStart;
	public Boolean labirints = false;
	
	
	ImageView cilveks;
	ImageView[] briesmonis;
	ImageView[][] lauk;
	
	Handler handler;
	
	int dedSound, Cilvdzimst, a;

	//cikli 
	Runnable CilvDzimst;
	Runnable[] CilvKust, BrDzimst, Briesm;


	public void kill() {
		briesmIr1[0] = 0;
		briesmIr1[1] = 0;
		aptur();
		Aptur();
		virz1 = 0;
		virz2 = 0;
		virz3 = 0;
		virz4 = 0;
		virz5 = 0;
		k = 0;
		l = 0;
		m = 0;
		n = 0;
		saujir = 0;
		sauj = 0;
		
		if (CilvKust[0] != null)
			handler.removeCallbacks(CilvKust[0]);
		if (CilvKust[1] != null)
			handler.removeCallbacks(CilvKust[1]);
		if (CilvKust[2] != null)
			handler.removeCallbacks(CilvKust[2]);
		if (CilvKust[3] != null)
			handler.removeCallbacks(CilvKust[3]);
		// cilvIr is set to 0 before anything else, so a second kill() during the same life skips
		// the death handling. labirints() sets it back to 1.
		if (cilvIr != 0) {
			cilvIr = 0;
			cilvx1 = cilvx;
			cilvy1 = cilvy;
			playSound(dedSound);
			Toast.makeText(getApplicationContext(), R.string.mironis, Toast.LENGTH_SHORT).show();
			dziviba--;
			if (!(paglvl == 100)) {
					// Chests picked up during the failed attempt are dropped. The total is rebuilt
					// as the saved total minus the amount saved for that level.
					lades = sPref.getInt(LADES[Game], 0) - sPref.getInt(LVLLADE[Game][paglvl], 0);
			}
			if (dziviba <= 0) {
    			// Dying with no lives left on level 0, or after the final level, wipes this slot's
    			// saved progress and closes the activity with RESULT_OK.
    			if (lvl == 0 || finals != 0) {
					sPref.edit();
					SharedPreferences.Editor ed = sPref.edit();
					ed.putInt(LEVEL[Game], 0);
					ed.commit();
					
					ed = sPref.edit();
					ed.putInt(LADESLVL[Game], 0);
					ed.commit();
					ed.putInt(LADES[Game], 0);
					ed.commit();
					ed.putInt(DZIVIBAS[Game], 0);
					ed.commit();
					if (CilvKust[3] != null)
						handler.removeCallbacks(CilvKust[3]);
					if (CilvDzimst != null)
						handler.removeCallbacks(CilvDzimst);
					aptur();
			    	Intent returnIntent = new Intent();
					setResult(RESULT_OK, returnIntent);
					finish();
				
     			} else {
     				if (lvl > 0){
						aptur();
						Reklama();
     				} else {
						beigas();
						sPref.edit();
						if (CilvKust[3] != null)
							handler.removeCallbacks(CilvKust[3]);
						if (Briesm[0] != null)
							handler.removeCallbacks(Briesm[0]);
						if (Briesm[1] != null)
							handler.removeCallbacks(Briesm[1]);
						if (CilvDzimst != null) {
		    				handler.removeCallbacks(CilvDzimst);
						}
		    			aptur();
						Reklama();
     				}
     				
     			}
			} else {
				// Lives remain, so the man respawns after atrums * 50 ms, for example 500 ms when
				// atrums is 10. The callback is removed first so that it is queued only once.
				sPref.edit();
				aptur();
				ladeslvl = 0;
				if (CilvDzimst != null) {
    				handler.removeCallbacks(CilvDzimst);
				}
				handler.postDelayed(CilvDzimst, atrums * 50);
				Cilvdzimst = 1;
			}
		}
	}

	public void next() {
		labirints = false;
		int LADESpag = sPref.getInt(LADES[Game], 0);
		SharedPreferences.Editor ed = sPref.edit();
		try{
			// SharedPreferences.getInt throws ClassCastException when the key holds a non-int
			// value, so that case counts as a score of 0.
			LVLscore = sPref.getInt(LVLLADE[Game][lvl], 0);
		}catch (ClassCastException e){
			LVLscore = 0;
		}
		// Subtracting LVLscore on both sides cancels, so this is simply "saved total < current
		// total". The per-level and total chest counts are only saved when the run beats the saved
		// total.
		if ((LADESpag - LVLscore) < (lades - LVLscore)) {
			ed.putInt(LVLLADE[Game][lvl], ladeslvl);
			ed.commit();
			ed.putInt(LADES[Game], lades);
			ed.commit();
		}
	    
	    ed.putInt(LADESLVL[Game], 0);
        ed.commit();
        ladeslvl = 0;
	    // Once next is 1, later calls only update chest totals and clear LADESLVL. They never
	    // advance the level again.
	    if (next == 0){
	    	next = 1;
			if (paglvl == 100) {
				// On the last level lvl stays at Maxlvl and FINALS is set to 1 instead.
				if (lvl < Maxlvl) lvl++; 
				else {
					ed.putInt(FINALS[Game], 1);
					ed.commit();
				}
		    	ed.putInt(LEVEL[Game], lvl);
	            ed.commit();
	            ed.putInt(LADES[Game], lades);
	            ed.commit();
	            ed.putInt(DZIVIBAS[Game], dziviba);
	            ed.commit();
				if (CilvKust[3] != null)
					handler.removeCallbacks(CilvKust[3]);
				if (Briesm[0] != null)
					handler.removeCallbacks(Briesm[0]);
				if (Briesm[1] != null)
					handler.removeCallbacks(Briesm[1]);
				if (CilvDzimst != null) {
					handler.removeCallbacks(CilvDzimst);
				}
	            aptur();
				Reklama();
			} else
			if (paglvl == level) {
				if (lvl < Maxlvl) lvl++; 
				else {
					ed.putInt(FINALS[Game], 1);
					ed.commit();
				}
		    	ed.putInt(LEVEL[Game], lvl);
	            ed.commit();
	            ed.putInt(LADES[Game], lades);
	            ed.commit();
	            ed.putInt(DZIVIBAS[Game], dziviba);
	            ed.commit();
				if (CilvKust[3] != null)
					handler.removeCallbacks(CilvKust[3]);
				if (Briesm[0] != null)
					handler.removeCallbacks(Briesm[0]);
				if (Briesm[1] != null)
					handler.removeCallbacks(Briesm[1]);
				if (CilvDzimst != null) {
					handler.removeCallbacks(CilvDzimst);
				}
	            aptur();
				Reklama();
			} else {
				if (CilvKust[3] != null)
					handler.removeCallbacks(CilvKust[3]);
				if (Briesm[0] != null)
					handler.removeCallbacks(Briesm[0]);
				if (Briesm[1] != null)
					handler.removeCallbacks(Briesm[1]);
				if (CilvDzimst != null) {
					handler.removeCallbacks(CilvDzimst);
				}
				aptur();
				Reklama();
			}
		}
	}
	/**
	 * KA and kiegstavoklis must hold at least 100 entries. kiegaugSk is not reset, so recording of
	 * broken bricks resumes from its current slot.
	 */
	public void aptur() {
		a = 0;
		while (a < 100) {
			KA[a] = 0;
			kiegstavoklis[a] = 0;
			a++;
		}
		k = 0;
		l = 0;
		m = 0;
		n = 0;
		o = 0;
		virz3 = 0;
		virz = 0;
		virz5 = 0;
		virz4 = 0;
	}

	public void labirints() {
		iet = 0;
		AtslIR = 0;
		a = 0;
		while (a < 100)
		{
			KA[a] = 0;
			kiegstavoklis[a] = 0;
			a++;
		}
		// With no lives left, play starts over at level 0 with 5 lives and no chests.
		if (dziviba <= 0) {
			dziviba = 5;
			lvl = 0;
			lades = 0;
		}
		if (lvl > Maxlvl) lvl = Maxlvl;
		aptur();
		// Each level must have Y map rows plus one extra row. That extra row needs at least 6
		// entries, and the start cells it names must lie inside laukx and lauky.
		for (int x = 0; x < X; x++) {
			// y walks the rows
			for (int y = 0; y < Y; y++) {
				// spLauk is a transposed copy, indexed [x][y] while labirinti is [y][x]. Broken
				// bricks change only spLauk, so reloading a level restores them from labirinti.
				spLauk[x][y] = labirinti[Game][lvl][y][x];
				briesmonis[0].setVisibility(View.INVISIBLE);
				briesmonis[1].setVisibility(View.INVISIBLE);
						
				if (labirinti[Game][lvl][y][x] == 1) {
					lauk[x][y].setImageBitmap(brick);
				}
				else if (labirinti[Game][lvl][y][x] == 2) lauk[x][y].setImageBitmap(stone);
				else if (labirinti[Game][lvl][y][x] == 3) lauk[x][y].setImageBitmap(grida);
				else if (labirinti[Game][lvl][y][x] == 4) lauk[x][y].setImageBitmap(trepe);

				else if (labirinti[Game][lvl][y][x] == 5 && Game < 3 || labirinti[Game][lvl][y][x] == 5 && Game >= 3 && lvl != 1 && lvl != 2 && lvl != 4 && lvl != 8 && lvl != 9 && lvl != 14 && lvl != 15 && lvl != 17 && lvl != 18 && lvl != 19) lauk[x][y].setImageBitmap(udens1);
				else if (labirinti[Game][lvl][y][x] == 5 && Game >= 3) lauk[x][y].setImageBitmap(uguns[0]); 
				else if (labirinti[Game][lvl][y][x] == 6) lauk[x][y].setImageBitmap(udens2);
				else if (labirinti[Game][lvl][y][x] == 12) lauk[x][y].setImageBitmap(udens3);
					
				else if (labirinti[Game][lvl][y][x] == 7) lauk[x][y].setImageBitmap(lade);
				else if (labirinti[Game][lvl][y][x] == 8) lauk[x][y].setImageBitmap(lade);
				else if (labirinti[Game][lvl][y][x] == 9) lauk[x][y].setImageBitmap(lade);
				
				else if (labirinti[Game][lvl][y][x] == 10) lauk[x][y].setImageBitmap(door);
				else if (labirinti[Game][lvl][y][x] == 11) lauk[x][y].setImageBitmap(door);
				
				else if (labirinti[Game][lvl][y][x] == -4) lauk[x][y].setImageBitmap(exit[0]);
				else lauk[x][y].setImageBitmap(lauks);
  			}
		}

		if (CilvKust[3] != null)
			handler.removeCallbacks(CilvKust[3]);
		k = 0;
		l = 0;
		m = 0;
		n = 0;
		o = 0;
		virz3 = 0;
		virz = 0;
		virz5 = 0;
		virz4 = 0;
		BrStart[0] = 0;
		BrStart[1] = 0;
		save1[0] = false;
		save1[1] = false;
		k = 0;
		l = 0;
		m = 0;
		n = 0;
		k1[0] = 0;
		l1[0] = 0;
		m1[0] = 0;
		n1[0] = 0;
		k1[1] = 0;
		l1[1] = 0;
		m1[1] = 0;
		n1[1] = 0;
		// the row after the map holds the start cells of the man and both monsters
		cilvx = labirinti[Game][lvl][Y][0];
		cilvy = labirinti[Game][lvl][Y][1];
		cilvPx = laukx[cilvx][cilvy];
		cilvPy = lauky[cilvx][cilvy];
		briesmx[0] = labirinti[Game][lvl][Y][2];
		briesmy[0] = labirinti[Game][lvl][Y][3];
		briesmx1[0] = labirinti[Game][lvl][Y][2];
		briesmy1[0] = labirinti[Game][lvl][Y][3];
		briesmPx[0] = laukx[briesmx[0]][briesmy[0]];
		briesmPy[0] = lauky[briesmx[0]][briesmy[0]];
		briesmx[1] = labirinti[Game][lvl][Y][4];
		briesmy[1] = labirinti[Game][lvl][Y][5]; 
		briesmx1[1] = labirinti[Game][lvl][Y][4];
		briesmy1[1] = labirinti[Game][lvl][Y][5];
		briesmPx[1] = laukx[briesmx[1]][briesmy[1]];
		briesmPy[1] = lauky[briesmx[1]][briesmy[1]];
		briesmIr1[0] = 0;
		briesmIr1[1] = 0;
		// The first monster is always present. Only the second one can be missing.
		briesmIr2[0] = 1;
		
		if (BrDzimst[0] != null)
			handler.removeCallbacks(BrDzimst[0]);
		if (BrDzimst[1] != null)
			handler.removeCallbacks(BrDzimst[1]);
				
		// a second monster at cell 0,0 means the level has none
		if (briesmx[1] == 0 && briesmy[1] == 0) {
			briesmIr2[1] = 0;
		} else {
			briesmIr2[1] = 1;
			// Monsters appear after atrums * 50 ms, while the man's loop starts after atrums * 10
			// ms. With atrums 10 that is 500 ms and 100 ms.
			handler.postDelayed(BrDzimst[1], atrums * 50);
		}
		handler.postDelayed(BrDzimst[0], atrums * 50);

		lvldruka();
		druka();
		cilvIr = 1;
		cilveks.setImageBitmap(ckapj[0]);
		aptur();
		// This is set only after the map and start positions are in place. next() clears it again.
		labirints = true;
		handler.postDelayed(CilvKust[3], atrums * 10);		
	}
	
	/**
	 * A brick can take up to five hits. Left, right, left, right gives 1, 21, 25, 27, 29, and any
	 * further hit clears it. Three hits from one side (1, 21, 22, 0) clear it sooner. Codes
	 * outside these stages are left unchanged.
	 */
	public void kiegeli() {
		// each hit from the left or right moves the brick one stage further; a fully broken brick becomes empty
		if (spLauk[saujx][saujy] == 1) {
			if (saujv == 1) {
				lauk[saujx][saujy].setImageBitmap(brickl1);
				spLauk[saujx][saujy] = 21;
			}
			if (saujv == 2) {
				lauk[saujx][saujy].setImageBitmap(brickr1);
				spLauk[saujx][saujy] = 23;
			}
		} else if (spLauk[saujx][saujy] == 21) {
			if (saujv == 1) {
				lauk[saujx][saujy].setImageBitmap(brickl2);
				spLauk[saujx][saujy] = 22;
			}
			if (saujv == 2) {
				lauk[saujx][saujy].setImageBitmap(brick11);
				spLauk[saujx][saujy] = 25;
			}
		} else if (spLauk[saujx][saujy] == 23) {
			if (saujv == 1) {
				lauk[saujx][saujy].setImageBitmap(brick11);
				spLauk[saujx][saujy] = 25;
			}
			if (saujv == 2) {
				lauk[saujx][saujy].setImageBitmap(brickr2);
				spLauk[saujx][saujy] = 24;
			}
		} else
		if (spLauk[saujx][saujy] == 25) {
			if (saujv == 1) {
				lauk[saujx][saujy].setImageBitmap(brick12);
				spLauk[saujx][saujy] = 27;
			}
			if (saujv == 2) {
				lauk[saujx][saujy].setImageBitmap(brick21);
				spLauk[saujx][saujy] = 28;
			}
		} else
		if (spLauk[saujx][saujy] == 24 && saujv == 1) {
			lauk[saujx][saujy].setImageBitmap(brick21);
			spLauk[saujx][saujy] = 28;
		} else
		if (spLauk[saujx][saujy] == 22 && saujv == 2) {
			lauk[saujx][saujy].setImageBitmap(brick12);
			spLauk[saujx][saujy] = 27;
		} else
		if (spLauk[saujx][saujy] == 27 && saujv == 2) {
			lauk[saujx][saujy].setImageBitmap(brick22);
			spLauk[saujx][saujy] = 29;
		} else
		if (spLauk[saujx][saujy] == 28 && saujv == 1) {
			lauk[saujx][saujy].setImageBitmap(brick22);
			spLauk[saujx][saujy] = 29;
		} else
		if (spLauk[saujx][saujy] == 22 && saujv == 1) {
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		} else
		if (spLauk[saujx][saujy] == 24 && saujv == 2) {
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		} else
		if (spLauk[saujx][saujy] == 27 && saujv == 1) {
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		} else
		if (spLauk[saujx][saujy] == 28 && saujv == 2) {
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		} else
		if (spLauk[saujx][saujy] == 22 && saujv == 1) {
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		} else
		if (spLauk[saujx][saujy] == 29) {
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		}
	}
	public void kiegeliR() {
		// remember the broken brick in a ring buffer of 100 entries
		kiegstavoklis[kiegaugSk] = 1;
		KA[kiegaugSk] = 0;
		kiegaugx[kiegaugSk] = saujx;
		kiegaugy[kiegaugSk] = saujy;
		kiegaugSk++;
		// After 100 broken bricks the oldest record is overwritten.
		if (kiegaugSk == 100) kiegaugSk = 0;
	}
}

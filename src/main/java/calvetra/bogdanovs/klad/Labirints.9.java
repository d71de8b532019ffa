package calvetra.bogdanovs.klad;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Maze game screen that also receives touch events. Every key array below holds one preference key
 * per save slot and is indexed by Game (0..3), so each array needs four entries.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener  {
    /**
     * Renaming any of these strings makes values already stored under the old name unreachable,
     * and they then load as the default 0.
     */
    public static final String[] LEVELSAVE = {"LEVELSAVE", "LEVELSAVE2", "LEVELSAVE3", "LEVELSAVE4"};
    public static final String[] LEVEL = {"LEVEL", "LEVEL2", "LEVEL3", "LEVEL4"};
    public static final String[] LADES = {"LADES", "LADES2", "LADES3", "LADES4"};
    public static final String[] DZIVIBAS = {"DZIVIBAS", "DZIVIBAS2", "DZIVIBAS3", "DZIVIBAS4"};
    public static final String[] DZIVIBASAVE = {"DZIVIBASAVE", "DZIVIBASAVE2", "DZIVIBASAVE3", "DZIVIBASSAVE4"};
    public static final String[] FINALS = {"FINALS", "FINALS2", "FINALS3", "FINALS4"};
    public static final String[] LADESSAVE = {"LADESSAVE", "LADESSAVE2", "LADESSAVE3", "LADESSAVE4"};
    public static final String[] LADESSAVEL = {"LADESSAVEL", "LADESSAVEL2", "LADESSAVEL3", "LADESSAVEL4"};
    public static final String[] CILVEKSX = {"CILVEKSX", "CILVEKSX2", "CILVEKSX3", "CILVEKSX4"};
    public static final String[] CILVEKSY = {"CILVEKSY", "CILVEKSY2", "CILVEKSY3", "CILVEKSY4"};
    public static final String[] BRIESM1X = {"BRIESM1X", "BRIESM1X2", "BRIESM1X3", "BRIESM1X4"};
    public static final String[] BRIESM2X = {"BRIESM2X", "BRIESM2X2", "BRIESM2X3", "BRIESM2X4"};
    public static final String[] BRIESM1Y = {"BRIESM1Y", "BRIESM1Y2", "BRIESM1Y3", "BRIESM1Y4"};
    public static final String[] BRIESM2Y = {"BRIESM2Y", "BRIESM2Y2", "BRIESM2Y3", "BRIESM2Y4"};
    public static final String[] FINALSSAVE = {"FINALSSAVE", "FINALSSAVE2", "FINALSSAVE3", "FINALSSAVE4"};
    public static final String[] ATSLEGAIR = {"ATSLEGAIR", "ATSLEGAIR2", "ATSLEGAIR3", "ATSLEGAIR4"};
    public static final String[] LADESLVL = {"LADESLVL", "LADESLVL2", "LADESLVL3", "LADESLVL4"};
    /**
     * Per-slot, per-cell preference key names, indexed [Game][x][y]. Load fills them when Saglab
     * is 0.
     */
    public static final String[][][] LAUKUMI;

    public int cilvIr;
    public int o;
    public int virz3;
    public int virz;
    public int virz2;
    public int virz5;
    public int virz4;
    public int virz1;
    public int cilvx;
    public int cilvy;
    public int cilvPx;
    public int cilvPy;
    public int[] briesmx1;
    public int[] briesmy1;
    public int[] briesmPx;
    public int[] briesmPy;
    public int[] virzB;
    public int[] virzB1;
    public int[] m1;
    public int[] n1;
    public int[] l1;
    public int[] k1;
    public int[] o1;
    public int[] BrStart;
    public int n;
    public int l;
    public int m;
    public int k;
    public int Saglab;
    public int AtslIR;
    public int Game = 1;
    public int lvl;
    int level;
    int finals;
    public int dziviba;
    public int lades;
    public int[] BX = new int[2];
    public int[] BY = new int[2];
    public int[] kiegstavoklis;
    public int[] KA;
    public int sound;
    public int muz;
    public int ladeslvl;
    public float volumem;
    public float volumes;
    public int X;
    public int Y;
    int paglvl;
    float x1, y1;
    SharedPreferences sPref;
    public int[] briesmIr1;
    public int[] briesmIr2;
    Boolean[] save1;
    public int[][] spLauk;
    public int[][][][] labirinti;
    public int[][] laukx;
    public int[][] lauky;
    ImageView cilveks;
    ImageView[] briesmonis;
    ImageView[][] lauk;
    Bitmap brick;
    Bitmap brick12;
    Bitmap brick21;
    Bitmap brick22;
    Bitmap stone;
    Bitmap grida;
    Bitmap trepe;
    Bitmap udens1;
    Bitmap udens2;
    Bitmap udens3;
    Bitmap lade;
    Bitmap lauks;
    Bitmap brickl1;
    Bitmap brickl2;
    Bitmap brickr1;
    Bitmap brickr2;
    Bitmap key;
    Bitmap[] exit;
    Bitmap door;
    Bitmap door1;
    MediaPlayer mediaPlayer1;
    Bitmap[] ckapj;
    Bitmap[] uguns;
    Runnable[] CilvKust;
    Runnable CilvDzimst;
    Handler handler;
    Runnable[] BrDzimst;
    Button load;

    /**
     * Load button handler. It asks for confirmation only when a saved position exists. A saved
     * position of (0,0) is treated the same as no save.
     */
    public void ClLoad(View v) {
        sPref = getSharedPreferences(null, MODE_PRIVATE);
        int cilvx5 = sPref.getInt(CILVEKSX[Game], 0);
        int cilvy5 = sPref.getInt(CILVEKSY[Game], 0);
        // nothing saved yet: just reset the level
        if (cilvx5 == 0 && cilvy5 == 0) {
            saveloadend();
        } else {
            AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
            alt_bld.setMessage(R.string.sure).setCancelable(true)
                    .setPositiveButton(R.string.newYes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancels a pending player spawn so it cannot fire on top of the
                            // restored level.
                            if (CilvDzimst != null) {
                                handler.removeCallbacks(CilvDzimst);
                            }
                            Load();
                        }
                    }).setNegativeButton(R.string.newNO, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = alt_bld.create();
            alert.setTitle(R.string.load);
            alert.show();
        }
    }

    /**
     * Restores the saved state of slot Game: counters, level, per-cell states and the monsters,
     * then redraws the board.
     */
    public void Load(){
        if (CilvDzimst != null) {
            handler.removeCallbacks(CilvDzimst);
        }

        saveloadend();
        aptur();

        // Clears the first 100 entries, so KA and kiegstavoklis must hold at least 100 each.
        for (int i = 0; i < 100; i++) {
            KA[i] = 0;
            kiegstavoklis[i] = 0;
        }
        // Builds keys as "LAUKUMS" + x*10 + y*10. For example, x=1, y=2 gives "LAUKUMS1020".
        if (Saglab == 0) {
            for (int x = 0; x < X; x++) {
                for (int y = 0; y < Y; y++) {
                    String x1 = Integer.toString(x * 10);
                    String y1 = Integer.toString(y * 10);
                    LAUKUMI[Game][x][y] = "LAUKUMS" + x1 + y1;
                }
            }
        }
        // Copies 20 stored values between the two key tables. A value stored with a non-int type
        // throws ClassCastException, so it is overwritten with 0 and read again.
        for (int i = 0; i < 20; i++) {
            int aaa;
            try{
                aaa=sPref.getInt(LVLLADES[Game][i],0);
            }
            catch (ClassCastException e) {
                SharedPreferences.Editor editor = sPref.edit();
                editor.putInt(LVLLADES[Game][i], 0);
                editor.commit();
                aaa=sPref.getInt(LVLLADES[Game][i],0);
            }
            SharedPreferences.Editor editor= sPref.edit();
            editor.putInt(LVLLADE[Game][i],aaa);
            editor.commit();
        }

        virzB[0] = 0;
        virzB1[0] = 0;
        k1[0] = 0;
        l1[0] = 0;
        m1[0] = 0;
        n1[0] = 0;
        o1[0] = 0;
        virzB[1] = 0;
        virzB1[1] = 0;
        k1[1] = 0;
        l1[1] = 0;
        m1[1] = 0;
        n1[1] = 0;
        o1[1] = 0;
        virz3 = 0;
        virz = 0;
        virz5 = 0;
        virz4 = 0;
        briesmIr1[0] = 0;
        briesmIr1[1] = 0;
        if (CilvDzimst != null) {
            handler.removeCallbacks(CilvDzimst);
        }
        if (CilvKust[3] != null) {
            handler.removeCallbacks(CilvKust[3]);
        }
        sPref = getSharedPreferences(null, MODE_PRIVATE);
        cilvx = sPref.getInt(CILVEKSX[Game], 0);
        cilvy = sPref.getInt(CILVEKSY[Game], 0);
        lvl = sPref.getInt(LEVELSAVE[Game], 0);
        level = lvl;
        lades = sPref.getInt(LADESSAVEL[Game], 0);
        // Set to 100 here, independently of the saved level.
        paglvl=100;
        dziviba = sPref.getInt(DZIVIBASAVE[Game], 0);
        finals = sPref.getInt(FINALSSAVE[Game], 0);
        BX[0] = sPref.getInt(BRIESM1X[Game], 0);
        BY[0] = sPref.getInt(BRIESM1Y[Game], 0);
        BX[1] = sPref.getInt(BRIESM2X[Game], 0);
        BY[1] = sPref.getInt(BRIESM2Y[Game], 0);
        AtslIR = sPref.getInt(ATSLEGAIR[Game], 0);
        ladeslvl = sPref.getInt(LADESLVL[Game], 0);
        // Copies the saved snapshot into the live keys the rest of the game reads. Each commit()
        // writes synchronously before the next put.
        SharedPreferences.Editor ed4 = sPref.edit();
        ed4.putInt(LADES[Game], sPref.getInt(LADESSAVE[Game], 0));
        ed4.commit();
        ed4.putInt(DZIVIBAS[Game], dziviba);
        ed4.commit();
        ed4.putInt(LEVEL[Game], lvl);
        ed4.commit();
        ed4.putInt(FINALS[Game], finals);
        ed4.commit();
        // Monsters stay hidden until their spawn runnables run.
        briesmonis[0].setVisibility(View.INVISIBLE);
        briesmonis[1].setVisibility(View.INVISIBLE);
        // labirinti is indexed [y][x], while spLauk, lauk, laukx and lauky are indexed [x][y].
        for (int x = 0; x < X; x++) {
            for (int y = 0; y < Y; y++) {
                spLauk[x][y] = labirinti[Game][lvl][y][x];
                // Only these cell types keep a per-cell saved state. A missing key reads as 0.
                if ((labirinti[Game][lvl][y][x] == 1) || (labirinti[Game][lvl][y][x] == 7)
                        || labirinti[Game][lvl][y][x] == 8 || labirinti[Game][lvl][y][x] == 9
                        || (labirinti[Game][lvl][y][x] == 10) || (labirinti[Game][lvl][y][x] == 11)) {
                    spLauk[x][y] = sPref.getInt(LAUKUMI[Game][x][y], 0);
                }
                // A saved 0 or an unrecognised value resets the cell to plain brick (1). 21 and 25
                // share the same image.
                if (labirinti[Game][lvl][y][x] == 1) {
                    if (spLauk[x][y] == 1 || spLauk[x][y] == 0) {
                        lauk[x][y].setImageBitmap(brick);
                        spLauk[x][y]=1;
                    } else if (spLauk[x][y] == 21) {
                        lauk[x][y].setImageBitmap(brickl1);
                    } else if (spLauk[x][y] == 22) {
                        lauk[x][y].setImageBitmap(brickl2);
                    } else if (spLauk[x][y] == 23) {
                        lauk[x][y].setImageBitmap(brickr1);
                    } else if (spLauk[x][y] == 24) {
                        lauk[x][y].setImageBitmap(brickr2);
                    } else if (spLauk[x][y] == 25) {
                        lauk[x][y].setImageBitmap(brickl1);
                    } else if (spLauk[x][y] == 27) {
                        lauk[x][y].setImageBitmap(brick12);
                    } else if (spLauk[x][y] == 28) {
                        lauk[x][y].setImageBitmap(brick21);
                    } else if (spLauk[x][y] == 29) {
                        lauk[x][y].setImageBitmap(brick22);
                    } else {
                        lauk[x][y].setImageBitmap(brick);
                        spLauk[x][y]=1;
                    }
                } else if (labirinti[Game][lvl][y][x] == 2) {
                    lauk[x][y].setImageBitmap(stone);
                } else if (labirinti[Game][lvl][y][x] == 3) {
                    lauk[x][y].setImageBitmap(grida);
                } else if (labirinti[Game][lvl][y][x] == 4) {
                    lauk[x][y].setImageBitmap(trepe);
                } else if (Game <3&& labirinti[Game][lvl][y][x] == 5||((labirinti[Game][lvl][y][x] == 5)&&(Game>=3)&&((lvl !=1)&&(lvl!=2)&&(lvl!=4)&&(lvl!=8)&&(lvl!=9)&&(lvl!=14)&&(lvl!=15)&&(lvl!=17)&&(lvl!=18)&&(lvl!=19)))) {
                    lauk[x][y].setImageBitmap(udens1);
                } else if (labirinti[Game][lvl][y][x] == 5&&(Game>=3)) {
                    lauk[x][y].setImageBitmap(uguns[0]);
                } else if (labirinti[Game][lvl][y][x] == 6) {
                    lauk[x][y].setImageBitmap(udens2);
                } else if (labirinti[Game][lvl][y][x] == 12) {
                    lauk[x][y].setImageBitmap(udens3);
                } else if (labirinti[Game][lvl][y][x] == 7) {
                    // Shows lade only while the saved value is still 7. Any other value shows
                    // lauks.
                    if (spLauk[x][y] == 7) {
                        lauk[x][y].setImageBitmap(lade);
                    } else {
                        lauk[x][y].setImageBitmap(lauks);
                    }
                } else if (labirinti[Game][lvl][y][x] == 8) {
                    if (spLauk[x][y] == 8) {
                        lauk[x][y].setImageBitmap(lade);
                    } else {
                        // AtslIR is set to 1 here, overriding the value loaded from ATSLEGAIR.
                        lauk[x][y].setImageBitmap(key);
                        AtslIR = 1;
                    }
                } else if (labirinti[Game][lvl][y][x] == 9) {
                    if (spLauk[x][y] == 9) {
                        lauk[x][y].setImageBitmap(lade);
                    } else {
                        lauk[x][y].setImageBitmap(lauks);
                    }
                }else if (labirinti[Game][lvl][y][x] == 10) {
                    // A saved 10 or 11 draws door and 0 draws door1. Any other value is reset to
                    // 10.
                    if (spLauk[x][y] == 10) {
                        lauk[x][y].setImageBitmap(door);
                    }else if (spLauk[x][y] == 11 ) {
                        lauk[x][y].setImageBitmap(door);
                    } else if (spLauk[x][y] == 0) {
                        lauk[x][y].setImageBitmap(door1);
                    } else {
                        spLauk[x][y]=10;
                        lauk[x][y].setImageBitmap(door);
                    }
                }else if (labirinti[Game][lvl][y][x] == 11) {
                    // Same as type 10, except that other values are reset to 11.
                    if ( spLauk[x][y] == 11) {
                        lauk[x][y].setImageBitmap(door);
                    }else if (spLauk[x][y] == 0) {
                        lauk[x][y].setImageBitmap(door1);
                    }else {
                        spLauk[x][y]=11;
                        lauk[x][y].setImageBitmap(door);
                    }
                } else if (labirinti[Game][lvl][y][x] == -4) {
                    // The lauks image is replaced at once by exit[0].
                    lauk[x][y].setImageBitmap(lauks);
                    lauk[x][y].setImageBitmap(exit[0]);
                } else {
                    lauk[x][y].setImageBitmap(lauks);
                }
                // Everything from here to the end of the loop body runs once per cell. That
                // includes the redraw calls and the posted runnables, so they run or are queued
                // X*Y times.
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
                // Monster start cells come from the extra row Y of the level array, columns 2..5.
                // Each level therefore needs at least Y+1 rows, and that row needs at least 6
                // entries.
                briesmx1[0] = labirinti[Game][lvl][Y][2];
                briesmy1[0] = labirinti[Game][lvl][Y][3];
                briesmx1[1] = labirinti[Game][lvl][Y][4];
                briesmy1[1] = labirinti[Game][lvl][Y][5];
                // Converts the player's cell indices into the position values stored in
                // laukx/lauky.
                cilvPx = laukx[cilvx][cilvy];//pirmais skaitītājs x
                cilvPy = lauky[cilvx][cilvy];
                briesmIr1[0] = 0;
                briesmIr1[1] = 0;
                briesmIr2[0] = 1;
                briesmIr2[1] = 1;
                // Removes spawns queued earlier so only the ones posted below run.
                if (BrDzimst[0] != null) {
                    handler.removeCallbacks(BrDzimst[0]);
                }
                if (BrDzimst[1] != null) {
                    handler.removeCallbacks(BrDzimst[1]);
                }
                // BX/BY must be valid cell indices. Unsaved values read as 0 and map to cell
                // (0,0).
                briesmPx[0] = laukx[BX[0]][BY[0]];//briesmoņa 1 skaitītājs x
                briesmPy[0] = lauky[BX[0]][BY[0]];
                briesmPx[1] = laukx[BX[1]][BY[1]];//briesmoņa 2 skaitītājs x
                briesmPy[1] = lauky[BX[1]][BY[1]];
                lvldruka();
                druka();
                cilvIr = 1;
                cilveks.setImageBitmap(ckapj[0]);
                aptur();
                virz3 = 0;
                virz = 0;
                virz1 = 0;
                virz2 = 0;
                virz5 = 0;
                virz4 = 0;
                k = 0;
                l = 0;
                m = 0;
                n = 0;
                o = 0;
                // Reloads the saved cell so cilvx/cilvy hold the stored values after the calls
                // above.
                cilvx = sPref.getInt(CILVEKSX[Game], 0);
                cilvy = sPref.getInt(CILVEKSY[Game], 0);
                // both monsters saved on the same cell: move the second one aside
                if ((BX[0] == BX[1]) && (BY[0] == BY[1])) {
                    if (spLauk[BX[1] + 1][BY[1]] == 1 && spLauk[BX[1] + 1][BY[1]] == 2 && spLauk[BX[1] + 1][BY[1]] == 10 && spLauk[BX[1] + 1][BY[1]] == 11) {
                        if (spLauk[BX[1] - 1][BY[1]] == 1 && spLauk[BX[1] - 1][BY[1]] == 2 && spLauk[BX[1] - 1][BY[1]] == 10 && spLauk[BX[1] - 1][BY[1]] == 11) {
                            if ((spLauk[BX[1]][BY[1] - 1] != 1 || spLauk[BX[1]][BY[1] - 1] != 2
                                    || spLauk[BX[1]][BY[1] - 1] != 10 || spLauk[BX[1]][BY[1] - 1] != 11) && BY[1] > 0) {
                                BY[1] = BY[1] - 1;
                            }
                        } else {
                            BX[1] = BX[1] - 1;
                        }
                    } else {
                        BX[1] = BX[1] + 1;
                    }
                }
                briesmonis[0].setVisibility(View.INVISIBLE);
                briesmonis[1].setVisibility(View.INVISIBLE);
                // Columns 4 and 5 both 0 means the level has no second monster, so it is neither
                // spawned nor saved.
                if (briesmx1[1] == 0 && briesmy1[1] == 0) {
                    briesmIr2[1] = 0;
                    save1[1] = false;
                } else {
                    save1[1] = true;
                    briesmIr2[1] = 1;
                    handler.postDelayed(BrDzimst[1], 100);
                }
                // The first monster is always spawned, 100 ms after the second is queued.
                save1[0] = true;
                handler.postDelayed(BrDzimst[0], 100);
                handler.post(CilvKust[3]);
            }
        }
    }
  /*********************************************************************************
       *Atskano skalumu
       ****************************************************************************/
  public void skalumi() {
      // MUZ maps 2 to 0.2, 3 to 0.05 and 0 to mute. Any other value, including the default 1,
      // gives full volume. The same value is applied to both channels.
      muz = sPref.getInt("MUZ", 1);
      if (muz==2) {
          volumem=0.2f;
          mediaPlayer1.setVolume(volumem,volumem);
      } else if (muz==3) {
          volumem=0.05f;
          mediaPlayer1.setVolume(volumem,volumem);
      } else if (muz==0) {
          volumem=0.0f;
          mediaPlayer1.setVolume(volumem,volumem);
      } else {
          volumem=1.0f;
          mediaPlayer1.setVolume(volumem,volumem);
      }
      // SOUND uses the same mapping, but it is only stored in volumes and not applied to a player
      // here.
      sound = sPref.getInt("SOUND", 1);
      if (sound==2) {
          volumes=0.2f;
      } else if (sound==3) {
          volumes=0.05f;
      } else if (sound==0) {
          volumes=0.0f;
      } else {
          volumes=1.0f;
      }
  }
}

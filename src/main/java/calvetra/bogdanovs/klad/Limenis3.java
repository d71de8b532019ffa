/*
 * Runs a screen that lays a 32 by 22 grid of image tiles over the display and loads progress
 * counters from one shared-preferences file. It paints either a map frame from the shared laukumi
 * array or a looping finale onto the tiles, and draws the dziviba and lades counters as digit
 * images. The screen starts the Labirints activity for a result from onCreate and from its
 * buttons, and onActivityResult rereads the file on each return to redraw the map, close the
 * screen or show the level list. Izvele swaps the content view for a 20-row list whose rows pick a
 * level through Cl, and from then on W and H hold list sizes rather than tile sizes. A Handler
 * reposts one Runnable every second to animate the finale, and Izvele, onBackPressed and onDestroy
 * remove it. beigas ranks the lades total among five stored high scores, and jaunsrek records a
 * name before the next run.
 */
package calvetra.bogdanovs.klad;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Limenis3 extends ActionBarActivity {
	/**
	 * Keys into the one preferences file that this class reads and writes; LEVEL, LADES, DZIVIBAS
	 * and FINALS hold the progress that parametri() loads into the fields.
	 */
	public static final String LEVEL = "LEVEL3";
	public static final String VAD = "VAD";
	public static final String FINALS = "FINALS3";
	public static final String LADES = "LADES3";
	public static final String DZIVIBAS = "DZIVIBAS3";
	/**
	 * Five high-score slots, best first; beigas() shifts these keys and NAME together, so index i
	 * of both arrays belongs to the same entry.
	 */
	public static final String[] HIGHSCORE = { "HIGHSCORE31", "HIGHSCORE32",
			"HIGHSCORE33", "HIGHSCORE34", "HIGHSCORE35" };
	public static final String[] NAME = { "NAME31", "NAME32", "NAME33",
			"NAME34", "NAME35" };
	public int[] highscore = new int[5];
	public String[] name = new String[5];
	/**
	 * Per-level score keys, one for each of the 20 list rows; the list shows each stored value
	 * over the matching LIM entry, e.g. a stored 12 for the first row reads "Score: 12 / 63".
	 */
	public final static String[] LVLLADE = { "LVL31", "LVL32", "LVL33",
			"LVL34", "LVL35", "LVL36", "LVL37", "LVL38", "LVL39", "LVL310",
			"LVL311", "LVL312", "LVL313", "LVL314", "LVL315", "LVL316",
			"LVL317", "LVL318", "LVL319", "LVL320" };
	/**
	 * Denominators for the list text, index-aligned with LVLLADE; here they are only displayed.
	 */
	public final static int[] LIM = { 63, 61, 44, 70, 23, 43, 34, 39, 64, 64, 39, 65,
			36, 50, 69, 53, 33, 34, 64, 71 };
	/**
	 * Share text assembled by ClShare(); vardi below is the high-score name typed in jaunsrek(),
	 * cut to at most 8 characters.
	 */
	public String lieliba;
	public String vardi;
	RelativeLayout laukums5;
	/**
	 * Level-list views: iv are the clickable rows, tv their images, and TV and TVB the title and
	 * score texts; all stay null until Izvele() inflates the list layout, which onActivityResult
	 * detects through TV[0].
	 */
	RelativeLayout[] iv = new RelativeLayout[20];
	ImageView[] tv = new ImageView[20];
	TextView[] TV = new TextView[20];
	TextView[] TVB = new TextView[20];
	/**
	 * Runs the finale Runnable on the main thread; each start first removes pending posts, so at
	 * most one tick is queued.
	 */
	Handler handler;
	public int level;
	public int lades;
	/**
	 * paglvl holds the PAGLVL value read back in onActivityResult; 100 there selects the redraw or
	 * close branches, and any other value selects the level list.
	 */
	int length, paglvl;
	/**
	 * Digit and icon views built in onCreate; druka() fills the digit slots from the left, so 42
	 * puts 4 in ladesvieni and 2 in ladesdesmiti despite the names.
	 */
	ImageView dzivibadesmiti, dzivibavieni, ladesdesmiti, ladesvieni,
			dzivibasimti, ladessimti, dzivibaiw, ladesiw, ibstart, uzraksts,
			ibnew, iblvl, share;
	/**
	 * FINALS state as the code uses it: 0 means normal play, 1 runs the finale from labirints(),
	 * and 2 resets progress and draws frame 22 with the share and list buttons hidden.
	 */
	public int finals;
	/**
	 * Finale tick, created in onCreate; it reposts itself every 1000 ms, so it keeps running until
	 * some method removes it from the handler.
	 */
	Runnable Cilveks;
	/**
	 * Shared map frames indexed [frame][row][column], the reverse of lauk's [column][row]; this
	 * class reads frames level - 1, 19 to 21 and 22.
	 */
	public int[][][] laukumi = Starpfoni.laukumi;
	/**
	 * X by Y is the tile grid; W and H are one tile's pixel size from onCreate, but Izvele()
	 * overwrites them with half the screen, so any sizing after the list opens uses those halves.
	 */
	public int X = 32, Y = 22, W = 20, L = 25, H = 25, A = 5;
	/**
	 * Tile views indexed [column][row], added to the layout once in onCreate and repainted by
	 * labirints(), labirints1() and finals().
	 */
	ImageView[][] lauk = new ImageView[X][Y];
	public int dziviba;
	public int WD;
	/**
	 * ci is the current finale frame index and virziens its direction flag.
	 */
	int virziens = 0, nr = 0, rek = 0, lvl = 0, ci = 19;
	/**
	 * Reassigned from getSharedPreferences with the same null name throughout, so every read and
	 * write goes to one file.
	 */
	SharedPreferences sPref;
	/**
	 * Text size in pixels for the list, H / 8 once Izvele() has halved the screen, e.g. 45 px on a
	 * 720 px tall display.
	 */
	int Th;
	RelativeLayout.LayoutParams params;
	/**
	 * Level bound and finale base: labirints() draws level maps only while level is below it, and
	 * the finale cycles frames MAX to MAX + 2.
	 */
	int MAX = 19;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.limenis);
		handler = new Handler();
		// A local that shadows the field of the same name; all tiles and counter views below are
		// added to this container.
		RelativeLayout laukums5 = (RelativeLayout) findViewById(R.id.laukums5);
		uzraksts = (ImageView) findViewById(R.id.uzraksts);
		ibnew = (ImageView) findViewById(R.id.ibnew);
		ibstart = (ImageView) findViewById(R.id.ibstart);
		iblvl = (ImageView) findViewById(R.id.iblvl);
		share = (ImageView) findViewById(R.id.share);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metricsB = new DisplayMetrics();
		display.getMetrics(metricsB);
		// Integer division leaves a remainder, e.g. a 1280 by 720 screen gives W = 40 and H = 32,
		// so the grid covers 1280 by 704 pixels.
		H = metricsB.heightPixels / Y;
		W = metricsB.widthPixels / X;

		for (int x = 0; x < X; x++) {
			for (int y = 0; y < Y; y++) {
				// Lauka laukumu izveidošana
				lauk[x][y] = new ImageView(this);
				// Fresh RelativeLayout params are attached first so that getLayoutParams below
				// returns that type to edit; the 20 by 20 size is then replaced with W by H.
				lauk[x][y]
						.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
				laukums5.addView(lauk[x][y]);

				lauk[x][y].setScaleType(ScaleType.FIT_XY);
				params = (RelativeLayout.LayoutParams) lauk[x][y]
						.getLayoutParams();
				params.width = W;
				params.height = H;
				// Half of the leftover pixels goes before the grid to centre it; in the 1280 by
				// 720 case the left offset is 0 and the top offset is (720 - 704) / 2 = 8.
				params.leftMargin = W * x
						+ (metricsB.widthPixels - (W * X)) / 2;
				params.topMargin = H * y
						+ (metricsB.heightPixels - (H * Y)) / 2;
				lauk[x][y].setLayoutParams(params);
				lauk[x][y].setImageResource(R.drawable.lauks);
			}
		}

		// Title and buttons are sized in tile units so they scale with the grid; only topMargin
		// gets the centring offset, and iblvl keeps the position its layout gives it.
		uzraksts.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) uzraksts.getLayoutParams();
		params.width = W * 30;
		params.height = H * 3;
		params.topMargin = H * 2 + (metricsB.heightPixels - (H * Y)) / 2;
		uzraksts.setLayoutParams(params);

		ibnew.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) ibnew.getLayoutParams();
		params.width = W * 17;
		params.height = H * 2;
		params.topMargin = H * 18 + (metricsB.heightPixels - (H * Y)) / 2
				+ (H / 2);
		ibnew.setLayoutParams(params);

		ibstart.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) ibstart.getLayoutParams();
		params.width = W * 17;
		params.height = H * 4;
		params.topMargin = H * 14 + (metricsB.heightPixels - (H * Y)) / 2;
		ibstart.setLayoutParams(params);

		iblvl.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) iblvl.getLayoutParams();
		params.width = W * 4;
		params.height = H * 4;
		iblvl.setLayoutParams(params);

		// Apskatam vai līmenis ir sasniegts!
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		try {
			sPref.getInt(LEVEL, 0);
		} catch (ClassCastException e) {
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(LEVEL, 0);
			ed.commit();
			sPref.getInt(LEVEL, 0);
		}
		level = sPref.getInt(LEVEL, 0);

		// PAGLVL = 100: līmenis nav izvēlēts no saraksta
		SharedPreferences.Editor ed2 = sPref.edit();
		// Cl() replaces this with the picked list index, 0 to 19, before it starts Labirints.
		ed2.putInt("PAGLVL", 100);
		ed2.commit();

		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		try {
			sPref.getInt(LADES, 0);
		} catch (ClassCastException e) {
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(LADES, 1);
			ed.commit();
			sPref.getInt(LADES, 0);
		}
		lades = sPref.getInt(LADES, 0);

		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		try {
			sPref.getInt(DZIVIBAS, 0);
		} catch (ClassCastException e) {
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(DZIVIBAS, 8);
			ed.commit();
			sPref.getInt(DZIVIBAS, 0);
		}
		dziviba = sPref.getInt(DZIVIBAS, 8);

		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		try {
			sPref.getInt(FINALS, 0);
		} catch (ClassCastException e) {
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(FINALS, 0);
			ed.commit();
			sPref.getInt(FINALS, 0);
		}
		finals = sPref.getInt(FINALS, 0);

		// FINALS 2 restarts progress: LEVEL goes to 0 and DZIVIBAS to 8 in the file, and the local
		// level goes to 0; FINALS itself stays 2, so labirints() later takes the frame-22 path.
		if (finals == 2) {
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(LEVEL, 0);
			ed.commit();
			ed.putInt(DZIVIBAS, 8);
			ed.commit();
			level = 0;
		}

		// Two rows of counters follow, each view 1.5 tiles square and placed from the top-left
		// corner without the centring offset: an icon at 4 W, then digit slots at 7 W, 8.5 W and
		// 10 W, so the slots touch edge to edge.
		dzivibaiw = new ImageView(this);
		dzivibaiw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(dzivibaiw);

		dzivibaiw.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) dzivibaiw.getLayoutParams();
		params.width = W + W / 2;
		params.height = H + H / 2;
		params.leftMargin = W * 4;
		params.topMargin = H * 7 + H / 3;
		dzivibaiw.setLayoutParams(params);
		dzivibaiw.setImageResource(R.drawable.sirds);

		dzivibavieni = new ImageView(this);
		dzivibavieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(dzivibavieni);

		dzivibavieni.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) dzivibavieni.getLayoutParams();
		params.width = W + W / 2;
		params.height = H + H / 2;
		params.leftMargin = W * 7;
		params.topMargin = H * 7 + H / 3;
		dzivibavieni.setLayoutParams(params);
		dzivibavieni.setImageResource(R.drawable.pieci);

		dzivibadesmiti = new ImageView(this);
		dzivibadesmiti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(dzivibadesmiti);

		dzivibadesmiti.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) dzivibadesmiti.getLayoutParams();
		params.width = W + W / 2;
		params.height = H + H / 2;
		params.leftMargin = W * 8 + W / 2;
		params.topMargin = H * 7 + H / 3;
		dzivibadesmiti.setLayoutParams(params);
		dzivibadesmiti.setImageResource(R.drawable.nulle);

		dzivibasimti = new ImageView(this);
		dzivibasimti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(dzivibasimti);

		dzivibasimti.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) dzivibasimti.getLayoutParams();
		params.width = W + W / 2;
		params.height = H + H / 2;
		params.leftMargin = W * 9 + W;
		params.topMargin = H * 7 + H / 3;
		dzivibasimti.setLayoutParams(params);
		dzivibasimti.setImageResource(R.drawable.nulle);

		ladesiw = new ImageView(this);
		ladesiw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(ladesiw);

		ladesiw.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) ladesiw.getLayoutParams();
		params.width = W + W / 2;
		params.height = H + H / 2;
		params.leftMargin = W * 4;
		// The second row starts below the first: with H = 32 the first row's top is 224 + 10 = 234
		// px and this row's is 256 + 16 + 20 = 292 px, which leaves 10 px under the 48 px first
		// row.
		params.topMargin = H * 8 + (H / 2) + (H / 3) * 2;
		ladesiw.setLayoutParams(params);
		ladesiw.setImageResource(R.drawable.ladite);

		ladesvieni = new ImageView(this);
		ladesvieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(ladesvieni);

		ladesvieni.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) ladesvieni.getLayoutParams();
		params.width = W + W / 2;
		params.height = H + H / 2;
		params.leftMargin = W * 7;
		params.topMargin = H * 8 + (H / 2) + (H / 3) * 2;
		ladesvieni.setLayoutParams(params);
		ladesvieni.setImageResource(R.drawable.astoni);

		ladesdesmiti = new ImageView(this);
		ladesdesmiti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(ladesdesmiti);

		ladesdesmiti.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) ladesdesmiti.getLayoutParams();
		params.width = W + W / 2;
		params.height = H + H / 2;
		params.leftMargin = W * 8 + W / 2;
		params.topMargin = H * 8 + (H / 2) + (H / 3) * 2;
		ladesdesmiti.setLayoutParams(params);
		ladesdesmiti.setImageResource(R.drawable.nulle);

		ladessimti = new ImageView(this);
		ladessimti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		laukums5.addView(ladessimti);

		ladessimti.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) ladessimti.getLayoutParams();
		params.width = W + W / 2;
		params.height = H + H / 2;
		params.leftMargin = W * 9 + W;
		params.topMargin = H * 8 + (H / 2) + (H / 3) * 2;
		ladessimti.setLayoutParams(params);
		ladessimti.setImageResource(R.drawable.nulle);

		// share sits to the right of the counters, 24 tiles across and level with the first
		// counter row.
		share.setScaleType(ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) share.getLayoutParams();
		params.width = W * 4;
		params.height = H * 4;
		params.leftMargin = W * 24;
		params.topMargin = H * 7 + H / 3;
		share.setLayoutParams(params);

		// Only the first character of R.string.val is parsed, and it must be a digit or parseInt
		// throws; 2 and 3 pick two of the image sets, and any other digit picks the third.
		int val = Integer.parseInt(getBaseContext().getString(R.string.val).substring(0, 1));
		if (val == 2) {
			uzraksts.setImageResource(R.drawable.nakosais);
			ibnew.setImageResource(R.drawable.jaunapoga);
			iblvl.setImageResource(R.drawable.selectlvllv);
		} else if (val == 3) {
			uzraksts.setImageResource(R.drawable.sledujuscij);
			ibnew.setImageResource(R.drawable.novajapoga);
			iblvl.setImageResource(R.drawable.selectlvlru);
		} else {
			uzraksts.setImageResource(R.drawable.next);
			ibnew.setImageResource(R.drawable.newpoga);
			iblvl.setImageResource(R.drawable.selectlvlen);
		}

		// Fināla animācija: pārslēdz laukumus starp MAX un MAX + 2 ik sekundi
		Cilveks = new Runnable() {
			@Override
			public void run() {
				// virziens is the direction: 0 counts ci up to MAX + 2, 1 counts it down to MAX. Each
				// turn at an end costs one tick, so from ci = 19 the frames shown are 20, 21, 20,
				// 19, 19, 20, ...
				if (virziens == 0) {
					if (ci < MAX + 2) {
						ci = ci + 1;
					} else
						virziens = 1;
				}
				if (virziens != 0) {
					if (ci > MAX) {
						ci = ci - 1;
					} else
						virziens = 0;
				}
				// Paints laukumi[ci] onto the tiles after ci has moved.
				finals();
				// Removing before reposting keeps a single pending tick even if uzvara() has
				// posted the same Runnable in the meantime.
				if (Cilveks != null)
					handler.removeCallbacks(Cilveks);
				handler.postDelayed(Cilveks, 1000);
			}
		};

		// The tiles were added to the container after the layout was inflated, so they draw above
		// it; these three views are moved to the end of the drawing order so they stay visible
		// over the grid.
		uzraksts.bringToFront();
		ibstart.bringToFront();
		ibnew.bringToFront();

		// Reloads level, finals, lades and dziviba from the file, and sets lvl = level for
		// labirints().
		parametri();

		if (Cilveks != null)
			handler.removeCallbacks(Cilveks);
		// With level and finals both 0, labirints() would index frame -1, so a fresh game goes
		// straight to Labirints with request code 1; the else test is the exact complement, so it
		// always holds when reached.
		if (level == 0 && finals == 0) {
			Intent intent = new Intent(this, Labirints.class);
			startActivityForResult(intent, 1);
		} else if (level != 0 || finals != 0) {
			labirints();
		}

		// The four focus listeners share one rule: the view that gains focus turns green and the
		// other three go transparent; a view that only loses focus changes nothing.
		ibstart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ibstart.setBackgroundColor(Color.GREEN);
					ibnew.setBackgroundColor(Color.TRANSPARENT);
					iblvl.setBackgroundColor(Color.TRANSPARENT);
					share.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		});

		ibnew.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ibnew.setBackgroundColor(Color.GREEN);
					ibstart.setBackgroundColor(Color.TRANSPARENT);
					iblvl.setBackgroundColor(Color.TRANSPARENT);
					share.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		});

		iblvl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					iblvl.setBackgroundColor(Color.GREEN);
					ibnew.setBackgroundColor(Color.TRANSPARENT);
					ibstart.setBackgroundColor(Color.TRANSPARENT);
					share.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		});

		share.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					iblvl.setBackgroundColor(Color.TRANSPARENT);
					ibnew.setBackgroundColor(Color.TRANSPARENT);
					ibstart.setBackgroundColor(Color.TRANSPARENT);
					share.setBackgroundColor(Color.GREEN);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked, so runs started from onCreate, Cl(), Clstart(),
		// beigas() and jaunsrek() all come back through here.
		if (resultCode == RESULT_OK) {
			level = sPref.getInt(LEVEL, 0);
			// An absent PAGLVL reads as 0 here, which leads to the list branch.
			paglvl = sPref.getInt("PAGLVL", 0);
			finals = sPref.getInt(FINALS, 0);
			// There are three outcomes: a nonzero level with PAGLVL 100 redraws the map; level and
			// FINALS both 0 with PAGLVL 100 closes the screen; anything else, such as a run picked
			// from the list, shows the list.
			if (level != 0 && paglvl == 100) {
				parametri();
				labirints();
			} else if (level == 0 && finals == 0 && paglvl == 100) {
				finish();
			} else {
				// With FINALS 2, level is treated as 19, the last row index, so level < x never
				// holds and every row is unlocked.
				if (finals == 2) {
					level = 19;
				}
				// TV, TVB, iv and tv are filled only by Izvele(), so it builds the list screen
				// first when it has not been opened.
				if (TV[0] == null)
					Izvele();
				// This repeats Izvele()'s filling on the existing views, where W and H are already
				// the half-screen values; unlike Izvele() it re-enables reached rows, because a
				// row disabled on an earlier pass stays disabled otherwise.
				for (int x = 0; x < 20; x++) {
					int Count = 0;
					sPref = getSharedPreferences((String) null, MODE_PRIVATE);
					try {
						// If the key holds another type it is reset to 0, and Count keeps its
						// initial 0.
						Count = sPref.getInt(LVLLADE[x], 0);
					} catch (ClassCastException e) {
						SharedPreferences.Editor ed = sPref.edit();
						ed.putInt(LVLLADE[x], 0);
						ed.commit();
					}
					TV[x].setText("Level-" + (x + 1));
					TVB[x].setText("Score: " + Count + " / " + LIM[x]);
					iv[x].getLayoutParams().height = H;
					iv[x].getLayoutParams().width = W;
					tv[x].setScaleType(ScaleType.FIT_XY);
					params = (RelativeLayout.LayoutParams) tv[x]
							.getLayoutParams();
					params.width = W;
					params.height = H;
					tv[x].setLayoutParams(params);
					TV[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
					TVB[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
					if (level < x) {
						iv[x].setEnabled(false);
					} else {
						tv[x].setImageResource(R.drawable.lauks);
						iv[x].setEnabled(true);
					}

				}
			}
		}
		// Only RESULT_OK and RESULT_CANCELED are handled; any other result code leaves the screen
		// as it is.
		if (resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	// Palaiž fināla animāciju
	public void uzvara() {
		// Only lvl is cleared; ci keeps its last value, so a repeated finale resumes from the
		// frame it last showed.
		lvl = 0;
		if (Cilveks != null)
			handler.removeCallbacks(Cilveks);
		// post runs the first tick at once rather than after a second, and the removal before it
		// keeps a single loop.
		handler.post(Cilveks);
	}

	// Uzzīmē krāsotos bloķus uz ekrāna
	public void labirints() {

		// parametri() must come first, because it sets lvl = level, which the decrement below
		// turns into the map index, e.g. level 3 draws laukumi[2].
		parametri();

		// Counters are repainted on every path, including the finale and frame-22 paths.
		druka();

		// Level 19 or above, or FINALS 1, switches to the finale; on the normal path level must be
		// at least 1, since level 0 would index frame -1.
		if (level < MAX && finals != 1) {
			if (finals == 2) {
				labirints1();
			} else {
				lvl--;

				// Maps are stored row first, so laukumi[lvl][y][x] feeds lauk[x][y]; codes 7 to 9
				// share one image, as do 10 and 11, and any other code, 0 included, shows the
				// empty tile.
				for (int x = 0; x < X; x++) {
					for (int y = 0; y < Y; y++) {
						// BRICK BLOKA PĀRVEIDOŠANA
						if (laukumi[lvl][y][x] == 1) {
							lauk[x][y].setImageResource(R.drawable.brick);
						} else
						// STONE BLOKA PĀRVEIDOŠANA
						if (laukumi[lvl][y][x] == 2) {
							lauk[x][y].setImageResource(R.drawable.stone);
						} else
						// GRIDA BLOKA PĀRVEIDOŠANA
						if (laukumi[lvl][y][x] == 3) {
							lauk[x][y].setImageResource(R.drawable.grida);
						} else
						// TREPE BLOKA PĀRVEIDOŠANA
						if (laukumi[lvl][y][x] == 4) {
							lauk[x][y].setImageResource(R.drawable.trepe);
						} else
						// UDENS 1 BLOKA PĀRVEIDOŠANA
						if (laukumi[lvl][y][x] == 5) {
							lauk[x][y].setImageResource(R.drawable.udens1);
						} else
						// UDENS 2 BLOKA PĀRVEIDOŠANA
						if (laukumi[lvl][y][x] == 6) {
							lauk[x][y].setImageResource(R.drawable.udens2);
						} else
						// LADE 1.LĪMEŅA BLOKA PĀRVEIDOŠANA
						if (laukumi[lvl][y][x] == 7) {
							lauk[x][y].setImageResource(R.drawable.lade);
						} else
						// LADE 2.LĪMEŅA BLOKA PĀRVEIDOŠANA
						if (laukumi[lvl][y][x] == 8) {
							lauk[x][y].setImageResource(R.drawable.lade);
						} else
						// LADE 3.LĪMEŅA BLOKA PĀRVEIDOŠANA
						if (laukumi[lvl][y][x] == 9) {
							lauk[x][y].setImageResource(R.drawable.lade);
						} else
						// DOORA BLOKA PĀRVEIDOŠANA
						if (laukumi[lvl][y][x] == 10) {
							lauk[x][y].setImageResource(R.drawable.door);
						} else
						// DOORA BLOKA PĀRVEIDOŠANA
						if (laukumi[lvl][y][x] == 11) {
							lauk[x][y].setImageResource(R.drawable.door);
						} else {
							lauk[x][y].setImageResource(R.drawable.lauks);
						}
					}
				}
			}
		} else {
			uzvara();
		}
	}

	// PROGRAMMĒTAIS MENIUIS SPĒLES BEIGĀS
	public void labirints1() {
		// Reloads the counters and repaints them, then hides and disables share and iblvl, so
		// uzraksts, ibstart and ibnew are the views left over the grid.
		parametri();

		druka();

		share.setVisibility(View.INVISIBLE);
		share.setEnabled(false);

		iblvl.setEnabled(false);
		iblvl.setVisibility(View.INVISIBLE);

		// Frame 22 is fixed and does not depend on level; it overrides the lvl that parametri()
		// set.
		lvl = 22;
		for (int x = 0; x < X; x++) {
			for (int y = 0; y < Y; y++) {
				// BRICK BLOKA PĀRVEIDOŠANA
				if (laukumi[lvl][y][x] == 1) {
					lauk[x][y].setImageResource(R.drawable.brick);
				} else
				// STONE BLOKA PĀRVEIDOŠANA
				if (laukumi[lvl][y][x] == 2) {
					lauk[x][y].setImageResource(R.drawable.stone);
				} else
				// GRIDA BLOKA PĀRVEIDOŠANA
				if (laukumi[lvl][y][x] == 3) {
					lauk[x][y].setImageResource(R.drawable.grida);
				} else
				// TREPE BLOKA PĀRVEIDOŠANA
				if (laukumi[lvl][y][x] == 4) {
					lauk[x][y].setImageResource(R.drawable.trepe);
				} else
				// UDENS 1 BLOKA PĀRVEIDOŠANA
				if (laukumi[lvl][y][x] == 5) {
					lauk[x][y].setImageResource(R.drawable.udens1);
				} else
				// UDENS 2 BLOKA PĀRVEIDOŠANA
				if (laukumi[lvl][y][x] == 6) {
					lauk[x][y].setImageResource(R.drawable.udens2);
				} else
				// LADE 1.LĪMEŅA BLOKA PĀRVEIDOŠANA
				if (laukumi[lvl][y][x] == 7) {
					lauk[x][y].setImageResource(R.drawable.lade);
				} else
				// LADE 2.LĪMEŅA BLOKA PĀRVEIDOŠANA
				if (laukumi[lvl][y][x] == 8) {
					lauk[x][y].setImageResource(R.drawable.lade);
				} else
				// LADE 3.LĪMEŅA BLOKA PĀRVEIDOŠANA
				if (laukumi[lvl][y][x] == 9) {
					lauk[x][y].setImageResource(R.drawable.lade);
				} else
				// DOORA BLOKA PĀRVEIDOŠANA
				if (laukumi[lvl][y][x] == 10) {
					lauk[x][y].setImageResource(R.drawable.door);
				} else
				// DOORA BLOKA PĀRVEIDOŠANA
				if (laukumi[lvl][y][x] == 11) {
					lauk[x][y].setImageResource(R.drawable.door);
				} else {
					lauk[x][y].setImageResource(R.drawable.lauks);
				}
			}
		}
	}

	// PROGRAMMĒTAS TAUSTAS POGAS LAI IZVĒLĒTOS AKTĪVO LEVEL
	public void Cl(View v) {
		// Maps the row ids iv1 to iv20 to indexes 0 to 19; the local level shadows the field, and
		// an id outside the list keeps 0.
		int id = v.getId();
		int level = 0;
		if (id == R.id.iv1) {
			level = 0;
		} else
		if (id == R.id.iv2) {
			level = 1;
		} else
		if (id == R.id.iv3) {
			level = 2;
		} else
		if (id == R.id.iv4) {
			level = 3;
		} else
		if (id == R.id.iv5) {
			level = 4;
		} else
		if (id == R.id.iv6) {
			level = 5;
		} else
		if (id == R.id.iv7) {
			level = 6;
		} else
		if (id == R.id.iv8) {
			level = 7;
		} else
		if (id == R.id.iv9) {
			level = 8;
		} else
		if (id == R.id.iv10) {
			level = 9;
		} else
		if (id == R.id.iv11) {
			level = 10;
		} else
		if (id == R.id.iv12) {
			level = 11;
		} else
		if (id == R.id.iv13) {
			level = 12;
		} else
		if (id == R.id.iv14) {
			level = 13;
		} else
		if (id == R.id.iv15) {
			level = 14;
		} else
		if (id == R.id.iv16) {
			level = 15;
		} else
		if (id == R.id.iv17) {
			level = 16;
		} else
		if (id == R.id.iv18) {
			level = 17;
		} else
		if (id == R.id.iv19) {
			level = 18;
		} else
		if (id == R.id.iv20) {
			level = 19;
		}
		
		// The picked index goes to PAGLVL; if PAGLVL is not 100 when Labirints returns,
		// onActivityResult takes the list branch.
		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt("PAGLVL", level);
		ed.commit();
		Intent intent = new Intent(this, Labirints.class);
		startActivityForResult(intent, 1);
	}

	// PROGRAMMĒTA TAUSTAS POGA LAI SĀKTU SPĒLĒT
	public void Clstart(View v) {
		// FINALS 2 wipes progress in the file: LADES and LEVEL go to 0, DZIVIBAS to 8 and every
		// LVLLADE score to 0. FINALS stays 2, so the list opens with all rows unlocked.
		if (finals == 2) {
			SharedPreferences.Editor ed2 = sPref.edit();
			ed2.putInt(LADES, 0);
			ed2.commit();
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(LEVEL, 0);
			ed.commit();

			ed = sPref.edit();
			ed.putInt(LADES, 0);
			ed.commit();

			ed.putInt(DZIVIBAS, 8);
			ed.commit();
			for (int x = 0; x < 20; x++) {
				SharedPreferences.Editor ed5 = sPref.edit();
				ed5.putInt(LVLLADE[x], 0);
				ed5.commit();
			}
			Izvele();
		} else if (finals == 1) {
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(DZIVIBAS, 8);
			ed.commit();
			Izvele();
		}

		// Only FINALS 0 starts a run directly; any other value ends on the level list.
		if (finals == 0) {
			if (Cilveks != null)
				handler.removeCallbacks(Cilveks);
			Intent intent = new Intent(this, Labirints.class);
			startActivityForResult(intent, 1);
		} else
			Izvele();
	}

	// PROGRAMMĒTA TAUSTAS POGA LAI SĀKTU SPĒLI NO JAUNA
	public void Clnew(View v) {
		// Asks for confirmation first; the dialog is cancelable and the negative button only
		// closes it, so nothing is reset unless the positive button is pressed.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(R.string.sure).setCancelable(true)
				.setPositiveButton(R.string.newYes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try {
							// lades is read before the reset below, so beigas() ranks the total
							// reached so far rather than 0.
							lades = sPref.getInt(LADES, 0);
						} catch (ClassCastException e) {
							SharedPreferences.Editor ed = sPref.edit();
							ed.putInt(LADES, 0);
							ed.commit();
							lades = sPref.getInt(LADES, 0);
						}
						finals = sPref.getInt(FINALS, 0);
						// Resets LEVEL, LADES and FINALS to 0, DZIVIBAS to 8, and all 20 LVLLADE
						// scores; the level and finals fields keep the values they had before the
						// reset.
						SharedPreferences.Editor ed = sPref.edit();
						ed.putInt(LEVEL, 0);
						ed.commit();

						ed = sPref.edit();
						ed.putInt(LADES, 0);
						ed.commit();

						ed.putInt(DZIVIBAS, 8);
						ed.commit();

						ed.putInt(FINALS, 0);
						ed.commit();

						for (int x = 0; x < 20; x++) {
							SharedPreferences.Editor ed5 = sPref.edit();
							ed5.putInt(LVLLADE[x], 0);
							ed5.commit();
						}
						if (Cilveks != null)
							handler.removeCallbacks(Cilveks);
						// beigas() ends by starting Labirints, either directly or after the name
						// dialog.
						beigas();
					}
				})
				.setNegativeButton(R.string.newNO, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		final AlertDialog alert = alt_bld.create();
		alert.setTitle(R.string.jaunaspele);
		alert.show();
	}

	// PROGRAMMĒTA TAUSTAS POGA LAI IZVELĒTOS LABĀKO LEVEL IZVĒLES IZVĒLNI
	public void Cllvl(View v) {
		Izvele();
	}

	// PROGRAMMĒTA TAUSTAS POGA LAI DALĪTOS AR NOSPĒLĒTO LABIRINTU
	public void ClShare(View v) {
		// Joins three string resources with the one-based level and the lades total between them,
		// e.g. level 4 with 27 gives sasniedzis, 5, savacis, 27 and lade separated by spaces; the
		// store address is appended after that.
		String limenis = Integer.toString(level + 1);
		String lades1 = Integer.toString(lades);
		String tuksums = " ";
		lieliba = getBaseContext().getString(R.string.sasniedzis) + tuksums
				+ limenis + tuksums
				+ getBaseContext().getString(R.string.savacis) + tuksums
				+ lades1 + tuksums + getBaseContext().getString(R.string.lade);

		try {
			// ACTION_SEND with text/plain opens the system chooser titled with R.string.izvele;
			// any exception here is caught and nothing else happens.
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, "Klad-3");
			String sAux = lieliba;
			String izv = getBaseContext().getString(R.string.izvele);
			sAux = sAux + "https://play.google.com/store/apps/details?id=com.example.kladpro \n\n";
			i.putExtra(Intent.EXTRA_TEXT, sAux);
			startActivity(Intent.createChooser(i, izv));
		} catch (Exception e) {

		}
	}

	// PROGRAMMĒTA TAUSTAS POGA LAI IZVELĒTOS BLOKOTO LEVEL
	public void Izvele() {
		// Stops the finale first, because the tiles it paints leave the screen once the list
		// layout replaces the content view.
		if (Cilveks != null)
			handler.removeCallbacks(Cilveks);
		setContentView(R.layout.lvl3select);

		iv[0] = (RelativeLayout) findViewById(R.id.iv1);
		iv[1] = (RelativeLayout) findViewById(R.id.iv2);
		iv[2] = (RelativeLayout) findViewById(R.id.iv3);
		iv[3] = (RelativeLayout) findViewById(R.id.iv4);
		iv[4] = (RelativeLayout) findViewById(R.id.iv5);
		iv[5] = (RelativeLayout) findViewById(R.id.iv6);
		iv[6] = (RelativeLayout) findViewById(R.id.iv7);
		iv[7] = (RelativeLayout) findViewById(R.id.iv8);
		iv[8] = (RelativeLayout) findViewById(R.id.iv9);
		iv[9] = (RelativeLayout) findViewById(R.id.iv10);
		iv[10] = (RelativeLayout) findViewById(R.id.iv11);
		iv[11] = (RelativeLayout) findViewById(R.id.iv12);
		iv[12] = (RelativeLayout) findViewById(R.id.iv13);
		iv[13] = (RelativeLayout) findViewById(R.id.iv14);
		iv[14] = (RelativeLayout) findViewById(R.id.iv15);
		iv[15] = (RelativeLayout) findViewById(R.id.iv16);
		iv[16] = (RelativeLayout) findViewById(R.id.iv17);
		iv[17] = (RelativeLayout) findViewById(R.id.iv18);
		iv[18] = (RelativeLayout) findViewById(R.id.iv19);
		iv[19] = (RelativeLayout) findViewById(R.id.iv20);

		tv[0] = (ImageView) findViewById(R.id.tv1);
		tv[1] = (ImageView) findViewById(R.id.tv2);
		tv[2] = (ImageView) findViewById(R.id.tv3);
		tv[3] = (ImageView) findViewById(R.id.tv4);
		tv[4] = (ImageView) findViewById(R.id.tv5);
		tv[5] = (ImageView) findViewById(R.id.tv6);
		tv[6] = (ImageView) findViewById(R.id.tv7);
		tv[7] = (ImageView) findViewById(R.id.tv8);
		tv[8] = (ImageView) findViewById(R.id.tv9);
		tv[9] = (ImageView) findViewById(R.id.tv10);
		tv[10] = (ImageView) findViewById(R.id.tv11);
		tv[11] = (ImageView) findViewById(R.id.tv12);
		tv[12] = (ImageView) findViewById(R.id.tv13);
		tv[13] = (ImageView) findViewById(R.id.tv14);
		tv[14] = (ImageView) findViewById(R.id.tv15);
		tv[15] = (ImageView) findViewById(R.id.tv16);
		tv[16] = (ImageView) findViewById(R.id.tv17);
		tv[17] = (ImageView) findViewById(R.id.tv18);
		tv[18] = (ImageView) findViewById(R.id.tv19);
		tv[19] = (ImageView) findViewById(R.id.tv20);

		TV[0] = (TextView) findViewById(R.id.TV1);
		TV[1] = (TextView) findViewById(R.id.TV2);
		TV[2] = (TextView) findViewById(R.id.TV3);
		TV[3] = (TextView) findViewById(R.id.TV4);
		TV[4] = (TextView) findViewById(R.id.TV5);
		TV[5] = (TextView) findViewById(R.id.TV6);
		TV[6] = (TextView) findViewById(R.id.TV7);
		TV[7] = (TextView) findViewById(R.id.TV8);
		TV[8] = (TextView) findViewById(R.id.TV9);
		TV[9] = (TextView) findViewById(R.id.TV10);
		TV[10] = (TextView) findViewById(R.id.TV11);
		TV[11] = (TextView) findViewById(R.id.TV12);
		TV[12] = (TextView) findViewById(R.id.TV13);
		TV[13] = (TextView) findViewById(R.id.TV14);
		TV[14] = (TextView) findViewById(R.id.TV15);
		TV[15] = (TextView) findViewById(R.id.TV16);
		TV[16] = (TextView) findViewById(R.id.TV17);
		TV[17] = (TextView) findViewById(R.id.TV18);
		TV[18] = (TextView) findViewById(R.id.TV19);
		TV[19] = (TextView) findViewById(R.id.TV20);

		TVB[0] = (TextView) findViewById(R.id.TVB1);
		TVB[1] = (TextView) findViewById(R.id.TVB2);
		TVB[2] = (TextView) findViewById(R.id.TVB3);
		TVB[3] = (TextView) findViewById(R.id.TVB4);
		TVB[4] = (TextView) findViewById(R.id.TVB5);
		TVB[5] = (TextView) findViewById(R.id.TVB6);
		TVB[6] = (TextView) findViewById(R.id.TVB7);
		TVB[7] = (TextView) findViewById(R.id.TVB8);
		TVB[8] = (TextView) findViewById(R.id.TVB9);
		TVB[9] = (TextView) findViewById(R.id.TVB10);
		TVB[10] = (TextView) findViewById(R.id.TVB11);
		TVB[11] = (TextView) findViewById(R.id.TVB12);
		TVB[12] = (TextView) findViewById(R.id.TVB13);
		TVB[13] = (TextView) findViewById(R.id.TVB14);
		TVB[14] = (TextView) findViewById(R.id.TVB15);
		TVB[15] = (TextView) findViewById(R.id.TVB16);
		TVB[16] = (TextView) findViewById(R.id.TVB17);
		TVB[17] = (TextView) findViewById(R.id.TVB18);
		TVB[18] = (TextView) findViewById(R.id.TVB19);
		TVB[19] = (TextView) findViewById(R.id.TVB20);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metricsB = new DisplayMetrics();
		display.getMetrics(metricsB);

		// From here on W and H mean half the screen rather than one tile, e.g. 640 by 360 on a
		// 1280 by 720 display, with Th = 45.
		H = metricsB.heightPixels / 2;
		W = metricsB.widthPixels / 2;
		Th = H / 8;

		// For each of the 20 rows this reads the stored score, writes the title and score texts,
		// sizes the row and its image to W by H, and locks rows past the reached level unless
		// FINALS is 2; reached rows get the lauks image.
		for (int x = 0; x < 20; x++) {

			int Count = 0;
			sPref = getSharedPreferences((String) null, MODE_PRIVATE);
			try {
				Count = sPref.getInt(LVLLADE[x], 0);
			} catch (ClassCastException e) {
				SharedPreferences.Editor ed = sPref.edit();
				ed.putInt(LVLLADE[x], 0);
				ed.commit();
			}
			TV[x].setText("Level-" + (x + 1));
			TVB[x].setText("Score: " + Count + " / " + LIM[x]);
			iv[x].getLayoutParams().height = (H);
			iv[x].getLayoutParams().width = (W);
			tv[x].setScaleType(ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) tv[x].getLayoutParams();
			params.width = W;
			params.height = H;
			tv[x].setLayoutParams(params);
			TV[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
			TVB[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
			// Example: level 2 leaves rows 0 to 2 enabled and disables rows 3 to 19.
			if (level < x && finals != 2) {
				iv[x].setEnabled(false);
			} else
				tv[x].setImageResource(R.drawable.lauks);
		}
	}

	/**
	 * Reloads all progress counters from the file into the fields and sets lvl = level, which
	 * labirints() depends on; DZIVIBAS defaults to 5 here.
	 */
	public void parametri() {
		// AKTĪVAIS LEVEL
		level = sPref.getInt(LEVEL, 0);
		finals = sPref.getInt(FINALS, 0);
		lvl = level;
		// SAVĀKTĀS LĀDES PUNKTI
		lades = sPref.getInt(LADES, 0);
		// IESPĒJAMĀS DZĪVĪBAS
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		dziviba = sPref.getInt(DZIVIBAS, 5);
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
	}
	
	/**
	 * Paints finale frame ci with the same tile codes as labirints(); it is called on each tick,
	 * which keeps ci between MAX and MAX + 2.
	 */
	public void finals(){
		for (int x = 0; x < X; x++) {
			for (int y = 0; y < Y; y++) {

				// BRICK BLOKA PĀRVEIDOŠANA
				if (laukumi[ci][y][x] == 1) {
					lauk[x][y].setImageResource(R.drawable.brick);
				} else
				// STONE BLOKA PĀRVEIDOŠANA
				if (laukumi[ci][y][x] == 2) {
					lauk[x][y].setImageResource(R.drawable.stone);
				} else
				// GRIDA BLOKA PĀRVEIDOŠANA
				if (laukumi[ci][y][x] == 3) {
					lauk[x][y].setImageResource(R.drawable.grida);
				} else
				// TREPE BLOKA PĀRVEIDOŠANA
				if (laukumi[ci][y][x] == 4) {
					lauk[x][y].setImageResource(R.drawable.trepe);
				} else
				// UDENS 1 BLOKA PĀRVEIDOŠANA
				if (laukumi[ci][y][x] == 5) {
					lauk[x][y].setImageResource(R.drawable.udens1);
				} else
				// UDENS 2 BLOKA PĀRVEIDOŠANA
				if (laukumi[ci][y][x] == 6) {
					lauk[x][y].setImageResource(R.drawable.udens2);
				} else
				// LADE 1.LĪMEŅA BLOKA PĀRVEIDOŠANA
				if (laukumi[ci][y][x] == 7) {
					lauk[x][y].setImageResource(R.drawable.lade);
				} else
				// LADE 2.LĪMEŅA BLOKA PĀRVEIDOŠANA
				if (laukumi[ci][y][x] == 8) {
					lauk[x][y].setImageResource(R.drawable.lade);
				} else
				// LADE 3.LĪMEŅA BLOKA PĀRVEIDOŠANA
				if (laukumi[ci][y][x] == 9) {
					lauk[x][y].setImageResource(R.drawable.lade);
				} else
				// DOORA BLOKA PĀRVEIDOŠANA
				if (laukumi[ci][y][x] == 10) {
					lauk[x][y].setImageResource(R.drawable.door);
				} else
				// DOORA BLOKA PĀRVEIDOŠANA
				if (laukumi[ci][y][x] == 11) {
					lauk[x][y].setImageResource(R.drawable.door);
				} else {
					lauk[x][y].setImageResource(R.drawable.lauks);
				}
			}
		}
		
	}
	
	/**
	 * Shows dziviba and lades as digit images filled from the left, blanking unused slots with
	 * lauks; dziviba is covered from 0 to 99 and lades from 0 to 999.
	 */
	public void druka(){
		//IZDRUKĀJAM SIRDS
		int lvl;
		// The local lvl shadows the field and holds the value being split into digits.
		lvl = dziviba;
		if (lvl < 10) {
			if (lvl == 1) {
				dzivibavieni.setImageResource(R.drawable.viens);
			} else if (lvl == 0) {
				dzivibavieni.setImageResource(R.drawable.nulle);
			} else if (lvl == 2) {
				dzivibavieni.setImageResource(R.drawable.divi);
			} else if (lvl == 3) {
				dzivibavieni.setImageResource(R.drawable.tris);
			} else if (lvl == 4) {
				dzivibavieni.setImageResource(R.drawable.cetri);
			} else if (lvl == 5) {
				dzivibavieni.setImageResource(R.drawable.pieci);
			} else if (lvl == 6) {
				dzivibavieni.setImageResource(R.drawable.sesi);
			} else if (lvl == 7) {
				dzivibavieni.setImageResource(R.drawable.septini);
			} else if (lvl == 8) {
				dzivibavieni.setImageResource(R.drawable.astoni);
			} else if (lvl == 9) {
				dzivibavieni.setImageResource(R.drawable.devini);
			}
			dzivibadesmiti.setImageResource(R.drawable.lauks);
			dzivibasimti.setImageResource(R.drawable.lauks);
		}
		if (lvl >= 10) {
			// For two digits the tens go to the first slot and the units to the second, e.g. 14
			// shows 1 then 4 and blanks the third slot.
			if (lvl / 10 == 1) {
				dzivibavieni.setImageResource(R.drawable.viens);
			} else if (lvl / 10 == 2) {
				dzivibavieni.setImageResource(R.drawable.divi);
			} else if (lvl / 10 == 3) {
				dzivibavieni.setImageResource(R.drawable.tris);
			} else if (lvl / 10 == 4) {
				dzivibavieni.setImageResource(R.drawable.cetri);
			} else if (lvl / 10 == 5) {
				dzivibavieni.setImageResource(R.drawable.pieci);
			} else if (lvl / 10 == 6) {
				dzivibavieni.setImageResource(R.drawable.sesi);
			} else if (lvl / 10 == 7) {
				dzivibavieni.setImageResource(R.drawable.septini);
			} else if (lvl / 10 == 8) {
				dzivibavieni.setImageResource(R.drawable.astoni);
			} else if (lvl / 10 == 9) {
				dzivibavieni.setImageResource(R.drawable.devini);
			}
			// The units digit comes from subtraction: 14 / 10 = 1, then 14 - 10 = 4.
			lvl = dziviba / 10;
			lvl = dziviba - (lvl * 10);
			if (lvl == 1) {
				dzivibadesmiti.setImageResource(R.drawable.viens);
			} else if (lvl == 0) {
				dzivibadesmiti.setImageResource(R.drawable.nulle);
			} else if (lvl == 2) {
				dzivibadesmiti.setImageResource(R.drawable.divi);
			} else if (lvl == 3) {
				dzivibadesmiti.setImageResource(R.drawable.tris);
			} else if (lvl == 4) {
				dzivibadesmiti.setImageResource(R.drawable.cetri);
			} else if (lvl == 5) {
				dzivibadesmiti.setImageResource(R.drawable.pieci);
			} else if (lvl == 6) {
				dzivibadesmiti.setImageResource(R.drawable.sesi);
			} else if (lvl == 7) {
				dzivibadesmiti.setImageResource(R.drawable.septini);
			} else if (lvl == 8) {
				dzivibadesmiti.setImageResource(R.drawable.astoni);
			} else if (lvl == 9) {
				dzivibadesmiti.setImageResource(R.drawable.devini);
			}
			dzivibasimti.setImageResource(R.drawable.lauks);
		}

		// IZDRUKĀJAM LĀDES
		lvl = lades;
		if (lvl < 10) {
			if (lvl == 1) {
				ladesvieni.setImageResource(R.drawable.viens);
			} else if (lvl == 0) {
				ladesvieni.setImageResource(R.drawable.nulle);
			} else if (lvl == 2) {
				ladesvieni.setImageResource(R.drawable.divi);
			} else if (lvl == 3) {
				ladesvieni.setImageResource(R.drawable.tris);
			} else if (lvl == 4) {
				ladesvieni.setImageResource(R.drawable.cetri);
			} else if (lvl == 5) {
				ladesvieni.setImageResource(R.drawable.pieci);
			} else if (lvl == 6) {
				ladesvieni.setImageResource(R.drawable.sesi);
			} else if (lvl == 7) {
				ladesvieni.setImageResource(R.drawable.septini);
			} else if (lvl == 8) {
				ladesvieni.setImageResource(R.drawable.astoni);
			} else if (lvl == 9) {
				ladesvieni.setImageResource(R.drawable.devini);
			}
			ladesdesmiti.setImageResource(R.drawable.lauks);
			ladessimti.setImageResource(R.drawable.lauks);
		}

		// Two-digit totals put the tens in ladesvieni and the units in ladesdesmiti; for
		// three-digit totals the next block then rewrites all three slots.
		if (lvl >= 10 && this.lvl < 100) {
			if (lvl / 10 == 1) {
				ladesvieni.setImageResource(R.drawable.viens);
			} else if (lvl / 10 == 2) {
				ladesvieni.setImageResource(R.drawable.divi);
			} else if (lvl / 10 == 3) {
				ladesvieni.setImageResource(R.drawable.tris);
			} else if (lvl / 10 == 4) {
				ladesvieni.setImageResource(R.drawable.cetri);
			} else if (lvl / 10 == 5) {
				ladesvieni.setImageResource(R.drawable.pieci);
			} else if (lvl / 10 == 6) {
				ladesvieni.setImageResource(R.drawable.sesi);
			} else if (lvl / 10 == 7) {
				ladesvieni.setImageResource(R.drawable.septini);
			} else if (lvl / 10 == 8) {
				ladesvieni.setImageResource(R.drawable.astoni);
			} else if (lvl / 10 == 9) {
				ladesvieni.setImageResource(R.drawable.devini);
			}
			lvl = lades / 10;
			lvl = lades - (lvl * 10);
			if (lvl == 1) {
				ladesdesmiti.setImageResource(R.drawable.viens);
			} else if (lvl == 0) {
				ladesdesmiti.setImageResource(R.drawable.nulle);
			} else if (lvl == 2) {
				ladesdesmiti.setImageResource(R.drawable.divi);
			} else if (lvl == 3) {
				ladesdesmiti.setImageResource(R.drawable.tris);
			} else if (lvl == 4) {
				ladesdesmiti.setImageResource(R.drawable.cetri);
			} else if (lvl == 5) {
				ladesdesmiti.setImageResource(R.drawable.pieci);
			} else if (lvl == 6) {
				ladesdesmiti.setImageResource(R.drawable.sesi);
			} else if (lvl == 7) {
				ladesdesmiti.setImageResource(R.drawable.septini);
			} else if (lvl == 8) {
				ladesdesmiti.setImageResource(R.drawable.astoni);
			} else if (lvl == 9) {
				ladesdesmiti.setImageResource(R.drawable.devini);
			}
			ladessimti.setImageResource(R.drawable.lauks);
		}

		// Three digits are split into hundreds, tens and units, e.g. 237: 237 / 100 = 2 goes to
		// ladesvieni, (237 - 200) / 10 = 3 to ladesdesmiti, and 37 - 30 = 7 to ladessimti.
		if (lades >= 100) {
			lvl = lades / 100;
			if (lvl == 1) {
				ladesvieni.setImageResource(R.drawable.viens);
			} else if (lvl == 0) {
				ladesvieni.setImageResource(R.drawable.nulle);
			} else if (lvl == 2) {
				ladesvieni.setImageResource(R.drawable.divi);
			} else if (lvl == 3) {
				ladesvieni.setImageResource(R.drawable.tris);
			} else if (lvl == 4) {
				ladesvieni.setImageResource(R.drawable.cetri);
			} else if (lvl == 5) {
				ladesvieni.setImageResource(R.drawable.pieci);
			} else if (lvl == 6) {
				ladesvieni.setImageResource(R.drawable.sesi);
			} else if (lvl == 7) {
				ladesvieni.setImageResource(R.drawable.septini);
			} else if (lvl == 8) {
				ladesvieni.setImageResource(R.drawable.astoni);
			} else if (lvl == 9) {
				ladesvieni.setImageResource(R.drawable.devini);
			}
			lvl = lades / 100;
			lvl = (lades - (lvl * 100)) / 10;
			if (lvl == 1) {
				ladesdesmiti.setImageResource(R.drawable.viens);
			} else if (lvl == 0) {
				ladesdesmiti.setImageResource(R.drawable.nulle);
			} else if (lvl == 2) {
				ladesdesmiti.setImageResource(R.drawable.divi);
			} else if (lvl == 3) {
				ladesdesmiti.setImageResource(R.drawable.tris);
			} else if (lvl == 4) {
				ladesdesmiti.setImageResource(R.drawable.cetri);
			} else if (lvl == 5) {
				ladesdesmiti.setImageResource(R.drawable.pieci);
			} else if (lvl == 6) {
				ladesdesmiti.setImageResource(R.drawable.sesi);
			} else if (lvl == 7) {
				ladesdesmiti.setImageResource(R.drawable.septini);
			} else if (lvl == 8) {
				ladesdesmiti.setImageResource(R.drawable.astoni);
			} else if (lvl == 9) {
				ladesdesmiti.setImageResource(R.drawable.devini);
			}
			lvl = lades / 100;
			lvl = lades - (lvl * 100);
			int lvl2 = lvl / 10;
			lvl = lvl - (lvl2 * 10);
			if (lvl == 1) {
				ladessimti.setImageResource(R.drawable.viens);
			} else if (lvl == 0) {
				ladessimti.setImageResource(R.drawable.nulle);
			} else if (lvl == 2) {
				ladessimti.setImageResource(R.drawable.divi);
			} else if (lvl == 3) {
				ladessimti.setImageResource(R.drawable.tris);
			} else if (lvl == 4) {
				ladessimti.setImageResource(R.drawable.cetri);
			} else if (lvl == 5) {
				ladessimti.setImageResource(R.drawable.pieci);
			} else if (lvl == 6) {
				ladessimti.setImageResource(R.drawable.sesi);
			} else if (lvl == 7) {
				ladessimti.setImageResource(R.drawable.septini);
			} else if (lvl == 8) {
				ladessimti.setImageResource(R.drawable.astoni);
			} else if (lvl == 9) {
				ladessimti.setImageResource(R.drawable.devini);
			}
		}
		
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops the finale loop so that no tick runs after the screen is gone.
		if (Cilveks != null)
			handler.removeCallbacks(Cilveks);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back stops the finale and closes the screen.
		if (Cilveks != null)
			handler.removeCallbacks(Cilveks);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed so it has no effect here; all other keys go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_MENU)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Asks for a name for the new high score at rank rek, then starts Labirints whichever button
	 * is pressed; rek must be 1 to 5 when OK is pressed, because it indexes NAME[rek - 1].
	 */
	public void jaunsrek() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);
		String teksts1 = getBaseContext().getString(R.string.jauna);
		String teksts2 = getBaseContext().getString(R.string.vieta);
		String teksts3;
		// The title puts the rank between two string resources, e.g. rank 2 gives jauna + " 2 " +
		// vieta; any rank other than 1 to 4 prints 5.
		if (rek == 1)
			teksts3 = " 1 ";
		else if (rek == 2)
			teksts3 = " 2 ";
		else if (rek == 3)
			teksts3 = " 3 ";
		else if (rek == 4)
			teksts3 = " 4 ";
		else
			teksts3 = " 5 ";
		String teksts = teksts1 + teksts3 + teksts2;
		alert.setTitle(teksts);
		alert.setMessage(R.string.ieraksti_vardu);

		// Set an EditText view to get user input
		alert.setView(input);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				vardi = input.getText().toString();
				length = vardi.length();
				// Names longer than 8 characters are cut, e.g. a 10-letter entry keeps its first
				// 8.
				if (length > 8) {
					vardi = vardi.substring(0, 8);
				}
				SharedPreferences.Editor ed = sPref.edit();
				ed.putString(NAME[rek - 1], vardi);
				ed.commit();
				Intent intent = new Intent(Limenis3.this, Labirints.class);
				startActivityForResult(intent, 1);
			}
		});

		// Cancel stores no name, so NAME[rek - 1] keeps the name already there, which beigas() has
		// also copied one slot down.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent intent = new Intent(Limenis3.this, Labirints.class);
				startActivityForResult(intent, 1);
			}
		});
		alert.show();
	}

	/**
	 * Ranks the current lades total against the five stored high scores, shifts the lower entries
	 * down, writes the new score, and then either asks for a name or starts Labirints directly.
	 */
	public void beigas() {
		for (int loopIndex = 0; loopIndex < 5; loopIndex++) {
			try {
				// Each slot is repaired to 0 if it holds another type, as in the reads in
				// onCreate.
				highscore[loopIndex] = sPref.getInt(HIGHSCORE[loopIndex], 0);
			} catch (ClassCastException e) {
				SharedPreferences.Editor ed = sPref.edit();
				ed.putInt(HIGHSCORE[loopIndex], 0);
				ed.commit();
				highscore[loopIndex] = sPref.getInt(HIGHSCORE[loopIndex], 0);
			}
		}
		int punkt = lades;
		rek = 0;
		// Pārbauda, vai sasniegtais rezultāts atbilst kāds no rekordiem
		// Ja tā, tad nosaka, cik augstu (jaunais rekords) `rek`
		if (punkt > highscore[0]) {
			rek = 1;
		} else if (punkt > highscore[1]) {
			rek = 2;
		} else if (punkt > highscore[2]) {
			rek = 3;
		} else if (punkt > highscore[3]) {
			rek = 4;
		} else if (punkt > highscore[4]) {
			rek = 5;
		}
		if (rek != 0) { // Jaunais rekords
			vardi = sPref.getString(NAME[rek - 1], "-----");
			SharedPreferences.Editor ed = sPref.edit();
			// With rek 5 only the last slot is replaced and nothing shifts.
			if (rek != 5) {
				// Entries move down from the bottom up, so nothing is overwritten before it is
				// read: with rek = 3, i = 2 copies slot 3 to 4, then i = 3 copies slot 2 to 3, and
				// the last slot's old entry drops out. Score and name move together.
				for (int i = rek - 1; i < 4; i++) {
					String vards = sPref.getString(NAME[rek + 2 - i], "-----");
					int rekords = sPref.getInt(HIGHSCORE[rek + 2 - i], 0);
					ed.putInt(HIGHSCORE[rek + 3 - i], rekords);
					ed.commit();
					ed.putString(NAME[rek + 3 - i], vards);
					ed.commit();
				}
			}
			// The freed slot takes the new score, giving 50, 40, 35, 30, 20 in the example;
			// jaunsrek() sets its name afterwards.
			ed.putInt(HIGHSCORE[rek - 1], punkt);
			ed.commit();

			// Parāda alerta dialogu, tajā var ievadīt vārdu. Tālāk uzsākt spēli
			// no jauna
			jaunsrek();
		} else {
			// Uzsāk spēli no jauna
			Intent intent = new Intent(this, Labirints.class);
			startActivityForResult(intent, 1);
		}
	}
}

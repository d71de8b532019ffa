/*
 * Shows the full-screen start menu of a maze game: it fills the display with a 32 by 22 grid of
 * image cells, paints level 0 from Foni.laukumi into it, places the menu buttons on grid
 * coordinates and plays looping music. onCreate repairs wrongly typed integer preferences, counts
 * launches for a rating prompt and wires four hidden long-press cells that each reset one of four
 * save slots. Each button handler releases the music player before opening another activity, and
 * onResume recreates and starts it at the volume skalumi picks from the MUZ preference. All saved
 * state lives in one private SharedPreferences file held in sPref.
 */
package calvetra.bogdanovs.klad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends ActionBarActivity {

	private Activity act = this;
	Banner banner;
	ImageView IWReklama;
	/**
	 * Launch counter stored under RATE; it grows on each onCreate while rateON is 0 and decides
	 * when the rating prompt appears.
	 */
	public int rate = 0;
	/**
	 * Becomes 1 once the user accepts the rating prompt, which stops both the counting and the
	 * prompting.
	 */
	public int rateON = 0;
	public int sound = 0;
	/**
	 * Music level code read from MUZ: 0 is silent, 2 and 3 are quieter, and any other value plays
	 * at full volume (see skalumi).
	 */
	public int muz = 0;
	public float volumes;

	public static final String MUZ = "MUZ";
	public static final String RATE = "RATE";
	public static final String RATEON = "RATEON";

	MediaPlayer mediaPlayer;
	ImageButton start;
	ImageButton Iestat;
	ImageButton Help1;
	ImageButton rekordi;
	ImageButton share;

	/**
	 * Preference keys per save slot; index i of FINALS, LEVEL, LADES and DZIVIBAS belongs to the
	 * same slot, and longclick to longclick4 reset slots 0 to 3.
	 */
	public static final String[] FINALS = { "FINALS", "FINALS2", "FINALS3",
			"FINALS4" };

	public static final String[] LEVEL = { "LEVEL", "LEVEL2", "LEVEL3", "LEVEL4" };
	public static final String[] LADES = { "LADES", "LADES2", "LADES3", "LADES4" };
	public static final String[] DZIVIBAS = { "DZIVIBAS", "DZIVIBAS2",
			"DZIVIBAS3", "DZIVIBAS4" };

	/**
	 * Level index that labirints uses to pick the layout; nothing in this class changes it from 0.
	 */
	int lvl = 0;
	/**
	 * Indexed as [level][row y][column x]; it holds the same array reference as Foni.laukumi.
	 */
	public int[][][] laukumi = Foni.laukumi;

	/**
	 * Grid columns (X) and rows (Y); W and H are overwritten in onCreate with the cell size in
	 * pixels.
	 */
	public int X = 32;// x
	public int Y = 22;// y
	public int W = 20;
	public int L = 25;
	public int H = 25;
	public int Platums;
	public int Augstums;
	public int A = 5;
	public int WD;
	public int banneris;

	/**
	 * Declared after X and Y so their values 32 and 22 are already set when this array is
	 * allocated; a cell is addressed as lauk[column][row].
	 */
	ImageView[][] lauk = new ImageView[X][Y];
	RelativeLayout.LayoutParams params;
	RelativeLayout laukums1;
	SharedPreferences sPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Sets up the ad SDK without the splash ad, with automatic interstitials spaced 15
		// activities apart.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		StartAppAd.disableSplash();
		StartAppAd.enableAutoInterstitial();
		StartAppAd
		.setAutoInterstitialPreferences(new AutoInterstitialPreferences()
		.setActivitiesBetweenAds(15));

		setContentView(R.layout.activity_main);

		start = (ImageButton) findViewById(R.id.gaming);
		Iestat = (ImageButton) findViewById(R.id.iestatijumi);
		Help1 = (ImageButton) findViewById(R.id.help);
		rekordi = (ImageButton) findViewById(R.id.rekordi);
		share = (ImageButton) findViewById(R.id.share);
		IWReklama = (ImageView) findViewById(R.id.IWReklama);

		// The grid cells below are added to this local layout instance.
		RelativeLayout laukums1 = (RelativeLayout) findViewById(R.id.laukums1);
		banner = (Banner) findViewById(R.id.startAppBanner);

		// Every key read or written in this class lives in this single private preferences file.
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);

		// getInt returns the default for a missing key and throws ClassCastException only when the
		// key holds a value of another type; the catch overwrites that value with an int so later
		// reads succeed. The same probe-and-repair step is repeated for each key below.
		try {
			sPref.getInt(MUZ, 0);
		} catch (ClassCastException cce) {

			SharedPreferences.Editor ed;
			ed = sPref.edit();
			ed.putInt(MUZ, 1);
			ed.commit();
			sPref.getInt(MUZ, 0);
		}
		// A missing MUZ key yields 1, which skalumi plays at full volume.
		muz = sPref.getInt(MUZ, 1);

		try {
			sPref.getInt(FINALS[0], 0);
		} catch (ClassCastException cce) {
			SharedPreferences.Editor ed;
			ed = sPref.edit();
			ed.putInt(FINALS[0], 0);
			ed.commit();
		}
		try {
			sPref.getInt(FINALS[1], 0);
		} catch (ClassCastException cce) {
			SharedPreferences.Editor ed;
			ed = sPref.edit();
			ed.putInt(FINALS[1], 0);
			ed.commit();
		}
		try {
			sPref.getInt(FINALS[2], 0);
		} catch (ClassCastException cce) {
			SharedPreferences.Editor ed;
			ed = sPref.edit();
			ed.putInt(FINALS[2], 0);
			ed.commit();
		}

		try {
			sPref.getInt(RATE, 0);
		} catch (ClassCastException cce) {

			SharedPreferences.Editor ed;
			ed = sPref.edit();
			ed.putInt(RATE, 1);
			ed.commit();
			sPref.getInt(RATE, 0);
		}
		rate = sPref.getInt(RATE, 0);

		try {
			sPref.getInt(RATEON, 0);
		} catch (ClassCastException cce) {

			SharedPreferences.Editor ed;
			ed = sPref.edit();
			ed.putInt(RATEON, 1);
			ed.commit();
			sPref.getInt(RATEON, 0);
		}
		rateON = sPref.getInt(RATEON, 0);

		// Until a rating is given, each launch adds one to RATE; on a fresh install the first
		// launch stores 1 and the sixth stores 6, which passes the check below and shows the
		// prompt.
		if (rateON == 0) {
			rate++;
			SharedPreferences.Editor ed;
			ed = sPref.edit();
			ed.putInt(RATE, rate);
			ed.commit();
		}
		{

			try {
				sPref.getInt(LEVEL[0], 0);
			} catch (ClassCastException cce) {

				SharedPreferences.Editor ed;
				ed = sPref.edit();
				ed.putInt(LEVEL[0], 1);
				ed.commit();
				sPref.getInt(LEVEL[0], 0);
			}
			// Asking again for the preferences file by the same name returns the same file, so
			// sPref still sees the values committed above.
			sPref = getSharedPreferences((String) null, MODE_PRIVATE);

			try {
				sPref.getInt(LADES[0], 0);
			} catch (ClassCastException cce) {
				SharedPreferences.Editor ed;
				ed = sPref.edit();
				ed.putInt(LADES[0], 1);
				ed.commit();
				sPref.getInt(LADES[0], 0);
			}
			sPref = getSharedPreferences((String) null, MODE_PRIVATE);

			try {
				sPref.getInt(DZIVIBAS[0], 0);

			} catch (ClassCastException cce) {
				SharedPreferences.Editor ed;
				ed = sPref.edit();
				ed.putInt(DZIVIBAS[0], 1);
				ed.commit();
				sPref.getInt(DZIVIBAS[0], 0);
			}

			try {
				sPref.getInt("BANNERIS", 0);
			} catch (ClassCastException cce) {

				SharedPreferences.Editor ed;
				ed = sPref.edit();
				ed.putInt("BANNERIS", 1);
				ed.commit();
				sPref.getInt("BANNERIS", 0);
			}
			banneris = sPref.getInt("BANNERIS", 0);
			sPref = getSharedPreferences((String) null, MODE_PRIVATE);

		}

		// Cell size is the display size divided by the grid and truncated; the leftover pixels are
		// split into equal margins so the grid is centred. For 1280x720: W = 1280/32 = 40, H =
		// 720/22 = 32, H*Y = 704, so each cell is shifted down by (720-704)/2 = 8 pixels and not
		// sideways.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metricsB = new DisplayMetrics();
		display.getMetrics(metricsB);

		H = metricsB.heightPixels / Y;
		W = metricsB.widthPixels / X;

		for (int x = 0; x < X; x++) {
			for (int y = 0; y < Y; y++) {
				lauk[x][y] = new ImageView(this);

				// The cast on getLayoutParams below needs RelativeLayout.LayoutParams, so the cell
				// gets that type before addView; the 20 by 20 size is replaced right after.
				lauk[x][y].setLayoutParams(new LayoutParams(20, 20));

				laukums1.addView(lauk[x][y]);
				lauk[x][y].setScaleType(ImageView.ScaleType.FIT_XY);

				params = (LayoutParams) lauk[x][y].getLayoutParams();
				params.width = W;
				params.height = H;
				// Cell (x, y) sits at x times W plus the centring offset; in the 1280x720 example
				// cell (3, 11) lands at left 120 and top 11*32+8 = 360.
				params.leftMargin = W * x + (metricsB.widthPixels - W * X) / 2;
				params.topMargin = H * y
						+ (metricsB.heightPixels - H * Y) / 2;

				lauk[x][y].setLayoutParams(params);

				// Plain background image until labirints paints the level.
				lauk[x][y].setImageResource(R.drawable.lauks);

			}
		}

		// Four hidden cells open the reset dialogs for save slots 0 to 3 on a long press;
		// returning true consumes the event, so no ordinary click follows.
		lauk[3][11].setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				longclick();

				return true;
			}
		});

		lauk[12][17].setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				longclick2();

				return true;
			}
		});

		lauk[28][11].setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				longclick3();

				return true;
			}
		});

		lauk[16][17].setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				longclick4();

				return true;
			}
		});

		start.setScaleType(ImageView.ScaleType.FIT_XY);
		{
			params = (LayoutParams) start.getLayoutParams();
			// Start spans 5 by 4 cells, centred horizontally and beginning at the vertical middle;
			// in the 1280x720 example left = 640 - 100 = 540 and top = 352 + 8 = 360.
			params.width = W * 5;
			params.height = H * 4;
			params.leftMargin = W * X / 2 - W * 5 / 2
					+ (metricsB.widthPixels - W * X) / 2;
			params.topMargin = H * Y / 2
					+ (metricsB.heightPixels - H * Y) / 2;

			start.setLayoutParams(params);

			Help1.setScaleType(ImageView.ScaleType.FIT_XY);
			// The other buttons are 3 by 3 cells at fixed grid columns and rows, offset by the
			// same centring margins as the grid.
			LayoutParams params1 = (LayoutParams) Help1.getLayoutParams();
			params1.width = W * 3;
			params1.height = H * 3;
			params1.leftMargin = W * 23
					+ (metricsB.widthPixels - W * X) / 2;
			params1.topMargin = H * 11
					+ (metricsB.heightPixels - H * Y) / 2;

			Help1.setLayoutParams(params1);

			Iestat.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams params2 = (LayoutParams) Iestat.getLayoutParams();
			params2.width = W * 3;
			params2.height = H * 3;
			params2.leftMargin = W * 6
					+ (metricsB.widthPixels - W * X) / 2;
			params2.topMargin = H * 11
					+ (metricsB.heightPixels - H * Y) / 2;

			Iestat.setLayoutParams(params2);

			rekordi.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams params3 = (LayoutParams) rekordi.getLayoutParams();
			params3.width = W * 3;
			params3.height = H * 3;
			params3.leftMargin = W * 7
					+ (metricsB.widthPixels - W * X) / 2;
			params3.topMargin = H * 14
					+ (metricsB.heightPixels - H * Y) / 2;

			rekordi.setLayoutParams(params3);

			share.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams params4 = (LayoutParams) share.getLayoutParams();
			params4.width = W * 3;
			params4.height = H * 3;
			params4.leftMargin = W * 22
					+ (metricsB.widthPixels - W * X) / 2;
			params4.topMargin = H * 14
					+ (metricsB.heightPixels - H * Y) / 2;

			share.setLayoutParams(params4);

			// Painted only after the cell loop, because labirints sets an image on every entry of
			// lauk, so all of them must already exist.
			labirints();

			// bringToFront moves each view to the top of its parent's drawing order, so these
			// buttons draw above the grid cells if they share that parent.
			start.bringToFront();
			Iestat.bringToFront();
			Help1.bringToFront();
			Platums = metricsB.widthPixels;
			// Ad image height is a tenth of three fifths of the screen width, and its width is
			// seven times that; a width of 1280 gives Augstums 768, height 76 and width 532.
			Augstums = (Platums * 3) / 5;

			IWReklama.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (LayoutParams) IWReklama
					.getLayoutParams();
			params.height = Augstums / 10;
			params.width = (Augstums / 10) * 7;

			IWReklama.setLayoutParams(params);

			banner.bringToFront();

			// Only the first character of the val string is parsed, so it must start with a digit
			// or parseInt throws; 2 and 3 each pick their own image, and any other digit picks the
			// third.
			int val = Integer.parseInt(getBaseContext().getString(R.string.val).substring(0, 1));
			if (val == 2) {
				IWReklama.setBackgroundResource(R.drawable.rekllv1);

			} else if (val == 3) {
				IWReklama.setBackgroundResource(R.drawable.reklru1);

			} else {
				IWReklama.setBackgroundResource(R.drawable.reklen1);

			}

		}
		// Raised again after the banner moved up, so the menu buttons stay on top; the ad image
		// goes last and ends up above them all.
		start.bringToFront();
		Iestat.bringToFront();
		Help1.bringToFront();
		IWReklama.bringToFront();

		// Created here but started only in onResume, which runs after onCreate and also applies
		// the volume.
		mediaPlayer = MediaPlayer.create(this, R.raw.exciting_race_tune);
		mediaPlayer.setLooping(true);

		// Both sides are plain comparisons, so the non-short-circuit & gives the same result as
		// &&; the prompt needs no rating yet and a count of at least 6.
		boolean weHaveToShowPromo = (rateON == 0) & (rate > 5);

		if (weHaveToShowPromo) {
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setMessage(R.string.sure1).setCancelable(false)
			.setPositiveButton(R.string.newYes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Accepting stores RATEON as 1, which ends both the launch count and the
					// prompt for good, then opens the store page and closes this screen.
					rateON = 1;
					SharedPreferences.Editor ed;
					ed = sPref.edit();
					ed.putInt(RATEON, 1);
					ed.commit();
					setResult(RESULT_OK, null);
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.klad"));
					startActivity(browserIntent);
					finish(); 
				}
			})

			.setNegativeButton(R.string.newNO, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					SharedPreferences.Editor ed;
					ed = sPref.edit();
					// Declining sets RATE back to 1, so the next launch stores 2 and the prompt
					// returns once the count passes 5, five launches later.
					ed.putInt(RATE, 1);
					ed.commit();
					dialog.cancel();
				}
			});
			AlertDialog alert = alt_bld.create();
			// Title for AlertDialog
			alert.setTitle(R.string.app_name);
			alert.show();
		}
	}

	/**
	 * Asks for confirmation, then resets save slot 0: FINALS to 2, LEVEL and LADES to 0, and
	 * DZIVIBAS to 5.
	 */
	public void longclick() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(R.string.sure).setCancelable(false)
		.setPositiveButton(R.string.newYes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				SharedPreferences.Editor ed;
				ed = sPref.edit();
				ed.putInt(FINALS[0], 2);
				ed.commit();
				
				// The same editor is used again after commit, so this put goes out in a second
				// commit.
				ed.putInt(LEVEL[0], 0);
				ed.commit();

				ed = sPref.edit();
				ed.putInt(LADES[0], 0);
				ed.commit();
				ed.putInt(DZIVIBAS[0], 5);
				ed.commit();

				Toast.makeText(getApplicationContext(), "OK!", Toast.LENGTH_SHORT)
				.show();
			}
		})

		.setNegativeButton(R.string.newNO,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		// Title for AlertDialog
		alert.setTitle(R.string.sure2);
		alert.show();

	}

	/**
	 * Same reset as longclick but for slot 1, where DZIVIBAS restarts at 8 and the dialog has its
	 * own title.
	 */
	public void longclick2() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(R.string.sure).setCancelable(false)
		.setPositiveButton(R.string.newYes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				SharedPreferences.Editor ed;
				ed = sPref.edit();
				ed.putInt(FINALS[1], 2);
				ed.commit();
				ed.putInt(LEVEL[1], 0);
				ed.commit();

				ed = sPref.edit();
				ed.putInt(LADES[1], 0);
				ed.commit();
				ed.putInt(DZIVIBAS[1], 8);
				ed.commit();

				Toast.makeText(getApplicationContext(), "OK!", Toast.LENGTH_SHORT)
				.show();
			}
		})

		.setNegativeButton(R.string.newNO, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.setTitle(R.string.sure2k2);
		alert.show();

	}

	/**
	 * Same reset as longclick but for slot 2, with DZIVIBAS restarting at 8.
	 */
	public void longclick3() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(R.string.sure).setCancelable(false)
		.setPositiveButton(R.string.newYes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				SharedPreferences.Editor ed;
				ed = sPref.edit();
				ed.putInt(FINALS[2], 2);
				ed.commit();
				ed.putInt(LEVEL[2], 0);
				ed.commit();

				ed = sPref.edit();
				ed.putInt(LADES[2], 0);
				ed.commit();
				ed.putInt(DZIVIBAS[2], 8);
				ed.commit();

				Toast.makeText(getApplicationContext(), "OK!",
						Toast.LENGTH_SHORT).show();
			}
		})

		.setNegativeButton(R.string.newNO, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.setTitle(R.string.sure2k3);
		alert.show();

	}

	/**
	 * Same reset as longclick but for slot 3, with DZIVIBAS restarting at 8.
	 */
	public void longclick4() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(R.string.sure).setCancelable(false)
		.setPositiveButton(R.string.newYes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				SharedPreferences.Editor ed;
				ed = sPref.edit();
				ed.putInt(FINALS[3], 2);
				ed.commit();
				ed.putInt(LEVEL[3], 0);
				ed.commit();

				ed = sPref.edit();
				ed.putInt(LADES[3], 0);
				ed.commit();
				ed.putInt(DZIVIBAS[3], 8);
				ed.commit();

				Toast.makeText(getApplicationContext(), "OK!",
						Toast.LENGTH_SHORT).show();
			}
		})

		.setNegativeButton(R.string.newNO,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();

			}
		});

		AlertDialog alert = alt_bld.create();
		alert.setTitle(R.string.sure2k4);
		alert.show();

	}

	/**
	 * Maps each level code to a tile image, reading laukumi by row then column while lauk is
	 * indexed by column then row. Codes 7 to 9 share one image, 10 and 11 share another, and 0 or
	 * any unknown code shows the empty background. The level must have at least 22 rows of at
	 * least 32 entries, or the loop throws ArrayIndexOutOfBoundsException.
	 */
	public void labirints() {

		for (int x = 0; x < X; x++) {
			for (int y = 0; y < Y; y++) {
				if (laukumi[lvl][y][x] == 1) {
					lauk[x][y].setImageResource(R.drawable.brick);
				} else if (laukumi[lvl][y][x] == 2) {
					lauk[x][y].setImageResource(R.drawable.stone);
				} else if (laukumi[lvl][y][x] == 3) {
					lauk[x][y].setImageResource(R.drawable.grida);
				} else if (laukumi[lvl][y][x] == 4) {
					lauk[x][y].setImageResource(R.drawable.trepe);

				} else if (laukumi[lvl][y][x] == 5) {
					lauk[x][y].setImageResource(R.drawable.udens1);
				} else if (laukumi[lvl][y][x] == 6) {
					lauk[x][y].setImageResource(R.drawable.udens2);
				} else if (laukumi[lvl][y][x] == 7) {
					lauk[x][y].setImageResource(R.drawable.lade);
				} else if (laukumi[lvl][y][x] == 8) {
					lauk[x][y].setImageResource(R.drawable.lade);
				} else if (laukumi[lvl][y][x] == 9) {
					lauk[x][y].setImageResource(R.drawable.lade);
				} else if (laukumi[lvl][y][x] == 10) {
					lauk[x][y].setImageResource(R.drawable.door);
				} else if (laukumi[lvl][y][x] == 11) {
					lauk[x][y].setImageResource(R.drawable.door);

				} else {
					lauk[x][y].setImageResource(R.drawable.lauks);
				}
			}
		}
	}

	

	/**
	 * Takes a View as click handlers do; opens the store page in whatever app handles ACTION_VIEW.
	 */
	public void CLReklama(View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://play.google.com/store/apps/details?id=com.example.kladpro"));
		startActivity(browserIntent);

	}

	/**
	 * The first press (VADIBAS missing or 0) stores 1 and shows a dialog that leads to Controls;
	 * every later press goes straight to Klad1.
	 */
	public void Start(View v) {

		int vadibas;

		// Music is released and nulled before leaving; when onPause then runs, its stop call on
		// null throws a NullPointerException, which its catch prints and ignores.
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			vadibas = sPref.getInt("VADIBAS", 0);
		} catch (ClassCastException cce) {
			SharedPreferences.Editor ed;
			ed = sPref.edit();
			ed.putInt("VADIBAS", 0);
			ed.commit();
			vadibas = 0;

		}
		if (vadibas == 0) {

			SharedPreferences.Editor ed;
			ed = sPref.edit();
			ed.putInt("VADIBAS", 1);
			ed.commit();

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setMessage(R.string.iestatit).setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					Intent intent = new Intent(MainActivity.this,
							Controls.class);
					startActivity(intent);

				}
			});

			AlertDialog alert = builder.create();
			alert.show();

		} else {
			Intent intent = new Intent(this, Klad1.class);
			startActivity(intent);
		}

	}

	/**
	 * Frees the music player the same way as Start, then opens Iestatijumi.
	 */
	public void ClIestat(View v) {
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(this, Iestatijumi.class);
		startActivity(intent);

	}

	/**
	 * Frees the music player, then opens Rekordi.
	 */
	public void ClRek(View v) {

		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(this, Rekordi.class);
		startActivity(intent);

	}

	/**
	 * Frees the music player, then opens Help.
	 */
	public void ClHelp(View v) {
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(this, Help.class);
		startActivity(intent);

	}

	/**
	 * Shares the ieteikums text plus a store link as plain text through a chooser titled with the
	 * izvele string; any exception raised while building or starting it is swallowed.
	 */
	public void ClShare(View v) {
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			final Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, "Klad");
			String sAux = getBaseContext().getString(R.string.ieteikums);
			String izv = getBaseContext().getString(R.string.izvele);
			sAux = sAux
					+ "https://play.google.com/store/apps/details?id=com.example.klad \n\n";
			i.putExtra(Intent.EXTRA_TEXT, sAux);
			startActivity(Intent.createChooser(i, izv));
		} catch (Exception e) {
		}

	}

	/**
	 * Applies the MUZ level: 2 gives 0.2, 3 gives 0.05, 0 gives silence, and any other value gives
	 * full volume with muz reset to 1 in memory only. It needs a non-null mediaPlayer, which is
	 * why onResume calls it only after making sure one exists.
	 */
	public void skalumi() {
		muz = sPref.getInt(MUZ, 1);

		if (muz == 2) {
			volumem = 0.2f;
			mediaPlayer.setVolume(volumem, volumem);
		} else if (muz == 3) {
			volumem = 0.05f;
			mediaPlayer.setVolume(volumem, volumem);
		} else if (muz == 0) {
			volumem = 0.0f;
			mediaPlayer.setVolume(volumem, volumem);
		} else {
			muz = 1;
			volumem = 1.0f;
			mediaPlayer.setVolume(volumem, volumem);

		}

	}

	/**
	 * Volume last applied by skalumi, used for both the left and right channels.
	 */
	public float volumem;

	@Override
	public void onBackPressed() {

		// Releases without setting the field to null; the onPause that follows calls stop on the
		// released player, and its catch handles the exception this throws.
		try {
			mediaPlayer.release();
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onBackPressed();
	}

	@Override
	public void onPause() {
		// Freeing and nulling the player here tells onResume to build a new one.
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onPause();

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// The player is null after onPause or a button handler, so it is rebuilt here and the
		// buttons are raised again.
		if (mediaPlayer == null) {
			start.bringToFront();
			Iestat.bringToFront();
			Help1.bringToFront();
			mediaPlayer = MediaPlayer.create(this, R.raw.exciting_race_tune);
			mediaPlayer.setLooping(true);// Set looping

		}
		// Playback restarts on every resume, and skalumi then sets the volume from the current MUZ
		// value.
		mediaPlayer.start();
		skalumi();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the menu key so no options menu opens.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

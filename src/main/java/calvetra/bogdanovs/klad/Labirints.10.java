package calvetra.bogdanovs.klad;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;

/**
 * Game (0..3) indexes every per-game key array below, so each array needs an entry for every game.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener {

	public static final String LEVEL[] = { "LEVEL", "LEVEL2", "LEVEL3",
			"LEVEL4", };

	public static final String NAME[][] = new String[][] {
	{ "NAME1", "NAME2", "NAME3", "NAME4", "NAME5" },
	{ "NAME21", "NAME22", "NAME23", "NAME24", "NAME25" },
	{ "NAME31", "NAME32", "NAME33", "NAME34", "NAME35" },
	{ "NAME41", "NAME42", "NAME43", "NAME44", "NAME45" }, };

	public static final String LADES[] = { "LADES", "LADES2", "LADES3",
			"LADES4", };

	public static final String DZIVIBAS[] = { "DZIVIBAS", "DZIVIBAS2",
			"DZIVIBAS3", "DZIVIBAS4", };

	Bitmap brick, brick11, brick12, brick21, brick22, brickl1, brickl2,
			brickr1, brickr2, brica1, brica2, brica3, stone, door, door1,
			grida, key, trepe, sauj1, udens1, udens2, udens3, lauks, lade;

	Bitmap[] bkapj, cilvk, exit, uguns, briesmk, briesml,
			ckapj, cilvl;

	int lenght, a, finals;

	public int Game = 1;

	public String vardi;
	public float volumes;
	public int ladeslvl;

	public int lades, pl;
	/**
	 * Starting lives for each Game, restored by beigas when no highscore place is reached.
	 */
	public int[] Dziv = { 5, 8, 8, 5 };
	public int[] kiegstavoklis, KA, highscore;
	public int atrums;

	public int kreisi1X, kreisi2X, labi1X, labi2X, augsa1X, augsa2X,
			leja1X, leja2X, dzojstX, saujlX, saujkX;
	public int kreisi1Y, kreisi2Y, labi1Y, labi2Y, augsa1Y, augsa2Y,
			leja1Y, leja2Y, dzojstY, saujlY, saujkY;
	public int kreisi1IR, kreisi2IR, labi1IR, labi2IR, augsa1IR,
			augsa2IR, leja1IR, leja2IR, dzojstIR, saujlIR, saujkIR;

	ImageView dzojst;
	ImageView augsa1, augsa2;
	ImageView leja1, leja2, labi1, labi2, kreisi1, kreisi2, saujl, saujk;
	MediaPlayer mediaPlayer1;
	RelativeLayout.LayoutParams params;

	SharedPreferences sPref;

	SoundPool mSoundPool;
	AssetManager assets;

	Handler handler;

	Runnable[] CilvKust, Briesm, BrDzimst;
	Runnable BildOff, CilvDzimst;

	@Override
	public void onDestroy() {

		Aptur();

		Bildesoff();

		// Requires KA and kiegstavoklis to hold at least 100 entries.
		for (a = 0; a < 100; a++) {
			KA[a] = 0;
			kiegstavoklis[a] = 0;
		}

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		Aptur();

		if (CilvDzimst != null) {
			handler.removeCallbacks(CilvDzimst);
		}

		for (a = 0; a < 100; a++) {
			KA[a] = 0;
			kiegstavoklis[a] = 0;
		}

		// mediaPlayer1 is already null after onPause, so stop() can throw here; the catch lets the
		// back handling carry on.
		try {
			mediaPlayer1.stop();
			mediaPlayer1 = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		aptur();
		
		Bildesoff();

		// finals == 2 resets the saved level for this Game before leaving with the result extra;
		// otherwise the extra is sent only when ladeslvl is non-zero, and the default back
		// behaviour applies only when neither holds.
		if (finals == 2) {

			sPref.edit();
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(LEVEL[Game], 0);
			ed.commit();

			Reklama();

		} else if (ladeslvl != 0) {

			Reklama();

		} else {
			super.onBackPressed();
		}

	}

	/**
	 * Returns the SoundPool id, or -1 when the asset cannot be opened; playSound ignores any id
	 * that is not positive, so a failed load stays silent.
	 */
	private int loadSound(String fileName) {
		AssetFileDescriptor afd;
		try {
			afd = assets.openFd(fileName);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "Couldn't load file '" + fileName + "'",
					Toast.LENGTH_SHORT).show();
			return -1;
		}

		return mSoundPool.load(afd, 1);
	}

	protected void playSound(int sound) {
		if (sound > 0)
			mSoundPool.play(sound, volumes, volumes, 1, 0, 0);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Setting mediaPlayer1 to null makes onResume create a new player.
		try {
			mediaPlayer1.stop();
			mediaPlayer1 = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		Aptur();
	}

	int Cilvdzimst, rek;

	/**
	 * rek must be 1..5 here; it selects both the title text and the NAME key rek - 1.
	 */
	public void jaunsrek() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		String teksts1 = getBaseContext().getString(R.string.jauna);
		String teksts2 = getBaseContext().getString(R.string.vieta);
		String teksts3 = "5";

		if (rek == 1)
			teksts3 = " 1 ";
		if (rek == 2)
			teksts3 = " 2 ";
		if (rek == 3)
			teksts3 = " 3 ";
		if (rek == 4)
			teksts3 = " 4 ";

		String teksts = teksts1 + teksts3 + teksts2;

		alert.setTitle(teksts);
		alert.setMessage(R.string.ieraksti_vardu);

		final EditText input = new EditText(this);
		alert.setView(input);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				vardi = (input.getText().toString());

				lenght = vardi.length();

				// names are stored with at most 8 characters
				if (lenght > 8)
					vardi = vardi.substring(0, 8);

				SharedPreferences.Editor ed = sPref.edit();

				ed.putString(NAME[Game][rek - 1], vardi);
				ed.commit();

				Aptur();
				aptur();
				Bildesoff();

				Intent returnIntent = new Intent();
				setResult(RESULT_OK, returnIntent);
				finish();

			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Aptur();

				if (CilvDzimst != null) {
					handler.removeCallbacks(CilvDzimst);
				}
				aptur();

				Intent returnIntent = new Intent();
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		});

		alert.show();
	}

	/**
	 * Any pending BildOff is removed first, so at most one run is queued, 300 ms later.
	 */
	public void Bildesoff() {

		if (BildOff != null) {
			handler.removeCallbacks(BildOff);
		}
		handler.postDelayed(BildOff, 300);

	}

	/**
	 * Ranks the score in lades against the five stored highscores. The strict > means a tie does
	 * not push out an existing entry; rek stays 0 when the score beats none of them.
	 */
	public void beigas() {

		int punkt = lades;

		rek = 0;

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

		if (rek != 0) {

			vardi = sPref.getString(NAME[Game][rek - 1], "-----");
			SharedPreferences.Editor ed = sPref.edit();
			int vr;
			String vv;

			// For place 5 nothing moves; the new score simply replaces the last entry.
			if (rek != 5) {

				// move the entries below the new place one place down
				for (int slot = rek - 1; slot < 4; slot++) {

					// The copy runs from the bottom up so each entry is read before it is
					// overwritten. Example rek = 2: slot 1 copies 3 to 4, slot 2 copies 2 to 3,
					// slot 3 copies 1 to 2, and the old entry 4 is dropped.
					vv = sPref.getString(NAME[Game][rek + 2 - slot], "-----");
					vr = sPref.getInt(HIGHSCORE[Game][rek + 2 - slot], 0);

					ed.putInt(HIGHSCORE[Game][rek + 3 - slot], vr);
					ed.commit();

					ed.putString(NAME[Game][rek + 3 - slot], vv);
					ed.commit();
				}

			}

			ed.putInt(HIGHSCORE[Game][rek - 1], punkt);
			ed.commit();

			// The name for the new place is stored only when the dialog's Ok is pressed.
			jaunsrek();

		} else {

			// No place reached: level, lades and lives for this Game go back to their start
			// values, with lives taken from Dziv.
			SharedPreferences.Editor ed = sPref.edit();

			ed.putInt(LEVEL[Game], 0);
			ed.commit();

			ed.putInt(LADES[Game], 0);
			ed.commit();

			ed.putInt(DZIVIBAS[Game], Dziv[Game]);
			ed.commit();

			if (CilvKust[3] != null) {
				handler.removeCallbacks(CilvKust[3]);
			}

			if (Briesm[0] != null) {
				handler.removeCallbacks(Briesm[0]);
			}

			if (Briesm[1] != null) {
				handler.removeCallbacks(Briesm[1]);
			}

			if (CilvDzimst != null) {
				handler.removeCallbacks(CilvDzimst);
			}

			aptur();
			Aptur();
			Bildesoff();

			Intent returnIntent = new Intent();
			setResult(RESULT_OK, returnIntent);
			finish();

		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();

		// Any Game value outside 0..3 falls back to the first tune.
		if (mediaPlayer1 == null) {
			if (Game == 0) {
				mediaPlayer1 = MediaPlayer.create(this,
						R.raw.exciting_race_tune);
			} else if (Game == 1) {
				mediaPlayer1 = MediaPlayer.create(this, R.raw.klad2_song);
			} else if (Game == 2) {
				mediaPlayer1 = MediaPlayer.create(this, R.raw.klad3_song);
			} else if (Game == 3) {
				mediaPlayer1 = MediaPlayer.create(this, R.raw.break_away);
			} else {
				mediaPlayer1 = MediaPlayer.create(this,
						R.raw.exciting_race_tune);
			}

			mediaPlayer1.setLooping(true);
		}

		mediaPlayer1.start();

		skalumi();

		// Removing before posting keeps a single copy of CilvKust[3] in the queue after repeated
		// resumes.
		if (CilvKust[3] != null) {
			handler.removeCallbacks(CilvKust[3]);
		}
		handler.post(CilvKust[3]);

		if (Cilvdzimst == 1) {
			if (CilvDzimst != null) {
				handler.removeCallbacks(CilvDzimst);
			}

			// The delay grows with atrums: atrums = 10 gives 500 ms.
			handler.postDelayed(CilvDzimst, atrums * 50);
		}
	}

	/**
	 * Cancels the pending posts of CilvKust[0..3], CilvDzimst and BrDzimst[0..1]; Briesm posts are
	 * not removed here.
	 */
	public void Aptur() {

		if (CilvKust[3] != null) {
			handler.removeCallbacks(CilvKust[3]);
		}

		if (CilvKust[0] != null) {
			handler.removeCallbacks(CilvKust[0]);
		}

		if (CilvKust[1] != null) {
			handler.removeCallbacks(CilvKust[1]);
		}

		if (CilvKust[2] != null) {
			handler.removeCallbacks(CilvKust[2]);
		}

		if (CilvDzimst != null) {
			handler.removeCallbacks(CilvDzimst);
		}

		if (BrDzimst[0] != null) {
			handler.removeCallbacks(BrDzimst[0]);
		}

		if (BrDzimst[1] != null) {
			handler.removeCallbacks(BrDzimst[1]);
		}

	}

	/**
	 * Each control is placed and shown only when its IR flag is non-zero. The joystick is a 2*pl
	 * square and is the only one given this touch listener; the others are pl by pl.
	 */
	public void pogas() {

		if (dzojstIR != 0) {
			dzojst.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) dzojst.getLayoutParams();
			params.width = pl * 2;
			params.height = pl * 2;
			params.leftMargin = dzojstX;
			params.topMargin = dzojstY;

			dzojst.setLayoutParams(params);
			dzojst.setVisibility(View.VISIBLE);
			dzojst.setEnabled(true);
			dzojst.setOnTouchListener(this);

		}

		if (saujkIR != 0) {
			saujk.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) saujk.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = saujkX;
			params.topMargin = saujkY;
			saujk.setLayoutParams(params);
			saujk.setVisibility(View.VISIBLE);
		}

		if (saujlIR != 0) {
			saujl.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) saujl.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = saujlX;
			params.topMargin = saujlY;

			saujl.setLayoutParams(params);
			saujl.setVisibility(View.VISIBLE);
		}

		if (augsa1IR != 0) {
			augsa1.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) augsa1.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = augsa1X;
			params.topMargin = augsa1Y;

			augsa1.setLayoutParams(params);
			augsa1.setVisibility(View.VISIBLE);

		}

		if (augsa2IR != 0) {
			augsa2.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) augsa2.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = augsa2X;
			params.topMargin = augsa2Y;

			augsa2.setLayoutParams(params);
			augsa2.setVisibility(View.VISIBLE);

		}

		if (leja1IR != 0) {
			leja1.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) leja1.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = leja1X;
			params.topMargin = leja1Y;

			leja1.setLayoutParams(params);
			leja1.setVisibility(View.VISIBLE);

		}

		if (leja2IR != 0) {
			leja2.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) leja2.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = leja2X;
			params.topMargin = leja2Y;

			leja2.setLayoutParams(params);
			leja2.setVisibility(View.VISIBLE);

		}

		if (kreisi1IR != 0) {
			kreisi1.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) kreisi1.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = kreisi1X;
			params.topMargin = kreisi1Y;

			kreisi1.setLayoutParams(params);
			kreisi1.setVisibility(View.VISIBLE);

		}

		if (kreisi2IR != 0) {
			kreisi2.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) kreisi2.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = kreisi2X;
			params.topMargin = kreisi2Y;

			kreisi2.setLayoutParams(params);
			kreisi2.setVisibility(View.VISIBLE);

		}

		if (labi1IR != 0) {
			labi1.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) labi1.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = labi1X;
			params.topMargin = labi1Y;

			labi1.setLayoutParams(params);
			labi1.setVisibility(View.VISIBLE);

		}

		if (labi2IR != 0) {
			labi2.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) labi2.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = labi2X;
			params.topMargin = labi2Y;

			labi2.setLayoutParams(params);
			labi2.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * The "result" extra of 1 sets this exit apart from the other finishes, which return RESULT_OK
	 * with no extra.
	 */
	public void Reklama() {

		Intent returnIntent = new Intent();
		returnIntent.putExtra("result", 1);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	/**
	 * Expects bkapj, briesmk, briesml, ckapj, cilvk, cilvl and uguns to hold at least 4 entries
	 * and exit at least 7.
	 */
	public void BildesOff() {

		for (int x = 0; x < 4; x++) {
			if (bkapj[x] != null)
				bkapj[x].recycle();
			if (briesmk[x] != null)
				briesmk[x].recycle();
			if (briesml[x] != null)
				briesml[x].recycle();
			if (ckapj[x] != null)
				ckapj[x].recycle();
			if (cilvk[x] != null)
				cilvk[x].recycle();
			if (cilvl[x] != null)
				cilvl[x].recycle();
		}

		for (int x = 0; x < 7; x++) {
			if (exit[x] != null)
				exit[x].recycle();
		}

		for (int x = 0; x < 4; x++) {
			if (uguns[x] != null)
				uguns[x].recycle();
		}

		if (brick != null)
			brick.recycle();
		if (brick11 != null)
			brick11.recycle();
		if (brick12 != null)
			brick12.recycle();
		if (brick21 != null)
			brick21.recycle();
		if (brick22 != null)
			brick22.recycle();
		if (brickl1 != null)
			brickl1.recycle();
		if (brickl2 != null)
			brickl2.recycle();
		if (brickr1 != null)
			brickr1.recycle();
		if (brickr2 != null)
			brickr2.recycle();
		if (brica1 != null)
			brica1.recycle();
		if (brica2 != null)
			brica2.recycle();
		if (brica3 != null)
			brica3.recycle();
		if (stone != null)
			stone.recycle();
		if (door != null)
			door.recycle();
		if (door1 != null)
			door1.recycle();
		if (grida != null)
			grida.recycle();
		if (key != null)
			key.recycle();
		if (trepe != null)
			trepe.recycle();
		if (sauj1 != null)
			sauj1.recycle();
		if (udens1 != null)
			udens1.recycle();
		if (lauks != null)
			lauks.recycle();
		if (lade != null)
			lade.recycle();
		if (udens2 != null)
			udens2.recycle();
		if (udens3 != null)
			udens3.recycle();

	}

}

/*
 * Lets the player pick a control scheme and two switches, and lay out a custom set of on-screen
 * controls. onCreate builds eleven TextViews from POGAS over the field view and places each one
 * from its stored X/Y keys or from a computed default. The views stay hidden until ClRediget shows
 * the editor. onTouch moves or switches the views by changing their RelativeLayout margins and
 * selected state, and the seek bars resize the field. ClSaglabat then reads those same margins and
 * flags back into preferences, while the scheme buttons and check boxes write their keys at once,
 * apart from the editor.
 */
package calvetra.bogdanovs.klad;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Controls: the control scheme VAD 0..4, DIG and AI. Choosing 4 opens an editor where the joystick,
 * the two fire buttons, the eight arrows and the field are dragged into place and a tap switches
 * a control on or off; Save writes every key that Labirints.onCreate and pogas() read, then VAD=4.
 */
public class Controls extends ActionBarActivity implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

	/** Key stems: each control has stem+"IR" (shown), stem+"X" and stem+"Y" (screen pixels). */
	public static final String[] POGAS = { "DZOJST", "SAUJK", "SAUJL", "AUGSA1", "AUGSA2", "LEJA1",
			"LEJA2", "KREISI1", "KREISI2", "LABI1", "LABI2" };
	SharedPreferences sPref;
	RelativeLayout.LayoutParams params;
	View izvelne, josla;
	TextView lauks;
	TextView pogas[] = new TextView[POGAS.length];
	SeekBar sbW, sbH;
	/** pl as in Labirints: the button side; the joystick is 2pl. */
	int pl, augsa;
	/**
	 * Raw pointer position and the touched view's margins, captured on ACTION_DOWN; each move sets
	 * the margins to these plus the pointer's offset, so the view does not jump to the finger.
	 */
	int x0, y0, m0x, m0y;
	/**
	 * Set once a gesture passes the drag threshold and kept true until the next ACTION_DOWN, so a
	 * drag that ends where it began is not taken as a tap.
	 */
	boolean vilkts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.controls);
		// A null name opens the same default preferences file that Limenis and the other screens
		// read, so keys written here are visible to them.
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		izvelne = findViewById(R.id.izvelne);
		josla = findViewById(R.id.josla);
		lauks = (TextView) findViewById(R.id.lauks);
		sbW = (SeekBar) findViewById(R.id.sbW);
		sbH = (SeekBar) findViewById(R.id.sbH);
		RelativeLayout laukumsC = (RelativeLayout) findViewById(R.id.laukumsC);

		RadioGroup rg = (RadioGroup) findViewById(R.id.rgVad);
		// The stored VAD value is used as a child index, so the group's buttons must be laid out
		// in scheme order 0 to 4.
		rg.check(rg.getChildAt(sPref.getInt("VAD", 0)).getId());
		((CheckBox) findViewById(R.id.cbDig)).setChecked(sPref.getInt("DIG", 0) != 0);
		((CheckBox) findViewById(R.id.cbAi)).setChecked(sPref.getInt("AI", 0) != 0);

		DisplayMetrics metricsB = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metricsB);
		int platums = metricsB.widthPixels, augstums = metricsB.heightPixels;
		// Button side from the width: at 1280 pixels, 1280 / 32 = 40, times 3 gives pl = 120, so
		// the joystick is 240 square.
		pl = (platums / 32) * 3;
		// The game puts the field's top at height/12.
		augsa = augstums / 12;
		// Without stored keys: joystick and both fire buttons on at the left, the arrows off in a
		// row near the bottom, the field filling the rest of the screen.
		String[] vardi = getResources().getStringArray(R.array.pogas);
		for (int i = 0; i < POGAS.length; i++) {
			pogas[i] = new TextView(this);
			pogas[i].setText(vardi[i]);
			pogas[i].setGravity(Gravity.CENTER);
			pogas[i].setTextColor(Color.WHITE);
			pogas[i].setBackgroundColor(i == 0 ? Color.DKGRAY : Color.rgb(40, 90, 160));
			// Default x with pl 120: the joystick is at 30, the fire buttons at 30 and 180, and
			// arrow i at 300 + (i - 3) * 120, so the last arrow starts at 1140.
			int x = i == 0 ? pl / 4 : i < 3 ? pl / 4 + (i - 1) * (pl + pl / 4) : pl * 2 + pl / 2 + (i - 3) * pl;
			// Default y: the fire buttons go 2.5 pl below the field's top, under the joystick, and
			// the arrows 2 pl above the bottom edge; with a 720 high screen that is 360 and 480.
			int y = i == 0 ? augsa : i < 3 ? augsa + pl * 2 + pl / 2 : augstums - pl * 2;
			params = new RelativeLayout.LayoutParams(i == 0 ? pl * 2 : pl, i == 0 ? pl * 2 : pl);
			params.leftMargin = sPref.getInt(POGAS[i] + "X", x);
			params.topMargin = sPref.getInt(POGAS[i] + "Y", y);
			laukumsC.addView(pogas[i], params);
			// When no IR key exists, only the joystick and the fire buttons (i below 3) are on.
			ieslegt(pogas[i], sPref.getInt(POGAS[i] + "IR", i < 3 ? 1 : 0) != 0);
			pogas[i].setOnTouchListener(this);
		}
		params = (RelativeLayout.LayoutParams) lauks.getLayoutParams();
		params.leftMargin = sPref.getInt("LAUKX", pl * 2 + pl / 2);
		params.topMargin = augsa;
		// Without stored values the field spans from LAUKX to the right edge and from augsa to the
		// bottom; its top is never read from preferences.
		params.width = sPref.getInt("LAUKW", platums - params.leftMargin);
		params.height = sPref.getInt("LAUKH", augstums - augsa);
		lauks.setLayoutParams(params);
		lauks.setOnTouchListener(this);
		sbW.setMax(platums);
		sbW.setProgress(params.width);
		sbH.setMax(augstums - augsa);
		sbH.setProgress(params.height);
		sbW.setOnSeekBarChangeListener(this);
		sbH.setOnSeekBarChangeListener(this);
		// Starts on the option list; the controls and bars appear only after ClRediget.
		redigesana(false);
	}

	void ieslegt(View v, boolean ir) {
		// The selected state is the on/off flag that ClSaglabat stores as IR; the alpha only shows
		// it.
		v.setSelected(ir);
		v.setAlpha(ir ? 1f : 0.35f);
	}

	/** Shows the editor (true) or the option list (false). */
	void redigesana(boolean r) {
		izvelne.setVisibility(r ? View.GONE : View.VISIBLE);
		josla.setVisibility(r ? View.VISIBLE : View.GONE);
		lauks.setVisibility(r ? View.VISIBLE : View.GONE);
		for (View p : pogas)
			p.setVisibility(r ? View.VISIBLE : View.GONE);
	}

	/** A drag moves the control (the field only sideways); a tap without moving switches it. */
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// params is a shared field that this and every other handler overwrite, so it is only
		// valid within the current call.
		params = (RelativeLayout.LayoutParams) v.getLayoutParams();
		int x = (int) e.getRawX(), y = (int) e.getRawY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			x0 = x;
			y0 = y;
			m0x = params.leftMargin;
			m0y = params.topMargin;
			vilkts = false;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			// The threshold is pl / 6 in summed x and y distance: with pl 120, a move of 12 across
			// and 9 down (21) starts a drag.
			if (Math.abs(x - x0) + Math.abs(y - y0) > pl / 6)
				vilkts = true;
			if (vilkts) {
				params.leftMargin = m0x + x - x0;
				if (v != lauks)
					params.topMargin = m0y + y - y0;
				v.setLayoutParams(params);
			}
		} else if (e.getAction() == MotionEvent.ACTION_UP && !vilkts && v != lauks)
			ieslegt(v, !v.isSelected());
		// Returning true keeps the MOVE and UP events of this gesture coming to this listener.
		return true;
	}

	/** The field's size follows the bars; Labirints needs at least 32 x 22 pixels. */
	@Override
	public void onProgressChanged(SeekBar s, int progress, boolean lietotajs) {
		params = (RelativeLayout.LayoutParams) lauks.getLayoutParams();
		// Both bars are read on every change, whichever one moved, so width and height always
		// match the bars.
		params.width = Math.max(32, sbW.getProgress());
		params.height = Math.max(22, sbH.getProgress());
		lauks.setLayoutParams(params);
	}

	@Override
	public void onStartTrackingTouch(SeekBar s) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar s) {
	}

	/** onClick of the VAD 0..3 buttons: the tag is the scheme. */
	public void Izvele(View v) {
		// The tag must be a numeric string, or parseInt throws.
		sPref.edit().putInt("VAD", Integer.parseInt((String) v.getTag())).commit();
	}

	/** onClick of DIG and AI: the tag is the key. */
	public void Atzime(View v) {
		sPref.edit().putInt((String) v.getTag(), ((CheckBox) v).isChecked() ? 1 : 0).commit();
	}

	/** onClick of VAD 4: the editor. VAD stays as it was until Save. */
	public void ClRediget(View v) {
		redigesana(true);
	}

	/**
	 * Writes each control's flag and margins, then the field's left edge, width and height; VAD
	 * becomes 4 only here, in the same commit.
	 */
	public void ClSaglabat(View v) {
		SharedPreferences.Editor ed = sPref.edit();
		for (int i = 0; i < POGAS.length; i++) {
			params = (RelativeLayout.LayoutParams) pogas[i].getLayoutParams();
			ed.putInt(POGAS[i] + "IR", pogas[i].isSelected() ? 1 : 0);
			ed.putInt(POGAS[i] + "X", params.leftMargin);
			ed.putInt(POGAS[i] + "Y", params.topMargin);
		}
		params = (RelativeLayout.LayoutParams) lauks.getLayoutParams();
		ed.putInt("LAUKX", params.leftMargin);
		ed.putInt("LAUKW", params.width);
		ed.putInt("LAUKH", params.height);
		ed.putInt("VAD", 4);
		ed.commit();
		redigesana(false);
	}

	/**
	 * Leaves without writing, so editor changes not saved with ClSaglabat are lost.
	 */
	public void ClOk(View v) {
		finish();
	}
}

/*
 * Drives Controls through Robolectric and checks what it saves to the null-named SharedPreferences
 * store: the control scheme, the AI and DIG toggles and, in scheme 4, a custom layout's dragged
 * positions, on/off flags and field size. The last test then starts Labirints and checks that it
 * places its joystick, shoot button and field cells from those saved values.
 */
package calvetra.bogdanovs.klad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	@Before
	public void host() {
		// Gives every media source a 1000 ms duration and no preparation delay, so MediaPlayer
		// sources can load under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Sends one touch straight to v, so x and y are local to it and only the differences between
	 * successive events make a drag.
	 */
	static void pieskarties(View v, int darbiba, int x, int y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, darbiba, x, y, 0));
	}

	@Test
	public void vadibaUnIespejasIeraksta() {
		Controls a = Robolectric.buildActivity(Controls.class).setup().get();
		a.findViewById(R.id.vad3).performClick();
		a.findViewById(R.id.cbDig).performClick();
		a.findViewById(R.id.cbAi).performClick();
		// Casting picks the String overload for the null name.
		SharedPreferences p = a.getSharedPreferences((String) null, Context.MODE_PRIVATE);
		assertEquals(3, p.getInt("VAD", -1));
		assertEquals(1, p.getInt("DIG", -1));
		assertEquals(1, p.getInt("AI", -1));
	}

	@Test
	public void saviIzkartojumiIerakstaVisasAtslegas() {
		Controls a = Robolectric.buildActivity(Controls.class).setup().get();
		a.findViewById(R.id.vad4).performClick();
		// Read before the drag, so the saved DZOJSTX must be exactly 50 more.
		int x = ((RelativeLayout.LayoutParams) a.pogas[0].getLayoutParams()).leftMargin;
		// The joystick is dragged 50 px right; the first up arrow is tapped on.
		pieskarties(a.pogas[0], MotionEvent.ACTION_DOWN, 10, 10);
		pieskarties(a.pogas[0], MotionEvent.ACTION_MOVE, 60, 10);
		pieskarties(a.pogas[0], MotionEvent.ACTION_UP, 60, 10);
		pieskarties(a.pogas[3], MotionEvent.ACTION_DOWN, 10, 10);
		pieskarties(a.pogas[3], MotionEvent.ACTION_UP, 10, 10);
		a.sbW.setProgress(5);
		a.ClSaglabat(null);
		SharedPreferences p = a.getSharedPreferences((String) null, Context.MODE_PRIVATE);
		assertEquals(4, p.getInt("VAD", -1));
		assertEquals(x + 50, p.getInt("DZOJSTX", -1));
		assertEquals(1, p.getInt("DZOJSTIR", -1));
		assertEquals(1, p.getInt("AUGSA1IR", -1));
		assertEquals(0, p.getInt("AUGSA2IR", -1));
		assertEquals(32, p.getInt("LAUKW", -1));
		// Only a lower bound is checked; at 22 the row step LAUKH / 22 is at least 1 px.
		assertTrue(p.getInt("LAUKH", -1) >= 22);
		for (String k : Controls.POGAS)
			assertTrue(p.contains(k + "IR") && p.contains(k + "X") && p.contains(k + "Y"));
		assertTrue(p.contains("LAUKX"));
	}

	static RelativeLayout.LayoutParams lp(View v) {
		return (RelativeLayout.LayoutParams) v.getLayoutParams();
	}

	@Test
	public void speleLietoSavuIzkartojumu() {
		Controls a = Robolectric.buildActivity(Controls.class).setup().get();
		a.findViewById(R.id.cbAi).performClick();
		a.findViewById(R.id.vad4).performClick();
		pieskarties(a.pogas[0], MotionEvent.ACTION_DOWN, 10, 10);
		pieskarties(a.pogas[0], MotionEvent.ACTION_MOVE, 70, 40);
		pieskarties(a.pogas[0], MotionEvent.ACTION_UP, 70, 40);
		a.ClSaglabat(null);
		SharedPreferences p = a.getSharedPreferences((String) null, Context.MODE_PRIVATE);
		// Committed synchronously so that Labirints finds them at setup.
		p.edit().putInt("GAME", 0).putInt("PAGLVL", 100).commit();
		Labirints l = Robolectric.buildActivity(Labirints.class).setup().get();
		assertEquals(4, l.vad);
		assertEquals(1, l.AI);
		assertEquals(View.VISIBLE, l.dzojst.getVisibility());
		assertEquals(lp(a.pogas[0]).leftMargin, lp(l.dzojst).leftMargin);
		assertEquals(lp(a.pogas[0]).topMargin, lp(l.dzojst).topMargin);
		assertEquals(lp(a.pogas[1]).leftMargin, lp(l.saujk).leftMargin);
		assertEquals(lp(a.pogas[1]).topMargin, lp(l.saujk).topMargin);
		int w = p.getInt("LAUKW", 0);
		// Leftover width LAUKW % 32 is split evenly: LAUKX 10 and LAUKW 70 give 70 % 32 / 2 = 3,
		// so the first cell starts at 13.
		assertEquals(p.getInt("LAUKX", 0) + w % 32 / 2, lp(l.lauk[0][0]).leftMargin);
		// Neighbours in the second index are LAUKH / 22 apart, for example 20 px for 440.
		assertEquals(p.getInt("LAUKH", 0) / 22, lp(l.lauk[0][1]).topMargin - lp(l.lauk[0][0]).topMargin);
	}
}

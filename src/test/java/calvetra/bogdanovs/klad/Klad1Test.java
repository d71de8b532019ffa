/*
 * Robolectric tests of the game-choice screen Klad1 and the records screen Rekordi. Each of
 * Klad1's four buttons stores its game index under GAME and starts that game's Limenis screen, and
 * pausing Klad1 releases its MediaPlayer. Rekordi must show the stored name and score, or dashes
 * and 0 when nothing is stored.
 */
package calvetra.bogdanovs.klad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Klad1Test {
	SharedPreferences prefs;

	@Before
	public void host() {
		// Every media source gets a 1000 ms length so the shadow MediaPlayer can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// These are the same preferences the activities read and write, so values put here reach
		// them.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE);
	}

	@Test
	public void eachButtonOpensItsGame() {
		Klad1 k = Robolectric.buildActivity(Klad1.class).setup().get();
		View[] buttons = { k.Klad, k.Klad2, k.Klad3, k.Klad4 };
		Class<?>[] screens = { Limenis.class, Limenis2.class, Limenis3.class, Limenis4.class };
		for (int g = 0; g < 4; g++) {
			buttons[g].performClick();
			// The index is stored before the screen starts, so the started screen can read which
			// game was chosen.
			assertEquals(g, prefs.getInt("GAME", -1));
			assertEquals(screens[g].getName(), shadowOf(k).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void pauseReleasesThePlayer() {
		ActivityController<Klad1> c = Robolectric.buildActivity(Klad1.class).setup();
		MediaPlayer p = c.get().mediaPlayer1;
		c.pause();
		// END is the shadow player's state after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
	}

	@Test
	public void recordsShowStoredScoresAndDefaults() {
		prefs.edit().putString("NAME1", "Anna").putInt("HIGHSCORE1", 42).putString("NAME41", "Zane").putInt("HIGHSCORE41", 7).commit();
		Rekordi r = Robolectric.buildActivity(Rekordi.class).setup().get();
		assertEquals("Anna  42", r.H[0].getText().toString());
		assertEquals("Zane  7", r.H4[0].getText().toString());
		// Place 5 of game 2 has nothing stored, so it falls back to dashes and 0.
		assertEquals("-----  0", r.H2[4].getText().toString());
	}
}

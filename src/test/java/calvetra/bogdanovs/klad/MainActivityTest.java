/*
 * Robolectric tests of the launcher menu MainActivity, reached through the package's launch
 * intent. They check that its buttons start the settings, help, records, controls and game-choice
 * screens and that its music player is released on leaving and made anew on return. They also
 * cover the rate prompt on the sixth start, long presses on four cells that reset one game each,
 * and a lives value stored as a string being repaired.
 */
package calvetra.bogdanovs.klad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	SharedPreferences prefs;

	/** The host's set-up: Robolectric's MediaPlayer plays a resource only once it is given its length. */
	@Before
	public void host() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE);
	}

	MainActivity menu() {
		Context app = RuntimeEnvironment.getApplication();
		// Building from the launch intent also checks that MainActivity is the package's launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/**
	 * Takes the next started intent off the queue and loads its class by name.
	 */
	Class<?> next(MainActivity a) throws Exception {
		return Class.forName(shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** Run with -Dtest=MainActivityTest#start: starts the launcher and reports what the menu shows. */
	@Test
	public void start() {
		MainActivity a = menu();
		// Prints grid size, tile size, which buttons show and the music state, for a manual run.
		StringBuilder shown = new StringBuilder("Klad menu: " + a.X + "x" + a.Y + " tiles of " + a.W + "x" + a.H + " px;");
		for (View b : new View[] { a.start, a.Iestat, a.Help1, a.rekordi, a.share })
			shown.append(' ').append(a.getResources().getResourceEntryName(b.getId())).append(b.isShown() ? " shown" : " hidden");
		shown.append("; music ").append(a.mediaPlayer.isPlaying() ? "playing" : "silent").append(" at volume ").append(a.volumem);
		System.out.println(shown);
		// lauk[31][21] is the far corner of the 32 by 22 tile grid.
		assertTrue(a.lauk[31][21].isShown());
		assertTrue(a.start.isShown() && a.rekordi.isShown());
		assertTrue(a.mediaPlayer.isPlaying());
	}

	@Test
	public void startAsksForControlsOnceThenOpensGameChoice() throws Exception {
		MainActivity a = menu();
		// The first start asks about controls, and yes opens Controls; the second start goes
		// straight to Klad1 without asking.
		a.start.performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.iestatit), shadowOf(prompt).getMessage().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Controls.class, next(a));
		a.start.performClick();
		assertEquals(Klad1.class, next(a));
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		MainActivity a = menu();
		a.Iestat.performClick();
		assertEquals(Iestatijumi.class, next(a));
		a.Help1.performClick();
		assertEquals(Help.class, next(a));
		a.rekordi.performClick();
		assertEquals(Rekordi.class, next(a));
		a.share.performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try the maze game Klad: https://"));
	}

	@Test
	public void leavingTheMenuReleasesItsPlayer() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MediaPlayer p = c.get().mediaPlayer;
		c.get().Iestat.performClick();
		// Opening settings releases the player at once, before any pause.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
		c.pause().resume();
		// Resume creates a new player, which the next pause releases again.
		p = c.get().mediaPlayer;
		assertTrue(p.isPlaying());
		c.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
	}

	@Test
	public void ratePromptShowsOnTheSixthStart() {
		// Each menu() builds a new activity and counts as one start; starts 1 to 5 show no dialog.
		for (int i = 1; i <= 5; i++) {
			menu();
			assertNull("start " + i, ShadowAlertDialog.getLatestAlertDialog());
		}
		menu();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sure1), shadowOf(rate).getMessage().toString());
	}

	@Test
	public void longPressOnHiddenCellsResetsThatGame() {
		MainActivity a = menu();
		// One cell per game; confirming resets that game to FINALS 2, level and chests 0, and 5
		// lives for game 1 or 8 for the others.
		int[][] cells = { { 3, 11 }, { 12, 17 }, { 28, 11 }, { 16, 17 } };
		int[] lives = { 5, 8, 8, 8 };
		for (int g = 0; g < 4; g++) {
			prefs.edit().putInt(MainActivity.LEVEL[g], 7).putInt(MainActivity.LADES[g], 40).commit();
			a.lauk[cells[g][0]][cells[g][1]].performLongClick();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(2, prefs.getInt(MainActivity.FINALS[g], 0));
			assertEquals(0, prefs.getInt(MainActivity.LEVEL[g], -1));
			assertEquals(0, prefs.getInt(MainActivity.LADES[g], -1));
			assertEquals(lives[g], prefs.getInt(MainActivity.DZIVIBAS[g], 0));
		}
	}

	@Test
	public void mistypedLivesAreRepaired() {
		// A String under DZIVIBAS is replaced by the int 1 when the menu starts, and LADES keeps
		// its value.
		prefs.edit().putString("DZIVIBAS", "x").putInt("LADES", 12).commit();
		menu();
		assertEquals(1, prefs.getInt("DZIVIBAS", 0));
		assertEquals(12, prefs.getInt("LADES", 0));
	}
}

/*
 * Robolectric tests of the level screens Limenis to Limenis4, which keep their progress under the
 * same keys with a per-game suffix from SUF. A test sets preferences, builds a screen and calls
 * its button methods directly, or by reflection when one loop covers all four screens. It then
 * confirms the AlertDialogs and idles the main looper. Checks read the started activity, the
 * stored preferences and the resource each cell or counter view was drawn from.
 */
package calvetra.bogdanovs.klad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LimenisTest {
	/**
	 * Screens for games 1..4, in the same order as SUF.
	 */
	static final List<Class<? extends Activity>> SCREENS = Arrays.asList(Limenis.class, Limenis2.class, Limenis3.class, Limenis4.class);
	/**
	 * Game 1's keys carry no suffix; games 2..4 add their number.
	 */
	static final String[] SUF = { "", "2", "3", "4" };
	SharedPreferences prefs;

	@Before
	public void host() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE);
	}

	static int res(ImageView v) {
		// Drawables are told apart by the resource id they were created from.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String started(Activity a) {
		// getNextStartedActivity takes the intent off the queue, so a second call returns null
		// unless another start followed.
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	/**
	 * Resource for each map code 0..11: codes 7, 8 and 9 share the chest picture, and 10 and 11
	 * share the door.
	 */
	static final int[] KODI = { R.drawable.lauks, R.drawable.brick, R.drawable.stone, R.drawable.grida, R.drawable.trepe,
			R.drawable.udens1, R.drawable.udens2, R.drawable.lade, R.drawable.lade, R.drawable.lade, R.drawable.door, R.drawable.door };

	static void rada(Limenis a, int k) {
		for (int x = 0; x < 32; x++)
			for (int y = 0; y < 22; y++) {
				int c = Starpfoni.laukumi[k][y][x];
				// Codes outside 1..11, such as 12 or negatives, are expected to show the
				// empty-cell picture.
				assertEquals("picture " + k, c > 0 && c < 12 ? KODI[c] : R.drawable.lauks, res(a.lauk[x][y]));
			}
	}

	@Test
	public void opensWithLevelPictureAndCounters() {
		// With LEVEL 3 the screen shows Starpfoni picture 2, one below the stored level.
		prefs.edit().putInt("LEVEL", 3).putInt("LADES", 47).putInt("DZIVIBAS", 5).commit();
		Limenis a = Robolectric.buildActivity(Limenis.class).setup().get();
		// With a level stored, opening the screen starts nothing.
		assertNull(started(a));
		for (int x = 0; x < 32; x++)
			for (int y = 0; y < 22; y++) {
				int c = Starpfoni.laukumi[2][y][x];
				if (c == 0) assertEquals(R.drawable.lauks, res(a.lauk[x][y]));
				if (c >= 7 && c <= 9) assertEquals(R.drawable.lade, res(a.lauk[x][y]));
			}
		assertEquals(R.drawable.pieci, res(a.dzivibavieni));
		assertEquals(R.drawable.cetri, res(a.ladesvieni));
		assertEquals(R.drawable.septini, res(a.ladesdesmiti));
	}

	@Test
	public void levelListUnlocksUpToLevelAndReplaysTheChosenOne() {
		// LEVEL 2 unlocks list entries 0..2; LVL4 is the score shown on entry 3.
		prefs.edit().putInt("LEVEL", 2).putInt("LVL4", 9).commit();
		Limenis a = Robolectric.buildActivity(Limenis.class).setup().get();
		a.Cllvl(null);
		for (int x = 0; x < 20; x++) {
			assertEquals("Level-" + (x + 1), a.TV[x].getText().toString());
			// Entries up to index LEVEL are enabled and shown with the empty-cell picture; later
			// ones are disabled and use the other picture.
			assertEquals(x <= 2, a.iv[x].isEnabled());
			assertEquals(x <= 2 ? R.drawable.lauks : R.drawable.slegts, res(a.tv[x]));
		}
		assertEquals("Score: 9 / " + Limenis.LIM[3], a.TVB[3].getText().toString());
		// Choosing entry 1 stores 1 as PAGLVL and starts Labirints.
		a.iv[1].performClick();
		assertEquals(1, prefs.getInt("PAGLVL", -1));
		assertEquals(Labirints.class.getName(), started(a));
	}

	@Test
	public void newGameAfterFreePlayStartsLabirintsOnceAndTitlesPlaceFive() throws Exception {
		for (int g = 0; g < 4; g++) {
			// FINALS 2 with 10 chests; four records of 100 leave place 5 as the first one 10 can
			// take.
			SharedPreferences.Editor e = prefs.edit().clear().putInt("FINALS" + SUF[g], 2).putInt("LADES" + SUF[g], 10);
			for (int h = 1; h < 5; h++) e.putInt("HIGHSCORE" + SUF[g] + h, 100);
			e.commit();
			Activity a = Robolectric.buildActivity(SCREENS.get(g)).setup().get();
			// Clnew is looked up by reflection because the loop runs over four classes.
			SCREENS.get(g).getMethod("Clnew", View.class).invoke(a, (View) null);
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			// Confirming the new game shows the name prompt first, and Labirints starts only after
			// it.
			assertNull(started(a));
			AlertDialog name = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals("New record: 5 place", shadowOf(name).getTitle().toString());
			name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			// The 10 chests are stored as place 5's score.
			assertEquals(10, prefs.getInt("HIGHSCORE" + SUF[g] + 5, 0));
			assertEquals(Labirints.class.getName(), started(a));
			// Exactly one activity was started.
			assertNull(started(a));
		}
	}

	void redraw(Activity a, int g, int lives) throws Exception {
		// The screen rereads the stored lives in parametri and redraws in druka, both public
		// no-argument methods.
		prefs.edit().putInt("DZIVIBAS" + SUF[g], lives).commit();
		SCREENS.get(g).getMethod("parametri").invoke(a);
		SCREENS.get(g).getMethod("druka").invoke(a);
	}

	@Test
	public void livesCounterShowsZeroDigits() throws Exception {
		for (int g = 0; g < 4; g++) {
			// With 12 lives the tens view shows the picture for 2.
			prefs.edit().clear().putInt("LEVEL" + SUF[g], 1).putInt("DZIVIBAS" + SUF[g], 12).commit();
			Activity a = Robolectric.buildActivity(SCREENS.get(g)).setup().get();
			ImageView vieni = (ImageView) SCREENS.get(g).getDeclaredField("dzivibavieni").get(a);
			ImageView desmiti = (ImageView) SCREENS.get(g).getDeclaredField("dzivibadesmiti").get(a);
			assertEquals(R.drawable.divi, res(desmiti));
			// At 10 and at 0 lives the counter shows the zero picture rather than a blank.
			redraw(a, g, 10);
			assertEquals(R.drawable.viens, res(vieni));
			assertEquals(R.drawable.nulle, res(desmiti));
			redraw(a, g, 0);
			assertEquals(R.drawable.nulle, res(vieni));
		}
	}

	@Test
	public void startPlaysStoredLevelAndResultShowsNextPicture() {
		prefs.edit().putInt("LEVEL", 3).commit();
		Limenis a = Robolectric.buildActivity(Limenis.class).setup().get();
		// Clstart stores PAGLVL 100 and starts Labirints for a result with request code 1.
		a.Clstart(null);
		ShadowActivity.IntentForResult i = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Labirints.class.getName(), i.intent.getComponent().getClassName());
		assertEquals(1, i.requestCode);
		assertEquals(100, prefs.getInt("PAGLVL", -1));
		// The run raised LEVEL to 4, and the result redraws from the stored level: picture 3.
		prefs.edit().putInt("LEVEL", 4).commit();
		shadowOf(a).receiveResult(i.intent, Activity.RESULT_OK, new Intent());
		rada(a, 3);
	}

	@Test
	public void newGameStoresNamedRecordAndStartsOver() throws Exception {
		int[] dziv = { 5, 8, 8, 8 };
		for (int g = 0; g < 4; g++) {
			String s = SUF[g];
			// Level 19 with FINALS 1, and 50 chests that beat the stored first-place score of 40.
			prefs.edit().clear().putInt("LEVEL" + s, 19).putInt("LADES" + s, 50).putInt("DZIVIBAS" + s, 2).putInt("FINALS" + s, 1)
					.putInt("HIGHSCORE" + s + 1, 40).putString("NAME" + s + 1, "Anna").commit();
			Activity a = Robolectric.buildActivity(SCREENS.get(g)).setup().get();
			SCREENS.get(g).getMethod("Clnew", View.class).invoke(a, (View) null);
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			AlertDialog name = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			((EditText) shadowOf(name).getView()).setText("Bogdanovs");
			name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals("Bogdanov", prefs.getString("NAME" + s + 1, null));
			assertEquals(50, prefs.getInt("HIGHSCORE" + s + 1, 0));
			// The old first place moves down to place 2.
			assertEquals("Anna", prefs.getString("NAME" + s + 2, null));
			assertEquals(40, prefs.getInt("HIGHSCORE" + s + 2, 0));
			// LEVEL, LADES and FINALS are all reset, and their sum must be 0.
			assertEquals(0, prefs.getInt("LEVEL" + s, -1) + prefs.getInt("LADES" + s, -1) + prefs.getInt("FINALS" + s, -1));
			// Starting lives are 5 for game 1 and 8 for the other games.
			assertEquals(dziv[g], prefs.getInt("DZIVIBAS" + s, 0));
			assertEquals(Labirints.class.getName(), started(a));
		}
	}

	@Test
	public void firstRunEndingAtLevelZeroWithFinalsOpensTheList() throws Exception {
		for (int g = 0; g < 4; g++) {
			prefs.edit().clear().commit();
			Activity a = Robolectric.buildActivity(SCREENS.get(g)).setup().get();
			// With empty preferences the screen starts Labirints for a result by itself.
			ShadowActivity.IntentForResult i = shadowOf(a).getNextStartedActivityForResult();
			// That run ends at level 0 with FINALS 1, and the result then opens the level list
			// with only level 1 enabled.
			prefs.edit().putInt("LEVEL" + SUF[g], 0).putInt("FINALS" + SUF[g], 1).commit();
			shadowOf(a).receiveResult(i.intent, Activity.RESULT_OK, new Intent());
			TextView[] TV = (TextView[]) SCREENS.get(g).getDeclaredField("TV").get(a);
			View[] iv = (View[]) SCREENS.get(g).getDeclaredField("iv").get(a);
			assertEquals("Level-1", TV[0].getText().toString());
			assertTrue(iv[0].isEnabled());
			assertFalse(iv[1].isEnabled());
		}
	}

	@Test
	public void shareSendsProgressText() {
		prefs.edit().putInt("LEVEL", 3).putInt("LADES", 47).commit();
		Limenis a = Robolectric.buildActivity(Limenis.class).setup().get();
		// ClShare wraps an ACTION_SEND intent in a chooser; its text gives level 4 (LEVEL + 1) and
		// 47 chests.
		a.ClShare(null);
		Intent c = shadowOf(a).getNextStartedActivity();
		Intent i = c.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertEquals("Klad-1", i.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).startsWith(a.getString(R.string.sasniedzis) + " 4 "
				+ a.getString(R.string.savacis) + " 47 chests in Klad. https://"));
	}

	@Test
	public void victoryFramesTurnEachSecond() {
		prefs.edit().putInt("LEVEL", 19).putInt("FINALS", 1).commit();
		Limenis a = Robolectric.buildActivity(Limenis.class).setup().get();
		// LEVEL 19 with FINALS 1 shows pictures 20, 21, 20, then 19, one each second.
		for (int k : new int[] { 20, 21, 20, 19 }) {
			rada(a, k);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}
}

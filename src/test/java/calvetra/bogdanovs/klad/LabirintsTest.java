/*
 * Robolectric tests of the game screen Labirints, driven by looper time: tick advances the main
 * looper 55 ms per step, keys go through onKeyDown/onKeyUp and touches through onTouch. A test
 * builds a map with karte, starts the activity through start with preferences set, acts on it,
 * then checks the cell codes in spLauk, the bitmap on each cell view and the stored preferences.
 * Kartes.labirinti is shared static state, so @Before saves and @After restores the two slots the
 * tests overwrite.
 */
package calvetra.bogdanovs.klad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The game screen on crafted maps put into Kartes slots 0 and 1: a stone frame, the floor at row 20,
 * monster 0 shut in a stone box at (28,2) and no monster 1, unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class LabirintsTest {
	SharedPreferences prefs;
	/**
	 * The maps found in Kartes slots 0 and 1 before each test, kept so atjaunot can put them back.
	 */
	int[][][] sena = new int[2][][];

	/** The host's set-up, with an hour-long tune: a looping 1 s one makes the shadow player's events pile up within a minute. */
	@Before
	public void host() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE);
		sena[0] = Kartes.labirinti[0];
		sena[1] = Kartes.labirinti[1];
	}

	@After
	public void atjaunot() {
		// Without this, later tests in the same run would read the crafted maps instead of the
		// real ones.
		Kartes.labirinti[0] = sena[0];
		Kartes.labirinti[1] = sena[1];
	}

	/** A map with the player at (px,py); cells are given as x, y, code triples. */
	static int[][] karte(int px, int py, int... c) {
		// Rows 0..21 start empty (0); row 22 is replaced below.
		int[][] k = new int[23][32];
		for (int y = 0; y < 22; y++)
			for (int x = 0; x < 32; x++)
				if (x == 0 || x == 31 || y == 0 || y == 21) k[y][x] = 2;
		// Stones at (27,2), (29,2) and (28,3), with the frame row above, form the box.
		k[2][27] = k[2][29] = k[3][28] = 2;
		// Player start first, then monster 0, then monster 1 as 0, 0.
		k[22] = new int[] { px, py, 28, 2, 0, 0 };
		// Each triple is x, y, code; later triples overwrite earlier cells, including the frame
		// and the box.
		for (int i = 0; i < c.length; i += 3) k[c[i + 1]][c[i]] = c[i + 2];
		return k;
	}

	/**
	 * Takes key, value pairs: String values are stored as strings, and every other value is cast
	 * to Integer, so any other type throws ClassCastException. commit() writes at once, before the
	 * activity reads.
	 */
	void put(Object... kv) {
		SharedPreferences.Editor ed = prefs.edit();
		for (int i = 0; i < kv.length; i += 2)
			if (kv[i + 1] instanceof String) ed.putString((String) kv[i], (String) kv[i + 1]);
			else ed.putInt((String) kv[i], (Integer) kv[i + 1]);
		ed.commit();
	}

	ActivityController<Labirints> ctl;

	/** Starts Labirints on the map in Kartes slot 0 (GAME 0, PAGLVL 100) as Limenis leaves the prefs. */
	Labirints start(int[][] k, Object... kv) {
		Kartes.labirinti[0] = k;
		// The extra pairs are written after these two, so a test can override GAME or PAGLVL.
		put("GAME", 0, "PAGLVL", 100);
		put(kv);
		// setup() drives create, start and resume before the activity is returned.
		ctl = Robolectric.buildActivity(Labirints.class).setup();
		return ctl.get();
	}

	static void tick(int n) {
		// Idles the paused main looper by 55 ms per step, running every task due in that span;
		// tick(n) covers n steps in one call.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(55L * n));
	}

	/** Holds a key for up to n ticks, or until the player stands still on column x. */
	static void spiest(Labirints a, int key, int n, int x) {
		a.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
		// Stops early once cilvx equals x and both l and m are 0. An x of -1 never matches, so the
		// key stays down for all n ticks, and n = 0 presses and releases it with no time between.
		for (int i = 0; i < n && !(a.cilvx == x && a.l == 0 && a.m == 0); i++) tick(1);
		a.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
	}

	static void touch(Labirints a, View v, int action, float x, float y) {
		a.onTouch(v, MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static Bitmap bilde(ImageView v) {
		// Cells are compared by Bitmap identity, so a cell's drawable must be a BitmapDrawable
		// holding one of the activity's shared bitmaps.
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	static void ja() {
		// Confirms the newest AlertDialog, then idles so any work its handler posted also runs.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachGameStartsItsStoredLevel() {
		int[][][][] speles = { Kartes.labirinti, Kartes2.labirinti, Kartes3.labirinti, Kartes4.labirinti };
		for (int g = 0; g < 4; g++) {
			// LEVEL[g] is game g's level key; storing 1 means each game should load its second
			// map.
			put("GAME", g, Labirints.LEVEL[g], 1, "PAGLVL", 100);
			ActivityController<Labirints> c = Robolectric.buildActivity(Labirints.class).setup();
			Labirints a = c.get();
			int[][] k = speles[g][1];
			assertEquals(1, a.lvl);
			for (int x = 0; x < 32; x++)
				for (int y = 0; y < 22; y++) {
					// spLauk and lauk are indexed [x][y], the map [y][x].
					assertEquals("game " + g, k[y][x], a.spLauk[x][y]);
					if (k[y][x] == 1) assertSame(a.brick, bilde(a.lauk[x][y]));
				}
			assertEquals(k[22][0], a.cilvx);
			assertEquals(k[22][1], a.cilvy);
			int anima = a.anima;
			// 55 ticks, about 3 s, must be enough for the animation counter to change and monster
			// 0 to appear.
			tick(55);
			assertNotEquals(anima, a.anima);
			assertEquals("monster 0 spawned in game " + g, View.VISIBLE, a.briesmonis[0].getVisibility());
			// Each game is torn down before the next, so its scheduled work stops running in later
			// ticks.
			c.pause().stop().destroy();
		}
	}

	/** A stone ledge at row 15 (x 1..4), the gap at 5, a ladder at x 7 from row 16 down, a stone at (8,20). */
	@Test
	public void keysMoveThePlayerFallAndClimb() {
		Labirints a = start(karte(2, 14, 1, 15, 2, 2, 15, 2, 3, 15, 2, 4, 15, 2, 7, 16, 4, 7, 17, 4, 7, 18, 4, 7, 19, 4, 7, 20, 4, 8, 20, 2));
		// D walks right until the player stands still on column 5, above the gap in the ledge.
		spiest(a, KeyEvent.KEYCODE_D, 30, 5);
		assertEquals(5, a.cilvx);
		// The pixel position must equal cell (5,14)'s, so the walk ended on a cell and not between
		// two.
		assertEquals(a.laukx[5][14], a.cilvPx);
		tick(30);
		// Nothing is under column 5 below row 14, so the player falls to the floor at row 20.
		assertEquals("fell through the gap", 20, a.cilvy);
		assertEquals(5, a.cilvx);
		// With -1 the key is held for all 20 ticks; the stone at (8,20) keeps the player at column
		// 7.
		spiest(a, KeyEvent.KEYCODE_DPAD_RIGHT, 20, -1);
		assertEquals("the stone stops the walk on the ladder", 7, a.cilvx);
		// The ladder spans rows 16..20; climbing ends on row 15, above its top.
		spiest(a, KeyEvent.KEYCODE_W, 40, -1);
		assertEquals("climbed to the top of the ladder", 15, a.cilvy);
		assertEquals(a.lauky[7][15], a.cilvPy);
		// Ten more ticks without a key must not start a fall from there.
		tick(10);
		assertEquals("stands on the ladder's top", 15, a.cilvy);
	}

	/** VAD 0..4 move right (VAD 4 by a placed button, then left by its pad); 5 stands for AI 1: a touched cell. */
	@Test
	public void eachControlSchemeMovesThePlayer() {
		// An empty map with the player on the floor at (5,20); it is reused for every scheme.
		int[][] k = karte(5, 20);
		for (int vad = 0; vad <= 5; vad++) {
			// VAD 4 reads a placed pad and button from these keys; the touch at (205, 305) below
			// lands 5 px inside the button placed at (200, 300).
			if (vad == 4) put("DZOJSTIR", 1, "DZOJSTX", 0, "DZOJSTY", 300, "LABI1IR", 1, "LABI1X", 200, "LABI1Y", 300,
					"LAUKX", 40, "LAUKW", 256, "LAUKH", 264);
			// Scheme 5 runs with VAD 0 but AI 1.
			Labirints a = start(k, "VAD", vad == 5 ? 0 : vad, "AI", vad == 5 ? 1 : 0);
			// VAD 0 and 2 take touches on the joystick view, 5 on the target cell (9,20), the
			// others on the whole field.
			View v = vad == 0 || vad == 2 ? a.dzojstiks : vad == 5 ? a.lauk[9][20] : a.findViewById(R.id.laukums);
			// 90% across and a third down is the joystick's right side.
			if (vad == 0 || vad == 2) touch(a, v, MotionEvent.ACTION_DOWN, a.WD * 0.9f, a.HD / 3f);
			if (vad == 1) {
				touch(a, v, MotionEvent.ACTION_DOWN, 100, 100);
				// The horizontal change is twice vilkt while the vertical change is only 10 px.
				touch(a, v, MotionEvent.ACTION_MOVE, 100 + 2 * a.vilkt, 110);
			}
			if (vad == 3) touch(a, v, MotionEvent.ACTION_DOWN, a.H, a.H * 15 + 10);
			if (vad == 4) touch(a, v, MotionEvent.ACTION_DOWN, 205, 305);
			if (vad == 5) touch(a, v, MotionEvent.ACTION_DOWN, 1, 1);
			// The AI walk from column 5 to 9 gets 40 ticks; the other schemes get 10.
			tick(vad == 5 ? 40 : 10);
			touch(a, v, MotionEvent.ACTION_UP, 0, 0);
			if (vad == 5) assertEquals("AI walks to the touched cell", 9, a.cilvx);
			else assertTrue("VAD " + vad, a.cilvx >= 6);
			if (vad == 4) {
				// Lets the rightward move settle before the pad is tested.
				tick(4);
				int x = a.cilvx;
				// A touch at 10% of the pad's width is on its left side.
				touch(a, a.dzojst, MotionEvent.ACTION_DOWN, a.WD * 0.1f, a.WD / 3f);
				tick(10);
				assertTrue("the VAD 4 pad moves left", a.cilvx < x);
			}
			// start replaces ctl with the next activity, so each scheme is torn down before the
			// next one begins.
			ctl.pause().stop().destroy();
		}
	}

	@Test
	public void chestsCountTheKeyOpensTheDoorAndNineGivesALife() {
		// Row 20: stone at 1, key (8) at 2, start at 4, chest (7) at 5, 9 at 6, door (10) at 8,
		// stone at 11.
		Labirints a = start(karte(4, 20, 1, 20, 2, 2, 20, 8, 5, 20, 7, 6, 20, 9, 8, 20, 10, 11, 20, 2));
		int dziviba = a.dziviba;
		spiest(a, KeyEvent.KEYCODE_D, 30, -1);
		// Walking right takes the chest at 5 and the 9 at 6, then the locked door stops the walk
		// at 7.
		assertEquals("the locked door blocks", 7, a.cilvx);
		// Both 7 and 9 count as chests, in the total and on the level; the 9 also adds a life.
		assertEquals(2, a.lades);
		assertEquals(2, a.ladeslvl);
		assertEquals(dziviba + 1, a.dziviba);
		// A taken chest becomes empty (0) and is drawn with the empty-cell bitmap.
		assertEquals(0, a.spLauk[5][20]);
		assertSame(a.lauks, bilde(a.lauk[6][20]));
		// Walking back to column 2 takes the key, a third chest, and the cell then shows the key
		// bitmap.
		spiest(a, KeyEvent.KEYCODE_A, 40, 2);
		assertEquals(1, a.AtslIR);
		assertEquals(3, a.lades);
		assertSame(a.key, bilde(a.lauk[2][20]));
		assertEquals(R.drawable.tris, shadowOf(a.ladesvieni.getDrawable()).getCreatedFromResId());
		// Holding the key, the player passes the door, which becomes 0 and shows door1, and
		// reaches column 10.
		spiest(a, KeyEvent.KEYCODE_D, 60, 10);
		assertEquals("with the key the door lets the player through", 10, a.cilvx);
		assertEquals(0, a.spLauk[8][20]);
		assertSame(a.door1, bilde(a.lauk[8][20]));
	}

	@Test
	public void waterOrAMonsterKillsAndTheLevelRestarts() {
		// Chest at (3,20), water (5) at (5,20): the player takes the chest, walks on into the
		// water and dies.
		Labirints a = start(karte(2, 20, 3, 20, 7, 5, 20, 5));
		spiest(a, KeyEvent.KEYCODE_D, 20, -1);
		// cilvIr 0 means the player is gone, and one life is lost.
		assertEquals(0, a.cilvIr);
		assertEquals(4, a.dziviba);
		assertEquals(a.getString(R.string.mironis), ShadowToast.getTextOfLatestToast());
		// The chest taken before death stays taken until the level restarts.
		assertEquals(0, a.spLauk[3][20]);
		// After 51 ticks the player is back at the start and the map is laid again, chest
		// included.
		tick(51);
		assertEquals("back at the start", 2, a.cilvx);
		assertEquals(1, a.cilvIr);
		assertEquals("the level is laid anew", 7, a.spLauk[3][20]);
		// The counter view is redrawn to match the 4 remaining lives.
		assertEquals(R.drawable.cetri, shadowOf(a.dzivibavieni.getDrawable()).getCreatedFromResId());
		ctl.pause().stop().destroy();

		int[][] k = karte(2, 20);
		// Moves monster 0 out of its box to (6,20), on the player's floor; no key is pressed, so
		// the monster must reach the player.
		k[22][2] = 6;
		k[22][3] = 20;
		a = start(k);
		tick(100);
		assertEquals("the monster caught the player", 4, a.dziviba);
		assertEquals(1, a.Cilvdzimst);
	}

	@Test
	public void deathWithTheLastLifeEndsTheGame() {
		// Slot 1 is the level played, since LEVEL 1 is stored; water (6) lies beside the start at
		// (3,20).
		Kartes.labirinti[1] = karte(2, 20, 3, 20, 6);
		// One life left, FINALS 1, 7 chests in total and 3 on the level.
		Labirints a = start(karte(2, 20), Labirints.LEVEL[0], 1, Labirints.DZIVIBAS[0], 1, Labirints.FINALS[0], 1,
				Labirints.LADES[0], 7, Labirints.LADESLVL[0], 3);
		assertEquals(1, a.dziviba);
		spiest(a, KeyEvent.KEYCODE_D, 20, -1);
		// Dying with the last life finishes with RESULT_OK but without the "result" extra that the
		// exit sets.
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertFalse(shadowOf(a).getResultIntent().hasExtra("result"));
		// Game 0's level, chest total, lives and level chests are all stored as 0.
		for (String[] s : new String[][] { Labirints.LEVEL, Labirints.LADES, Labirints.DZIVIBAS, Labirints.LADESLVL })
			assertEquals(s[0], 0, prefs.getInt(s[0], -1));
	}

	@Test
	public void shotsAndDiggingBreakBricksThatGrowBack() {
		// Player at (5,19) on a brick floor from x 1 to 12, with a brick at (8,19) to the right.
		int[][] k = karte(5, 19, 8, 19, 1);
		for (int x = 1; x < 13; x++) k[20][x] = 1;
		// DIG 1 is set so that key 1 digs.
		Labirints a = start(k, "DIG", 1);
		// Each shot moves the brick one state, 1 to 23 to 24 to 0, each with its bitmap.
		int[] stavokli = { 23, 24, 0 };
		Bitmap[] bildes = { a.brickr1, a.brickr2, a.lauks };
		for (int i = 0; i < 3; i++) {
			// With n = 0 key 3 is only tapped, firing one shot; 6 ticks let it hit.
			spiest(a, KeyEvent.KEYCODE_3, 0, -1);
			tick(6);
			assertEquals(stavokli[i], a.spLauk[8][19]);
			assertSame(bildes[i], bilde(a.lauk[8][19]));
		}
		// Holding 1 for 10 ticks digs the brick below-left, at (4,20); the one below-right, at
		// (6,20), stays.
		spiest(a, KeyEvent.KEYCODE_1, 10, -1);
		assertEquals("holding 1 digs below left", 0, a.spLauk[4][20]);
		assertSame(a.lauks, bilde(a.lauk[4][20]));
		assertEquals(1, a.spLauk[6][20]);
		// A dug brick regrows through three stages, kiegaugT ticks apart, back to a full brick.
		Bitmap[] augums = { a.brica3, a.brica2, a.brica1, a.brick };
		for (Bitmap b : augums) {
			tick(a.kiegaugT);
			assertSame(b, bilde(a.lauk[4][20]));
		}
		assertEquals(1, a.spLauk[4][20]);
		// By then the shot brick at (8,19) has grown back as well.
		assertEquals(1, a.spLauk[8][19]);
		assertSame(a.brick, bilde(a.lauk[8][19]));
	}

	@Test
	public void theExitStoresTheNextLevel() {
		// Chest at (3,20), exit (-4) at (5,20).
		Labirints a = start(karte(2, 20, 3, 20, 7, 5, 20, -4));
		spiest(a, KeyEvent.KEYCODE_D, 20, -1);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The exit finishes with result 1 and stores the next level (1), the chest total (1),
		// level 0's chest count (1) and 5 lives.
		assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("result", 0));
		assertEquals(1, prefs.getInt(Labirints.LEVEL[0], -1));
		assertEquals(1, prefs.getInt(Labirints.LADES[0], -1));
		assertEquals(1, prefs.getInt(Labirints.LVLLADE[0][0], -1));
		assertEquals(5, prefs.getInt(Labirints.DZIVIBAS[0], -1));
	}

	@Test
	public void saveAndLoadBringBackTheGame() {
		// Chests at (3,20) and (6,20), a brick at (10,20); the player takes the first chest on the
		// way to column 4 and shoots the brick to state 23 before saving.
		Labirints a = start(karte(2, 20, 3, 20, 7, 6, 20, 7, 10, 20, 1));
		spiest(a, KeyEvent.KEYCODE_D, 20, 4);
		spiest(a, KeyEvent.KEYCODE_3, 0, -1);
		tick(8);
		assertEquals(23, a.spLauk[10][20]);
		// ivsave shows the save and load buttons; save stores SAVE 1 and the player's column.
		a.ivsave.performClick();
		assertEquals(View.VISIBLE, a.save.getVisibility());
		a.save.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, prefs.getInt(Labirints.SAVE[0], -1));
		assertEquals(4, prefs.getInt(Labirints.CILVEKSX[0], -1));

		// After the save, the second chest is taken and the brick shot to 24, so a load has
		// changes to undo.
		spiest(a, KeyEvent.KEYCODE_D, 20, 7);
		spiest(a, KeyEvent.KEYCODE_3, 0, -1);
		tick(8);
		assertEquals(2, a.lades);
		assertEquals(24, a.spLauk[10][20]);

		a.ivsave.performClick();
		a.load.performClick();
		// Load asks first; ja confirms.
		ja();
		// Position, pixel position, both chest counts, the chest cells and the brick state all
		// come back with their bitmaps.
		assertEquals(4, a.cilvx);
		assertEquals(20, a.cilvy);
		assertEquals(a.laukx[4][20], a.cilvPx);
		assertEquals(1, a.lades);
		assertEquals(1, a.ladeslvl);
		assertEquals(0, a.spLauk[3][20]);
		assertSame(a.lauks, bilde(a.lauk[3][20]));
		assertEquals(7, a.spLauk[6][20]);
		assertSame(a.lade, bilde(a.lauk[6][20]));
		assertEquals(23, a.spLauk[10][20]);
		assertSame(a.brickr1, bilde(a.lauk[10][20]));
		// Four ticks later monster 0 is still boxed at 28 and the player has not moved.
		tick(4);
		assertEquals(28, a.briesmx[0]);
		assertEquals(4, a.cilvx);
	}

	@Test
	public void aStringUnderDzivibasIsReplacedByAnInt() {
		// Game 1's lives key holds a String.
		put("GAME", 1, Labirints.DZIVIBAS[1], "x", Labirints.LEVEL[1], 2, Labirints.LADES[1], 4, "PAGLVL", 100);
		Labirints a = Robolectric.buildActivity(Labirints.class).setup().get();
		// The stored String is overwritten with the Integer 1, and the other values are left as
		// they were.
		assertEquals(1, prefs.getAll().get(Labirints.DZIVIBAS[1]));
		assertEquals(1, a.dziviba);
		assertEquals(4, prefs.getInt(Labirints.LADES[1], -1));
		assertEquals(4, a.lades);
	}

	@Test
	public void afterDestroyTheBitmapsAreRecycledAndTheLooperEmpties() {
		// Two ticks let the game get running before teardown.
		Labirints a = start(karte(2, 20));
		tick(2);
		MediaPlayer p = a.mediaPlayer1;
		ctl.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
		tick(20);
		assertTrue(a.brick.isRecycled());
		assertTrue(a.cilvl[0].isRecycled());
		// ZERO means no task is left scheduled on the main looper.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	/** Load of a save from level 1 while level 0 is played, both monsters saved on (10,20). */
	@Test
	public void loadDrawsTheSavedLevelFirstAndMovesTheTwinMonsterToAFreeCell() {
		// Slot 1 map: start (3,20), brick at (8,19), stone at (11,20), monster 1 at (5,20).
		int[][] k = karte(3, 20, 8, 19, 1, 11, 20, 2);
		k[22][4] = 5;
		k[22][5] = 20;
		Kartes.labirinti[1] = k;
		// The save is for level 1 with the player at (3,20), 3 lives, both monsters at (10,20) and
		// one stored cell state of 25, later read back at (8,19).
		Labirints a = start(karte(2, 20), Labirints.SAVE[0], 1, Labirints.LEVELSAVE[0], 1, Labirints.CILVEKSX[0], 3,
				Labirints.CILVEKSY[0], 20, Labirints.DZIVIBASAVE[0], 3, Labirints.BRIESM1X[0], 10, Labirints.BRIESM1Y[0], 20,
				Labirints.BRIESM2X[0], 10, Labirints.BRIESM2Y[0], 20, "LAUKUMS0X80X190", 25);
		// ClLoad is called directly with a null view, since it does not come from a click.
		a.ClLoad(null);
		ja();
		assertEquals(1, a.lvl);
		assertSame("the whole saved level is drawn", a.stone, bilde(a.lauk[11][20]));
		assertEquals(25, a.spLauk[8][19]);
		assertSame("state 25 is drawn as in play", a.brick11, bilde(a.lauk[8][19]));
		// Both monsters were saved on (10,20); the second is moved to the free cell at 9, because
		// 11 is stone.
		assertEquals("the twin goes beside, not into the stone", 9, a.BX[1]);
		assertEquals(20, a.BY[1]);
		// After 100 ms the monsters stand on the loaded columns 10 and 9.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(10, a.briesmx[0]);
		assertEquals(9, a.briesmx[1]);
	}
}

/*
 * Drives Iestatijumi through Robolectric and checks its radio buttons and shot checkbox in both
 * directions. Clicks write MUZ, SOUND, FONS, ATRUMS and SHOT to the null-named SharedPreferences
 * store, and stored values preselect the matching buttons. Labirints later reads those same keys
 * into its volumes, background colour, speed and shot flag.
 */
package calvetra.bogdanovs.klad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class IestatijumiTest {

	@Before
	public void host() {
		// Every media source gets a 1000 ms duration and no preparation delay, so the players the
		// activities create can load.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void izveleIerakstaVertibasKoSpeleLasa() {
		Iestatijumi a = Robolectric.buildActivity(Iestatijumi.class).setup().get();
		a.findViewById(R.id.muz3).performClick();
		a.findViewById(R.id.sound0).performClick();
		a.findViewById(R.id.fons4).performClick();
		a.findViewById(R.id.atrums75).performClick();
		a.findViewById(R.id.cbShot).performClick();
		SharedPreferences p = a.getSharedPreferences((String) null, Context.MODE_PRIVATE);
		assertEquals(3, p.getInt("MUZ", -1));
		assertEquals(0, p.getInt("SOUND", -1));
		// FONS holds the colour value itself, not the button index.
		assertEquals(Color.parseColor("#d1e8ff"), p.getInt("FONS", -1));
		assertEquals(75, p.getInt("ATRUMS", -1));
		assertEquals(1, p.getInt("SHOT", -1));
	}

	@Test
	public void raditSaglabatoIzveli() {
		// Seeds only MUZ and FONS; the application's store is the one the activity reads.
		RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE).edit()
				.putInt("MUZ", 0).putInt("FONS", Color.parseColor("#ffffff")).commit();
		Iestatijumi a = Robolectric.buildActivity(Iestatijumi.class).setup().get();
		assertTrue(((RadioButton) a.findViewById(R.id.muz0)).isChecked());
		assertTrue(((RadioButton) a.findViewById(R.id.fons2)).isChecked());
		// Neither key was seeded, so these two show the screen's defaults.
		assertTrue(((RadioButton) a.findViewById(R.id.sound1)).isChecked());
		assertTrue(((RadioButton) a.findViewById(R.id.atrums55)).isChecked());
	}

	@Test
	public void speleIzmantoIzveli() {
		Iestatijumi a = Robolectric.buildActivity(Iestatijumi.class).setup().get();
		for (int id : new int[] { R.id.muz2, R.id.sound3, R.id.fons3, R.id.atrums40, R.id.cbShot })
			a.findViewById(id).performClick();
		a.getSharedPreferences((String) null, Context.MODE_PRIVATE).edit().putInt("GAME", 0).putInt("PAGLVL", 100).commit();
		Labirints l = Robolectric.buildActivity(Labirints.class).setup().get();
		// Delta 0 needs exact floats: muz2 must give 0.2f and sound3 must give 0.05f.
		assertEquals(0.2f, l.volumem, 0);
		assertEquals(0.05f, l.volumes, 0);
		assertEquals(Color.parseColor("#f5e6c4"), l.fons);
		// The saved colour reaches both the field and the laukums background.
		assertEquals(l.fons, ((ColorDrawable) l.findViewById(R.id.laukums).getBackground()).getColor());
		assertEquals(40, l.atrums);
		assertEquals(1, l.Shot);
	}
}

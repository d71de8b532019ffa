package calvetra.bogdanovs.klad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IestatijumiTest {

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
		assertEquals(Color.parseColor("#d1e8ff"), p.getInt("FONS", -1));
		assertEquals(75, p.getInt("ATRUMS", -1));
		assertEquals(1, p.getInt("SHOT", -1));
	}

	@Test
	public void raditSaglabatoIzveli() {
		RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE).edit()
				.putInt("MUZ", 0).putInt("FONS", Color.parseColor("#ffffff")).commit();
		Iestatijumi a = Robolectric.buildActivity(Iestatijumi.class).setup().get();
		assertTrue(((RadioButton) a.findViewById(R.id.muz0)).isChecked());
		assertTrue(((RadioButton) a.findViewById(R.id.fons2)).isChecked());
		assertTrue(((RadioButton) a.findViewById(R.id.sound1)).isChecked());
		assertTrue(((RadioButton) a.findViewById(R.id.atrums55)).isChecked());
	}
}

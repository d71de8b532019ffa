/*
 * Starts Help under Robolectric and checks that tvHelp shows exactly the palidziba string
 * resource, comparing plain strings so that text styling is ignored.
 */
package calvetra.bogdanovs.klad;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void raditPalidzibasTekstu() {
		Help a = Robolectric.buildActivity(Help.class).setup().get();
		assertEquals(a.getString(R.string.palidziba), ((TextView) a.findViewById(R.id.tvHelp)).getText().toString());
	}
}

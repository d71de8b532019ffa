/*
 * Shows the help screen full-screen, and all of its content, the text included, comes from the
 * layout R.layout.help.
 */
package calvetra.bogdanovs.klad;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.WindowManager;

/**
 * Help: the rules and the controls, the text R.string.palidziba in a scrolling view.
 */
public class Help extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.help);
	}
}

/*
 * Stores the player's options in the shared default preferences. onCreate checks, in each group,
 * the radio button whose tag value equals the value stored under the group's key, and every click
 * writes a value through vertiba. Radio tags therefore serve both as the stored values and as the
 * values matched when the screen opens.
 */
package calvetra.bogdanovs.klad;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioGroup;

/**
 * Iestatijumi: music and sound volume (MUZ, SOUND), the field's background (FONS), the game's
 * tick (ATRUMS) and whether shots kill monsters (SHOT). Each RadioGroup's tag is its key and each
 * RadioButton's tag its value ("#rrggbb" for a colour); a click stores the value at once.
 */
public class Iestatijumi extends ActionBarActivity {

	SharedPreferences sPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.iestatijumi);
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
		// A stored value checks its button; without one the layout's checkedButton (the game's
		// default) stays checked.
		for (int g : new int[] { R.id.rgMuz, R.id.rgSound, R.id.rgFons, R.id.rgAtrums }) {
			RadioGroup rg = (RadioGroup) findViewById(g);
			String key = (String) rg.getTag();
			for (int i = 0; i < rg.getChildCount(); i++)
				if (sPref.contains(key) && sPref.getInt(key, 0) == vertiba(rg.getChildAt(i)))
					rg.check(rg.getChildAt(i).getId());
		}
		((CheckBox) findViewById(R.id.cbShot)).setChecked(sPref.getInt("SHOT", 0) != 0);
	}

	/** The value in a RadioButton's tag: a colour "#rrggbb" as ARGB, otherwise a number. */
	static int vertiba(View v) {
		String t = (String) v.getTag();
		// A tag must be either a # colour that Color.parseColor accepts or a decimal number;
		// anything else throws.
		return t.startsWith("#") ? Color.parseColor(t) : Integer.parseInt(t);
	}

	/** onClick of every RadioButton: its group's key gets its value. */
	public void Izvele(View v) {
		// The clicked button's parent must be the RadioGroup that carries the key tag.
		sPref.edit().putInt((String) ((View) v.getParent()).getTag(), vertiba(v)).commit();
	}

	/** onClick of a CheckBox: its key gets 1 when checked, else 0. */
	public void Atzime(View v) {
		sPref.edit().putInt((String) v.getTag(), ((CheckBox) v).isChecked() ? 1 : 0).commit();
	}
}

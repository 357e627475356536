/*
 * Checks that a size chosen in MainActivity's dialog reaches the row texts of both dictionary
 * screens. choose opens the dialog, checks which button is preselected and clicks another.
 * rowSizes searches a word and builds the first row of a list through its adapter. The test
 * compares each TextView's pixel size with the matching dimen.
 */
package com.teldevio.kamusalumm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextSizeTest {

	private static void choose(MainActivity main, int size, int checkedBefore) {
		main.findViewById(R.id.txt_font).performClick();
		RadioGroup sizes = (RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rg_font);
		assertEquals(checkedBefore, sizes.getCheckedRadioButtonId());
		// Clicking a radio button changes the group's check, which fires the listener that stores
		// the size and closes the dialog.
		sizes.findViewById(size).performClick();
	}

	/** Searches a word on a dictionary screen and returns the sizes of its first row's two texts. */
	private static float[] rowSizes(Class<? extends Activity> screenClass, int box, int list, String word) {
		Activity screen = Robolectric.buildActivity(screenClass).setup().get();
		((EditText) screen.findViewById(box)).setText(word);
		ListView rows = (ListView) screen.findViewById(list);
		View row = rows.getAdapter().getView(0, null, rows);
		return new float[] { ((TextView) row.findViewById(R.id.tv_kiri)).getTextSize(),
				((TextView) row.findViewById(R.id.tv_kanan)).getTextSize() };
	}

	@Test
	public void aChosenSizeReachesTheRowsOfBothSearches() {
		new DbAdapter(RuntimeEnvironment.getApplication()).createDatabase();
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// Both statics are set here because other tests may leave them changed; session must be
		// "login" for the Arabic search to answer.
		MainActivity.textSize = "normal";
		MainActivity.session = "login";
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// Opened from "normal", the dialog must preselect rb_normal.
		choose(main, R.id.rb_kecil, R.id.rb_normal);
		assertEquals("kecil", MainActivity.textSize);
		float[] sizes = rowSizes(IndonesiaArab.class, R.id.et_search_indo, R.id.lv_indo, "buku");
		assertEquals(res.getDimensionPixelSize(R.dimen.kecil), sizes[0], 0);
		// On the Indonesian screen the left text takes kecil and the right takes arabkecil.
		assertEquals(res.getDimensionPixelSize(R.dimen.arabkecil), sizes[1], 0);

		// Expecting rb_kecil preselected shows that the first choice was kept.
		choose(main, R.id.rb_besar, R.id.rb_kecil);
		sizes = rowSizes(ArabIndonesia.class, R.id.et_search_arab, R.id.lv_arab, "كتاب");
		// On the Arabic screen the order flips: the left text takes arabbesar and the right takes
		// besar.
		assertEquals(res.getDimensionPixelSize(R.dimen.arabbesar), sizes[0], 0);
		assertEquals(res.getDimensionPixelSize(R.dimen.besar), sizes[1], 0);
	}
}

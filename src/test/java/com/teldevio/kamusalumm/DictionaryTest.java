/*
 * Checks the DbAdapter queries and the IndonesiaArab search screen against the bundled dictionary,
 * which copyDictionary copies and opens before each test. rows turns a ListView's adapter into
 * "left|right;" entries, so a whole list is compared in one assertion. The counts pin the bundled
 * data's size and the row caps of the two search queries.
 */
package com.teldevio.kamusalumm;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
	private DbAdapter db;

	@Before
	public void copyDictionary() {
		// createDatabase and open chain, each returning the adapter, so db ends up as the opened
		// adapter.
		db = new DbAdapter(RuntimeEnvironment.getApplication()).createDatabase().open();
	}

	/** The words a list shows, each as "left|right". */
	static String rows(ListView list) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row view is built through the adapter, so rows not laid out on screen still
			// count.
			View row = list.getAdapter().getView(i, null, list);
			rows.append(((TextView) row.findViewById(R.id.tv_kiri)).getText()).append('|')
					.append(((TextView) row.findViewById(R.id.tv_kanan)).getText()).append(';');
		}
		return rows.toString();
	}

	@Test
	public void indonesianSearchSplitsExactFromNearMatchesAndAnEmptyBoxShowsThePanel() {
		IndonesiaArab screen = Robolectric.buildActivity(IndonesiaArab.class).setup().get();
		EditText box = (EditText) screen.findViewById(R.id.et_search_indo);

		// "mata" puts its exact entry in lv_indo and the entries that merely contain it, such as
		// air mata and matahari, in lv_indo2; a non-empty box shows rel1 and hides rel2.
		box.setText("mata");
		assertEquals("mata|عين;", rows((ListView) screen.findViewById(R.id.lv_indo)));
		assertEquals("air mata|دموع;matahari|شمس;", rows((ListView) screen.findViewById(R.id.lv_indo2)));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rel1).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.rel2).getVisibility());

		// An empty box swaps the two panels back.
		box.setText("");
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.rel1).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rel2).getVisibility());
	}

	static int count(Cursor cursor) {
		int count = cursor.getCount();
		// Closed here so every query a test makes releases its cursor.
		cursor.close();
		return count;
	}

	@Test
	public void queriesAnswerFromTheBundledDictionary() {
		// The bundled table has 67 rows; buku has one exact entry among two that contain it, and
		// "Buku" finds no exact match, so the match query does not fold case.
		assertEquals(67, count(db.getKamus()));
		assertEquals(2, count(db.searchKamusIndonesia("buku")));
		assertEquals(1, count(db.searchKamusIndonesiaMatch("buku")));
		assertEquals(2, count(db.searchKamusArab("ماء")));
		assertEquals(1, count(db.searchKamusArabMatch("ماء")));
		assertEquals(0, count(db.searchKamusIndonesiaMatch("Buku")));
	}

	@Test
	public void searchesStopAtTheirRowLimits() {
		// The one-letter Arabic query matches more than ten entries, so the Arabic search stops at
		// 10.
		assertEquals(10, count(db.searchKamusArab("ا")));

		// The bundled rows are too few to reach the Indonesian cap, so 60 rows containing "a" are
		// written into the same copied file, giving 127 in all.
		SQLiteDatabase writable = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("kamus.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		for (int i = 0; i < 60; i++) {
			ContentValues row = new ContentValues();
			row.put("indonesia", "kata " + i);
			row.put("arab", "كلمة");
			writable.insert("tb_kamus", null, row);
		}
		writable.close();
		// With those rows, the Indonesian search returns its cap of 100.
		assertEquals(100, count(db.searchKamusIndonesia("a")));
	}
}

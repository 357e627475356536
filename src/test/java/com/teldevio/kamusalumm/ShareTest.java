/*
 * Drives the long-press Share action on both dictionary screens and checks the chooser it starts.
 * openDictionary copies the database and sets session to "login" so the Arabic screen answers
 * searches. installTextApps registers packages with an ACTION_SEND text/plain filter in
 * Robolectric's package manager. share searches, long-presses the first row, picks the first menu
 * item and returns the started intent; targets splits a chooser into its main intent and initial
 * intents.
 */
package com.teldevio.kamusalumm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Before
	public void openDictionary() {
		new DbAdapter(RuntimeEnvironment.getApplication()).createDatabase();
		MainActivity.session = "login";
	}

	/** The host's part: apps on the device that take text/plain. */
	private static void installTextApps(String... packages) throws Exception {
		for (String name : packages) {
			// Each package gets an activity named "<package>.Share"; CATEGORY_DEFAULT lets the
			// filter match lookups limited to default activities.
			ComponentName app = new ComponentName(name, name + ".Share");
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			filter.addDataType("text/plain");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
			device.addActivityIfNotPresent(app);
			device.addIntentFilterForActivity(app, filter);
		}
	}

	/** Searches a word, long-presses the first row of a list, picks "Share" and returns what the screen started. */
	private static Intent share(Class<? extends Activity> screenClass, int box, String word, int list) {
		Activity screen = Robolectric.buildActivity(screenClass).setup().get();
		((EditText) screen.findViewById(box)).setText(word);
		// Idling the main looper lets the list lay out, so getChildAt(0) returns a real row to
		// long-press.
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) screen.findViewById(list)).getChildAt(0).performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// The context menu's first item must be Share, which clickOnItem(0) then picks.
		assertEquals("Share", menu.getListView().getAdapter().getItem(0).toString());
		shadowOf(menu).clickOnItem(0);
		// Null when the screen started nothing.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The chooser's intents, main target first. */
	private static List<Intent> targets(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		List<Intent> targets = new ArrayList<Intent>();
		// EXTRA_INTENT holds the main target and EXTRA_INITIAL_INTENTS the rest, so the main one
		// comes first.
		targets.add((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT));
		for (Parcelable extra : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
			targets.add((Intent) extra);
		}
		return targets;
	}

	@Test
	public void eachListSharesItsWordWithEveryTextAppAndFacebookGoesToFacebookActivity() throws Exception {
		installTextApps("com.whatsapp", "com.facebook.katana");
		// Each case holds the screen, search box, word, list and the start of the expected share
		// text: the row's right text, then its left, each followed by a newline, e.g. "buku|كتاب"
		// shares "كتاب\nbuku\n".
		Object[][] cases = {
				{ IndonesiaArab.class, R.id.et_search_indo, "buku", R.id.lv_indo, "كتاب\nbuku\n" },
				{ IndonesiaArab.class, R.id.et_search_indo, "buku", R.id.lv_indo2, "دفتر\nbuku tulis\n" },
				{ ArabIndonesia.class, R.id.et_search_arab, "ماء", R.id.lv_arab, "air\nماء\n" },
				{ ArabIndonesia.class, R.id.et_search_arab, "ماء", R.id.lv_arab2, "langit\nسماء\n" } };
		for (Object[] c : cases) {
			@SuppressWarnings("unchecked")
			List<Intent> targets = targets(share((Class<? extends Activity>) c[0], (Integer) c[1], (String) c[2], (Integer) c[3]));
			// Two text packages give one target each; the one with a component is redirected to
			// FacebookActivity and carries the text under the POST_MESSAGE extra, while the other
			// keeps its package and carries EXTRA_TEXT.
			assertEquals(2, targets.size());
			for (Intent target : targets) {
				if (target.getComponent() != null) {
					assertEquals(FacebookActivity.class.getName(), target.getComponent().getClassName());
					assertTrue(target.getStringExtra("com.nostra13.socialsharing.extra.POST_MESSAGE").startsWith((String) c[4]));
				} else {
					assertEquals("com.whatsapp", target.getPackage());
					assertTrue(target.getStringExtra(Intent.EXTRA_TEXT).startsWith((String) c[4]));
				}
			}
		}
	}

	@Test
	public void withNoAppThatTakesTextNoChooserOpens() {
		// No installed package takes text/plain, so the screen starts nothing and share returns
		// null.
		assertNull(share(IndonesiaArab.class, R.id.et_search_indo, "buku", R.id.lv_indo));
	}

	@Test
	public void facebookActivityPostsTheEditedMessage() throws Exception {
		installTextApps("com.facebook.katana");
		// With one package installed, the chooser's main target is the FacebookActivity intent.
		Intent facebook = targets(share(IndonesiaArab.class, R.id.et_search_indo, "buku", R.id.lv_indo)).get(0);
		FacebookActivity post = Robolectric.buildActivity(FacebookActivity.class, facebook).setup().get();
		EditText message = (EditText) post.findViewById(R.id.et_share);
		assertTrue(message.getText().toString().startsWith("كتاب\nbuku\n"));

		// The edited text, not the prefilled one, is what must be posted.
		message.setText("buku = كتاب");
		post.findViewById(R.id.btn_post).performClick();
		// FacebookFacade.publishMessage logs at INFO under its tag, so the first entry is the
		// post, with the message followed by the link part.
		ShadowLog.LogItem posted = ShadowLog.getLogsForTag("FacebookFacade").get(0);
		assertEquals(Log.INFO, posted.type);
		assertTrue(posted.msg.contains(": buku = كتاب | link http://kamus.example/kamusalumm (KamusAlUmm)"));
	}
}

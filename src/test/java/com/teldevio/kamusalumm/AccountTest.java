/*
 * Runs MainActivity's log-in and sign-up dialogs against a local AccountServer started afresh for
 * each test. startServer sets kamusalumm.api.url to that server, resets the static session and
 * copies the dictionary database before building MainActivity. stopServer puts the earlier
 * property back. press clicks a dialog button and then pumps the main looper until a toast
 * appears, because send answers from a background thread.
 */
package com.teldevio.kamusalumm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private AccountServer server;
	private String testUrl;
	private MainActivity main;

	@Before
	public void startServer() throws Exception {
		// Saved so stopServer can restore it after the test.
		testUrl = System.getProperty("kamusalumm.api.url");
		// Port 0 lets the system pick a free port; url() reports the port chosen.
		server = new AccountServer(0);
		System.setProperty("kamusalumm.api.url", server.url());
		// session is static, so a log-in from an earlier test would otherwise carry over.
		MainActivity.session = "";
		new DbAdapter(RuntimeEnvironment.getApplication()).createDatabase();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
		System.setProperty("kamusalumm.api.url", testUrl);
	}

	/** Fills a dialog's fields (id, text, id, text, ...) and presses a button; returns the toast that follows. */
	static String press(Dialog dialog, int button, Object... fields) throws InterruptedException {
		// fields must alternate view id and text, so they are read in pairs.
		for (int i = 0; i < fields.length; i += 2) {
			((EditText) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		// Clears earlier toasts so the wait below ends only on this click's toast.
		ShadowToast.reset();
		dialog.findViewById(button).performClick();
		// Polls every 20 ms for up to 10 s; idling the main looper runs the runOnUiThread callback
		// that shows the toast. A password-mismatch toast is shown during the click itself, so the
		// loop ends at once.
		for (int waited = 0; ShadowToast.getTextOfLatestToast() == null && waited < 10000; waited += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private Dialog loginDialog() {
		main.findViewById(R.id.txt_register).performClick();
		// The click has just shown the log-in dialog, so it is the latest one.
		return ShadowDialog.getLatestDialog();
	}

	private String signUp(String username, String password, String repeated) throws InterruptedException {
		loginDialog().findViewById(R.id.btn_daftar).performClick();
		return press(ShadowDialog.getLatestDialog(), R.id.btn_reg_daftar, R.id.et_reg_username, username,
				R.id.et_reg_useremail, username + "@mail.example", R.id.et_reg_password, password, R.id.et_reg_repassword, repeated);
	}

	private String logIn(String username, String password) throws InterruptedException {
		return press(loginDialog(), R.id.masuk, R.id.eusername, username, R.id.epassword, password);
	}

	@Test
	public void signUpAndLogInUnlockTheArabicSearch() throws Exception {
		ArabIndonesia arab = Robolectric.buildActivity(ArabIndonesia.class).setup().get();
		EditText box = (EditText) arab.findViewById(R.id.et_search_arab);
		box.setText("ماء");
		// Before log-in, typing Arabic text shows an alert mentioning login/daftar and fills
		// neither list.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("login/daftar"));
		assertTrue(arab.listKamusarab.isEmpty() && arab.listKamusarab2.isEmpty());

		assertEquals("Pendaftaran berhasil", signUp("ahmad", "rahasia", "rahasia"));
		assertEquals("Login berhasil", logIn("ahmad", "rahasia"));
		assertEquals("login", MainActivity.session);

		// Setting the text again reruns the search now that session is "login"; the exact match
		// lands in lv_arab and the near match in lv_arab2.
		box.setText("ماء");
		assertEquals("ماء|air;", DictionaryTest.rows((ListView) arab.findViewById(R.id.lv_arab)));
		assertEquals("سماء|langit;", DictionaryTest.rows((ListView) arab.findViewById(R.id.lv_arab2)));
	}

	@Test
	public void refusalsLeaveTheSessionClosed() throws Exception {
		// Each toast proves one branch: a mismatch never reaches the server, log-in before sign-up
		// fails, a taken name is refused and the first password stays in force.
		assertEquals("Password tidak sama", signUp("ahmad", "rahasia", "rahasia2"));
		assertEquals("Username atau password salah", logIn("ahmad", "rahasia"));
		assertEquals("Pendaftaran berhasil", signUp("ahmad", "rahasia", "rahasia"));
		assertEquals("Username sudah terdaftar", signUp("ahmad", "lain", "lain"));
		assertEquals("Username atau password salah", logIn("ahmad", "lain"));
		assertEquals("", MainActivity.session);

		server.stop();
		// With the server stopped the request fails, so the reply is null and the fixed
		// unreachable message shows.
		assertEquals("Server tidak dapat dihubungi", logIn("ahmad", "rahasia"));
		assertEquals("", MainActivity.session);
	}
}

/*
 * Wires the main screen's buttons: two start the dictionary screens, one opens the log-in dialog,
 * which can switch to sign-up, and one opens the text-size choice. Both account dialogs end in
 * send, which calls json.API on a new thread and posts the reply back to the UI thread. There a
 * successful log-in sets the static session to "login". session and textSize are static, so they
 * outlive this activity; this screen only ever writes kecil, normal or besar into textSize.
 */
package com.teldevio.kamusalumm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.teldevio.kamusalumm.json.API;

import org.json.JSONObject;

/**
 * Main screen: opens the two dictionary screens, the log-in and sign-up dialogs and the text-size
 * choice. The dictionary screens read session and textSize from here.
 */
public class MainActivity extends Activity
{
	/**
	 * Empty means not logged in; only a successful log-in reply sets it, and nothing in this class
	 * clears it.
	 */
	public static String session = "";
	public static String textSize = "normal";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		open(R.id.tv1, IndonesiaArab.class);
		open(R.id.tv2, ArabIndonesia.class);
		findViewById(R.id.txt_register).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				showLogin();
			}
		});
		findViewById(R.id.txt_font).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				showTextSize();
			}
		});
	}

	/**
	 * The screen class is captured final, so each listener starts its own activity through an
	 * explicit intent.
	 */
	private void open(int buttonId, final Class<? extends Activity> screen)
	{
		findViewById(buttonId).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}

	/**
	 * The dialog is shown here, so callers only look up its views and attach listeners.
	 */
	private Dialog dialog(int layout)
	{
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(layout);
		dialog.show();
		return dialog;
	}

	private void closeWith(final Dialog dialog, int buttonId)
	{
		dialog.findViewById(buttonId).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
	}

	private static String text(Dialog dialog, int fieldId)
	{
		return ((EditText) dialog.findViewById(fieldId)).getText().toString();
	}

	private void showTextSize()
	{
		final Dialog dialog = dialog(R.layout.custom_font);
		RadioGroup sizes = (RadioGroup) dialog.findViewById(R.id.rg_font);
		// Preselects the current size; any value other than kecil or normal checks besar, e.g.
		// "besar" fails both tests and checks rb_besar.
		sizes.check(textSize.equals("kecil") ? R.id.rb_kecil : textSize.equals("normal") ? R.id.rb_normal : R.id.rb_besar);
		// Attached after check, so the preselection does not fire it and close the dialog at once.
		sizes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Any id other than rb_kecil or rb_normal maps to besar; the first change stores
				// the size and closes the dialog.
				textSize = checkedId == R.id.rb_kecil ? "kecil" : checkedId == R.id.rb_normal ? "normal" : "besar";
				dialog.dismiss();
			}
		});
	}

	private void showLogin()
	{
		final Dialog dialog = dialog(R.layout.customdaftar);
		closeWith(dialog, R.id.btn_closedialog);
		dialog.findViewById(R.id.masuk).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Log-in passes an empty email, so only user name and password carry meaning on
				// this path.
				send(dialog, true, text(dialog, R.id.eusername), "", text(dialog, R.id.epassword));
			}
		});
		dialog.findViewById(R.id.btn_daftar).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The log-in dialog is dismissed before the sign-up dialog opens, so only one
				// account dialog is up at a time.
				dialog.dismiss();
				showRegister();
			}
		});
	}

	private void showRegister()
	{
		final Dialog dialog = dialog(R.layout.customdaftar2);
		closeWith(dialog, R.id.btn_reg_closedialog);
		dialog.findViewById(R.id.btn_reg_daftar).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String password = text(dialog, R.id.et_reg_password);
				// A mismatch stops here with a toast and sends no request, leaving the dialog
				// open.
				if (!password.equals(text(dialog, R.id.et_reg_repassword)))
				{
					Toast.makeText(MainActivity.this, "Password tidak sama", Toast.LENGTH_SHORT).show();
					return;
				}
				send(dialog, false, text(dialog, R.id.et_reg_username), text(dialog, R.id.et_reg_useremail), password);
			}
		});
	}

	/** Calls the account server off the UI thread, then shows its message; a success closes the dialog. */
	private void send(final Dialog dialog, final boolean login, final String username, final String useremail, final String password)
	{
		// Read on the UI thread before the thread starts; sign-up passes it in two argument
		// positions, while log-in passes none.
		final String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		new Thread()
		{
			public void run()
			{
				// The network call runs on this thread because Android refuses network access on
				// the main thread.
				API api = new API();
				final JSONObject reply = login
						? api.login(getPackageName(), username, useremail, password, "", "")
						: api.register(getPackageName(), username, useremail, password, androidId, androidId, "");
				// Toasts, dismissal and the session change must run on the UI thread, so the reply
				// is handed back here.
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						// A null reply gets a fixed message and leaves the dialog open.
						if (reply == null)
						{
							Toast.makeText(MainActivity.this, "Server tidak dapat dihubungi", Toast.LENGTH_SHORT).show();
							return;
						}
						// optBoolean yields false when success is missing, so such a reply counts
						// as a refusal; the server's message is shown either way, and a refusal
						// keeps the dialog open for another try.
						if (reply.optBoolean("success"))
						{
							// Only log-in changes session; a successful sign-up just closes the
							// dialog.
							if (login)
							{
								session = "login";
							}
							dialog.dismiss();
						}
						Toast.makeText(MainActivity.this, reply.optString("message"), Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}
}

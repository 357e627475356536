/*
 * Follows the app's launch chain under Robolectric. Each step resolves the current intent through
 * the package manager, builds that activity with the intent and prints its visible texts. It then
 * sleeps in 100 ms steps until the activity has started another, whose intent becomes the next
 * step. The chain ends at the first MainActivity. The start test only runs it to print the
 * screens.
 */
package com.teldevio.kamusalumm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's part of a start: opens the launcher activity, lets the timers pass, and opens each
 * activity the app starts until MainActivity shows, printing every screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

	@Test
	public void start() throws Exception {
		launch();
	}

	/** Returns the screens in the order they showed. */
	static List<Activity> launch() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage("com.teldevio.kamusalumm");
		List<Activity> screens = new ArrayList<Activity>();
		while (true) {
			// The first intent is the launcher's; each later one is the intent the previous screen
			// started.
			String name = pm.resolveActivity(intent, 0).activityInfo.name;
			Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
			screens.add(activity);
			System.out.println("== " + name);
			print(activity.getWindow().getDecorView());
			if (activity instanceof MainActivity) {
				return screens;
			}
			// Checks every 100 ms; more than 10 s with no started activity counts as a stuck
			// chain.
			for (int waited = 0; (intent = shadowOf(activity).getNextStartedActivity()) == null; waited += 100) {
				if (waited > 10000) {
					throw new IllegalStateException(name + " started nothing");
				}
				Thread.sleep(100);
			}
		}
	}

	static void print(View view) {
		// isShown skips views that are hidden themselves or sit inside a hidden parent; the walk
		// below covers the whole tree depth first.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

/*
 * Runs the launch chain through Device.launch and checks it: the launcher goes through
 * MainActivitySplash and then splash to MainActivity, and by then kamus.db has been copied. It
 * then clicks tv1 and tv2 on the main screen and checks which activity each one starts.
 */
package com.teldevio.kamusalumm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherReachesTheMainScreenThroughTheSplashesAndItOpensBothSearches() throws Exception {
		List<Activity> screens = Device.launch();

		assertEquals(3, screens.size());
		assertTrue(screens.get(0) instanceof MainActivitySplash);
		assertTrue(screens.get(1) instanceof splash);
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("kamus.db").exists());

		Activity main = screens.get(2);
		main.findViewById(R.id.tv1).performClick();
		// getNextStartedActivity takes started intents off in order, so each click's intent is
		// checked on its own.
		assertEquals(IndonesiaArab.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.tv2).performClick();
		assertEquals(ArabIndonesia.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}

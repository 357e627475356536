/*
 * Stand-in for the social-sharing library's FacebookFacade, which no registry here serves.
 * Facebook's sign-in and posting are not rebuilt: authorize signs in at once and reports success,
 * and publishMessage writes to the log what it would post.
 */
package com.nostra13.socialsharing.facebook;

import android.app.Activity;
import android.util.Log;

import com.nostra13.socialsharing.common.AuthListener;

import java.util.Map;

public class FacebookFacade {
	private static final String TAG = "FacebookFacade";
	private final String appId;
	private boolean authorized;

	public FacebookFacade(Activity context, String appId) {
		this.appId = appId;
	}

	public boolean isAuthorized() {
		return authorized;
	}

	public void authorize(AuthListener listener) {
		authorized = true;
		listener.onAuthSucceed();
	}

	public void publishMessage(String message, String link, String linkName, String linkDescription,
			String picture, Map<String, String> actions) {
		Log.i(TAG, "post as app " + appId + ": " + message + " | link " + link + " (" + linkName + ") "
				+ linkDescription + " | picture " + picture + " | actions " + actions);
	}
}

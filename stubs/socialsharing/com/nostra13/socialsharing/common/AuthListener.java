/*
 * Stand-in for the social-sharing library's AuthListener, which no registry here serves:
 * only the members FacebookActivity calls.
 */
package com.nostra13.socialsharing.common;

public interface AuthListener {
	void onAuthSucceed();

	void onAuthFail(String error);
}

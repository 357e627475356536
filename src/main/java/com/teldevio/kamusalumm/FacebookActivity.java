/*
 * Shows a share message for editing and posts it to Facebook through the FacebookFacade library.
 * The message, link, link name, description and picture arrive as intent extras under the
 * com.nostra13.socialsharing keys that IndonesiaArab fills in. Tapping the post button publishes
 * at once when already authorized; otherwise it asks for authorization first and publishes on
 * success.
 */
package com.teldevio.kamusalumm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.facebook.FacebookFacade;

import java.util.HashMap;
import java.util.Map;

public class FacebookActivity extends Activity {

	private EditText messageView;
	private Button btn_post;

	private FacebookFacade facebook;
	
	/**
	 * Built only when extras are present, holding one action label mapped to a URL that is sent
	 * along with the post.
	 */
	private Map<String, String> actionsMap;
	private String link;
	private String linkName;
	private String linkDescription;
	private String picture;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_activity);

		messageView = (EditText) findViewById(R.id.et_share);
		btn_post = (Button) findViewById(R.id.btn_post);
		
		// The listener reads facebook only on click, after onCreate has assigned it further down.
		btn_post.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (facebook.isAuthorized()) {
					publishMessage();
				} else {
					// When authorization fails, nothing is posted and no message is shown.
					facebook.authorize(new AuthListener() {
						public void onAuthSucceed() {
							publishMessage();
						}
						public void onAuthFail(String error) {

						}
					});
				}
			}
		});
		
		// Initialize social facades instance 
		facebook = new FacebookFacade(this, "YOUR_FACEBOOK_APP_ID");

	    Bundle bundle = getIntent().getExtras();
	    // Without extras, the text box stays empty, and link, linkName, linkDescription, picture
	    // and actionsMap are still null when posted.
	    if (bundle != null) {
	    	String message = bundle.getString("com.nostra13.socialsharing.extra.POST_MESSAGE");
	    	link = bundle.getString("com.nostra13.socialsharing.extra.POST_LINK");
	    	linkName = bundle.getString("com.nostra13.socialsharing.extra.POST_LINK_NAME");
	    	linkDescription = bundle.getString("com.nostra13.socialsharing.extra.POST_LINK_DESCRIPTION");
	    	picture = bundle.getString("com.nostra13.socialsharing.extra.POST_PICTURE");
		
	    	actionsMap = new HashMap<String, String>();
	    	actionsMap.put("KamusAlUmm ", "http://kamus.example/kamusalumm");

	    	messageView.setText(message);
	    }
	}
	
	/**
	 * Reads the text box at post time, so any edits the user made replace the message passed in.
	 */
	private void publishMessage() {
		facebook.publishMessage(messageView.getText().toString(), link, linkName, linkDescription, picture, actionsMap);
	}
}

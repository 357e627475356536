/*
 * Shows the home_screen layout for three seconds on a background thread, then starts the activity
 * for the MainActivity intent action and closes itself.
 */
package com.teldevio.kamusalumm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

public class splash extends Activity{

	AnimationDrawable my_animation;
	ImageView view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		getWindow().setFormat(PixelFormat.RGBA_8888);
	
	      // Show the splash screen for three seconds, then open the main screen
	      Thread timer = new Thread () {
	    	  public void run () {
	    		  try {
	    			  sleep (3000);
	    			  Intent startingIntent = new Intent("com.teldevio.kamusalumm.MainActivity");
	    			  startActivity(startingIntent);
	    		  } catch (InterruptedException e) {
	    			  e.printStackTrace();
	    		  } finally {
	    			  // Because finish is in finally, the splash closes even if the sleep is
	    			  // interrupted and no next screen starts.
	    			  finish();
	    		  }
	    	  }
	      };
	      timer.start();
	  }
	 
	 /**
	  * The empty body ignores the back key during the wait.
	  */
	 @Override
	 public void onBackPressed() {
	     
	  }

}

/*
 * Splash screen: plays a logo animation, prepares the database, then opens the next screen after
 * three seconds. loadDatabase runs createDatabase, open and close in that order on the UI thread
 * before the timer starts. A background thread then sleeps 3000 ms, starts an activity by the
 * action string and finishes the splash so it does not stay on the back stack. The back key is
 * ignored meanwhile.
 */
package com.teldevio.kamusalumm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class MainActivitySplash extends Activity 
{

	  @Override
	  public void onAttachedToWindow() 
	  {
		  super.onAttachedToWindow();
		  Window window = getWindow();
		  // Requests a 32-bit RGBA surface for this window.
		  window.setFormat(PixelFormat.RGBA_8888);
	  }
	  
	  @Override
	  public void onCreate(Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.main_activity_splash);
	    
	    animateLogo();
	    loadDatabase();
	    
	    Thread timer = new Thread()
	    {
	    	
	      public void run () 
	      {
	    	  try 
	    	  {
	    		  // If the thread is interrupted during the wait, the next screen is never started
	    		  // and the splash stays up.
	    		  sleep(3000);
	    	      Intent intent = new Intent("com.teldevio.kamusalumm.splash");
	    	      startActivity(intent);
	    	      finish();
	    	  } 
	    	  catch (InterruptedException e) 
	    	  {
	    		  e.printStackTrace();
	    	  } 
	      }
	    };
	    timer.start();
	  }
	   
	  @Override
	  public void onBackPressed() 
	  {
	     // Ignoring back keeps the user on the splash until the timer fires.
	     return;
	  }
	  
	//------------------------LOAD DATABASE-----------------------------------//
	  private void loadDatabase()
	  {
		  DbAdapter mDbHelper= new DbAdapter(this);

		  // An IOException inside becomes an Error that is not caught here and propagates out of
		  // onCreate.
		  mDbHelper.createDatabase();
		  // No query runs; an SQLException from open also propagates out of onCreate.
		  mDbHelper.open();		  
		  mDbHelper.close();
	  }
	  //============== AKHIR LOAD DATABASE =================//
	
	//=============================== ANIMATION ===================================//
	  private void animateLogo() 
	  {
		  Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate);
		  // Resetting the animation and clearing the view first makes it play from its beginning.
		  anim.reset();  
		  ImageView iv = (ImageView) findViewById(R.id.logo);
		  iv.clearAnimation();
		  iv.startAnimation(anim);
	  }
}

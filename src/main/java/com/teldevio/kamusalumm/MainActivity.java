package com.teldevio.kamusalumm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen: opens the two dictionary screens. The dictionary screens read session and
 * textSize from here.
 */
public class MainActivity extends Activity
{
	public static String session = "";
	public static String textSize = "normal";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		open(R.id.tv1, IndonesiaArab.class);
		open(R.id.tv2, ArabIndonesia.class);
	}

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
}

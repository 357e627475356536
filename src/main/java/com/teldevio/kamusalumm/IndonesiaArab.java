/*
 * Indonesian-to-Arabic lookup screen: each change to the search box reruns a LIKE query on the
 * indonesia column and splits the rows into exact matches and near matches, shown in two list
 * views. While the box is empty, a placeholder layout replaces the results. A long press on either
 * list opens a Share menu whose item ID tells which list was pressed. The chosen row is then
 * offered to every app that accepts plain text, with Facebook routed to FacebookActivity.
 * getSearchKamus fills the two lists, the adapters display them and the context menu indexes into
 * them by position. Back asks for confirmation before finishing.
 */
package com.teldevio.kamusalumm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class IndonesiaArab extends Activity {

	EditText et_search_indo;   
   
    /**
     * Exact matches for the keyword, shown in lv_indo and read by the first share case.
     */
    ArrayList<DataKamus> listKamus = new ArrayList<DataKamus>(); 
    /**
     * Every other returned row, shown in lv_indo2 and read by the second share case.
     */
    ArrayList<DataKamus> listKamus2 = new ArrayList<DataKamus>(); 
    
    ListView list_kamus_indo_arab, list_kamus_indo_arab2;
    /**
     * Holds the last row built during a search or picked for sharing; both overwrite it.
     */
    DataKamus kamus;
    Cursor searchkamus;
    
    /**
     * rel1 holds the result lists and rel2 the placeholder; afterTextChanged always shows exactly
     * one of them.
     */
    RelativeLayout rellay1, rellay2;
    String body;
    TextView tv_kiri, tv_kanan;
    TextView tv_hasil_pencarian;
    TextView kata_cocok;
    TextView kata_mirip;
    TextView silahkan;
    
    /**
     * These are case labels in onContextItemSelected, so they must stay compile-time constants
     * with different values.
     */
    final int CONTEXT_MENU_SHARE_ITEM_INDONESIA = 1;
    final int CONTEXT_MENU_SHARE_ITEM_INDONESIA_BAWAH = 2;
    final int CONTEXT2 = 2;
    
    protected void onCreate(Bundle savedInstanceState) 
    {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_indo_arab);
        
    	rellay1=(RelativeLayout) findViewById(R.id.rel1);
    	rellay2=(RelativeLayout) findViewById(R.id.rel2);
        
        list_kamus_indo_arab = (ListView) findViewById(R.id.lv_indo);
        list_kamus_indo_arab2 = (ListView) findViewById(R.id.lv_indo2);
      
 
        tv_hasil_pencarian=(TextView) findViewById(R.id.hasil_pencarian); 
        // Each call loads a new Typeface from assets; the three headings below share one font file
        // but each loads it separately.
        tv_hasil_pencarian.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf"));
        
        kata_cocok=(TextView) findViewById(R.id.tv_kata_yg_cocok); 
        kata_cocok.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-SemiboldIt.otf"));
        
        kata_mirip=(TextView) findViewById(R.id.kata_yg_mirip); 
        kata_mirip.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-SemiboldIt.otf"));
        
        silahkan=(TextView) findViewById(R.id.tv_silahkan); 
        silahkan.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-SemiboldIt.otf"));        
        
        System.out.println("kamus ina-arab");
              
   	 	// Long presses on either list now reach onCreateContextMenu with that list as v.
   	 	registerForContextMenu(list_kamus_indo_arab);
   	 	registerForContextMenu(list_kamus_indo_arab2);
   		
        et_search_indo = (EditText) findViewById(R.id.et_search_indo);
        et_search_indo.addTextChangedListener(new TextWatcher() 
        {
        	// Only afterTextChanged acts; the other two callbacks are required by TextWatcher.
        	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
        	{}
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)                 
			{}

			private Toast makeText;
			public void afterTextChanged(Editable et) 
			{        	                       
              	// Only the empty string counts as empty, so a single space runs a search for "% %"
              	// and matches any entry containing a space.
              	if(et_search_indo.getText().toString().equals(""))
              	{                           
              		rellay1.setVisibility(RelativeLayout.INVISIBLE);
              		rellay2.setVisibility(RelativeLayout.VISIBLE); 
              	}
              	else
              	{               		
                  	String keyword = et_search_indo.getText().toString();                    	
                  	// The lists are refilled before the adapters are rebuilt, so the new adapters
                  	// show this keystroke's results.
                  	getSearchKamus(keyword);
                  	setListAdapter();  
                  	setListAdapter2();  
                  	// Results stay visible even when both lists come back empty.
                  	rellay1.setVisibility(RelativeLayout.VISIBLE);
                  	rellay2.setVisibility(RelativeLayout.INVISIBLE);
              	}
			}
        });
    }  
       
    Toast tost = null;
    /**
     * Each call replaces the list's adapter with a new one over listKamus.
     */
    private void setListAdapter()
	{
    	AdapterKamusIndonesia adapter = new AdapterKamusIndonesia(this, R.layout.list_addtext, listKamus);  	
    	list_kamus_indo_arab.setAdapter(adapter);
	}
    
    private void setListAdapter2()
	{
    	AdapterKamusIndonesia adapter2 = new AdapterKamusIndonesia(this, R.layout.list_addtext, listKamus2);  	
    	list_kamus_indo_arab2.setAdapter(adapter2);
	}
    
//------------------------------ SEARCH 
	public void getSearchKamus(String keyword)
	{	
			
		// Both lists are emptied first so rows from the previous keyword never linger.
		listKamus.clear();
		listKamus2.clear();
		
		// A fresh adapter is opened and closed on every call, which means once per change to the
		// search box, on the UI thread.
		DbAdapter mDbHelper = new DbAdapter(getApplicationContext());
		mDbHelper.open();
		
		
		// Returns up to 100 rows whose indonesia field contains the keyword anywhere.
		searchkamus = mDbHelper.searchKamusIndonesia(keyword);
		
		while (searchkamus.moveToNext()) 
		{
				 // Column indexes are looked up by name, so tb_kamus must have columns named id,
				 // arab and indonesia.
				 kamus = new DataKamus(searchkamus.getInt(searchkamus.getColumnIndex("id")),
		        						searchkamus.getString(searchkamus.getColumnIndex("arab")),
		        						searchkamus.getString(searchkamus.getColumnIndex("indonesia")));
				 
				// The indonesia column sits in the arab slot. The comparison is case-sensitive: for
				// keyword "air", a row "Air" goes to the near-match list.
				if(kamus.arab.equals(keyword))
				{
					listKamus.add(kamus);
				}
				else
				{
					// A row that contains the keyword but is longer, such as "air mata" for "air",
					// ends up here.
					listKamus2.add(kamus);
				}
		
		}
	
		// The rows are already copied into DataKamus objects, so the cursor and database can be
		// closed before the lists are shown.
		searchkamus.close();
		mDbHelper.close();
		
	}
	
//--------CONTEXT
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) 
	{

		// The menu item ID records which list was pressed, because the position alone does not
		// say.
		if (v.getId() == R.id.lv_indo) 
		{
			menu.add(Menu.NONE, CONTEXT_MENU_SHARE_ITEM_INDONESIA, Menu.NONE, "Share");
		}
		else
		{
			menu.add(Menu.NONE, CONTEXT_MENU_SHARE_ITEM_INDONESIA_BAWAH, Menu.NONE, "Share");
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{

		// The position comes from the pressed list view and indexes straight into the matching
		// ArrayList, which must not have changed since the menu opened.
		final AdapterView.AdapterContextMenuInfo adapInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int id = adapInfo.position;
	
		switch (item.getItemId()) 
		{
		
			case CONTEXT_MENU_SHARE_ITEM_INDONESIA:
	          
				// Only the exact-match list is read here; the second case reads listKamus2.
				kamus = listKamus.get(id);
	    	   
	    		// The shared text has three lines: the indonesia field, the arab field and a fixed
	    		// line with a link.
	    		body = kamus.indonesia + "\n" + kamus.arab + "\n" + "Kamus Al Umm, Kamus Arab - Indonesia - http://www.kamus.example/kamusalumm";
				
				final List<Intent> targetedShareIntents = new ArrayList<Intent>();
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
         	 
			    shareIntent.setType("text/plain");
			    // Lists every installed activity that handles ACTION_SEND with type text/plain;
			    // each one gets exactly one targeted intent below.
			    List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
			    // With no matching apps, nothing is started and the method still returns true.
			    if (!resInfo.isEmpty()) 
			    {
			   	    for (ResolveInfo resolveInfo : resInfo) 
			   	    {
			   	    	String packageName = resolveInfo.activityInfo.packageName;
			   	    	
			   	    	System.out.println("package name "+packageName+" icon "+resolveInfo.activityInfo.getIconResource());
			   	    	
			   	    	//if share via facebook
			   	    	if(packageName.equals("com.facebook.katana"))
			   	    	{
			   	    		// Facebook's own app is swapped for FacebookActivity, which reads the
			   	    		// POST_* extras set below.
			   	    		Intent targetedShareIntent = new Intent(getApplicationContext(), FacebookActivity.class);
			   	    		targetedShareIntent.setType("text/plain");
			   	    		
			   	    		targetedShareIntent.putExtra("com.nostra13.socialsharing.extra.POST_MESSAGE", body);
			   	    		targetedShareIntent.putExtra("com.nostra13.socialsharing.extra.POST_LINK", "http://kamus.example/kamusalumm");
			   	    		targetedShareIntent.putExtra("com.nostra13.socialsharing.extra.POST_LINK_NAME", "KamusAlUmm");
			   	    		targetedShareIntent.putExtra("com.nostra13.socialsharing.extra.POST_LINK_DESCRIPTION", "Kamus Bahasa Arab-Indonesia \n\nAplikasi ini memuat ribuan kosa-kata dalam bahasa Arab dan Indonesia untuk membantu memahami kitab-kitab kuning digital yang diterbitkan oleh Penerbit Contoh. Setiap saat, koleksi kosa-kata akan terus ditambah. ");
			   	    		targetedShareIntent.putExtra("com.nostra13.socialsharing.extra.POST_PICTURE", "http://cdn.androidcommunity.com/wp-content/uploads/2011/01/facebook-android-logo-1.jpg");
			   	    		
			   	    		targetedShareIntent.putExtra("message", body);
			   	    		targetedShareIntent.putExtra("link", "https://play.google.com/store/apps/details?id=com.wysegames.stayalighthd");
			   	    		targetedShareIntents.add(targetedShareIntent);
			   	    	}
			   	    	else
			   	    	{
		   	    	    	Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
		   	    	    	targetedShareIntent.setType("text/plain");
		   	    	    	targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		   	    	    				
			   	    		// Pinning the package makes this intent open only that app when it is
			   	    		// picked in the chooser.
			   	    		targetedShareIntent.setPackage(packageName);
			   	    		targetedShareIntents.add(targetedShareIntent);
			   	    	}
			   	    }
			   	    
			   	    // The first targeted intent becomes the chooser's base and is removed so it is
			   	    // not listed twice; the rest go in EXTRA_INITIAL_INTENTS. With three apps
			   	    // found, one is the base and two are extra entries. The isEmpty check above
			   	    // ensures remove(0) has an item to take.
			   	    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share Via");
			   	    // toArray(new Parcelable[]{}) gives the array type that putExtra needs for
			   	    // EXTRA_INITIAL_INTENTS.
			   	    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
			   	    startActivity(chooserIntent);
			    }
	    	
			break;
			
			// Same steps as the first case, but for a row of the near-match list.
			case CONTEXT_MENU_SHARE_ITEM_INDONESIA_BAWAH:
		          
				kamus = listKamus2.get(id);
	    	   
	    		body = kamus.indonesia + "\n" + kamus.arab + "\n" + "Kamus Al Umm, Kamus Arab - Indonesia - http://www.kamus.example/kamusalumm";
				
				final List<Intent> targetedShareIntents2 = new ArrayList<Intent>();
				Intent shareIntent2 = new Intent(android.content.Intent.ACTION_SEND);
         	 
			    shareIntent2.setType("text/plain");
			    List<ResolveInfo> resInfo2 = getPackageManager().queryIntentActivities(shareIntent2, 0);
			    if (!resInfo2.isEmpty()) 
			    {
			   	    for (ResolveInfo resolveInfo : resInfo2) 
			   	    {
			   	    	String packageName = resolveInfo.activityInfo.packageName;
			   	    	
			   	    	System.out.println("package name "+packageName+" icon "+resolveInfo.activityInfo.getIconResource());
			   	    	
			   	    	//if share via facebook
			   	    	if(packageName.equals("com.facebook.katana"))
			   	    	{
			   	    		Intent targetedShareIntent2 = new Intent(getApplicationContext(), FacebookActivity.class);
			   	    		targetedShareIntent2.setType("text/plain");
			   	    		
			   	    		targetedShareIntent2.putExtra("com.nostra13.socialsharing.extra.POST_MESSAGE", body);
			   	    		targetedShareIntent2.putExtra("com.nostra13.socialsharing.extra.POST_LINK", "http://kamus.example/kamusalumm");
			   	    		targetedShareIntent2.putExtra("com.nostra13.socialsharing.extra.POST_LINK_NAME", "KamusAlUmm");
			   	    		targetedShareIntent2.putExtra("com.nostra13.socialsharing.extra.POST_LINK_DESCRIPTION", "Kamus Bahasa Arab-Indonesia \n\nAplikasi ini memuat ribuan kosa-kata dalam bahasa Arab dan Indonesia untuk membantu memahami kitab-kitab kuning digital yang diterbitkan oleh Penerbit Contoh. Setiap saat, koleksi kosa-kata akan terus ditambah. ");
			   	    		targetedShareIntent2.putExtra("com.nostra13.socialsharing.extra.POST_PICTURE", "http://cdn.androidcommunity.com/wp-content/uploads/2011/01/facebook-android-logo-1.jpg");
			   	    		
			   	    		targetedShareIntent2.putExtra("message", body);
			   	    		targetedShareIntent2.putExtra("link", "https://play.google.com/store/apps/details?id=com.wysegames.stayalighthd");
			   	    		targetedShareIntents2.add(targetedShareIntent2);
			   	    	}
			   	    	else
			   	    	{
		   	    	    	Intent targetedShareIntent2 = new Intent(android.content.Intent.ACTION_SEND);
		   	    	    	targetedShareIntent2.setType("text/plain");
		   	    	    	targetedShareIntent2.putExtra(android.content.Intent.EXTRA_TEXT, body);
		   	    	    				
			   	    		targetedShareIntent2.setPackage(packageName);
			   	    		targetedShareIntents2.add(targetedShareIntent2);
			   	    	}
			   	    }
			   	    
			   	    // Same chooser setup as the first case, built from the near-match intents.
			   	    Intent chooserIntent2 = Intent.createChooser(targetedShareIntents2.remove(0), "Share Via");
			   	    chooserIntent2.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents2.toArray(new Parcelable[]{}));
			   	    startActivity(chooserIntent2);
			    }
	    	
			break;
		}

		// True marks the menu event as handled for both items and for any other ID.
		return true;
	}
	
	
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		// Both adapters are rebuilt on every focus gain or loss, so the lists show the current
		// contents of listKamus and listKamus2 after returning from the share chooser or another
		// screen.
		setListAdapter();
		setListAdapter2();
		super.onWindowFocusChanged(hasFocus);
	}
	
 	/**behaviour ketika tombol back ditekan**/
	@Override
	public void onBackPressed() 
	{
		// setCancelable(false) stops the back key and outside taps from dismissing the dialog, so
		// the user must pick Ya or Tidak.
		new AlertDialog.Builder(this)
		.setMessage("Anda Yakin Ingin Menutup Aplikasi?")
		.setCancelable(false)
		.setPositiveButton("Ya", new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int id) 
		    {
		    	// Finishes only this activity.
		    	IndonesiaArab.this.finish();
		    }
		})
		.setNegativeButton("Tidak", new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int id) 
		    {
		        // Closes the dialog and leaves the screen open.
		        dialog.cancel();
		    }
		}).show();
	}
}

/*
 * Dictionary screen that searches Arabic entries as the user types and lets any result be shared.
 * Each text change checks the login session in MainActivity. It then refills two lists from the
 * database, exact matches in one and other hits in the other, and rebuilds an AdapterKamusArab for
 * each ListView. A long press on either list opens a Share menu whose item id records which list
 * was pressed. That selection builds a chooser of per-app send intents for the chosen entry.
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ArabIndonesia  extends Activity{
	
	/**
	 * Share text, rebuilt on every context-menu selection.
	 */
	String body;
	EditText et_search_arab;
	TextView tv_kiri;
	TextView tv_kanan,tv_hasil_pencarian,kata_cocok,kata_mirip,silahkan;	
	ListView list_kamus_arab_indo,list_kamus_arab_indo2;
	/**
	 * Entries whose indonesia field equals the keyword exactly, shown in the upper list.
	 */
	ArrayList<DataKamus> listKamusarab = new ArrayList<DataKamus>();
	/**
	 * Every other row the query returned, shown in the second list.
	 */
	ArrayList<DataKamus> listKamusarab2 = new ArrayList<DataKamus>();
	Cursor searchkamus;
	/**
	 * Scratch entry overwritten by both the search loop and the share handler.
	 */
	DataKamus kamus;
	RelativeLayout relay,relay2;
	/**
	 * Menu item ids that tell onContextItemSelected which list, and so which backing list, the
	 * pressed row came from.
	 */
	final int CONTEXT_MENU_SHARE_ITEM_ARAB = 1;
	final int CONTEXT_MENU_SHARE_ITEM_ARAB_BAWAH = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_arab);
		relay = (RelativeLayout)findViewById(R.id.rel1);
		relay2 = (RelativeLayout)findViewById(R.id.rel2);
		list_kamus_arab_indo = (ListView)findViewById(R.id.lv_arab);
		list_kamus_arab_indo2 = (ListView)findViewById(R.id.lv_arab2);
		
		tv_hasil_pencarian = (TextView)findViewById(R.id.hasil_pencarian);			    	      	
      	// Each label's typeface is loaded from the app's assets; a missing font file makes
      	// createFromAsset throw during onCreate.
      	tv_hasil_pencarian.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf"));
		
      	kata_cocok= (TextView)findViewById(R.id.tv_kata_yg_cocok);			    	      	
    	kata_cocok.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-SemiboldIt.otf"));
    	
    	kata_mirip= (TextView)findViewById(R.id.kata_yg_mirip);			    	      	
    	kata_mirip.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-SemiboldIt.otf"));
    	
    	silahkan= (TextView)findViewById(R.id.tv_silahkan);			    	      	
    	silahkan.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-SemiboldIt.otf"));
    	
		System.out.println("kamus arab-ina");
		
		// Both lists get context menus, so a long press calls onCreateContextMenu with that
		// ListView as v.
		registerForContextMenu(list_kamus_arab_indo);
		registerForContextMenu(list_kamus_arab_indo2);
		
	
		et_search_arab = (EditText)findViewById(R.id.et_search_arab);
	
		et_search_arab.addTextChangedListener(new TextWatcher(){
			//Disinilah check text setelah user mengetik di edittext
			public void onTextChanged(CharSequence s, int start, int before, int count){
				// Without a login session, every text change shows the notice dialog and no search
				// runs, so typing three letters raises three dialogs.
				if(MainActivity.session.equals("login")){
				// An empty box, including after deleting the last character, hides the result
				// panel and shows the second panel instead.
				if(et_search_arab.getText().toString().equals("")) {
					relay.setVisibility(View.INVISIBLE);
					relay2.setVisibility(View.VISIBLE);
				} else {
					//cek autotext berdasarkan teks hingga ditemukan 
					String keyword = et_search_arab.getText().toString();
					// The search refills both lists before the adapters are rebuilt, so the new
					// adapters see the fresh results.
					getSearchKamus(keyword);					    
					setListAdapter();
					setListAdapter2();
					relay.setVisibility(View.VISIBLE);
					relay2.setVisibility(View.INVISIBLE);
				}
			} else{
				System.out.println("SESSION :"+MainActivity.session); 
				AlertDialog.Builder builder = new AlertDialog.Builder(ArabIndonesia.this);
				builder.setMessage("Jika ingin mendapatkan daftar kosakata yang lengkap silahkan login/daftar terlebih dahulu")
					.setCancelable(true)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
		AlertDialog alert = builder.create();			
		alert.show();
			}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after){
			}
			public void afterTextChanged(Editable s){
			}
			});
				
	
	}


	
	/**
	 * A new adapter is built on every call rather than notifying the old one; it wraps the live
	 * listKamusarab object.
	 */
	private void setListAdapter() {
		AdapterKamusArab adapter = new AdapterKamusArab(this, R.layout.list_addtext, listKamusarab);
		list_kamus_arab_indo.setAdapter(adapter);
	}
	
	private void setListAdapter2() {
		AdapterKamusArab adapter = new AdapterKamusArab(this, R.layout.list_addtext, listKamusarab2);
		list_kamus_arab_indo2.setAdapter(adapter);
	}
	
	/**
	 * Empties both lists, then sorts every row from DbAdapter.searchKamusArab: an entry whose
	 * indonesia field equals the keyword goes to listKamusarab, and any other goes to
	 * listKamusarab2. For keyword "ab", values "ab" and "abc" put one entry in each list. A query
	 * with no rows leaves both lists empty.
	 */
	public void getSearchKamus(String keyword){				
		listKamusarab.clear();
		listKamusarab2.clear();
		DbAdapter mDbHelper = new DbAdapter(getApplicationContext());
		mDbHelper.open();	
		searchkamus = mDbHelper.searchKamusArab(keyword);
		while (searchkamus.moveToNext()) {
			kamus = new DataKamus(searchkamus.getInt(searchkamus.getColumnIndex("id")),
					searchkamus.getString(searchkamus.getColumnIndex("arab")),
					searchkamus.getString(searchkamus.getColumnIndex("indonesia")));
			// String.equals is exact and case-sensitive, so "Ab" would not count as a top match
			// for "ab".
			if(kamus.indonesia.equals(keyword)){
			listKamusarab.add(this.kamus);
			} else{
				listKamusarab2.add(this.kamus);
			}
			
		}
		// The cursor is read fully before it and the helper are closed.
		searchkamus.close();
		mDbHelper.close();
		
	}

	/**
	 * Any view other than lv_arab (here lv_arab2, the only other registered list) gets item id 2.
	 */
	@Override  
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {  
        if (v.getId() == R.id.lv_arab) { 
            menu.add(Menu.NONE, CONTEXT_MENU_SHARE_ITEM_ARAB, Menu.NONE, "Share");  
        }else{ 
            menu.add(Menu.NONE, CONTEXT_MENU_SHARE_ITEM_ARAB_BAWAH, Menu.NONE, "Share");  
        }  
    }  
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The row position from the menu info indexes the list matching the item id; that list
		// must still hold the rows that were shown when the menu opened.
		AdapterView.AdapterContextMenuInfo adapInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()){
		case CONTEXT_MENU_SHARE_ITEM_ARAB:			
			kamus = listKamusarab.get(adapInfo.position);
			// Share text is the entry's arab line, its indonesia line and a fixed footer line.
			body = kamus.arab+"\n"+kamus.indonesia+"\n" +"Kamus Al Umm, Kamus Arab - Indonesia - http://www.dictionary-app.example/kamus";	
			List<Intent> targetedShareIntents3 = new ArrayList<Intent>();
			Intent shareIntent3 = new Intent(android.content.Intent.ACTION_SEND);
		    shareIntent3.setType("text/plain");		    
		    // Each activity that accepts plain-text ACTION_SEND gets its own intent below. If none
		    // exist, no chooser starts and the method still returns true.
		    List<ResolveInfo> resInfo3 = getPackageManager().queryIntentActivities(shareIntent3, 0);
		    if (!resInfo3.isEmpty()){
		        for (ResolveInfo resolveInfo : resInfo3) {
		            String packageName = resolveInfo.activityInfo.packageName;
		            System.out.println("package name "+packageName+" icon "+resolveInfo.activityInfo.getIconResource());
		            	// One specific package gets an explicit intent to an activity inside this
		            	// app, carrying message, link and picture extras instead of EXTRA_TEXT.
		            	if(packageName.equals("com.facebook.katana")){
		            	Intent targetedShareIntent3 = new Intent(getApplicationContext(),FacebookActivity.class);
		            	targetedShareIntent3.setType("text/plain");
		                targetedShareIntent3.putExtra("com.nostra13.socialsharing.extra.POST_MESSAGE", body);		                
		                targetedShareIntent3.putExtra("com.nostra13.socialsharing.extra.POST_LINK", "http://dictionary-app.example/kamus");
		                targetedShareIntent3.putExtra("com.nostra13.socialsharing.extra.POST_LINK_NAME", "KamusAlUmm");
		                targetedShareIntent3.putExtra("com.nostra13.socialsharing.extra.POST_LINK_DESCRIPTION", "Kamus Bahasa Arab-Indonesia " +
		                						"\n\nAplikasi ini memuat ribuan kosa-kata dalam bahasa Arab dan Indonesia untuk membantu memahami kitab-kitab kuning digital yang diterbitkan oleh Kitabpress. Setiap saat, koleksi kosa-kata akan terus ditambah. ");
		                targetedShareIntent3.putExtra("com.nostra13.socialsharing.extra.POST_PICTURE", "http://cdn.androidcommunity.com/wp-content/uploads/2011/01/facebook-android-logo-1.jpg");
		                targetedShareIntent3.putExtra("message", body);
		                targetedShareIntent3.putExtra("link", "https://play.google.com/store/apps/details?id=com.wysegames.stayalighthd");
		                targetedShareIntents3.add(targetedShareIntent3);		               
		            }else{		            	
		                // Every other handler gets a send intent pinned to its package, carrying
		                // the share text as EXTRA_TEXT.
		                Intent targetedShareIntent3 = new Intent(android.content.Intent.ACTION_SEND);
		                targetedShareIntent3.setType("text/plain");
		                targetedShareIntent3.putExtra(Intent.EXTRA_TEXT, body);
		                targetedShareIntent3.setPackage(packageName);  
		                targetedShareIntents3.add(targetedShareIntent3);
		            }
		        }
		        // The first built intent becomes the chooser's main target and the rest go into
		        // EXTRA_INITIAL_INTENTS. With three handlers, remove(0) leaves two extras. The
		        // list cannot be empty here because each resolved activity added one intent.
		        Intent chooserIntent = Intent.createChooser(targetedShareIntents3.remove(0), "Share Via");
		        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents3.toArray(new Parcelable[]{}));
		        startActivity(chooserIntent);
		    }

			return true;			
		case CONTEXT_MENU_SHARE_ITEM_ARAB_BAWAH:
			// Same flow as the first case, but reading the row from listKamusarab2.
			kamus = listKamusarab2.get(adapInfo.position);		
			body = kamus.arab+"\n"+kamus.indonesia+"\n" +"Kamus Al Umm, Kamus Arab - Indonesia - http://www.dictionary-app.example/kamus";	    
			List<Intent> targetedShareIntents4 = new ArrayList<Intent>();
			Intent shareIntent4 = new Intent(android.content.Intent.ACTION_SEND);
		    shareIntent4.setType("text/plain");		    
		    List<ResolveInfo> resInfo4 = getPackageManager().queryIntentActivities(shareIntent4, 0);
		    if (!resInfo4.isEmpty()){
		        for (ResolveInfo resolveInfo : resInfo4) {
		            String packageName = resolveInfo.activityInfo.packageName;
		            System.out.println("package name "+packageName+" icon "+resolveInfo.activityInfo.getIconResource());
		            	if(packageName.equals("com.facebook.katana")){
		            	Intent targetedShareIntent4 = new Intent(getApplicationContext(),FacebookActivity.class);
		            	targetedShareIntent4.setType("text/plain");
		                targetedShareIntent4.putExtra("com.nostra13.socialsharing.extra.POST_MESSAGE", body);
		                targetedShareIntent4.putExtra("com.nostra13.socialsharing.extra.POST_LINK", "http://dictionary-app.example/kamus");
		                targetedShareIntent4.putExtra("com.nostra13.socialsharing.extra.POST_LINK_NAME", "KamusAlUmm");
		                targetedShareIntent4.putExtra("com.nostra13.socialsharing.extra.POST_LINK_DESCRIPTION", "Kamus Bahasa Arab-Indonesia " +
		                						"\n\nAplikasi ini memuat ribuan kosa-kata dalam bahasa Arab dan Indonesia untuk membantu memahami kitab-kitab kuning digital yang diterbitkan oleh Kitabpress. Setiap saat, koleksi kosa-kata akan terus ditambah. ");
		                targetedShareIntent4.putExtra("com.nostra13.socialsharing.extra.POST_PICTURE", "http://cdn.androidcommunity.com/wp-content/uploads/2011/01/facebook-android-logo-1.jpg");
		                targetedShareIntent4.putExtra("message", body);
		                targetedShareIntent4.putExtra("link", "https://play.google.com/store/apps/details?id=com.wysegames.stayalighthd");
		                targetedShareIntents4.add(targetedShareIntent4);		               
		            }else{		            	
		                Intent targetedShareIntent4 = new Intent(android.content.Intent.ACTION_SEND);
		                targetedShareIntent4.setType("text/plain");
		                targetedShareIntent4.putExtra(Intent.EXTRA_TEXT, body);
		                targetedShareIntent4.setPackage(packageName);  
		                targetedShareIntents4.add(targetedShareIntent4);
		            }
		        }
		        Intent chooserIntent = Intent.createChooser(targetedShareIntents4.remove(0), "Share Via");
		        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents4.toArray(new Parcelable[]{}));
		        startActivity(chooserIntent);
		    }
			
			return true;
		}					
		// Unknown item ids are also reported as handled.
		return true;
	}
	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Each focus change rebuilds both adapters from the current lists; before any search both
		// lists are empty, so neither view shows rows.
		setListAdapter();
		setListAdapter2();
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onBackPressed() {
		// Back opens a non-cancelable confirm dialog without calling super, so the activity closes
		// only through finish() on the Ya button.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Anda Yakin Ingin Menutup Aplikasi?")
			.setCancelable(false)
			.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					ArabIndonesia.this.finish();
				}
			})
			.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
AlertDialog alert = builder.create();			
alert.show();	
	}

	/**
	 * Slides from one parent width to the right into place over 350 ms, speeding up as it goes.
	 */
	public static Animation inFromRightAnimation() {
	    Animation inFromRight = new TranslateAnimation(
	    		Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
	    		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    inFromRight.setDuration(350);
	    inFromRight.setInterpolator(new AccelerateInterpolator());
	    return inFromRight;
	}

	/**
	 * Slides from place to one parent width to the left, with the same duration and easing.
	 */
	public static Animation outToLeftAnimation() {
	    Animation outtoLeft = new TranslateAnimation(
	    		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
	    		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    outtoLeft.setDuration(350);
	    outtoLeft.setInterpolator(new AccelerateInterpolator());
	    return outtoLeft;
	}
	
	/**
	 * Mirror of inFromRightAnimation: it starts one parent width to the left.
	 */
	public static Animation inFromLeftAnimation() {
	    Animation inFromLeft = new TranslateAnimation(
	    		Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
	    		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    inFromLeft.setDuration(350);
	    inFromLeft.setInterpolator(new AccelerateInterpolator());
	    return inFromLeft;
	}

	/**
	 * Mirror of outToLeftAnimation: it ends one parent width to the right.
	 */
	public static Animation outToRightAnimation() {
	    Animation outtoRight = new TranslateAnimation(
	    		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
	    		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    outtoRight.setDuration(350);
	    outtoRight.setInterpolator(new AccelerateInterpolator());
	    return outtoRight;
	}
	
}

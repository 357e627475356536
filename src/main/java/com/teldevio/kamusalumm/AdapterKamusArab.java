/*
 * Binds DataKamus entries to two-text ListView rows, with the indonesia field in the left view and
 * the arab field in the right. getView inflates a row only when none is recycled. It caches both
 * TextViews in a SuratHolder stored as the row's tag and sizes the text once from the shared
 * MainActivity.textSize value. Every call then writes the entry at the requested position.
 */
package com.teldevio.kamusalumm;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdapterKamusArab extends ArrayAdapter<DataKamus> {
	Context context;
	int layoutResourceId;
	List<DataKamus> data = null;

	/**
	 * The same list object goes to ArrayAdapter and into data, so getView shows whatever that list
	 * holds when a row is drawn.
	 */
	public AdapterKamusArab(Context context, int layoutResourceId,
			List<DataKamus> data) {
		super(context,layoutResourceId, data);  
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		
	}

	@Override
	@SuppressWarnings("static-access")
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		SuratHolder holder = null;
		if (row == null) {
			
			// The context must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new SuratHolder();
			holder.txtIndonesia = (TextView) row.findViewById(R.id.tv_kiri);			
			holder.txtArab = (TextView) row.findViewById(R.id.tv_kanan);	
			// Sizes are set only when a row is inflated, so a recycled row keeps the size chosen
			// at creation. Any value other than kecil or normal falls through to the besar
			// dimensions.
			if(MainActivity.textSize.equals("kecil")){                            
				holder.txtArab.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.kecil));
				holder.txtIndonesia.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.arabkecil));

			}
			else if(MainActivity.textSize.equals("normal")){                            
				holder.txtArab.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.normal));
				holder.txtIndonesia.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.arabnormal));
			}
			else {                            
				holder.txtArab.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.besar));
				holder.txtIndonesia.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.arabbesar));
			}
			
			
			row.setTag(holder);
		} else {
			// The tag set at inflation lets a recycled row skip the findViewById lookups.
			holder = (SuratHolder) row.getTag();
		}

		DataKamus isiKamus = data.get(position);
		holder.txtIndonesia.setText(isiKamus.indonesia);
		holder.txtArab.setText(isiKamus.arab);

		return row;
	}

	static class SuratHolder {
		TextView txtArab;
		TextView txtIndonesia;
	}
}

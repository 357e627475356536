/*
 * Binds DataKamus entries to two-text ListView rows the same way as the Arabic adapter, but the
 * views are swapped: the arab field goes in the left view and the indonesia field in the right.
 * Rows are inflated only when none is recycled. Their TextViews are cached in a SuratHolder tag
 * and sized once from MainActivity.textSize.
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

public class AdapterKamusIndonesia extends ArrayAdapter<DataKamus> {
	Context context;
	int layoutResourceId;
	List<DataKamus> data = null;

	public AdapterKamusIndonesia(Context context, int layoutResourceId,
			List<DataKamus> data) {
		// The list passed here is shared with ArrayAdapter and read by position in getView, so it
		// must stay in step with what the ListView counts.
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
			// Left view tv_kiri holds the Arabic text here, the reverse of the Arabic adapter.
			holder.txtArab = (TextView) row.findViewById(R.id.tv_kiri);			
			holder.txtIndonesia = (TextView) row.findViewById(R.id.tv_kanan);	
			// The size is fixed at inflation: recycled rows keep it, and any setting other than
			// kecil or normal gets the besar dimensions.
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

/*
 * Supplies rows for a list view from a list of AppInfo entries, each row showing the entry's name
 * and description. The list is held by reference, so its current size sets the row count.
 */
package com.fenrovio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrovio.lockscreenslider.R;
import com.fenrovio.slidetounlock.AppInfo;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter{

	ArrayList apps;
	Context context;
	
	public AppListAdapter(Context context,ArrayList apps) {
		this.context = context;
		this.apps = apps;
	}
	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Reuses a recycled row when given one; otherwise inflates the row layout without
		// attaching it, leaving the parent to add it. The context must be an Activity for this
		// cast to work.
		if(convertView == null){
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.row_apps, parent, false);
		}
		TextView name = (TextView)convertView.findViewById(R.id.appname);
		TextView description = (TextView)convertView.findViewById(R.id.description);
		
		name.setText(((AppInfo)apps.get(position)).getName());
		description.setText(((AppInfo)apps.get(position)).getDescription());
		return convertView;
	}

}

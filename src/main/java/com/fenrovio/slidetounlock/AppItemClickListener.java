/*
 * Opens the store link of the tapped entry in MoreAppActivity's list with an ACTION_VIEW intent.
 */
package com.fenrovio.slidetounlock;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener {
	final MoreAppActivity activity;

	AppItemClickListener(MoreAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The list position indexes activity.apps directly, so the adapter must show that same
		// list in the same order.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(activity.apps.get(position).getUrl()));
		activity.startActivity(intent);
	}
}

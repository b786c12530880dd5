/*
 * Handles a theme page's apply button. It maps the page position to a background index and stores
 * it in the activity's preferences. It then opens MainActivity with a theme flag.
 */
package com.fenrovio.slidetounlock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ApplyThemeListener implements View.OnClickListener {
    private final int position;
    final ImagePagerAdapter adapter;

    ApplyThemeListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position must be a valid index into ThemeData.backgrounds.
        int themeIndex = ThemeData.backgrounds[position];
        SharedPreferences.Editor editor = adapter.activity.prefs.edit();
        editor.putInt("background", themeIndex);
        // commit writes synchronously, so the value is stored before the next screen starts.
        editor.commit();

        Intent intent = new Intent(adapter.activity, MainActivity.class);
        intent.putExtra("theme", true);
        adapter.activity.startActivity(intent);
    }
}

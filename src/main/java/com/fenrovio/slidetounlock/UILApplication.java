package com.fenrovio.slidetounlock;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import com.a.a.b.g_2;

public class UILApplication extends Application {

	@Override
	@TargetApi(9)
	public void onCreate() {
		super.onCreate();

		// Runs before any activity, so ThemeActivity.imageLoader is configured in time.
		initImageLoader(getApplicationContext());
	}

	public static void initImageLoader(Context context) {
		com.a.a.b.h config = new com.a.a.b.j(context)
				.a(3).a()
				.a(new com.a.a.a.a.b.c())
				.b(50 * 1024 * 1024)
				.a(com.a.a.b.a.h.LIFO)
				.b().c();
		// Initialize ImageLoader with configuration.
		g_2.a().a(config);
	}
}

package fr.elnobex.android.talvatra.http;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the HTTP server was started, in the app's shared preferences.
 */
public class AppSettings {

	private static final String PREFS = "http_settings";
	private static final String SERVICE_STARTED = "service_started";

	public static boolean isServiceStarted(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(SERVICE_STARTED, false);
	}

	public static void setServiceStarted(Context context, boolean isStarted) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putBoolean(SERVICE_STARTED, isStarted);
		editor.commit();
	}
}

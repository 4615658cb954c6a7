/*
 * Reads and writes two booleans in the private "settings" SharedPreferences file: "value", which
 * reads as true until saved, and "flag", which reads as false until saved. Each call fetches the
 * preferences again and saves with commit(), so a value is stored before the call returns.
 */
package fr.elnobex.android.talvatra.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
	
	public static boolean saveValues(Boolean appChecked,
			Context context) {
		// Get Shared Preferences
		SharedPreferences sharedPreference = context.getSharedPreferences(
				"settings", Context.MODE_PRIVATE);
		// A null appChecked throws NullPointerException when unboxed here; otherwise the same
		// value is returned.
		sharedPreference.edit().putBoolean("value", appChecked).commit();
		return appChecked;
	}
	public static boolean getValues(Context context) {
		SharedPreferences sharedPreference = context.getSharedPreferences(
				"settings", Context.MODE_PRIVATE);
		return sharedPreference.getBoolean("value", true);
	}
	
	public static void saveFlag(boolean b,Context context)
	{
		SharedPreferences sharedPreference = context.getSharedPreferences(
				"settings", Context.MODE_PRIVATE);
		sharedPreference.edit().putBoolean("flag", b).commit();
	}
	
	public static boolean getFlag(Context context)
	{
		SharedPreferences sharedPreference = context.getSharedPreferences(
				"settings", Context.MODE_PRIVATE);

		return  sharedPreference.getBoolean("flag", false);
	}
	

}

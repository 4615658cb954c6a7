package fr.elnobex.android.talvatra.util;

import android.util.Log;

import fr.elnobex.android.talvatra.http.Utility;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON document (the geocoding answers) over HTTP.
 */
public class JSONfunctions {

	/**
	 * HTTP GET of the url, spaces sent as "+"; returns the body, or "" when the request fails.
	 */
	public static String GetJSONfromURL(String url) {
		String result = "";
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "+")).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				result = Utility.convertStreamToString(connection.getInputStream());
			}
			connection.disconnect();
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
		}
		return result;
	}
}

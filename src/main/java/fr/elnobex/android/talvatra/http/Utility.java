/*
 * Static helpers. One finds a local non-loopback IP address, and the others read a stream or a raw
 * resource fully into a String.
 */
package fr.elnobex.android.talvatra.http;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 
 * A class used for utilities, like getting the IP and converting an InputStream to String.
 * 
 */

public class Utility {
	
	/**
	 * Walks every network interface and each of its addresses, and returns the first address that
	 * is not loopback. That address may be IPv4 or IPv6, depending on the enumeration order.
	 * Returns null when there is no such address or the interfaces cannot be listed.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						String ip = inetAddress.getHostAddress();
						Log.i("LOG", "***** IP="+ ip);
						return ip;
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("LOG", ex.toString());
		}
		return null;
	}
	
	/**
	 * A null stream yields the empty string. Otherwise the bytes are decoded as UTF-8 in
	 * 1024-character chunks and the stream is closed in the finally block. After a read error,
	 * whatever was read before it is returned.
	 */
	public static String convertStreamToString(InputStream is) {
		
		String s = "";
		
		if(is != null) {	
			Writer writer = new StringWriter();
			char[] buffer = new char[1024];
			
			try {
				Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				
				int n;
				while((n = reader.read(buffer)) != -1){
					writer.write(buffer, 0, n);
				}
				
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			finally {
				try {
					is.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}

			s = writer.toString();
		}
		
		return s;
	}
	
	/**
	 * Reads the raw resource with the given id as UTF-8 text, and convertStreamToString closes the
	 * stream.
	 */
	public static String openHTMLString(Context c, int id) {
		InputStream is = c.getResources().openRawResource(id);	
		return Utility.convertStreamToString(is);
	}
}

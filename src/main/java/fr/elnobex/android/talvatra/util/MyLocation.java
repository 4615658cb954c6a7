package fr.elnobex.android.talvatra.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Asks the enabled GPS and network providers for the current position and hands the first fix to
 * a LocationResult. Without a fix after a short wait, it hands the last known location instead
 * (null when there is none). With neither provider enabled, it hands null at once.
 */
public class MyLocation {

	private static final long WAIT_MS = 20000;

	LocationManager lm;
	LocationResult locationResult;
	boolean gps_enabled = false;
	boolean network_enabled = false;
	boolean done = false;
	Handler handler = new Handler(Looper.getMainLooper());

	public boolean getLocation(Context context, LocationResult result) {
		locationResult = result;
		if (lm == null)
			lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}
		try {
			network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}
		if (!gps_enabled && !network_enabled) {
			result.gotLocation(null);
			return false;
		}
		try {
			if (gps_enabled)
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
			if (network_enabled)
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		} catch (SecurityException ex) {
		}
		handler.postDelayed(getLastLocation, WAIT_MS);
		return true;
	}

	private synchronized void deliver(Location location) {
		if (done)
			return;
		done = true;
		handler.removeCallbacks(getLastLocation);
		lm.removeUpdates(locationListener);
		locationResult.gotLocation(location);
	}

	LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	Runnable getLastLocation = new Runnable() {
		public void run() {
			Location net_loc = null, gps_loc = null;
			try {
				if (gps_enabled)
					gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (network_enabled)
					net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			} catch (SecurityException ex) {
			}
			// the newer of the two, when both are known
			if (gps_loc != null && net_loc != null)
				deliver(gps_loc.getTime() > net_loc.getTime() ? gps_loc : net_loc);
			else
				deliver(gps_loc != null ? gps_loc : net_loc);
		}
	};

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}

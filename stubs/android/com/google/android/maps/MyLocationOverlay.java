/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves.
 * It renders no map: it keeps what the app gives it so that the screen runs and can be read back.
 */
package com.google.android.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/** Listens to the enabled providers; the first fix is kept and the pending runnable runs on its own thread. */
public class MyLocationOverlay extends Overlay implements LocationListener {

	private final LocationManager locationManager;
	private GeoPoint myLocation;
	private Runnable firstFix;

	public MyLocationOverlay(Context context, MapView mapView) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean enableMyLocation() {
		boolean enabled = false;
		for (String provider : locationManager.getProviders(true)) {
			try {
				locationManager.requestLocationUpdates(provider, 0L, 0.0f, this);
				enabled = true;
			} catch (SecurityException e) {
			}
		}
		return enabled;
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	public synchronized boolean runOnFirstFix(Runnable runnable) {
		if (myLocation != null) {
			start(runnable);
			return true;
		}
		firstFix = runnable;
		return false;
	}

	public synchronized GeoPoint getMyLocation() {
		return myLocation;
	}

	private static void start(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public synchronized void onLocationChanged(Location location) {
		myLocation = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
		if (firstFix != null) {
			start(firstFix);
			firstFix = null;
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}

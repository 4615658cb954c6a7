/*
 * Shows a patient's address as a pin on a map and can hand the address to the Maps app for
 * directions. onCreate copies the address fields from the intent into static fields and starts
 * GeocodeTask. That task queries a web geocoding service for lat and lon in the background and,
 * when it finishes, calls initMap to build the map and center it on the pin. The user's own
 * position is tracked separately, through LocationManager updates, a first-fix overlay and a
 * handler, into latitude and longitude. onDestroy stops both sources.
 */
package fr.elnobex.android.talvatra.patients;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.CellLocation;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarMapActivity;
import fr.elnobex.android.talvatra.util.JSONfunctions;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientLocation extends ActionBarMapActivity implements LocationListener{

	MapView mapView;
	MapController mapcontroller;
	List<Overlay> mapOverlays;
	OverlayItem overlayitem;
	Drawable drawable;
	GeoPoint point;
	
	Context context;
	Activity activity;
	/**
	 * Static, so these values are shared by every instance of this activity and persist after it
	 * closes; each onCreate and geocoding run overwrites them.
	 */
	static String place, address, codepostal, ville, name_label, lat, lon;

	JSONObject jObj, jObj1, jObj2, jObj3;
	JSONArray jarr, jAry1;
	GeoPoint userPoint;
	private boolean mAlternateTitle = false;

	double latitude = 0,longitude=0;

	HelloItemizedOverlay itemizedoverlay; 
	
	public LocationManager locationManager = null;
     MyLocationOverlay whereAmI = null;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_location);

		context = this;
		activity = this;

		place = getIntent().getExtras().getString("place");
		address = getIntent().getExtras().getString("address");
		ville = getIntent().getExtras().getString("ville");
		codepostal = getIntent().getExtras().getString("codepostal");
		name_label = getIntent().getExtras().getString("label");
		// The map is not built here; initMap runs only once geocoding finishes, so lat and lon are
		// set before the pin is placed.
		new GeocodeTask().execute();
		
		

	}
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initMap() {

	try {
        
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A zero time and distance ask for every update; onLocationChanged unregisters after its
        // first callback. If the GPS request throws, the network request is skipped and setup
        // continues.
        locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0L, 0.0f, this);
        locationManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 0L, 0.0f, this);        
} catch (Exception e) {
        e.printStackTrace();
}
	
	locationUpdate();
		setTitle(getString(R.string.plan));
		mAlternateTitle = !mAlternateTitle;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			
			super.onStart();
			// Setup the action bar
			final ActionBar actionBar = getActionBar();
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		

		mapView = (MapView) findViewById(R.id.mapView);
		mapView.displayZoomControls(true);
		mapView.setBuiltInZoomControls(true);
		mapView.setSatellite(false);
		
		
		whereAmI = new MyLocationOverlay(this, mapView);
        whereAmI.enableMyLocation();
        
     
        // The fix callback runs on a worker thread. The handler was created with the activity on
        // the main thread, so its message is handled there. The worker's looper is quit before
        // Looper.loop(), so the loop returns at once and the thread ends.
        whereAmI.runOnFirstFix(new Runnable(){
            public void run(){
        	
                try{
                    // GeoPoint User
                	userPoint = whereAmI.getMyLocation();
                    
                       Looper.prepare();
                    
                    //Send a message, because we were called from a thread
                    handler.sendEmptyMessage(0);
                    
                    Looper.myLooper().quit();
                    Looper.loop();
                }catch(Throwable t){
                        t.printStackTrace();
                }
            }
        });

		mapOverlays = mapView.getOverlays();
		mapcontroller = mapView.getController();
	
		drawable = getResources().getDrawable(R.drawable.epingle_grande_pratiques);
		// The pin uses the large marker drawable; this overlay is created anew each time initMap
		// runs.
		HelloItemizedOverlay itemizedoverlay = new HelloItemizedOverlay(drawable,context);
		
		
		 // A null lat or lon, meaning geocoding found nothing or failed, places the pin at 0,0.
		 Double latitude_next = 0.0;
		if(lat != null){
			latitude_next = Double.parseDouble(lat);
		}
		 Double longitude_next = 0.0;
		if(lon != null){
			longitude_next = Double.parseDouble(lon);
		}
		// GeoPoint takes integer microdegrees: lat "45.5" gives 45.5 × 1E6 = 45500000, and the
		// cast drops any fraction past the sixth decimal.
		point = new GeoPoint((int) (latitude_next * 1E6),(int) (longitude_next * 1E6));
		overlayitem= new OverlayItem(point, name_label, "");
		
		itemizedoverlay.addOverlay(overlayitem);
		mapOverlays.add(itemizedoverlay);

		mapcontroller.animateTo(point);
		mapcontroller.setZoom(10);
	}
	
	/**
	 * Runs on the main thread and copies the first fix as microdegree integers from getLatitudeE6
	 * and getLongitudeE6.
	 */
	Handler handler = new Handler(){
        public void handleMessage(Message msg){
                    
                   latitude = (userPoint.getLatitudeE6());
                       longitude = (userPoint.getLongitudeE6());
                
        }
};
        
	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this override; no route is drawn on this map.
		return false;
	}

	@Override
	protected void onDestroy() {
		// leaving the map stops listening to the position
		if (whereAmI != null)
			whereAmI.disableMyLocation();
		if (locationManager != null)
			locationManager.removeUpdates(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.navigate_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res;
		switch (item.getItemId()) {

		case R.id.categorymenu: {

			// Spaces and line breaks become '+' for the query string, so "12 rue X\nVille" yields
			// daddr=12+rue+X+Ville.
			String address = place.replaceAll(" ", "+");
			address = address.replace("\n", "+"); 
			
			String result = "https://maps.google.com/maps?daddr="+address;
			
			Log.d("MAP_URL", result);
			
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(result));
			// The intent names the Maps app activity explicitly instead of letting the system
			// choose a handler for the URL.
			intent.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
			startActivity(intent);
			res = super.onOptionsItemSelected(item);
			break;

		}
		case android.R.id.home: {
			Intent homeIntent = new Intent(this, MenuActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			// Returns true directly and does not pass home to the superclass.
			res = true;
			break;

		}
		default:
			res = super.onOptionsItemSelected(item);
		}
		return res;
	}

	private class GeocodeTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {

		private ProgressDialog processDialog;

		@Override
		protected void onPreExecute() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The dialog is cancelable with Back. onPostExecute builds the map only if the
					// dialog is still showing, so cancelling during geocoding leaves the map
					// unbuilt.
					processDialog = ProgressDialog.show(context, "",
							"Loading", true);
					processDialog.setCancelable(true);

				}
			});

		}

		@Override
		protected Void doInBackground(Void... unused) {

			// cleared first, so an address that geocodes to nothing does not reuse the last place
			lat = null;
			lon = null;
			JSONfunctions jsonfunctions = new JSONfunctions();
			// The query is the string resource followed by address, city and postal code joined
			// with '+' and ending in ",France".
			String json = jsonfunctions
					.GetJSONfromURL(getString(R.string.locationaddress)
							+ address + "+" + ville + "+" + codepostal
							+ ",France");

			try {
				// The expected shape is results[0].geometry.location with string fields "lat" and
				// "lng".
				JSONObject myjson = new JSONObject(json);

				jarr = myjson.getJSONArray("results");

				// Only the first geocoding result is used. With an empty "results" array this
				// throws JSONException, which is caught, and lat and lon stay null.
				jObj = jarr.getJSONObject(0);

				jObj1 = jObj.getJSONObject("geometry");

				jObj2 = jObj1.getJSONObject("location");

				lat = jObj2.getString("lat");
				lon = jObj2.getString("lng");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			try {
			// Any exception from dismissing the dialog or from initMap is swallowed here, with
			// nothing logged.
			if (processDialog.isShowing()) {

				processDialog.dismiss();
				
				initMap();

			}
			}catch(Exception e) {
				
			}

		}

		@Override
		public void onCancel(DialogInterface arg0) {
			try {
				if (processDialog.isShowing()) {

					processDialog.dismiss();

				}
			} catch (Exception e) {
			}

			
			
		}

	}
	
	public void locationUpdate(){		
		// Asks the telephony service to refresh the current cell location.
		CellLocation.requestLocationUpdate();		
		}

	@Override
	public void onLocationChanged(Location location) {

		try {

			// A null location falls back to the last known fix from any enabled provider, or 0,0
			// when there is none.
			if(location!=null){
			 
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			    }else{
			     double gps[] = getGPS(context);
			     latitude = gps[0];      
			     longitude = gps[1];
			    }
				// Unregisters after the first callback from either provider, so only one position
				// is ever taken this way.
				locationManager.removeUpdates(this);
			} catch (Exception e) {
				locationManager.removeUpdates(this);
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
	
	/**
	 * Enabled providers are checked from the end of the list backward; the first non-null
	 * last-known location wins. With [gps, network], network is tried first. The returned array
	 * stays {0.0, 0.0} when no provider has a fix.
	 */
	public static double[] getGPS(Context context) {
		 LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		 List<String> providers = lm.getProviders(true);
		     
		 Location l = null;
		     
		 for (int i=providers.size()-1; i>=0; i--) {
		    l = lm.getLastKnownLocation(providers.get(i));
		    if (l != null) break;
		 }
		     
		 double[] gps = new double[2];
		 if (l != null) {
		    gps[0] = l.getLatitude();
		    gps[1] = l.getLongitude();
		 }
		     
		 return gps;
		 }

}

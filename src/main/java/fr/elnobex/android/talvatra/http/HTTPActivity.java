/*
 * Screen that starts and stops the HTTPService background service and shows whether it is running.
 * The running flag is kept in AppSettings rather than in a field, and onCreate, the button
 * listener and onStop all read it, flip it, and then refresh the button caption and status text
 * through setButtonText and setInfoText. Opening the screen flips the stored state. A running
 * service is stopped, and a stopped one is started only if isNetworkOnline finds a connection.
 * Once the screen stops, a running service is stopped and the flag is cleared.
 */
package fr.elnobex.android.talvatra.http;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.database.DBMethods;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * Main activity class to start HTTP server.
 * 
 */

public class HTTPActivity extends ActionBarActivity {

	Context context;
	DBMethods db;
	
	ArrayList<HashMap<String, String>> seancesary, patientAry, seancespatients,photoAry,
	seancesdetailary,photodetailsAry;
	String id, code, name, lname, date, date_naissance,datenaissance,
	photo_id,ville,faxnumber,mobilenumber,address,image;
	
	String values = "", photovalues, alertmsg, annulation, edition_patvalues, attrubutervalues, alertvalues;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.http_server);
		setTitle(getString(R.string.transfert_menu));

		// go to home, when action bar logo is pressed 
		context = HTTPActivity.this;
		db = new DBMethods(context);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			super.onStart();
			ActionBar actionBar = getActionBar();
        	actionBar.setDisplayUseLogoEnabled(true);
        	actionBar.setDisplayShowHomeEnabled(true);
        	actionBar.setDisplayShowTitleEnabled(true);
        	actionBar.setDisplayHomeAsUpEnabled(true);
		}

		setButtonHandlers();


		// The flag comes from AppSettings, which the button listener and onStop read and update as
		// well.
		boolean isRunning = AppSettings.isServiceStarted(HTTPActivity.this);
		
		Intent intent = new Intent(this, HTTPService.class);

		if (isRunning) {
			stopService(intent);

			AppSettings.setServiceStarted(HTTPActivity.this, false);
			setButtonText(false);
			setInfoText(false);

		} else {
			// When the service is stopped and there is no network, nothing is started and the flag
			// stays false. The toast is the only feedback, and the button and status text keep
			// their layout defaults.
			if (isNetworkOnline()) {
				startService(intent);

				AppSettings.setServiceStarted(HTTPActivity.this, true);
				setButtonText(true);
				setInfoText(true);

			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
			}
		}		

	}

	// OnClickListener for the start/stop button
	private View.OnClickListener btnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			
			// Starting needs the network; stopping a started service does not.
			if (isNetworkOnline() || AppSettings.isServiceStarted(HTTPActivity.this)) {
			// Only the start/stop button is handled; clicks from any other view id do nothing.
			switch (v.getId()) {

			case R.id.btnStartStop:

				Intent intent = new Intent(HTTPActivity.this, HTTPService.class);

				// The static flag on HTTPService is set before either the start or the stop call
				// below.
				HTTPService.isFromHttpActivity = true;

				// Each press flips the stored state. A started service is stopped and a stopped
				// one is started, and then the caption and status text follow the new state.
				if (AppSettings.isServiceStarted(HTTPActivity.this)) {
					stopService(intent);

					AppSettings.setServiceStarted(HTTPActivity.this, false);
					setButtonText(false);
					setInfoText(false);

				} else {
					startService(intent);

					AppSettings.setServiceStarted(HTTPActivity.this, true);
					setButtonText(true);
					setInfoText(true);
				}

				break;

			default:
				break;
			}
			}else {
				Toast.makeText(getApplicationContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();	
			}
		}

	};


	// Stop the service when the activity is no longer needed
	@Override
	protected void onStop() {
		super.onStop();

		// Don't do anything, if the service is not running
		if (AppSettings.isServiceStarted(HTTPActivity.this)) {
			Intent intent = new Intent(HTTPActivity.this, HTTPService.class);
			stopService(intent);

			AppSettings.setServiceStarted(HTTPActivity.this, false);
			setButtonText(false);
			setInfoText(false);
		}
	}

	
	private void setButtonHandlers() {
		((Button) findViewById(R.id.btnStartStop)).setOnClickListener(btnClick);
	}

	/**
	 * The caption names the action the next press performs: stop_caption while running,
	 * start_caption otherwise.
	 */
	private void setButtonText(boolean isStarted) {
		((Button) findViewById(R.id.btnStartStop))
		.setText(getString(isStarted ? R.string.stop_caption
				: R.string.start_caption));
	}

	/**
	 * While running, the status text is log_running followed by a space and the address from
	 * Utils.getIPAddress. Otherwise it is log_notrunning on its own.
	 */
	private void setInfoText(boolean isStarted) {
		TextView txtLog = (TextView) findViewById(R.id.txtLog);

		String msg = getString(R.string.log_notrunning);

		if (isStarted)
			msg = getString(R.string.log_running) + " "
					+ Utils.getIPAddress(true);

		txtLog.setText(msg);
	}


	/**
	 * Returns true when the mobile or the Wi-Fi network is in the CONNECTED state. A missing
	 * NetworkInfo counts as not connected, and any exception gives false after its stack trace is
	 * printed.
	 */
	private boolean isNetworkOnline() {
        boolean status = false;
        
        try{
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // The mobile and Wi-Fi networks are checked in turn. A connection on either
            // one counts as online.
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
                status= true;
            }else {
                 netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
                    status= true;
                }
            }catch(Exception e){
            e.printStackTrace();
            return false;
        }
        return status;

    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home/Up in the action bar goes back to the main menu
	    switch (item.getItemId()) {
	    case android.R.id.home:

	    	Intent homeIntent = new Intent(this, MenuActivity.class);
	        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MenuActivity and finishes the activities
	        // above it, so a second menu is not stacked on top.
	        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(homeIntent); 
	        
	        break;
	 
	    }
	    // Every item, home included, returns the superclass result.
	    return super.onOptionsItemSelected(item);
	}
	
}

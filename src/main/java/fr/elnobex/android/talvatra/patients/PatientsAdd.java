/*
 * Screen for entering a new patient: it reads the form fields and stores them through DBMethods,
 * appends a semicolon-separated line to a text file on external storage, rewrites flag.txt and
 * then opens the patient list. The birth date is picked in a DatePickerDialog kept in mYear,
 * mMonth and mDay and shown as dd/MM/yyyy. The address can be prefilled from the device position:
 * getLocation asks MyLocation for a fix, a background thread sends the coordinates to a
 * reverse-geocoding URL and parses the JSON into the shared fields street_number, address, code
 * and ville, then posts runOnUIThread through handler to copy them into the EditTexts.
 * isReverseGeocodingRunning is shared by these threads and blocks a second lookup while one is
 * pending.
 */
package fr.elnobex.android.talvatra.patients;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.database.DBMethods;
import fr.elnobex.android.talvatra.util.JSONfunctions;
import fr.elnobex.android.talvatra.util.MyLocation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientsAdd extends ActionBarActivity {

	String result;
	Context context;
	/**
	 * Base folder for patients_nouveaux.txt and flag.txt, computed once when the activity object
	 * is built.
	 */
	String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory() + "/Talvatra";
	/**
	 * address, code and ville are first written by the geocoding thread and later overwritten with
	 * the EditText contents when the form is validated.
	 */
	String name, lname, datenaissance, address, code, ville, faxnumber, mobilenumber;
	String note = "";
	String solde = "";
	String numero = "";
	String libelle = "";
	String idpatient = "";
	String dateprescription = "";
	String datenete = "";
	String fintraitment = "";
	String nombreseances = "";
	String description = "";
	String numfactu = "";
	String cotation = "";
	String nomprescripte = "";
	String prescriptnote = "";
	String telephoneprescripteur = "";
	DBMethods db;
	/**
	 * Key passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted here run
	 * on the UI thread and may modify views.
	 */
	Handler handler = new Handler();
	EditText editTxt_name, editTxt_lname, editTxt_datenaissance, editTxt_address, editTxt_code,
        editTxt_ville, editTxt_telephonefixe, editTxt_telephone_mobile;
	String street_number;
	ArrayList<HashMap<String, String>> patientAry;
	/**
	 * Set when a lookup starts and cleared both in the background thread's finally block and by
	 * runOnUIThread, so getLocation can be used again.
	 */
	boolean isReverseGeocodingRunning = false;
	/**
	 * Never started as a thread; only its run() is used, posted to handler so the EditText updates
	 * happen on the UI thread.
	 */
	Thread runOnUIThread;
	/**
	 * mMonth is 0-based like Calendar.MONTH; updateDisplay adds 1 when formatting.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	
	@Override
	@SuppressLint("NewApi") 
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_patient_layout);
		setTitle(getString(R.string.newPatient));
		
		context = this;
		
		// The native action bar exists only from API 11, so the logo, title and up navigation are
		// set up only there.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			super.onStart();
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		runOnUIThread = new Thread(new Runnable() {

			@Override
			public void run() {
				editTxt_address.setText((street_number + " " + address).trim());
				editTxt_code.setText(code);
				editTxt_ville.setText(ville);
				isReverseGeocodingRunning = false;
			}
		});

		db = new DBMethods(context);
		editTxt_name = (EditText) findViewById(R.id.edit_name);
		editTxt_lname = (EditText) findViewById(R.id.edit_lname);
		editTxt_datenaissance = (EditText) findViewById(R.id.edit_datenaissance);
		editTxt_address = (EditText) findViewById(R.id.edit_addresse);
		editTxt_code = (EditText) findViewById(R.id.edit_code);
		editTxt_ville = (EditText) findViewById(R.id.edit_ville);
		editTxt_telephonefixe = (EditText) findViewById(R.id.edit_fax_number);
	    editTxt_telephone_mobile = (EditText) findViewById(R.id.edit_mobile_number);

        // Gaining focus on the birth date field opens the date picker, so the date is normally
        // chosen rather than typed.
        editTxt_datenaissance.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Log.d("", "");
				if(hasFocus) {
					EditDateNaissance(editTxt_datenaissance);
				}
			}
		});
		
		// get the current date
        final Calendar c = Calendar.getInstance();
        // Seeds the picker with today's date until the user picks one.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Uses the managed-dialog API: the first call makes the activity build the dialog through
	 * onCreateDialog.
	 */
	public void EditDateNaissance(View v)
	{
		showDialog(DATE_DIALOG_ID);
	}
	
	// updates the date we display in the TextView
	private void updateDisplay() {
		
		String day;
		String month;
		
		// Pads to two digits; mMonth <= 8 means the displayed month mMonth + 1 is at most 9.
		// Example: mDay 5, mMonth 2, mYear 1990 gives "05/03/1990 " with a trailing space.
		if (mDay <= 9)
			day = "0" + String.valueOf(mDay);
		else
			day = String.valueOf(mDay);
		
		if (mMonth <= 8)
			month = "0" + String.valueOf(mMonth + 1);
		else
			month = String.valueOf(mMonth + 1);
		
        editTxt_datenaissance.setText(new StringBuilder()
                // Month is 0 based so add 1
                .append(day).append("/")
                .append(month).append("/")
                .append(mYear).append(" "));
    }

	// the call back received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                // Stores the chosen date so onCreateDialog and updateDisplay use it, then
                // refreshes the field.
                public void onDateSet(DatePicker view, int year, 
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                }
            };
	
	public void getLocation(View v){

		// Does nothing when no mobile or wifi connection is up or a lookup is already pending.
		if(isNetworkOnline() && !isReverseGeocodingRunning) {
			final ProgressDialog dialog = ProgressDialog.show(v.getContext(),
					getString(R.string.info_menu),
					getString(R.string.addressRecup), true, true);
			dialog.show();

			MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {

				@Override
				public void gotLocation(Location location) {
					// dismiss progressdialog
					dialog.dismiss();
					
					String latlng;
					double LAT, LONG;
					LAT = 0.0;
					LONG = 0.0;
	 
					// With no fix a toast is shown, but LAT and LONG stay 0.0 and the request is
					// still sent for "0.0,0.0".
					if (location == null) {
						Toast.makeText(getApplicationContext(), "Geolocalisation non activ\u00ef\u00bf\u00bde",
								Toast.LENGTH_SHORT).show();
					} else {
						LAT = location.getLatitude();
						LONG = location.getLongitude();
					}
					String lat = String.valueOf(LAT).replace(',', '.');
					String lng = String.valueOf(LONG).replace(',', '.');
					// Example: 48.85 and 2.35 give "48.85,2.35", appended to the reversegeocoding
					// string resource to form the URL.
					latlng = lat + "," + lng;
	 
					final String latlng2 = latlng;
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							// The network request runs on this worker thread; result is the shared
							// field holding the raw response.
							result = JSONfunctions.GetJSONfromURL(getString(R.string.reversegeocoding) + latlng2);
							Log.d("GEOCODING RESULT", result);
							try{
								JSONObject jsonRes = new JSONObject(result);
								// Only a response whose "status" is "OK" is used, and only its
								// first entry in "results" is read.
								if (jsonRes.has("status")) {
									if(jsonRes.get("status").toString().equals("OK")) {
										JSONArray addressComponent = jsonRes.getJSONArray("results").getJSONObject(0)
												.getJSONArray("address_components");
										// Street number and route are reset so values from an
										// earlier lookup do not remain; ville and code keep their
										// previous values if the response has no locality or
										// postal_code.
										street_number = address = "";
										for(int i=0; i < addressComponent.length(); i++)
										{
											JSONObject item = addressComponent.getJSONObject(i);

											// Errors are caught per component, so one malformed
											// entry skips only that entry and the rest are still
											// read.
											try{
												JSONArray typeArray = item.getJSONArray("types");
												for(int j = 0; j < typeArray.length(); j++) {
													String type = typeArray.getString(j);
													if(type != null) {
														if(type.equals("street_number")) {
															street_number = item.getString("long_name");
														} else if(type.equals("route")) {
															address = item.getString("long_name");
														} else if(type.equals("locality")) {
															ville = item.getString("long_name");
														} else if(type.equals("postal_code")) {
															code = item.getString("long_name");
														}
													}
												}
											} catch(Exception e) {
												Log.d("REVERSE GEOCODING", e.getMessage());
											}
										}
										// Posted only after all components are read, so the UI
										// sees a complete set of values.
										handler.post(runOnUIThread);
									}
								} 
							}catch(JSONException e){
								e.printStackTrace();
								Log.d("REVERSE GEOCODING", e.getMessage());
							} finally {
								// Runs on parse errors and on a status other than "OK" too, so a
								// failed lookup does not block later attempts.
								isReverseGeocodingRunning = false;
							}
						}
					}).start();
				}
			};
			MyLocation myLocation = new MyLocation();
			myLocation.getLocation(this, locationResult);
			// Marks the lookup as pending so further calls are ignored until the worker thread
			// clears the flag.
			isReverseGeocodingRunning = true;
		}
	}

	/**
	 * Only DATE_DIALOG_ID is handled; any other id returns null and no dialog is shown.
	 */
	protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
            return new DatePickerDialog(this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
        }
        return null;
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		MenuInflater inflater = getMenuInflater();
		// Adds the validate item handled in onOptionsItemSelected.
		inflater.inflate(R.menu.validate_menu, menu);

		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = false;
		
		switch (item.getItemId()) {
		case R.id.validatemenu: {

			// The last name is stored upper-cased; the other fields are kept as typed.
			name = editTxt_name.getText().toString().toUpperCase();
			lname = editTxt_lname.getText().toString();
			datenaissance = editTxt_datenaissance.getText().toString();
			address = editTxt_address.getText().toString();
			code = editTxt_code.getText().toString();
			ville = editTxt_ville.getText().toString();
			faxnumber = editTxt_telephonefixe.getText().toString();
			mobilenumber = editTxt_telephone_mobile.getText().toString();
            
            // An empty name only turns its field red; nothing is saved and the screen stays open.
            if (name.equals(""))
	        {
	        	editTxt_name.setBackgroundColor(getResources().getColor(R.color.red));
	        }
			else
			{
				// The id returned for the new patient row is used to create its caisses and
				// prescriptions entries.
				String id = db.addPatientValues(name, lname, datenaissance, address, code, ville, faxnumber, mobilenumber);
				db.addCaissesById(id);
				db.addPrescriptionsById(id);
				// One record per patient: fields joined by ';', newlines in the address replaced
				// by "[kCr]", a blank field between city and fixed phone, and "[kEl]" at the end.
				// Example: "12;DUPONT;Marie;05/03/1990 ;1 rue X;75001;Paris; ;0102;0607[kEl]".
				String create_patientlist = id + ";" + name + ";" + lname + ";" + datenaissance + ";" + address.replace("\n", "[kCr]") + ";" + code + ";" + ville + "; ;" + 
						faxnumber + ";" + mobilenumber + "[kEl]";
				Log.d("create_patientlist", "====" + create_patientlist);
				

				//EXPORTING LE FICHIER
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					File f1 = new File(EXTERNAL_STORAGE_PATH + "/patients_nouveaux.txt");
					// Both branches append the record to the file; FileWriter in append mode
					// creates the file when it does not exist yet.
					if(!f1.exists()) {
						try {                      
							BufferedWriter out = new BufferedWriter(new FileWriter(f1, true));
							out.write(create_patientlist + "\n");
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}                    			
					} else {
						StringBuilder text = new StringBuilder();

						try {
							BufferedReader br = new BufferedReader(new FileReader(f1));
							String line;

							while ((line = br.readLine()) != null) {
								text.append(line);
								text.append('\n');
							}
							br.close();
						}
						catch (IOException e) {
							e.printStackTrace();
						}
						try {                      
							BufferedWriter out = new BufferedWriter(new FileWriter(f1, true));
							out.write(create_patientlist + "\n");
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// flag.txt is written only after the record has been appended, then the patient
				// list is opened in "detail" mode with CLEAR_TOP.
				createFlagTxt();        
				Intent i = new Intent(this, PatientListActivity.class);
				i.putExtra("action", "detail");
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}	
			
			
			// super is called on both paths, so the return value comes from the parent class.
			retVal = super.onOptionsItemSelected(item);
			break;
		}
		// Up navigation returns to MenuActivity and clears activities above it instead of only
		// finishing this screen.
		case android.R.id.home: {
			Intent i = new Intent(PatientsAdd.this, MenuActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);			

			retVal = true;
			break;
		}
		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}
		
		return retVal;
	}
	
	/**
	 * Replaces flag.txt with the value from db.getNumeroPS(); any exception is only logged and the
	 * save flow continues.
	 */
	private void createFlagTxt() {
		Log.d("http service", "Preparing flag.txt ...");
		try {
			File f = new File(EXTERNAL_STORAGE_PATH + "/flag.txt");
			// createNewFile does nothing if the file exists; the FileOutputStream then truncates
			// it, so earlier content is replaced.
			f.createNewFile();
			FileOutputStream file = new FileOutputStream(f);
			OutputStreamWriter osw = new OutputStreamWriter(file);
			osw.write(db.getNumeroPS());
			osw.flush();
			osw.close();
			Log.d("http service", "flag.txt created ...");
		} catch (Exception e ) {
			Log.d("http service", "error while creating flag.txt ... " + e.getMessage());
		}
	}

	// true when the mobile or the wifi network is connected
	private boolean isNetworkOnline() {
		boolean status = false;
		try {
			// The mobile network is checked first and wifi only if mobile is not connected; any
			// exception is treated as offline.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
				status = true;
			} else {
				netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
					status = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return status;
	}
}

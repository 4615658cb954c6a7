/*
 * Lets the user edit one patient's record, received through the launching Intent's extras, and
 * saves the changes to the DBMethods helper and to a semicolon-separated text file on external
 * storage. Whether the patient's id appears in patients_nouveaux.txt is decided once in onCreate.
 * That decision sets whether name, last name and birth date can be edited, and which update method
 * the validate item calls. The birth date is chosen through a managed DatePickerDialog that shares
 * the mYear/mMonth/mDay fields with the date text field. locationAddress gets a position,
 * reverse-geocodes it on a worker thread into shared address fields, and posts a prepared Runnable
 * to a Handler so the views are filled on the main thread. After saving, the edited values go back
 * to the caller as result extras.
 */
package fr.elnobex.android.talvatra.patients;

import android.annotation.SuppressLint;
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
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses deprecation warnings for the whole class, which uses showDialog, onCreateDialog,
 * setBackgroundDrawable, Resources.getDrawable and getNetworkInfo.
 */
@SuppressWarnings("deprecation")
public class PatientsModifier extends ActionBarActivity {

     Context context;
     DBMethods db;
     EditText txt_name;
     EditText txt_lname;
     EditText txt_datenaissance;
     EditText txt_address;
     EditText txt_ville;
     EditText txt_code;
     EditText txt_fax;
     EditText txt_mobile;

     
    /**
     * The month is zero-based, as Calendar uses it. These fields start at today's date and feed
     * the date picker. onCreate overwrites them with the parsed birth date, and onDateSet
     * overwrites them with the picked date.
     */
    private int mYear = Calendar.getInstance().get(Calendar.YEAR);
	private int mMonth = Calendar.getInstance().get(Calendar.MONTH);
	private int mDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	String name;
	String lastname;
	String datenaissance;
	String address;
	String ville;
	String code;
	String fax_number;
	String mobile_number;
	/**
	 * The key matched against the first ';' field of each line in both text files.
	 */
	String id;
	String alertmsg;
	
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifier_layout);
        setTitle(R.string.modifier_menu_name);
        mAlternateTitle = ! mAlternateTitle;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.onStart();

            // Get the action bar.
            final ActionBar actionBar = getActionBar();

            // Show the Up button in the action bar.
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
        
        context = this;
        db = new DBMethods(context);
        
        // getExtras() is used without a check, so the launching Intent must carry a Bundle. Any
        // missing key leaves the matching field null.
        name = getIntent().getExtras().getString("name");
        lastname = getIntent().getExtras().getString("lname");
        datenaissance = getIntent().getExtras().getString("datenaiss");
        address = getIntent().getExtras().getString("address");
        ville = getIntent().getExtras().getString("ville");
        code = getIntent().getExtras().getString("codepostal");
        fax_number = getIntent().getExtras().getString("telephonefix");
        mobile_number = getIntent().getExtras().getString("telephonemobile");
        id=getIntent().getExtras().getString("id");
        alertmsg=getIntent().getExtras().getString("alertmsg");
		
        txt_name=(EditText)findViewById(R.id.name);
        txt_lname=(EditText)findViewById(R.id.lastname);
        txt_datenaissance=(EditText)findViewById(R.id.datenaissance);
		txt_address=(EditText)findViewById(R.id.address);
		txt_code=(EditText)findViewById(R.id.code);
		txt_ville=(EditText)findViewById(R.id.ville);
		txt_fax=(EditText)findViewById(R.id.fax_number);
		txt_mobile=(EditText)findViewById(R.id.mobile_number);
		
        txt_name.setText(name);  
		txt_lname.setText(lastname);
        txt_datenaissance.setText(datenaissance);  
		txt_address.setText(address); 
		txt_code.setText(code);
		txt_ville.setText(ville);  
		txt_fax.setText(fax_number); 
		txt_mobile.setText(mobile_number);
		
		// Parsing expects day/month/year separated by '/', the format updateDisplay writes. For
		// example, "05/03/1980 " loses its spaces and splits into mDay 5, mMonth 2 and mYear 1980.
		// Too few parts or a non-numeric part throws, and the catch resets all three to today.
		if(datenaissance != null)
		{
		try {
		    String[] values = datenaissance.replace(" ", "").split("/");
		    mDay = Integer.parseInt(values[0]);
		    mMonth = Integer.parseInt(values[1])-1;
		    mYear = Integer.parseInt(values[2]);
			}
		catch(Exception e)
		{
	    final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
	    mMonth = c.get(Calendar.MONTH);
	    mDay = c.get(Calendar.DAY_OF_MONTH);
		}
		}
		txt_datenaissance.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        Log.d("","");
		        if(hasFocus)
		        {
		            // Opens the date picker whenever the birth-date field gains focus; losing
		            // focus does nothing.
		            EditDateNaissance(txt_datenaissance);
		        }
		    }
		});
		
		// Must run after id is read, because isNewPatient() compares against it. The stored result
		// is reused by onOptionsItemSelected to pick the save path.
		isNewPatient = isNewPatient();
		
		// Patients listed in patients_nouveaux.txt can edit their identity fields, shown on a
		// white background. All others have those three fields disabled on a blue background. The
		// API 16 check chooses between setBackground and the older setBackgroundDrawable.
		if(isNewPatient)
		{
		txt_name.setEnabled(true);
		txt_lname.setEnabled(true);
		txt_datenaissance.setEnabled(true);
	      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
	      {
	          txt_name.setBackground(getResources().getDrawable(R.drawable.white_bg));
	          txt_lname.setBackground(getResources().getDrawable(R.drawable.white_bg));
	          txt_datenaissance.setBackground(getResources().getDrawable(R.drawable.white_bg));
	      } else {
	          txt_name.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_bg));
	          txt_lname.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_bg));
	          txt_datenaissance.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_bg));
	      }
		}
	    else
	    {
	        txt_name.setEnabled(false);
	        txt_lname.setEnabled(false);
	        txt_datenaissance.setEnabled(false);
	        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		      {
		          txt_name.setBackground(getResources().getDrawable(R.drawable.blue_cellbg));
		          txt_lname.setBackground(getResources().getDrawable(R.drawable.blue_cellbg));
		          txt_datenaissance.setBackground(getResources().getDrawable(R.drawable.blue_cellbg));
	          } else {
	        	  txt_name.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_cellbg));
		          txt_lname.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_cellbg));
		          txt_datenaissance.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_cellbg));
		      }
	    }
		// This Thread is never started. It is only passed to handler.post, so its run() executes
		// on the thread that owns the handler, which lets it touch views. Street number and route
		// are joined by a space and trimmed, so an empty street number leaves no leading space. It
		// then clears the lookup flag.
		runOnUIThread = new Thread(new Runnable(){
		    public void run() {
		    	txt_address.setText((street_number +" "+address).trim());
		    	Log.d("adresse", String.valueOf(address));
		    	txt_code.setText(code);
				Log.d("code", String.valueOf(code));
				txt_ville.setText(ville);
				Log.d("ville", String.valueOf(ville));	
				isReverseGeocodingRunning = false;
		    }
		});
	}
	
	/**
	 * Folder holding both patients_nouveaux.txt and patients_existants.txt.
	 */
	String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory()+ "/Talvatra";
	private boolean mAlternateTitle = false;
	String result,street_number;
	Thread runOnUIThread;
	/**
	 * Created during construction, so it is bound to the main thread's looper. Runnables posted
	 * from the geocoding worker therefore run on the UI thread.
	 */
	Handler handler = new Handler();
	/**
	 * Keeps locationAddress from starting a second lookup while one is pending. It is set after
	 * the location request and cleared by the worker's finally block and by the UI runnable.
	 */
	boolean isReverseGeocodingRunning = false;
	boolean isNewPatient=false;
	static final int DATE_DIALOG_ID = 0;
	
	/**
	 * The View argument is ignored. showDialog reaches onCreateDialog with DATE_DIALOG_ID.
	 */
	public void EditDateNaissance(View view){
		showDialog(DATE_DIALOG_ID);
		}
	
	private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

        // Stores the picked values so the birth-date text and any later parse stay in sync.
        public void onDateSet(DatePicker view, int year, 
                              int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplay();
        }
    };
	
	/**
	 * Zero-pads the day and the one-based month. For example, mDay 7 gives "07", mMonth 8
	 * (September) gives "09", and mMonth 9 gives "10". A trailing space is written, which the
	 * parser in onCreate strips.
	 */
	private void updateDisplay() {
		String day,month;
		if(mDay <= 9)
		 day="0"+String.valueOf(mDay);
		else
		 day=String.valueOf(mDay);
		
		if(mMonth<= 8)
		 month="0"+String.valueOf(mMonth+1);
		else
		 month=String.valueOf(mMonth+1);
		
		txt_datenaissance.setText(
            new StringBuilder()
                    .append(day).append("/")
                    .append(month).append("/")
                    .append(mYear).append(" ")); 
                        
		}
	
	/**
	 * For managed dialogs the Activity calls this only the first time an id is shown and then
	 * reuses the dialog. Its starting date is therefore mYear/mMonth/mDay as they were at first
	 * display. Unknown ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	    switch (id) {
	    case DATE_DIALOG_ID:
	        return new DatePickerDialog(this,
	                    mDateSetListener,
	                    mYear, mMonth, mDay);
	    }
	    return null;
	}
	
	/**
	 * Does nothing when offline or when a lookup is already running. Otherwise it shows a
	 * cancelable indeterminate progress dialog and asks MyLocation for a position; the callback
	 * does the rest.
	 */
	public void locationAddress(View view) {
		if(isNetworkOnline())
{
	if(!isReverseGeocodingRunning)
	{
			 final ProgressDialog dialog = ProgressDialog.show(view.getContext(), getString(R.string.info_menu),getString(R.string.addressRecup), true, true);
			 dialog.show();
			 
			 MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
		    	 @Override  
		    	 public void gotLocation(Location location) {
		    		 dialog.dismiss();
		    		 double LAT,LONG;
		    		 //recup de la position GPS
		    		 if(location == null)
		    		 {LAT=0;LONG=0;
		    		 Toast.makeText(getApplicationContext(),"Geolocalisation non activï¿½e",Toast.LENGTH_SHORT).show();
		    		 }
		    		 else
		    		 {
		    			 LAT = location.getLatitude();
		    			 LONG = location.getLongitude();
		    		 }
		    		 //nettoyage
		    		 final String lat=String.valueOf(LAT).replace(',', '.');
		    		 final String lng=String.valueOf(LONG).replace(',', '.');
		    		 final String latlng=lat+","+lng;
		    		 
			    	 //reverse geocoding
			    	 Thread thread = new Thread(new Runnable(){
			    	 public void run() {
				        // Network and JSON work run on this worker thread. The result,
				        // street_number, address, ville and code fields it writes are read later
				        // by the posted UI runnable.
				        result = JSONfunctions.GetJSONfromURL(getString(R.string.reversegeocoding)+latlng);
				        Log.d("GEOCODING RESULT",result);
				        JSONObject jsonRes;
						try {
							jsonRes = new JSONObject(result);
							 // Fields change only when status is "OK", and only the first result's
							 // address_components are read. Any other status posts nothing and
							 // leaves the views unchanged.
							 if(jsonRes.has("status"))
						        {
						        	 String status = jsonRes.get("status").toString();
						        	 if(status.equals("OK"))
						        	 {
						        		 //récup de l'adresse
							        	 JSONArray addressComponent = jsonRes.getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
							        	 // Reset before scanning, so a response without a street
							        	 // number does not reuse the number from an earlier
							        	 // lookup.
							        	 street_number = "";
							        	 for(int i=0;i<addressComponent.length();i++)
							        	 {
							        		 JSONObject item=addressComponent.getJSONObject(i);
							        		 try {
							        			 JSONArray typeArray = item.getJSONArray("types");
							        			 // A component can list several types, and each
							        			 // matching type writes its long_name into the shared
							        			 // field. For example, ["street_number"] "12" and
							        			 // ["route"] "Rue Haute" display as "12 Rue Haute". A
							        			 // component without "types" or "long_name" is
							        			 // skipped by the inner catch.
							        			 for(int j=0;j<typeArray.length();j++)
							        			 {
							        				 String type = typeArray.getString(j);
								        			 if(type != null && type.equals("street_number"))
								        			 {
								        				 street_number=item.getString("long_name");
								        			 }
								        			 else if(type != null && type.equals("route"))
								        			 {
								        				 address=item.getString("long_name");
								        			 }
								        			 else if(type != null && type.equals("locality"))
								        			 {
								        				 ville=item.getString("long_name");
								        			 }
								        			 else if(type != null && type.equals("postal_code") )
								        			 {
								        				 code=item.getString("long_name");
								        			 }
							        			 }
							        		 } catch (Exception e) {
												Log.d("REVERSE GEOCODING",e.getMessage());
											}
							        		
										}
						        		//update UI
										 handler.post(runOnUIThread);   
						        	}
						        }
						} catch (JSONException e1) {
							e1.printStackTrace();
							Log.d("REVERSE GEOCODING",e1.getMessage());
						} finally {
							// Runs even after a JSON error, so a failed lookup does not block
							// later ones.
							isReverseGeocodingRunning = false;
						}
				       }
			    	 });
			    	 thread.start();
		    	 }
			 };
			 MyLocation myLocation = new MyLocation();
    	     myLocation.getLocation(this, locationResult);
    	     isReverseGeocodingRunning = true;
		}
	}
	}

	/**
	 * Returns true if any line's first ';' field equals id. Storage not mounted, no file, or a
	 * read error gives false, unless a match was already found before the error. A null id never
	 * matches.
	 */
	private boolean isNewPatient()
    {
    	boolean result=false;
    	
    	String state = Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED.equals(state))
		{
			File f1 = new File(EXTERNAL_STORAGE_PATH, "patients_nouveaux.txt");
			if(f1.exists())
			{
				StringBuilder text = new StringBuilder();
				try
				{
					BufferedReader br = new BufferedReader(new FileReader(f1));
					String line,patientID;
					while((line=br.readLine())!=null)
						{
						String[] values=line.split(";");
						patientID=values[0];
						if(patientID!=null && patientID.equals(id))
						{
							result=true;
						}
						
						}
					br.close();
				}catch(Exception e){}
			
			}
			
		}
    	return result;
    }
	    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.validate_menu, menu);
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home returns to MenuActivity, clearing the activities above it.
	    switch (item.getItemId()) {
		case android.R.id.home:
            Intent homeIntent = new Intent(this, MenuActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            return true;
		// Saves through the path chosen in onCreate, then returns the saved values as result
		// extras. Some keys differ from the incoming ones: "telephonefix" comes in and
		// "fax_number" goes out.
		case R.id.validatemenu:
			if(isNewPatient)
				updatePatientNouveau();
			else
				updatePatientExistant(); 
			
			//sérialisation des données modifiées
			Intent returnIntent = new Intent();
			returnIntent.putExtra("address",address);
			returnIntent.putExtra("ville",ville);
			returnIntent.putExtra("code",code);
			returnIntent.putExtra("fax_number",fax_number);
			returnIntent.putExtra("mobile_number",mobile_number);
			returnIntent.putExtra("id",id);
			returnIntent.putExtra("datenaissance",datenaissance);
			returnIntent.putExtra("name",name);
			returnIntent.putExtra("lname",lastname);
			setResult(RESULT_OK,returnIntent);     
			finish();
			
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}

	/**
	 * Only the contact fields are read back from the views; name, last name and birth date stay as
	 * received. The record has eight fields, e.g. "42;05/03/1980 ;1 rue[kCr]Bat
	 * B;75001;Paris;;0102;0607[kEl]". Newlines in the address become [kCr].
	 */
	private void updatePatientExistant()
	{
		address=txt_address.getText().toString();
		ville=txt_ville.getText().toString();
		code=txt_code.getText().toString();
		fax_number=txt_fax.getText().toString();
		mobile_number=txt_mobile.getText().toString();
		
		db.updatePatientContact(address, ville, code, fax_number, mobile_number, id);
		String create_patientlist="";
		// A null alert message leaves the sixth field empty. Otherwise its semicolons become
		// commas so they cannot split the record.
		if(alertmsg == null)
		 create_patientlist=id+";"+datenaissance+";"+address.replace("\n", "[kCr]")+";"+code+";"+ville+";;"+fax_number+";"+mobile_number+"[kEl]";	
		else
		 create_patientlist=id+";"+datenaissance+";"+address.replace("\n", "[kCr]")+";"+code+";"+ville+";"+alertmsg.replace(';', ',')+";"+fax_number+";"+mobile_number+"[kEl]";		
		
		 String state = Environment.getExternalStorageState();
			if(Environment.MEDIA_MOUNTED.equals(state))
			{
				// If the file is absent it is created holding only this record.
				File f1 = new File(EXTERNAL_STORAGE_PATH+"/patients_existants.txt");
				if(!f1.exists())
				{
					try{
			            	BufferedWriter out = new BufferedWriter(new FileWriter(f1, true));
			                out.write(create_patientlist+"\n");
			                out.close();
						}
						catch(IOException e)
						{
							e.printStackTrace();
						}
				}else
				{
					// Builds the whole file in memory, replacing every line whose first field
					// equals id with the new record.
					StringBuilder text = new StringBuilder();
					boolean lineFound=false;
					try
					{
						BufferedReader br = new BufferedReader(new FileReader(f1));
						String line;
						while((line=br.readLine())!=null)
							{
							if(line.split(";")[0].equals(id))
							{
								lineFound=true;
								//Modification
								text.append(create_patientlist);
								text.append('\n');
							}
							else
							{
								text.append(line);
								text.append('\n');
							}
							
							}
						br.close();
					}catch(IOException e)
					{
						e.printStackTrace();
					}
				
					try{
		            	// The file is rewritten only when a matching line was found; otherwise the
		            	// record is appended as a new line.
		            	if(!lineFound)
		            	{
		            		BufferedWriter out = new BufferedWriter(new FileWriter(f1, true));
			                out.write(create_patientlist+"\n");
			                out.close();
		            	}
		            	else
		            	{
		            		// rewrite the file with the modified line
		            		BufferedWriter out = new BufferedWriter(new FileWriter(f1, false));
		            		out.write(text.toString());
		            		out.close();
		            	}
					}catch(IOException e)
					{
						e.printStackTrace();
					}
				}	
			}
	}

	/**
	 * Unlike the existing-patient path, this also takes name, last name and birth date from the
	 * views. It rewrites only an existing patients_nouveaux.txt; if that file is missing, only the
	 * database is updated.
	 */
	private void updatePatientNouveau()
	{
		address=txt_address.getText().toString();
		ville=txt_ville.getText().toString();
		code=txt_code.getText().toString();
		fax_number=txt_fax.getText().toString();
		mobile_number=txt_mobile.getText().toString();
		
		name=txt_name.getText().toString();
		lastname=txt_lname.getText().toString();
		datenaissance=txt_datenaissance.getText().toString();
		
		db.updatePatient(name,lastname,datenaissance,address,ville,code,fax_number,mobile_number,id);
			
		//récup alertes
		String alertvalues;
		if(alertmsg == null)
			alertvalues="";
		else
			alertvalues=alertmsg.replace(';', ',');
		
		
		 String state = Environment.getExternalStorageState();
			if(Environment.MEDIA_MOUNTED.equals(state))
			{
				
				File f1 = new File(EXTERNAL_STORAGE_PATH, "patients_nouveaux.txt");
				if(f1.exists())
				{
					StringBuilder text = new StringBuilder();
					try
					{
						BufferedReader br = new BufferedReader(new FileReader(f1));
						String line;
						while((line=br.readLine())!=null)
							{
							// The limit -1 keeps trailing empty fields, so a line ending in ";;"
							// still yields every slot up to index 9.
							String[] values=line.split(";", -1);
							if(values[0]!=null && values[0].equals(id))
							{
								//Modification
								values[1]=name;
								values[2]=lastname;
								values[3]=datenaissance;
								// Keeps the stored address field when address is null; otherwise
								// newlines become [kCr].
								if(address != null)
								 values[4]=address.replace("\n", "[kCr]");
								values[5]=code;
								values[6]=ville;
								values[7]=alertvalues;
								values[8]=fax_number;
								values[9]=mobile_number+"[kEl]";
								// Rejoins the ten fields:
								// id;name;lastname;birthdate;address;code;ville;alerts;fax;mobile[kEl].
								String line1 = values[0]+";"+values[1]+";"+values[2]+";"+values[3]+";"+values[4]+";"+values[5]+";"+values[6]+";"+values[7]+";"+values[8]+";"+values[9];
								text.append(line1);
								text.append('\n');
							}
							else
							{
								text.append(line);
								text.append('\n');
							}
							
							}
						br.close();
					
						try{
			            	
			            	// Overwrites the whole file with the rebuilt text, even when no line
			            	// matched and the content is unchanged.
			            	BufferedWriter out = new BufferedWriter(new FileWriter(f1, false));
			                out.write(text.toString());
			                out.close();
			            	
						}catch(IOException e)
						{
							e.printStackTrace();
						}
					}catch(IOException e)
					{
						e.printStackTrace();
					}
	
				}
			}
	}
	
	/**
	 * Checks the mobile network first and then Wi-Fi; either one being CONNECTED gives true. Any
	 * exception gives false.
	 */
	private boolean isNetworkOnline() {
		   boolean status=false;
		   try{
		     ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		     NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		     if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
		         status= true;
		     } 
		     else
		     {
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
	
}

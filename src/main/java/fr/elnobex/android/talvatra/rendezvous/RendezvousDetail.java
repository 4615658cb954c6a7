/*
 * Shows one appointment (seance), loaded from the local database by the "seanceid" intent extra,
 * and lets the user toggle its cancellation and alert switches or open the related patient, map,
 * treatment, prescription, consultation, alert and photo screens. onCreate copies the first detail
 * row into fields, builds a French weekday/date title, fills the views and then calls ShowDetails,
 * which sets both switches before attaching their listeners. Each switch change and each alert
 * edited on the alert screen is written to the database and then passed to updateSeanceTxt. That
 * method rewrites the seance's line in seances_attribution.txt when one exists there, and
 * otherwise in seances.txt. onActivityResult refreshes the photo count, alert, phone numbers and
 * address from child screens, and onBackPressed hands the seance's current state back to the
 * caller.
 */
package fr.elnobex.android.talvatra.rendezvous;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.database.DBMethods;
import fr.elnobex.android.talvatra.patients.CurrentTraitements;
import fr.elnobex.android.talvatra.patients.PatientDetailActivity;
import fr.elnobex.android.talvatra.patients.PatientLocation;
import fr.elnobex.android.talvatra.patients.PhotoActivity;
import fr.elnobex.android.talvatra.util.CommonMethods;
import fr.elnobex.android.talvatra.util.JSONfunctions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The whole screen describes one seance, identified by the "seanceid" extra. It shows the seance's
 * first detail row and writes changes to the database and to text files under Talvatra on external
 * storage.
 */
@SuppressLint("SimpleDateFormat")
public class RendezvousDetail extends ActionBarActivity {
	
	/**
	 * Folder holding the seances text files; the path is computed when the activity object is
	 * constructed.
	 */
	String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory() + "/Talvatra";
	TextView text_name,txt_address,txt_cotation,alert_txt,alert_plaintxt;
	JSONObject jObj,jObj1,jObj2,jObj3;
	JSONfunctions obj;
	JSONArray jAry1,jarr;
	Context context;
	/**
	 * Read from the launching intent and returned unchanged in onBackPressed, so the caller gets
	 * back the scroll position it sent.
	 */
	int scrol_pos;
	String time,findate,prescripteurname;
	public static final int Alert_SELECT=0;
	String name,cotation,prescriptiondate;
	String lname,telephoneprescripter,description,numfactu,seances,location;
	ArrayList<HashMap<String, String>> rendezdetailvalues,photosvalues;
	private boolean mAlternateTitle = false;
	TextView txt_fixenumber,txt_mobilenumber,txt_prescripteurname,txt_prescripteurnumber,txt_photocount;
	DBMethods db;
	String action;
	/**
	 * annulation carries "oui" or "non"; ShowDetails reacts only to those two values and the
	 * cancellation switch listener writes only those two.
	 */
	String seanceid,type,patient_id,mobile_number,fax_number,idprescription,lat,lon,annulation;
	RelativeLayout relative_layout1;
	String valuetime,valuesdate,address,ville,codepostal,newpresdate,libelle,datenaissance,patient_note,prescrip_note,alertmsg,alertstatue,caissesnumero,numero,alert_editionvalues;
	CompoundButton  alert_switch,plain_switch;
	int year,month,day;
	String dayname;
	ArrayList<HashMap<String, String>>  seancerayvalues,seances_ary,photo_ary,photo_count;
    /**
     * REFRESH_VIEW and CAMERA_RESULT are compared with the result code, while ALERT_SECTION,
     * PRESCRIPTION_DETAIL and PATIENT_DETAIL are request codes; the photo screen uses the literal
     * request code 4.
     */
    private final int REFRESH_VIEW = 10;
	private static final int ALERT_SECTION = 5;
	private final int CAMERA_RESULT = 3;
	private final int PRESCRIPTION_DETAIL = 99;
	private static final int PATIENT_DETAIL = 6;
	String solde, txt_day = "", txt_month = "";
	/**
	 * The two attribution flags are set only from the patient and prescription screen results and
	 * are reported back in onBackPressed.
	 */
	boolean flagvalues = true, flag = true, isAttribue = false, isAttribueFromPres = false;
    @SuppressLint ({ "SimpleDateFormat", "NewApi" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rendezdetail_layout);
		context = this;
		db=new DBMethods(context);
				
		seanceid = getIntent().getStringExtra("seanceid");
		scrol_pos = getIntent().getIntExtra("scrol_pos",0);		
	
		// Every value comes from the first row; if the list is empty, get(0) throws, the catch
		// prints it, and any fields not yet read stay null for the rest of onCreate.
		try {
		    rendezdetailvalues=db.getSeancesWithdetails(seanceid);
			time=rendezdetailvalues.get(0).get("Date");
			name=rendezdetailvalues.get(0).get("Nom");
			lname=rendezdetailvalues.get(0).get("Prenom");
			address = rendezdetailvalues.get(0).get("Adresse");
			prescriptiondate = rendezdetailvalues.get(0).get("DatePrescription");
			cotation = rendezdetailvalues.get(0).get("prescotation");
			fax_number = rendezdetailvalues.get(0).get("TelephoneFixe");
			mobile_number = rendezdetailvalues.get(0).get("TelephoneMobile");
			prescripteurname = rendezdetailvalues.get(0).get("NomPrescripteur");
			telephoneprescripter = rendezdetailvalues.get(0).get("TelephonePrescripteur");
			annulation = rendezdetailvalues.get(0).get("Annulation");
			alertmsg = rendezdetailvalues.get(0).get("AlerteMessage");
			alertstatue = rendezdetailvalues.get(0).get("AlerteStatut");
		    codepostal=rendezdetailvalues.get(0).get("CodePostal");
		    ville=rendezdetailvalues.get(0).get("Ville");
			patient_id = rendezdetailvalues.get(0).get("patientid");
			idprescription = rendezdetailvalues.get(0).get("IdPrescription");
			Log.d("Annulation",annulation);

			} catch (Exception e)
			{
			e.printStackTrace();
			}
        
		// The date part of time is split on "-" and parts 0, 1 and 2 are parsed as year, month (1
		// to 12) and day; a parse failure leaves these ints at 0.
		String[] itemsvalues=CommonMethods.getsplitdate(time).split("-");
		for (String s1 : itemsvalues) {
			try {
				year=Integer.parseInt(itemsvalues[0]);
				month=Integer.parseInt(itemsvalues[1]);
				day=Integer.parseInt(itemsvalues[2]);
			} catch (Exception e)
			{
				e.printStackTrace();	
			}
			
		}
		TimeZone MyTimezone = TimeZone.getDefault();
		Calendar calendar = new GregorianCalendar(MyTimezone);
		// Calendar months are zero-based, hence month-1; the time of day is zeroed because only
		// the weekday name is wanted.
		calendar.set(year,month-1, day, 0, 0, 0);
		dayname=calendar.getDisplayName(Calendar.DAY_OF_WEEK,Calendar.LONG, Locale.FRENCH);
		// calendar.get(MONTH) is zero-based, so the test "< 9" pads months 1 to 9: month 3 is
		// stored as 2 and gives "03", while month 10 is stored as 9 and gives "10".
		if(calendar.get(Calendar.MONTH)<9)
		{
			txt_month = "0"+String.valueOf(month);
		}else
		{
			txt_month=String.valueOf(month);  
		}
		// Days up to 9 get a leading zero, e.g. day 7 becomes "07" and day 12 stays "12".
		if(calendar.get(Calendar.DAY_OF_MONTH)<=9)
		{
			txt_day="0"+String.valueOf(day);
			
		}else
		{
			txt_day=String.valueOf(day);
		}
		// E.g. weekday "lundi", day 7 and month 3 give "lundi 07/03" followed by two spaces and
		// the time part of the seance date.
		final String headerdate=dayname+" "+txt_day+"/"+txt_month+"  "+CommonMethods.getsplittime(time);
		
		setTitle(headerdate);
		mAlternateTitle = !mAlternateTitle;
		// The action bar exists only from Honeycomb on; enabling home-as-up produces the
		// android.R.id.home item handled in onOptionsItemSelected.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			super.onStart();
			final ActionBar actionBar = getActionBar();
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);		
			actionBar.setDisplayHomeAsUpEnabled(true);
			
		}	
	
		text_name = (TextView) findViewById(R.id.name);
     	txt_address = (TextView) findViewById(R.id.address);
     	txt_cotation = (TextView) findViewById(R.id.cotation);
     	txt_fixenumber = (TextView) findViewById(R.id.fixenumber_text);
     	txt_mobilenumber = (TextView) findViewById(R.id.mobilenumber_text);
     	txt_prescripteurname = (TextView) findViewById(R.id.prescriptername);
     	txt_prescripteurnumber = (TextView) findViewById(R.id.prescriptertelephone);
     	alert_txt = (TextView) findViewById(R.id.alert_txt);
     	alert_plaintxt = (TextView) findViewById(R.id.plain_alertTxt);
			
     	text_name.setText(name+ " "+ lname);
		txt_address.setText(address + "\n" + codepostal + " "+ville);
		// location keeps the same three-part text as the address view and is passed to the map
		// screen in Location.
		location = address + "\n" + codepostal + " "+ville;
		// If the prescription date cannot be formatted, the cotation line stays empty and the rest
		// of the screen still loads.
		try {
			newpresdate = CommonMethods.formatdate(prescriptiondate);
			txt_cotation.setText(newpresdate.replaceAll("-", "/")+ " :"+cotation);
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		txt_fixenumber.setText(fax_number);
		txt_mobilenumber.setText(mobile_number);
		txt_prescripteurname.setText(prescripteurname+ " :");
		txt_prescripteurnumber.setText(telephoneprescripter);
		plain_switch = (CompoundButton) findViewById(R.id.plainfeiswitch_button);
		alert_switch = (CompoundButton) findViewById(R.id.alertswitch_button);
		txt_photocount = (TextView) findViewById(R.id.photo_count);
		relative_layout1 = (RelativeLayout) findViewById(R.id.camera);
		// Also called again after the patient screen returns, so it always receives the current
		// numbers.
		CommonMethods.setPhoneDialogs(context, fax_number, mobile_number,
				telephoneprescripter, txt_fixenumber, txt_mobilenumber,
				txt_prescripteurnumber);
		// Must run after plain_switch and alert_switch are looked up, because ShowDetails sets
		// their state and listeners.
		ShowDetails();
		// Label rule: 0 photos shows the take-photo text, 1 shows the singular text, and n shows
		// the plural text with n inserted; the same rule is repeated for request code 4 in
		// onActivityResult.
		photo_ary = db.getPhotocount(patient_id,idprescription);
		int nb_photo = photo_ary.size();
		if(nb_photo != 0)
		{
			if(nb_photo == 1)
			{
				txt_photocount.setText(getString(R.string.photo_consult_1));
			}else
			{
				txt_photocount.setText(getString(R.string.photo_consult) + " " +nb_photo+" "+ getString(R.string.photos));
			}
		}else
		{
			txt_photocount.setText(getString(R.string.take_photo));
		}
		// Tapping the camera area opens the photo list without the refresh flag.
		relative_layout1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PhotosList(false);
			}
		});
	
    }	
    @Override 
	public boolean onOptionsItemSelected(MenuItem item) 
	{	Intent i;
    	switch (item.getItemId())
		{
    	
		// Returns to MenuActivity with CLEAR_TOP so the activities above it are removed; the item
		// is still passed on to super afterwards.
		case android.R.id.home:					
			i= new Intent(this,MenuActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		}	
		return super.onOptionsItemSelected(item);
	}
	
    public void ShowDetails() 
	{
    	try {
			   // A null annulation throws here and is caught, leaving the cancellation switch in
			   // its layout default; values other than "oui" or "non" also leave it untouched.
			   if(annulation.equals("non"))
			   { 
				   plain_switch.setChecked(true);
				   alert_plaintxt.setText(getString(R.string.alert_plainfie));
			   }else if(annulation.equals("oui"))
			   { 
				   plain_switch.setChecked(false);
				   alert_plaintxt.setText(getString(R.string.alert_annule));
			   }
		} catch (Exception e) {
			e.printStackTrace();
		}
			   
		// "active" checks the alert switch and shows the stored message, or a default text when it
		// is empty; "desactive" unchecks it. Both branches write the same status back to the
		// database, and any other value changes nothing.
		if(!TextUtils.isEmpty(alertstatue))
		{
	    	if(alertstatue != null)
	    	{
	    		if(alertstatue.equals("active"))
	    		{
	    			if(!TextUtils.isEmpty(alertmsg))
	    			{
	    				alert_txt.setText(alertmsg);
	    				alert_switch.setChecked(true);
	    				db.setSeancesAlerteStatus("active",seanceid);
	    			}else{
	    				alert_txt.setText(getString(R.string.alert_active));
	    				alert_switch.setChecked(true);
	    				db.setSeancesAlerteStatus("active",seanceid);
	    			}
	    		
	    		}else if(alertstatue.equals("desactive"))
	    		{
	    			alert_txt.setText(getString(R.string.alert_deactive));
	    			alert_switch.setChecked(false);
	    			db.setSeancesAlerteStatus("desactive",seanceid);
	    		}
	    	}
		}
	      
    	  // The listeners are attached only after the initial setChecked calls, so loading the
    	  // screen does not write to the database or the text files.
    	  plain_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	          @Override
	          public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
	          {
	              if (isChecked){
				  		alert_plaintxt.setText(getString(R.string.alert_plainfie));
				  		// Re-setting the state it already has does not fire this listener again,
				  		// because CompoundButton notifies only when the checked state changes.
				  		plain_switch.setChecked(true);
				  		db.setSeancesAnnulation("non",seanceid);
				  		annulation = "non";
	   			  }else
	   			  {
						alert_plaintxt.setText(getString(R.string.alert_annule));
	   				  	plain_switch.setChecked(false);
	   				  	db.setSeancesAnnulation("oui",seanceid);
	   				  	annulation = "oui";
	   			  }
   			  // Runs after the database write so the text file gets the annulation value that was
   			  // just stored.
   			  updateSeanceTxt();
	    	  
          }
    	  });
    	  alert_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	          @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				@Override
	          public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
	          {
	              if (isChecked){
						alertstatue = "active";
	            	   	// Switching the alert on reuses the stored message when it is non-empty;
	            	   	// otherwise it stores an empty message before marking the alert active,
	            	   	// and alertmsg keeps its old value.
	            	   	String msg = db.getSeanceAlerteMessage(seanceid);
						if(msg!=null && !msg.equals(""))
						{
							alertmsg = msg;
							alert_txt.setText(msg);
							db.setSeancesAlerteStatus("active",seanceid);
						}else
						{
							alert_txt.setText(getString(R.string.alert_active));
							db.addSeancesByAlertmsg("",seanceid);
							db.setSeancesAlerteStatus("active",seanceid);
						}
				  
						
	   			  }else
	   			  {
	   				    // Updating alertstatue lets onBackPressed report the new alert state to
	   				    // the caller.
	   				    alertstatue  = "desactive";
						alert_txt.setText(getString(R.string.alert_deactive));
						db.setSeancesAlerteStatus("desactive",seanceid);
	   			  }
	              updateSeanceTxt();
          }
    	  });
	}

	// Writes the seance line (id;message;annulation[kEl]) to seances.txt unless it was already updated in seances_attribution.txt
	private void updateSeanceTxt() {
	  	// seances.txt is touched only when the seance had no line in seances_attribution.txt.
	  	if(!updateSeanceAttributionTxt())
	  	{
	  		
	  		String alerteMSG = null, alertvalues;
			boolean isUpdated = false;
		  	// A null message is replaced by a fixed default text; newlines become "[kCr]" so that
		  	// each record stays on one line of the form id;message;annulation[kEl].
		  	if(alertmsg == null)
		    {
		    	alerteMSG = "Alerte rdv saisie sur l'Android";
		    	alertvalues = seanceid+";"+alerteMSG+";"+annulation+"[kEl]";
		    }else {
				alerteMSG = alertmsg.replace("\n", "[kCr]");
				alertvalues = seanceid+";"+alertmsg.replace("\n", "[kCr]")+";"+annulation+"[kEl]";
		    }
		    	
		    	  if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			    		File f1 = new File(EXTERNAL_STORAGE_PATH+"/seances.txt");
			    		// When the file does not exist yet, it is created holding just this
			    		// record.
			    		if(!f1.exists())
			    		{
			    			try {
								  BufferedWriter out = new BufferedWriter(new FileWriter(f1, true));
								  out.write(alertvalues+"\n");
								  out.close();
								
					    	} catch (IOException e) {
								e.printStackTrace();
							}
			    		}
					  
			    		
			    		else
						{
						   StringBuilder text = new StringBuilder();
						   String line;
						   
							try {
								if(f1.exists())
								{
									BufferedReader br = new BufferedReader(new FileReader(f1));
									while ((line = br.readLine()) != null) {
										
									    // Lines are matched on their first ";" field; a matching
									    // line is rebuilt with the current message and annulation,
									    // lines that are blank or only spaces are dropped, and if
									    // nothing matched the new record is appended.
									    String[] values = line.split(";");
									    if(values[0] != null && values[0].equals(seanceid)){
									    	values[1] = alerteMSG;
									    	values[2] =  annulation;
									    	line = values[0]+";"+values[1]+";"+values[2]+"[kEl]";
									    	isUpdated = true;
									    }
									    	
									    if(!line.replace(" ", "").equals(""))
									    {
									    	text.append(line);
											text.append('\n');
									    }
										
									}
									br.close();
									if(!isUpdated)
									{
										text.append(alertvalues);
										text.append('\n');
									}
								}
								
							} catch (IOException e) {
								e.printStackTrace();
							}
							
				    		try {
				    			if(f1.exists())
								{
									// The file is overwritten with the collected text plus one
									// extra "\n", so it ends with an empty line that the next pass
									// drops again.
									BufferedWriter out = new BufferedWriter(new FileWriter(f1, false));
									out.write(text.toString()+"\n");
									out.close();
								}
				    			
							} catch (IOException e) {
								e.printStackTrace();
							}
						
			    		}
			   }
		    
	  	}
		
	}

	// Updates the alert message of this seance in seances_attribution.txt; returns true if a line was found
	private boolean updateSeanceAttributionTxt()
	{
	  		// Only the message (field 1) is replaced; fields 0, 2, 3 and 4 are written back
	  		// unchanged, without a "[kEl]" suffix.
	  		String alertvalues;
			boolean isUpdated = false;
		  	if(alertmsg == null)
		    {
		    	alertvalues = "Alerte rdv saisie sur l'Android";
		    }else {
				alertvalues = alertmsg.replace("\n", "[kCr]");
		    }
		    	
		    	  if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			    		File f1 = new File(EXTERNAL_STORAGE_PATH+"/seances_attribution.txt");
			    		
			    		// With storage unmounted or no attribution file, isUpdated stays false and
			    		// updateSeanceTxt goes on to seances.txt.
			    		if(f1.exists())
						{
						   StringBuilder text = new StringBuilder();
						   String line;
						   
							try {
								if(f1.exists())
								{
									BufferedReader br = new BufferedReader(new FileReader(f1));
									while ((line = br.readLine()) != null) {
										
									    String[] values = line.split(";");
									    if(values[0] != null && values[0].equals(seanceid)){
									    	values[1] = alertvalues;
									    	line = values[0]+";"+values[1]+";"+values[2]+";"+values[3]+";"+values[4];
									    	isUpdated = true;
									    }
									    	
									    if(!line.replace(" ", "").equals(""))
									    {
									    	text.append(line);
											text.append('\n');
									    }
										
									}
									br.close();
								}
								
							} catch (IOException e) {
								e.printStackTrace();
							}
							
				    		// The file is rewritten even when no line matched, which still removes
				    		// blank lines and adds a trailing newline.
				    		try {
				    			if(f1.exists())
								{
									BufferedWriter out = new BufferedWriter(new FileWriter(f1, false));
									out.write(text.toString()+"\n");
									out.close();
								}
				    			
							} catch (IOException e) {
								e.printStackTrace();
							}
						
			    		}
			   }
		    
		return isUpdated;
	}
    /**
     * The View parameter matches the signature Android uses for layout onClick handlers; the
     * updated contact details come back under PATIENT_DETAIL.
     */
    public void Patientsdetail(View v)
	{
		Intent i = new Intent(this,PatientDetailActivity.class);
		i.putExtra("id",rendezdetailvalues.get(0).get("patientid"));
		i.putExtra("prescription_id", idprescription);
	                                          
		startActivityForResult(i, PATIENT_DETAIL);
	}
	public void Location(View v)
	{
		Intent i = new Intent(this, PatientLocation.class);
		i.putExtra("place",location);
		i.putExtra("address",address);
		i.putExtra("ville",ville);
		i.putExtra("codepostal",codepostal);
		i.putExtra("label",name+" "+lname);
		startActivity(i);
	}
	
	public void Treatments(View v)
	{
		
		
		Intent i = new Intent(this, CurrentTraitements.class);
		i.putExtra("idprescription",idprescription);
		i.putExtra("idpatient", patient_id);
		i.putExtra("from_patient", false);
		startActivity(i);	
		
	}
	
	/**
	 * Passes the raw values of the detail row; the result is read only for its isAttribue flag.
	 */
	public void Prescription(View v)
	{
		Intent i = new Intent(RendezvousDetail.this,PrescriptionDetail.class);
		i.putExtra("name",name);
		i.putExtra("lname",lname);
		i.putExtra("cotation",cotation);
		i.putExtra("prescriptiondate",prescriptiondate);
		i.putExtra("prescripteurname",prescripteurname);
		i.putExtra("description",rendezdetailvalues.get(0).get("Description"));
		i.putExtra("telephoneprescripter",telephoneprescripter);
		i.putExtra("seances",rendezdetailvalues.get(0).get("NombreSeances"));
		i.putExtra("numfactu", rendezdetailvalues.get(0).get("NumFacturation"));
		i.putExtra("findate", rendezdetailvalues.get(0).get("FinTraitement"));
		i.putExtra("dateEntente", rendezdetailvalues.get(0).get("DateEntente"));
		i.putExtra("id",idprescription);
		i.putExtra("id_patient",patient_id);
		startActivityForResult(i, PRESCRIPTION_DETAIL);	
	}
	
	public void Consultation(View v)
	{			
			
			String presNote = rendezdetailvalues.get(0).get("presnote");
			String seanceNote = rendezdetailvalues.get(0).get("seanceNote");
			String alerteLog = rendezdetailvalues.get(0).get("AlerteLogicielle");
			// The consultation screen opens only if at least one of the prescription note, seance
			// note or software alert is non-empty; otherwise a dialog says there is nothing to
			// show.
			if((presNote != null && !TextUtils.isEmpty(presNote)) || (seanceNote != null && !TextUtils.isEmpty(seanceNote)) || (alerteLog != null && !TextUtils.isEmpty(alerteLog)))
			{
				Intent i = new Intent(this, ConsultationDetails.class);
				i.putExtra("from_patient_detail",true);
				i.putExtra("id", patient_id);
				i.putExtra("note", rendezdetailvalues.get(0).get("Note"));
				i.putExtra("presnote",presNote);
				i.putExtra("seanceNote",seanceNote);
				i.putExtra("AlerteLogicielle",alerteLog);
				i.putExtra("Date",rendezdetailvalues.get(0).get("Date"));
				i.putExtra("cotation", "Patient");
				startActivity(i);
			}else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("Information");
				dialog.setMessage(getString(R.string.rdv_no_alerte));
				dialog.setNegativeButton("OK",new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog,int which) {
								dialog.cancel();
								}
							});
				dialog.show();
			}
	}
	

	/**
	 * The current message is passed so the alert screen can edit it; the edited text comes back
	 * under ALERT_SECTION.
	 */
	public void Alertsection(View v)
	{
		
			  Intent intent = new Intent();
			  intent.setClass(RendezvousDetail.this, AlertSection.class);	
			  intent.putExtra("id", seanceid);
			  intent.putExtra("type", "rendez");
			  intent.putExtra("alertmsg", alertmsg);
			  startActivityForResult(intent, ALERT_SECTION);
		  
	}
	
	/**
	 * Request code 4 is the one matched by case 4 in onActivityResult; for_refresh is true only
	 * when REFRESH_VIEW reopens the screen.
	 */
	public void PhotosList(boolean for_refresh)
	{
		Intent intent = new Intent(getApplicationContext(), PhotoActivity.class);
		intent.putExtra("patient_id", patient_id);
		intent.putExtra("treatment_id", idprescription);
		intent.putExtra("for_refresh", for_refresh);
		startActivityForResult(intent, 4);
	}
	@SuppressLint ("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// A REFRESH_VIEW result reopens the photo list with the refresh flag; CAMERA_RESULT, OK
    	// and CANCELED results are dispatched by request code, and any other result code is
    	// ignored.
    	if(resultCode==REFRESH_VIEW)
        {
    		PhotosList(true);
        }else if (resultCode == CAMERA_RESULT  || resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
			
			switch (requestCode) {
				case 4:
				{
					// The count is read again from the database after the photo screen closes, so
					// the label matches what is stored.
					photo_ary = db.getPhotocount(patient_id, idprescription);
					int nb_image = photo_ary.size();
					if(nb_image != 0)
					{
						if(nb_image == 1)
						{
							txt_photocount.setText(getString(R.string.photo_consult_1));
						}else
						{
							txt_photocount.setText(getString(R.string.photo_consult) + " " +nb_image+" "+ getString(R.string.photos));
						}
					}else
					{
						txt_photocount.setText(getString(R.string.take_photo));
					}
				}
				break;
			case ALERT_SECTION:
			{
				if(data != null && data.getExtras() != null)
				{
					if(data.getExtras().containsKey("AlerteMessage"))
					{
						// An empty message turns the alert off, while a non-empty one is stored
						// and shown; either way the text files are synced afterwards.
						alertmsg = data.getExtras().getString("AlerteMessage");
						if(alertmsg.equals("") || alertmsg.equals(null))
						{
							// When the switch was on, unchecking it fires its listener, which also
							// writes the status and calls updateSeanceTxt before the call below.
							alert_txt.setText(getString(R.string.alert_deactive));
							alert_switch.setChecked(false);
							db.setSeancesAlerteStatus("desactive",seanceid);
							
						}else
						{
							alert_switch.setChecked(true);
							alert_txt.setText(alertmsg);
							db.addSeancesByAlertmsg(alertmsg,seanceid);
						}
							
						updateSeanceTxt();
					}
				}
			}
				break;
			case PATIENT_DETAIL:
				if(data != null && data.getExtras() != null)
				{
					data.getBooleanExtra("alerte_active", false);

					// Each contact field is replaced only when its key is present, and the address
					// view is rebuilt from the current parts.
					if(data.getExtras().containsKey("mobile_number"))
					{
						mobile_number = data.getStringExtra("mobile_number");
						txt_mobilenumber.setText(mobile_number);
					}

					if(data.getExtras().containsKey("fixe_number"))
					{
						fax_number = data.getStringExtra("fixe_number");
						txt_fixenumber.setText(fax_number);
					}
					
					if(data.getExtras().containsKey("address"))
					{
						address = data.getStringExtra("address");
					}
					if(data.getExtras().containsKey("codepostal"))
					{
						codepostal = data.getStringExtra("codepostal");
					}
					if(data.getExtras().containsKey("ville"))
					{
						ville = data.getStringExtra("ville");
					}
					txt_address.setText(address + "\n" + codepostal + " "+ville);
					isAttribue = data.getBooleanExtra("isAttribue", false);
					CommonMethods.setPhoneDialogs(context, fax_number, mobile_number,
							telephoneprescripter, txt_fixenumber, txt_mobilenumber,
							txt_prescripteurnumber);
					
				}
				break;
			case PRESCRIPTION_DETAIL:
				if(data != null && data.getExtras() != null)
				{
					isAttribueFromPres = data.getBooleanExtra("isAttribue", false);
				}
				break;
			default:
				break;
			}
			
		}
    	
    }

	
	/**
	 * Reads the DATA column of the first row from a MediaStore query managed by the activity;
	 * returns null when the query gives no cursor.
	 */
	public String getRealPathFromURI(Uri contentUri) {
	    String result = null;
	    String[] proj = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	    if (cursor != null) {
	        int column_index = cursor
	                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        cursor.moveToFirst();
	        result = cursor.getString(column_index);
	    }
	    return result;
	}

	/**
	 * Replaces the default back behaviour so the caller receives the scroll position, seance id,
	 * alert state, annulation and attribution flags before the activity finishes.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("scrol_pos", scrol_pos);
		intent.putExtra("seanceid", seanceid);
		intent.putExtra("AlerteStatut", alertstatue);
		intent.putExtra("RdvPlanifie", annulation);
		intent.putExtra("isAttribue", isAttribue);
		intent.putExtra("isAttribueFromPres", isAttribueFromPres);
        setResult(RESULT_OK, intent);
        finish();
	}
	
	
	 
}

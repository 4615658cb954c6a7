/*
 * Shows one patient's record, loaded from the local database by the id passed in the launching
 * intent. `onCreate` copies the first patient row into fields, fills the views, and builds one
 * clickable row per prescription. Button handlers open the screens for editing, map,
 * prescriptions, treatments, alerts, photos and notes, and `onActivityResult` copies their results
 * back into the fields and views. Alert edits and session attributions are saved to the database
 * and also written as semicolon-separated lines to text files under the external storage folder.
 * `onBackPressed` returns the current contact and alert values to the caller.
 */
package fr.elnobex.android.talvatra.patients;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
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
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.database.DBAdapter;
import fr.elnobex.android.talvatra.database.DBMethods;
import fr.elnobex.android.talvatra.rendezvous.AlertSection;
import fr.elnobex.android.talvatra.rendezvous.ConsultationDetails;
import fr.elnobex.android.talvatra.rendezvous.PrescriptionDetail;
import fr.elnobex.android.talvatra.util.CommonMethods;
import fr.elnobex.android.talvatra.util.JSONfunctions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most fields are set once in `onCreate` from the patient row and later overwritten by results
 * from the edit and alert screens; `onBackPressed` reads them back.
 */
@SuppressLint("SimpleDateFormat")
public class PatientDetailActivity extends ActionBarActivity {

	/** Constant define code used when user presses modification menu action */
	public static final int SELECT_MODIFIER = 0;
	/** Constant define code used when user switch alert message */
	private static final int Alert_SELECTOR = 2;
	/** Request code used for the photo list */
	private static final int PHOTO_ACTIVITY_RES = 4;
	/** Result code asking to reopen the photo list */
	private final int REFRESH_VIEW = 10;
	/** Request code used for the prescription details */
	private final int PRESCRIPION_DETAIL = 99;
	/**
	 * All prescriptions of the patient, each a map keyed by column names such as
	 * "DatePrescription", "Cotation", "prescriptionId" and "Note". They drive the row list, the
	 * note check in `consult` and the count test in `Attributer`.
	 */
	ArrayList<HashMap<String, String>> Prescriptions;
	/*variables*/
	/** Patients Current Information */
	String Id, Num_Secu;
	/**
	 * Copied from the first patient row in `onCreate`; `name`, `lastname`, `datenaissance`,
	 * `address`, `ville`, `codepostal` and the two phone numbers are replaced by the
	 * `PatientsModifier` result.
	 */
	String name, lastname, prescriptiondate, cotation, balance, datenaissance, address, ville, codepostal, fax_number,
			mobile_number, prescripteurname, telephoneprescripter;

	String dateEntente, seanceid;
	String mutuelles_libelle, mutuelles_numero, datedebut, datefin, origine;
	DBAdapter dbAdapter;
	/**
	 * `alertmsg` is the current alert text. It is replaced by the `AlertSection` result, written
	 * into the patient text files and returned in `onBackPressed`.
	 */
	String numfactu, findate, alertstatue, alertmsg, lieu;
	String idprescription;
	/**
	 * Only index 0 is read. `ShowDetails`, `consult` and `Alertsection` read that row again
	 * directly instead of using the copied fields.
	 */
	ArrayList<HashMap<String, String>> patientsdetails;
	String libelle, numero, description, seances;
	JSONObject jObj, jObj1, jObj2, jObj3;
	JSONArray jAry1;
	JSONfunctions obj;
	JSONArray jarr;
	ArrayList<HashMap<String, String>> mutuelles;
	ArrayList<HashMap<String, String>> photo_ary;
	/**
	 * Taken from the intent extra "id". It is the key for every database lookup here and is
	 * matched against the first field of each line in the patient text files.
	 */
	String idpatients = "";
	String action;
	/*Location*/
	String location = "";
	/**
	 * Address, postal code and town joined without separators; `Location` only tests whether it is
	 * empty.
	 */
	String place;
	String lat, lon;
	boolean flag = true;
	String alert_editionvalues;
	Context context;
	Activity activity;
	/*UI*/

	TextView txt_naissance, txt_balance, txt_address, txt_fixe, txt_mobile, txt_prescriptername,
			txt_telephoneprescripter, txt_libelle, txt_numero, txt_mutuell, txt_photocount, txt_attributer;
	TextView alert_txt, caisse_droit_jusquau, caisse_ald, caisse_droit_apartir;
	TextView mut_libel, mut_numero, mut_date, mut_origin;
	TextView numSecu, numLabel;
	private LinearLayout caisse_layout, PrescriptionListLayout;
	RelativeLayout mutuell_layout, appontment_layout, treatment_layout, prescriptuer_layout, caisse1, caisse2, caisse3,
			location_layout;
	CompoundButton alertbutton_switch;
	ArrayList<HashMap<String, String>> photoid;
	ArrayList<HashMap<String, String>> photo_count;
	ArrayList<HashMap<String, String>> SeancesNotes;
	DBMethods db;

	String newpresdate;

	/**
	 * Up to three strings shown in the three caisse rows; a row whose index is missing is hidden
	 * in `onCreate`.
	 */
	ArrayList<String> caisse_info;
	
	/**
	 * Folder holding seances_attribution.txt, patients_existants.txt, patients_nouveaux.txt and
	 * flag.txt; computed once when the activity object is constructed.
	 */
	String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory() + "/Talvatra";
	private boolean mAlternateTitle = false;

	@SuppressLint({
			"SimpleDateFormat", "NewApi"
	})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_details);
		context = this;
		activity = this;
		dbAdapter = DBAdapter.getDBAdapterInstance(context);
		db = new DBMethods(context);
		// on récupère les valeurs passées
		Intent i = getIntent();
		// The launching intent must carry extras with an "id" string; `getExtras()` returns null
		// when there are none, and the chained call then throws.
		idpatients = i.getExtras().getString("id");
		//Creating Activity
		try {
			// If any of these calls throws, the exception is only printed: the remaining fields
			// keep their null defaults and the screen is still built from them.
			patientsdetails = db.getPatientDetailsById(idpatients);
			Prescriptions = db.getPrescriptionByPatient(idpatients);
			SeancesNotes = db.getSeanceNotesByPatient(idpatients);

			Id = patientsdetails.get(0).get("Id");
			Num_Secu = patientsdetails.get(0).get("NumSecu");
			name = patientsdetails.get(0).get("Nom");
			lastname = patientsdetails.get(0).get("Prenom");
			prescriptiondate = patientsdetails.get(0).get("DatePrescription");
			dateEntente = patientsdetails.get(0).get("DateEntente");
			balance = patientsdetails.get(0).get("SoldeDu");
			datenaissance = patientsdetails.get(0).get("DateNaissance");
			address = patientsdetails.get(0).get("Adresse");
			ville = patientsdetails.get(0).get("Ville");
			codepostal = patientsdetails.get(0).get("CodePostal");
			fax_number = patientsdetails.get(0).get("TelephoneFixe");
			mobile_number = patientsdetails.get(0).get("TelephoneMobile");
			cotation = patientsdetails.get(0).get("Cotation");
			prescripteurname = patientsdetails.get(0).get("NomPrescripteur");
			telephoneprescripter = patientsdetails.get(0).get("TelephonePrescripteur");
			libelle = patientsdetails.get(0).get("Libelle");
			numero = patientsdetails.get(0).get("Numero");
			description = patientsdetails.get(0).get("Description");
			seances = patientsdetails.get(0).get("NombreSeances");
			numfactu = patientsdetails.get(0).get("NumFacturation");
			findate = patientsdetails.get(0).get("FinTraitement");
			alertmsg = patientsdetails.get(0).get("AlerteMessage");
			alertstatue = patientsdetails.get(0).get("AlerteStatut");
			lieu = patientsdetails.get(0).get("Lieu");
			idprescription = patientsdetails.get(0).get("prescriptionId");
			// Looked up with the Id column of the patient row, not with the id from the intent.
			caisse_info = db.getCaisseInfo(Id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Construction de la page
		setTitle(name + " " + lastname);

		mAlternateTitle = !mAlternateTitle;
		
		//Initialize Actionbar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			super.onStart();
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(name + " " + lastname);
		} else
			super.onStart();
		txt_naissance = (TextView) findViewById(R.id.date_text);
		txt_balance = (TextView) findViewById(R.id.balance_text);
		txt_address = (TextView) findViewById(R.id.address_text);
		txt_fixe = (TextView) findViewById(R.id.fixenumber_text);
		txt_mobile = (TextView) findViewById(R.id.mobilenumber_text);
		txt_prescriptername = (TextView) findViewById(R.id.prescriptername);
		txt_telephoneprescripter = (TextView) findViewById(R.id.prescriptertelephone);
		txt_libelle = (TextView) findViewById(R.id.caisse_libelle);
		txt_numero = (TextView) findViewById(R.id.caisse_numero);
		mutuell_layout = (RelativeLayout) findViewById(R.id.mutuel_layout);
		mut_libel = (TextView) findViewById(R.id.mutuelles_libelle);
		mut_numero = (TextView) findViewById(R.id.mutuelles_numero);
		mut_date = (TextView) findViewById(R.id.mutuelle_date);
		mut_origin = (TextView) findViewById(R.id.mutuelle_origin);
		txt_photocount = (TextView) findViewById(R.id.photo_count);
		alertbutton_switch = (CompoundButton) findViewById(R.id.alertswitch_button);
		alert_txt = (TextView) findViewById(R.id.alert_txt);
		prescriptuer_layout = (RelativeLayout) findViewById(R.id.prescriptuer_layout);
		txt_attributer = (TextView) findViewById(R.id.attributer);
		treatment_layout = (RelativeLayout) findViewById(R.id.treatment_layout);
		appontment_layout = (RelativeLayout) findViewById(R.id.appointment_layout);

		caisse_layout = (LinearLayout) findViewById(R.id.caissesection_layout);
		caisse_droit_jusquau = (TextView) findViewById(R.id.caisse_droit_jusquau);
		caisse_ald = (TextView) findViewById(R.id.caisse_ald);
		caisse_droit_apartir = (TextView) findViewById(R.id.caisse_droit_apartir);

		numSecu = (TextView) findViewById(R.id.numSecu);
		numLabel = (TextView) findViewById(R.id.numLabel);
		PrescriptionListLayout = (LinearLayout) findViewById(R.id.PresList);

		caisse1 = (RelativeLayout) findViewById(R.id.caisse_1_relative);
		caisse2 = (RelativeLayout) findViewById(R.id.caisse_2_relative);
		caisse3 = (RelativeLayout) findViewById(R.id.caisse_3_relative);

		//Date Formatting
		if (!TextUtils.isEmpty(Num_Secu))
			numSecu.setText(Num_Secu);
		else
			Log.d("Num_Secu", "string is empty");
		if (!TextUtils.isEmpty(prescriptiondate))
			newpresdate = CommonMethods.formatdate(prescriptiondate);
		else
			Log.d(prescriptiondate, "string is empty");
		// Reformats the balance with two decimals, e.g. "12.5" becomes "12.50" (the separator
		// follows the default locale, so possibly "12,50"). If parsing fails, the raw string is
		// shown unchanged.
		if (!TextUtils.isEmpty(balance)) {
			DecimalFormat df = new DecimalFormat("#0.00");
			try {
				balance = df.format(Double.parseDouble(balance));
			} catch (Exception e) {
			}
			if (balance.equals("0"))
				txt_balance.setText(balance + " " + getString(R.string.euro));
			else
				txt_balance.setText(balance + " " + getString(R.string.euro));
		} else
			Log.d(balance, "string is empty");

		txt_naissance.setText(datenaissance);
		txt_fixe.setText(fax_number);
		txt_mobile.setText(mobile_number);
		txt_libelle.setText(libelle);
		txt_numero.setText(numero);

		CommonMethods.setPhoneDialogs(context, fax_number, mobile_number, telephoneprescripter, txt_fixe, txt_mobile,
				txt_telephoneprescripter);

		// The prescriber row appears only when both the name and the phone are non-empty;
		// otherwise it is removed from layout.
		if (!TextUtils.isEmpty(prescripteurname) && !TextUtils.isEmpty(telephoneprescripter)) {
			txt_prescriptername.setText(prescripteurname + " :");
			txt_telephoneprescripter.setText(telephoneprescripter);
			prescriptuer_layout.setVisibility(View.VISIBLE);
		} else {
			prescriptuer_layout.setVisibility(View.GONE);
		}
		showAddress();

		// Each caisse row is hidden when its index is absent: a two-element list hides only
		// `caisse3`, and a null list throws in all three blocks, hiding every row.
		try {
			caisse_droit_jusquau.setText(caisse_info.get(0));
		} catch (Exception e) {
			caisse1.setVisibility(View.GONE);
		}
		try {
			caisse_ald.setText(caisse_info.get(1));
		} catch (Exception e) {
			caisse2.setVisibility(View.GONE);
		}
		try {
			caisse_droit_apartir.setText(caisse_info.get(2));
		} catch (Exception e) {
			caisse3.setVisibility(View.GONE);
		}

		//Database settings
		try {
			// The database must exist before the mutuelle query. An `IOException` is only printed
			// and leaves `mutuelles` unset for the loop below.
			dbAdapter.createDataBase();
			mutuelles = db.getAllMutuelles();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//Formatted Mutuelle
		for (int i2 = 0; i2 < mutuelles.size(); i2++) {
			if (mutuelles.get(i2).get("IdPatient").equals(idpatients)) {
				mutuelles_libelle = mutuelles.get(i2).get("Libelle");
				mutuelles_numero = mutuelles.get(i2).get("Numero");
				datedebut = mutuelles.get(i2).get("DateDebut");
				datefin = mutuelles.get(i2).get("DateFin");
				origine = mutuelles.get(i2).get("Origine");
				mutuell_layout.setVisibility(View.VISIBLE);
				mut_libel.setText(mutuelles_libelle);
				mut_numero.setText(mutuelles_numero);
				// Both dates go through `CommonMethods.formatdate`, giving "Du <start> au <end>".
				mut_date.setText("Du " + CommonMethods.formatdate(datedebut) + " au "
						+ CommonMethods.formatdate(datefin));
				mut_origin.setText(origine);
			} else if (mutuelles.get(i2).get("Id") == null) {
				mutuell_layout.setVisibility(View.GONE);
			}

		}

		/** Ajout d'un compteur de photos à ce patient */
		photo_ary = db.getPhotocount(idpatients, "0");
		int nb_photo = photo_ary.size();
		if (nb_photo != 0) {
			if (nb_photo == 1) {
				txt_photocount.setText(getString(R.string.photo_consult_1));
			} else {
				txt_photocount.setText(getString(R.string.photo_consult) + " " + nb_photo + " "
						+ getString(R.string.photos));
			}
		} else {
			txt_photocount.setText(getString(R.string.take_photo));
		}
		//Loading of ShowDetails Function
		ShowDetails();
		//Close database
		db.close();

		// Built once here, so rows are not rebuilt after results from other screens.
		CreatePrescritpionList();
	}

	/**
	 * Inflates one `prescritpion_item` per prescription into the PresList layout, showing
	 * "formatted date : cotation". A click opens that prescription's details for a result.
	 */
	private void CreatePrescritpionList() {

		for (int i = 0; i < Prescriptions.size(); i++) {

			View convertView = getLayoutInflater().inflate(R.layout.prescritpion_item, PrescriptionListLayout, false);
			String datePres = CommonMethods.formatdate(Prescriptions.get(i).get("DatePrescription"));

			TextView cotation = (TextView) convertView.findViewById(R.id.cotation);
			cotation.setText(datePres + " : " + Prescriptions.get(i).get("Cotation"));

			// The loop variable is not final, so `init(i)` stores the position in the listener's
			// own `index` field; each row keeps its own prescription index.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String idPrescription = Prescriptions.get(index).get("prescriptionId");
					Intent i = new Intent(PatientDetailActivity.this, PrescriptionDetail.class);
					i.putExtra("name", name);
					i.putExtra("lname", lastname);
					i.putExtra("cotation", Prescriptions.get(index).get("Cotation"));
					i.putExtra("prescriptiondate", Prescriptions.get(index).get("DatePrescription"));
					i.putExtra("prescripteurname", Prescriptions.get(index).get("NomPrescripteur"));
					i.putExtra("description", Prescriptions.get(index).get("Description"));
					i.putExtra("telephoneprescripter", Prescriptions.get(index).get("TelephonePrescripteur"));
					i.putExtra("seances", Prescriptions.get(index).get("NombreSeances"));
					i.putExtra("numfactu", Prescriptions.get(index).get("NumFacturation"));
					i.putExtra("findate", Prescriptions.get(index).get("FinTraitement"));
					i.putExtra("id", idPrescription);
					i.putExtra("id_patient", idpatients);
					i.putExtra("dateEntente", Prescriptions.get(index).get("DateEntente"));
					// The result returns under `PRESCRIPION_DETAIL`, where its "isAttribue" flag
					// is merged into this screen's flag.
					startActivityForResult(i, PRESCRIPION_DETAIL);
				}
				int index;

				public View.OnClickListener init(int index) {
					this.index = index;
					return this;
				}

			}.init(i));

			PrescriptionListLayout.addView(convertView);
		}
	}

	/** Shows the address when it is complete, and sets the map's location and place from it. */
	private void showAddress() {
		if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(codepostal) && !TextUtils.isEmpty(ville)) {
			txt_address.setText(address + "\n" + codepostal + " " + ville);
			txt_address.setVisibility(View.VISIBLE);
		} else
			txt_address.setVisibility(View.GONE);
		// These are set even when the address block is hidden, so they always reflect the latest
		// address, postal code and town fields.
		location = address + "\n" + codepostal + " " + ville;
		place = address + codepostal + ville;
	}

	/**
	 * Returns true if at least one prescription has a non-empty "Note"; the loop checks every
	 * entry, and a null list gives false.
	 */
	private boolean ExistPrescriptionNote() {
		boolean resultat = false;
		if (Prescriptions != null) {
			for (int i = 0; i < Prescriptions.size(); i++) {
				if (!TextUtils.isEmpty(Prescriptions.get(i).get("Note"))) {
					resultat = true;
				}
			}
		}
		return resultat;
	}

	/**
	 * Same check as `ExistPrescriptionNote`, over the session notes loaded for this patient.
	 */
	private boolean ExistSeancesNote() {
		boolean resultat = false;
		if (SeancesNotes != null) {
			for (int i = 0; i < SeancesNotes.size(); i++) {
				if (!TextUtils.isEmpty(SeancesNotes.get(i).get("Note"))) {
					resultat = true;
				}
			}
		}
		return resultat;
	}

	//Show Alert Switch buttons and listener
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void ShowDetails() {
		if (!TextUtils.isEmpty(patientsdetails.get(0).get("prescriptionId")) && !TextUtils.isEmpty(cotation)) {
			treatment_layout.setVisibility(View.VISIBLE);
			appontment_layout.setVisibility(View.GONE);
		} else {
			appontment_layout.setVisibility(View.VISIBLE);
			treatment_layout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(alertstatue)) {
			if (alertstatue.equals("oui")) {
				if ((alertmsg != null) && !alertmsg.equals("")) {
					alertbutton_switch.setChecked(true);
					alert_txt.setText(alertmsg);
				} else {
					alertbutton_switch.setChecked(true);
					alert_txt.setText(getString(R.string.alert_active));
				}
			} else if (alertstatue.equals("non")) {
				alertbutton_switch.setChecked(false);
				alert_txt.setText(getString(R.string.alert_deactive));
			}
		}

		// The listener is attached after the initial `setChecked` calls, so loading the stored
		// status does not write it back to the database.
		alertbutton_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Saves the status first, then reads the message back from the database rather
					// than from `alertmsg`, falling back to the generic active text when it is
					// empty.
					db.setPatientAlerteStatus("oui", Id);
					String message = db.getPatientAlerteMessage(Id);
					if (message != null && !message.equals("")) {
						alert_txt.setText(message);
					} else {
						alert_txt.setText(getString(R.string.alert_active));
					}
				} else {
					db.setPatientAlerteStatus("non", Id);
					alert_txt.setText(getString(R.string.alert_deactive));
				}

			}
		});
	}

	// ACTIVATE MENU
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.category_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	// ACTIVATE MENU ACTION
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home returns to `MenuActivity` with `CLEAR_TOP`, so activities above it are closed. The
		// modify item opens `PatientsModifier` with the current values for a `SELECT_MODIFIER`
		// result. Both handled cases still end in the superclass call.
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent home_intent = new Intent(this, MenuActivity.class);
				home_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(home_intent);
				break;
			case R.id.categorymenu:
				Intent in = new Intent(this, PatientsModifier.class);
				in.putExtra("name", name);
				in.putExtra("lname", lastname);
				in.putExtra("datenaiss", datenaissance);
				in.putExtra("address", address);
				in.putExtra("ville", ville);
				in.putExtra("codepostal", codepostal);
				in.putExtra("telephonefix", fax_number);
				in.putExtra("telephonemobile", mobile_number);
				in.putExtra("id", idpatients);
				in.putExtra("alertmsg", alertmsg);
				startActivityForResult(in, SELECT_MODIFIER);
				break;

			default:
				return super.onOptionsItemSelected(item);
		}

		return super.onOptionsItemSelected(item);
	}

	// Location of Patient in the Map
	public void Location(View v) {
		// With an address, opens `PatientLocation` labelled with the patient's full name.
		// Otherwise it shows a non-cancelable dialog whose OK button only dismisses it.
		if (!TextUtils.isEmpty(place)) {

			Intent i = new Intent(this, PatientLocation.class);
			i.putExtra("place", location);
			i.putExtra("address", address);
			i.putExtra("ville", ville);
			i.putExtra("codepostal", codepostal);
			i.putExtra("label", name + " " + lastname);
			startActivity(i);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(getString(R.string.loc_alert_title)).setMessage(getString(R.string.loc_alert_msg))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
			return;
		}
	}

	//showing prescription details of the patient
	public void Prescription(View v) {
		// Opens details for the prescription held in the first patient row, using the copied
		// fields; no result is requested.
		Intent i = new Intent(this, PrescriptionDetail.class);
		i.putExtra("name", name);
		i.putExtra("lname", lastname);
		i.putExtra("cotation", cotation);
		i.putExtra("prescriptiondate", prescriptiondate);
		i.putExtra("prescripteurname", prescripteurname);
		i.putExtra("description", description);
		i.putExtra("telephoneprescripter", telephoneprescripter);
		i.putExtra("seances", seances);
		i.putExtra("numfactu", numfactu);
		i.putExtra("findate", findate);
		i.putExtra("id", idprescription);
		i.putExtra("id_patient", idpatients);
		i.putExtra("dateEntente", dateEntente);
		startActivity(i);
	}

	public void Treatments(View v) {

		// "from_patient" tells `CurrentTraitements` it was opened from this screen.
		Intent i = new Intent(this, CurrentTraitements.class);
		i.putExtra("idpatient", idpatients);
		i.putExtra("from_patient", true);
		startActivity(i);

	}

	public void Alertsection(View v) {

		// The reply is handled under `Alert_SELECTOR` in `onActivityResult`.
		Intent i = new Intent(this, AlertSection.class);
		i.putExtra("id", patientsdetails.get(0).get("Id"));
		i.putExtra("type", "patients");
		i.putExtra("alertmsg", alertmsg);
		startActivityForResult(i, Alert_SELECTOR);
	}

	/**
	 * Go to the photo feature
	 * 
	 * @param v
	 */
	public void Camera(View v) {
		PhotoList(false);

	}

	/**
	 * Liste des photos Fonction à appeler pour ajouter des
	 * photos, principalement.
	 */
	private void PhotoList(boolean for_refresh) {

		// The "for_refresh" extra is false when opened from `Camera` and true when reopened after
		// a `REFRESH_VIEW` result. Treatment id "0" matches the query used for the photo counter.
		Intent myIntent = new Intent(getApplicationContext(), PhotoActivity.class);
		myIntent.putExtra("patient_id", idpatients);
		myIntent.putExtra("treatment_id", "0");
		myIntent.putExtra("for_refresh", for_refresh);

		startActivityForResult(myIntent, PHOTO_ACTIVITY_RES);
	}

	public void consult(View v) {
		// Opens the consultation notes when the patient row has a NoteLable or any prescription or
		// session has a note. Otherwise it shows an information dialog. "cotation" is sent as the
		// fixed text "Patient".
		String note = patientsdetails.get(0).get("NoteLable");
		if (note != null && !TextUtils.isEmpty(note) || ExistPrescriptionNote() || ExistSeancesNote()) {
			Intent i = new Intent(this, ConsultationDetails.class);
			i.putExtra("from_patient_detail", true);
			i.putExtra("id", patientsdetails.get(0).get("Id"));
			i.putExtra("presnote", patientsdetails.get(0).get("NoteLable"));
			i.putExtra("note", patientsdetails.get(0).get("Note"));
			i.putExtra("cotation", "Patient");
			startActivity(i);
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("Information");
			dialog.setMessage(getString(R.string.patient_no_alerte));
			dialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			dialog.show();
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void Attributer(View v) {

		if (Prescriptions.size() > 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(getString(R.string.attribute_alert_title))
					.setMessage(getString(R.string.plusieurs_prescrip_msg)).setCancelable(false)
					.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
						}
					});

			AlertDialog alert = builder.create();
			alert.show();

		} else if (!TextUtils.isEmpty(cotation)) {
			// Today's date as dd/MM/yyyy, only for the confirmation text.
			String currentDateTimeString = DateFormat.format("dd/MM/yyyy", new Date()).toString();
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setMessage(getString(R.string.confirm_attribute) + cotation + " " + getString(R.string.the)
					+ " " + currentDateTimeString);
			alertDialog.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					//Performs when User press OK
					isAttribue = true;
					String lieuvalues = "Domicile";
					// The session id is the last 8 digits of the current epoch milliseconds, e.g.
					// 1700000012345 gives "00012345"; these digits repeat every 100,000,000 ms
					// (about 27.8 hours).
					String ID = String.valueOf((new Date()).getTime());
					ID = ID.substring(ID.length() - 8, ID.length());
					db.addCurrentseanceValues(CommonMethods.format_currentdateForDB(), lieuvalues, cotation, ID,
							idprescription);

					// Line format: session id; empty field; file-formatted date; prescription id;
					// patient id, ended by "[kEl]".
					String create_patientlist = ID + ";" + ";" + CommonMethods.format_date_for_file() + ";"
							+ idprescription + ";" + idpatients + "[kEl]";
					// The line is written only when external storage is mounted; the database row
					// above is added in every case.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						File f1 = new File(EXTERNAL_STORAGE_PATH, "seances_attribution.txt");

						if (!f1.exists()) {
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
							} catch (IOException e) {
								e.printStackTrace();
							}
							try {
								// The file is opened in append mode, so earlier attribution lines
								// are kept and the new one goes at the end.
								BufferedWriter out = new BufferedWriter(new FileWriter(f1, true));
								out.write(create_patientlist + "\n");
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

					}

					// Runs after the file step whether or not storage was mounted.
					createFlagTxt();
				}
			});
			alertDialog.setNegativeButton("Non", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});

			alertDialog.show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(getString(R.string.attribute_alert_title)).setMessage(getString(R.string.attribute_alert_msg))
					.setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
			String alertmgs_intent;
			switch (requestCode) {
				case SELECT_MODIFIER:
					if (resultCode == RESULT_OK) {
						// The keys read here ("code", "fax_number", "mobile_number",
						// "datenaissance") differ from those sent in `onOptionsItemSelected` and
						// must match what `PatientsModifier` returns.
						String modi_address = intent.getStringExtra("address");
						String modi_code = intent.getStringExtra("code");
						String modi_ville = intent.getStringExtra("ville");
						// Découpage demande des numero tels
						String tel_faxnumber = intent.getStringExtra("fax_number");
						String tel_mobilenumber = intent.getStringExtra("mobile_number");
						name = intent.getStringExtra("name");
						lastname = intent.getStringExtra("lname");
						datenaissance = intent.getStringExtra("datenaissance");
						// Formattage et Colorisation des numero Tels
						CommonMethods.setPhoneDialogs(context, tel_faxnumber, tel_mobilenumber, telephoneprescripter, txt_fixe,
								txt_mobile, txt_telephoneprescripter);

						// Fields are updated before `showAddress` so the address block, map
						// location and returned values use the edited data.
						mobile_number = tel_mobilenumber;
						fax_number = tel_faxnumber;
						address = modi_address;
						codepostal = modi_code;
						ville = modi_ville;
						showAddress();
						txt_fixe.setText(tel_faxnumber);
						txt_mobile.setText(tel_mobilenumber);
						txt_naissance.setText(datenaissance);
						setTitle(name + " " + lastname);
					}

					break;
				case Alert_SELECTOR:

					if (resultCode == RESULT_OK) {
						// Reads the edited text from the "AlerteMessageValus" extra.
						alertmgs_intent = intent.getStringExtra("AlerteMessageValus");
						flag = false;
						alertmsg = alertmgs_intent;
						// An empty message unchecks the switch, which fires its listener and
						// stores status "non".
						if ((alertmsg.equals("")) || alertmsg.equals(null)) {
							alertbutton_switch.setChecked(false);
							alert_txt.setText(getString(R.string.alert_deactive));
						} else

						{
							// The message is saved before the switch is checked, so the listener,
							// which stores "oui" and reloads the message from the database, finds
							// the new text.
							alert_txt.setText(alertmgs_intent);
							db.addPatientsByAlertmsg(alertmgs_intent, Id);
							alertbutton_switch.setChecked(true);

						}
						// Propagates the new alert text to the patient text files.
						updatePatientExistant();
					}

					break;
				case PHOTO_ACTIVITY_RES:
					// Recounts photos even on cancel, so the counter follows additions or
					// deletions made on the photo screen.
					photo_ary = db.getPhotocount(idpatients, "0");
					int nb_image = photo_ary.size();

					if (nb_image != 0) {
						if (nb_image == 1) {
							txt_photocount.setText(getString(R.string.photo_consult_1));
						} else {
							txt_photocount.setText(getString(R.string.photo_consult) + " " + nb_image + " "
									+ getString(R.string.photos));
						}
					} else {
						txt_photocount.setText(getString(R.string.take_photo));
					}
					break;
				case PRESCRIPION_DETAIL:
					if (intent != null && intent.getExtras() != null) {
						// OR-ing keeps the flag true once any detail screen reported an
						// attribution: false then true gives true, and a later false does not
						// reset it.
						isAttribue |= intent.getBooleanExtra("isAttribue", false);
					}
					break;
			}
		} else if (resultCode == REFRESH_VIEW) {
			PhotoList(true);
		}

	}

	/**
	 * Ajout des infos du patients dans le fichiers patients existants
	 */
	private void updatePatientExistant() {
		// Si patient créé après la dernière synchro, le problème ne se pose pas
		// on modiofie juste le patient_nouveaux.txt
		if (!updatePatientNouveau()) {
			String create_alertstring;
			// Line format: id;birth date;address with newlines replaced by "[kCr]";postal
			// code;town;alert;fixed phone;mobile, ended by "[kEl]". Semicolons in the alert become
			// commas, and a null alert is written as a single space.
			if (alertmsg == null) {
				create_alertstring = idpatients + ";" + datenaissance + ";" + address.replace("\n", "[kCr]") + ";"
						+ codepostal + ";" + ville + "; ;" + fax_number + ";" + mobile_number + "[kEl]";
			} else {
				create_alertstring = idpatients + ";" + datenaissance + ";" + address.replace("\n", "[kCr]") + ";"
						+ codepostal + ";" + ville + ";" + alertmsg.replace(';', ',') + ";" + fax_number + ";"
						+ mobile_number + "[kEl]";
			}
			boolean trouve = false;
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File f1 = new File(EXTERNAL_STORAGE_PATH, "patients_existants.txt");
				// When the file does not exist yet, it is created holding only this line.
				if (!f1.exists()) {
					try {
						BufferedWriter out = new BufferedWriter(new FileWriter(f1, true));
						out.write(create_alertstring + "\n");
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// Rebuilds the file in memory, replacing every line whose first field is this
					// patient's id and copying the others unchanged.
					StringBuilder text = new StringBuilder();
					try {
						BufferedReader br = new BufferedReader(new FileReader(f1));

						String line;
						while ((line = br.readLine()) != null) {
							String[] values = line.split(";");
							if (values[0] != null && values[0].equals(idpatients)) {
								text.append(create_alertstring);
								text.append('\n');
								trouve = true;
							} else {
								text.append(line);
								text.append('\n');
							}

						}
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						// Opening with append false truncates the file, so the rebuilt text
						// replaces the old content.
						BufferedWriter out = new BufferedWriter(new FileWriter(f1, false));
						out.write(text.toString());
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						// A separate append adds the line only when no existing line matched.
						BufferedWriter out = new BufferedWriter(new FileWriter(f1, true));
						if (!trouve)
							out.write(create_alertstring + "\n");
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns true only when storage is mounted, patients_nouveaux.txt exists and a line's first
	 * field equals the patient id. On a match, field 7 is set to the alert text with semicolons
	 * turned into commas, or to empty when `alertmsg` is null.
	 */
	private boolean updatePatientNouveau() {
		boolean trouve = false;
		String create_alertstring = "";

		if (alertmsg == null) {
			// on ne change rien
		} else {
			create_alertstring = alertmsg.replace(';', ',');
		}

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			File f1 = new File(EXTERNAL_STORAGE_PATH, "patients_nouveaux.txt");

			// Lecture
			StringBuilder text = new StringBuilder();
			if (f1.exists()) {
				try {
					BufferedReader br = new BufferedReader(new FileReader(f1));

					String line;
					String line_write;
					while ((line = br.readLine()) != null) {
						// The -1 limit keeps trailing empty fields, so "a;b;;" gives four values.
						// Matching lines need at least ten fields, and only fields 0 to 9 are
						// written back.
						String[] values = line.split(";", -1);
						if (values[0] != null && values[0].equals(idpatients)) {
							trouve = true;
							values[7] = create_alertstring;
							line_write = values[0] + ";" + values[1] + ";" + values[2] + ";" + values[3] + ";"
									+ values[4] + ";" + values[5] + ";" + values[6] + ";" + values[7] + ";" + values[8]
									+ ";" + values[9];
							text.append(line_write);
							text.append('\n');
						} else {
							text.append(line);
							text.append('\n');
						}
					}
					br.close();
					// Ecriture
					try {
						// Rewritten only when the file could be read, even if no line matched.
						BufferedWriter out = new BufferedWriter(new FileWriter(f1, false));
						out.write(text.toString());
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return trouve;
	}

	/**
	 * Set by the attribution confirmation or by a prescription-detail result; returned to the
	 * caller in `onBackPressed`.
	 */
	private boolean isAttribue = false;

	/**
	 * Queries the media DATA column for the URI and returns the value in the first row; a null
	 * cursor gives null. `managedQuery` leaves the cursor's lifecycle to the activity.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = {
				MediaStore.Images.Media.DATA
		};
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} else
			return null;
	}

	@Override
	public void onBackPressed() {
		Intent main = new Intent();
		main.putExtra("alerte_active", alertbutton_switch.isChecked());
		main.putExtra("alerte_message", alertmsg);
		main.putExtra("mobile_number", mobile_number);
		main.putExtra("fixe_number", fax_number);
		main.putExtra("address", address);
		main.putExtra("codepostal", codepostal);
		main.putExtra("ville", ville);
		main.putExtra("isAttribue", isAttribue);
		setResult(RESULT_OK, main);
		finish();
	}
	
	/**
	 * Writes the value of `db.getNumeroPS()` into flag.txt, replacing any earlier content. Any
	 * exception, including one from unmounted storage, is logged and the method just returns.
	 */
	private void createFlagTxt()
	{
	    Log.d("http service", "Preparing flag.txt ...");
	    try{
	        File f=new File(EXTERNAL_STORAGE_PATH +"/flag.txt");
	        f.createNewFile();
	        FileOutputStream file=new FileOutputStream(f);
	        OutputStreamWriter osw=new OutputStreamWriter(file);
	        osw.write(db.getNumeroPS());
	        osw.flush();
	        osw.close();
	        Log.d("http service", "flag.txt created ...");
	    }
	    catch(Exception e){
	        Log.d("http service","error while creating flag.txt ... "  + e.getMessage());
	        return ;
	    }
	}

	/**
	 * List adapter over the same prescription list as the rows built in `onCreate`. Each view
	 * shows "date : cotation", and tapping the text opens that prescription's details without
	 * asking for a result.
	 */
	public class PrescAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return PatientDetailActivity.this.Prescriptions.size();
		}

		@Override
		public Object getItem(int arg0) {
			return PatientDetailActivity.this.Prescriptions.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// Every item reports id 0; positions, not ids, identify prescriptions here.
			return 0;
		}

		@Override
		public View getView(final int index, View view, ViewGroup arg2) {

			// A recycled view is reused and only its text and listener are reset.
			if (view == null)
				view = PatientDetailActivity.this.getLayoutInflater().inflate(R.layout.prescritpion_item, arg2, false);

			String datePres = CommonMethods.formatdate(Prescriptions.get(index).get("DatePrescription"));

			TextView cotation = (TextView) view.findViewById(R.id.cotation);
			cotation.setText(datePres + " : " + Prescriptions.get(index).get("Cotation"));
			cotation.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(PatientDetailActivity.this, PrescriptionDetail.class);
					i.putExtra("name", name);
					i.putExtra("lname", lastname);
					i.putExtra("cotation", Prescriptions.get(index).get("Cotation"));
					i.putExtra("prescriptiondate", Prescriptions.get(index).get("DatePrescription"));
					i.putExtra("prescripteurname", Prescriptions.get(index).get("NomPrescripteur"));
					i.putExtra("description", Prescriptions.get(index).get("Description"));
					i.putExtra("telephoneprescripter", Prescriptions.get(index).get("TelephonePrescripteur"));
					i.putExtra("seances", Prescriptions.get(index).get("NombreSeances"));
					i.putExtra("numfactu", Prescriptions.get(index).get("NumFacturation"));
					i.putExtra("findate", Prescriptions.get(index).get("FinTraitement"));
					i.putExtra("id", Prescriptions.get(index).get("prescriptionId"));
					i.putExtra("id_patient", idpatients);
					i.putExtra("dateEntente", Prescriptions.get(index).get("DateEntente"));
					startActivity(i);
				}
			});
			return view;
		}

	}

}

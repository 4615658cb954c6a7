/*
 * Robolectric tests of the patient screens on the sample database: the searchable list, the
 * patient record, séance attribution, notes, SMS, adding and changing patients, reverse geocoding
 * through GeocoderStub, the map pin and the treatments list. setUp reloads the data and starts the
 * stub before every test. Many steps reach the database through db, or read the change files that
 * the screens write into SampleData's folder. Confirmation dialogs are answered with
 * SampleData.confirm, and background geocoding is awaited with SampleData.waitFor.
 */
package fr.elnobex.android.talvatra.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.SampleData;
import fr.elnobex.android.talvatra.database.DBMethods;
import fr.elnobex.android.talvatra.geocoder.GeocoderStub;
import fr.elnobex.android.talvatra.rendezvous.ConsultationDetails;
import fr.elnobex.android.talvatra.rendezvous.PrescriptionDetail;
import fr.elnobex.android.talvatra.util.CommonMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatientJobsTest {

	DBMethods db;
	Context app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		db = SampleData.load(app);
		GeocoderStub.start();
	}

	/**
	 * Builds an activity from alternating key/value strings: even indexes are keys and the next
	 * index is the value, so open(X, "id", "101") puts id=101. An odd count would read past the
	 * end of the array.
	 */
	private <T extends android.app.Activity> T open(Class<T> screen, String... extras) {
		Intent intent = new Intent(app, screen);
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Reads the current text of the TextView that has the given id.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void listSearchNarrowsAndTapOpensThatPatient() {
		PatientListActivity list = open(PatientListActivity.class, "action", "main");
		ListView listView = (ListView) list.findViewById(R.id.listview);
		// The sample database holds five patients, and each gets one row.
		assertEquals(5, listView.getAdapter().getCount());
		View first = listView.getAdapter().getView(0, null, listView);
		// The first row shows its section letter; a row keeps its letter hidden when it follows a
		// name with the same letter.
		assertEquals("B", ((TextView) first.findViewById(R.id.section)).getText().toString());
		assertEquals("BERNARD Louise", ((TextView) first.findViewById(R.id.name)).getText().toString());
		View second = listView.getAdapter().getView(2, null, listView);
		assertEquals(View.GONE, second.findViewById(R.id.section).getVisibility()); // DURAND after DUBOIS

		((EditText) list.findViewById(R.id.searchEditText)).setText("rand");
		// Typing into the search field filters the adapter at once, leaving one row here.
		assertEquals(1, listView.getAdapter().getCount());
		// A tap starts the record with startActivityForResult, carrying the patient id as a string
		// extra.
		listView.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(PatientDetailActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("103", started.intent.getStringExtra("id"));
		assertTrue(started.requestCode >= 0); // Android hands a result back only for these
		// After the record returns, the list must keep the filter, so the count stays at one.
		backFromRecordWithItsAlertOn(list, started.intent);
		assertEquals(1, listView.getAdapter().getCount());

		// A fresh unfiltered list makes the same round trip and must still show all five rows
		// afterwards.
		PatientListActivity unfiltered = open(PatientListActivity.class, "action", "main");
		((ListView) unfiltered.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		// getNextStartedActivity also returns intents that were started for a result.
		backFromRecordWithItsAlertOn(unfiltered, shadowOf(unfiltered).getNextStartedActivity());
		assertEquals(5, ((ListView) unfiltered.findViewById(R.id.listview)).getAdapter().getCount());
	}

	/**
	 * Opens the record that the list started, switches its alert on and presses back. The record's
	 * result is then handed to the list by hand, because Robolectric does not route results
	 * between activities that were built separately.
	 */
	private static void backFromRecordWithItsAlertOn(PatientListActivity list, Intent toRecord) {
		PatientDetailActivity record = Robolectric.buildActivity(PatientDetailActivity.class, toRecord).setup().get();
		((CompoundButton) record.findViewById(R.id.alertswitch_button)).setChecked(true);
		record.onBackPressed();
		shadowOf(list).receiveResult(toRecord, Activity.RESULT_OK, shadowOf(record).getResultIntent());
	}

	@Test
	public void recordShowsDataAndItsSwitchWritesTheDatabase() {
		PatientDetailActivity record = open(PatientDetailActivity.class, "id", "101");
		assertEquals("BERNARD Louise", record.getTitle().toString());
		assertEquals("10 rue de Rivoli\n75004 Paris", text(record, R.id.address_text));
		assertEquals("CPAM de Paris", text(record, R.id.caisse_libelle));
		assertEquals("Du 01/01/2026 au 31/12/2026", text(record, R.id.mutuelle_date));
		CompoundButton alert = (CompoundButton) record.findViewById(R.id.alertswitch_button);
		assertTrue(alert.isChecked());
		assertEquals("Code porte 1234", text(record, R.id.alert_txt));

		// Unchecking the switch writes "non" to AlerteStatut at once, with no save step, and the
		// alert text is replaced by alert_deactive.
		alert.setChecked(false);
		assertEquals("non", db.getValuesFromPatients("101").get(0).get("AlerteStatut"));
		assertEquals(record.getString(R.string.alert_deactive), text(record, R.id.alert_txt));
	}

	@Test
	public void eachPrescriptionOpensWithItsOwnSeanceCount() {
		PatientDetailActivity record = open(PatientDetailActivity.class, "id", "101");
		LinearLayout prescriptions = (LinearLayout) record.findViewById(R.id.PresList);
		assertEquals(2, prescriptions.getChildCount());
		prescriptions.getChildAt(1).performClick();
		Intent started = shadowOf(record).getNextStartedActivity();
		assertEquals(PrescriptionDetail.class.getName(), started.getComponent().getClassName());
		assertEquals("502", started.getStringExtra("id"));
		assertEquals("10", started.getStringExtra("seances"));
	}

	@Test
	public void attribuerAddsTodaysSeanceAndWritesTheChangeFiles() throws Exception {
		// The first ten characters of the database date format are the day, so séances of any hour
		// today are counted.
		String today = CommonMethods.format_currentdateForDB().substring(0, 10);
		int before = db.getSeancesWithPatients(today).size();
		PatientDetailActivity record = open(PatientDetailActivity.class, "id", "102");
		record.Attributer(null);
		SampleData.confirm();
		assertEquals(before + 1, db.getSeancesWithPatients(today).size());
		assertTrue(SampleData.read("seances_attribution.txt").matches("\\d{8};;" + today + " - \\d\\d:\\d\\d;503;102\\[kEl\\]\n"));
		assertEquals("751234567", SampleData.read("flag.txt"));
	}

	@Test
	public void attribuerWithSeveralPrescriptionsOnlyExplains() {
		PatientDetailActivity record = open(PatientDetailActivity.class, "id", "101");
		record.Attributer(null);
		assertEquals(7, db.getAllSeances().size());
		assertFalse(new java.io.File(SampleData.folder(), "seances_attribution.txt").exists());
	}

	@Test
	public void notesOpenOnlyWhenSomeNoteIsFilled() {
		PatientDetailActivity withNotes = open(PatientDetailActivity.class, "id", "102");
		withNotes.consult(null);
		assertEquals(ConsultationDetails.class.getName(), shadowOf(withNotes).getNextStartedActivity().getComponent().getClassName());

		PatientDetailActivity noNotes = open(PatientDetailActivity.class, "id", "105");
		noNotes.consult(null);
		assertNull(shadowOf(noNotes).getNextStartedActivity());
		assertEquals(noNotes.getString(R.string.patient_no_alerte), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void longTapOnMobileOffersAnSms() {
		PatientDetailActivity record = open(PatientDetailActivity.class, "id", "101");
		record.findViewById(R.id.mobilenumber_text).performLongClick();
		SampleData.confirm();
		Intent sms = shadowOf(record).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:0611000001", sms.getDataString());
	}

	@Test
	public void newPatientIsRefusedWithoutNameThenSaved() throws Exception {
		// Validating without a name turns the name field's background to the red colour and saves
		// nothing, so five patients remain.
		PatientsAdd add = open(PatientsAdd.class, "action", "main");
		shadowOf(add).clickMenuItem(R.id.validatemenu);
		EditText name = (EditText) add.findViewById(R.id.edit_name);
		assertEquals(add.getResources().getColor(R.color.red), ((ColorDrawable) name.getBackground()).getColor());
		assertEquals(5, db.getAllPatients().size());

		name.setText("Petit");
		((EditText) add.findViewById(R.id.edit_lname)).setText("Jean");
		((EditText) add.findViewById(R.id.edit_addresse)).setText("5 place Bellecour");
		shadowOf(add).clickMenuItem(R.id.validatemenu);
		// The name typed as "Petit" is stored in upper case, and the new patient is expected at
		// index 5, right after the five sample patients.
		assertEquals("PETIT", db.getAllPatients().get(5).get("Nom"));
		// The patients_nouveaux.txt line starts with a numeric id, keeps empty fields for the
		// values that were left blank, and holds a single space in one field.
		assertTrue(SampleData.read("patients_nouveaux.txt").matches("\\d+;PETIT;Jean;;5 place Bellecour;;; ;;\\[kEl\\]\n"));
		assertEquals("751234567", SampleData.read("flag.txt"));
	}

	@Test
	public void newPatientAddressComesFromThePosition() throws Exception {
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		final PatientsAdd off = open(PatientsAdd.class, "action", "main");
		off.getLocation(off.findViewById(R.id.edit_name));
		assertEquals("Geolocalisation non activ\u00ef\u00bf\u00bde", ShadowToast.getTextOfLatestToast());
		SampleData.waitFor(() -> !off.isReverseGeocodingRunning);

		final PatientsAdd add = open(PatientsAdd.class, "action", "main");
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		add.getLocation(add.findViewById(R.id.edit_name));
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(43.6046);
		here.setLongitude(1.4442);
		// A simulated GPS fix makes the stub's reverse-geocoding answer fill town, street and
		// postcode; the wait lasts until the town field is non-empty.
		shadowOf(locations).simulateLocation(here);
		final EditText town = (EditText) add.findViewById(R.id.edit_ville);
		SampleData.waitFor(() -> town.getText().length() > 0);
		assertEquals("Toulouse", town.getText().toString());
		assertEquals("1 place du Capitole", ((EditText) add.findViewById(R.id.edit_addresse)).getText().toString());
		assertEquals("31000", ((EditText) add.findViewById(R.id.edit_code)).getText().toString());

		// with the service out of reach, the add and change screens' buttons work again afterwards
		System.setProperty("http.proxyPort", "9");
		// Setting http.proxyPort makes the service unreachable. The add screen and then the change
		// screen must each still clear isReverseGeocodingRunning after a fix, and the waits fail
		// if either stays set.
		add.getLocation(add.findViewById(R.id.edit_name));
		shadowOf(locations).simulateLocation(here);
		SampleData.waitFor(() -> !add.isReverseGeocodingRunning);
		final PatientsModifier change = open(PatientsModifier.class, "id", "102", "address", "", "ville", "", "codepostal", "");
		change.locationAddress(change.findViewById(R.id.address));
		shadowOf(locations).simulateLocation(here);
		SampleData.waitFor(() -> !change.isReverseGeocodingRunning);
		// The stub is started again once the unreachable phase is over.
		GeocoderStub.start();
	}

	@Test
	public void changeSavesTheDatabaseAndTheExistingPatientsFile() throws Exception {
		String other = "101;12/03/1941;10 rue de Rivoli;75004;Paris;;;0610200000[kEl]\n"; // its mobile holds "102"
		SampleData.write("patients_existants.txt", other);
		PatientsModifier change = open(PatientsModifier.class, "id", "102", "name", "DUBOIS", "lname", "Marcel",
				"datenaiss", "05/11/1950", "address", "5 place Bellecour", "ville", "Lyon", "codepostal", "69002");
		assertFalse(change.findViewById(R.id.name).isEnabled());
		((EditText) change.findViewById(R.id.mobile_number)).setText("0699999999");
		shadowOf(change).clickMenuItem(R.id.validatemenu);
		assertEquals("0699999999", db.getValuesFromPatients("102").get(0).get("TelephoneMobile"));
		assertEquals(other + "102;05/11/1950;5 place Bellecour;69002;Lyon;;;0699999999[kEl]\n", SampleData.read("patients_existants.txt"));
		// The new mobile number also goes back in the result intent, so the record can show it
		// without reloading.
		assertEquals("0699999999", shadowOf(change).getResultIntent().getStringExtra("mobile_number"));

		// a patient made on the phone, without phone numbers, changed twice
		SampleData.write("patients_nouveaux.txt", "900;PETIT;Jean;;5 place Bellecour;;; ;;[kEl]\n");
		// Patient 900 exists only in patients_nouveaux.txt. After two saves the file still starts
		// with its line, now with the single-space field emptied.
		for (int i = 0; i < 2; i++)
			shadowOf(open(PatientsModifier.class, "id", "900", "name", "PETIT", "lname", "Jean", "datenaiss", "",
					"address", "5 place Bellecour", "ville", "", "codepostal", "")).clickMenuItem(R.id.validatemenu);
		assertTrue(SampleData.read("patients_nouveaux.txt").startsWith("900;PETIT;Jean;;5 place Bellecour;;;;;[kEl]\n"));
	}

	/**
	 * Opens the map for the given address, waits for the pin overlay that geocoding adds, and
	 * checks zoom 10. It then tears the screen down, checks that no location listener is left, and
	 * returns the first pin's point, which the overlays still hold after destroy.
	 */
	private GeoPoint pinOf(String address, String town, String code) throws Exception {
		Intent intent = new Intent(app, PatientLocation.class).putExtra("place", address + "\n" + code + " " + town)
				.putExtra("address", address).putExtra("ville", town).putExtra("codepostal", code).putExtra("label", "X");
		ActivityController<PatientLocation> controller = Robolectric.buildActivity(PatientLocation.class, intent).setup();
		final MapView map = (MapView) controller.get().findViewById(R.id.mapView);
		SampleData.waitFor(() -> !map.getOverlays().isEmpty());
		assertEquals(10, map.getZoomLevel());
		controller.pause().stop().destroy(); // leaving the map stops listening to the position
		assertTrue(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
		return ((HelloItemizedOverlay) map.getOverlays().get(0)).getItem(0).getPoint();
	}

	/** Changes the record's address through PatientsModifier, as its menu does. */
	private static void changeAddress(PatientDetailActivity record, String address, String code, String town) {
		// The categorymenu item starts PatientsModifier. Its result is handed back to the record
		// by hand, as in backFromRecordWithItsAlertOn.
		shadowOf(record).clickMenuItem(R.id.categorymenu);
		Intent toChange = shadowOf(record).getNextStartedActivity();
		PatientsModifier change = Robolectric.buildActivity(PatientsModifier.class, toChange).setup().get();
		((EditText) change.findViewById(R.id.address)).setText(address);
		((EditText) change.findViewById(R.id.code)).setText(code);
		((EditText) change.findViewById(R.id.ville)).setText(town);
		shadowOf(change).clickMenuItem(R.id.validatemenu);
		shadowOf(record).receiveResult(toChange, Activity.RESULT_OK, shadowOf(change).getResultIntent());
	}

	@Test
	public void mapPinsTheGeocodedAddressAndNotThePreviousOne() throws Exception {
		GeoPoint lyon = pinOf("5 place Bellecour", "Lyon", "69002");
		// E6 values are microdegrees, so 45757800 and 4832000 are latitude 45.7578 and longitude
		// 4.832 from the stub.
		assertEquals(45757800, lyon.getLatitudeE6());
		assertEquals(4832000, lyon.getLongitudeE6());
		GeoPoint unknown = pinOf("1 chemin perdu", "Nulle-part", "99999");
		// An address the stub cannot find still gets a pin, at latitude 0.
		assertEquals(0, unknown.getLatitudeE6());

		// after "modifier", the record's address and the map's route follow the new address
		PatientDetailActivity record = open(PatientDetailActivity.class, "id", "101");
		// An empty address hides address_text; giving an address back shows it again, and Location
		// then sends the new address as "place".
		changeAddress(record, "", "", "");
		assertEquals(View.GONE, record.findViewById(R.id.address_text).getVisibility());
		changeAddress(record, "5 place Bellecour", "69002", "Lyon");
		assertEquals(View.VISIBLE, record.findViewById(R.id.address_text).getVisibility());
		record.Location(null);
		assertEquals("5 place Bellecour\n69002 Lyon", shadowOf(record).getNextStartedActivity().getStringExtra("place"));
	}

	@Test
	public void treatmentsListTheDatesWithTodayHighlighted() {
		String today = CommonMethods.format_currentdateForDB();
		db.addCurrentseanceValues(today, "Cabinet", "AMS 7.5", "99", "503");
		CurrentTraitements treatments = Robolectric.buildActivity(CurrentTraitements.class,
				new Intent(app, CurrentTraitements.class).putExtra("idpatient", "102").putExtra("from_patient", true)).setup().get();
		ListView list = (ListView) treatments.findViewById(R.id.listview);
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("AMS 7.5 - Cabinet", ((TextView) first.findViewById(R.id.text_titre)).getText().toString());
		assertTrue(((TextView) first.findViewById(R.id.treattitle_header)).getText().toString().endsWith("2026 - 10:30"));
		int highlighted = 0;
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == Color.BLUE) {
				highlighted++;
				assertTrue(((TextView) row.findViewById(R.id.treattitle_header)).getText().toString().endsWith(" - " + today.substring(13)));
			}
		}
		assertEquals(1, highlighted);

		// a séance without cotation (NULL) is left out, and not the séances after it
		db.getWritableDatabase().execSQL("UPDATE Seances SET Cotation = NULL WHERE Id = 602");
		// Both ways in, from the patient and from prescription 503, must drop only séance 602 and
		// go from three rows to two.
		for (Intent from : new Intent[] { new Intent(app, CurrentTraitements.class).putExtra("idpatient", "102").putExtra("from_patient", true),
				new Intent(app, CurrentTraitements.class).putExtra("idprescription", "503") })
			assertEquals(2, ((ListView) Robolectric.buildActivity(CurrentTraitements.class, from).setup().get().findViewById(R.id.listview)).getAdapter().getCount());
	}
}

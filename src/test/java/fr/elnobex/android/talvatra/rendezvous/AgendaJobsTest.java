/*
 * Robolectric tests of the agenda and séance screens: one day per page in a SwipeView, séance
 * switches that write the database and seances.txt, alert text through AlertSection, attribution
 * from a prescription, notes, and a photo taken, commented and deleted. setUp reloads the sample
 * database before every test. open() builds activities through setup and visible, and page() digs
 * into the SwipeView's layout to reach a day's list. Results between screens are replayed by hand
 * with receiveResult, in the reverse order of opening.
 */
package fr.elnobex.android.talvatra.rendezvous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.SampleData;
import fr.elnobex.android.talvatra.database.DBMethods;
import fr.elnobex.android.talvatra.patients.PatientDetailActivity;
import fr.elnobex.android.talvatra.patients.PhotoActivity;
import fr.elnobex.android.talvatra.util.CommonMethods;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import uk.co.jasonfry.android.tools.ui.SwipeView;

@RunWith(RobolectricTestRunner.class)
public class AgendaJobsTest {

	DBMethods db;
	Context app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		db = SampleData.load(app);
	}

	/**
	 * Runs the activity through setup() and then visible() before returning it.
	 */
	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().visible().get();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * The SwipeView's first child holds one LinearLayout per day, and the list is child 1 of each
	 * day's layout.
	 */
	private static ListView page(SwipeView swipe, int i) {
		return (ListView) ((LinearLayout) ((LinearLayout) swipe.getChildAt(0)).getChildAt(i)).getChildAt(1);
	}

	@Test
	public void agendaHasADayPerPageOpensOnTodayAndMovesWithTheArrows() {
		String today = CommonMethods.format_currentdateForDB();
		db.addCurrentseanceValues(today, "Domicile", "AMK 7", "98", "505");
		TreeSet<String> days = new TreeSet<String>();
		for (HashMap<String, String> s : db.getAllSeances())
			days.add(s.get("Date").substring(0, 10));
		int todayPage = days.headSet(today.substring(0, 10)).size();

		RendezvousListActivity agenda = open(RendezvousListActivity.class, new Intent(app, RendezvousListActivity.class));
		SwipeView swipe = (SwipeView) agenda.findViewById(R.id.swipe_view);
		assertEquals(days.size(), swipe.getPageCount());
		assertEquals(todayPage, swipe.getCurrentPage());

		ListView first = page(swipe, 0); // 15 December: 601 at home with an alert, 602 at the office
		assertEquals(2, first.getAdapter().getCount());
		View row = first.getAdapter().getView(0, null, first);
		assertEquals("09:00", text(row, R.id.time));
		assertEquals("BERNARD Louise", text(row, R.id.name));
		// The row shows the séance's rank within its prescription, and the info icon appears
		// because this séance has an alert.
		assertEquals(" - séance 5 sur 20", text(row, R.id.seances));
		assertEquals(View.VISIBLE, row.findViewById(R.id.info_img).getVisibility());
		// A home séance is drawn with the car icon.
		assertEquals(R.drawable.icn_car, shadowOf(((android.widget.ImageView) row.findViewById(R.id.icon_img)).getDrawable()).getCreatedFromResId());

		LinearLayout pageView = (LinearLayout) ((LinearLayout) swipe.getChildAt(0)).getChildAt(todayPage);
		// Prev moves back one page. Two nexts then land one past today, capped at the last page:
		// if today is the last page, min keeps the index at todayPage.
		pageView.findViewById(R.id.prev_button).performClick();
		assertEquals(todayPage - 1, swipe.getCurrentPage());
		pageView.findViewById(R.id.next_button).performClick();
		pageView.findViewById(R.id.next_button).performClick();
		assertEquals(Math.min(todayPage + 1, days.size() - 1), swipe.getCurrentPage());
	}

	@Test
	public void seanceSwitchesWriteTheDatabaseAndSeancesFile() throws Exception {
		RendezvousDetail seance = open(RendezvousDetail.class, new Intent(app, RendezvousDetail.class).putExtra("seanceid", "602"));
		CompoundButton planned = (CompoundButton) seance.findViewById(R.id.plainfeiswitch_button);
		assertTrue(planned.isChecked());
		planned.setChecked(false);
		assertEquals("oui", db.getSeancesWithdetailValues("602").get(0).get("Annulation"));
		assertEquals("602;;oui[kEl]\n", SampleData.read("seances.txt"));

		((CompoundButton) seance.findViewById(R.id.alertswitch_button)).setChecked(true);
		assertEquals("active", db.getSeancesAlerteStatus("602"));
		// Pressing back returns both switch states as extras, RdvPlanifie and AlerteStatut, for
		// the agenda to refresh the row.
		seance.onBackPressed();
		Intent result = shadowOf(seance).getResultIntent();
		assertEquals("oui", result.getStringExtra("RdvPlanifie"));
		assertEquals("active", result.getStringExtra("AlerteStatut"));
	}

	@Test
	public void seanceAlertTextIsSavedThroughAlertSection() throws Exception {
		AlertSection alert = open(AlertSection.class, new Intent(app, AlertSection.class).putExtra("id", "601")
				.putExtra("type", "rendez").putExtra("alertmsg", "Apporter la ceinture"));
		EditText message = (EditText) alert.findViewById(R.id.edit_values);
		assertEquals("Apporter la ceinture", message.getText().toString());
		message.setText("Sonner deux fois");
		shadowOf(alert).clickMenuItem(R.id.validatemenu);
		assertEquals("Sonner deux fois", db.getSeanceAlerteMessage("601"));
		assertEquals("Sonner deux fois", shadowOf(alert).getResultIntent().getStringExtra("AlerteMessage"));
	}

	/**
	 * Returns the last row whose name matches, or -1 when no row does.
	 */
	private static int rowOf(ListView list, String name) {
		int found = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text(list.getAdapter().getView(i, null, list), R.id.name).equals(name))
				found = i;
		return found;
	}

	/** Opens the row's séance, then its prescription, attribues a séance for today and goes back to the agenda. */
	private PrescriptionDetail attribuerFrom(RendezvousListActivity agenda, ListView list, int row) {
		// Clicking the row's view starts the séance screen; each later hop is opened from the
		// intent the previous screen started.
		list.getAdapter().getView(row, null, list).performClick();
		Intent toSeance = shadowOf(agenda).getNextStartedActivity();
		RendezvousDetail seance = open(RendezvousDetail.class, toSeance);
		seance.Prescription(null);
		Intent toPrescription = shadowOf(seance).getNextStartedActivity();
		PrescriptionDetail prescription = open(PrescriptionDetail.class, toPrescription);
		shadowOf(prescription).clickMenuItem(R.id.validatemenu);
		SampleData.confirm();
		prescription.onBackPressed();
		// Results go back prescription → séance → agenda, so the agenda refreshes as it would on
		// the device.
		shadowOf(seance).receiveResult(toPrescription, Activity.RESULT_OK, shadowOf(prescription).getResultIntent());
		seance.onBackPressed();
		shadowOf(agenda).receiveResult(toSeance, Activity.RESULT_OK, shadowOf(seance).getResultIntent());
		return prescription;
	}

	@Test
	public void prescriptionAttribuerAddsTodaysSeanceShownInTheAgenda() throws Exception {
		String today = CommonMethods.format_currentdateForDB();
		db.addCurrentseanceValues(today, "Cabinet", "AMS 7.5", "98", "503");
		RendezvousListActivity agenda = open(RendezvousListActivity.class, new Intent(app, RendezvousListActivity.class));
		SwipeView swipe = (SwipeView) agenda.findViewById(R.id.swipe_view);
		ListView todayList = page(swipe, swipe.getCurrentPage());
		int before = todayList.getAdapter().getCount();
		PrescriptionDetail prescription = attribuerFrom(agenda, todayList, rowOf(todayList, "DUBOIS Marcel"));
		assertEquals("15 séances prescrites", text(prescription.getWindow().getDecorView(), R.id.numberseances));
		assertTrue(SampleData.read("seances_attribution.txt").matches("\\d{8};;" + today.substring(0, 10) + " - \\d\\d:\\d\\d;503;102\\[kEl\\]\n"));
		assertEquals("751234567", SampleData.read("flag.txt"));
		assertFalse(agenda.isFinishing());
		todayList = page(swipe, swipe.getCurrentPage());
		assertEquals(before + 1, todayList.getAdapter().getCount());
	}

	@Test
	public void attribuerOnADayWithoutSeanceOpensTheAgendaAgainFromTheMenu() throws Exception {
		String today = CommonMethods.format_currentdateForDB().substring(0, 10);
		db.getWritableDatabase().delete("Seances", "Date LIKE ?", new String[] { today + "%" });
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.rdv_text).performClick();
		Intent toAgenda = shadowOf(menu).getNextStartedActivity();
		RendezvousListActivity agenda = open(RendezvousListActivity.class, toAgenda);
		SwipeView swipe = (SwipeView) agenda.findViewById(R.id.swipe_view);
		attribuerFrom(agenda, page(swipe, swipe.getCurrentPage()), 0);
		assertTrue(agenda.isFinishing());

		shadowOf(menu).receiveResult(toAgenda, shadowOf(agenda).getResultCode(), null);
		Intent again = shadowOf(menu).getNextStartedActivity();
		assertEquals(toAgenda.getComponent(), again.getComponent());
		agenda = open(RendezvousListActivity.class, again);
		swipe = (SwipeView) agenda.findViewById(R.id.swipe_view);
		View todayPage = ((LinearLayout) swipe.getChildAt(0)).getChildAt(swipe.getCurrentPage());
		// Characters 8 on and 5 to 7 of the day string give the day and month that the page label
		// must end with.
		assertTrue(text(todayPage, R.id.datelist).endsWith(today.substring(8) + "/" + today.substring(5, 7)));
		// Today's page now holds just the séance that was attributed.
		assertEquals(1, page(swipe, swipe.getCurrentPage()).getAdapter().getCount());
	}

	/**
	 * Opens the séance screen, then its notes screen, from the intent that Consultation starts.
	 */
	private ConsultationDetails notesOf(String seanceId) {
		RendezvousDetail seance = open(RendezvousDetail.class, new Intent(app, RendezvousDetail.class).putExtra("seanceid", seanceId));
		seance.Consultation(null);
		return open(ConsultationDetails.class, shadowOf(seance).getNextStartedActivity());
	}

	@Test
	public void notesShowPrescriptionAndSeanceNotesAndTheSoftwareAlert() {
		View notes = notesOf("601").getWindow().getDecorView();
		assertEquals("Travail de l'équilibre", text(notes, R.id.cotation_text));
		assertEquals("Allergie au latex", text(notes, R.id.alerteLogicielle_text));
		LinearLayout seanceNotes = (LinearLayout) notes.findViewById(R.id.seanceNoteLinearLayout);
		assertEquals("15/12/2026 Bonne progression", text(seanceNotes.getChildAt(0), R.id.consultation_note_tv));
	}

	@Test
	public void notesOfASeanceWithoutSoftwareAlertOpen() {
		View notes = notesOf("605").getWindow().getDecorView();
		assertEquals(View.GONE, notes.findViewById(R.id.layout_alerteLogicielle_content).getVisibility());
		assertEquals(View.VISIBLE, notes.findViewById(R.id.seanceNoteLinearLayout).getVisibility());
	}

	@Test
	public void photoIsTakenCommentedAndDeleted() throws Exception {
		Intent intent = new Intent(app, PhotoActivity.class).putExtra("patient_id", "101").putExtra("treatment_id", "0");
		PhotoActivity photos = open(PhotoActivity.class, intent);
		shadowOf(photos).clickMenuItem(R.id.cameramenu);
		Intent camera = shadowOf(photos).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, shot);

		// One photo row is saved for patient 101 and treatment 0, with a non-empty .jpg file in
		// the sample folder.
		ArrayList<HashMap<String, String>> saved = db.getPhotocount("101", "0");
		assertEquals(1, saved.size());
		File file = new File(saved.get(0).get("image"));
		assertEquals(SampleData.folder(), file.getParentFile());
		assertTrue(file.getName().endsWith(".jpg") && file.length() > 0);

		LinearLayout list = (LinearLayout) photos.findViewById(R.id.linear);
		// Tapping the thumbnail opens AlertSection in photo mode with the file path; the comment
		// is saved and then shown as the row's third child.
		list.getChildAt(0).performClick();
		Intent comment = shadowOf(photos).getNextStartedActivity();
		assertEquals("photo", comment.getStringExtra("type"));
		assertEquals(file.getPath(), comment.getStringExtra("imageUri"));
		AlertSection section = open(AlertSection.class, comment);
		((EditText) section.findViewById(R.id.edit_values)).setText("Cicatrice");
		shadowOf(section).clickMenuItem(R.id.validatemenu);
		shadowOf(photos).receiveResult(comment, Activity.RESULT_OK, shadowOf(section).getResultIntent());
		assertEquals("Cicatrice", db.getPhotocount("101", "0").get(0).get("comment"));
		assertEquals("Cicatrice", ((TextView) ((LinearLayout) list.getChildAt(0)).getChildAt(2)).getText().toString());

		// The patient record now counts the photo with photo_consult_1.
		PatientDetailActivity record = open(PatientDetailActivity.class, new Intent(app, PatientDetailActivity.class).putExtra("id", "101"));
		assertEquals(record.getString(R.string.photo_consult_1), text(record.getWindow().getDecorView(), R.id.photo_count));

		// A confirmed long press deletes the database row, the file and the thumbnail.
		list.getChildAt(0).performLongClick();
		SampleData.confirm();
		assertEquals(0, db.getPhotocount("101", "0").size());
		assertFalse(file.exists());
		assertEquals(0, list.getChildCount());
	}
}

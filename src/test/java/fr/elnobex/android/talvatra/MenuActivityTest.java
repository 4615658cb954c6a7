package fr.elnobex.android.talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.database.DBMethods;
import fr.elnobex.android.talvatra.http.HTTPActivity;
import fr.elnobex.android.talvatra.info.InformationActivity;
import fr.elnobex.android.talvatra.patients.PatientListActivity;
import fr.elnobex.android.talvatra.rendezvous.RendezvousListActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	@Test
	public void menuShowsFourEntriesThatOpenTheirScreens() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertTrue(SampleData.folder().isDirectory());

		int[] entries = { R.id.patient_text, R.id.rdv_text, R.id.transfert_text, R.id.info_text };
		String[] words = { "Patients", "Rendez-vous", "Transfert", "Infos" };
		Class<?>[] screens = { PatientListActivity.class, RendezvousListActivity.class, HTTPActivity.class, InformationActivity.class };
		for (int i = 0; i < entries.length; i++) {
			TextView entry = (TextView) menu.findViewById(entries[i]);
			assertEquals(words[i], entry.getText().toString());
			entry.performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			if (i == 0)
				assertEquals("main", started.getStringExtra("action"));
		}
	}

	@Test
	public void sampleScriptImportsThroughTheApp() throws Exception {
		DBMethods db = SampleData.load(RuntimeEnvironment.getApplication());
		ArrayList<HashMap<String, String>> patients = db.getAllPatients();
		assertEquals(5, patients.size());
		assertEquals("BERNARD", patients.get(0).get("Nom"));
		assertEquals(7, db.getAllSeances().size());
		assertEquals("3", db.getSQLVersion());
		assertEquals("Claire MARTIN", db.getName());
	}
}

/*
 * Robolectric tests of the HTTP transfer between the phone and a host. setUp loads the sample
 * database, starts HTTPActivity and then builds the HTTPService that the screen asked to start, so
 * a real server listens while each test runs. call() sends requests to that server over
 * HttpURLConnection. The tests check three things: GET lists and serves the files in the sample
 * folder; a POSTed script is imported into the database and is followed by the agenda; the
 * start/stop button and leaving the screen both drive the service. tearDown destroys the service
 * built in setUp after every test.
 */
package fr.elnobex.android.talvatra.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.SampleData;
import fr.elnobex.android.talvatra.database.DBMethods;
import fr.elnobex.android.talvatra.rendezvous.RendezvousListActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

	/**
	 * Set afresh by setUp before each test; db is the database that SampleData.load has just
	 * filled.
	 */
	Application app;
	DBMethods db;
	ActivityController<HTTPActivity> screen;
	ServiceController<HTTPService> server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		db = SampleData.load(app);
		// setup() runs the screen through its start-up lifecycle, which is when it asks for the
		// service; the next line takes that request to build the server.
		screen = Robolectric.buildActivity(HTTPActivity.class).setup();
		// the host's part: the service that the screen started
		server = Robolectric.buildService(HTTPService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 0);
	}

	@After
	public void tearDown() {
		// Destroyed even when a test has already stopped the service through the screen.
		server.destroy();
	}

	/**
	 * Sends one request to the local server and returns a pair of strings: the status code and the
	 * body, read as UTF-8. A null body sends nothing, as for GET; a body is written as UTF-8
	 * before the code is read.
	 */
	private static String[] call(String method, String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080" + path).openConnection();
		c.setRequestMethod(method);
		if (body != null) {
			// setDoOutput(true) must come before getOutputStream(), or HttpURLConnection refuses
			// to open the stream.
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int code = c.getResponseCode();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// For codes of 400 and up, getInputStream() throws, so the body comes from the error
		// stream instead; the 404 below is read this way.
		try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
			in.transferTo(bytes);
		}
		return new String[] { String.valueOf(code), bytes.toString(StandardCharsets.UTF_8) };
	}

	@Test
	public void wholeTransferListsFetchesImportsAndOpensTheAgenda() throws Exception {
		TextView log = (TextView) screen.get().findViewById(R.id.txtLog);
		// The log must already report a running server right after setup(), followed by a space
		// and further text.
		assertTrue(log.getText().toString().startsWith(app.getString(R.string.log_running) + " "));
		assertEquals(app.getString(R.string.stop_caption), ((Button) screen.get().findViewById(R.id.btnStartStop)).getText().toString());

		// Puts two text files and a photo into the sample folder so that the listing and the
		// clean-up after the import have something to work on.
		SampleData.write("patients_nouveaux.txt", "12345678;PETIT;Jean;;;;; ;;[kEl]\n");
		SampleData.write("flag.txt", "751234567");
		SampleData.write("photo_101_1.jpg", "jpeg");
		String[] list = call("GET", "/", null);
		assertEquals("200", list[0]);
		// The listing at "/" gives one file name per line, each ended by a newline.
		assertTrue(list[1].contains("patients_nouveaux.txt\n") && list[1].contains("flag.txt\n") && list[1].contains("photo_101_1.jpg\n"));
		assertEquals("12345678;PETIT;Jean;;;;; ;;[kEl]\n", call("GET", "/patients_nouveaux.txt", null)[1]);
		// A file that is absent from the folder answers 404 rather than an empty 200.
		assertEquals("404", call("GET", "/seances.txt", null)[0]);

		// Changes the stored name inside the sample script, so the imported value can be told
		// apart from the one already loaded.
		String script = SampleData.script().replace("'Claire MARTIN'", "'Claire MARTIN-PETIT'");
		assertEquals("200", call("POST", "/", script)[0]);
		assertEquals("Claire MARTIN-PETIT", db.getName());
		// After the import the transferred text files are deleted, while the photo on the next
		// lines stays.
		assertFalse(new File(SampleData.folder(), "patients_nouveaux.txt").exists());
		assertFalse(new File(SampleData.folder(), "flag.txt").exists());
		assertTrue(new File(SampleData.folder(), "photo_101_1.jpg").exists());
		// The import ends by starting the agenda, marked as coming from the service and with no
		// error extra.
		Intent agenda = shadowOf(app).getNextStartedActivity();
		assertEquals(RendezvousListActivity.class.getName(), agenda.getComponent().getClassName());
		assertTrue(agenda.getBooleanExtra("from_http_service", false));
		assertFalse(agenda.hasExtra("http_error"));
	}

	@Test
	public void scriptLeavingNoVersionOpensTheAgendaWithTheIncompatibilityMessage() throws Exception {
		assertEquals("200", call("POST", "/", "DELETE FROM Parametres;\r\n")[0]);
		Intent agenda = shadowOf(app).getNextStartedActivity();
		assertTrue(agenda.getBooleanExtra("http_error", false));
		Robolectric.buildActivity(RendezvousListActivity.class, agenda).setup();
		assertEquals(app.getString(R.string.incompat_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void buttonStopsAndStartsTheServerAndLeavingStopsIt() {
		Button button = (Button) screen.get().findViewById(R.id.btnStartStop);
		button.performClick();
		assertFalse(AppSettings.isServiceStarted(app));
		assertEquals(HTTPService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(app.getString(R.string.log_notrunning), ((TextView) screen.get().findViewById(R.id.txtLog)).getText().toString());
		button.performClick();
		assertTrue(AppSettings.isServiceStarted(app));
		assertEquals(app.getString(R.string.stop_caption), button.getText().toString());
		screen.pause().stop();
		assertFalse(AppSettings.isServiceStarted(app));
		assertEquals(HTTPService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}

package fr.elnobex.android.talvatra;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import fr.elnobex.android.talvatra.database.DBMethods;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Test helper: a mounted external storage and the desktop's sample script imported by the app itself. */
public class SampleData {

	public static String script() throws Exception {
		return new String(Files.readAllBytes(Paths.get("stubs/desktop/sample.sql")), StandardCharsets.UTF_8);
	}

	public static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "Talvatra");
	}

	/** Runs the main looper until the condition holds: background threads post their results there. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/** Answers the open dialog with its positive button. */
	public static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	public static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(folder(), name).toPath()), StandardCharsets.UTF_8);
	}

	public static void write(String name, String text) throws Exception {
		Files.write(new File(folder(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static DBMethods load(Context context) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		folder().mkdirs();
		DBMethods db = new DBMethods(context);
		if (!db.execMultipleStatementString(script()))
			throw new AssertionError("sample script not imported");
		return db;
	}
}

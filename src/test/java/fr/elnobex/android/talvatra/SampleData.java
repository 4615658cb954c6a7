package fr.elnobex.android.talvatra;

import android.content.Context;
import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

import fr.elnobex.android.talvatra.database.DBMethods;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Test helper: a mounted external storage and the desktop's sample script imported by the app itself. */
public class SampleData {

	public static String script() throws Exception {
		return new String(Files.readAllBytes(Paths.get("stubs/desktop/sample.sql")), StandardCharsets.UTF_8);
	}

	public static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "Talvatra");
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

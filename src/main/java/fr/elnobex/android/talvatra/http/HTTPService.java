package fr.elnobex.android.talvatra.http;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import fr.elnobex.android.talvatra.database.DBMethods;
import fr.elnobex.android.talvatra.rendezvous.RendezvousListActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

/**
 * The HTTP server of the transfer screen, on port 8080 of every interface. The desktop lists
 * (GET /) and fetches (GET /name) the files of the Talvatra folder, then posts its SQL script
 * (POST /), which is imported before the agenda opens.
 */
public class HTTPService extends Service {

	public static final int PORT = 8080;
	/** The change files that the desktop has fetched before it posts its script. */
	private static final String[] CHANGE_FILES = { "patients_nouveaux.txt", "patients_existants.txt",
			"seances.txt", "seances_attribution.txt", "flag.txt" };

	public static boolean isFromHttpActivity = false;

	private ServerSocket serverSocket;
	private Thread serverThread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (serverThread == null) {
			try {
				serverSocket = new ServerSocket(PORT);
			} catch (IOException e) {
				Log.e("http service", "cannot listen on " + PORT + ": " + e.getMessage());
				return START_NOT_STICKY;
			}
			serverThread = new Thread(new Runnable() {
				public void run() {
					serve();
				}
			});
			serverThread.start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (serverSocket != null)
				serverSocket.close();
		} catch (IOException e) {
		}
		serverThread = null;
	}

	private File folder() {
		return new File(Environment.getExternalStorageDirectory(), "Talvatra");
	}

	private void serve() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				try {
					handle(socket.getInputStream(), socket.getOutputStream());
				} finally {
					socket.close();
				}
			} catch (IOException e) {
				Log.d("http service", e.getMessage() + "");
			}
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		int b;
		while ((b = in.read()) != -1 && b != '\n') {
			if (b != '\r')
				line.append((char) b);
		}
		return line.toString();
	}

	private void handle(InputStream in, OutputStream out) throws IOException {
		String[] request = readLine(in).split(" ");
		if (request.length < 2) {
			return;
		}
		int length = 0;
		String header;
		while (!(header = readLine(in)).equals("")) {
			if (header.toLowerCase().startsWith("content-length:"))
				length = Integer.parseInt(header.substring(15).trim());
		}
		String path = URLDecoder.decode(request[1], "UTF-8");

		if (request[0].equals("POST") && path.equals("/")) {
			byte[] body = new byte[length];
			int read = 0;
			while (read < length) {
				int n = in.read(body, read, length - read);
				if (n == -1)
					break;
				read += n;
			}
			importScript(new String(body, 0, read, "UTF-8"));
			answer(out, "200 OK", "OK\n".getBytes("UTF-8"));
		} else if (request[0].equals("GET") && path.equals("/")) {
			StringBuilder list = new StringBuilder();
			String[] names = folder().list();
			if (names != null) {
				for (String name : names)
					list.append(name).append('\n');
			}
			answer(out, "200 OK", list.toString().getBytes("UTF-8"));
		} else if (request[0].equals("GET") && new File(folder(), path.substring(1)).isFile()) {
			answer(out, "200 OK", readFile(new File(folder(), path.substring(1))));
		} else {
			answer(out, "404 Not Found", "Not Found\n".getBytes("UTF-8"));
		}
	}

	private static byte[] readFile(File file) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		FileInputStream in = new FileInputStream(file);
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
			bytes.write(buffer, 0, n);
		in.close();
		return bytes.toByteArray();
	}

	private static void answer(OutputStream out, String status, byte[] body) throws IOException {
		String head = "HTTP/1.0 " + status + "\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Length: "
				+ body.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes("UTF-8"));
		out.write(body);
		out.flush();
	}

	/** Imports the desktop's script, drops the change files it has fetched and opens the agenda. */
	private void importScript(String script) {
		DBMethods db = new DBMethods(this);
		boolean imported = db.execMultipleStatementString(script);
		boolean error = !imported || TextUtils.isEmpty(db.getSQLVersion());
		for (String name : CHANGE_FILES)
			new File(folder(), name).delete();

		Intent agenda = new Intent(this, RendezvousListActivity.class);
		agenda.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		agenda.putExtra("from_http_service", true);
		if (error)
			agenda.putExtra("http_error", true);
		startActivity(agenda);
	}
}

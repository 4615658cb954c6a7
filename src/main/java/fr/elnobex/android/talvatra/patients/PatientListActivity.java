/*
 * Lists patients loaded from the database in a sectioned list and filters it by name as the user
 * types. Tapping a row opens the detail screen for that patient's "Id". The menu opens the
 * add-patient screen or returns home. Three fields carry state between callbacks: the full list
 * patients, the filtered list patientsearchlist and the query length mTextLength. Search results
 * are rebuilt after a detail screen reports an active alert, and the whole list is reloaded on
 * resume unless the screen was opened with action "main".
 */
package fr.elnobex.android.talvatra.patients;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.adapter.SeparatedList;
import fr.elnobex.android.talvatra.database.DBAdapter;
import fr.elnobex.android.talvatra.database.DBMethods;

import java.util.ArrayList;
import java.util.HashMap;

public class PatientListActivity extends ActionBarActivity {

	ListView listView;
	ImageButton searchButton, searchCancelButton;
	EditText search_text;
	ArrayList<HashMap<String, String>> patients, patientsearchlist;

	DBMethods db;
	DBAdapter dbAdapter;

	String nom, id, prenom, datenaissance, tel_fixe, tel_mobile,
			codepostal, ville, alertmsg;

	SeparatedList adapter;
	Context context;
	Activity activity;

	private boolean mAlternateTitle = false;

	int mTextLength = 0;
	String action = "";

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_layout);

		setTitle(R.string.patient_headertitle);
		mAlternateTitle = !mAlternateTitle;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			
			super.onStart();
			// Setup the action bar
			final ActionBar actionBar = getActionBar();
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		context = this;
		activity = this;
		db = new DBMethods(context);
		showDetails();

	}

	public void showDetails() {
		patients = db.getPatientList();

		// getExtras() returns null when the intent carries no extras, so the launching intent must
		// always include one; the "action" value read here also decides whether onResume reloads
		// the list.
		action = getIntent().getExtras().getString("action");

		if (TextUtils.isEmpty(action)) {

			Log.d(action, "String is empty or null!");

		}

		listView = (ListView) findViewById(R.id.listview);
		searchButton = (ImageButton) findViewById(R.id.searchButton);
		search_text = (EditText) findViewById(R.id.searchEditText);
		searchCancelButton = (ImageButton) findViewById(R.id.searchCancelButton);

		// A fresh adapter is built on every call, so the rows reflect whatever getPatientList
		// returned just above.
		adapter = new SeparatedList(this, patients, activity);
		
		listView.setAdapter(adapter);

		listView.setBackgroundColor(Color.TRANSPARENT);
		listView.setCacheColorHint(Color.TRANSPARENT);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent i = new Intent(PatientListActivity.this,
						PatientDetailActivity.class);
				// This first listener reads from the unfiltered list; request code 0 sends the
				// detail screen's reply to onActivityResult.
				i.putExtra("id", patients.get(position).get("Id"));
				startActivityForResult(i, 0);

			}

		});

		search_text
				.addTextChangedListener(new TextWatcher() {
					public void afterTextChanged(Editable s) {

					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// The query length is also stored in a field, because refreshList reuses
						// it outside this watcher.
						mTextLength = search_text.getText().length();

						patientsearchlist = new ArrayList<HashMap<String, String>>();

						for (int i = 0; i < patients.size(); i++)

						{
							// Names shorter than the query are skipped. The match is a
							// case-insensitive substring test: query "du" becomes "DU", so
							// "Dupont" ("DUPONT") is kept, "Durand" is kept, and "D" (length 1) is
							// skipped.
							if (mTextLength <= patients.get(i).get("Nom")
									.length()) {
								if (patients
										.get(i)
										.get("Nom")
										.toUpperCase()
										.contains(
												search_text.getText()
														.toString()
														.toUpperCase())) {
									patientsearchlist.add(patients.get(i));
								}
							}
						}

						// Each keystroke installs a new adapter over the filtered list and
						// replaces the click listener, so a tapped position indexes
						// patientsearchlist and not patients.
						listView.setAdapter(new SeparatedList(context,
								patientsearchlist, activity));

						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int position, long arg3) {
								Intent i = new Intent(PatientListActivity.this,
										PatientDetailActivity.class);
								i.putExtra("id", patientsearchlist.get(position)
										.get("Id"));
								startActivityForResult(i, 0);

							}
						});
					}

				});

		searchCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty query; every name contains
				// "", so the full list comes back.
				search_text.setText("");

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.add_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.addmenu: {

			Intent i = new Intent(PatientListActivity.this, PatientsAdd.class);
			// The add screen receives action "main" in the same extra key this screen reads.
			i.putExtra("action", "main");
			startActivity(i);
			return super.onOptionsItemSelected(item);

		}
		
		case android.R.id.home: {

			Intent homeIntent = new Intent(this, MenuActivity.class);
			// CLEAR_TOP brings back an existing MenuActivity in the task and finishes the
			// activities above it, rather than stacking a new one.
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			return super.onOptionsItemSelected(item);

		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// onResume also runs right after onCreate, so outside "main" mode showDetails runs a
		// second time on first start and reloads from the database.
		if (!action.equals("main")) {

			showDetails();
		}

	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	
	    // check to see if the result code is OK
	    if (resultCode == RESULT_OK)
	    {
	
	        // With RESULT_OK the returned intent must carry extras; a missing "alerte_active"
	        // reads as false and nothing is refreshed.
	        Bundle extras = data.getExtras();
	        boolean alerte_active = extras.getBoolean("alerte_active");
	        if(alerte_active == true){
	        	refreshList();
	        }
	    }
    }
	
	/**
	 * Reapplies the current search text to patients as last loaded by showDetails, without reading
	 * the database again, and rebinds the list and click listener to the filtered result.
	 */
	private void refreshList() {
		patientsearchlist = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < patients.size(); i++)

		{
			if (mTextLength <= patients.get(i).get("Nom")
					.length()) {
				if (patients
						.get(i)
						.get("Nom")
						.toUpperCase()
						.contains(
								search_text.getText()
										.toString()
										.toUpperCase())) {
					patientsearchlist.add(patients.get(i));
				}
			}
		}

		listView.setAdapter(new SeparatedList(context,
				patientsearchlist, activity));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0,
					View arg1, int position, long arg3) {
				Intent i = new Intent(PatientListActivity.this,
						PatientDetailActivity.class);
				i.putExtra("id", patientsearchlist.get(position)
						.get("Id"));
				startActivityForResult(i, 0);

			}
		});
		
	}

}

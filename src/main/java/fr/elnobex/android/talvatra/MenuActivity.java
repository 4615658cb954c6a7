package fr.elnobex.android.talvatra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.http.HTTPActivity;
import fr.elnobex.android.talvatra.info.InformationActivity;
import fr.elnobex.android.talvatra.patients.PatientListActivity;
import fr.elnobex.android.talvatra.rendezvous.RendezvousListActivity;

import java.io.File;

/**
 * The launcher: the main menu with patients, agenda, transfer and information.
 */
public class MenuActivity extends ActionBarActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		setTitle(R.string.app_name);

		// the screens write their change files here, for the desktop to fetch
		new File(Environment.getExternalStorageDirectory(), "Talvatra").mkdirs();

		findViewById(R.id.patient_text).setOnClickListener(this);
		findViewById(R.id.rdv_text).setOnClickListener(this);
		findViewById(R.id.transfert_text).setOnClickListener(this);
		findViewById(R.id.info_text).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.patient_text:
			intent = new Intent(this, PatientListActivity.class);
			intent.putExtra("action", "main");
			break;
		case R.id.rdv_text:
			startActivityForResult(new Intent(this, RendezvousListActivity.class), 0);
			return;
		case R.id.transfert_text:
			intent = new Intent(this, HTTPActivity.class);
			break;
		default:
			intent = new Intent(this, InformationActivity.class);
			break;
		}
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// the agenda ends with RESULT_OK when a new séance falls on a day it has no page for
		if (resultCode == RESULT_OK)
			onClick(findViewById(R.id.rdv_text));
	}
}

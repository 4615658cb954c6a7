/*
 * Shows a read-only consultation screen built from intent extras and database queries. The "id"
 * extra selects the rows. Prescription notes are loaded and inflated into rows only when
 * "from_patient_detail" is true. Session notes come from the "seanceNote"/"Date" extras when a
 * note is passed, and otherwise from the database. Both lists are turned into inflated rows that
 * skip empty notes. A fixed prescription-note block and an alert block are shown or hidden
 * depending on whether "presnote" and "AlerteLogicielle" have text.
 */
package fr.elnobex.android.talvatra.rendezvous;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.database.DBMethods;
import fr.elnobex.android.talvatra.util.CommonMethods;

import java.util.ArrayList;
import java.util.HashMap;

public class ConsultationDetails extends ActionBarActivity{

	TextView cotation_title;
	TextView cotation_txt;
	TextView seance_note_text;
	TextView seance_note_title;
	TextView alerteLogicielleText;
	RelativeLayout alerteLogicielleContent;
	RelativeLayout layout_rel1;
	RelativeLayout layout_rel2;
	RelativeLayout seanceNoteTitle;
	String cotation, patient_note,
			prescription_note, date, seanceNote;
	boolean from_patient_detail;
	private LinearLayout presLayout, seanceNoteLinearLayout;
	private ArrayList<HashMap<String, String>> presList, seanceNoteList;
	private boolean mAlternateTitle = false;
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consultation_layout);
		setTitle(R.string.consult_alerts);
		mAlternateTitle = !mAlternateTitle;
		DBMethods db = new DBMethods(this);
		
		// Show the Up button in the action bar.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			super.onStart();
			ActionBar mActionBar = getActionBar();
			mActionBar.setDisplayUseLogoEnabled(true);
			mActionBar.setDisplayShowHomeEnabled(true);
			mActionBar.setDisplayShowTitleEnabled(true);
			mActionBar.setDisplayHomeAsUpEnabled(true);
		}
		presLayout = (LinearLayout) findViewById(R.id.PrescriptionListLayout);
		seanceNoteLinearLayout = (LinearLayout) findViewById(R.id.seanceNoteLinearLayout);

		cotation_title = (TextView) findViewById(R.id.cotation_title);
		cotation_txt = (TextView) findViewById(R.id.cotation_text);
		seance_note_title = (TextView) findViewById(R.id.seance_note_title);
		alerteLogicielleText = (TextView) findViewById(R.id.alerteLogicielle_text);
		layout_rel1 = (RelativeLayout) findViewById(R.id.layout1);
		layout_rel2 = (RelativeLayout) findViewById(R.id.layout2);
		seanceNoteTitle = (RelativeLayout) findViewById(R.id.layoutSeanceTitle);
		alerteLogicielleContent = (RelativeLayout) findViewById(R.id.layout_alerteLogicielle_content);

		from_patient_detail = getIntent().getBooleanExtra("from_patient_detail", false);
		
		// The same id is used for both prescription and session-note queries.
		String id = getIntent().getStringExtra("id");

		// Only this path fills presList, so presList stays null otherwise and CreatePresList must
		// not be called.
		if (from_patient_detail) {
			presList = db.getPrescriptionNoteByPatient(id);
			Log.d("CONSULTATION_NB", String.valueOf(presList.size()));
			CreatePresList();
		}
		// getExtras() must be non-null here and below, because the chained getString calls throw
		// if the Intent carries no extras at all.
		prescription_note = getIntent().getExtras().getString(
				"presnote");
		cotation = getIntent().getExtras().getString(
				"cotation");
		seanceNote = getIntent().getExtras().getString(
				"seanceNote");
		date = getIntent().getExtras().getString(
				"Date");
		// A passed note is wrapped in a one-entry list with the same "Note"/"Date" keys that the
		// database rows use, so CreateSeanceNoteList treats both sources alike.
		if(TextUtils.isEmpty(seanceNote)){
			seanceNoteList = db.getSeanceNotesByPatient(id);
		}else{
			HashMap<String, String> seanceMap = new HashMap<String, String>();
			seanceMap.put("Note", seanceNote);
			seanceMap.put("Date", date);
			seanceNoteList = new ArrayList<HashMap<String,String>>();
			seanceNoteList.add(seanceMap);
		}

		cotation_title = (TextView) findViewById(R.id.cotation_title);
		cotation_txt = (TextView) findViewById(R.id.cotation_text);
		seance_note_title = (TextView) findViewById(R.id.seance_note_title);
		alerteLogicielleText = (TextView) findViewById(R.id.alerteLogicielle_text);
		layout_rel1 = (RelativeLayout) findViewById(R.id.layout1);
		layout_rel2 = (RelativeLayout) findViewById(R.id.layout2);
		seanceNoteTitle = (RelativeLayout) findViewById(R.id.layoutSeanceTitle);
		alerteLogicielleContent = (RelativeLayout) findViewById(R.id.layout_alerteLogicielle_content);

		// This must run after seanceNoteList is set above, because it reads the list to decide
		// whether the session-note views are visible.
		CreateSeanceNoteList();

		// The extra may be of any type and toString turns it into text. When it is absent or null
		// the value stays "", which hides the alert block.
		String AlerteLogicielleString = "";
		if(getIntent().getExtras().get("AlerteLogicielle") != null)
			AlerteLogicielleString = getIntent().getExtras().get("AlerteLogicielle").toString();
		
		// Example: with no presnote and alert "X", layout2 is hidden while layout1 and the alert
		// content are shown. With no presnote and no alert, all three are hidden. With a presnote,
		// both layouts are shown and only the alert content depends on the alert text.
		if (TextUtils.isEmpty(prescription_note) ) {
				layout_rel2.setVisibility(View.GONE);
				if (TextUtils.isEmpty(AlerteLogicielleString)){
					alerteLogicielleContent.setVisibility(View.GONE);
					layout_rel1.setVisibility(View.GONE);
				}
				else{
					layout_rel1.setVisibility(View.VISIBLE);
					alerteLogicielleContent.setVisibility(View.VISIBLE);
				}
		} else {
				layout_rel1.setVisibility(View.VISIBLE);
				layout_rel2.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(AlerteLogicielleString)){
					alerteLogicielleContent.setVisibility(View.GONE);
				}
				else{
					alerteLogicielleContent.setVisibility(View.VISIBLE);
				}
		}

		cotation_title.setText(cotation);

		// replaceAll treats its first argument as a regex, but "\r" matches only a carriage
		// return. Each carriage return becomes a newline so the TextView breaks lines, and
		// "a\r\nb" becomes "a\n\nb".
		if(prescription_note != null)
			cotation_txt.setText(prescription_note.replaceAll("\r","\n"));

		if (AlerteLogicielleString != null) {
			AlerteLogicielleString = AlerteLogicielleString.replace("\r", "\n");
		}

		alerteLogicielleText.setText(AlerteLogicielleString);

	}

	/**
	 * For each entry with a non-empty "Note", a title row showing its "Cotation" and then a note
	 * row are appended to presLayout, keeping the list order. Rows are inflated with attachToRoot
	 * false so the addView calls attach them exactly once, and an entry with an empty note adds
	 * neither row.
	 */
	private void CreatePresList() {
		for(int i=0;i<presList.size();i++){
			String note = presList.get(i).get("Note");
			if(note != null && !TextUtils.isEmpty(note)){
				View titleRow = getLayoutInflater().inflate(R.layout.consultation_title_item, presLayout, false);
				TextView titleTV = (TextView) titleRow.findViewById(R.id.consultation_title_tv);
				titleTV.setText(presList.get(i).get("Cotation"));

				View noteRow = getLayoutInflater().inflate(R.layout.consultation_note_item, presLayout, false);
				TextView noteTV = (TextView) noteRow.findViewById(R.id.consultation_note_tv);
				noteTV.setText(note);

				presLayout.addView(titleRow);
				presLayout.addView(noteRow);
			}
		}

	}

	/**
	 * When at least one note has text, the header is shown and one row per non-empty note is
	 * appended as "<formatted date> <note>". Otherwise the header, the title and the container are
	 * all hidden.
	 */
	private void CreateSeanceNoteList(){

		//seance notes
		if (!checkSeanceNoteNotEmpty()) {
			seanceNoteTitle.setVisibility(View.GONE);
			seanceNoteLinearLayout.setVisibility(View.GONE);
			seance_note_title.setVisibility(View.GONE);
		} else {
			seanceNoteTitle.setVisibility(View.VISIBLE);
			seanceNoteLinearLayout.setVisibility(View.VISIBLE);
			seance_note_title.setVisibility(View.VISIBLE);
			seance_note_title.setText(getString(R.string.seanceTitle));
			for(int i=0;i<seanceNoteList.size();i++){
				String note = seanceNoteList.get(i).get("Note");
				String date = CommonMethods.formatdate(seanceNoteList.get(i).get("Date"));
				if(note != null && !TextUtils.isEmpty(note)){

					View noteRow = getLayoutInflater().inflate(R.layout.consultation_note_item, seanceNoteLinearLayout, false);
					TextView noteTV = (TextView) noteRow.findViewById(R.id.consultation_note_tv);
					noteTV.setText(date + " " + note);

					seanceNoteLinearLayout.addView(noteRow);
				}
			}
		}
	}

	/**
	 * Returns true when at least one entry has a non-empty "Note". A null or empty list gives
	 * false before the loop runs.
	 */
	private boolean checkSeanceNoteNotEmpty() {
		int nbNotEmpty = 0;
		if(seanceNoteList==null || seanceNoteList.size() == 0)
			return false;
		for(int i=0; i < seanceNoteList.size(); i++){
			if(!TextUtils.isEmpty(seanceNoteList.get(i).get("Note")))
				nbNotEmpty++;
		}
		return nbNotEmpty != 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unlike the Up handling in AlertSection, this switch does not set the return value, so
		// every item, home included, also goes to the superclass.
		switch(item.getItemId()){
		case android.R.id.home:
			Intent intent = new Intent(this, MenuActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);

	}
}

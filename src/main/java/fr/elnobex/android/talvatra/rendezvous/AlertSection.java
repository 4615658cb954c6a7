/*
 * Lets the user edit one line of text and saves it to the database in one of three ways, chosen by
 * the "type" extra. The text field starts from the "alertmsg" extra. When the validate menu item
 * is tapped, saveValue stores the text and hands it back to the caller in a result Intent. The
 * "type" string sets the window title, the DBMethods call, the row key (the "id" extra or the
 * "imageUri" extra) and the result keys.
 */
package fr.elnobex.android.talvatra.rendezvous;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.database.DBMethods;

public class AlertSection extends ActionBarActivity {
	EditText edittext_values;
	
	private boolean mAlternateTitle = false;
		
	DBMethods db;
	Context context;
	String id;
	String type;
	String idpatients = "";
	String alert_editionrendezvalues;
	String alert_editionpatientvalues;
	String alert_commenttvalues;
	String patient_note;
	String prescrip_note;
	String seanceid;
	String imageUri;
	public static final int Alert_SELECT = 0;
	String alertmsg;
	
	@SuppressLint("NewApi")
	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		setContentView(R.layout.alertsection_layout);

         Intent intent = getIntent();
         
        // Show the Up button in the action bar. 
     	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
     		super.onStart();
     		ActionBar mActionBar = getActionBar();
        	mActionBar.setDisplayUseLogoEnabled(true);
        	mActionBar.setDisplayShowHomeEnabled(true);
        	mActionBar.setDisplayShowTitleEnabled(true);
        	mActionBar.setDisplayHomeAsUpEnabled(true);
    	}
 		mAlternateTitle = !mAlternateTitle;
 		context = this;
		db = new DBMethods(context);
 		// The extras must carry "type": both onCreate and saveValue call equals on it, so a missing
 		// value throws NullPointerException.
 		type = getIntent().getExtras().getString("type");
 		edittext_values = (EditText) findViewById(R.id.edit_values);
 		// id is used only by the "rendez" and "patients" branches of saveValue, and the "photo"
 		// branch ignores it.
 		id =  getIntent().getExtras().getString("id");
 	   
 		alertmsg = getIntent().getExtras().getString("alertmsg");
 		if (type.equals("photo"))
 			setTitle(R.string.edit_comment);
 		else
 			setTitle(R.string.edit_alert);
 		
 		// The field is filled only when the message is non-empty, so a null or "" extra leaves the
 		// field blank.
 		if(!TextUtils.isEmpty(alertmsg))
        {            
 			edittext_values.setText(alertmsg);
        } else
        {
            Log.d(alertmsg,"String is empty or null!");
        }
 		
 		// imageUri stays null unless the caller sends it, and the "photo" branch of saveValue
 		// passes that value to the database as it is.
 		if (intent.getExtras() != null && intent.getExtras().containsKey("imageUri")) {
 			imageUri = intent.getExtras().getString("imageUri");
        }
		
 	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Add items to the action bar if it is present.

		getMenuInflater().inflate(R.menu.validate_menu, menu);

		return super.onCreateOptionsMenu(menu);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean b = false;
		switch(item.getItemId()){
		case android.R.id.home:
		    // FLAG_ACTIVITY_CLEAR_TOP reuses a MenuActivity already in the task and removes the
		    // activities above it, so Up does not stack a new menu on this screen.
		    Intent intent = new Intent(this, MenuActivity.class);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    startActivity(intent);
		    b = true;
		    break;
		case R.id.validatemenu:
			// saveValue finishes with RESULT_OK only for the three known types; any other type
			// stores nothing and leaves the screen open.
			saveValue();
			// saveValue has already set the result and called finish for a known type, so this
			// only supplies the return value.
			b = super.onOptionsItemSelected(item);
			break;
		default:
			b = super.onOptionsItemSelected(item);
		}
	    return b;

	}
	/**
	 * The branches differ in their result keys: "rendez" sends the text under "AlerteMessage",
	 * while "patients" and "photo" send it under "AlerteMessageValus". The caller must read the
	 * key that matches the type it sent.
	 */
	public void saveValue() {
		
		if (type.equals("rendez"))
		{
			alert_editionrendezvalues = edittext_values.getText().toString();

			db.addSeancesByAlertmsg(alert_editionrendezvalues,id);

			Intent returnIntent = new Intent();
			returnIntent.putExtra("AlerteMessage",alert_editionrendezvalues);
			setResult(RESULT_OK,returnIntent);        
			finish();
		}
		else if (type.equals("patients"))
		{
			alert_editionpatientvalues = edittext_values.getText().toString();
			
			db.addPatientsByAlertmsg(alert_editionpatientvalues, id);

			Intent returnIntent = new Intent();

			returnIntent.putExtra("AlerteMessageValus",alert_editionpatientvalues);
			setResult(RESULT_OK,returnIntent);        
			finish();
		}
		else if (type.equals("photo"))
		{
			alert_commenttvalues = edittext_values.getText().toString();
			
			// Photo comments are stored by imageUri, not id, and the same URI is sent back so the
			// caller can match the comment to its photo.
			db.addPhotosBycomments(alert_commenttvalues, imageUri);

			Intent returnIntent = new Intent();

			returnIntent.putExtra("AlerteMessageValus",alert_commenttvalues);
			returnIntent.putExtra("imageUri",imageUri);
			setResult(RESULT_OK,returnIntent);        
			finish();
		}
	}
	    @Override
		protected void onResume() {
			super.onResume();
		}
}

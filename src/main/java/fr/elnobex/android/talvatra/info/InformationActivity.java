/*
 * Information screen. Its header shows a name and a NumeroPS read through DBMethods. Its public
 * View handlers open a web page, the phone dialer or a mail app, using support and commercial
 * contact details from string resources. The action bar's home item goes back to MenuActivity.
 */
package fr.elnobex.android.talvatra.info;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.database.DBMethods;

/**
 * 
 * Information activity class.
 * 
 */

public class InformationActivity extends ActionBarActivity {

	DBMethods db;
	private TextView textview_name;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	    setContentView(R.layout.info_layout);

	    db = new DBMethods(InformationActivity.this);
	    
		setTitle(R.string.info_headertitle);

		mAlternateTitle = !mAlternateTitle;
		
		// go to home, when action bar logo is pressed   
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			super.onStart();
			ActionBar actionBar = getActionBar();
        	actionBar.setDisplayUseLogoEnabled(true);
        	actionBar.setDisplayShowHomeEnabled(true);
        	actionBar.setDisplayShowTitleEnabled(true);
        	actionBar.setDisplayHomeAsUpEnabled(true);
		}		

		// The name and the NumeroPS are read from the database each time onCreate runs, so the
		// header is not refreshed while the activity stays alive.
		textview_name = (TextView) findViewById(R.id.text_name);     
		// The header shows the name and the NumeroPS from the database, joined by a single space.
		textview_name.setText(db.getName() + " " +db.getNumeroPS());


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home/Up in the action bar goes back to the main menu
	    switch (item.getItemId()) {
	    case android.R.id.home:

	    	// CLEAR_TOP returns to an existing MenuActivity instead of creating another one.
	    	Intent homeIntent = new Intent(this, MenuActivity.class);
	        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(homeIntent); 

	        break;
	 
	    }
	    return super.onOptionsItemSelected(item);
	}



	private boolean mAlternateTitle = false;

	/**
	 * Opens the fixed web address in whichever app handles ACTION_VIEW for it. startActivity
	 * throws ActivityNotFoundException if no app can.
	 */
	public void talvatraLink(View v) {

		Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
				Uri.parse("http://www.vendor.example/"));
		startActivity(browserIntent);
	}          


	/**
	 * ACTION_DIAL opens the dialer with the support number filled in. The call starts only if the
	 * user confirms it, so no call permission is needed.
	 */
	public void callSupport(View view){

		String phone_nr = "tel:"+getApplicationContext().getString(R.string.mentions_tel_support);
		Intent dialphone = new Intent(Intent.ACTION_DIAL);
		dialphone.setData(Uri.parse(phone_nr));
		startActivity(dialphone);
	}

	/**
	 * ACTION_SENDTO with a mailto URI limits the choice to email apps and addresses the new
	 * message to the support mail resource.
	 */
	public void mailSupport(View view) {

		String mail_str = "mailto:"+getApplicationContext().getString(R.string.mentions_mail_support);   
		Intent mailintent = new Intent(Intent.ACTION_SENDTO);
		mailintent.setData(Uri.parse(mail_str));
		startActivity(mailintent);
	}

	/**
	 * Same dialer behaviour as callSupport, using the commercial phone resource.
	 */
	public void callComm(View view){

		String phone_nr = "tel:"+getApplicationContext().getString(R.string.mentions_tel_com);
		Intent dialphone = new Intent(Intent.ACTION_DIAL);
		dialphone.setData(Uri.parse(phone_nr));
		startActivity(dialphone);
	}

	/**
	 * Same as mailSupport, but the message is addressed to the commercial mail resource.
	 */
	public void mailComm(View view) {

		String mail_str = "mailto:"+getApplicationContext().getString(R.string.mentions_mail_com);   
		Intent mailintent = new Intent(Intent.ACTION_SENDTO);
		mailintent.setData(Uri.parse(mail_str));
		startActivity(mailintent);
	}

}

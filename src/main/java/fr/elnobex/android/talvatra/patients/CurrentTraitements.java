/*
 * Lists the treatment sessions of one prescription, or of one patient when the from_patient extra
 * is true, with the rows loaded through DBMethods. TreatmentAdapter renders each row map: Cotation
 * and Lieu form the title, and the Date value becomes a French weekday, day, month and year
 * header. The header turns blue when the session falls on today. Row views are recycled through
 * ViewHolder tags. The adapter writes the parsed date parts into activity fields, so those fields
 * hold the values of the last row drawn.
 */
package fr.elnobex.android.talvatra.patients;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.database.DBAdapter;
import fr.elnobex.android.talvatra.database.DBMethods;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 
 * Current treatement list activity class.
 * 
 */

public class CurrentTraitements extends ActionBarActivity {

	Context context;
	Activity activity;
	DBMethods db;
	int year,month,datevalues;
	String time, date , dayname,monthname;
	
	DBAdapter dbAdapter;
	ArrayList<HashMap<String, String>> prescription, seances;
	@SuppressLint("NewApi")
	ArrayList<HashMap<String, String>> seancesdetailAry;
	ListView listView;
	String idprescription = "", idpatient = "";

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.treatment_layout);

		setTitle(R.string.treat_headertitle);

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
		context = CurrentTraitements.this;
		activity = this;
		db = new DBMethods(context);

		// getExtras() must be non-null, so the activity has to be started with extras. Both ids
		// are read, but from_patient decides which one is used.
		idprescription =  getIntent().getExtras().getString("idprescription");

		idpatient =  getIntent().getExtras().getString("idpatient");
		
		// opened from a patient rather than from a prescription
		boolean from_patient = getIntent().getBooleanExtra("from_patient", false);

		listView = (ListView) findViewById(R.id.listview);


		try {			


			if(from_patient==true){
				seances = db.getDatesByPatientId(idpatient);
			}else {

				seances = db.getDatesByPrescriptionId(idprescription);
			}
			// An empty result leaves the list without an adapter, because the loop body never
			// runs.
			for(int i = 0; i < seances.size(); i++)
			{
				listView.setAdapter(new TreatmentAdapter(seances));	            

			}                
		}
		catch (Exception ex) {
			// Any failure while loading rows is printed and leaves the list as it was.
			ex.printStackTrace();
		} 
		listView.setBackgroundColor(Color.TRANSPARENT);
		// A transparent cache colour hint keeps the transparent background during
		// scrolling.
		listView.setCacheColorHint(Color.TRANSPARENT);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home/Up in the action bar goes back to the main menu
	    switch (item.getItemId()) {
	    case android.R.id.home:

	    	Intent homeIntent = new Intent(this, MenuActivity.class);
	        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(homeIntent); 

	        break;
	 
	    }
	    return super.onOptionsItemSelected(item);
	}



	private boolean mAlternateTitle = false;

	/**
	 * Wraps the given list without copying it, so the row count follows that list. getItem returns
	 * null, so any caller has to work by position.
	 */
	public class TreatmentAdapter extends BaseAdapter {  

		private ArrayList<HashMap<String, String>> titlelist;

		public TreatmentAdapter(ArrayList<HashMap<String, String>> prescription) {
			titlelist = prescription;
			
		}


		@Override
		public int getCount() {
			return titlelist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// A row layout is inflated only when there is no recycled view. Its holder is stored
			// as the view's tag, so recycled rows skip findViewById.
			if(convertView==null){

				convertView = getLayoutInflater().inflate(R.layout.treat_listitem, parent, false);            

				holder = new ViewHolder();
				holder.text_title = (TextView)convertView.findViewById(R.id.text_titre);
				holder.header_title = (TextView)convertView.findViewById(R.id.treattitle_header); 
				holder.linear = (LinearLayout)convertView.findViewById(R.id.linear); 
				holder.mTitleBuilder = new StringBuilder();


				convertView.setTag(holder);            
			}else{
				holder = (ViewHolder)convertView.getTag();
			}	        

			holder.text_title.setText(titlelist.get(position).get("Cotation") + " - " +titlelist.get(position).get("Lieu"));

			
			// Date must hold a date part and a time part joined by " - ", with the date written as
			// year-month-day. Without the separator, items[1] throws
			// ArrayIndexOutOfBoundsException.
			String[] items = titlelist.get(position).get("Date").split(" - ");

			String treattitle = "";
						
			for ( String item : items ) {

				date = items[0];
				time = items[1];

			}
			
			
			String[] itemsvalues = date.split("-");

			for ( String item : itemsvalues ) {

				// Each dash-separated part must be numeric, or parseInt throws
				// NumberFormatException.
				year = Integer.parseInt(itemsvalues[0]);
				month = Integer.parseInt(itemsvalues[1]);
				datevalues = Integer.parseInt(itemsvalues[2]);

			}


			// calendar for the session date ...
			TimeZone MyTimezone = TimeZone.getDefault();
			Calendar calendar = new GregorianCalendar(MyTimezone);

			// set date value for given date -> -1 for month ...
			calendar.set(year, month-1, datevalues, 0, 0, 0);

			// get the day name for given date ... 
			dayname = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.FRENCH);

			// get the month name for given month ...
			monthname = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.FRENCH);

			// Only the first letter of the short French day name is raised. With day number 5 and
			// time part "10:30", the header reads: capitalised day name, " 5, ", the month name,
			// the year, " - 10:30".
			treattitle = dayname.substring(0, 1).toUpperCase() + dayname.substring(1);

			treattitle = treattitle + " " + datevalues + ", " + monthname + " "+ year+ " - "+time;

			holder.header_title.setText(treattitle);

			// highlight the header when the session is today


			String currenttitle = dayname+""+datevalues+""+monthname+""+year ;


			//create current date ...
			TimeZone MyCurrenTimezone =  TimeZone.getDefault();
			Calendar currentCalendar = new GregorianCalendar(MyCurrenTimezone);
			String currentdayname = currentCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.FRENCH);
			String currentmonthname = currentCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.FRENCH);
			int currentdatevalues = currentCalendar.get(Calendar.DATE);
			int currentyearvalues = currentCalendar.get(Calendar.YEAR);

			String todays_day =  currentdayname+""+currentdatevalues+""+currentmonthname+""+ Integer.toString(currentyearvalues);

			// A non-matching row always gets header_bg again, because a recycled view may still
			// carry the blue of a row drawn earlier.
			if(currenttitle.equals((todays_day))){
				holder.linear.setBackgroundColor(Color.BLUE);

			}else {

				holder.linear.setBackgroundResource(R.drawable.header_bg);
			}

			return convertView;
		}

	}


	/**
	 * Holds the views of one row so that getView finds them once per inflated view. Because the
	 * class is static, it keeps no reference to the activity.
	 */
	static class ViewHolder {

		TextView text_title,header_title;
		LinearLayout linear;

		StringBuilder mTitleBuilder;

	}


}

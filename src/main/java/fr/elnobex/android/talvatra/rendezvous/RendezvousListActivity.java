/*
 * Shows the stored appointment sessions as one swipeable page per calendar date, each page holding
 * a French day-name header and a list of that day's sessions. onCreate opens the database and
 * calls ShowList, which collects the distinct dates from DBMethods, builds a DayPage view for each
 * date that has sessions and scrolls to the first date on or after today. The page-change listener
 * and the prev/next buttons share the counter field as the index of the page shown. Tapping a row
 * opens RendezvousDetail for a result, and onActivityResult then patches that row through
 * RendezvousAdapter.updateRow or reloads today's page.
 */
package fr.elnobex.android.talvatra.rendezvous;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.database.DBMethods;
import fr.elnobex.android.talvatra.util.CommonMethods;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.jasonfry.android.tools.ui.SwipeView;

public class RendezvousListActivity extends ActionBarActivity {
		
	private boolean mAlternateTitle = false;
	
	/**
	 * Request code passed to startActivityForResult when a row opens RendezvousDetail;
	 * onActivityResult does not compare it.
	 */
	public static final int SELECT_VALUES = 1;
	
	Context context;
	DBMethods db;
	Activity activity;
	/**
	 * Sessions for the date ShowList is currently paging; DayPage.getView reads it, so it holds
	 * the last date processed.
	 */
	ArrayList<HashMap<String, String>> seancespatients;
	ArrayList<HashMap<String, String>> seancesdate;
	String date,time;
	int year,month,day;
	String dateofday,txt_month,txt_date,txt_day;
	String values;
	/**
	 * counter is the index of the page shown, kept in step by the page-change listener, the
	 * prev/next actions and the initial scroll in ShowList; yeardata, monthdata and datedata hold
	 * today's year, zero-based month and day.
	 */
	int counter,yeardata,monthdata,datedata;
	String valuesdate;
	String valuetime;
	String startdate,enddate;
	ListView lists;
	DayPage dayPage;
	int newPage1=0,oldPage1=0;
	
	/**
	 * Distinct session dates in the order DBMethods returns them; ShowList uses the index into
	 * this list for arrow states and scroll targets, and onActivityResult maps an index here to a
	 * swipe page.
	 */
	ArrayList<String> dateAry = new ArrayList<String>();
	String dayname="";
	String valu="";
	/**
	 * Page index of today or a later date, chosen in ShowList and overwritten from the "scrol_pos"
	 * extra in onActivityResult.
	 */
	int pos=0;
	Date today = new Date();
	/**
	 * Set once ShowList has reached the first page dated today or later; reset in onCreate before
	 * ShowList runs.
	 */
	boolean scrollToPage_done = false;
	
	SwipeView mSwipeView;
	Bundle savedInstanceState;
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
    this.savedInstanceState = savedInstanceState;
	super.onCreate(savedInstanceState);
    setContentView(R.layout.rendesvous_layout);
    context=this;
    activity=this;
    
    setTitle(getString(R.string.rendez_headertitle));

    mAlternateTitle = !mAlternateTitle;
    
    // The framework action bar exists only from Honeycomb on, so the logo, home and up setup is
    // skipped on older devices.
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
	{
    	super.onStart();
    	ActionBar ab = getActionBar();
    	ab.setDisplayUseLogoEnabled(true);//To set any logo for action bar
    	ab.setDisplayShowHomeEnabled(true);//To show the home icon
    	ab.setDisplayShowTitleEnabled(true);// To hide/show the action bar Title
    	ab.setDisplayHomeAsUpEnabled(true);// To show the up button
	}
   
    // The database helper must exist before ShowList, which queries it for dates and sessions.
    db = new DBMethods(this.context);
    
    // Cleared before ShowList because ShowList only appends dates it hasn't seen yet.
    dateAry = new ArrayList<String>();
    scrollToPage_done = false;
    ShowList();
	
    Intent intent_service= getIntent();
    // Stored in a static field, so the value is shared by every instance and decides whether
    // adapter rows react to "AlerteStatut".
    from_http_service = intent_service.getBooleanExtra("from_http_service", false);
    // An "http_error" extra set to true shows a cancelable indeterminate dialog with the
    // incompatibility message.
    if(intent_service.getExtras() != null){
    	if(intent_service.getExtras().containsKey("http_error") && 
    			intent_service.getExtras().getBoolean("http_error")){
    		ProgressDialog progressDialog = ProgressDialog.show(getBaseContext(), "Information", 
					getString(R.string.incompat_msg), true, true);
			progressDialog.show();
    	}
    }
	
    
  	}
		
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	            // Handle presses on the action bar items
	            case android.R.id.home:
	            	// Home returns to MenuActivity, clearing activities above it; the case falls
	            	// through to default, so super still receives the item.
	            	Intent intent = new Intent(this, MenuActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
	            default:
	                break;
	        }

	        return super.onOptionsItemSelected(item);
	    }
    
    /**
     * Stays true until ShowList meets a date equal to currentdate or a result arrives in
     * onActivityResult; while true, later dates can still move pos.
     */
    boolean flag = true;
			
			/**
			 * Builds the pages in two passes: the first collects distinct date strings from all
			 * sessions, and the second loads each date's sessions, formats its header, appends a
			 * DayPage view when the date has sessions and scrolls forward until today or a later
			 * date is reached. It needs setContentView and db done first.
			 */
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void ShowList(){
				
				mSwipeView = (SwipeView) findViewById(R.id.swipe_view);
				// Swipes update counter, so the arrow buttons step from the page actually shown.
				mSwipeView.setOnPageChangedListener(new SwipeView.OnPageChangedListener() 
				{
					@Override
					public void onPageChanged(int newPage,int oldPage) {
						counter=mSwipeView.getCurrentPage();
					}
				});
				dayPage=new DayPage(activity);
				
				//*****************To Get current datetime**************//
				final Calendar c = Calendar.getInstance();
				yeardata = c.get(Calendar.YEAR);
				monthdata = c.get(Calendar.MONTH);
				datedata = c.get(Calendar.DAY_OF_MONTH);
				// A sum, not a concatenation: for 15 January 2024 it gives 2024+0+15 = 2039, the
				// value later compared with dateintvalues.
				int values = yeardata+monthdata+datedata;

				// Calendar.MONTH is zero-based and nothing is padded, so 5 March 2024 gives
				// "2024-2-5"; it is compared as a string with each entry of dateAry.
				String currentdate=String.valueOf(yeardata)+"-"+String.valueOf(monthdata)+
						"-"+String.valueOf(datedata);
				
				seancesdate=db.getSeancesByDate();
				// Keeps only the date part of each session's "Date" value, once per distinct date,
				// in the order returned.
				for (int i = 0; i < seancesdate.size(); i++) {
				
				String seance = seancesdate.get(i).get("Date");
				date=CommonMethods.getsplitdate(seance);//getting date from splitting value
				time=CommonMethods.getsplittime(seance);//getting time from splitting value
				if(!dateAry.contains(date))
					dateAry.add(date);
				}	
			
				for (int j = 0; j < dateAry.size(); j++) {	
				String d = dateAry.get(j);
				seancespatients=db.getSeancesWithPatients(d);//get patients with their dates and time
				
				
				//************For Day************//
				String itemsvalues[];
				// Dates may use "/" or "-" as separator; either way the parts are read as year,
				// month, day.
				if(d.contains("/"))
				{
				 itemsvalues = d.split("/");
				}
				else
				{
				 itemsvalues = d.split("-");
				}
				
				year=Integer.parseInt(itemsvalues[0]);
				month=Integer.parseInt(itemsvalues[1]);
				day=Integer.parseInt(itemsvalues[2]);
				
				@SuppressWarnings("deprecation")
				TimeZone MyTimezone = TimeZone.getDefault();
					 
					Calendar calendar = new GregorianCalendar(MyTimezone);
					
					// The stored month is 1-based, hence month-1 for Calendar; the day name is the
					// long French form, for example "mardi".
					calendar.set(year, month-1, day, 0, 0,0);
			        dayname=calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.FRENCH);
				
			        // Calendar months 0 to 8 are months 1 to 9, so month 3 becomes "03" and month
			        // 11 stays "11"; days below 10 are padded the same way.
			        if(calendar.get(Calendar.MONTH) < 9)
			        {     
			        	txt_month="0"+String.valueOf(month);
			        }
			        else
			        {
			        	txt_month =String.valueOf(month);
			        }
			        if(calendar.get(Calendar.DAY_OF_MONTH)<10)
			        {
			        	txt_day = "0"+String.valueOf(day);
			        }
			        else
			        {
			        	txt_day = String.valueOf(day);		
			        }
			       
			       // For 5 March this gives "mardi 05/03".
			       dateofday = dayname+" "+txt_day+"/"+txt_month;
					//************For Day************//
			    if(seancespatients.size()!=0)
			    {
				// dayPage.getView reads the fields dateofday and seancespatients, so both must be
				// set for this date before this call.
				mSwipeView.addView(dayPage.getView(j));		    	
				// Separators are removed and the rest parsed as a number, so "2024-03-05" becomes
				// 20240305.
				int dateintvalues;
				if(d.contains("/"))
				{
					dateintvalues=Integer.parseInt(d.replace("/", ""));
				}
				else
				{
					dateintvalues=Integer.parseInt(d.replace("-", ""));
				}
				// An exact match with currentdate fixes pos here and clears flag, so later dates
				// no longer move it.
				if(currentdate.equals(d))
				{
				pos = j;//Position of current date									
				flag=false;
				}
			  if(values<dateintvalues && flag==true)
				{	
				  pos = j;//Position of +1 date from current date
				}
			  }
			  // Midnight of date d in the default time zone, used to decide where the initial
			  // scroll stops.
			  Date swipe_date = calendar.getTime();
			  // Keep scrolling until the first page dated today or later is reached
			  if(!scrollToPage_done)
			  {
				  // Each date is scrolled to in turn until one is today or later; if every date is
				  // past, the last one reached stays shown.
				  mSwipeView.scrollToPage(j);
				  counter = j;
				  if(isDateEquals(swipe_date, today) || swipe_date.after(today))
				  {
					  scrollToPage_done = true;
					  Log.d("scrolled pos", String.valueOf(counter));
				  }
			  }
				}
			}
			
			
			/**
			 * Compares only year, month and day in the default calendar, so two times on the same
			 * day count as equal.
			 */
			private boolean isDateEquals(Date d1, Date d2)
			{
				Calendar c1 = Calendar.getInstance();
				c1.setTime(d1);
				Calendar c2 = Calendar.getInstance();
				c2.setTime(d2);
				
				if(c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
					c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
					c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH))
				{
					return true;
				}
				return false;
			}
			
			/**
			 * Steps counter back one page, never below 0, and scrolls there; on the first page it
			 * stays at 0.
			 */
			public void dayPrevAction() { 
				if(counter>0) counter--;
				if(counter!=0)
				{
					mSwipeView.scrollToPage(counter);
				}else{
					mSwipeView.scrollToPage(0);
					counter=0;
				}
				
			}
			/**
			 * Steps counter forward one page, capped at getPageCount()-1; with 5 pages, counter 4
			 * stays 4 and page 4 is scrolled to again.
			 */
			public void dayNextAction() {
				if(counter<mSwipeView.getPageCount()-1) counter++;
				if(counter!=mSwipeView.getPageCount()-1)
				{
					mSwipeView.scrollToPage(counter);
				}else{
					mSwipeView.scrollToPage(mSwipeView.getPageCount()-1);
					counter=mSwipeView.getPageCount()-1;
				}		
				
						 
			}
			
			
			/**
			 * Inflates one day page from viewholder_layout and wires its arrow buttons to the
			 * activity's dayPrevAction and dayNextAction.
			 */
			public class DayPage{
			
			Activity activity;
			LayoutInflater linflater;
			LinearLayout prev, next;
			ImageView next_image,prev_image;
			protected boolean start=true;
			protected boolean end=false;
			
			int count = 0;
			TextView text_datelist;
			
			public DayPage(Activity a){
				
				activity = a;
				// Inflater taken from the activity passed in and reused for every page.
				linflater =(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
			}
			
			
			
			String message;
			String count1;

			public View getView(int position)
			{
			View customView = linflater.inflate(R.layout.viewholder_layout, null);
			
			prev = (LinearLayout) customView.findViewById(R.id.prev_button);
			next = (LinearLayout) customView.findViewById(R.id.next_button);
			prev_image =(ImageView)customView.findViewById(R.id.prev_image);
			next_image=	(ImageView)customView.findViewById(R.id.next_image);
			text_datelist=(TextView)customView.findViewById(R.id.datelist);
			// Also overwrites the activity field lists, so after ShowList it refers to the
			// ListView of the last page built.
			lists = (ListView)customView.findViewById(R.id.listview);
			
		
			text_datelist.setText(dateofday);//getting date and day from above method
			lists.setAdapter(new RendezvousAdapter(seancespatients));
			
			// Arrows are dimmed (alpha 60 of 255) at the first and last positions of dateAry to
			// show there is nothing further that way.
			if (position == dateAry.size()-1) {
				next_image.setAlpha(60);
			} else {
				next_image.setAlpha(255);
			}
			
			if (position == 0) {
				prev_image.setAlpha(60);
			} else {
				prev_image.setAlpha(255);
			}
			
			prev.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dayPrevAction();
				}
			});
			
			next.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0){
					dayNextAction();
				}
			});

			return customView;
			}
			}
			
			/**
			 * Holds one row's views; RendezvousAdapter creates a new one on each getView call and
			 * stores it as the row's tag.
			 */
			static class ViewHolder {
	        	StringBuilder mTitleBuilder;
	        	TextView text_time;
	        	TextView text_cotation;
	        	TextView text_name;
	        	TextView text_note;
	        	TextView text_seances;
	        	ImageView img,info_img,img_info_logiciel;
	        	RelativeLayout rel_layout;
	        }
			
			/**
			 * Handles the return from RendezvousDetail: with RESULT_OK it patches the row named by
			 * "seanceid" on the page given by "scrol_pos", and when the session was assigned it
			 * reloads today's page or, if today has no page, finishes with RESULT_OK. Any
			 * exception is logged and the result dropped.
			 */
			@Override
			 protected void onActivityResult(int requestCode, int resultCode,Intent data) {
			  try 
			  {
				  if (resultCode == Activity.RESULT_OK) 
				  {
					  String id;
					  String msg;
					  String annulation;
					  flag = false;
					  
					  pos=data.getIntExtra("scrol_pos", 0);
					  id=data.getStringExtra("seanceid");
					  msg=data.getStringExtra("AlerteStatut");
					  annulation=data.getStringExtra("RdvPlanifie");
					  
					  // Walks the SwipeView's layout: child 0 holds the pages, and each page is a
					  // LinearLayout whose child 1 is the ListView from viewholder_layout.
					  LinearLayout swipeLayout = (LinearLayout) mSwipeView.getChildAt(0);
					  LinearLayout swipeChild = (LinearLayout) swipeLayout.getChildAt(pos);
					  ListView list= (ListView) swipeChild.getChildAt(1);
					  
					  RendezvousAdapter adapter = (RendezvousAdapter) list.getAdapter();
					  
					  adapter.updateRow(id, msg,annulation);

					  boolean isAttribue = data.getBooleanExtra("isAttribue", false);

					  boolean isAttribueFromPres=data.getBooleanExtra("isAttribueFromPres",false);

					  if(isAttribue || isAttribueFromPres)
					  {
						  Date _today= new Date();
						  Calendar c= Calendar.getInstance();
						  c.setTime(_today);
						  
						  boolean todaySwipeExists= false;
						  
						  // Here dates are split only on "-" and compared with today using
						  // Calendar.MONTH+1, since stored months are 1-based.
						  for (int i = 0; i <dateAry.size() ; i++) 
						  {
							  String _date = dateAry.get(i);
							  String itemsvalues[];
							  itemsvalues = _date.split("-");
								
								int year=Integer.parseInt(itemsvalues[0]);
								int month=Integer.parseInt(itemsvalues[1]);
								int day=Integer.parseInt(itemsvalues[2]);
								
							  if(year==c.get(Calendar.YEAR) &&
								  	day==c.get(Calendar.DAY_OF_MONTH) &&
								  	month==(c.get(Calendar.MONTH)+1))
							  {
								  todaySwipeExists=true;
								  
								  // The index i in dateAry is used directly as the page index.
								  LinearLayout todaySwipe = (LinearLayout) swipeLayout.getChildAt(i);
								  
								  //Populating listview with patients
								  ArrayList<HashMap<String, String>> seancespatients=db.getSeancesWithPatients(_date);
								  
								  ListView todayList= (ListView) todaySwipe.getChildAt(1);
								  // A fresh adapter on newly queried sessions replaces the old
								  // one, then the pager moves to today.
								  RendezvousAdapter todayAdapter= new RendezvousAdapter(seancespatients);
								  todayList.setAdapter(todayAdapter);
								  todayAdapter.notifyDataChanged();
								  mSwipeView.scrollToPage(i);
							  }
						  }
						  // Today has no page to refresh, so the result is handed to the caller
						  // and this screen closes.
						  if(!todaySwipeExists)
						  {
							  setResult(Activity.RESULT_OK);
							  finish();
						  }
					  }
					  
				  } 
			  }catch(Exception e){
				  Log.d("ERROR rdvlistview", e.getMessage());
			  }
			 }
		    
		    /* Class for listview adapter */
			public class RendezvousAdapter extends BaseAdapter{
			   
			   	 /**
			   	  * Holds the caller's list itself, so changes made by updateRow are visible
			   	  * through that list too.
			   	  */
			   	 private ArrayList<HashMap<String, String>> rendezlist;

			   	 
			   	 public RendezvousAdapter(ArrayList<HashMap<String, String>> seancespatients) {
			   		 rendezlist = seancespatients;
			   	 }
			   	 
			   	 	@SuppressWarnings("deprecation")
					public void updateRow(String seanceid,String msg,String annulation)
			   	 	{
			   	 		// Sets "AlerteStatut" and "Annulation" on every row whose "seanceId"
			   	 		// equals seanceid, then redraws; with no match only the redraw happens.
			   	 		for (int i = 0; i < rendezlist.size(); i++) {
			   	 			if(rendezlist.get(i).get("seanceId").equals(seanceid))
			   	 			{
			   	 				rendezlist.get(i).put("AlerteStatut", msg);
			   	 				rendezlist.get(i).put("Annulation",annulation);
			   	 			}
						}
			   	 		notifyDataSetChanged();
			   	 	}
					/**
					 * Wrapper that onActivityResult can call because both belong to the same outer
					 * class.
					 */
					private void notifyDataChanged() {
				        notifyDataSetChanged();
				    }
					@Override
					public int getCount() {				
						return rendezlist.size();
					}
					
					@Override
					public Object getItem(int position) {				
						return rendezlist.get(position);
					}

					@Override
					public long getItemId(int position) {				
						// The row position doubles as the id.
						return position;
					}

					@Override
					public View getView(final int position, View convertView, ViewGroup parent) {

						boolean blue_icn_set = false;
						// A new row is inflated on every call and convertView is not reused, so
						// each row gets fresh views and a fresh holder.
						View view=getLayoutInflater().inflate(R.layout.rendez_listitem, parent,false);
						
						ViewHolder holder= new ViewHolder();

							holder.text_name=(TextView) view.findViewById(R.id.name);
							holder.text_time = (TextView) view.findViewById(R.id.time);
							holder.text_cotation=(TextView) view.findViewById(R.id.cotation);
							holder.text_seances = (TextView)view.findViewById(R.id.seances);
							holder.text_note=(TextView) view.findViewById(R.id.note);
							holder.img=(ImageView) view.findViewById(R.id.icon_img);
							holder.info_img=(ImageView) view.findViewById(R.id.info_img);
							holder.img_info_logiciel=(ImageView) view.findViewById(R.id.info_img_logiciel);
							holder.mTitleBuilder = new StringBuilder();
						
						view.setTag(holder);
						
						String items=rendezlist.get(position).get("Date");
						
						holder.text_time.setText(CommonMethods.getsplittime(items));
						
						// Home visits ("Domicile" in "Lieu") get the car icon; every other place
						// gets the home image.
						if (rendezlist.get(position).get("Lieu").equals("Domicile")) {
							holder.img.setImageResource(R.drawable.icn_car);
						} else {
							holder.img.setImageResource(R.drawable.home_img);
						}
						
						holder.text_name.setText(rendezlist.get(position).get("Nom") + " " + rendezlist.get(position).get("Prenom"));
						holder.text_cotation.setText(rendezlist.get(position).get("Cotation"));
						
						// The count line shows only when both parts are present; Numero "3" and
						// NombreSeances "10" give " - <seance> 3 sur 10".
						if(!TextUtils.isEmpty(rendezlist.get(position).get("Numero")) && 
								!TextUtils.isEmpty(rendezlist.get(position).get("NombreSeances")))
						{
							holder.text_seances.setVisibility(View.VISIBLE);
							holder.text_seances.setText(" - " + getString(R.string.seance) + " " + rendezlist.get(position).get("Numero") + 
								" sur " + rendezlist.get(position).get("NombreSeances"));
						}else{
							holder.text_seances.setVisibility(View.GONE);
						}
						
						// Carriage returns become spaces so a multi-line note stays on one line of
						// text.
						holder.text_note.setText(rendezlist.get(position).get("Note").replaceAll("\r"," "));

						// Cancelled sessions ("oui") are greyed and "non" is drawn black; any
						// other value keeps the layout's colour.
						if (rendezlist.get(position).get("Annulation").equals("oui")) {
							holder.text_time.setTextColor(getResources().getColor(R.color.grey));
							holder.text_name.setTextColor(getResources().getColor(R.color.grey));
							
						} else {
							if (rendezlist.get(position).get("Annulation").equals("non")) {
								holder.text_time.setTextColor(getResources().getColor(R.color.black));
								holder.text_name.setTextColor(getResources().getColor(R.color.black));
								
							}
						}
						
						 // The info icon shows for a session or patient note; "presnote" only
						 // decides it when no such note was found.
						 if(!TextUtils.isEmpty(rendezlist.get(position).get("seanceNote")) || 
								 !TextUtils.isEmpty(rendezlist.get(position).get("Note")))
						 {
							 if((rendezlist.get(position).get("seanceNote")!=null && 
								 !rendezlist.get(position).get("seanceNote") .equals("")) || (rendezlist.get(position).get("Note")!=null && 
									 !rendezlist.get(position).get("Note") .equals("")))
							 {
								 holder.img_info_logiciel.setVisibility(View.VISIBLE);
								 blue_icn_set = true;
							 }else{
								 holder.img_info_logiciel.setVisibility(View.GONE);
							 }
						 }
						 if(!TextUtils.isEmpty(rendezlist.get(position).get("presnote")) && !blue_icn_set){
							 if(rendezlist.get(position).get("presnote")!=null)
							 {
								 if(!rendezlist.get(position).get("presnote") .equals(""))
								 {
									 holder.img_info_logiciel.setVisibility(View.VISIBLE);
								 }
								 else
								 {
									 holder.img_info_logiciel.setVisibility(View.GONE);
								 }
							 }else{
								 holder.img_info_logiciel.setVisibility(View.GONE);
							 }
					}
						
						// Alert state is ignored when the screen came from the HTTP service;
						// "active" shows info_img and hides img_info_logiciel, "desactive" hides
						// info_img, and other values leave both as set above.
						if(!TextUtils.isEmpty(rendezlist.get(position).get("AlerteStatut")) && !from_http_service)
						{
						 
							 if (rendezlist.get(position).get("AlerteStatut") !=null) 
							 {
								 if(rendezlist.get(position).get("AlerteStatut").equals("active"))
								 {
									 holder.info_img.setVisibility(View.VISIBLE);
									 holder.img_info_logiciel.setVisibility(View.GONE);
								 }
								 else if(rendezlist.get(position).get("AlerteStatut").equals("desactive"))
								 {
									 holder.info_img.setVisibility(View.GONE);
								 }
							 }else
							 {
								 holder.info_img.setVisibility(View.GONE);
							 }
						}
					
					// Opens the detail screen for this session, passing the current page so
					// onActivityResult can find this row's adapter again.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent st =new Intent(RendezvousListActivity.this,RendezvousDetail.class);
							st.putExtra("action","main");
							st.putExtra("seanceid", rendezlist.get(position).get("seanceId"));//sending seanceid
							st.putExtra("scrol_pos", mSwipeView.getCurrentPage());//current page
							startActivityForResult(st, RendezvousListActivity.SELECT_VALUES);
						}
						});
						
					return view;
					
				}
			 
			   }
	
			/**
			 * Static, so it keeps the value set by the latest onCreate and is read by every
			 * adapter row.
			 */
			private static boolean from_http_service=false;
				
		
	}

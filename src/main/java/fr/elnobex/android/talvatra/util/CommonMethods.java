/*
 * Static helpers for screens: setPhoneDialogs and setPhoneDialog attach listeners to TextViews
 * that, on tap or long press, open a confirmation AlertDialog and, on "yes", hand a number to the
 * dialer or a messaging app through an Intent. The remaining methods build and reshape date
 * strings with SimpleDateFormat: formatdate turns year-month-day text into day/month/year, the
 * format_* methods stamp the current time as date, " - ", hour:minute, and getsplitdate and
 * getsplittime cut such a stamp apart at " - ". No state is kept between calls; each call creates
 * its own builders and formatters.
 */
package fr.elnobex.android.talvatra.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonMethods {
	/**
	 * Each number is captured as a final value by its listeners, so taps use the values passed at
	 * this call; calling again on the same views replaces the earlier click listeners rather than
	 * adding to them.
	 */
	public static void setPhoneDialogs(final Context context,	final String faxnumber,final String mobilenumber, final String telephoneprescripter,TextView faxnumber_text,TextView mobilenumber_text,TextView telephoneprescripterr_text){	
		faxnumber_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(context.getString(R.string.callcontact)+" "+faxnumber);
				builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						
				public void onClick(DialogInterface dialog, int which) {
					// Repeats the null, empty and "0" test that guards show() below, so no Intent
					// is started for such a number.
					if(faxnumber != null && !faxnumber.equals("") && !faxnumber.equals("0")){

							// ACTION_DIAL only opens the dialer with the number filled in; the
							// user still presses call, so no call permission is needed.
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+faxnumber));
							context.startActivity(intent);
					}
				}
				});
				// An empty listener is enough, since pressing a dialog button dismisses the dialog
				// by default.
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
				}});
				AlertDialog Enddialog = builder.create();
				// For a null, empty or "0" number the tap has no visible effect: the dialog is
				// created but never shown.
				if(faxnumber != null && !faxnumber.equals("") && !faxnumber.equals("0")){
							Enddialog.show();
				}
				}
			});
			// A long press and a plain tap on the mobile view lead to different actions, SMS and
			// call.
			mobilenumber_text.setLongClickable(true);
			mobilenumber_text.setOnLongClickListener(new OnLongClickListener() {
				
					@Override
					public boolean onLongClick(View arg0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle(context.getString(R.string.smscontact)+" "+mobilenumber);
						builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int which) {
								if(mobilenumber != null && !mobilenumber.equals("") && !mobilenumber.equals("0")){
									// ACTION_SENDTO with the smsto: scheme opens a messaging app
									// addressed to the number.
									Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+mobilenumber));
						         	context.startActivity(intent);
								}

								}
						});
						builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
								
							public void onClick(DialogInterface dialog, int which) {
									}});
						AlertDialog Enddialog = builder.create();
						if(mobilenumber != null && !mobilenumber.equals("") && !mobilenumber.equals("0")){
									Enddialog.show();
						}
						// Returning true consumes the long press, so the plain-tap listener set
						// below does not also fire and open the call dialog.
						return true;
					}
				});
				mobilenumber_text.setOnClickListener(new OnClickListener() {
					
					
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						
						builder.setTitle(context.getString(R.string.callcontact)+" "+mobilenumber);
						builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int which) {
									if(mobilenumber != null && !mobilenumber.equals("") && !mobilenumber.equals("0")){
											Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mobilenumber));
						         			context.startActivity(intent);
									}
								}		
						});
						builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						
							public void onClick(DialogInterface dialog, int which) {
							}});
						AlertDialog Enddialog = builder.create();
						if(mobilenumber != null && !mobilenumber.equals("") && !mobilenumber.equals("0")){
									Enddialog.show();
						}
					}
					});
				
				// Same tap-to-dial flow as the fax view, using telephoneprescripter.
				telephoneprescripterr_text.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
					AlertDialog.Builder builder = new AlertDialog.Builder(context);

					builder.setTitle(context.getString(R.string.callcontact)+" "+telephoneprescripter);
					builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							
						public void onClick(DialogInterface dialog, int which) {
							if(telephoneprescripter != null && !telephoneprescripter.equals("") && !telephoneprescripter.equals("0")){
									Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+telephoneprescripter));
									context.startActivity(intent);
				                 }
						}
						});
						builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
						}});
						AlertDialog Enddialog = builder.create();
						if(telephoneprescripter != null && !telephoneprescripter.equals("") && !telephoneprescripter.equals("0")){
						Enddialog.show();
					}
					}
				});
	}	
	
	/**
	 * Single-number variant of setPhoneDialogs(), using the same rules for empty, null and "0".
	 */
	public static void setPhoneDialog(final Context context,final String prescriptuernumber,TextView text){	
		// Only a plain tap is handled here; no long-press SMS dialog is attached.
		text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(context.getString(R.string.callcontact)+" "+prescriptuernumber);
				builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						
				public void onClick(DialogInterface dialog, int which) {
					if(prescriptuernumber != null && !prescriptuernumber.equals("") && !prescriptuernumber.equals("0")){

							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+prescriptuernumber));
							context.startActivity(intent);
					}
				}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
				}});
				AlertDialog Enddialog = builder.create();
				if(prescriptuernumber != null && !prescriptuernumber.equals("") && !prescriptuernumber.equals("0")){
							Enddialog.show();
				}
				}
			});
	}
	
	
	/**
	 * Returns the date as dd/MM/yyyy, or "" when the input is null or none of the four patterns
	 * parses it; each failed attempt prints its stack trace before the next pattern is tried.
	 */
	public static String formatdate(String prescriptiondate){
		String formateDate="";
		if(prescriptiondate==null ){
			formateDate="";
		}else{
	      // Patterns go from two-digit month and day toward single-digit ones; the first that
	      // parses sets the result and the later ones are skipped.
	      SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd"); 
	      try {
				Date dateObj = curFormater.parse(prescriptiondate);
				// Output puts the day first and pads both day and month to two digits.
				SimpleDateFormat postFormater = new SimpleDateFormat("dd/MM/yyyy");
				formateDate = postFormater.format(dateObj);
			} catch (ParseException e) {
				e.printStackTrace();
				 SimpleDateFormat curFormater1 = new SimpleDateFormat("yyyy-MM-d"); 
				 try {
						Date dateObj = curFormater1.parse(prescriptiondate);
						SimpleDateFormat postFormater = new SimpleDateFormat("dd/MM/yyyy");
						formateDate = postFormater.format(dateObj);
				 }catch (ParseException e1) {
						e1.printStackTrace();
						SimpleDateFormat curFormater2 = new SimpleDateFormat("yyyy-M-dd"); 
						try {
							Date dateObj = curFormater2.parse(prescriptiondate);
							SimpleDateFormat postFormater = new SimpleDateFormat("dd/MM/yyyy");
							formateDate = postFormater.format(dateObj);
						 }catch (ParseException e2) {
							e2.printStackTrace();
							  SimpleDateFormat curFormater3 = new SimpleDateFormat("yyyy-M-d"); 
							  try {
									Date dateObj = curFormater3.parse(prescriptiondate);
									SimpleDateFormat postFormater = new SimpleDateFormat("dd/MM/yyyy");
									formateDate = postFormater.format(dateObj);
							  }catch (ParseException e3) {
									e3.printStackTrace();
								}
					}
			}
		}
		}
		return formateDate;
	}
	/**
	 * Current device time in the default time zone, day first, 24-hour clock, with " - " between
	 * date and time so getsplitdate and getsplittime can split it.
	 */
	public static String format_currentdate(){
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		String date = df.format(c.getTime());
		return date;
	}
	
	/**
	 * Year first with fixed-width fields, so sorting these strings as text puts them in time
	 * order.
	 */
	public static String format_currentdateForDB(){
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd - HH:mm");
		String date = df.format(c.getTime());
		return date;
	}
	
	 /**
	  * Uses the same pattern as format_currentdateForDB.
	  */
	 public static String format_date_for_file() {
			Calendar c = Calendar.getInstance(); 
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd - HH:mm");
	        String date = df.format(c.getTime());
			return date;
		}
	 
	 /**
	  * Uses the same pattern as format_currentdate.
	  */
	 public static String format_date_for_photo() {
			Calendar c = Calendar.getInstance(); 
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
	        String date = df.format(c.getTime());
			return date;
		}
		/**
		 * Returns the text before the first " - ", the whole string when there is no separator, or
		 * "" for a null seance, whose NullPointerException is caught.
		 */
		public static String getsplitdate(String seance){
			 String date="";
			 try{
				 // The pattern has no regex metacharacters, so it matches literally; "a - b - c"
				 // gives three items and only the first is kept.
				 String[] items = seance.split(" - ");
				 // Each pass assigns items[0], so the result is the same however many pieces there
				 // are.
				 for (int i = 0; i < items.length; i++) { 
			            date= items[0];
			            // throws when there is no time part; the date is already kept
			            String time = items[1];
			        }
				 }catch(Exception e)
				 {
					 e.printStackTrace();
				 }
			 return date;
		}
		/**
		 * Returns the part between the first and second " - "; with no separator, items[1] throws
		 * ArrayIndexOutOfBoundsException, which is caught, and "" is returned, as it is for a null
		 * seance.
		 */
		public static String getsplittime(String seance){
			 String time="";
			 try{
				 String[] items = seance.split(" - ");
				 for (int i = 0; i < items.length; i++) {
						  
						 time= items[1];	 
					    
					   }
			 }catch(Exception e)
			 {
				 e.printStackTrace();
			 }
			 return time;
		}
}

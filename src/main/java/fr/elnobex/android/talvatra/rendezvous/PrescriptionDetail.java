/*
 * Displays one prescription whose fields arrive as string extras on the launching intent, and lets
 * the user record a session against it. onCreate reads the extras, reformats the three dates
 * through CommonMethods.formatdate, and fills the text views. The validate menu item opens a
 * confirmation dialog, and only its "Oui" button adds a session row through DBMethods, appends a
 * record to seances_attribution.txt on external storage, and rewrites flag.txt. The isAttribue
 * flag set there reaches the calling activity only through the result that onBackPressed sets.
 */
package fr.elnobex.android.talvatra.rendezvous;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.MenuActivity;
import fr.elnobex.android.talvatra.actionbar.ActionBarActivity;
import fr.elnobex.android.talvatra.database.DBMethods;
import fr.elnobex.android.talvatra.util.CommonMethods;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;

public class PrescriptionDetail extends ActionBarActivity {
    TextView txt_name, txt_prescriptiondate, balance_text, txt_findate;
    TextView txt_prescripteurname, txt_prescripteurnumber, txt_cotation;
    TextView txt_seances, txt_description,txt_fax ,txt_mob;
    Context context;
    String name, lastname;
    String prescriptiondate, findate, prescripteurname, prescripteurnumber, dateEntente;
    String cotation, description, seances, numberfactu, id_patient, id, newpresdate, newfindate;
    DBMethods db;
    /**
     * Computed once when the activity is built; nothing here creates the Talvatra directory, so
     * both file writes below depend on it already existing.
     */
    String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory()+"/Talvatra";
    private boolean mAlternateTitle = false;
    /**
     * Starts false and becomes true only in the dialog's "Oui" handler; onBackPressed hands it
     * back to the caller.
     */
    private boolean isAttribue = false;
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.prescription_layout);
        setTitle(R.string.prescription_title);
        mAlternateTitle = !mAlternateTitle;
        context = this;
        db = new DBMethods(context);
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
        {
            super.onStart();
            ActionBar actionBar = getActionBar();
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        txt_name = (TextView) findViewById(R.id.name);
        txt_prescriptiondate = (TextView) findViewById(R.id.prescriptionduedate);
        balance_text = (TextView) findViewById(R.id.balance_text);
        txt_findate = (TextView) findViewById(R.id.findate_text);
        txt_prescripteurname = (TextView) findViewById(R.id.prescriptername);
        txt_prescripteurnumber = (TextView) findViewById(R.id.mobilenumber_text);
        txt_cotation = (TextView) findViewById(R.id.cotation_txt);
        txt_description = (TextView) findViewById(R.id.description_txt);
        txt_seances = (TextView) findViewById(R.id.numberseances);

        // getExtras() must not be null or this line throws; an absent key yields a null string
        // rather than an exception.
        name = getIntent().getExtras().getString("name");
        lastname = getIntent().getExtras().getString("lname");
        prescriptiondate = getIntent().getExtras().getString("prescriptiondate");
        findate = getIntent().getExtras().getString("findate");
        prescripteurname = getIntent().getExtras().getString("prescripteurname");
        prescripteurnumber = getIntent().getExtras().getString("telephoneprescripter");
        cotation = getIntent().getExtras().getString("cotation");
        description = getIntent().getExtras().getString("description");
        seances = getIntent().getExtras().getString("seances");
        numberfactu = getIntent().getExtras().getString("numfactu");
        id = getIntent().getExtras().getString("id");
        id_patient = getIntent().getExtras().getString("id_patient");

        dateEntente = getIntent().getExtras().getString("dateEntente");


        // Each date goes through formatdate, and the dashes in the result become slashes for
        // display; dateEntente is overwritten with its formatted value and is shown in
        // balance_text.
        newpresdate = CommonMethods.formatdate(prescriptiondate);
        dateEntente = CommonMethods.formatdate(dateEntente);
        newfindate = CommonMethods.formatdate(findate);
        txt_name.setText(name+" "+lastname);
        txt_prescriptiondate.setText(newpresdate.replaceAll("-", "/"));
        balance_text.setText(dateEntente.replaceAll("-", "/"));
        txt_findate.setText(newfindate.replaceAll("-", "/"));
        txt_prescripteurname.setText(prescripteurname+" - "+numberfactu);
        txt_prescripteurnumber.setText(prescripteurnumber);
        txt_cotation.setText(cotation);
        txt_description.setText(description);
        // Defaults to 0, so a null or non-numeric count falls into the singular branch: "3" gives
        // the plural label, while "1", "0" or "abc" give the singular one.
        int nbSeance=0;
        try{
             nbSeance=Integer.parseInt(seances);
        }catch (Exception e){
            // non-numeric session count: treated as singular
        }

        if ( nbSeance<=1){
            txt_seances.setText(seances+" "+getString(R.string.seance_pres_single));
        }else {
            txt_seances.setText(seances+" "+getString(R.string.seance_pres_plur));
        }

        CommonMethods.setPhoneDialog(context,prescripteurnumber,txt_prescripteurnumber);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// attribuer_menu supplies the validatemenu item that onOptionsItemSelected handles.
		getMenuInflater().inflate(R.menu.attribuer_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // CLEAR_TOP removes the activities above an existing MenuActivity in the task;
                // unlike the back button, this path sets no result, so isAttribue is not
                // delivered.
                final Intent menuPage = new Intent(this, MenuActivity.class);
                menuPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(menuPage);
                result = true;
                break;
            case R.id.validatemenu:
    	    	confirmAttribution();
                // confirmAttribution only shows the dialog, so nothing is written yet when this
                // returns; the write happens only on "Oui".
                result = super.onOptionsItemSelected(item);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
	
	/**
	 * Builds and shows the dialog and returns at once; all writes happen later in the positive
	 * button's listener.
	 */
	public void confirmAttribution(){


        // This dd/MM/yyyy date appears only in the dialog text; the stored date comes from
        // format_currentdateForDB when "Oui" is pressed.
        String currentDateTimeString = android.text.format.DateFormat.format("dd/MM/yyyy", new java.util.Date()).toString();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.confirm_attribute)+cotation+" "+getString(R.string.the)+" "+currentDateTimeString);
			alertDialog.setPositiveButton("Oui", new DialogInterface.OnClickListener() {		
					public void onClick(DialogInterface dialog,int which) {
                        // Every session recorded from this screen gets this fixed place value.
                        String lieuvalues ="Domicile";
                        // session id: last 8 digits of the current timestamp
                        String ID=String.valueOf(new Date().getTime());
                        // A millisecond timestamp such as 1700000012345 becomes "00012345", so the
                        // ID keeps leading zeros as text.
                        ID = ID.substring(ID.length() - 8, ID.length());
                        // Arguments are the current date, place, cotation, new session ID and this
                        // prescription's id, the last linking the session to the prescription.
                        db.addCurrentseanceValues(CommonMethods.format_currentdateForDB(),lieuvalues,cotation,ID,id);

                        // Fields are the session ID, an empty field, the file-format date, the
                        // prescription id and the patient id, joined by semicolons and closed by
                        // the literal "[kEl]", for example "00012345;;<date>;42;7[kEl]".
                        String create_patientlist= ID+";;"+CommonMethods.format_date_for_file()+";"+id+";"+id_patient+"[kEl]";
                        // When storage is not mounted no record is written, yet the database row
                        // already exists and the flag and isAttribue steps below still run.
                        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                            File f1=new File(EXTERNAL_STORAGE_PATH ,"seances_attribution.txt");
                            // FileWriter in append mode creates the file when it is missing; if
                            // the Talvatra directory is missing too, the IOException is only
                            // printed and the record is lost.
                            if(!f1.exists()){
                                try{
                                    BufferedWriter out=new BufferedWriter(new FileWriter(f1,true));
                                    out.write(create_patientlist+"\n");
                                    out.close();
                                }catch (IOException e){
                                    e.printStackTrace();
                                }
                            }else{
                                StringBuilder text=new StringBuilder();
                                try{
                                    BufferedReader br=new BufferedReader(new FileReader(f1));
                                    String line;
                                    while((line=br.readLine())!=null){
                                        text.append(line);
                                        text.append('\n');
                                    }
                                    br.close();
                                }catch (IOException e){
                                    e.printStackTrace();
                                }
                                try{
                                    // Append mode keeps every earlier record and adds this one at
                                    // the end.
                                    BufferedWriter out=new BufferedWriter(new FileWriter(f1,true));
                                    out.write(create_patientlist+"\n");
                                    out.close();
                                }catch (IOException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Set whether or not the file write succeeded, since the database row was
                        // added first.
                        isAttribue = true;

                        // Runs after the append, so flag.txt is rewritten on every confirmed
                        // attribution.
                        createFlagTxt();
					}
            });
			
			alertDialog.setNegativeButton("Non", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				}
				});
			alertDialog.show();
		} 
	private void createFlagTxt(){

            Log.d("http service", "Preparing flag.txt ..." );
            // Any failure, including a missing Talvatra directory making createNewFile throw, is
            // only logged; the attribution itself is not undone.
            try {
                File f = new File(EXTERNAL_STORAGE_PATH+"/flag.txt");
                // The boolean result is ignored; FileOutputStream below would create the file
                // anyway.
                f.createNewFile();

                // FileOutputStream truncates, so flag.txt always holds only the latest NumeroPS,
                // never a history.
                FileOutputStream file=new FileOutputStream(f);
                OutputStreamWriter osw = new OutputStreamWriter(file);
                // getNumeroPS must return a String; null would make write throw, which the catch
                // below only logs.
                osw.write(db.getNumeroPS());
                osw.flush();
                osw.close();

                Log.d("http service", "flag.txt created ..." );
            } catch (Exception e) {
                Log.d("http service", "error while creating flag.txt ... "+e.getMessage());
            }


    }
    @Override
    public void onBackPressed() {
        // Every back press reports RESULT_OK, with isAttribue telling the caller whether a session
        // was recorded during this visit.
        Intent intent = new Intent();
        intent.putExtra("isAttribue", isAttribue);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}

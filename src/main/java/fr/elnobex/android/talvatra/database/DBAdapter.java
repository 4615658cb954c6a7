package fr.elnobex.android.talvatra.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Opens the phone's SQLite database and creates the eight tables that the desktop's SQL script
 * fills and that DBMethods reads and writes.
 */
public abstract class DBAdapter extends SQLiteOpenHelper
{
	private static final String DB_NAME = "talvatra.db";
	private static final int DB_VERSION = 1;

	private static DBAdapter mDBAdapterInstance;

	protected SQLiteDatabase myDataBase;

	public DBAdapter(Context pContext)
	{
		super(pContext, DB_NAME, null, DB_VERSION);
	}

	public static synchronized DBAdapter getDBAdapterInstance(Context pContext)
	{
		if (mDBAdapterInstance == null)
		{
			mDBAdapterInstance = new DBMethods(pContext.getApplicationContext());
		}
		return mDBAdapterInstance;
	}

	// Makes sure the database file and its tables exist
	public void createDataBase() throws IOException
	{
		openDataBase();
		close();
	}

	public void openDataBase()
	{
		myDataBase = getWritableDatabase();
	}

	@Override
	public synchronized void close()
	{
		super.close();
		myDataBase = null;
	}

	public void beginTransac()
	{
		myDataBase.beginTransaction();
	}

	public void transacSuccess()
	{
		myDataBase.setTransactionSuccessful();
	}

	public void endTransac()
	{
		myDataBase.endTransaction();
	}

	public void execQuery(String pQuery)
	{
		myDataBase.execSQL(pQuery);
	}

	public Cursor selectCursorFromDBList(String pQuery, String[] pArgs)
	{
		return myDataBase.rawQuery(pQuery, pArgs);
	}

	@Override
	public void onCreate(SQLiteDatabase _db)
	{
		_db.execSQL("CREATE TABLE Caisses (Id INTEGER PRIMARY KEY AUTOINCREMENT, IdPatient INTEGER, Libelle TEXT, Numero TEXT)");
		_db.execSQL("CREATE TABLE Medias (Id INTEGER PRIMARY KEY AUTOINCREMENT, IdPrescription INTEGER, IdPatient INTEGER, Type TEXT, Commentaire TEXT, Fichier TEXT, Date TEXT, Dechargement TEXT)");
		_db.execSQL("CREATE TABLE Mutuelles (Id INTEGER PRIMARY KEY, IdPatient INTEGER, Libelle TEXT, Numero TEXT, DateDebut TEXT, DateFin TEXT, Origine TEXT)");
		_db.execSQL("CREATE TABLE Parametres (Id INTEGER PRIMARY KEY, VersionSQLScript TEXT, DernierTransfert TEXT, NomPS TEXT, NumeroPS TEXT, NomLogiciel TEXT)");
		_db.execSQL("CREATE TABLE Patients (Id INTEGER PRIMARY KEY, Nom TEXT, Prenom TEXT, DateNaissance TEXT, NumSecu TEXT, TelephoneFixe TEXT, TelephoneMobile TEXT, Adresse TEXT, CodePostal TEXT, Ville TEXT, Note TEXT DEFAULT '', AlerteMessage TEXT, AlerteStatut TEXT, SoldeDu TEXT, Editable TEXT, Modification TEXT, Dechargement TEXT, AlerteLogicielle TEXT)");
		_db.execSQL("CREATE TABLE PeriodesCaisses (Id INTEGER PRIMARY KEY, IdCaisse INTEGER, DateLibelle TEXT)");
		_db.execSQL("CREATE TABLE Prescriptions (Id INTEGER PRIMARY KEY AUTOINCREMENT, IdPatient INTEGER, NumFacturation TEXT, DatePrescription TEXT, DateEntente TEXT, FinTraitement TEXT, NombreSeances TEXT, Description TEXT, Cotation TEXT, NomPrescripteur TEXT, TelephonePrescripteur TEXT, Note TEXT, SeancesFacturees TEXT)");
		_db.execSQL("CREATE TABLE Seances (Id INTEGER PRIMARY KEY, IdPrescription INTEGER, Date TEXT, Lieu TEXT, Cotation TEXT, Libelle TEXT, Numero TEXT, Note TEXT, AlerteMessage TEXT, AlerteStatut TEXT, Annulation TEXT DEFAULT 'non', Dechargement TEXT)");
	}
}

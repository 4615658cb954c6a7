/*
 * Reads and writes the app's local SQLite tables (Patients, Prescriptions, Seances, Caisses,
 * PeriodesCaisses, Mutuelles, Medias and Parametres) for the rest of the program. Most results
 * come back as lists of HashMaps keyed by column name or SQL alias, with every value as a String.
 * Methods build SQL by concatenation: free text goes through escapeQuotes and ids through
 * toSqlInteger. The statement then runs through DBAdapter's selectCursorFromDBList or execQuery,
 * between an openDataBase call at the start and close() at the end. Most methods catch their own
 * exceptions, so a failure shows only as an empty list, an empty string, 0 or false. Two batch
 * methods run script text inside a transaction, and onUpgrade drops the tables and calls onCreate.
 */
package fr.elnobex.android.talvatra.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Holds no fields of its own; every method reaches the database only through members inherited
 * from DBAdapter (openDataBase, close, selectCursorFromDBList, execQuery and the transaction
 * calls), and the query and update methods open the database at their start and call close()
 * before they return.
 */
public class DBMethods extends DBAdapter
{

	/**
	 * Only forwards the context to DBAdapter; the methods below still call openDataBase themselves
	 * before each query.
	 */
	public DBMethods(Context pContext)
	{
		super(pContext);
	}

	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String escapeQuotes(String value)
	{
		// Worked example: the text O'Neil becomes O''Neil, which SQLite reads back as O'Neil
		// inside '...'. A null stays null, and when a caller concatenates it between quotes the
		// result is the four-letter text 'null'. Percent and underscore are left as they are, so
		// they still act as wildcards in the LIKE queries below.
		return value == null ? null : value.replace("'", "''");
	}

	// Renders a numeric id as an SQL integer literal
	private static String toSqlInteger(String value)
	{
		// Both a Java null and the text "null" (any case, surrounding blanks ignored) become the
		// SQL keyword NULL. A condition such as Id = NULL is never true in SQL, so such a lookup
		// matches no row.
		if (value == null || value.trim().equalsIgnoreCase("null"))
		{
			return "NULL";
		}
		// Trims and reparses, so " 0042 " becomes 42. An empty string, non-digits or a value
		// beyond the long range throw NumberFormatException, which each caller's catch absorbs
		// before any statement runs.
		return String.valueOf(Long.parseLong(value.trim()));
	}

	/**
	 * Runs every token of an already-built tokenizer as one statement inside a single transaction.
	 * The first statement that throws stops the loop, so transacSuccess is skipped and the method
	 * returns false. The statements that follow it never run.
	 */
	public boolean execMultipleStatement(StringTokenizer pStatement)
	{
		boolean result = false;
		openDataBase();
		beginTransac();
		// Declared outside the try so the catch can log the exact statement that failed.
		String query = "";
		try
		{
			while (pStatement.hasMoreElements())
			{

				query = (pStatement.nextElement().toString().trim());
				Log.d("query", query);
				// Tokens that are blank after trimming, such as the gap after a trailing
				// delimiter, are skipped rather than sent to execQuery.
				if (!query.equals(""))
				{
					execQuery(query);
				}
			}
			// Reached only when every non-blank token executed without throwing.
			transacSuccess();

			result = true;
		} catch (Exception e)
		{
			Log.d("SQL ERROR in execMultipleStatement", e.getMessage() + " " + query);

		} finally
		{
			// endTransac sits in finally so the transaction is ended on both the success and the
			// failure path; close() runs after that.
			endTransac();
		}
		close();
		return result;

	}

	/**
	 * Splits one script string into statements and runs them in one transaction. Unlike
	 * execMultipleStatement, each statement has its own try, so a failing statement is logged and
	 * skipped and the remaining ones still run. The result is true unless something outside those
	 * inner tries throws.
	 */
	public boolean execMultipleStatementString(String pStatement)
	{
		boolean result = false;
		openDataBase();
		beginTransac();
		try
		{
			// Worked example: "A;\r\nB;\r\nC" gives the pieces "A", "B" and "C", and trailing
			// empty pieces are dropped by split. A script that uses bare \n line ends is not split
			// and goes to execQuery as one piece.
			String[] superquery = pStatement.split(";\r\n");
			for (String query: superquery)
			{
				Log.d("query", query);
				// Only pieces that are exactly "" or "\r\n" are skipped; other whitespace-only
				// pieces are still passed to execQuery.
				if (!query.equals("") && !query.equals("\r\n"))
				{
					try
					{
						execQuery(query);
					}catch(Exception e)
					{
						Log.d("subexecp",e.getMessage() + " ");
					}
				}
			}
			
			// Called even when some statements failed in the inner catch, so the transaction is
			// marked successful with whatever statements did run.
			transacSuccess();

			result = true;
		} catch (Exception e)
		{
			Log.d("SQL ERROR in execMultipleStatement", e.getMessage() + " ");
			// An exception whose message contains "not an error" is treated as success and the
			// method still returns true.
			if (e.getMessage().contains("not an error"))
			{
				result = true;
			}

		} finally
		{
			endTransac();
		}
		close();
		return result;

	}

	/**
	 * Returns one map per Caisses row with keys Id, IdPatient, Libelle and Numero, in whatever
	 * order SQLite yields since there is no ORDER BY. The first row is copied before the loop and
	 * each later row inside it, and the other getAll methods below follow this same shape. An
	 * empty table or a failing query ends in the catch, which logs it, and an empty list is
	 * returned.
	 */
	public ArrayList<HashMap<String, String>> getAllCaisses()
	{

		ArrayList<HashMap<String, String>> liste_caisses = new ArrayList<HashMap<String, String>>();
		// Map for the first row only; each later row gets a new map inside the loop, so list
		// entries never share one object.
		HashMap<String, String> caisses = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "SELECT Id, IdPatient, Libelle, Numero FROM Caisses";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				// The return value of moveToFirst is not used. On an empty result the getString
				// calls below throw, which jumps to the catch and leaves liste_caisses empty.
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indIdPatient = c.getColumnIndexOrThrow("IdPatient");
				int indLibelle = c.getColumnIndexOrThrow("Libelle");
				int indNumero = c.getColumnIndexOrThrow("Numero");
				caisses.put("Id", c.getString(indId));
				caisses.put("IdPatient", c.getString(indIdPatient));
				caisses.put("Libelle", c.getString(indLibelle));
				caisses.put("Numero", c.getString(indNumero));
				liste_caisses.add(caisses);
				// moveToNext returns false after the last row and ends the loop; with a single row
				// the body never runs.
				while (c.moveToNext())
				{
					HashMap<String, String> caisses2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indIdPatient = c.getColumnIndexOrThrow("IdPatient");
					indLibelle = c.getColumnIndexOrThrow("Libelle");
					indNumero = c.getColumnIndexOrThrow("Numero");
					caisses2.put("Id", c.getString(indId));
					caisses2.put("IdPatient", c.getString(indIdPatient));
					caisses2.put("Libelle", c.getString(indLibelle));
					caisses2.put("Numero", c.getString(indNumero));
					liste_caisses.add(caisses2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			// The cursor is deactivated and closed before the database itself is closed at the end
			// of the method.
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		// Runs after the try/catch, so the database is closed whether rows were read or an
		// exception was logged.
		close();
		return liste_caisses;

	}

	/**
	 * Same read shape as getAllCaisses over Medias. Each map has eight keys named exactly as the
	 * columns: Id, IdPrescription, IdPatient, Type, Commentaire, Fichier, Date and Dechargement.
	 * An empty table yields an empty list.
	 */
	public ArrayList<HashMap<String, String>> getAllMedias()
	{
		ArrayList<HashMap<String, String>> liste_medias = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> medias = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "SELECT Id, IdPrescription, IdPatient, Type,Commentaire,Fichier,Date,Dechargement FROM Medias";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indIdPrescription = c.getColumnIndexOrThrow("IdPrescription");
				int indIdPatient = c.getColumnIndexOrThrow("IdPatient");
				int indType = c.getColumnIndexOrThrow("Type");
				int indcommentaire = c.getColumnIndexOrThrow("Commentaire");
				int indfichier = c.getColumnIndexOrThrow("Fichier");
				int indDate = c.getColumnIndexOrThrow("Date");
				int indDechargement = c.getColumnIndexOrThrow("Dechargement");
				medias.put("Id", c.getString(indId));
				medias.put("IdPrescription", c.getString(indIdPrescription));
				medias.put("IdPatient", c.getString(indIdPatient));
				medias.put("Type", c.getString(indType));
				medias.put("Commentaire", c.getString(indcommentaire));
				medias.put("Fichier", c.getString(indfichier));
				medias.put("Date", c.getString(indDate));
				medias.put("Dechargement", c.getString(indDechargement));
				liste_medias.add(medias);
				while (c.moveToNext())
				{
					HashMap<String, String> medias2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indIdPrescription = c.getColumnIndexOrThrow("IdPrescription");
					indIdPatient = c.getColumnIndexOrThrow("IdPatient");
					indType = c.getColumnIndexOrThrow("Type");
					indcommentaire = c.getColumnIndexOrThrow("Commentaire");
					indfichier = c.getColumnIndexOrThrow("Fichier");
					indDate = c.getColumnIndexOrThrow("Date");
					indDechargement = c.getColumnIndexOrThrow("Dechargement");
					medias2.put("Id", c.getString(indId));
					medias2.put("IdPrescription", c.getString(indIdPrescription));
					medias2.put("IdPatient", c.getString(indIdPatient));
					medias2.put("Type", c.getString(indType));
					medias2.put("Commentaire", c.getString(indcommentaire));
					medias2.put("Fichier", c.getString(indfichier));
					medias2.put("Date", c.getString(indDate));
					medias2.put("Dechargement", c.getString(indDechargement));
					liste_medias.add(medias2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return liste_medias;

	}

	/**
	 * Same read shape as getAllCaisses over Mutuelles; each map carries Id, IdPatient, Libelle,
	 * Numero, DateDebut, DateFin and Origine as strings, in unspecified row order.
	 */
	public ArrayList<HashMap<String, String>> getAllMutuelles()
	{
		ArrayList<HashMap<String, String>> liste_mutuelles = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> mutuelles = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "SELECT Id, IdPatient, Libelle, Numero,DateDebut,DateFin,Origine FROM Mutuelles";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indIdPatient = c.getColumnIndexOrThrow("IdPatient");
				int indLibelle = c.getColumnIndexOrThrow("Libelle");
				int indNumero = c.getColumnIndexOrThrow("Numero");
				int indDateDebut = c.getColumnIndexOrThrow("DateDebut");
				int indDateFin = c.getColumnIndexOrThrow("DateFin");
				int indOrigine = c.getColumnIndexOrThrow("Origine");
				mutuelles.put("Id", c.getString(indId));
				mutuelles.put("IdPatient", c.getString(indIdPatient));
				mutuelles.put("Libelle", c.getString(indLibelle));
				mutuelles.put("Numero", c.getString(indNumero));
				mutuelles.put("DateDebut", c.getString(indDateDebut));
				mutuelles.put("DateFin", c.getString(indDateFin));
				mutuelles.put("Origine", c.getString(indOrigine));
				liste_mutuelles.add(mutuelles);
				while (c.moveToNext())
				{
					HashMap<String, String> mutuelles2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indIdPatient = c.getColumnIndexOrThrow("IdPatient");
					indLibelle = c.getColumnIndexOrThrow("Libelle");
					indNumero = c.getColumnIndexOrThrow("Numero");
					indDateDebut = c.getColumnIndexOrThrow("DateDebut");
					indDateFin = c.getColumnIndexOrThrow("DateFin");
					indOrigine = c.getColumnIndexOrThrow("Origine");
					mutuelles2.put("Id", c.getString(indId));
					mutuelles2.put("IdPatient", c.getString(indIdPatient));
					mutuelles2.put("Libelle", c.getString(indLibelle));
					mutuelles2.put("Numero", c.getString(indNumero));
					mutuelles2.put("DateDebut", c.getString(indDateDebut));
					mutuelles2.put("DateFin", c.getString(indDateFin));
					mutuelles2.put("Origine", c.getString(indOrigine));
					liste_mutuelles.add(mutuelles2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return liste_mutuelles;

	}

	/**
	 * Reads VersionSQLScript from the first row Parametres returns and ignores any further rows.
	 * An empty table, a missing column or any other exception falls into the empty catch. The
	 * caller then gets the initial empty string and cannot tell a failure from an empty stored
	 * value.
	 */
	public String getSQLVersion()
	{
		String result = "";
		openDataBase();
		try
		{
			String query = "SELECT VersionSQLScript FROM Parametres";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c == null)
			{
				Log.d("Table Parametres", "null");
			} else
			{
				// Only the first row is read; with zero rows getString throws and result keeps its
				// empty initial value.
				c.moveToFirst();
				int indVersion = c.getColumnIndexOrThrow("VersionSQLScript");
				result = c.getString(indVersion);
				if (c != null)
				{
					if (!c.isClosed())
					{
						c.close();
					}
				}
			}
		} catch (Exception e)
		{
		}
		close();
		return result;

	}

	/**
	 * Same single-value read as getSQLVersion, for NumeroPS: first Parametres row only, empty
	 * string on any failure.
	 */
	public String getNumeroPS()
	{
		String result = "";
		openDataBase();
		try
		{
			String query = "SELECT NumeroPS FROM Parametres";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c == null)
			{
				Log.d("Table Parametres", "null");
			} else
			{
				c.moveToFirst();
				int indNumeroPS = c.getColumnIndexOrThrow("NumeroPS");
				result = c.getString(indNumeroPS);
				if (c != null)
				{
					if (!c.isClosed())
					{
						c.close();
					}
				}
			}
		} catch (Exception e)
		{
		}
		close();
		return result;
	}

	/**
	 * Same single-value read as getSQLVersion, returning NomPS from the first Parametres row, or
	 * an empty string when the row or table is missing.
	 */
	public String getName()
	{
		String result = "";
		openDataBase();
		try
		{
			String query = "SELECT NomPS FROM Parametres";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c == null)
			{
				Log.d("Table Parametres", "null");
			} else
			{
				c.moveToFirst();
				int indNomPS = c.getColumnIndexOrThrow("NomPS");
				result = c.getString(indNomPS);
				if (c != null)
				{
					if (!c.isClosed())
					{
						c.close();
					}
				}
			}
		} catch (Exception e)
		{
		}
		close();
		return result;
	}

	/**
	 * Returns every Parametres row as a map of Id, VersionSQLScript, DernierTransfert, NomPS,
	 * NumeroPS and NomLogiciel, in the getAllCaisses shape. The single-value getters above read
	 * only the first of these rows.
	 */
	public ArrayList<HashMap<String, String>> getAllParametres()
	{
		ArrayList<HashMap<String, String>> liste_parametres = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> parametres = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "SELECT Id, VersionSQLScript, DernierTransfert, NomPS,NumeroPS,NomLogiciel FROM Parametres";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indVersionSQLScript = c.getColumnIndexOrThrow("VersionSQLScript");
				int indDernierTransfert = c.getColumnIndexOrThrow("DernierTransfert");
				int indNomPs = c.getColumnIndexOrThrow("NomPS");
				int indNumeroPs = c.getColumnIndexOrThrow("NumeroPS");
				int indNomLogiciel = c.getColumnIndexOrThrow("NomLogiciel");
				parametres.put("Id", c.getString(indId));
				parametres.put("VersionSQLScript", c.getString(indVersionSQLScript));
				parametres.put("DernierTransfert", c.getString(indDernierTransfert));
				parametres.put("NomPS", c.getString(indNomPs));
				parametres.put("NumeroPS", c.getString(indNumeroPs));
				parametres.put("NomLogiciel", c.getString(indNomLogiciel));
				liste_parametres.add(parametres);
				while (c.moveToNext())
				{
					HashMap<String, String> parametres2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indVersionSQLScript = c.getColumnIndexOrThrow("VersionSQLScript");
					indDernierTransfert = c.getColumnIndexOrThrow("DernierTransfert");
					indNomPs = c.getColumnIndexOrThrow("NomPS");
					indNumeroPs = c.getColumnIndexOrThrow("NumeroPS");
					indNomLogiciel = c.getColumnIndexOrThrow("NomLogiciel");
					parametres2.put("Id", c.getString(indId));
					parametres2.put("VersionSQLScript", c.getString(indVersionSQLScript));
					parametres2.put("DernierTransfert", c.getString(indDernierTransfert));
					parametres2.put("NomPS", c.getString(indNomPs));
					parametres2.put("NumeroPS", c.getString(indNumeroPs));
					parametres2.put("NomLogiciel", c.getString(indNomLogiciel));
					liste_parametres.add(parametres2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return liste_parametres;

	}

	/**
	 * Returns all 18 Patients columns per row, sorted by Nom with SQLite's default text
	 * comparison. Keys match the column names, including AlerteLogicielle, which getPatientList
	 * and getPatientDetailsById do not fetch.
	 */
	public ArrayList<HashMap<String, String>> getAllPatients()
	{
		ArrayList<HashMap<String, String>> liste_patients = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> patients = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "SELECT Id, Nom, Prenom, DateNaissance,NumSecu,TelephoneFixe,TelephoneMobile,Adresse,CodePostal,Ville,Note,AlerteMessage,AlerteStatut,SoldeDu,Editable,Modification,Dechargement,AlerteLogicielle FROM Patients ORDER BY Patients.Nom ASC";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indNom = c.getColumnIndexOrThrow("Nom");
				int indPrenom = c.getColumnIndexOrThrow("Prenom");
				int indDateNaissance = c.getColumnIndexOrThrow("DateNaissance");
				int indNumSecu = c.getColumnIndexOrThrow("NumSecu");
				int indTelephoneFixe = c.getColumnIndexOrThrow("TelephoneFixe");
				int indTelephoneMobile = c.getColumnIndexOrThrow("TelephoneMobile");
				int indAdresse = c.getColumnIndexOrThrow("Adresse");
				int indCodePostal = c.getColumnIndexOrThrow("CodePostal");
				int indVille = c.getColumnIndexOrThrow("Ville");
				int indNote = c.getColumnIndexOrThrow("Note");
				int indAlerteMessage = c.getColumnIndexOrThrow("AlerteMessage");
				int indAlerteStatut = c.getColumnIndexOrThrow("AlerteStatut");
				int indSoldeDu = c.getColumnIndexOrThrow("SoldeDu");
				int indEditable = c.getColumnIndexOrThrow("Editable");
				int indModification = c.getColumnIndexOrThrow("Modification");
				int indDechargement = c.getColumnIndexOrThrow("Dechargement");
				int indAlertelogicielle = c.getColumnIndexOrThrow("AlerteLogicielle");
				patients.put("Id", c.getString(indId));
				patients.put("Nom", c.getString(indNom));
				patients.put("Prenom", c.getString(indPrenom));
				patients.put("DateNaissance", c.getString(indDateNaissance));
				patients.put("NumSecu", c.getString(indNumSecu));
				patients.put("TelephoneFixe", c.getString(indTelephoneFixe));
				patients.put("TelephoneMobile", c.getString(indTelephoneMobile));
				patients.put("Adresse", c.getString(indAdresse));
				patients.put("CodePostal", c.getString(indCodePostal));
				patients.put("Ville", c.getString(indVille));
				patients.put("Note", c.getString(indNote));
				patients.put("AlerteMessage", c.getString(indAlerteMessage));
				patients.put("AlerteStatut", c.getString(indAlerteStatut));
				patients.put("SoldeDu", c.getString(indSoldeDu));
				patients.put("Editable", c.getString(indEditable));
				patients.put("Modification", c.getString(indModification));
				patients.put("Dechargement", c.getString(indDechargement));
				patients.put("AlerteLogicielle", c.getString(indAlertelogicielle));

				liste_patients.add(patients);
				while (c.moveToNext())
				{
					HashMap<String, String> patients2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indNom = c.getColumnIndexOrThrow("Nom");
					indPrenom = c.getColumnIndexOrThrow("Prenom");
					indDateNaissance = c.getColumnIndexOrThrow("DateNaissance");
					indNumSecu = c.getColumnIndexOrThrow("NumSecu");
					indTelephoneFixe = c.getColumnIndexOrThrow("TelephoneFixe");
					indTelephoneMobile = c.getColumnIndexOrThrow("TelephoneMobile");
					indAdresse = c.getColumnIndexOrThrow("Adresse");
					indCodePostal = c.getColumnIndexOrThrow("CodePostal");
					indVille = c.getColumnIndexOrThrow("Ville");
					indNote = c.getColumnIndexOrThrow("Note");
					indAlerteMessage = c.getColumnIndexOrThrow("AlerteMessage");
					indAlerteStatut = c.getColumnIndexOrThrow("AlerteStatut");
					indSoldeDu = c.getColumnIndexOrThrow("SoldeDu");
					indEditable = c.getColumnIndexOrThrow("Editable");
					indModification = c.getColumnIndexOrThrow("Modification");
					indDechargement = c.getColumnIndexOrThrow("Dechargement");
					indAlertelogicielle = c.getColumnIndexOrThrow("AlerteLogicielle");
					patients2.put("Id", c.getString(indId));

					patients2.put("Nom", c.getString(indNom));
					patients2.put("Prenom", c.getString(indPrenom));
					patients2.put("DateNaissance", c.getString(indDateNaissance));
					patients2.put("NumSecu", c.getString(indNumSecu));
					patients2.put("TelephoneFixe", c.getString(indTelephoneFixe));
					patients2.put("TelephoneMobile", c.getString(indTelephoneMobile));
					patients2.put("Adresse", c.getString(indAdresse));
					patients2.put("CodePostal", c.getString(indCodePostal));
					patients2.put("Ville", c.getString(indVille));
					patients2.put("Note", c.getString(indNote));
					patients2.put("AlerteMessage", c.getString(indAlerteMessage));
					patients2.put("AlerteStatut", c.getString(indAlerteStatut));
					patients2.put("SoldeDu", c.getString(indSoldeDu));
					patients2.put("Editable", c.getString(indEditable));
					patients2.put("Modification", c.getString(indModification));
					patients2.put("Dechargement", c.getString(indDechargement));
					patients2.put("AlerteLogicielle", c.getString(indAlertelogicielle));
					liste_patients.add(patients2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return liste_patients;

	}

	/**
	 * Same 18 keys as getAllPatients, but only for rows whose Id equals pId. The id goes through
	 * toSqlInteger, so "12" becomes the literal 12, while null or "null" becomes NULL and matches
	 * nothing. A non-numeric id throws inside the try and the method returns an empty list.
	 */
	public ArrayList<HashMap<String, String>> getValuesFromPatients(String pId)
	{
		ArrayList<HashMap<String, String>> liste_patients = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> patients = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "SELECT Id, Nom, Prenom, DateNaissance,NumSecu,TelephoneFixe,TelephoneMobile,Adresse,CodePostal,Ville,Note,AlerteMessage,AlerteStatut,SoldeDu,Editable,Modification,Dechargement,AlerteLogicielle FROM Patients Where Id =" + toSqlInteger(pId) + " " + "ORDER BY Patients.Nom ASC";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indNom = c.getColumnIndexOrThrow("Nom");
				int indPrenom = c.getColumnIndexOrThrow("Prenom");
				int indDateNaissance = c.getColumnIndexOrThrow("DateNaissance");
				int indNumSecu = c.getColumnIndexOrThrow("NumSecu");
				int indTelephoneFixe = c.getColumnIndexOrThrow("TelephoneFixe");
				int indTelephoneMobile = c.getColumnIndexOrThrow("TelephoneMobile");
				int indAdresse = c.getColumnIndexOrThrow("Adresse");
				int indCodePostal = c.getColumnIndexOrThrow("CodePostal");
				int indVille = c.getColumnIndexOrThrow("Ville");
				int indNote = c.getColumnIndexOrThrow("Note");
				int indAlerteMessage = c.getColumnIndexOrThrow("AlerteMessage");
				int indAlerteStatut = c.getColumnIndexOrThrow("AlerteStatut");
				int indSoldeDu = c.getColumnIndexOrThrow("SoldeDu");
				int indEditable = c.getColumnIndexOrThrow("Editable");
				int indModification = c.getColumnIndexOrThrow("Modification");
				int indDechargement = c.getColumnIndexOrThrow("Dechargement");
				int indAlertelogicielle = c.getColumnIndexOrThrow("AlerteLogicielle");
				patients.put("Id", c.getString(indId));
				patients.put("Nom", c.getString(indNom));
				patients.put("Prenom", c.getString(indPrenom));
				patients.put("DateNaissance", c.getString(indDateNaissance));
				patients.put("NumSecu", c.getString(indNumSecu));
				patients.put("TelephoneFixe", c.getString(indTelephoneFixe));
				patients.put("TelephoneMobile", c.getString(indTelephoneMobile));
				patients.put("Adresse", c.getString(indAdresse));
				patients.put("CodePostal", c.getString(indCodePostal));
				patients.put("Ville", c.getString(indVille));
				patients.put("Note", c.getString(indNote));
				patients.put("AlerteMessage", c.getString(indAlerteMessage));
				patients.put("AlerteStatut", c.getString(indAlerteStatut));
				patients.put("SoldeDu", c.getString(indSoldeDu));
				patients.put("Editable", c.getString(indEditable));
				patients.put("Modification", c.getString(indModification));
				patients.put("Dechargement", c.getString(indDechargement));
				patients.put("AlerteLogicielle", c.getString(indAlertelogicielle));

				liste_patients.add(patients);
				while (c.moveToNext())
				{
					HashMap<String, String> patients2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indNom = c.getColumnIndexOrThrow("Nom");
					indPrenom = c.getColumnIndexOrThrow("Prenom");
					indDateNaissance = c.getColumnIndexOrThrow("DateNaissance");
					indNumSecu = c.getColumnIndexOrThrow("NumSecu");
					indTelephoneFixe = c.getColumnIndexOrThrow("TelephoneFixe");
					indTelephoneMobile = c.getColumnIndexOrThrow("TelephoneMobile");
					indAdresse = c.getColumnIndexOrThrow("Adresse");
					indCodePostal = c.getColumnIndexOrThrow("CodePostal");
					indVille = c.getColumnIndexOrThrow("Ville");
					indNote = c.getColumnIndexOrThrow("Note");
					indAlerteMessage = c.getColumnIndexOrThrow("AlerteMessage");
					indAlerteStatut = c.getColumnIndexOrThrow("AlerteStatut");
					indSoldeDu = c.getColumnIndexOrThrow("SoldeDu");
					indEditable = c.getColumnIndexOrThrow("Editable");
					indModification = c.getColumnIndexOrThrow("Modification");
					indDechargement = c.getColumnIndexOrThrow("Dechargement");
					indAlertelogicielle = c.getColumnIndexOrThrow("AlerteLogicielle");
					patients2.put("Id", c.getString(indId));
					patients2.put("Nom", c.getString(indNom));
					patients2.put("Prenom", c.getString(indPrenom));
					patients2.put("DateNaissance", c.getString(indDateNaissance));
					patients2.put("NumSecu", c.getString(indNumSecu));
					patients2.put("TelephoneFixe", c.getString(indTelephoneFixe));
					patients2.put("TelephoneMobile", c.getString(indTelephoneMobile));
					patients2.put("Adresse", c.getString(indAdresse));
					patients2.put("CodePostal", c.getString(indCodePostal));
					patients2.put("Ville", c.getString(indVille));
					patients2.put("Note", c.getString(indNote));
					patients2.put("AlerteMessage", c.getString(indAlerteMessage));
					patients2.put("AlerteStatut", c.getString(indAlerteStatut));
					patients2.put("SoldeDu", c.getString(indSoldeDu));
					patients2.put("Editable", c.getString(indEditable));
					patients2.put("Modification", c.getString(indModification));
					patients2.put("Dechargement", c.getString(indDechargement));
					patients2.put("AlerteLogicielle", c.getString(indAlertelogicielle));
					liste_patients.add(patients2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return liste_patients;

	}

	/**
	 * Returns every PeriodesCaisses row as Id, IdCaisse and DateLibelle; getCaisseInfo reads the
	 * same DateLibelle values, but only for one patient's caisses.
	 */
	public ArrayList<HashMap<String, String>> getAllPeriodesCaisses()
	{
		ArrayList<HashMap<String, String>> liste_periodscaisses = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> periodscaisses = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "SELECT Id, IdCaisse,DateLibelle FROM PeriodesCaisses";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indIdCaisse = c.getColumnIndexOrThrow("IdCaisse");
				int indDateLibelle = c.getColumnIndexOrThrow("DateLibelle");
				periodscaisses.put("Id", c.getString(indId));
				periodscaisses.put("IdCaisse", c.getString(indIdCaisse));
				periodscaisses.put("DateLibelle", c.getString(indDateLibelle));
				liste_periodscaisses.add(periodscaisses);
				while (c.moveToNext())
				{
					HashMap<String, String> periodscaisses2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indIdCaisse = c.getColumnIndexOrThrow("IdCaisse");
					indDateLibelle = c.getColumnIndexOrThrow("DateLibelle");
					periodscaisses2.put("Id", c.getString(indId));
					periodscaisses2.put("IdCaisse", c.getString(indIdCaisse));
					periodscaisses2.put("DateLibelle", c.getString(indDateLibelle));
					liste_periodscaisses.add(periodscaisses2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return liste_periodscaisses;

	}

	/**
	 * Returns all Prescriptions rows with thirteen keys, NumFacturation first. Unlike
	 * getPrescriptionByPatient, the row id stays under the key Id and SeancesFacturees is
	 * included.
	 */
	public ArrayList<HashMap<String, String>> getAllPrescriptions()
	{
		ArrayList<HashMap<String, String>> liste_prescriptions = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> prescription = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "SELECT NumFacturation,Id,IdPatient,DatePrescription ,DateEntente,FinTraitement,NombreSeances,Description,Cotation,NomPrescripteur,TelephonePrescripteur,Note,SeancesFacturees FROM Prescriptions";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indNumFacturation = c.getColumnIndexOrThrow("NumFacturation");
				int indId = c.getColumnIndexOrThrow("Id");
				int indIdPatient = c.getColumnIndexOrThrow("IdPatient");
				int indDatePrescription = c.getColumnIndexOrThrow("DatePrescription");
				int indDateEntente = c.getColumnIndexOrThrow("DateEntente");
				int indFinTraitement = c.getColumnIndexOrThrow("FinTraitement");
				int indNombreSeances = c.getColumnIndexOrThrow("NombreSeances");
				int indDescription = c.getColumnIndexOrThrow("Description");
				int indCotation = c.getColumnIndexOrThrow("Cotation");
				int indNomPrescripteur = c.getColumnIndexOrThrow("NomPrescripteur");
				int indTelephonePrescripteur = c.getColumnIndexOrThrow("TelephonePrescripteur");
				int indNote = c.getColumnIndexOrThrow("Note");
				int indSeancesFacturees = c.getColumnIndexOrThrow("SeancesFacturees");
				prescription.put("NumFacturation", c.getString(indNumFacturation));
				prescription.put("Id", c.getString(indId));
				prescription.put("IdPatient", c.getString(indIdPatient));
				prescription.put("DatePrescription", c.getString(indDatePrescription));
				prescription.put("DateEntente", c.getString(indDateEntente));
				prescription.put("FinTraitement", c.getString(indFinTraitement));
				prescription.put("NombreSeances", c.getString(indNombreSeances));
				prescription.put("Description", c.getString(indDescription));
				prescription.put("Cotation", c.getString(indCotation));
				prescription.put("NomPrescripteur", c.getString(indNomPrescripteur));
				prescription.put("TelephonePrescripteur", c.getString(indTelephonePrescripteur));
				prescription.put("Note", c.getString(indNote));
				prescription.put("SeancesFacturees", c.getString(indSeancesFacturees));
				liste_prescriptions.add(prescription);
				while (c.moveToNext())
				{
					HashMap<String, String> prescription2 = new HashMap<String, String>();
					indNumFacturation = c.getColumnIndexOrThrow("NumFacturation");
					indId = c.getColumnIndexOrThrow("Id");
					indIdPatient = c.getColumnIndexOrThrow("IdPatient");
					indDatePrescription = c.getColumnIndexOrThrow("DatePrescription");
					indDateEntente = c.getColumnIndexOrThrow("DateEntente");
					indFinTraitement = c.getColumnIndexOrThrow("FinTraitement");
					indNombreSeances = c.getColumnIndexOrThrow("NombreSeances");
					indDescription = c.getColumnIndexOrThrow("Description");
					indCotation = c.getColumnIndexOrThrow("Cotation");
					indNomPrescripteur = c.getColumnIndexOrThrow("NomPrescripteur");
					indTelephonePrescripteur = c.getColumnIndexOrThrow("TelephonePrescripteur");
					indNote = c.getColumnIndexOrThrow("Note");
					indSeancesFacturees = c.getColumnIndexOrThrow("SeancesFacturees");
					prescription2.put("NumFacturation", c.getString(indNumFacturation));
					prescription2.put("Id", c.getString(indId));
					prescription2.put("IdPatient", c.getString(indIdPatient));
					prescription2.put("DatePrescription", c.getString(indDatePrescription));
					prescription2.put("DateEntente", c.getString(indDateEntente));
					prescription2.put("FinTraitement", c.getString(indFinTraitement));
					prescription2.put("NombreSeances", c.getString(indNombreSeances));
					prescription2.put("Description", c.getString(indDescription));
					prescription2.put("Cotation", c.getString(indCotation));
					prescription2.put("NomPrescripteur", c.getString(indNomPrescripteur));
					prescription2.put("TelephonePrescripteur", c.getString(indTelephonePrescripteur));
					prescription2.put("Note", c.getString(indNote));
					prescription2.put("SeancesFacturees", c.getString(indSeancesFacturees));
					liste_prescriptions.add(prescription2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return liste_prescriptions;

	}

	/**
	 * Returns every Seances row with twelve keys named after the columns, with no filter and no
	 * ORDER BY, in the getAllCaisses shape.
	 */
	public ArrayList<HashMap<String, String>> getAllSeances()
	{
		ArrayList<HashMap<String, String>> liste_seances = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> seances = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "SELECT Id,IdPrescription,Date,Lieu,Cotation,Libelle,Numero,Note,AlerteMessage,AlerteStatut,Annulation,Dechargement FROM Seances";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indIdPrescription = c.getColumnIndexOrThrow("IdPrescription");
				int indDate = c.getColumnIndexOrThrow("Date");
				int indLieu = c.getColumnIndexOrThrow("Lieu");
				int indCotation = c.getColumnIndexOrThrow("Cotation");
				int indLibelle = c.getColumnIndexOrThrow("Libelle");
				int indNumero = c.getColumnIndexOrThrow("Numero");
				int indNote = c.getColumnIndexOrThrow("Note");
				int indAlerteMessage = c.getColumnIndexOrThrow("AlerteMessage");
				int indAlerteStatut = c.getColumnIndexOrThrow("AlerteStatut");
				int indAnnulation = c.getColumnIndexOrThrow("Annulation");
				int indDechargement = c.getColumnIndexOrThrow("Dechargement");
				seances.put("Id", c.getString(indId));
				seances.put("IdPrescription", c.getString(indIdPrescription));
				seances.put("Date", c.getString(indDate));
				seances.put("Lieu", c.getString(indLieu));
				seances.put("Cotation", c.getString(indCotation));
				seances.put("Libelle", c.getString(indLibelle));
				seances.put("Numero", c.getString(indNumero));
				seances.put("Note", c.getString(indNote));
				seances.put("AlerteMessage", c.getString(indAlerteMessage));
				seances.put("AlerteStatut", c.getString(indAlerteStatut));
				seances.put("Annulation", c.getString(indAnnulation));
				seances.put("Dechargement", c.getString(indDechargement));
				liste_seances.add(seances);
				while (c.moveToNext())
				{
					HashMap<String, String> seances2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indIdPrescription = c.getColumnIndexOrThrow("IdPrescription");
					indDate = c.getColumnIndexOrThrow("Date");
					indLieu = c.getColumnIndexOrThrow("Lieu");
					indCotation = c.getColumnIndexOrThrow("Cotation");
					indLibelle = c.getColumnIndexOrThrow("Libelle");
					indNumero = c.getColumnIndexOrThrow("Numero");
					indNote = c.getColumnIndexOrThrow("Note");
					indAlerteMessage = c.getColumnIndexOrThrow("AlerteMessage");
					indAlerteStatut = c.getColumnIndexOrThrow("AlerteStatut");
					indAnnulation = c.getColumnIndexOrThrow("Annulation");
					indDechargement = c.getColumnIndexOrThrow("Dechargement");
					seances2.put("Id", c.getString(indId));
					seances2.put("IdPrescription", c.getString(indIdPrescription));
					seances2.put("Date", c.getString(indDate));
					seances2.put("Lieu", c.getString(indLieu));
					seances2.put("Cotation", c.getString(indCotation));
					seances2.put("Libelle", c.getString(indLibelle));
					seances2.put("Numero", c.getString(indNumero));
					seances2.put("Note", c.getString(indNote));
					seances2.put("AlerteMessage", c.getString(indAlerteMessage));
					seances2.put("AlerteStatut", c.getString(indAlerteStatut));
					seances2.put("Annulation", c.getString(indAnnulation));
					seances2.put("Dechargement", c.getString(indDechargement));
					liste_seances.add(seances2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return liste_seances;

	}

	/**
	 * Same twelve Seances keys as getAllSeances, limited to the row whose Id equals the given id
	 * after toSqlInteger. A null or "null" id produces Id = NULL, which SQL never treats as true,
	 * so the list comes back empty.
	 */
	public ArrayList<HashMap<String, String>> getSeancesWithdetailValues(String id)
	{
		ArrayList<HashMap<String, String>> liste_seances = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> seances = new HashMap<String, String>();
		openDataBase();
		try
		{
			// The id is concatenated as a bare integer literal, never quoted; a value toSqlInteger
			// cannot parse throws here, before any query runs.
			String query = "SELECT Id,IdPrescription,Date,Lieu,Cotation,Libelle,Numero,Note,AlerteMessage,AlerteStatut,Annulation,Dechargement FROM Seances "+ " Where Id =" + toSqlInteger(id) ;
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indIdPrescription = c.getColumnIndexOrThrow("IdPrescription");
				int indDate = c.getColumnIndexOrThrow("Date");
				int indLieu = c.getColumnIndexOrThrow("Lieu");
				int indCotation = c.getColumnIndexOrThrow("Cotation");
				int indLibelle = c.getColumnIndexOrThrow("Libelle");
				int indNumero = c.getColumnIndexOrThrow("Numero");
				int indNote = c.getColumnIndexOrThrow("Note");
				int indAlerteMessage = c.getColumnIndexOrThrow("AlerteMessage");
				int indAlerteStatut = c.getColumnIndexOrThrow("AlerteStatut");
				int indAnnulation = c.getColumnIndexOrThrow("Annulation");
				int indDechargement = c.getColumnIndexOrThrow("Dechargement");
				seances.put("Id", c.getString(indId));
				seances.put("IdPrescription", c.getString(indIdPrescription));
				seances.put("Date", c.getString(indDate));
				seances.put("Lieu", c.getString(indLieu));
				seances.put("Cotation", c.getString(indCotation));
				seances.put("Libelle", c.getString(indLibelle));
				seances.put("Numero", c.getString(indNumero));
				seances.put("Note", c.getString(indNote));
				seances.put("AlerteMessage", c.getString(indAlerteMessage));
				seances.put("AlerteStatut", c.getString(indAlerteStatut));
				seances.put("Annulation", c.getString(indAnnulation));
				seances.put("Dechargement", c.getString(indDechargement));
				liste_seances.add(seances);
				while (c.moveToNext())
				{
					HashMap<String, String> seances2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indIdPrescription = c.getColumnIndexOrThrow("IdPrescription");
					indDate = c.getColumnIndexOrThrow("Date");
					indLieu = c.getColumnIndexOrThrow("Lieu");
					indCotation = c.getColumnIndexOrThrow("Cotation");
					indLibelle = c.getColumnIndexOrThrow("Libelle");
					indNumero = c.getColumnIndexOrThrow("Numero");
					indNote = c.getColumnIndexOrThrow("Note");
					indAlerteMessage = c.getColumnIndexOrThrow("AlerteMessage");
					indAlerteStatut = c.getColumnIndexOrThrow("AlerteStatut");
					indAnnulation = c.getColumnIndexOrThrow("Annulation");
					indDechargement = c.getColumnIndexOrThrow("Dechargement");
					seances2.put("Id", c.getString(indId));
					seances2.put("IdPrescription", c.getString(indIdPrescription));
					seances2.put("Date", c.getString(indDate));
					seances2.put("Lieu", c.getString(indLieu));
					seances2.put("Cotation", c.getString(indCotation));
					seances2.put("Libelle", c.getString(indLibelle));
					seances2.put("Numero", c.getString(indNumero));
					seances2.put("Note", c.getString(indNote));
					seances2.put("AlerteMessage", c.getString(indAlerteMessage));
					seances2.put("AlerteStatut", c.getString(indAlerteStatut));
					seances2.put("Annulation", c.getString(indAnnulation));
					seances2.put("Dechargement", c.getString(indDechargement));
					liste_seances.add(seances2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return liste_seances;

	}

	/**
	 * Reads SQLite's own sqlite_sequence table, which SQLite keeps only when some table is
	 * declared AUTOINCREMENT, giving one map per such table with its name and last issued seq. If
	 * that table does not exist the query fails, the catch logs it and the list stays empty.
	 */
	public ArrayList<HashMap<String, String>> getAllsqlitesequence()
	{

		ArrayList<HashMap<String, String>> sqlitesequence = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> carete_sequence = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "SELECT name, seq FROM sqlite_sequence";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int namevalues = c.getColumnIndexOrThrow("name");
				int seqvalues = c.getColumnIndexOrThrow("seq");
				carete_sequence.put("name", c.getString(namevalues));
				carete_sequence.put("seq", c.getString(seqvalues));
				sqlitesequence.add(carete_sequence);
				while (c.moveToNext())
				{
					HashMap<String, String> prescription2 = new HashMap<String, String>();
					namevalues = c.getColumnIndexOrThrow("name");
					seqvalues = c.getColumnIndexOrThrow("seq");
					prescription2.put("name", c.getString(namevalues));
					prescription2.put("seq", c.getString(seqvalues));
					sqlitesequence.add(prescription2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return sqlitesequence;

	}

	/**
	 * Builds one summary map per patient, ordered by Nom, from Patients joined to their
	 * Prescriptions and Caisses. Both joins are LEFT OUTER, so a patient with no prescription or
	 * caisse still appears, with those keys read from NULL cells. A patient with several
	 * prescriptions or caisses produces several rows, and only the first row met for that patient
	 * is kept, so the prescription and caisse fields come from that one row.
	 */
	public ArrayList<HashMap<String, String>> getPatientList()
	{
		ArrayList<HashMap<String, String>> patients = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> patient = new HashMap<String, String>();
		// Ids already turned into maps; checked with contains before a row is added, so duplicates
		// are dropped even when their rows are not adjacent.
		ArrayList<String> patientids = new ArrayList<String>();
		openDataBase();
		try
		{
			// The unaliased names matter for the reads below. Id is A.Id because B.Id is aliased
			// prescriptionId, and Note is the prescription's B.Note while the patient's own note
			// comes back as NoteLable. Libelle and Numero are the caisse's. DISTINCT removes only
			// rows that are identical in every selected column.
			String query = "SELECT DISTINCT A.Id,A.AlerteMessage,A.Nom,A.Prenom,A.DateNaissance,A.TelephoneFixe,A.TelephoneMobile, A.AlerteStatut,A.Adresse,A.Ville,A.CodePostal,A.SoldeDu,B.Id as prescriptionId,B.DatePrescription,B.DateEntente,A.Note as NoteLable,B.FinTraitement,B.NombreSeances,B.Description,B.NumFacturation,B.Cotation,B.NomPrescripteur,B.Note,B.TelephonePrescripteur,C.Libelle,C.Numero From Patients as A LEFT OUTER JOIN Prescriptions as B ON A.Id = B.IdPatient LEFT OUTER JOIN Caisses as C ON A.Id = C.IdPatient ORDER BY A.Nom ASC";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indnom = c.getColumnIndexOrThrow("Nom");
				int indprenom = c.getColumnIndexOrThrow("Prenom");
				int indadresse = c.getColumnIndexOrThrow("Adresse");
				int indcodepostal = c.getColumnIndexOrThrow("CodePostal");
				int indville = c.getColumnIndexOrThrow("Ville");
				int inddatenaissance = c.getColumnIndexOrThrow("DateNaissance");
				int indfinsolde = c.getColumnIndexOrThrow("SoldeDu");
				int indfinTelefixe = c.getColumnIndexOrThrow("TelephoneFixe");
				int indfinTelemobile = c.getColumnIndexOrThrow("TelephoneMobile");
				int indfinnomprescripteur = c.getColumnIndexOrThrow("NomPrescripteur");
				int indfincot = c.getColumnIndexOrThrow("Cotation");
				int indfindatedescription = c.getColumnIndexOrThrow("DatePrescription");
				int indfintelper = c.getColumnIndexOrThrow("TelephonePrescripteur");
				int indfindatenetente = c.getColumnIndexOrThrow("DateEntente");
				int indfindatefintraitment = c.getColumnIndexOrThrow("FinTraitement");
				int inffinddescri = c.getColumnIndexOrThrow("Description");
				int indfinnote = c.getColumnIndexOrThrow("Note");
				int indfinnotelible = c.getColumnIndexOrThrow("NoteLable");
				int indfinlibelle = c.getColumnIndexOrThrow("Libelle");
				int indfinnumero = c.getColumnIndexOrThrow("Numero");
				int indfinseacnk = c.getColumnIndexOrThrow("NombreSeances");
				int indfinNumfac = c.getColumnIndexOrThrow("NumFacturation");
				int indfinFINfact = c.getColumnIndexOrThrow("FinTraitement");
				// prescriptionId's index is looked up only here; the loop reuses it, which works
				// because a cursor's column positions do not change from row to row.
				int indfinpressceId = c.getColumnIndexOrThrow("prescriptionId");
				int indfinalertstatus = c.getColumnIndexOrThrow("AlerteStatut");
				int indfinalertmsg = c.getColumnIndexOrThrow("AlerteMessage");

				patient.put("Id", c.getString(indId));
				// Records the first patient so that the loop below skips that patient's later
				// rows.
				patientids.add(c.getString(indId));
				patient.put("Nom", c.getString(indnom));
				patient.put("Prenom", c.getString(indprenom));
				patient.put("Adresse", c.getString(indadresse));
				patient.put("CodePostal", c.getString(indcodepostal));
				patient.put("Ville", c.getString(indville));
				patient.put("DateNaissance", c.getString(inddatenaissance));
				patient.put("SoldeDu", c.getString(indfinsolde));
				patient.put("TelephoneFixe", c.getString(indfinTelefixe));
				patient.put("TelephoneMobile", c.getString(indfinTelemobile));
				patient.put("NomPrescripteur", c.getString(indfinnomprescripteur));
				patient.put("Cotation", c.getString(indfincot));
				patient.put("DatePrescription", c.getString(indfindatedescription));
				patient.put("TelephonePrescripteur", c.getString(indfintelper));
				patient.put("DateEntente", c.getString(indfindatenetente));
				patient.put("FinTraitement", c.getString(indfindatefintraitment));
				patient.put("Description", c.getString(inffinddescri));
				patient.put("Note", c.getString(indfinnote));
				patient.put("Libelle", c.getString(indfinlibelle));
				patient.put("Numero", c.getString(indfinnumero));
				patient.put("NoteLable", c.getString(indfinnotelible));
				patient.put("NombreSeances", c.getString(indfinseacnk));
				patient.put("NumFacturation", c.getString(indfinNumfac));
				patient.put("FinTraitement", c.getString(indfinFINfact));
				patient.put("prescriptionId", c.getString(indfinpressceId));
				patient.put("AlerteStatut", c.getString(indfinalertstatus));
				patient.put("AlerteMessage", c.getString(indfinalertmsg));
				patients.add(patient);
				while (c.moveToNext())
				{
					// A map is allocated for every row, but it reaches the list only when the
					// patient is new.
					HashMap<String, String> patients2 = new HashMap<String, String>();

					indId = c.getColumnIndexOrThrow("Id");
					// Worked case: a patient with two prescriptions and one caisse gives two
					// joined rows. The first row creates a map and records the id, and the second
					// fails this test and is ignored. contains scans the list linearly, so each
					// check grows with the number of patients already listed.
					if (!patientids.contains(c.getString(indId)))
					{
						patientids.add(c.getString(indId));
						indnom = c.getColumnIndexOrThrow("Nom");
						indprenom = c.getColumnIndexOrThrow("Prenom");
						indadresse = c.getColumnIndexOrThrow("Adresse");
						indcodepostal = c.getColumnIndexOrThrow("CodePostal");
						indville = c.getColumnIndexOrThrow("Ville");
						inddatenaissance = c.getColumnIndexOrThrow("DateNaissance");
						indfinsolde = c.getColumnIndexOrThrow("SoldeDu");
						indfinTelefixe = c.getColumnIndexOrThrow("TelephoneFixe");
						indfinTelemobile = c.getColumnIndexOrThrow("TelephoneMobile");
						indfinnomprescripteur = c.getColumnIndexOrThrow("NomPrescripteur");
						indfincot = c.getColumnIndexOrThrow("Cotation");
						indfindatedescription = c.getColumnIndexOrThrow("DatePrescription");
						indfintelper = c.getColumnIndexOrThrow("TelephonePrescripteur");
						indfindatenetente = c.getColumnIndexOrThrow("DateEntente");
						indfindatefintraitment = c.getColumnIndexOrThrow("FinTraitement");
						inffinddescri = c.getColumnIndexOrThrow("Description");
						indfinnote = c.getColumnIndexOrThrow("Note");
						indfinnotelible = c.getColumnIndexOrThrow("NoteLable");
						indfinlibelle = c.getColumnIndexOrThrow("Libelle");
						indfinnumero = c.getColumnIndexOrThrow("Numero");
						indfinseacnk = c.getColumnIndexOrThrow("NombreSeances");
						indfinNumfac = c.getColumnIndexOrThrow("NumFacturation");
						indfinFINfact = c.getColumnIndexOrThrow("FinTraitement");
						indfinalertstatus = c.getColumnIndexOrThrow("AlerteStatut");
						indfinalertmsg = c.getColumnIndexOrThrow("AlerteMessage");

						patients2.put("Id", c.getString(indId));
						patients2.put("Nom", c.getString(indnom));
						patients2.put("Prenom", c.getString(indprenom));
						patients2.put("Adresse", c.getString(indadresse));
						patients2.put("CodePostal", c.getString(indcodepostal));
						patients2.put("Ville", c.getString(indville));
						patients2.put("DateNaissance", c.getString(inddatenaissance));
						patients2.put("SoldeDu", c.getString(indfinsolde));
						patients2.put("TelephoneFixe", c.getString(indfinTelefixe));
						patients2.put("TelephoneMobile", c.getString(indfinTelemobile));
						patients2.put("NomPrescripteur", c.getString(indfinnomprescripteur));
						patients2.put("Cotation", c.getString(indfincot));
						patients2.put("DatePrescription", c.getString(indfindatedescription));
						patients2.put("TelephonePrescripteur", c.getString(indfintelper));
						patients2.put("DateEntente", c.getString(indfindatenetente));
						patients2.put("FinTraitement", c.getString(indfindatefintraitment));
						patients2.put("Description", c.getString(inffinddescri));
						patients2.put("Note", c.getString(indfinnote));
						patients2.put("Libelle", c.getString(indfinlibelle));
						patients2.put("Numero", c.getString(indfinnumero));
						patients2.put("NoteLable", c.getString(indfinnotelible));
						patients2.put("NombreSeances", c.getString(indfinseacnk));
						patients2.put("NumFacturation", c.getString(indfinNumfac));
						patients2.put("FinTraitement", c.getString(indfinFINfact));
						patients2.put("prescriptionId", c.getString(indfinpressceId));
						patients2.put("AlerteStatut", c.getString(indfinalertstatus));
						patients2.put("AlerteMessage", c.getString(indfinalertmsg));
						patients.add(patients2);
					}
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return patients;

	}

	/**
	 * Returns every joined row for one patient, Patients left-joined to its Prescriptions and to
	 * its Caisses, without de-duplication. A patient with 2 prescriptions and 3 caisses yields 2 ×
	 * 3 = 6 maps, each pairing one prescription with one caisse. A patient with neither yields one
	 * map whose prescription and caisse keys come from NULL cells, and an unknown id gives an
	 * empty list.
	 */
	public ArrayList<HashMap<String, String>> getPatientDetailsById(String id)
	{
		ArrayList<HashMap<String, String>> patients = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> patient = new HashMap<String, String>();
		openDataBase();
		try
		{
			// caisseidpatient is C.IdPatient, which is NULL on rows where no caisse joined. As in
			// getPatientList, Id is A.Id, Note is B.Note and NoteLable is A.Note. The id is an
			// integer literal from toSqlInteger.
			String query = "SELECT A.Id,A.NumSecu,A.AlerteMessage,A.Nom,A.Prenom,A.DateNaissance,A.TelephoneFixe,A.TelephoneMobile, A.AlerteStatut,A.Adresse,A.Ville,A.CodePostal,A.SoldeDu,B.Id as prescriptionId,B.DatePrescription,B.DateEntente,A.Note as NoteLable,B.FinTraitement,B.NombreSeances,B.Description,B.NumFacturation,B.Cotation,B.NomPrescripteur,B.Note,B.TelephonePrescripteur,C.IdPatient as caisseidpatient,C.Libelle,C.Numero From Patients as A  LEFT OUTER JOIN Prescriptions as B ON A.Id = B.IdPatient  LEFT OUTER JOIN Caisses as C ON C.IdPatient = A.Id Where  A.Id= " + toSqlInteger(id);
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indsecu = c.getColumnIndexOrThrow("NumSecu");
				int indnom = c.getColumnIndexOrThrow("Nom");
				int indprenom = c.getColumnIndexOrThrow("Prenom");
				int indadresse = c.getColumnIndexOrThrow("Adresse");
				int indcodepostal = c.getColumnIndexOrThrow("CodePostal");
				int indville = c.getColumnIndexOrThrow("Ville");
				int inddatenaissance = c.getColumnIndexOrThrow("DateNaissance");
				int indfinsolde = c.getColumnIndexOrThrow("SoldeDu");
				int indfinTelefixe = c.getColumnIndexOrThrow("TelephoneFixe");
				int indfinTelemobile = c.getColumnIndexOrThrow("TelephoneMobile");
				int indfinnomprescripteur = c.getColumnIndexOrThrow("NomPrescripteur");
				int indfincot = c.getColumnIndexOrThrow("Cotation");
				int indfindatedescription = c.getColumnIndexOrThrow("DatePrescription");
				int indfintelper = c.getColumnIndexOrThrow("TelephonePrescripteur");
				int indfindatenetente = c.getColumnIndexOrThrow("DateEntente");
				int indfindatefintraitment = c.getColumnIndexOrThrow("FinTraitement");
				int inffinddescri = c.getColumnIndexOrThrow("Description");
				int indfinnote = c.getColumnIndexOrThrow("Note");
				int indfinnotelible = c.getColumnIndexOrThrow("NoteLable");
				int indfinlibelle = c.getColumnIndexOrThrow("Libelle");
				int indfinnumero = c.getColumnIndexOrThrow("Numero");
				int indfinseacnk = c.getColumnIndexOrThrow("NombreSeances");
				int indfinNumfac = c.getColumnIndexOrThrow("NumFacturation");
				int indfinFINfact = c.getColumnIndexOrThrow("FinTraitement");
				int indfinpressceId = c.getColumnIndexOrThrow("prescriptionId");
				int indfinalertstatus = c.getColumnIndexOrThrow("AlerteStatut");
				int indfinalertmsg = c.getColumnIndexOrThrow("AlerteMessage");
				int indfincaisseidpatient = c.getColumnIndexOrThrow("caisseidpatient");

				patient.put("Id", c.getString(indId));
				patient.put("NumSecu", c.getString(indsecu));
				patient.put("Nom", c.getString(indnom));
				patient.put("Prenom", c.getString(indprenom));
				patient.put("Adresse", c.getString(indadresse));
				patient.put("CodePostal", c.getString(indcodepostal));
				patient.put("Ville", c.getString(indville));
				patient.put("DateNaissance", c.getString(inddatenaissance));
				patient.put("SoldeDu", c.getString(indfinsolde));
				patient.put("TelephoneFixe", c.getString(indfinTelefixe));
				patient.put("TelephoneMobile", c.getString(indfinTelemobile));
				patient.put("NomPrescripteur", c.getString(indfinnomprescripteur));
				patient.put("Cotation", c.getString(indfincot));
				patient.put("DatePrescription", c.getString(indfindatedescription));
				patient.put("TelephonePrescripteur", c.getString(indfintelper));
				patient.put("DateEntente", c.getString(indfindatenetente));
				patient.put("FinTraitement", c.getString(indfindatefintraitment));
				patient.put("Description", c.getString(inffinddescri));
				patient.put("Note", c.getString(indfinnote));
				patient.put("Libelle", c.getString(indfinlibelle));
				patient.put("Numero", c.getString(indfinnumero));
				patient.put("NoteLable", c.getString(indfinnotelible));
				patient.put("NombreSeances", c.getString(indfinseacnk));
				patient.put("NumFacturation", c.getString(indfinNumfac));
				patient.put("FinTraitement", c.getString(indfinFINfact));
				patient.put("prescriptionId", c.getString(indfinpressceId));
				patient.put("AlerteStatut", c.getString(indfinalertstatus));
				patient.put("AlerteMessage", c.getString(indfinalertmsg));
				patient.put("caisseidpatient", c.getString(indfincaisseidpatient));

				patients.add(patient);
				while (c.moveToNext())
				{
					HashMap<String, String> patients2 = new HashMap<String, String>();
					indfincaisseidpatient = c.getColumnIndexOrThrow("caisseidpatient");
					indId = c.getColumnIndexOrThrow("Id");
					indsecu = c.getColumnIndexOrThrow("NumSecu");

					indnom = c.getColumnIndexOrThrow("Nom");
					indprenom = c.getColumnIndexOrThrow("Prenom");
					indadresse = c.getColumnIndexOrThrow("Adresse");
					indcodepostal = c.getColumnIndexOrThrow("CodePostal");
					indville = c.getColumnIndexOrThrow("Ville");
					inddatenaissance = c.getColumnIndexOrThrow("DateNaissance");
					indfinsolde = c.getColumnIndexOrThrow("SoldeDu");
					indfinTelefixe = c.getColumnIndexOrThrow("TelephoneFixe");
					indfinTelemobile = c.getColumnIndexOrThrow("TelephoneMobile");
					indfinnomprescripteur = c.getColumnIndexOrThrow("NomPrescripteur");
					indfincot = c.getColumnIndexOrThrow("Cotation");
					indfindatedescription = c.getColumnIndexOrThrow("DatePrescription");
					indfintelper = c.getColumnIndexOrThrow("TelephonePrescripteur");
					indfindatenetente = c.getColumnIndexOrThrow("DateEntente");
					indfindatefintraitment = c.getColumnIndexOrThrow("FinTraitement");
					inffinddescri = c.getColumnIndexOrThrow("Description");
					indfinnote = c.getColumnIndexOrThrow("Note");
					indfinnotelible = c.getColumnIndexOrThrow("NoteLable");
					indfinlibelle = c.getColumnIndexOrThrow("Libelle");
					indfinnumero = c.getColumnIndexOrThrow("Numero");
					indfinseacnk = c.getColumnIndexOrThrow("NombreSeances");
					indfinNumfac = c.getColumnIndexOrThrow("NumFacturation");
					indfinFINfact = c.getColumnIndexOrThrow("FinTraitement");
					indfinalertstatus = c.getColumnIndexOrThrow("AlerteStatut");
					indfinalertmsg = c.getColumnIndexOrThrow("AlerteMessage");

					patients2.put("Id", c.getString(indId));
					patients2.put("NumSecu", c.getString(indsecu));
					patients2.put("Nom", c.getString(indnom));
					patients2.put("Prenom", c.getString(indprenom));
					patients2.put("Adresse", c.getString(indadresse));
					patients2.put("CodePostal", c.getString(indcodepostal));
					patients2.put("Ville", c.getString(indville));
					patients2.put("DateNaissance", c.getString(inddatenaissance));
					patients2.put("SoldeDu", c.getString(indfinsolde));
					patients2.put("TelephoneFixe", c.getString(indfinTelefixe));
					patients2.put("TelephoneMobile", c.getString(indfinTelemobile));
					patients2.put("NomPrescripteur", c.getString(indfinnomprescripteur));
					patients2.put("Cotation", c.getString(indfincot));
					patients2.put("DatePrescription", c.getString(indfindatedescription));
					patients2.put("TelephonePrescripteur", c.getString(indfintelper));
					patients2.put("DateEntente", c.getString(indfindatenetente));
					patients2.put("FinTraitement", c.getString(indfindatefintraitment));
					patients2.put("Description", c.getString(inffinddescri));
					patients2.put("Note", c.getString(indfinnote));
					patients2.put("NoteLable", c.getString(indfinnotelible));
					patients2.put("Libelle", c.getString(indfinlibelle));
					patients2.put("Numero", c.getString(indfinnumero));
					patients2.put("NombreSeances", c.getString(indfinseacnk));
					patients2.put("NumFacturation", c.getString(indfinNumfac));
					patients2.put("FinTraitement", c.getString(indfinFINfact));
					// indfinpressceId is not looked up again in the loop; the index found for the
					// first row is reused for every later row.
					patients2.put("prescriptionId", c.getString(indfinpressceId));
					patients2.put("AlerteStatut", c.getString(indfinalertstatus));
					patients2.put("AlerteMessage", c.getString(indfinalertmsg));
					patients2.put("caisseidpatient", c.getString(indfincaisseidpatient));
					patients.add(patients2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return patients;

	}

	/**
	 * Lists one patient's prescriptions with their eleven selected columns, ordered by the stored
	 * text of DatePrescription. The prescription id appears under prescriptionId rather than Id,
	 * the same key getPatientList and getPatientDetailsById use.
	 */
	public ArrayList<HashMap<String, String>> getPrescriptionByPatient(String id)
	{
		ArrayList<HashMap<String, String>> patients = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> patient = new HashMap<String, String>();
		openDataBase();
		try
		{

			String query = "SELECT  B.Id as prescriptionId,B.DatePrescription,B.DateEntente,B.FinTraitement,B.NombreSeances,B.Description,B.NumFacturation,B.Cotation,B.NomPrescripteur,B.Note,B.TelephonePrescripteur From Prescriptions as B Where B.IdPatient = " + toSqlInteger(id) + " " + "ORDER BY B.DatePrescription";

			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();

				int indfinnomprescripteur = c.getColumnIndexOrThrow("NomPrescripteur");
				int indfincot = c.getColumnIndexOrThrow("Cotation");
				int indfindatedescription = c.getColumnIndexOrThrow("DatePrescription");
				int indfintelper = c.getColumnIndexOrThrow("TelephonePrescripteur");
				int indfindatenetente = c.getColumnIndexOrThrow("DateEntente");
				int indfindatefintraitment = c.getColumnIndexOrThrow("FinTraitement");
				int inffinddescri = c.getColumnIndexOrThrow("Description");
				int indfinnote = c.getColumnIndexOrThrow("Note");
				int indfinNumfac = c.getColumnIndexOrThrow("NumFacturation");
				int indfinFINfact = c.getColumnIndexOrThrow("FinTraitement");
				int indfinpressceId = c.getColumnIndexOrThrow("prescriptionId");
				int indfinNombreSeances = c.getColumnIndexOrThrow("NombreSeances");

				patient.put("NomPrescripteur", c.getString(indfinnomprescripteur));
				patient.put("Cotation", c.getString(indfincot));
				patient.put("DatePrescription", c.getString(indfindatedescription));
				patient.put("TelephonePrescripteur", c.getString(indfintelper));
				patient.put("DateEntente", c.getString(indfindatenetente));
				patient.put("FinTraitement", c.getString(indfindatefintraitment));
				patient.put("Description", c.getString(inffinddescri));
				patient.put("Note", c.getString(indfinnote));
				patient.put("NumFacturation", c.getString(indfinNumfac));
				// FinTraitement is written a second time with the same value, so the map ends with
				// one key per selected column.
				patient.put("FinTraitement", c.getString(indfinFINfact));
				patient.put("prescriptionId", c.getString(indfinpressceId));
				patient.put("NombreSeances", c.getString(indfinNombreSeances));

				patients.add(patient);
				while (c.moveToNext())
				{
					HashMap<String, String> patients2 = new HashMap<String, String>();

					indfinnomprescripteur = c.getColumnIndexOrThrow("NomPrescripteur");
					indfincot = c.getColumnIndexOrThrow("Cotation");
					indfindatedescription = c.getColumnIndexOrThrow("DatePrescription");
					indfintelper = c.getColumnIndexOrThrow("TelephonePrescripteur");
					indfindatenetente = c.getColumnIndexOrThrow("DateEntente");
					indfindatefintraitment = c.getColumnIndexOrThrow("FinTraitement");
					inffinddescri = c.getColumnIndexOrThrow("Description");
					indfinnote = c.getColumnIndexOrThrow("Note");
					indfinNumfac = c.getColumnIndexOrThrow("NumFacturation");
					indfinFINfact = c.getColumnIndexOrThrow("FinTraitement");

					patients2.put("NomPrescripteur", c.getString(indfinnomprescripteur));
					patients2.put("Cotation", c.getString(indfincot));
					patients2.put("DatePrescription", c.getString(indfindatedescription));
					patients2.put("TelephonePrescripteur", c.getString(indfintelper));
					patients2.put("DateEntente", c.getString(indfindatenetente));
					patients2.put("FinTraitement", c.getString(indfindatefintraitment));
					patients2.put("Description", c.getString(inffinddescri));
					patients2.put("Note", c.getString(indfinnote));
					patients2.put("NumFacturation", c.getString(indfinNumfac));
					patients2.put("FinTraitement", c.getString(indfinFINfact));
					// prescriptionId and NombreSeances use the indices found for the first row,
					// which stay valid for every row of the cursor.
					patients2.put("prescriptionId", c.getString(indfinpressceId));
					patients2.put("NombreSeances", c.getString(indfinNombreSeances));

					patients.add(patients2);

				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		// Logs how many prescriptions were found, which is zero both when the patient has none and
		// when the query failed.
		Log.d("Pres COUNT", String.valueOf(patients.size()));
		return patients;

	}

	/**
	 * Collects the dated notes of every séance under any prescription of one patient, ordered by
	 * Date text. The inner join to Patients keeps only prescriptions whose patient row exists.
	 * Rows with an empty or NULL Note are left out, so the list can be shorter than the patient's
	 * séance count.
	 */
	public ArrayList<HashMap<String, String>> getSeanceNotesByPatient(String idpatient) {	
		ArrayList<HashMap<String, String>> patients = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> patient = new HashMap<String, String>();
		openDataBase();
		try
		{

			String query = "SELECT S.Date, S.Note From Seances as S JOIN Prescriptions as P ON S.IdPrescription = P.Id" +
					" JOIN Patients as Pa ON P.IdPatient = Pa.Id WHERE P.IdPatient = " + toSqlInteger(idpatient) + " ORDER BY S.Date ";

			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();

				int indseancedate = c.getColumnIndexOrThrow("Date");
				int indseancenote = c.getColumnIndexOrThrow("Note");

				// TextUtils.isEmpty is true for both null and "", so a NULL note and a
				// blank-string note are both skipped, while a note made only of spaces is kept.
				if(!TextUtils.isEmpty(c.getString(indseancenote))){
					patient.put("Date", c.getString(indseancedate));
					patient.put("Note", c.getString(indseancenote));		
					patients.add(patient);
				}
				while (c.moveToNext())
				{
					HashMap<String, String> patients2 = new HashMap<String, String>();

					indseancedate = c.getColumnIndexOrThrow("Date");
					indseancenote = c.getColumnIndexOrThrow("Note");

					if(!TextUtils.isEmpty(c.getString(indseancenote))){
						patients2.put("Date", c.getString(indseancedate));
						patients2.put("Note", c.getString(indseancenote));
						patients.add(patients2);
					}

				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		Log.d("NOTE COUNT", String.valueOf(patients.size()));
		return patients;
	}

	/**
	 * Returns the Cotation and Note of each prescription of one patient, newest DatePrescription
	 * first by text order. Unlike getSeanceNotesByPatient, rows with an empty Note are kept.
	 */
	public ArrayList<HashMap<String, String>> getPrescriptionNoteByPatient(String id)
	{
		ArrayList<HashMap<String, String>> patients = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> patient = new HashMap<String, String>();
		openDataBase();
		try
		{

			String query = "SELECT  B.Cotation, B.Note From Prescriptions as B Where B.IdPatient = " + toSqlInteger(id) + " " + "ORDER BY B.DatePrescription DESC";

			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();

				int indfincot = c.getColumnIndexOrThrow("Cotation");
				int indfinnote = c.getColumnIndexOrThrow("Note");

				patient.put("Cotation", c.getString(indfincot));
				patient.put("Note", c.getString(indfinnote));
				patients.add(patient);
				while (c.moveToNext())
				{
					HashMap<String, String> patients2 = new HashMap<String, String>();

					indfincot = c.getColumnIndexOrThrow("Cotation");
					indfinnote = c.getColumnIndexOrThrow("Note");

					patients2.put("Cotation", c.getString(indfincot));
					patients2.put("Note", c.getString(indfinnote));
					patients.add(patients2);

				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		Log.d("Pres COUNT", String.valueOf(patients.size()));
		return patients;

	}

	/**
	 * Returns a plain list of DateLibelle strings, one per PeriodesCaisses row linked to any
	 * caisse of the patient. The INNER JOIN drops caisses that have no periods, and an unknown
	 * patient or a non-numeric id gives an empty list.
	 */
	public ArrayList<String> getCaisseInfo(String id)
	{
		ArrayList<String> liste_libelle = new ArrayList<String>();
		openDataBase();
		try
		{
			String query = "SELECT PC.DateLibelle From Caisses as C INNER JOIN PeriodesCaisses as PC ON PC.IdCaisse = C.Id WHERE C.IdPatient = " + toSqlInteger(id) + " ";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c == null)
			{
				Log.d("Table getCaisse", "null");
			} else
			{
				c.moveToFirst();
				c.getColumnNames();
				int indLibelle = c.getColumnIndexOrThrow("DateLibelle");
				liste_libelle.add(c.getString(indLibelle));
				while (c.moveToNext())
				{
					// indLibelle from the first row is reused; column positions are fixed for the
					// life of the cursor.
					liste_libelle.add(c.getString(indLibelle));
				}
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return liste_libelle;
	}

	/**
	 * Finds the séances of one prescription on one date. Each map holds the prescription id under
	 * Id, the séance id under seanceId, plus Date, Lieu and Cotation. Both inputs are matched with
	 * LIKE, which works as equality ignoring ASCII letter case when neither value contains % or _.
	 * Those two characters act as wildcards, because escapeQuotes only doubles single quotes.
	 */
	public ArrayList<HashMap<String, String>> getSeancesByPrescriptionId(String idprescription,String date)
	{
		ArrayList<HashMap<String, String>> prescription = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> seances = new HashMap<String, String>();
		openDataBase();
		try
		{
		
			// The join is written in the WHERE clause: A.Id = B.IdPrescription keeps only séances
			// whose prescription row exists.
			String query = "Select A.id,B.Date,B.Lieu,B.Id as seanceId,B.Cotation from "
					+ "Prescriptions as A,Seances  as B where A.Id = B.IdPrescription AND B.IdPrescription LIKE '"+ escapeQuotes(idprescription) +"'" +
							" AND B.Date LIKE '"+escapeQuotes(date)+"'";

			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indDate = c.getColumnIndexOrThrow("Date");
				int indLieu = c.getColumnIndexOrThrow("Lieu");
				int indcotation = c.getColumnIndexOrThrow("Cotation");
				int indseanceid = c.getColumnIndexOrThrow("seanceId");
				seances.put("Id", c.getString(indId));
				seances.put("Date", c.getString(indDate));
				seances.put("Lieu", c.getString(indLieu));
				seances.put("Cotation", c.getString(indcotation));
				seances.put("seanceId", c.getString(indseanceid));	

				prescription.add(seances);
				while (c.moveToNext())
				{
					HashMap<String, String> seances2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indDate = c.getColumnIndexOrThrow("Date");
					indLieu = c.getColumnIndexOrThrow("Lieu");
					indcotation = c.getColumnIndexOrThrow("Cotation");
					indseanceid = c.getColumnIndexOrThrow("seanceId");
					seances2.put("Id", c.getString(indId));
					seances2.put("Date", c.getString(indDate));
					seances2.put("Lieu", c.getString(indLieu));
					seances2.put("Cotation", c.getString(indcotation));
					seances2.put("seanceId", c.getString(indseanceid));	


					prescription.add(seances2);

				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return prescription;

	}

	/**
	 * Lists the séances of one prescription in Date text order, keeping only those with a
	 * Cotation. Each map has Id (the prescription id), Date, Lieu, Cotation and seanceid. The last
	 * key is lower-case here, while getSeancesByPrescriptionId uses seanceId.
	 */
	public ArrayList<HashMap<String, String>> getDatesByPrescriptionId(String idprescription)
	{
		ArrayList<HashMap<String, String>> prescription = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> seances = new HashMap<String, String>();
		openDataBase();
		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date currentDate = new Date();
			sdf.format(currentDate);
			// The prescription id becomes an integer literal; null or "null" gives IdPrescription
			// = NULL and therefore no rows.
			String query = "Select A.id,B.Date,B.Lieu,B.Cotation,B.Id as seanceid from Prescriptions as A,Seances  as B where A.Id = B.IdPrescription AND B.IdPrescription = " + toSqlInteger(idprescription) + " " + "ORDER BY B.Date";

			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indDate = c.getColumnIndexOrThrow("Date");
				int indLieu = c.getColumnIndexOrThrow("Lieu");
				int indcotation = c.getColumnIndexOrThrow("Cotation");
				int indseance = c.getColumnIndexOrThrow("seanceid");

				seances.put("Id", c.getString(indId));
				seances.put("Date", c.getString(indDate));
				seances.put("Lieu", c.getString(indLieu));
				seances.put("Cotation", c.getString(indcotation));
				seances.put("seanceid", c.getString(indseance));

				// Rows whose Cotation is "" or NULL are skipped.
				if (!TextUtils.isEmpty(c.getString(indcotation)))
				{
					prescription.add(seances);
				}
				while (c.moveToNext())
				{
					HashMap<String, String> seances2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indDate = c.getColumnIndexOrThrow("Date");
					indLieu = c.getColumnIndexOrThrow("Lieu");
					indcotation = c.getColumnIndexOrThrow("Cotation");
					indseance = c.getColumnIndexOrThrow("seanceid");
					seances2.put("Id", c.getString(indId));
					seances2.put("Date", c.getString(indDate));
					seances2.put("Lieu", c.getString(indLieu));
					seances2.put("Cotation", c.getString(indcotation));
					seances2.put("seanceid", c.getString(indseance));
					// Same filter as for the first row.
					if (!TextUtils.isEmpty(c.getString(indcotation)))
					{
						prescription.add(seances2);
					}

				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return prescription;

	}

	/**
	 * Same keys and Cotation filter as getDatesByPrescriptionId, but over every prescription of
	 * one patient, merged into one list ordered by séance Date. Id holds Pres.Id, the prescription
	 * each séance belongs to, which lets callers regroup the rows by prescription.
	 */
	public ArrayList<HashMap<String, String>> getDatesByPatientId(String idPatient)
	{
		ArrayList<HashMap<String, String>> prescription = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> seances = new HashMap<String, String>();
		openDataBase();
		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date currentDate = new Date();
			sdf.format(currentDate);
			
			// Inner joins: a séance appears only if its prescription and that prescription's
			// patient both exist.
			String query = "Select Pres.Id, S.Date, S.Lieu, S.Cotation, S.Id as seanceid " +
					" FROM Seances as S INNER JOIN Prescriptions as Pres ON S.IdPrescription = Pres.Id " +
					"INNER JOIN Patients as P ON Pres.IdPatient = P.Id WHERE Pres.IdPatient = " + toSqlInteger(idPatient) + "  ORDER BY S.Date";


			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				int indDate = c.getColumnIndexOrThrow("Date");
				int indLieu = c.getColumnIndexOrThrow("Lieu");
				int indcotation = c.getColumnIndexOrThrow("Cotation");
				int indseance = c.getColumnIndexOrThrow("seanceid");

				seances.put("Id", c.getString(indId));
				seances.put("Date", c.getString(indDate));
				seances.put("Lieu", c.getString(indLieu));
				seances.put("Cotation", c.getString(indcotation));
				seances.put("seanceid", c.getString(indseance));

				// Same rule as getDatesByPrescriptionId: an empty or NULL Cotation is skipped.
				if (!TextUtils.isEmpty(c.getString(indcotation)))
				{

					prescription.add(seances);
				}
				while (c.moveToNext())
				{
					HashMap<String, String> seances2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					indDate = c.getColumnIndexOrThrow("Date");
					indLieu = c.getColumnIndexOrThrow("Lieu");
					indcotation = c.getColumnIndexOrThrow("Cotation");
					indseance = c.getColumnIndexOrThrow("seanceid");
					seances2.put("Id", c.getString(indId));
					seances2.put("Date", c.getString(indDate));
					seances2.put("Lieu", c.getString(indLieu));
					seances2.put("Cotation", c.getString(indcotation));
					seances2.put("seanceid", c.getString(indseance));
					if (!TextUtils.isEmpty(c.getString(indcotation)))
					{

						prescription.add(seances2);
					}

				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return prescription;

	}

	/**
	 * Takes no argument and returns every Seances row with just IdPrescription and Date,
	 * unfiltered and in unspecified order.
	 */
	public ArrayList<HashMap<String, String>> getAllSeancesByid()
	{
		ArrayList<HashMap<String, String>> seancse = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> seances = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "Select Seances.Date,Seances.IdPrescription from Seances;";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indIdPrescription = c.getColumnIndexOrThrow("IdPrescription");
				int indDate = c.getColumnIndexOrThrow("Date");
				seances.put("IdPrescription", c.getString(indIdPrescription));
				seances.put("Date", c.getString(indDate));
				seancse.add(seances);
				while (c.moveToNext())
				{
					HashMap<String, String> seances2 = new HashMap<String, String>();
					indIdPrescription = c.getColumnIndexOrThrow("IdPrescription");
					indDate = c.getColumnIndexOrThrow("Date");
					seances2.put("IdPrescription", c.getString(indIdPrescription));
					seances2.put("Date", c.getString(indDate));
					seancse.add(seances2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return seancse;

	}

	/**
	 * Returns only the Date of every séance, ascending by its text, as one single-key map per
	 * séance, so a date shared by several séances appears once per séance.
	 */
	public ArrayList<HashMap<String, String>> getSeancesByDate()
	{
		ArrayList<HashMap<String, String>> seances = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> seancesdate = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "Select Seances.Date From Seances ORDER BY Seances.Date ASC";
			Log.d("QUERY SEANCE.DATE", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();

				int indDate = c.getColumnIndexOrThrow("Date");
				seancesdate.put("Date", c.getString(indDate));
				seances.add(seancesdate);
				while (c.moveToNext())
				{
					HashMap<String, String> seancesdate2 = new HashMap<String, String>();
					indDate = c.getColumnIndexOrThrow("Date");
					seancesdate2.put("Date", c.getString(indDate));
					seances.add(seancesdate2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return seances;

	}

	/**
	 * Runs the same query as getSeancesByDate and builds the same list; only the log tag differs.
	 */
	public ArrayList<HashMap<String, String>> getAgendaCurrentDateFromMaximuadate()
	{
		ArrayList<HashMap<String, String>> seances = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> seancesdate = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "Select Seances.Date From Seances ORDER BY Seances.Date ASC";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indDate = c.getColumnIndexOrThrow("Date");
				seancesdate.put("Date", c.getString(indDate));
				seances.add(seancesdate);
				while (c.moveToNext())
				{
					HashMap<String, String> seancesdate2 = new HashMap<String, String>();
					indDate = c.getColumnIndexOrThrow("Date");
					seancesdate2.put("Date", c.getString(indDate));
					seances.add(seancesdate2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return seances;
	}

	/**
	 * Returns the Date of every séance whose Date text contains the argument anywhere, since it is
	 * wrapped in % on both sides. Id and Lieu are selected but not copied into the maps. An empty
	 * argument matches every non-NULL Date, and a null argument is concatenated as the text null.
	 */
	public ArrayList<HashMap<String, String>> getSeancesDates(String date)
	{
		ArrayList<HashMap<String, String>> seances = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> seancesdate = new HashMap<String, String>();
		openDataBase();
		try
		{
			
			String query = "Select Id, Date,Lieu From Seances WHERE Date LIKE '%" + escapeQuotes(date) + "%'";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);

			if (c != null)
			{
				c.moveToFirst();
				int indDate = c.getColumnIndexOrThrow("Date");
				seancesdate.put("Date", c.getString(indDate));
				seances.add(seancesdate);
				while (c.moveToNext())
				{
					HashMap<String, String> seancesdate2 = new HashMap<String, String>();
					indDate = c.getColumnIndexOrThrow("Date");
					seancesdate2.put("Date", c.getString(indDate));
					seances.add(seancesdate2);
				}
			} else
			{
				Log.d("Table", "null");
			}

			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return seances;

	}

	/**
	 * Builds the agenda rows for one period: each séance whose Date starts with the period text
	 * and a space, joined to its prescription, its patient and any caisse, ordered by Date. A
	 * patient with several caisses makes the séance appear once per caisse. A séance without a
	 * caisse still appears, with Libelle and caissesnumero read from NULL cells.
	 */
	public ArrayList<HashMap<String, String>> getSeancesWithPatients(String period)
	{
		ArrayList<HashMap<String, String>> seances = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> seancesdate = new HashMap<String, String>();
		openDataBase();
		try
		{
			// The pattern is period plus a space plus %: with period P, a Date of "P 09:00"
			// matches but a Date of just "P" does not, because the space is required. Any % or _
			// inside period also acts as a wildcard.
			String query = "Select Patients.Id as patientid, Patients.Nom,Patients.Prenom,Patients.DateNaissance,Patients.Note,Patients.SoldeDu,Seances.Date,Seances.Lieu,Patients.Adresse,Patients.Ville,Patients.CodePostal,Patients.TelephoneFixe,Patients.TelephoneMobile,Prescriptions.NumFacturation,Prescriptions.FinTraitement,Prescriptions.Id,Prescriptions.TelephonePrescripteur,Seances.Cotation,Seances.Numero,Seances.Annulation,Seances.Id as seanceId,Seances.AlerteStatut,Seances.AlerteMessage,Prescriptions.NomPrescripteur,Prescriptions.Description,Prescriptions.NombreSeances,Prescriptions.Note as presnote,Prescriptions.Cotation as prescotation,Prescriptions.DatePrescription,Caisses.Libelle,Caisses.Numero as caissesnumero, Seances.Note as seanceNote From Seances JOIN Prescriptions ON Seances.IdPrescription = Prescriptions.Id JOIN Patients On Patients.Id = Prescriptions.IdPatient LEFT OUTER JOIN Caisses On Caisses.IdPatient = Patients.Id where Seances.Date Like '" + escapeQuotes(period) + " %' ORDER BY Seances.Date";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			// Calling moveToFirst in the condition sends an empty result to the else branch, so
			// nothing throws, the cursor is still closed below and an empty list is returned.
			if (c != null && c.moveToFirst())
			{

				int indName = c.getColumnIndexOrThrow("Nom");
				int indLnam = c.getColumnIndexOrThrow("Prenom");
				int indDate = c.getColumnIndexOrThrow("Date");
				int indCote = c.getColumnIndexOrThrow("Cotation");
				int indNumero = c.getColumnIndexOrThrow("Numero");
				int indNobreseances = c.getColumnIndexOrThrow("NombreSeances");
				int indAddress = c.getColumnIndexOrThrow("Adresse");
				int indVille = c.getColumnIndexOrThrow("Ville");
				int indCode = c.getColumnIndexOrThrow("CodePostal");
				// indFix holds TelephoneMobile's index and indMobile holds TelephoneFixe's; each
				// key is still filled from the column of the same name.
				int indFix = c.getColumnIndexOrThrow("TelephoneMobile");
				int indMobile = c.getColumnIndexOrThrow("TelephoneFixe");
				int indIdprescotation = c.getColumnIndexOrThrow("prescotation");
				int indDatedescription = c.getColumnIndexOrThrow("DatePrescription");
				int indLieu = c.getColumnIndexOrThrow("Lieu");
				int indDatenaissance = c.getColumnIndexOrThrow("DateNaissance");
				int indSolde = c.getColumnIndexOrThrow("SoldeDu");
				int indPrescriptername = c.getColumnIndexOrThrow("NomPrescripteur");
				int indTelpres = c.getColumnIndexOrThrow("TelephonePrescripteur");
				// Unaliased names resolve as follows: Note is Patients.Note, since the other two
				// notes come back as presnote and seanceNote, and Id is Prescriptions.Id. Numero
				// and Cotation are the séance's, while the caisse number and the prescription
				// cotation come back as caissesnumero and prescotation.
				int indNote = c.getColumnIndexOrThrow("Note");
				int indId = c.getColumnIndexOrThrow("Id");
				int indNumfact = c.getColumnIndexOrThrow("NumFacturation");
				int indFintrai = c.getColumnIndexOrThrow("FinTraitement");
				int indDesc = c.getColumnIndexOrThrow("Description");
				int indCaisssesnumero = c.getColumnIndexOrThrow("caissesnumero");
				int indLibelle = c.getColumnIndexOrThrow("Libelle");
				int indSeanceId = c.getColumnIndexOrThrow("seanceId");
				int indAnulltion = c.getColumnIndexOrThrow("Annulation");
				int indAlertusstatus = c.getColumnIndexOrThrow("AlerteStatut");
				int indPrescnote = c.getColumnIndexOrThrow("presnote");
				int indAlertsmessage = c.getColumnIndexOrThrow("AlerteMessage");
				int indpatientid = c.getColumnIndexOrThrow("patientid");
				int indseancenoteId = c.getColumnIndexOrThrow("seanceNote");

				seancesdate.put("Nom", c.getString(indName));
				seancesdate.put("Prenom", c.getString(indLnam));
				seancesdate.put("Date", c.getString(indDate));
				seancesdate.put("Cotation", c.getString(indCote));
				seancesdate.put("Numero", c.getString(indNumero));
				seancesdate.put("NombreSeances", c.getString(indNobreseances));
				seancesdate.put("Adresse", c.getString(indAddress));
				seancesdate.put("Ville", c.getString(indVille));
				seancesdate.put("CodePostal", c.getString(indCode));
				seancesdate.put("TelephoneMobile", c.getString(indFix));
				seancesdate.put("TelephoneFixe", c.getString(indMobile));
				seancesdate.put("prescotation", c.getString(indIdprescotation));
				seancesdate.put("DatePrescription", c.getString(indDatedescription));
				seancesdate.put("Lieu", c.getString(indLieu));
				seancesdate.put("DateNaissance", c.getString(indDatenaissance));
				seancesdate.put("SoldeDu", c.getString(indSolde));
				seancesdate.put("NomPrescripteur", c.getString(indPrescriptername));
				seancesdate.put("TelephonePrescripteur", c.getString(indTelpres));
				seancesdate.put("Note", c.getString(indNote));
				seancesdate.put("Id", c.getString(indId));
				seancesdate.put("NumFacturation", c.getString(indNumfact));
				seancesdate.put("FinTraitement", c.getString(indFintrai));
				seancesdate.put("Description", c.getString(indDesc));
				seancesdate.put("caissesnumero", c.getString(indCaisssesnumero));
				seancesdate.put("Libelle", c.getString(indLibelle));
				seancesdate.put("seanceId", c.getString(indSeanceId));
				seancesdate.put("Annulation", c.getString(indAnulltion));
				seancesdate.put("AlerteStatut", c.getString(indAlertusstatus));
				seancesdate.put("presnote", c.getString(indPrescnote));
				seancesdate.put("AlerteMessage", c.getString(indAlertsmessage));
				seancesdate.put("patientid", c.getString(indpatientid));
				seancesdate.put("seanceNote", c.getString(indseancenoteId));

				seances.add(seancesdate);
				while (c.moveToNext())
				{
					HashMap<String, String> seancesdate2 = new HashMap<String, String>();

					indName = c.getColumnIndexOrThrow("Nom");
					indLnam = c.getColumnIndexOrThrow("Prenom");
					indDate = c.getColumnIndexOrThrow("Date");
					indCote = c.getColumnIndexOrThrow("Cotation");
					indNumero = c.getColumnIndexOrThrow("Numero");
					indNobreseances = c.getColumnIndexOrThrow("NombreSeances");
					indAddress = c.getColumnIndexOrThrow("Adresse");
					indVille = c.getColumnIndexOrThrow("Ville");
					indCode = c.getColumnIndexOrThrow("CodePostal");
					indFix = c.getColumnIndexOrThrow("TelephoneMobile");
					indMobile = c.getColumnIndexOrThrow("TelephoneFixe");
					indIdprescotation = c.getColumnIndexOrThrow("prescotation");
					indDatedescription = c.getColumnIndexOrThrow("DatePrescription");
					indLieu = c.getColumnIndexOrThrow("Lieu");
					indDatenaissance = c.getColumnIndexOrThrow("DateNaissance");
					indSolde = c.getColumnIndexOrThrow("SoldeDu");
					indPrescriptername = c.getColumnIndexOrThrow("NomPrescripteur");
					indTelpres = c.getColumnIndexOrThrow("TelephonePrescripteur");
					indNote = c.getColumnIndexOrThrow("Note");
					indId = c.getColumnIndexOrThrow("Id");
					indNumfact = c.getColumnIndexOrThrow("NumFacturation");
					indFintrai = c.getColumnIndexOrThrow("FinTraitement");
					indDesc = c.getColumnIndexOrThrow("Description");
					indCaisssesnumero = c.getColumnIndexOrThrow("caissesnumero");
					indLibelle = c.getColumnIndexOrThrow("Libelle");
					indSeanceId = c.getColumnIndexOrThrow("seanceId");
					indAnulltion = c.getColumnIndexOrThrow("Annulation");
					indAlertusstatus = c.getColumnIndexOrThrow("AlerteStatut");
					indPrescnote = c.getColumnIndexOrThrow("presnote");
					indAlertsmessage = c.getColumnIndexOrThrow("AlerteMessage");
					indpatientid = c.getColumnIndexOrThrow("patientid");
					indseancenoteId = c.getColumnIndexOrThrow("seanceNote");

					seancesdate2.put("Nom", c.getString(indName));
					seancesdate2.put("Prenom", c.getString(indLnam));
					seancesdate2.put("Date", c.getString(indDate));
					seancesdate2.put("Cotation", c.getString(indCote));
					seancesdate2.put("Numero", c.getString(indNumero));
					seancesdate2.put("NombreSeances", c.getString(indNobreseances));
					seancesdate2.put("Adresse", c.getString(indAddress));
					seancesdate2.put("Ville", c.getString(indVille));
					seancesdate2.put("CodePostal", c.getString(indCode));
					seancesdate2.put("TelephoneMobile", c.getString(indFix));
					seancesdate2.put("TelephoneFixe", c.getString(indMobile));
					seancesdate2.put("prescotation", c.getString(indIdprescotation));
					seancesdate2.put("DatePrescription", c.getString(indDatedescription));
					seancesdate2.put("Lieu", c.getString(indLieu));
					seancesdate2.put("DateNaissance", c.getString(indDatenaissance));
					seancesdate2.put("SoldeDu", c.getString(indSolde));
					seancesdate2.put("NomPrescripteur", c.getString(indPrescriptername));
					seancesdate2.put("TelephonePrescripteur", c.getString(indTelpres));
					seancesdate2.put("Note", c.getString(indNote));
					seancesdate2.put("Id", c.getString(indId));
					seancesdate2.put("NumFacturation", c.getString(indNumfact));
					seancesdate2.put("FinTraitement", c.getString(indFintrai));
					seancesdate2.put("Description", c.getString(indDesc));
					seancesdate2.put("caissesnumero", c.getString(indCaisssesnumero));
					seancesdate2.put("seanceId", c.getString(indSeanceId));
					seancesdate2.put("Libelle", c.getString(indLibelle));
					seancesdate2.put("Annulation", c.getString(indAnulltion));
					seancesdate2.put("AlerteStatut", c.getString(indAlertusstatus));
					seancesdate2.put("presnote", c.getString(indPrescnote));
					seancesdate2.put("AlerteMessage", c.getString(indAlertsmessage));
					seancesdate2.put("patientid", c.getString(indpatientid));
					seancesdate2.put("seanceNote", c.getString(indseancenoteId));

					seances.add(seancesdate2);

				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return seances;

	}

	/**
	 * Returns the full detail of one séance by its Id, using the same joins and keys as
	 * getSeancesWithPatients plus DateEntente and AlerteLogicielle. The prescription id is stored
	 * under IdPrescription instead of Id. There is usually one map, and one per caisse when the
	 * patient has several.
	 */
	public ArrayList<HashMap<String, String>> getSeancesWithdetails(String id)
	{
		ArrayList<HashMap<String, String>> seances = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> seancesdate = new HashMap<String, String>();
		openDataBase();
		try
		{
			// The only unaliased Id is Prescriptions.Id.
			String query = "Select Patients.Id as patientid, Patients.Nom,Patients.Prenom,Patients.DateNaissance,Patients.Note,Patients.SoldeDu," +
					"Seances.Date,Seances.Lieu,Patients.Adresse,Patients.Ville,Patients.CodePostal,Patients.TelephoneFixe, Patients.AlerteLogicielle, " +
					"Patients.TelephoneMobile,Prescriptions.NumFacturation,Prescriptions.FinTraitement,Prescriptions.Id,Prescriptions.TelephonePrescripteur," +
					"Seances.Cotation,Seances.Numero,Seances.Annulation,Seances.Id as seanceId,Seances.AlerteStatut,Seances.AlerteMessage, Seances.Note as seanceNote," +
					"Prescriptions.NomPrescripteur,Prescriptions.Description,Prescriptions.NombreSeances,Prescriptions.Note as presnote," +
					"Prescriptions.Cotation as prescotation,Prescriptions.DatePrescription,Prescriptions.DateEntente," +
					"Caisses.Libelle,Caisses.Numero as caissesnumero From Seances JOIN Prescriptions ON Seances.IdPrescription = Prescriptions.Id " +
					"JOIN Patients On Patients.Id = Prescriptions.IdPatient LEFT OUTER JOIN Caisses On Caisses.IdPatient = Patients.Id where Seances.Id= " + toSqlInteger(id);

			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			// An id that matches no séance leaves moveToFirst false, and the else branch logs it,
			// so an empty list is returned.
			if (c != null && c.moveToFirst())
			{
				int indName = c.getColumnIndexOrThrow("Nom");
				int indLnam = c.getColumnIndexOrThrow("Prenom");
				int indDate = c.getColumnIndexOrThrow("Date");
				int indCote = c.getColumnIndexOrThrow("Cotation");
				int indNumero = c.getColumnIndexOrThrow("Numero");
				int indNobreseances = c.getColumnIndexOrThrow("NombreSeances");
				int indAddress = c.getColumnIndexOrThrow("Adresse");
				int indVille = c.getColumnIndexOrThrow("Ville");
				int indCode = c.getColumnIndexOrThrow("CodePostal");
				int indFix = c.getColumnIndexOrThrow("TelephoneMobile");
				int indMobile = c.getColumnIndexOrThrow("TelephoneFixe");
				int indIdprescotation = c.getColumnIndexOrThrow("prescotation");
				int indDatedescription = c.getColumnIndexOrThrow("DatePrescription");
				int indLieu = c.getColumnIndexOrThrow("Lieu");
				int indDatenaissance = c.getColumnIndexOrThrow("DateNaissance");
				int indSolde = c.getColumnIndexOrThrow("SoldeDu");
				int indPrescriptername = c.getColumnIndexOrThrow("NomPrescripteur");
				int indTelpres = c.getColumnIndexOrThrow("TelephonePrescripteur");
				int indNote = c.getColumnIndexOrThrow("Note");
				int indId = c.getColumnIndexOrThrow("Id");
				int indNumfact = c.getColumnIndexOrThrow("NumFacturation");
				int indFintrai = c.getColumnIndexOrThrow("FinTraitement");
				int indDesc = c.getColumnIndexOrThrow("Description");
				int indCaisssesnumero = c.getColumnIndexOrThrow("caissesnumero");
				int indLibelle = c.getColumnIndexOrThrow("Libelle");
				int indSeanceId = c.getColumnIndexOrThrow("seanceId");
				int indAnulltion = c.getColumnIndexOrThrow("Annulation");
				int indAlertusstatus = c.getColumnIndexOrThrow("AlerteStatut");
				int indPrescnote = c.getColumnIndexOrThrow("presnote");
				int indAlertsmessage = c.getColumnIndexOrThrow("AlerteMessage");
				int indpatientid = c.getColumnIndexOrThrow("patientid");
				int indseancenoteId = c.getColumnIndexOrThrow("seanceNote");
				int indDateENtente = c.getColumnIndexOrThrow("DateEntente");
				int indAlertelogicielle = c.getColumnIndexOrThrow("AlerteLogicielle");

				seancesdate.put("Nom", c.getString(indName));
				seancesdate.put("Prenom", c.getString(indLnam));
				seancesdate.put("Date", c.getString(indDate));
				seancesdate.put("Cotation", c.getString(indCote));
				seancesdate.put("Numero", c.getString(indNumero));
				seancesdate.put("NombreSeances", c.getString(indNobreseances));
				seancesdate.put("Adresse", c.getString(indAddress));
				seancesdate.put("Ville", c.getString(indVille));
				seancesdate.put("CodePostal", c.getString(indCode));
				seancesdate.put("TelephoneMobile", c.getString(indFix));
				seancesdate.put("TelephoneFixe", c.getString(indMobile));
				seancesdate.put("prescotation", c.getString(indIdprescotation));
				seancesdate.put("DatePrescription", c.getString(indDatedescription));
				seancesdate.put("Lieu", c.getString(indLieu));
				seancesdate.put("DateNaissance", c.getString(indDatenaissance));
				seancesdate.put("SoldeDu", c.getString(indSolde));
				seancesdate.put("NomPrescripteur", c.getString(indPrescriptername));
				seancesdate.put("TelephonePrescripteur", c.getString(indTelpres));
				seancesdate.put("Note", c.getString(indNote));
				seancesdate.put("IdPrescription", c.getString(indId));
				seancesdate.put("NumFacturation", c.getString(indNumfact));
				seancesdate.put("FinTraitement", c.getString(indFintrai));
				seancesdate.put("Description", c.getString(indDesc));
				seancesdate.put("caissesnumero", c.getString(indCaisssesnumero));
				seancesdate.put("Libelle", c.getString(indLibelle));
				seancesdate.put("seanceId", c.getString(indSeanceId));
				seancesdate.put("Annulation", c.getString(indAnulltion));
				seancesdate.put("AlerteStatut", c.getString(indAlertusstatus));
				seancesdate.put("presnote", c.getString(indPrescnote));
				seancesdate.put("AlerteMessage", c.getString(indAlertsmessage));
				seancesdate.put("patientid", c.getString(indpatientid));
				seancesdate.put("seanceNote", c.getString(indseancenoteId));
				seancesdate.put("DateEntente", c.getString(indDateENtente));
				seancesdate.put("AlerteLogicielle", c.getString(indAlertelogicielle));
				seances.add(seancesdate);
				while (c.moveToNext())
				{
					HashMap<String, String> seancesdate2 = new HashMap<String, String>();

					indName = c.getColumnIndexOrThrow("Nom");
					indLnam = c.getColumnIndexOrThrow("Prenom");
					indDate = c.getColumnIndexOrThrow("Date");
					indCote = c.getColumnIndexOrThrow("Cotation");
					indNumero = c.getColumnIndexOrThrow("Numero");
					indNobreseances = c.getColumnIndexOrThrow("NombreSeances");
					indAddress = c.getColumnIndexOrThrow("Adresse");
					indVille = c.getColumnIndexOrThrow("Ville");
					indCode = c.getColumnIndexOrThrow("CodePostal");
					indFix = c.getColumnIndexOrThrow("TelephoneMobile");
					indMobile = c.getColumnIndexOrThrow("TelephoneFixe");
					indIdprescotation = c.getColumnIndexOrThrow("prescotation");
					indDatedescription = c.getColumnIndexOrThrow("DatePrescription");
					indLieu = c.getColumnIndexOrThrow("Lieu");
					indDatenaissance = c.getColumnIndexOrThrow("DateNaissance");
					indSolde = c.getColumnIndexOrThrow("SoldeDu");
					indPrescriptername = c.getColumnIndexOrThrow("NomPrescripteur");
					indTelpres = c.getColumnIndexOrThrow("TelephonePrescripteur");
					indNote = c.getColumnIndexOrThrow("Note");
					indId = c.getColumnIndexOrThrow("Id");
					indNumfact = c.getColumnIndexOrThrow("NumFacturation");
					indFintrai = c.getColumnIndexOrThrow("FinTraitement");
					indDesc = c.getColumnIndexOrThrow("Description");
					indCaisssesnumero = c.getColumnIndexOrThrow("caissesnumero");
					indLibelle = c.getColumnIndexOrThrow("Libelle");
					indSeanceId = c.getColumnIndexOrThrow("seanceId");
					indAnulltion = c.getColumnIndexOrThrow("Annulation");
					indAlertusstatus = c.getColumnIndexOrThrow("AlerteStatut");
					indPrescnote = c.getColumnIndexOrThrow("presnote");
					indAlertsmessage = c.getColumnIndexOrThrow("AlerteMessage");
					indpatientid = c.getColumnIndexOrThrow("patientid");
					indseancenoteId = c.getColumnIndexOrThrow("seanceNote");
					indDateENtente = c.getColumnIndexOrThrow("DateEntente");
					indAlertelogicielle = c.getColumnIndexOrThrow("AlerteLogicielle");

					seancesdate2.put("Nom", c.getString(indName));
					seancesdate2.put("Prenom", c.getString(indLnam));
					seancesdate2.put("Date", c.getString(indDate));
					seancesdate2.put("Cotation", c.getString(indCote));
					seancesdate2.put("Numero", c.getString(indNumero));
					seancesdate2.put("NombreSeances", c.getString(indNobreseances));
					seancesdate2.put("Adresse", c.getString(indAddress));
					seancesdate2.put("Ville", c.getString(indVille));
					seancesdate2.put("CodePostal", c.getString(indCode));
					seancesdate2.put("TelephoneMobile", c.getString(indFix));
					seancesdate2.put("TelephoneFixe", c.getString(indMobile));
					seancesdate2.put("prescotation", c.getString(indIdprescotation));
					seancesdate2.put("DatePrescription", c.getString(indDatedescription));
					seancesdate2.put("Lieu", c.getString(indLieu));
					seancesdate2.put("DateNaissance", c.getString(indDatenaissance));
					seancesdate2.put("SoldeDu", c.getString(indSolde));
					seancesdate2.put("NomPrescripteur", c.getString(indPrescriptername));
					seancesdate2.put("TelephonePrescripteur", c.getString(indTelpres));
					seancesdate2.put("Note", c.getString(indNote));
					seancesdate2.put("IdPrescription", c.getString(indId));
					seancesdate2.put("NumFacturation", c.getString(indNumfact));
					seancesdate2.put("FinTraitement", c.getString(indFintrai));
					seancesdate2.put("Description", c.getString(indDesc));
					seancesdate2.put("caissesnumero", c.getString(indCaisssesnumero));
					seancesdate2.put("seanceId", c.getString(indSeanceId));
					seancesdate2.put("Libelle", c.getString(indLibelle));
					seancesdate2.put("Annulation", c.getString(indAnulltion));
					seancesdate2.put("AlerteStatut", c.getString(indAlertusstatus));
					seancesdate2.put("presnote", c.getString(indPrescnote));
					seancesdate2.put("AlerteMessage", c.getString(indAlertsmessage));
					seancesdate2.put("patientid", c.getString(indpatientid));
					seancesdate2.put("seanceNote", c.getString(indseancenoteId));
					seancesdate2.put("DateEntente", c.getString(indDateENtente));
					seancesdate2.put("AlerteLogicielle", c.getString(indAlertelogicielle));
					seances.add(seancesdate2);
				}
			} else
			{
				Log.d("Table", "null");
			}

			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return seances;
	}

	/**
	 * Writes Annulation for one séance.
	 */
	public void setSeancesAnnulation(String val,String seanceId){
		// Overwrites Annulation of one séance, with val stored as quoted text and a null val
		// written as the text null. A non-numeric seanceId throws in toSqlInteger before execQuery
		// runs, so nothing changes. The exception is only printed, and the void return gives the
		// caller no sign of it.
		openDataBase();
		try
		{
			String query  = "Update Seances SET Annulation='"+escapeQuotes(val)+"' where Id= " +toSqlInteger(seanceId);
			Log.d("QUERY", query);
		    execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		close();

	}
	
	
	/**
	 * Same single-column update as setSeancesAnnulation, for AlerteStatut; setPatientAlerteStatus
	 * does the same on Patients.
	 */
	public void setSeancesAlerteStatus(String val, String seanceId){
		openDataBase();
		try
		{
			String query  = "Update Seances SET AlerteStatut='"+escapeQuotes(val)+"' where Id= " +toSqlInteger(seanceId);
			Log.d("QUERY", query);
		    execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		close();

	}
	
	/**
	 * Reads AlerteStatut of one séance. Returns "" when the cursor is null, when the id matches no
	 * row (getString then throws and is caught) or when the id fails to parse. On success, the
	 * cursor and the database are closed before the early return, and the close after the catch
	 * covers the failure paths.
	 */
	public String getSeancesAlerteStatus(String seanceId){
		openDataBase();
		try
		{
			String query  = "Select AlerteStatut FROM Seances where Id= " +toSqlInteger(seanceId);
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if(c == null){
				close();
				return "";
			}
			c.moveToFirst();
			int ind = c.getColumnIndexOrThrow("AlerteStatut");
			String result = c.getString(ind);	
			c.close();
			close();	
			return result;	
		}catch(Exception e){
			e.printStackTrace();	
		}
		close();
		
		return "";
	}
	
	/**
	 * Same read and return rules as getSeancesAlerteStatus, for AlerteMessage;
	 * addSeancesByAlertmsg writes this column.
	 */
	public String getSeanceAlerteMessage(String seanceId){
		openDataBase();
		try
		{
			String query  = "Select AlerteMessage FROM Seances where Id= " +toSqlInteger(seanceId);
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if(c == null){
				close();
				return "";
			}
			c.moveToFirst();
			int ind = c.getColumnIndexOrThrow("AlerteMessage");
			String result = c.getString(ind);
			c.close();
			close();		
			return result;	
		}catch(Exception e){
			e.printStackTrace();	
		}
 
		close();
		return "";
	}
	
	/**
	 * Counts the Medias rows for one patient and one prescription. count(*) is aliased
	 * IdPrescription so that the column lookup below finds the count under that name; three
	 * matching rows give the cursor value "3" and a return of 3.
	 */
	public int PhotoCount(String patientId,String presciptionId)
	{
		int result = 0;
		openDataBase();
		try{
			// Unlike getPhotocount and savePhotos, an empty prescription id is not replaced by 0
			// here, so "" fails in toSqlInteger.
			String query = "select count(*) as IdPrescription from Medias where IdPatient = "+toSqlInteger(patientId)+" "
					+"and IdPrescription = "+toSqlInteger(presciptionId)+ " ";
			
			Cursor c = selectCursorFromDBList(query, null);
			if (c == null)
			{
				Log.d("Table", "null");
			}
			else
			{
				c.moveToFirst();
				int indPhotoId = c.getColumnIndexOrThrow("IdPrescription");
				// Returns 0 when the cursor is null or when either id fails to parse.
				result = Integer.parseInt(c.getString(indPhotoId));
				
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		close();
		return result;
	}

	
	/**
	 * Lists the media rows of one patient and prescription under renamed keys: Id, photo_id (which
	 * holds IdPatient), date, image (the Fichier value), comment and IdPrescription. Rows come in
	 * unspecified order, as there is no ORDER BY.
	 */
	public ArrayList<HashMap<String, String>> getPhotocount(String patientId,String presciptionId)
	{
		ArrayList<HashMap<String, String>> photo = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> photocount = new HashMap<String, String>();
		openDataBase();
		// A null or empty prescription id is read as 0, the same default that savePhotos applies
		// on insert.
		if(presciptionId == null || presciptionId.equals("")) {
			presciptionId = "0";
		}
		try
		{
			String query = "Select Id, IdPatient, Date, Fichier, Commentaire, IdPrescription from Medias " 
					+"where IdPatient ="+toSqlInteger(patientId)+" and IdPrescription = "+toSqlInteger(presciptionId)+" ";
			
			Cursor c = selectCursorFromDBList(query, null);
			if (c == null)
			{
				Log.d("Table", "null");
			}
			else
			{
				// Checking moveToFirst means an empty result returns an empty list without raising
				// an exception.
				if (c.moveToFirst()){
				
				int indId = c.getColumnIndexOrThrow("Id");
				int index = c.getColumnIndexOrThrow("IdPatient");
				int indDate = c.getColumnIndexOrThrow("Date");
				int indImage = c.getColumnIndexOrThrow("Fichier");
				int indComments = c.getColumnIndexOrThrow("Commentaire");
				int indIdPrescription = c.getColumnIndexOrThrow("IdPrescription");
				photocount.put("Id", c.getString(indId));
				photocount.put("photo_id", c.getString(index));
				photocount.put("date", c.getString(indDate));
				photocount.put("image", c.getString(indImage));
				photocount.put("comment", c.getString(indComments));
				photocount.put("IdPrescription", c.getString(indIdPrescription));
				
				photo.add(photocount);
				while (c.moveToNext())
				{
					HashMap<String, String> photocount2 = new HashMap<String, String>();
					
					indId = c.getColumnIndexOrThrow("Id");
					index = c.getColumnIndexOrThrow("IdPatient");
					indDate = c.getColumnIndexOrThrow("Date");
					indImage = c.getColumnIndexOrThrow("Fichier");
					indComments = c.getColumnIndexOrThrow("Commentaire");
					photocount2.put("Id", c.getString(indId));
					photocount2.put("photo_id", c.getString(index));
					photocount2.put("date", c.getString(indDate));
					photocount2.put("image", c.getString(indImage));
					photocount2.put("comment", c.getString(indComments));
					// indIdPrescription comes from the first row; the index stays valid for every
					// later row.
					photocount2.put("IdPrescription", c.getString(indIdPrescription));
					
					photo.add(photocount2);

				}
				}
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		close();
		return photo;
	}
	
	/**
	 * Inserts one Medias row with IdPrescription, IdPatient, Date, Commentaire and Fichier, all as
	 * quoted text; Id, Type and Dechargement are not set by this statement. The query is printed
	 * to standard output rather than to Log.
	 */
	public void savePhotos(String prescriptionId, String date, String comments, String imageUri,String patientId){
		openDataBase();
		// A null or empty prescription id becomes "0", matching the lookup default in
		// getPhotocount.
		if(prescriptionId == null || prescriptionId.equals("")) {
			prescriptionId = "0";
		}
		try
		{
			String query = "INSERT INTO Medias(IdPrescription,IdPatient, Date ,Commentaire,Fichier)" 
					+"VALUES('"+escapeQuotes(prescriptionId)+"','"+escapeQuotes(patientId)+"','"+escapeQuotes(date)+"','"+escapeQuotes(comments)+"','"+escapeQuotes(imageUri)+"')";
			System.out.println("query :"+query);
		
			execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		close();
	}
	/**
	 * Inserts a new patient with nine columns and returns the generated Id, or "" when the insert
	 * threw.
	 */
	public String addPatientValues(String nom, String prenom, String dateNaissance,String address,String cp,String ville,String tp,String mob )
	{
		String ID = "";
		openDataBase();
		try
		{
			Date call = new Date();
			// Worked example: a millisecond count of 1234567890123 gives a 13-digit string whose
			// last eight characters, "67890123", become the id. The id can start with zeros and is
			// inserted as quoted text.
			long timestamp = call.getTime();
			ID = String.valueOf(timestamp);
			// The patient id is the last 8 digits of the current timestamp
			ID = ID.substring(ID.length() - 8, ID.length());
			String query = "INSERT INTO Patients(Id, Nom, Prenom,DateNaissance,Adresse,CodePostal,Ville,TelephoneFixe,TelephoneMobile)"
					+"VALUES ('"+ID+"','"+escapeQuotes(nom)+"','"+escapeQuotes(prenom)+"','"+escapeQuotes(dateNaissance)+"','"+escapeQuotes(address)+"','"+escapeQuotes(cp)+"','"+escapeQuotes(ville)+"','"+escapeQuotes(tp)+"', '"+escapeQuotes(mob)+"')";
			execQuery(query);
			System.out.println("query :"+query);
			// close() appears in both the try and the catch, so the database is closed exactly
			// once on either path.
			close();
		}catch(Exception e){
			e.printStackTrace();
			close();
			// The empty string is the failure signal; callers must check for it before using the
			// id.
			ID = "";
		}
		return ID;
	}
	/**
	 * Returns every patient Id as a one-key map, in descending Id order under SQLite's ordering of
	 * the stored values.
	 */
	public ArrayList<HashMap<String, String>> getPatientIds()
	{
		ArrayList<HashMap<String, String>> patient = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> pat = new HashMap<String, String>();
		openDataBase();
		
		try
		{
			String query = "Select Id From Patients ORDER BY Patients.Id DESC";
			Cursor c = selectCursorFromDBList(query, null);
			if (c == null)
			{
				Log.d("Table", "null");
			}
			else
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				pat.put("Id", c.getString(indId));
				patient.add(pat);
				while (c.moveToNext())
				{
					HashMap<String, String> pat2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					pat2.put("Id", c.getString(indId));
					patient.add(pat2);

				}
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		close();
		return patient;
	}
	/**
	 * Same as getPatientIds for Seances: every séance Id as a one-key map, in descending order.
	 */
	public ArrayList<HashMap<String, String>> getSeanceIds()
	{
		ArrayList<HashMap<String, String>> patient = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> pat = new HashMap<String, String>();
		openDataBase();
		
		try
		{
			String query = "Select Id From Seances ORDER BY Seances.Id DESC";
			Cursor c = selectCursorFromDBList(query, null);
			if (c == null)
			{
				Log.d("Table", "null");
			}
			else
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				pat.put("Id", c.getString(indId));
				patient.add(pat);
				while (c.moveToNext())
				{
					HashMap<String, String> pat2 = new HashMap<String, String>();
					indId = c.getColumnIndexOrThrow("Id");
					pat2.put("Id", c.getString(indId));
					patient.add(pat2);

				}
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		close();
		return patient;
	}
	
	/**
	 * Inserts a Caisses row carrying only IdPatient. The id is quoted text here and does not go
	 * through toSqlInteger, so a non-numeric value is inserted rather than rejected.
	 */
	public void addCaissesById(String id)
	{
		openDataBase();
		try
		{
			String query = "INSERT INTO Caisses(IdPatient)"
					+"VALUES('"+escapeQuotes(id)+"')";
			execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		close();
	}
	/**
	 * Same as addCaissesById for Prescriptions: a new row with only IdPatient set, as quoted text.
	 */
	public void addPrescriptionsById(String id)
	{
		openDataBase();
		try
		{
			String query = "INSERT INTO Prescriptions(IdPatient)"
					+"VALUES('"+escapeQuotes(id)+"')";
			execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		close();
	}
	
	/**
	 * Inserts a prescription from ten form values, all quoted text, mapped in order: date to
	 * DatePrescription, endDate to DateEntente, TreatementEnd to FinTraitement, sessionNumber to
	 * NombreSeances. Then come description, rcNumber to NumFacturation, cotation, prescriber to
	 * NomPrescripteur, note, and phone to TelephonePrescripteur. IdPatient is not in the column
	 * list, so this call does not tie the row to a patient.
	 */
	public void addPrescriptionValues(String date, String endDate, String TreatementEnd, String sessionNumber, String description, String rcNumber, String cotation, String prescriber, String note, String phone)
	{
		openDataBase();
		try
		{
			String query = "INSERT INTO Prescriptions(DatePrescription,DateEntente,FinTraitement,NombreSeances,"+"Description,NumFacturation,Cotation,NomPrescripteur,Note ,TelephonePrescripteur)"
					+"VALUES ('"+escapeQuotes(date)+"','"+escapeQuotes(endDate)+"','"+escapeQuotes(TreatementEnd)+"','"+escapeQuotes(sessionNumber)+"','"+escapeQuotes(description)+"','"+escapeQuotes(rcNumber)+"','"+escapeQuotes(cotation)+"', '"+escapeQuotes(prescriber)+"', '"+escapeQuotes(note)+"', '"+escapeQuotes(phone)+"')";
			Log.d("QUERY", query);
			execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		close();
		
	}
	/**
	 * Inserts a caisse for patient id with its Numero and Libelle, all quoted text. Each call adds
	 * a row, so two calls for one patient give that patient two caisses, which multiplies the rows
	 * the joined patient queries return.
	 */
	public void addCaissesValues(String id, String numero, String libelle)
	{
		openDataBase();
		try
		{
			String query = "INSERT INTO Caisses(IdPatient,Numero, Libelle)"
					+"VALUES('"+escapeQuotes(id)+"','"+escapeQuotes(numero)+"','"+escapeQuotes(libelle)+"')";
			Log.d("QUERY", query);
			execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		close();
		
	}
	/**
	 * Inserts a séance with a caller-chosen Id, then reads that Id back with a second query and
	 * returns it as a string. Returns "" when either step throws or the read-back finds nothing.
	 */
	public String addCurrentseanceValues(String date, String lieu, String cotation, String id,String iPrescript)
	{
		openDataBase();
		String seanceid = "";
		try
		{
			// Id goes in as an integer literal, while Date, Lieu, Cotation and IdPrescription are
			// quoted text. If id is null or "null", the literal NULL is written for Id.
			String query = "INSERT INTO Seances(Id, Date,Lieu, Cotation, IdPrescription)"
					+"VALUES("+toSqlInteger(id)+",'"+escapeQuotes(date)+"','"+escapeQuotes(lieu)+"','"+escapeQuotes(cotation)+"','"+escapeQuotes(iPrescript)+"')";
			Log.d("QUERY", query);
			execQuery(query);
			// The read-back filters on the same Date, Id and Lieu just written, so with id "55" it
			// returns "55" once the insert has succeeded. With a NULL Id the condition Id = NULL
			// is never true, the cursor is empty, getString throws and the result is "".
			query = "SELECT Id FROM Seances WHERE Date = '"+escapeQuotes(date)+"' AND Id = "+toSqlInteger(id)+" AND Lieu = '"+escapeQuotes(lieu)+"'";
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indId = c.getColumnIndexOrThrow("Id");
				seanceid = c.getString(indId);
				c.close();
			}
			
		}catch(Exception e){
			e.printStackTrace();
			seanceid = "";
		}
		close();	
		return seanceid;
		
	}
	
	/**
	 * Writes AlerteStatut on one patient, the Patients counterpart of setSeancesAlerteStatus;
	 * failures are only printed.
	 */
	public void setPatientAlerteStatus(String val, String id){
		openDataBase();
		try
		{
			String query  = "Update Patients SET AlerteStatut='"+escapeQuotes(val)+"' where Id= " +toSqlInteger(id);
			Log.d("QUERY", query);
		    execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		close();

	}
	
	
	/**
	 * Reads AlerteMessage of one patient with the same return rules as getSeanceAlerteMessage: ""
	 * on a null cursor, an unknown id or an id that fails to parse.
	 */
	public String getPatientAlerteMessage(String patientId){
		openDataBase();
		try
		{
			String query  = "Select AlerteMessage FROM Patients where Id= " +toSqlInteger(patientId);
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if(c == null){
				close();
				return "";
			}
			c.moveToFirst();
			int ind = c.getColumnIndexOrThrow("AlerteMessage");
			String result = c.getString(ind);	
			c.close();
			close();	
			return result;	
		}catch(Exception e){
			e.printStackTrace();	
		}
		close();
		
		return "";
	}
	
	/**
	 * Runs an UPDATE, not an INSERT: it overwrites AlerteMessage of an existing séance and creates
	 * nothing when the id matches no row.
	 */
	public void addSeancesByAlertmsg(String msg, String id){
		openDataBase();
		try
		{
			String query = "Update Seances SET AlerteMessage ='"+escapeQuotes(msg)+"' where Id= "+toSqlInteger(id);
			Log.d("QUERY", query);
			execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		close();
		
	}
	
	/**
	 * Same UPDATE as addSeancesByAlertmsg, on Patients.AlerteMessage; getPatientAlerteMessage
	 * reads the value back.
	 */
	public void addPatientsByAlertmsg(String msg, String id){
		openDataBase();
		try
		{
			String query = "Update Patients SET AlerteMessage ='"+escapeQuotes(msg)+"' where Id= "+toSqlInteger(id);
			Log.d("QUERY", query);
			execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		close();
		
	}
	
	/**
	 * Sets Commentaire on every Medias row whose Fichier equals path exactly, so two rows sharing
	 * one file path both get the comment. No row changes when the path is unknown.
	 */
	public void addPhotosBycomments(String comments, String path)
	{
		openDataBase();
		try
		{
			String query = "Update Medias SET Commentaire ='"+escapeQuotes(comments)+"' where Fichier= '"+escapeQuotes(path)+"'";
			Log.d("QUERY", query);
			execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		close();
		
	}
	/**
	 * Deletes the Medias rows that match the prescription id, the patient id and the file path
	 * together. An empty prescription id fails to parse and deletes nothing, so photos saved with
	 * the default prescription id are deleted by passing "0". A null or "null" id gives
	 * IdPrescription = NULL, which matches no row.
	 */
	public void deletePhotosById(String prescriptionId, String patientId,String path)
	{
		openDataBase();
		try
		{
			String query = "DELETE FROM Medias where IdPrescription = " + toSqlInteger(prescriptionId) + " and IdPatient = "
					+ toSqlInteger(patientId) + " and Fichier = '" + escapeQuotes(path) + "'";
			Log.d("QUERY", query);
			execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		close();
		
	}

	/**
	 * Updates the five contact columns of one patient: address to Adresse, city to Ville, cp to
	 * CodePostal, land to TelephoneFixe and mobile to TelephoneMobile. Name and birth date are
	 * left as they are.
	 */
	public void updatePatientContact(String address, String city, String cp,String land, String mobile,String id){
		openDataBase();
		try
		{
			String query = "Update Patients SET Adresse='"+escapeQuotes(address)+"', Ville ='"+escapeQuotes(city)+"',CodePostal ='"+escapeQuotes(cp)+"',TelephoneFixe ='"+escapeQuotes(land)+"',TelephoneMobile ='"+escapeQuotes(mobile)+"'where Id= " +toSqlInteger(id);
			Log.d("QUERY", query);
			execQuery(query);
		}catch(Exception e){
		
			e.printStackTrace();
		}
		
		close();

	}
	/**
	 * Updates eight columns of one patient in one statement: patientname to Nom, lastname to
	 * Prenom, dob to DateNaissance, then the same five contact columns as updatePatientContact. A
	 * non-numeric id throws before the UPDATE runs, so nothing changes.
	 */
	public void updatePatient(String patientname, String lastname, String dob,String address, String city, String cp,String land, String mobile,String id){
		openDataBase();
		try
		{
			String query = "Update Patients SET Nom = '"+escapeQuotes(patientname)+"', Prenom = '"+escapeQuotes(lastname)+"', DateNaissance = '"+escapeQuotes(dob)+"',  Adresse='"+escapeQuotes(address)+"', Ville ='"+escapeQuotes(city)+"', CodePostal ='"+escapeQuotes(cp)+"', TelephoneFixe ='"+escapeQuotes(land)+"', TelephoneMobile ='"+escapeQuotes(mobile)+"'where Id= " +toSqlInteger(id);
			Log.d("QUERY", query);
			execQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		close();

	}
	/**
	 * Returns IdPrescription, Id and Fichier for every Medias row, a narrower version of
	 * getAllMedias with the same empty-table behaviour.
	 */
	public ArrayList<HashMap<String, String>> getAllPhotos()
	{
		ArrayList<HashMap<String, String>> liste_photos = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> photos = new HashMap<String, String>();
		openDataBase();
		try
		{
			String query = "SELECT IdPrescription, Id, Fichier  FROM Medias";
			Log.d("QUERY", query);
			Cursor c = selectCursorFromDBList(query, null);
			if (c != null)
			{
				c.moveToFirst();
				int indIdPrescription = c.getColumnIndexOrThrow("IdPrescription");
				int indId = c.getColumnIndexOrThrow("Id");
				int indImage = c.getColumnIndexOrThrow("Fichier");
				photos.put("IdPrescription", c.getString(indIdPrescription));
				photos.put("Id", c.getString(indId));
				photos.put("Fichier", c.getString(indImage));
				liste_photos.add(photos);
				while (c.moveToNext())
				{
					HashMap<String, String> photos2 = new HashMap<String, String>();
					indIdPrescription = c.getColumnIndexOrThrow("IdPrescription");
					indId = c.getColumnIndexOrThrow("Id");
					indImage = c.getColumnIndexOrThrow("Fichier");
					photos2.put("IdPrescription", c.getString(indIdPrescription));
					photos2.put("Id", c.getString(indId));
					photos2.put("Fichier", c.getString(indImage));
					liste_photos.add(photos2);
				}
			} else
			{
				Log.d("Table", "null");
			}
			if (c != null)
			{
				if (!c.isClosed())
				{
					c.deactivate();
					c.close();
				}
			}
		} catch (Exception e)
		{
			Log.d("Exception", e.toString());
		}
		close();
		return liste_photos;
	}

	/**
	 * Ignores both version numbers: on any upgrade it drops the eight app tables and rebuilds them
	 * through onCreate, so all their stored rows are lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion)
	{
		_db.execSQL("DROP TABLE IF EXISTS " + "Caisses");
		_db.execSQL("DROP TABLE IF EXISTS " + "Medias");
		_db.execSQL("DROP TABLE IF EXISTS " + "Mutuelles");
		_db.execSQL("DROP TABLE IF EXISTS " + "Parametres");
		_db.execSQL("DROP TABLE IF EXISTS " + "Patients");
		_db.execSQL("DROP TABLE IF EXISTS " + "PeriodesCaisses");
		_db.execSQL("DROP TABLE IF EXISTS " + "Prescriptions");
		_db.execSQL("DROP TABLE IF EXISTS " + "Seances");
		// The schema is recreated only after every drop has run, on the same database handle
		// passed in.
		this.onCreate(_db);
	}

}

package fr.elnobex.android.talvatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Patient list adapter: row i is patient i, showing "Nom Prenom", with the initial letter as a
 * section header above the first patient of each letter.
 */
public class SeparatedList extends BaseAdapter {

	ArrayList<HashMap<String, String>> patients;
	LayoutInflater inflater;

	public SeparatedList(Context context, ArrayList<HashMap<String, String>> patients, Activity activity) {
		this.patients = patients;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return patients.size();
	}

	@Override
	public Object getItem(int position) {
		return patients.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String initial(int position) {
		String nom = patients.get(position).get("Nom");
		return (nom == null || nom.length() == 0) ? "" : nom.substring(0, 1).toUpperCase();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.listheader, parent, false);
		TextView section = (TextView) convertView.findViewById(R.id.section);
		TextView name = (TextView) convertView.findViewById(R.id.name);

		String letter = initial(position);
		if (position == 0 || !letter.equals(initial(position - 1))) {
			section.setText(letter);
			section.setVisibility(View.VISIBLE);
		} else {
			section.setVisibility(View.GONE);
		}
		HashMap<String, String> patient = patients.get(position);
		name.setText(patient.get("Nom") + " " + patient.get("Prenom"));
		return convertView;
	}
}

/*
 * Background loader for one citizen section, indexed 0 to 10, that returns a CitizenWrapper from
 * the citizen table. It first checks whether this section was refreshed today for the current
 * locale, using a date in default SharedPreferences. If not, it fetches the section through
 * ForCitizenXMLLoader, replaces the stored rows and saves today's date. Whatever happens in that
 * step, exceptions included, the method then reads the stored rows under the DB object's lock and
 * returns them.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.CitizenWrapper;
import com.eltanix.govuz.util.ForCitizenXMLLoader;
import com.eltanix.govuz.util.Util;

public class ForCitizenFragmentLoader extends
		AsyncTaskLoader<CitizenWrapper> {

	private Context context;
	/**
	 * Section index, used for the download address, the table rows and the preference key.
	 */
	private int id;

	public ForCitizenFragmentLoader(Context context, int id) {
		super(context);
		this.context = context;
		this.id = id;
	}

	@Override
	public CitizenWrapper loadInBackground() {
		try {
			// A thrown exception skips the rest of the refresh, and execution continues to the
			// database read below.
			if (!isUpdated(id)) {
				saveSection(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		DB db = API.getInstance(context);

		synchronized (db) {

			db.open();
			// Returns this section's stored rows, which may date from an earlier day if the
			// refresh failed.
			CitizenWrapper cWrapper = db.getCitizen(id);
			db.close();

			return cWrapper;
		}

	}

	private void saveSection(int id) {

		ForCitizenXMLLoader xmlLoader = new ForCitizenXMLLoader();
		CitizenWrapper citizen = xmlLoader.getCitizenWrapper(getUrl(id));
		// A failed fetch gives null and leaves the stored section as it is.
		if (citizen == null)
			return;

		DB db = API.getInstance(context);

		synchronized (db) {

			db.open();
			// Replacing under a single lock keeps other code locked on the same DB from seeing the
			// section between clear and add.
			db.clearCitizenTable(id);
			db.addRecToCitizen(citizen, id);
			db.close();
		}

		// Only a result with at least one link marks today as done. An empty result is written but
		// triggers another download on the next load.
		if (citizen.getLinks().size() > 0) {
			setUpdated(this.id);
		}

	}

	public boolean isUpdated(int id) {

		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(context);

		// Example: section 2 under locale "uz" uses forCitizenLastUpdateDay2_uz, so every section
		// and language is tracked separately.
		String savedDate = shp.getString("forCitizenLastUpdateDay" + id + "_"
				+ Util.getLocal(context), "01.11.2012");

		if (savedDate.equalsIgnoreCase(Util.formatDate(System
				.currentTimeMillis())))
			return true;

		return false;
	}

	public void setUpdated(int id) {

		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(context);

		shp.edit()
				.putString(
						"forCitizenLastUpdateDay" + id + "_"
								+ Util.getLocal(context),
						Util.formatDate(System.currentTimeMillis())).commit();

	}

	/**
	 * A locale of "ru" in any letter case selects the _ru file and every other locale selects the
	 * _uz file. An index outside 0 to 10 hits no case and returns null.
	 */
	private String getUrl(int id) {

		String result = null;
		String local = Util.getLocal(context);

		switch (id) {

		case 0:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/education_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/education_uz.xml";
			}
			break;
		case 1:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/healthcare_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/healthcare_uz.xml";
			}
			break;
		case 2:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/population_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/population_uz.xml";
			}
			break;
		case 3:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/crights_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/crights_uz.xml";
			}
			break;
		case 4:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/fintaxes_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/fintaxes_uz.xml";
			}
			break;
		case 5:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/household_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/household_uz.xml";
			}
			break;
		case 6:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/transcommun_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/transcommun_uz.xml";
			}
			break;
		case 7:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/law_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/law_uz.xml";
			}
			break;
		case 8:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/cas_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/cas_uz.xml";
			}
			break;
		case 9:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/service_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/service_uz.xml";
			}
			break;
		case 10:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/inf_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/inf_uz.xml";
			}
			break;
		}

		return result;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// Forcing a load on each start delivers a fresh database read every time; only the daily
		// date check keeps downloads rare.
		forceLoad();
	}

}

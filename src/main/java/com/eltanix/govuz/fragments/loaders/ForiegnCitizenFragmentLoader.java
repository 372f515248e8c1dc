/*
 * Background loader for one foreign-citizen section, indexed 0 to 4, that returns a
 * ForiegnCitizenWrapper from its table. A per-section, per-locale date in default
 * SharedPreferences limits downloads to one successful refresh a day. The refresh fetches through
 * ForForiegnCitizenXMLLoader, replaces the rows under the DB object's lock and records today.
 * Exceptions during that step are printed, and the stored rows are read and returned regardless.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.ForiegnCitizenWrapper;
import com.eltanix.govuz.util.ForForiegnCitizenXMLLoader;
import com.eltanix.govuz.util.Util;

public class ForiegnCitizenFragmentLoader extends AsyncTaskLoader<ForiegnCitizenWrapper> {

	private Context context;
	private int id;

	public ForiegnCitizenFragmentLoader(Context context, int id) {
		super(context);
		this.context = context;
		this.id = id;
	}

	@Override
	public ForiegnCitizenWrapper loadInBackground() {
		// Any exception from the check or the download is caught here, so the database read below
		// still runs.
		try {
			if (!isUpdated(id)) {
				saveSection(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		DB db = API.getInstance(context);

		synchronized (db) {

			db.open();
			// Reads the rows for this section only; the result reflects the last successful write.
			ForiegnCitizenWrapper cWrapper = db.getForigienCitizen(id);
			db.close();

			return cWrapper;
		}

	}

	private void saveSection(int id) {

		ForForiegnCitizenXMLLoader xmlLoader = new ForForiegnCitizenXMLLoader();
		ForiegnCitizenWrapper citizen = xmlLoader.getCitizenWrapper(getUrl(id));
		// A failed fetch gives null and leaves the stored section as it is.
		if (citizen == null)
			return;

		DB db = API.getInstance(context);

		synchronized (db) {

			db.open();
			// Clear and add share one lock, so concurrent users of the same DB see either the old
			// rows or the new ones.
			db.clearForiegnCitizenTable(id);
			db.addRecToForignCitizen(citizen, id);
			db.close();
		}

		// Today is recorded only when the result has links. A linkless result is stored but is
		// fetched again on the next load.
		if (citizen.getLinks().size() > 0) {
			setUpdated(this.id);
		}

	}

	public boolean isUpdated(int id) {

		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(context);

		// For example, section 1 under "ru" uses forForiegnCitizenLastUpdateDay1_ru, separate from
		// every other section and locale.
		String savedDate = shp.getString("forForiegnCitizenLastUpdateDay" + id + "_"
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
						"forForiegnCitizenLastUpdateDay" + id + "_"
								+ Util.getLocal(context),
						Util.formatDate(System.currentTimeMillis())).commit();

	}

	/**
	 * Locale "ru", compared ignoring case, picks the _ru file and any other locale picks _uz.
	 * Indexes other than 0 to 4 leave the result null.
	 */
	private String getUrl(int id) {

		String result = null;
		String local = Util.getLocal(context);

		switch (id) {

		case 0:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/ftourism_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/ftourism_uz.xml";
			}
			break;
		case 1:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/flaw_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/flaw_uz.xml";
			}
			break;
		case 2:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/feducation_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/feducation_uz.xml";
			}
			break;
		case 3:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/fwork_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/fwork_uz.xml";
			}
			break;
		case 4:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/fhealthcare_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/fhealthcare_uz.xml";
			}
			break;
		}

		return result;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		forceLoad();
	}

}

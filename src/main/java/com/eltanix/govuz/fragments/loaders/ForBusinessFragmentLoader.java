/*
 * Background loader for one business section, chosen by an index from 0 to 12, that returns a
 * CitizenWrapper read from the business table. Before reading, it compares a date saved in default
 * SharedPreferences for this section and locale with today. If they differ, it downloads the
 * section's XML through ForCitizenXMLLoader, replaces that section's rows and records today.
 * Errors during the refresh are printed and swallowed, so the stored rows, possibly older, are
 * still returned. Every database open, use and close here happens inside a lock on the DB object.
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

public class ForBusinessFragmentLoader extends
		AsyncTaskLoader<CitizenWrapper> {

	private Context context;
	/**
	 * Section index. It selects the download address in getUrl and the rows that are read and
	 * written.
	 */
	private int id;

	public ForBusinessFragmentLoader(Context context, int id) {
		super(context);
		this.context = context;
		this.id = id;
	}

	@Override
	public CitizenWrapper loadInBackground() {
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
			// Reads only this section's rows, whether or not the refresh above succeeded.
			CitizenWrapper cWrapper = db.getBusiness(id);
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
			// Clear and add happen under one lock, so code locking the same DB never sees the
			// section half-replaced.
			db.clearBusinessTable(id);
			db.addRecToBusiness(citizen, id);
			db.close();
		}

		// A result with no links is still stored, but today is not recorded. Each later load then
		// downloads again until a result with links arrives.
		if (citizen.getLinks().size() > 0) {
			setUpdated(this.id);
		}

	}

	public boolean isUpdated(int id) {

		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(context);

		// The key combines section and locale. For example, section 3 under "ru" reads
		// forBusinessLastUpdateDay3_ru, which is separate from other sections and locales.
		String savedDate = shp.getString("forBusinessLastUpdateDay" + id + "_"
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
						"forBusinessLastUpdateDay" + id + "_"
								+ Util.getLocal(context),
						Util.formatDate(System.currentTimeMillis())).commit();

	}

	/**
	 * Maps the section index to the locale's XML file. A locale of "ru" in any letter case picks
	 * the _ru file and any other locale picks the _uz file; for example, id 4 with "RU" gives the
	 * binvest _ru file. An index outside 0 to 12 matches no case and leaves the result null.
	 */
	private String getUrl(int id) {

		String result = null;
		String local = Util.getLocal(context);

		switch (id) {

		case 0:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/blaw_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/blaw_uz.xml";
			}
			break;
		case 1:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/enterpreneur_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/enterpreneur_uz.xml";
			}
			break;
		case 2:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/employees_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/employees_uz.xml";
			}
			break;
		case 3:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/bfintaxes_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/bfintaxes_uz.xml";
			}
			break;
		case 4:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/binvest_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/binvest_uz.xml";
			}
			break;
		case 5:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/bimpexp_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/bimpexp_uz.xml";
			}
			break;
		case 6:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/bagriculture_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/bagriculture_uz.xml";
			}
			break;
		case 7:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/bcredit_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/bcredit_uz.xml";
			}
			break;
		case 8:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/binternational_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/binternational_uz.xml";
			}
			break;
		case 9:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/bcertification_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/bcertification_uz.xml";
			}
			break;
		case 10:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/boilgas_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/boilgas_uz.xml";
			}
			break;
		case 11:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/binf_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/binf_uz.xml";
			}
			break;
		case 12:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://gov.uz/api/xml/btrancomm_ru.xml";
			} else {
				result = "http://gov.uz/api/xml/btrancomm_uz.xml";
			}
			break;
		}

		return result;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// Every start runs loadInBackground, so the section is reread from the database each time
		// even when no download is needed.
		forceLoad();
	}

}

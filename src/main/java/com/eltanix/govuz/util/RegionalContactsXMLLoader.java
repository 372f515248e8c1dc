package com.eltanix.govuz.util;

import com.eltanix.govuz.db.wrappers.GovContactsWrapper;

import java.util.ArrayList;

/**
 * The regional contacts come in the old contacts form, map link included.
 */
public class RegionalContactsXMLLoader extends GovContactsXMLLoader {

	/**
	 * Returns null when nothing came.
	 */
	public ArrayList<GovContactsWrapper> getRegionalGovContacts(String url) {
		return getGovContactsOld(url);
	}
}

package com.eltanix.govuz.util;

import com.eltanix.govuz.db.wrappers.TitleContent;

import java.util.ArrayList;

/**
 * The PDD register comes in the same form as the government register: items of title and
 * content.
 */
public class RegisterPDDXMLLoader extends RegisterGovXMLLoader {

	public ArrayList<TitleContent> getPDD(String url) {
		return getList(url);
	}
}

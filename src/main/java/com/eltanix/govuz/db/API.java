/*
 * Lazily builds one shared DB from the first caller's context and returns it on every later call;
 * synchronization stops concurrent first calls from creating two.
 */
package com.eltanix.govuz.db;

import android.content.Context;

public class API {

	private static DB INSTANCE = null;

	private API() {
	}

	public static synchronized DB getInstance(Context ctx) {
		if (INSTANCE == null) {
			INSTANCE = new DB(ctx);
		}
		return INSTANCE;
	}
}

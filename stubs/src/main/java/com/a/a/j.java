/*
 * Stand-in for the app's obfuscated copy of Gson: only the calls the app makes,
 * handing on to the real library.
 */
package com.a.a;

import com.google.gson.Gson;

public class j {

	private final Gson gson = new Gson();

	public <T> T a(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}

	public String a(Object src) {
		return gson.toJson(src);
	}
}

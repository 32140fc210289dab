/*
 * Stands in for the vendor SDK (com.ssjjsy), which cannot be had here.
 */
package com.ssjjsy.net;

import java.util.HashMap;

public class SsjjHaiWaiParams {

	private final HashMap<String, Object> values = new HashMap<String, Object>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	public String get(String key) {
		return (String) values.get(key);
	}

	public void addObj(String key, Object value) {
		values.put(key, value);
	}

	public Object getObj(String key) {
		return values.get(key);
	}
}

/*
 * Holds strings through put and get, and other objects such as lists or bitmaps through putObj and
 * getObj, all in one map.
 */
package com.lanvelor.fnsdk.core;

import java.util.HashMap;

/**
 * Named values passed between the game and the SDK. A missing key gives null.
 */
public class SsjjFNParams {

	private final HashMap<String, Object> values = new HashMap<String, Object>();

	public String get(String key) {
		// Throws ClassCastException when the key holds a non-String value stored by putObj.
		return (String) values.get(key);
	}

	public void put(String key, String value) {
		values.put(key, value);
	}

	public Object getObj(String key) {
		return values.get(key);
	}

	public void putObj(String key, Object value) {
		values.put(key, value);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}

/*
 * Helpers for the per-language config values. getRegionSign turns an SDK language code into a
 * sign, and parseMulParam splits a config string so that this sign can pick its entry.
 */
package com.lanvelor.fnsdk.platform;

import java.util.HashMap;
import java.util.Map;

public class Utils {

	/**
	 * Splits "sign=value@@sign=value" into a map. An entry without "=" is skipped; null when no
	 * entry is left.
	 */
	public static Map<String, String> parseMulParam(String param) {
		Map<String, String> map = new HashMap<String, String>();
		// A null param throws NullPointerException here.
		for (String entry : param.split("@@")) {
			int index = entry.indexOf('=');
			if (index >= 0) {
				// A repeated sign keeps its last value.
				map.put(entry.substring(0, index), entry.substring(index + 1));
			}
		}
		// Example: "cn=@@en=1" gives {cn="", en="1"}, while a plain link with no "=" gives null,
		// which FNAdapterHWTest expects to be used whole.
		return map.isEmpty() ? null : map;
	}

	/** The region sign of an SDK language code, "" for an unknown code. */
	public static String getRegionSign(String code) {
		// A null code throws NullPointerException from the string switch.
		switch (code) {
		case "1": return "cn";
		case "2": return "tw";
		case "3": return "ko";
		case "4": return "ja";
		case "5": return "th";
		case "6": return "en";
		default: return "";
		}
	}
}

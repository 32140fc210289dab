/*
 * Entry object a game holds. init builds a fresh FNSpecialAdapter bound to the activity and to
 * this adapter. invoke forwards only the names that adapter reports as supported, so an unknown
 * name reaches no listener. The static isDoTranslate and mCallbackManager are shared by every
 * instance.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter;

/**
 * The overseas platform adapter a game starts: init once, then invoke "hw_api_*" functions.
 */
public class FNAdapterHW extends SsjjFNAdapter {

	/** While true, translate requests are dropped. */
	public static boolean isDoTranslate = false;

	/** The Facebook callback manager handed to the SDK's Facebook calls. */
	public static Object mCallbackManager;

	private SsjjFNSpecialAdapter mSpecialAdapter;

	public void init(Activity activity) {
		// Each init replaces the special adapter; an invoke before any init throws
		// NullPointerException on this null field.
		mSpecialAdapter = new FNSpecialAdapter();
		mSpecialAdapter.init(activity, this);
	}

	/** Hands a supported function to the special adapter; any other name does nothing. */
	public void invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		if (mSpecialAdapter.isSurportApi(funcName)) {
			mSpecialAdapter.invoke(activity, funcName, params, listener);
		}
	}
}

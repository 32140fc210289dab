/*
 * init stores the activity and the owning adapter in protected fields for subclasses. FNAdapterHW
 * calls init once, then for each call asks isSurportApi and invokes only the names it accepts.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;

/**
 * Base of the part of a platform adapter that runs its platform's own functions.
 */
public abstract class SsjjFNSpecialAdapter {

	protected Activity mActivity;
	protected SsjjFNAdapter mAdapter;

	public void init(Activity activity, SsjjFNAdapter adapter) {
		mActivity = activity;
		mAdapter = adapter;
	}

	public abstract boolean isSurportApi(String funcName);

	public abstract void invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener);
}

/*
 * Stands in for the vendor SDK (com.ssjjsy), which cannot be had here.
 */
package com.ssjjsy.net;

/** Result of an SDK call: code 0 for success, another code with a message for failure. */
public interface SsjjHaiWaiListener {

	void onCallback(int code, String msg, SsjjHaiWaiParams params);
}

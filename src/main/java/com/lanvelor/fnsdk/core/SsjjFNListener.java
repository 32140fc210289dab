/*
 * Implemented by the game; unknown or dropped calls never invoke it.
 */
package com.lanvelor.fnsdk.core;

/**
 * Receives the result of a call: code 1 for success, 0 for failure, a message and result params.
 */
public interface SsjjFNListener {

	void onCallback(int code, String msg, SsjjFNParams params);
}

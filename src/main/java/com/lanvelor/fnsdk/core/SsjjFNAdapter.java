package com.lanvelor.fnsdk.core;

/**
 * Base of a platform adapter, the object a game starts and calls.
 */
public abstract class SsjjFNAdapter {
}

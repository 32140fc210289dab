package com.lanvelor.fnsdk.platform;

/**
 * The special adapter FNAdapterHW creates: the "hw_api_*" functions of FNSpecialAdapterHW.
 */
public class FNSpecialAdapter extends FNSpecialAdapterHW {
}

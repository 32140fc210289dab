/*
 * Drives FNAdapterHW as a game would and prints every answer to standard output. It asserts
 * nothing, so it fails only if a call throws. Each call gets a fresh params object, and all calls
 * share one printing listener.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The host example: does a game's part under Robolectric and prints each listener call.
 * Run with: mvn -B test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FNAdapterHW adapter = new FNAdapterHW();
		adapter.init(activity);

		SsjjFNListener printer = new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams params) {
				System.out.println("listener: code=" + code + " msg=" + msg + " params=" + params);
			}
		};

		SsjjFNParams translate = new SsjjFNParams();
		translate.put("hw_param_translate_content", "Hello, commander!");
		adapter.invoke(activity, "hw_api_translateContent", translate, printer);

		// Gives guest account params only on the first bind; a later bind on the same SDK instance
		// prints code 0.
		adapter.invoke(activity, "hw_api_bindTempAccount", new SsjjFNParams(), printer);

		SsjjFNParams camera = new SsjjFNParams();
		camera.put("hw_param_camera_outputPath", File.createTempFile("photo", ".jpg").getPath());
		adapter.invoke(activity, "hw_api_pickImageFromCamera", camera, printer);
	}
}

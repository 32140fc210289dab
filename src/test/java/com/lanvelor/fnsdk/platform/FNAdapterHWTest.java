package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.ssjjsy.facebook.FBFriend;
import com.ssjjsy.net.SsjjHaiWaiParams;
import com.ssjjsy.net.Ssjjsy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Each function through the start as a game runs it: new FNAdapterHW(), init, invoke. */
@RunWith(RobolectricTestRunner.class)
public class FNAdapterHWTest {

	/** Records the last listener call. */
	static class Recorder implements SsjjFNListener {
		/**
		 * Counts listener calls so a test can prove a call never answered.
		 */
		int calls;
		/**
		 * Starts at -1, a code no answer uses, so an unanswered listener is told apart from a
		 * failure answer of 0.
		 */
		int code = -1;
		String msg;
		SsjjFNParams params;

		@Override
		public void onCallback(int code, String msg, SsjjFNParams params) {
			calls++;
			this.code = code;
			this.msg = msg;
			this.params = params;
		}
	}

	/**
	 * Must equal FNSpecialAdapterHW.getFuncNameList() as a set; a function added there without
	 * being added here fails the first test.
	 */
	private static final String[] FUNCTIONS = {"hw_api_bindTempAccount", "hw_api_uploadHeadImage",
			"hw_api_getHeadImage", "hw_api_getFBFriendList", "hw_api_inviteFBfriends",
			"hw_api_getFBfriendListWithAppInstall", "hw_api_facebookShareAndLike", "hw_api_pickImageFromLocal",
			"hw_api_pickImageFromCamera", "hw_api_pickImageFromCrop", "hw_api_storePraiseGuide",
			"hw_api_isRewardedVideoAvailable", "hw_api_showRewardedVideo", "hw_api_logFinishGuide",
			"hw_api_logPaySuccess", "hw_api_loginServerLog", "hw_api_eventLog", "hw_api_eventAFLog",
			"hw_api_eventFBLog", "hw_api_logRoleLoginLog", "hw_api_translateContent",
			"hw_api_logFinishGuideFFA", "hw_api_logFinishGuideSURVIVAL"};

	/**
	 * JUnit makes a new instance per test, so this copy of the FNConfigEN fields is taken before
	 * the test edits them; restoreStatics writes it back.
	 */
	private final String[] config = {FNConfigEN.facebookPageId, FNConfigEN.facebookLikeLink, FNConfigEN.facebookShareLink};
	private Activity activity;
	private FNAdapterHW adapter;
	private Recorder listener;

	@Before
	public void setUp() {
		// As on a device, a file that is no image decodes to null.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// setup() takes the activity through create, start and resume, so calls needing a live
		// activity, such as starting the store page, work.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter = new FNAdapterHW();
		adapter.init(activity);
		listener = new Recorder();
	}

	@After
	public void restoreStatics() {
		// Static fields outlive a single test, so each one a test may change is reset here.
		FNAdapterHW.isDoTranslate = false;
		FNConfigEN.facebookPageId = config[0];
		FNConfigEN.facebookLikeLink = config[1];
		FNConfigEN.facebookShareLink = config[2];
		Ssjjsy.fbFriends.clear();
		Ssjjsy.rewardedVideo = null;
	}

	/**
	 * keysAndValues alternate key then value; an odd count throws ArrayIndexOutOfBoundsException
	 * on the last key.
	 */
	private void invoke(String funcName, String... keysAndValues) {
		SsjjFNParams params = new SsjjFNParams();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		adapter.invoke(activity, funcName, params, listener);
		// Runs every task posted to the main looper, so answers the adapter posts there have
		// reached the Recorder before the caller's asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String writeImage(int width, int height) throws Exception {
		// A real PNG of width by height pixels that BitmapFactory can decode.
		File file = File.createTempFile("source", ".png");
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	private static String notAnImage() throws Exception {
		File file = File.createTempFile("text", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("no image".getBytes());
		}
		return file.getPath();
	}

	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	private static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (msg.equals(item.msg)) {
				return true;
			}
		}
		return false;
	}

	private static FBFriend friend(String id, String userId) {
		FBFriend friend = new FBFriend();
		friend.id = id;
		friend.fbName = "fb " + id;
		friend.userId = userId;
		return friend;
	}

	// The chain from init to the listener.
	@Test
	public void initSupportsEveryFunctionAndTranslateReachesTheListener() {
		// The set comparison ignores the order and any duplicates in the adapter's list.
		assertEquals(new HashSet<String>(Arrays.asList(FUNCTIONS)), new HashSet<String>(FNSpecialAdapterHW.getFuncNameList()));
		// A bare instance that was never init'ed still answers isSurportApi.
		FNSpecialAdapter special = new FNSpecialAdapter();
		for (String name : FUNCTIONS) {
			assertTrue(name, special.isSurportApi(name));
		}
		assertFalse(special.isSurportApi("hw_api_unknown"));

		invoke("hw_api_translateContent", "hw_param_translate_content", "bonjour");
		assertEquals(1, listener.code);
		assertEquals("bonjour", listener.msg);
	}

	@Test
	public void translateFailsOnEmptyTextAndIsDroppedWhileTranslating() {
		invoke("hw_api_translateContent", "hw_param_translate_content", "");
		assertEquals(0, listener.code);

		FNAdapterHW.isDoTranslate = true;
		invoke("hw_api_translateContent", "hw_param_translate_content", "bonjour");
		// calls stays at 1, from the empty-text call, so no answer came for the request made while
		// isDoTranslate was true.
		assertEquals(1, listener.calls);
	}

	@Test
	public void unknownFunctionCallsNoListener() {
		// FNAdapterHW.invoke forwards nothing for an unsupported name, so there is neither a
		// listener call nor an exception.
		invoke("hw_api_unknown");
		assertEquals(0, listener.calls);
	}

	@Test
	public void bindTempAccountAnswersOnceThenFails() {
		invoke("hw_api_bindTempAccount");
		assertEquals(1, listener.code);
		assertEquals("bind success！", ShadowToast.getTextOfLatestToast());
		for (String key : new String[] {"username", "timestamp", "suid", "suidSignStr"}) {
			assertNotNull(key, listener.params.get("hw_param_bind_" + key));
		}

		invoke("hw_api_bindTempAccount");
		assertEquals(0, listener.code);
		assertEquals("bind fail", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uploadHeadImageAnswersIdAndUrlEvenAfterASizeFormatError() throws Exception {
		String image = writeImage(40, 20);
		invoke("hw_api_uploadHeadImage", "hw_param_imagePath", image);
		assertEquals(1, listener.code);
		assertNotNull(listener.params.get("hw_param_imageId"));
		assertTrue(listener.params.get("hw_param_imageUrl").startsWith("file:"));

		// Sizes are meant as W*H, as in "200*300". Both "200" and "200*" raise the format-error
		// toast, yet the upload still answers 1 with an image id.
		for (String size : new String[] {"200", "200*"}) {
			// Clears earlier toasts so the assertion sees only the toast of this call.
			ShadowToast.reset();
			invoke("hw_api_uploadHeadImage", "hw_param_imagePath", image, "hw_param_imageCustomSize", size);
			assertEquals("自定义尺寸格式错误", ShadowToast.getTextOfLatestToast());
			assertEquals(1, listener.code);
			assertNotNull(listener.params.get("hw_param_imageId"));
		}

		invoke("hw_api_uploadHeadImage", "hw_param_imagePath", notAnImage());
		assertEquals(0, listener.code);
	}

	@Test
	public void getHeadImageDeliversTheStoredCopyOnTheMainLooper() throws Exception {
		invoke("hw_api_uploadHeadImage", "hw_param_imagePath", writeImage(40, 20),
				"hw_param_imageCustomSize", "200*300", "hw_param_imageType", "png");
		String imageId = listener.params.get("hw_param_imageId");

		// Pausing holds posted tasks, so the direct invoke below does not drain them as the helper
		// would.
		shadowOf(Looper.getMainLooper()).pause();
		SsjjFNParams params = new SsjjFNParams();
		params.put("hw_param_imageId", imageId);
		adapter.invoke(activity, "hw_api_getHeadImage", params, listener);
		// Still 1, which is the upload's answer, because getHeadImage answers through a task
		// posted to the main looper rather than inside invoke.
		assertEquals(1, listener.calls);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, listener.code);
		// The bitmap travels through putObj, so it is read with getObj; get would throw
		// ClassCastException.
		Bitmap bitmap = (Bitmap) listener.params.getObj("hw_param_imageData");
		assertEquals(200, bitmap.getWidth());
		assertEquals(300, bitmap.getHeight());

		invoke("hw_api_getHeadImage", "hw_param_imageId", "unknown");
		assertEquals(0, listener.code);
	}

	@Test
	public void pickImageFromCameraWritesThePhoto() throws Exception {
		String output = File.createTempFile("camera", ".jpg").getPath();
		invoke("hw_api_pickImageFromCamera", "hw_param_camera_outputPath", output);
		assertEquals(1, listener.code);
		assertEquals(output, listener.params.get("hw_param_camera_outputPath"));
		// Decoding the output proves a real image was written, not only that the path came back.
		assertNotNull(BitmapFactory.decodeFile(output));
	}

	@Test
	public void pickImageFromLocalAnswersTheNewestPicture() throws Exception {
		File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File older = new File(pictures, "older.png");
		File newer = new File(pictures, "newer.png");
		// renameTo moves the temp PNGs into the folder, and the assert stops the test if a move
		// fails.
		assertTrue(new File(writeImage(8, 8)).renameTo(older));
		assertTrue(new File(writeImage(8, 8)).renameTo(newer));
		older.setLastModified(newer.lastModified() - 60000);

		invoke("hw_api_pickImageFromLocal");
		assertEquals(1, listener.code);
		assertEquals(newer.getPath(), listener.params.get("hw_param_local_outputPath"));
	}

	@Test
	public void pickImageFromCropShapesTheWrittenFile() throws Exception {
		String source = writeImage(100, 50);
		String output = File.createTempFile("crop", ".png").getPath();
		// With aspect 1:1 on a 100 by 50 source, width is min(100, 50*1/1) = 50 and height is
		// min(50, 100*1/1) = 50. The cut starts at x (100-50)/2 = 25 and y 0, which gives 50 by
		// 50.
		invoke("hw_api_pickImageFromCrop", "hw_param_imagePath", source, "hw_param_crop_outputPath", output,
				"hw_param_crop_aspectW", "1", "hw_param_crop_aspectH", "1");
		assertEquals(1, listener.code);
		assertEquals(output, listener.params.get("hw_param_crop_outputPath"));
		Bitmap cropped = BitmapFactory.decodeFile(output);
		assertEquals(50, cropped.getWidth());
		assertEquals(50, cropped.getHeight());

		// No aspect is given, so nothing is cut and the whole image is scaled to exactly 20 by 30,
		// ignoring its 2:1 ratio.
		invoke("hw_api_pickImageFromCrop", "hw_param_imagePath", source, "hw_param_crop_outputPath", output,
				"hw_param_crop_outputW", "20", "hw_param_crop_outputH", "30");
		Bitmap scaled = BitmapFactory.decodeFile(output);
		assertEquals(20, scaled.getWidth());
		assertEquals(30, scaled.getHeight());

		invoke("hw_api_pickImageFromCrop", "hw_param_imagePath", notAnImage(), "hw_param_crop_outputPath", output);
		assertEquals(0, listener.code);
	}

	@Test
	public void getFBFriendListAnswersEveryFriend() {
		invoke("hw_api_getFBFriendList");
		assertEquals(0, listener.code);

		Ssjjsy.fbFriends.add(friend("f1", null));
		Ssjjsy.fbFriends.add(friend("f2", "u2"));
		invoke("hw_api_getFBFriendList");
		assertEquals(1, listener.code);
		// Each FBFriend arrives as its own SsjjFNParams, in fbFriends order, under
		// hw_param_fb_friend_ keys.
		ArrayList<SsjjFNParams> list = (ArrayList<SsjjFNParams>) listener.params.getObj("hw_param_fb_friendlist");
		assertEquals(2, list.size());
		assertEquals("fb f1", list.get(0).get("hw_param_fb_friend_fbName"));
	}

	@Test
	public void inviteFBfriendsAnswersByTheIdsGiven() {
		Ssjjsy.fbFriends.add(friend("f1", null));
		invoke("hw_api_inviteFBfriends");
		SsjjFNParams params = new SsjjFNParams();
		params.putObj("hw_param_idsToInvite", new ArrayList<String>());
		adapter.invoke(activity, "hw_api_inviteFBfriends", params, listener);
		assertEquals(0, listener.calls);

		params.putObj("hw_param_idsToInvite", new ArrayList<String>(Arrays.asList("f1")));
		adapter.invoke(activity, "hw_api_inviteFBfriends", params, listener);
		assertEquals(1, listener.code);

		// One id not among fbFriends makes containsAll false and the invite fail.
		params.putObj("hw_param_idsToInvite", new ArrayList<String>(Arrays.asList("f1", "stranger")));
		adapter.invoke(activity, "hw_api_inviteFBfriends", params, listener);
		assertEquals(0, listener.code);
	}

	@Test
	public void getFBfriendListWithAppInstallAnswersOnlyPlayers() {
		// Only f2 has a userId, so only it counts as playing.
		Ssjjsy.fbFriends.add(friend("f1", null));
		Ssjjsy.fbFriends.add(friend("f2", "u2"));
		invoke("hw_api_getFBfriendListWithAppInstall");
		assertEquals(1, listener.code);
		ArrayList<SsjjFNParams> list = (ArrayList<SsjjFNParams>) listener.params.getObj("hw_param_fb_friendlist");
		assertEquals(1, list.size());
		assertEquals("u2", list.get(0).get("hw_param_fb_friend_userId"));
	}

	@Test
	@Config(qualifiers = "ko")
	public void facebookShareAndLikeTakesTheDeviceLanguagesEntry() {
		invoke("hw_api_facebookShareAndLike");
		assertEquals(1, listener.code);
		assertTrue(logged("FNSDK", "facebookPageId:100000000000003"));
		assertTrue(logged("FNSDK", "likeLink:https://www.facebook.com/100000000000003"));

		// A game may share without a listener.
		adapter.invoke(activity, "hw_api_facebookShareAndLike", new SsjjFNParams(), null);
		// The failure line must not appear when the listener is null.
		assertFalse(logged("FNSDK", "分享反射失败..."));
	}

	/**
	 * zh-rCN gives code "1" and sign "cn". The page id's cn entry is empty and the like link has
	 * no cn entry, so both take the en entry.
	 */
	@Test
	@Config(qualifiers = "zh-rCN")
	public void facebookShareAndLikeFallsBackToEnglishOrTheValueAsItIs() {
		// This parses to cn="" and en=100000000000001, and the empty value is treated as missing.
		FNConfigEN.facebookPageId = "cn=@@en=100000000000001";
		invoke("hw_api_facebookShareAndLike");
		assertTrue(logged("FNSDK", "facebookPageId:100000000000001"));
		assertTrue(logged("FNSDK", "likeLink:https://www.facebook.com/100000000000001"));

		// There is no "=" in the value, so parseMulParam gives null and the link is used whole.
		FNConfigEN.facebookLikeLink = "https://www.facebook.com/plain";
		FNConfigEN.facebookShareLink = "";
		invoke("hw_api_facebookShareAndLike");
		assertTrue(logged("FNSDK", "likeLink:https://www.facebook.com/plain"));
		assertEquals(0, listener.code);
	}

	@Test
	public void storePraiseGuideOpensTheStorePage() {
		invoke("hw_api_storePraiseGuide");
		assertEquals(1, listener.code);
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void isRewardedVideoAvailableAnswersWhetherOneIsLoaded() {
		invoke("hw_api_isRewardedVideoAvailable");
		assertEquals(0, listener.code);
		// Any non-null value counts as loaded; its content is not read here.
		Ssjjsy.rewardedVideo = new SsjjHaiWaiParams();
		invoke("hw_api_isRewardedVideoAvailable");
		assertEquals(1, listener.code);
	}

	@Test
	public void showRewardedVideoAnswersTheRewardOnce() {
		SsjjHaiWaiParams video = new SsjjHaiWaiParams();
		video.add("placementName", "daily");
		video.add("placementId", "7");
		video.add("rewardName", "gold");
		video.add("rewardAmount", "50");
		Ssjjsy.rewardedVideo = video;
		invoke("hw_api_showRewardedVideo", "hw_param_video_placementName", "daily");
		assertEquals(1, listener.code);
		assertEquals("daily", listener.params.get("hw_param_video_placementName"));
		assertEquals("7", listener.params.get("hw_param_video_placementId"));
		assertEquals("gold", listener.params.get("hw_param_video_rewardName"));
		assertEquals("50", listener.params.get("hw_param_video_rewardAmount"));

		// Showing consumes the video by setting rewardedVideo to null, so a second show fails.
		invoke("hw_api_showRewardedVideo", "hw_param_video_placementName", "daily");
		assertEquals(0, listener.code);
	}

	@Test
	public void finishGuideEventsReachTheSdk() {
		invoke("hw_api_logFinishGuide", "hw_param_logFinishGuide_contentId", "guide_3");
		assertEquals("finishGuideEvent guideName=guide_3", lastLog("Ssjjsy"));
		// The FFA and SURVIVAL variants take no params and send fixed guide names.
		invoke("hw_api_logFinishGuideFFA");
		assertEquals("finishGuideEvent guideName=finish guide FFA", lastLog("Ssjjsy"));
		invoke("hw_api_logFinishGuideSURVIVAL");
		assertEquals("finishGuideEvent guideName=finish guide SURVIVAL", lastLog("Ssjjsy"));
	}

	@Test
	public void paySuccessReachesTheSdk() {
		invoke("hw_api_logPaySuccess", "hw_param_log_money", "6.99", "hw_param_order_id", "order-1");
		assertEquals("purchaseEvent money=6.99 orderId=order-1", lastLog("Ssjjsy"));
	}

	@Test
	public void loginServerLogReachesTheSdk() {
		invoke("hw_api_loginServerLog", "hw_param_log_serverId", "s9");
		assertEquals("loginServerLog serverId=s9", lastLog("Ssjjsy"));
	}

	@Test
	public void roleLoginLogReachesTheSdkWithTheServerId() {
		invoke("hw_api_loginServerLog", "hw_param_log_serverId", "s9");
		invoke("hw_api_logRoleLoginLog", "hw_param_log_roleId", "r1", "hw_param_log_roleName", "Ann");
		assertEquals("roleLoginLog roleId=r1 roleName=Ann serverId=s9", lastLog("Ssjjsy"));
	}

	@Test
	public void genericEventsReachTheSdk() {
		invoke("hw_api_eventLog", "hw_param_log_eventName", "level_up");
		assertEquals("eventLog eventName=level_up", lastLog("Ssjjsy"));
		invoke("hw_api_eventAFLog", "hw_param_AF_eventName", "af_event");
		assertEquals("eventAFLog eventName=af_event", lastLog("Ssjjsy"));
		invoke("hw_api_eventFBLog", "hw_param_FB_eventName", "fb_event");
		// The FB event line reads eventFbLog, with a lower-case b.
		assertEquals("eventFbLog eventName=fb_event", lastLog("Ssjjsy"));
	}
}

/*
 * Stands in for the vendor SDK (com.ssjjsy), which cannot be had here. Sign-in, Facebook, the
 * store, ads and analytics are plain stand-ins; images are kept in files on this device.
 * Every call answers at once: code 0 for success, another code with a message for failure.
 */
package com.ssjjsy.net;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ssjjsy.facebook.FBFriend;
import com.ssjjsy.facebook.FBGetFriendsListCallback;
import com.ssjjsy.facebook.FBInviteFriendsCallback;
import com.ssjjsy.facebook.FBLeaderBoardsFriendsCallback;
import com.ssjjsy.facebook.FBShareCallback;
import com.ssjjsy.facebook.FBShareDoc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class Ssjjsy {

	private static final String TAG = "Ssjjsy";

	/** The signed-in user's Facebook friends; the game or a test fills it. */
	public static ArrayList<FBFriend> fbFriends = new ArrayList<FBFriend>();

	/** The loaded rewarded video (placementName, placementId, rewardName, rewardAmount), or null. */
	public static SsjjHaiWaiParams rewardedVideo;

	private static Ssjjsy instance;

	private boolean bound;
	private String serverId;
	private final HashMap<String, File> images = new HashMap<String, File>();

	public static synchronized Ssjjsy getInstance() {
		if (instance == null) {
			instance = new Ssjjsy();
		}
		return instance;
	}

	/** The language code of the context's locale: "1" zh, "2" zh-TW, "3" ko, "4" ja, "5" th, "6" en, else "". */
	public static String getSdkCurLanguage(Context context) {
		Locale locale = context.getResources().getConfiguration().getLocales().get(0);
		if ("zh".equals(locale.getLanguage())) {
			return "TW".equals(locale.getCountry()) ? "2" : "1";
		}
		int index = Arrays.asList("ko", "ja", "th", "en").indexOf(locale.getLanguage());
		return index < 0 ? "" : String.valueOf(index + 3);
	}

	/** No translation service can be had: the text comes back unchanged. */
	public void translateContent(String content, SsjjHaiWaiListener listener) {
		if (TextUtils.isEmpty(content)) {
			listener.onCallback(1, "empty content", new SsjjHaiWaiParams());
		} else {
			listener.onCallback(0, content, new SsjjHaiWaiParams());
		}
	}

	public void bindTmpAccount(Activity activity, SsjjHaiWaiListener listener) {
		if (bound) {
			listener.onCallback(1, "already bound", new SsjjHaiWaiParams());
			return;
		}
		bound = true;
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		String suid = Integer.toHexString((activity.getPackageName() + timestamp).hashCode());
		SsjjHaiWaiParams data = new SsjjHaiWaiParams();
		data.add("username", "guest_" + suid);
		data.add("timestamp", timestamp);
		data.add("suid", suid);
		data.add("suidSignStr", Integer.toHexString((suid + "|" + timestamp).hashCode()));
		listener.onCallback(0, "", data);
	}

	/** Keeps a copy of the image, scaled to imgWidth x imgHeight where given ("0" keeps the ratio). */
	public void uploadImage(String path, String type, SsjjHaiWaiParams customSize, boolean compress, SsjjHaiWaiListener listener) {
		Bitmap image = decodeOrAnswer(path, listener);
		if (image == null) {
			return;
		}
		int width = toInt(customSize.get("imgWidth"));
		int height = toInt(customSize.get("imgHeight"));
		if (width > 0 || height > 0) {
			if (width == 0) {
				width = image.getWidth() * height / image.getHeight();
			} else if (height == 0) {
				height = image.getHeight() * width / image.getWidth();
			}
			image = Bitmap.createScaledBitmap(image, width, height, true);
		}
		boolean png = "png".equalsIgnoreCase(type);
		try {
			File copy = File.createTempFile("upload", png ? ".png" : ".jpg");
			write(image, copy, png, compress ? 60 : 100);
			String imageId = UUID.randomUUID().toString();
			images.put(imageId, copy);
			SsjjHaiWaiParams data = new SsjjHaiWaiParams();
			data.add("imageId", imageId);
			data.add("url", Uri.fromFile(copy).toString());
			listener.onCallback(0, "", data);
		} catch (IOException e) {
			listener.onCallback(1, e.getMessage(), new SsjjHaiWaiParams());
		}
	}

	public void getImage(Activity activity, String imageId, SsjjHaiWaiListener listener) {
		File file = images.get(imageId);
		if (file == null) {
			listener.onCallback(1, "no image " + imageId, new SsjjHaiWaiParams());
			return;
		}
		SsjjHaiWaiParams data = new SsjjHaiWaiParams();
		data.addObj("imageData", BitmapFactory.decodeFile(file.getPath()));
		listener.onCallback(0, "", data);
	}

	/** No camera can be had: the photo is a small solid-colour picture. */
	public void pickImageFromCamera(Activity activity, String outputPath, SsjjHaiWaiListener listener) {
		Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(70, 130, 180));
		answerWritten(photo, outputPath, listener);
	}

	/** No picker can be had: takes the newest image in the activity's external Pictures folder. */
	public void pickImageFromLocal(Activity activity, SsjjHaiWaiListener listener) {
		File newest = null;
		File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		for (File file : files == null ? new File[0] : files) {
			if ((newest == null || file.lastModified() > newest.lastModified()) && decode(file.getPath()) != null) {
				newest = file;
			}
		}
		if (newest == null) {
			listener.onCallback(1, "no picture", new SsjjHaiWaiParams());
			return;
		}
		SsjjHaiWaiParams data = new SsjjHaiWaiParams();
		data.add("path", newest.getPath());
		listener.onCallback(0, "", data);
	}

	/** Cuts the largest centred aspectX:aspectY part and scales it to outputX x outputY, where given. */
	public void pickImageFromCrop(Activity activity, String imagePath, String outputPath, SsjjHaiWaiParams cropOption, SsjjHaiWaiListener listener) {
		Bitmap image = decodeOrAnswer(imagePath, listener);
		if (image == null) {
			return;
		}
		int aspectX = toInt(cropOption.get("aspectX"));
		int aspectY = toInt(cropOption.get("aspectY"));
		if (aspectX > 0 && aspectY > 0) {
			int width = Math.min(image.getWidth(), image.getHeight() * aspectX / aspectY);
			int height = Math.min(image.getHeight(), image.getWidth() * aspectY / aspectX);
			image = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
		}
		int outputX = toInt(cropOption.get("outputX"));
		int outputY = toInt(cropOption.get("outputY"));
		if (outputX > 0 && outputY > 0) {
			image = Bitmap.createScaledBitmap(image, outputX, outputY, true);
		}
		answerWritten(image, outputPath, listener);
	}

	/** Facebook sign-in cannot be had: the friends are those in fbFriends. */
	public void getFBfriendsList(Activity activity, Object callbackManager, FBGetFriendsListCallback callback) {
		if (fbFriends.isEmpty()) {
			callback.ongetListNull();
		} else {
			callback.ongetListSuccess(new ArrayList<FBFriend>(fbFriends));
		}
	}

	/** The friends who play the game: those with a userId. */
	public void getFBfriendsListWithAppInstall(Activity activity, Object callbackManager, FBLeaderBoardsFriendsCallback callback) {
		ArrayList<FBFriend> players = new ArrayList<FBFriend>();
		for (FBFriend friend : fbFriends) {
			if (!TextUtils.isEmpty(friend.userId)) {
				players.add(friend);
			}
		}
		if (players.isEmpty()) {
			callback.ongetListNull();
		} else {
			callback.ongetListSuccess(players);
		}
	}

	public void inviteFBfriends(Activity activity, ArrayList<String> idsToInvite, String inviteDoc, Object callbackManager, FBInviteFriendsCallback callback) {
		ArrayList<String> friendIds = new ArrayList<String>();
		for (FBFriend friend : fbFriends) {
			friendIds.add(friend.id);
		}
		if (friendIds.containsAll(idsToInvite)) {
			callback.onSuccess();
		} else {
			callback.onFail();
		}
	}

	public void facebookShareAndLike(Activity activity, FBShareDoc doc, Object callbackManager, String pageId, String likeLink, String roleId, String serverId, FBShareCallback callback) {
		if (TextUtils.isEmpty(doc.link)) {
			callback.onShareFail();
		} else {
			callback.onShareSuccess();
		}
	}

	/** Opens the app's page in the store. */
	public void storePraiseGuide(Activity activity, SsjjHaiWaiListener listener) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
			listener.onCallback(0, "", new SsjjHaiWaiParams());
		} catch (ActivityNotFoundException e) {
			listener.onCallback(1, "no store", new SsjjHaiWaiParams());
		}
	}

	/** No ad service can be had: a video is available while rewardedVideo is set. */
	public boolean isRewardedVideoAvailable() {
		return rewardedVideo != null;
	}

	public void showRewardedVideo(String placementName, SsjjHaiWaiListener listener) {
		SsjjHaiWaiParams video = rewardedVideo;
		if (video == null || !video.get("placementName").equals(placementName)) {
			listener.onCallback(1, "no video for " + placementName, new SsjjHaiWaiParams());
			return;
		}
		rewardedVideo = null;
		listener.onCallback(0, "", video);
	}

	/* No analytics server can be had: each event is one log line. */

	public void finishGuideEvent(Activity activity, String guideName) {
		Log.i(TAG, "finishGuideEvent guideName=" + guideName);
	}

	public void purchaseEvent(Activity activity, String money, String orderId) {
		Log.i(TAG, "purchaseEvent money=" + money + " orderId=" + orderId);
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void loginServerLog(Activity activity, String serverId) {
		Log.i(TAG, "loginServerLog serverId=" + serverId);
	}

	public void roleLoginLog(Activity activity, String roleId, String roleName) {
		Log.i(TAG, "roleLoginLog roleId=" + roleId + " roleName=" + roleName + " serverId=" + serverId);
	}

	public void eventLog(Activity activity, String eventName) {
		Log.i(TAG, "eventLog eventName=" + eventName);
	}

	public void eventAFLog(Activity activity, String eventName) {
		Log.i(TAG, "eventAFLog eventName=" + eventName);
	}

	public void eventFbLog(Activity activity, String eventName) {
		Log.i(TAG, "eventFbLog eventName=" + eventName);
	}

	private static Bitmap decode(String path) {
		return path == null ? null : BitmapFactory.decodeFile(path);
	}

	/** Decodes the image at path; answers 1 and gives null when it is no image. */
	private static Bitmap decodeOrAnswer(String path, SsjjHaiWaiListener listener) {
		Bitmap image = decode(path);
		if (image == null) {
			listener.onCallback(1, "not an image: " + path, new SsjjHaiWaiParams());
		}
		return image;
	}

	private static int toInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void write(Bitmap image, File file, boolean png, int quality) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			image.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
		}
	}

	/** Writes the image to path (PNG for a ".png" path, else JPEG) and answers with that path. */
	private static void answerWritten(Bitmap image, String path, SsjjHaiWaiListener listener) {
		if (TextUtils.isEmpty(path)) {
			listener.onCallback(1, "no output path", new SsjjHaiWaiParams());
			return;
		}
		try {
			write(image, new File(path), path.endsWith(".png"), 90);
			SsjjHaiWaiParams data = new SsjjHaiWaiParams();
			data.add("path", path);
			listener.onCallback(0, "", data);
		} catch (IOException e) {
			listener.onCallback(1, "cannot write " + path, new SsjjHaiWaiParams());
		}
	}
}

/*
 * Gives the game a set of extra platform calls, each named by a string, and runs them through the
 * Ssjjsy singleton. The calls cover account binding, image upload and picking, Facebook friends,
 * invites and sharing, store rating, rewarded video, translation and analytics events. init fills
 * the shared static name list, isSurportApi answers from that list, and invoke runs the matching
 * private helper on the UI thread. Each helper turns SsjjFNParams keys into SDK arguments and
 * turns the SDK's callback data back into SsjjFNParams for the caller's listener. The analytics
 * helpers never call the listener. Facebook calls also pass the static
 * FNAdapterHW.mCallbackManager.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter;
import com.ssjjsy.facebook.FBFriend;
import com.ssjjsy.facebook.FBGetFriendsListCallback;
import com.ssjjsy.facebook.FBInviteFriendsCallback;
import com.ssjjsy.facebook.FBLeaderBoardsFriendsCallback;
import com.ssjjsy.facebook.FBShareCallback;
import com.ssjjsy.facebook.FBShareDoc;
import com.ssjjsy.net.SsjjHaiWaiListener;
import com.ssjjsy.net.SsjjHaiWaiParams;
import com.ssjjsy.net.Ssjjsy;

import java.util.ArrayList;
import java.util.Map;

/**
 * Routes "hw_api_*" function names to the Ssjjsy SDK. SDK result code 0 is reported to the
 * listener as 1 (success), and any other code as 0 (failure). Listeners are null-checked before
 * use.
 */
public abstract class FNSpecialAdapterHW extends SsjjFNSpecialAdapter {

	/**
	 * Static, so every instance and every caller of getFuncNameList shares one list. It stays
	 * empty until init runs, and until then isSurportApi returns false for every name.
	 */
	protected static ArrayList<String> funcNameList = new ArrayList<String>();
	
	public static ArrayList<String> getFuncNameList() {
		return funcNameList;
	}

	/**
	 * Matches exact, case-sensitive strings. A name counts as supported only if init added it.
	 */
	@Override
	public boolean isSurportApi(String funcName) {
		return funcNameList.contains(funcName);
	}

	/**
	 * The base init runs first, and then the names are appended. Nothing clears the list, so a
	 * second init adds each name again; contains still gives the same answers.
	 */
	@Override
	public void init(Activity activity, SsjjFNAdapter adapter) {
		super.init(activity, adapter);
		
		funcNameList.add("hw_api_bindTempAccount");
		funcNameList.add("hw_api_uploadHeadImage");
		funcNameList.add("hw_api_getHeadImage");
		funcNameList.add("hw_api_getFBFriendList");
		funcNameList.add("hw_api_inviteFBfriends");
		funcNameList.add("hw_api_getFBfriendListWithAppInstall");
		funcNameList.add("hw_api_facebookShareAndLike");
		funcNameList.add("hw_api_pickImageFromLocal");
		funcNameList.add("hw_api_pickImageFromCamera");
		funcNameList.add("hw_api_pickImageFromCrop");
		funcNameList.add("hw_api_storePraiseGuide");
		funcNameList.add("hw_api_isRewardedVideoAvailable");
		funcNameList.add("hw_api_showRewardedVideo");
		funcNameList.add("hw_api_logFinishGuide");
		
		funcNameList.add("hw_api_logPaySuccess");
		funcNameList.add("hw_api_loginServerLog");
		funcNameList.add("hw_api_eventLog");
		funcNameList.add("hw_api_eventAFLog");
		funcNameList.add("hw_api_eventFBLog");
		funcNameList.add("hw_api_logRoleLoginLog");
		
		funcNameList.add("hw_api_translateContent");

		funcNameList.add("hw_api_logFinishGuideFFA");
		funcNameList.add("hw_api_logFinishGuideSURVIVAL");
	}

	/**
	 * Returns at once. The helper runs later on the UI thread, so any result reaches the caller
	 * only through the listener. A name that matches no branch does nothing and never calls the
	 * listener.
	 */
	@Override
	public void invoke(final Activity activity, final String funcName,
			final SsjjFNParams params, final SsjjFNListener listener) {

		// Runs on the UI thread because several helpers show Toasts or pass the Activity to SDK
		// screens.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ("hw_api_bindTempAccount".equals(funcName)) {
					bindTempAccount(activity, listener);
					
				}else if ("hw_api_uploadHeadImage".equals(funcName)) {
					//上传图片
					uploadHeadImage(activity, params, listener);
				
				}else if ("hw_api_getHeadImage".equals(funcName)) {
					//根据图片id，获取图片流
					getHeadImage(activity, params, listener);
				
				}
				else if ("hw_api_pickImageFromCamera".equals(funcName)) {
					pickImageFromCamera(activity, params, listener);
				}
				else if ("hw_api_pickImageFromLocal".equals(funcName)) {
					pickImageFromLocal(activity, params, listener);
				}
				else if ("hw_api_pickImageFromCrop".equals(funcName)) {
					pickImageFromCrop(activity, params, listener);
				}
				else if ("hw_api_getFBFriendList".equals(funcName)) {
					getFBfriendsList(activity, params, listener);
				} 
				else if ("hw_api_inviteFBfriends".equals(funcName)) {
					inviteFBfriends(activity, params, listener);
				} 
				else if ("hw_api_storePraiseGuide".equals(funcName)) {
					storePraiseGuide(activity, params, listener);
				} 
				else if ("hw_api_getFBfriendListWithAppInstall".equals(funcName)) {
					getFBfriendListWithAppInstall(activity, params, listener);
				} 
				/*
				 * ----+ 广告视频
				 */
				else if ("hw_api_isRewardedVideoAvailable".equals(funcName)) {
					isRewardedVideoAvailable(activity,params,listener);
				}
				else if ("hw_api_showRewardedVideo".equals(funcName)) {
					showRewardedVideo(activity,params,listener);
				}
				/*
				 * -----+ 打点
				 */
				else if ("hw_api_logFinishGuideFFA".equals(funcName)) {
					logFinishGuideFFA(activity,params,listener);
				}
				else if ("hw_api_logFinishGuideSURVIVAL".equals(funcName)) {
					logFinishGuideSURVIVAL(activity,params,listener);
				}

				else if ("hw_api_logFinishGuide".equals(funcName)) {
					logFinishGuide(activity,params,listener);
				}
				else if ("hw_api_logPaySuccess".equals(funcName)) {
					logPaySuccess(activity,params,listener);
				}
				else if ("hw_api_loginServerLog".equals(funcName)) {
					loginServerLog(activity,params,listener);
				}
				else if("hw_api_facebookShareAndLike".equals(funcName)){
					facebookShareAndLike(activity,params,listener);
				}
				else if("hw_api_eventLog".equals(funcName)){		
					// The four event-log branches and the role-login branch pass no listener, so
					// callers of these names get no callback.
					logEventLog(activity,params);
				}else if("hw_api_eventAFLog".equals(funcName)){		
					logEventAFLog(activity,params);
				}else if("hw_api_eventFBLog".equals(funcName)){		
					logEventFbLog(activity,params);
				}
				else if("hw_api_logRoleLoginLog".equals(funcName)){
					loginRoleLog(activity,params);
				}
				else if("hw_api_translateContent".equals(funcName)){
					// When the FNAdapterHW flag is set, the request is dropped, and the listener
					// is never called for it.
					if (FNAdapterHW.isDoTranslate) {
						return;
					}
					translateContent(activity,params,listener);
				}
			}
		});
	}

	/*
	 * -----+ 翻译
	 */
	private void translateContent(Activity activity, SsjjFNParams params,
			final SsjjFNListener listener) {
		// If params has no "hw_param_translate_content" entry, the SDK gets whatever params.get
		// returns for a missing key. The SDK's msg is passed through to the listener on both
		// success and failure.
		LogUtil.i("调用加翻译接口...");
		String content = params.get("hw_param_translate_content");
		Ssjjsy.getInstance().translateContent(content, new SsjjHaiWaiListener() {

			@Override
			public void onCallback(int code, String msg,
					SsjjHaiWaiParams ssjjHaiWaiParams) {
				if (code == 0) {
					
					if (listener != null) {
						listener.onCallback(1, msg, new SsjjFNParams());
					}
					
				} else if (listener != null) {
					
					listener.onCallback(0, msg, new SsjjFNParams());
				}
			}
		});
	}
	
	/*
	 * ----+ 绑定临时账号
	 */
	private void bindTempAccount(final Activity activity,final SsjjFNListener listener){
		// On success the four SDK values are copied under "hw_param_bind_*" keys. A failure
		// returns an empty SsjjFNParams with the message "bind fail".
		Ssjjsy.getInstance().bindTmpAccount(activity, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				
				if(code == 0){
					String userName = data.get("username");
					String timestamp = data.get("timestamp");
					String suid = data.get("suid");
					String suidSignStr = data.get("suidSignStr");
					
					// The user sees a toast on both outcomes, even when no listener was given.
					Toast.makeText(activity, "bind success！", Toast.LENGTH_LONG).show();
					
					if(listener != null){
						SsjjFNParams retData = new SsjjFNParams();
						retData.put("hw_param_bind_username", userName);
						retData.put("hw_param_bind_timestamp", timestamp);
						retData.put("hw_param_bind_suid", suid);
						retData.put("hw_param_bind_suidSignStr", suidSignStr);
						listener.onCallback(1, "bind success", retData);
					}
				}else{
					Toast.makeText(activity, "bind fail", Toast.LENGTH_LONG).show();
					if(listener != null){
						SsjjFNParams retData = new SsjjFNParams();
						listener.onCallback(0, "bind fail", retData);
					}
				}
			}
		}); 
	}
	/**
	 * -----+ 上传图片
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void uploadHeadImage(Activity activity, SsjjFNParams params, final SsjjFNListener listener){
		// Reads the path, compression flag, optional "W*H" size and type from params, and builds
		// the SDK size options. On success it returns the SDK's imageId and url under
		// "hw_param_imageId" and "hw_param_imageUrl".
		String imagePath = params.get("hw_param_imagePath");
		boolean imageIsCompress = true;
		String isCompressStr = params.get("hw_param_imageIsCompress");
		// Compression stays on unless the value is exactly "false". "FALSE" or a missing value
		// leaves it true.
		if("false".equals(isCompressStr)){
			imageIsCompress = false;
		}
		String imageCustomSize = params.get("hw_param_imageCustomSize");
		String imageType = params.get("hw_param_imageType");
		SsjjHaiWaiParams customSize = new SsjjHaiWaiParams();
		// Splits on a literal asterisk. "200*300" gives width 200 and height 300. "*300" gives
		// ["", "300"], so width becomes "0". "200*" splits to just ["200"], because String.split
		// drops trailing empty parts, so a format toast is shown.
		if(!TextUtils.isEmpty(imageCustomSize)){
			if(imageCustomSize.contains("*")){
				String[] size = imageCustomSize.split("\\*");
				if(size.length == 2){
					customSize.add("imgWidth", TextUtils.isEmpty(size[0]) ? "0" : size[0]);
					customSize.add("imgHeight", TextUtils.isEmpty(size[1]) ? "0" : size[1]);
				}else{
					Toast.makeText(activity, "自定义尺寸格式错误", Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(activity, "自定义尺寸格式错误", Toast.LENGTH_LONG).show();
			}
		}
		// The upload still runs after a format toast, with customSize left empty. "" + msg turns a
		// null message into the text "null".
		Ssjjsy.getInstance().uploadImage(imagePath, imageType, customSize, imageIsCompress, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				LogUtil.i("上传结果，code: " + code + " ,msg: " + msg);
				if(code == 0){
					//上传成功，回调数据
					String imageId = data.get("imageId");
					String imageUrl = data.get("url");
					LogUtil.i("上传成功，imageId: " + imageId + " ,imageUrl: " + imageUrl);
					if (listener != null) {
						
						SsjjFNParams retData = new SsjjFNParams();
						retData.put("hw_param_imageId", imageId);
						retData.put("hw_param_imageUrl", imageUrl);
						
						listener.onCallback(1, "", retData);
						
					}
				}else{
					if (listener != null) {
						SsjjFNParams retData = new SsjjFNParams();
						listener.onCallback(0, ""+msg, retData);
					}
				}
			}
		});
	}
	
	/**
	 * 拍照
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void pickImageFromCamera(Activity activity, SsjjFNParams params, final SsjjFNListener listener){
		String outputPath = params.get("hw_param_camera_outputPath");
		// The SDK's result path comes back under the same key the caller used for the requested
		// output path.
		Ssjjsy.getInstance().pickImageFromCamera(activity, outputPath, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				LogUtil.i("拍照结果，code: " + code + " ,msg: " + msg);
				if(code == 0){
					String imagePath = data.get("path");
					if (listener != null) {
						
						SsjjFNParams retData = new SsjjFNParams();
						retData.put("hw_param_camera_outputPath", imagePath);
						
						listener.onCallback(1, "", retData);
						
					}
				}else{
					if (listener != null) {
						SsjjFNParams retData = new SsjjFNParams();
						listener.onCallback(0, ""+msg, retData);
					}
				}
				
			}
		});
	}
	/**
	 * 本地选择图片
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void pickImageFromLocal(Activity activity, SsjjFNParams params, final SsjjFNListener listener){
		// Takes no values from params. The chosen image path comes back under
		// "hw_param_local_outputPath".
		Ssjjsy.getInstance().pickImageFromLocal(activity, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				LogUtil.i("选择图片结果，code: " + code + " ,msg: " + msg);
				if(code == 0){
					String imagePath = data.get("path");
					if (listener != null) {
						
						SsjjFNParams retData = new SsjjFNParams();
						retData.put("hw_param_local_outputPath", imagePath);
						
						listener.onCallback(1, "", retData);
						
					}
				}else{
					if (listener != null) {
						SsjjFNParams retData = new SsjjFNParams();
						listener.onCallback(0, ""+msg, retData);
					}
				}
				
			}
		});
	}
	/**
	 * 剪切图片
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void pickImageFromCrop(Activity activity, SsjjFNParams params, final SsjjFNListener listener){
		String imagePath = params.get("hw_param_imagePath");
		String outputPath = params.get("hw_param_crop_outputPath");
		String aspectX = params.get("hw_param_crop_aspectW");
		String aspectY = params.get("hw_param_crop_aspectH");
		String outputX = params.get("hw_param_crop_outputW");
		String outputY = params.get("hw_param_crop_outputH");
		
		// The four crop values are passed as they are, with no check. A missing key yields
		// whatever params.get returns.
		SsjjHaiWaiParams cropOption = new SsjjHaiWaiParams();
		cropOption.add("aspectX", aspectX);
		cropOption.add("aspectY", aspectY);
		cropOption.add("outputX", outputX);
		cropOption.add("outputY", outputY);
		
		// On success the SDK's "path" is returned under "hw_param_crop_outputPath", the same key
		// the caller used for the output path.
		Ssjjsy.getInstance().pickImageFromCrop(activity, imagePath, outputPath, cropOption, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				LogUtil.i("裁剪结果，code: " + code + " ,msg: " + msg);
				if(code == 0){
					String imagePath = data.get("path");
					if (listener != null) {
						
						SsjjFNParams retData = new SsjjFNParams();
						retData.put("hw_param_crop_outputPath", imagePath);
						
						listener.onCallback(1, "", retData);
						
					}
				}else{
					if (listener != null) {
						SsjjFNParams retData = new SsjjFNParams();
						listener.onCallback(0, ""+msg, retData);
					}
				}
				
			}
		});
	}
	/**
	 * -----+ 根据图片id获取一个Bitmap
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void getHeadImage(final Activity activity, SsjjFNParams params, final SsjjFNListener listener){
		final String imageId = params.get("hw_param_imageId");
		// The success and failure results are both re-posted to the main Looper, so the listener
		// runs on the main thread whichever thread the SDK calls back on. The image object is
		// fetched with getObj and handed over unchanged under "hw_param_imageData".
		Ssjjsy.getInstance().getImage(activity, imageId, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, final String msg, final SsjjHaiWaiParams data) {
				if(code == 0){
					//获取图片成功，回调数据
					
					//子线程回调给主线程
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						
						@Override
						public void run() {
							// The lookup runs inside the posted Runnable, which is why data and
							// msg are final.
							Object bitMapObj = data.getObj("imageData");
							if (listener != null) {
								
								SsjjFNParams retData = new SsjjFNParams();
								retData.putObj("hw_param_imageData", bitMapObj);
								
								listener.onCallback(1, msg, retData);
								
							}
						}
					});
					
					
				}else{
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						
						@Override
						public void run() {
							if (listener != null) {
								SsjjFNParams retData = new SsjjFNParams();
								listener.onCallback(0, msg, retData);
							}
						}
					});
				}
			}
		});
	}
	/**
	 * ----+ 获取Facebook Friend List
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void getFBfriendsList(final Activity activity,SsjjFNParams params, final SsjjFNListener listener){
		// Each FBFriend becomes one SsjjFNParams holding five "hw_param_fb_friend_*" keys. The
		// whole list goes to the listener as one object under "hw_param_fb_friendlist".
		Ssjjsy.getInstance().getFBfriendsList(activity, FNAdapterHW.mCallbackManager,new FBGetFriendsListCallback() {
			
			@Override
			public void ongetListSuccess(ArrayList list) {
				// The raw list is assigned without a check. An element that is not an FBFriend
				// would throw a ClassCastException in the loop.
				ArrayList<FBFriend> fbFriendList = list;
				ArrayList<SsjjFNParams> friendList = new ArrayList<SsjjFNParams>();
				LogUtil.i("friendList size is " + fbFriendList.size());
				for (FBFriend fbFriend : fbFriendList) {
					String id = fbFriend.id;
					String fbName = fbFriend.fbName;
					String imageURL = fbFriend.imageURL;
					String userId = fbFriend.userId;
					String userName = fbFriend.userName;
					LogUtil.i("id: " + id + " ,fbName: " + fbName + " ,imageURL: " + imageURL + " ,userId: " + userId + " ,userName" + userName);
					SsjjFNParams user = new SsjjFNParams();
					user.put("hw_param_fb_friend_id", fbFriend.id);
					user.put("hw_param_fb_friend_fbName", fbFriend.fbName);
					user.put("hw_param_fb_friend_imageUrl", fbFriend.imageURL);
					user.put("hw_param_fb_friend_userId", fbFriend.userId);
					user.put("hw_param_fb_friend_userName", fbFriend.userName);
					friendList.add(user);
				}
				
				if (listener != null) {
					
					SsjjFNParams retData = new SsjjFNParams();
					retData.putObj("hw_param_fb_friendlist", friendList);
					
					listener.onCallback(1, "", retData);
					
				}
			}
			
			@Override
			public void ongetListNull() {
				
				// An empty result and an error both reach the listener as code 0 with an empty
				// message, so the caller cannot tell them apart.
				if (listener != null) {
					SsjjFNParams retData = new SsjjFNParams();
					listener.onCallback(0, "", retData);
				}
			}
			
			@Override
			public void ongetListError() {
				if (listener != null) {
					SsjjFNParams retData = new SsjjFNParams();
					listener.onCallback(0, "", retData);
				}
			}
		});
	}
	
	/**
	 * ---+ 邀请FB好友
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void inviteFBfriends(final Activity activity,final SsjjFNParams params, final SsjjFNListener listener){
		ArrayList<String> idsToInvite = null;
		try {
			// The cast is unchecked. A value that is not an ArrayList throws, the exception is
			// caught here, and the call is then treated as having no ids.
			idsToInvite = (ArrayList<String>)params.getObj("hw_param_idsToInvite");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no ids, the method returns after logging and never calls the listener.
		if (idsToInvite == null || idsToInvite.size() == 0) {
			LogUtil.i("idsToInvite is null");
			return;
		}
		LogUtil.i("idsToInvite is not null");
		String inviteDoc = params.get("hw_param_inviteDoc");
		// The SDK callback reports only success or failure, so the listener gets an empty
		// SsjjFNParams in both cases.
		Ssjjsy.getInstance().inviteFBfriends(activity, idsToInvite, inviteDoc, FNAdapterHW.mCallbackManager,new FBInviteFriendsCallback() {
			
			@Override
			public void onSuccess() {
				if (listener != null) {
					SsjjFNParams retData = new SsjjFNParams();
					listener.onCallback(1, "", retData);
				}
			}
			
			@Override
			public void onFail() {
				if (listener != null) {
					SsjjFNParams retData = new SsjjFNParams();
					listener.onCallback(0, "", retData);
				}
			}
		});
	}
	
	/**
	 * ---+ 商店Praise Guide
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void storePraiseGuide(final Activity activity, SsjjFNParams params,final SsjjFNListener listener){
		// Takes no values from params. Code 0 becomes 1 with an empty message; any other code
		// becomes 0 with the SDK message.
		Ssjjsy.getInstance().storePraiseGuide(activity,  new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				if(code == 0){
					if (listener != null) {
						SsjjFNParams retData = new SsjjFNParams();
						listener.onCallback(1, "", retData);
					}
				}else{
					if (listener != null) {
						SsjjFNParams retData = new SsjjFNParams();
						listener.onCallback(0, ""+msg, retData);
					}
				}
			}
		});
	}

	/**
	 * 获取已安装应用的FB好友
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void getFBfriendListWithAppInstall(Activity activity, SsjjFNParams params, final SsjjFNListener listener){
		// Same conversion as getFBfriendsList, using the same result keys. Only the SDK call and
		// the callback type differ.
		Ssjjsy.getInstance().getFBfriendsListWithAppInstall(activity, FNAdapterHW.mCallbackManager,new FBLeaderBoardsFriendsCallback() {
			
			@Override
			public void ongetListSuccess(ArrayList list) {
				ArrayList<FBFriend> fbFriendList = list;
				ArrayList<SsjjFNParams> friendList = new ArrayList<SsjjFNParams>();
				LogUtil.i("friendList size is " + fbFriendList.size());
				for (FBFriend fbFriend : fbFriendList) {
					String id = fbFriend.id;
					String fbName = fbFriend.fbName;
					String imageURL = fbFriend.imageURL;
					String userId = fbFriend.userId;
					String userName = fbFriend.userName;
					LogUtil.i("id: " + id + " ,fbName: " + fbName + " ,imageURL: " + imageURL + " ,userId: " + userId + " ,userName" + userName);
					SsjjFNParams user = new SsjjFNParams();
					user.put("hw_param_fb_friend_id", fbFriend.id);
					user.put("hw_param_fb_friend_fbName", fbFriend.fbName);
					user.put("hw_param_fb_friend_imageUrl", fbFriend.imageURL);
					user.put("hw_param_fb_friend_userId", fbFriend.userId);
					user.put("hw_param_fb_friend_userName", fbFriend.userName);
					friendList.add(user);
				}
				
				if (listener != null) {
					SsjjFNParams retData = new SsjjFNParams();
					retData.putObj("hw_param_fb_friendlist", friendList);
					
					listener.onCallback(1, "", retData);
				}
			}
			
			@Override
			public void ongetListNull() {
				if (listener != null) {
					SsjjFNParams retData = new SsjjFNParams();
					listener.onCallback(0, "", retData);
				}
			}
			
			@Override
			public void ongetListError() {
				if (listener != null) {
					SsjjFNParams retData = new SsjjFNParams();
					listener.onCallback(0, "", retData);
				}
			}
		});
	}
	/*
	 * ------------+ 谷歌服务
	 */
	private void googleServiceConnect(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		
	}
	private void googleServiceShowLeaderboards(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		
	}
	private void googleServiceShowAchievements(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		
	}
	private void googleServiceUnLockAchievement(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		
	}
	private void googleServiceSubmitLeaderboardScore(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		
	}
	private void googleServiceDisconnect(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		
	}
	private void googleServiceCheckConnect(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		
	}

	/*
	 * ------+ 广告 检查视频广告可用性 + 播放视频广告
	 */
	private void isRewardedVideoAvailable(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		// Synchronous: the SDK's boolean becomes 1 or 0 right away, with an empty message.
		boolean ret = Ssjjsy.getInstance().isRewardedVideoAvailable();
		if (listener != null) {
			listener.onCallback(ret ? 1 : 0, "", new SsjjFNParams());
		}
	}
	private void showRewardedVideo(Activity activity, SsjjFNParams params, final SsjjFNListener listener){
		// With null params nothing is shown and the listener is never called.
		if (params != null) {
			LogUtil.i("showRewardedVideo");
			Ssjjsy.getInstance().showRewardedVideo(params.get("hw_param_video_placementName"), new SsjjHaiWaiListener() {
				@Override
				public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
					if (listener != null) {
						if (code == 0) {
							SsjjFNParams retData = new SsjjFNParams();
							// On success the four SDK reward fields are renamed to
							// "hw_param_video_*" keys. A failure gives code 0 and drops the SDK
							// message.
							retData.put("hw_param_video_placementName", data.get("placementName"));
							retData.put("hw_param_video_placementId", data.get("placementId"));
							retData.put("hw_param_video_rewardName", data.get("rewardName"));
							retData.put("hw_param_video_rewardAmount", data.get("rewardAmount"));
							listener.onCallback(1, "", retData);
						}else{
							listener.onCallback(0, "", new SsjjFNParams());
						}
					}
				}
			});
		}
	}
	
	/** 
	 * ---+ 打点事件
	 * @param activity
	 * @param params
	 * @param listener
	 */
	@Deprecated
	private void logFinishGuideFFA(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		// Sends a fixed event name and ignores params and listener.
		Ssjjsy.getInstance().finishGuideEvent(activity, "finish guide FFA");
	}
	@Deprecated
	private void logFinishGuideSURVIVAL(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		Ssjjsy.getInstance().finishGuideEvent(activity, "finish guide SURVIVAL");
	}

	private void logFinishGuide(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		// With null params the SDK receives an empty guide name. Otherwise it gets the
		// "hw_param_logFinishGuide_contentId" value.
		String guideName = "";
		if (params != null) {
			guideName = params.get("hw_param_logFinishGuide_contentId");
		}
		Ssjjsy.getInstance().finishGuideEvent(activity,guideName);
	}

	/**
	 * ----+支付成功打点
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void logPaySuccess(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		// Null params only logs an error. The purchase event is still sent, with empty money and
		// order id.
		if (params == null) {
			LogUtil.e("Params can not be null!");
		}
		String money ="";
		String orderId = "";
		if(params != null){
			money = params.get("hw_param_log_money");
			orderId = params.get("hw_param_order_id");
		}
		Ssjjsy.getInstance().purchaseEvent(activity, money, orderId);
		
	}
	/**
	 * ----+登陆服务器打点
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void loginServerLog(Activity activity, SsjjFNParams params, SsjjFNListener listener){
		// The server id is stored on the SDK singleton and then logged. Null params throws here,
		// with no check.
		String serverId = params.get("hw_param_log_serverId");
		LogUtil.i("loginServerLog: " + serverId);
		Ssjjsy.getInstance().setServerId(serverId);
		Ssjjsy.getInstance().loginServerLog(activity, serverId);
	}
	/**
	 * 登录角色打点
	 * @param activity
	 * @param params
	 */
	private void loginRoleLog(Activity activity, SsjjFNParams params){
		// Both role values are read as they are and passed on without a check.
		String roleId = params.get("hw_param_log_roleId");
		String roleName = params.get("hw_param_log_roleName");
		Ssjjsy.getInstance().roleLoginLog(activity, roleId, roleName);
	}
	/**
	 * ----+通用打点
	 * @param activity
	 * @param params
	 */
	private void logEventLog(Activity activity, SsjjFNParams params){
		// Reads "hw_param_log_eventName". The AF and FB variants below read their own keys and
		// call their own SDK methods.
		String eventName = params.get("hw_param_log_eventName");
		Ssjjsy.getInstance().eventLog(activity, eventName);
	}
	/**
	 * ----+通用打点
	 * @param activity
	 * @param params
	 */
	private void logEventAFLog(Activity activity, SsjjFNParams params){
		String eventName = params.get("hw_param_AF_eventName");
		Ssjjsy.getInstance().eventAFLog(activity, eventName);
	}
	/**
	 * ----+通用打点
	 * @param activity
	 * @param params
	 */
	private void logEventFbLog(Activity activity, SsjjFNParams params){
		String eventName = params.get("hw_param_FB_eventName");
		Ssjjsy.getInstance().eventFbLog(activity, eventName);
	}
	/**
	 * 分享
	 * @param activity
	 * @param params
	 * @param listener
	 */
	private void facebookShareAndLike(Activity activity, SsjjFNParams params,final SsjjFNListener listener){
		try {
			FBShareDoc fbShareDoc = new FBShareDoc();
			String roleId = params.get("hw_param_fb_roleId");
			String serverId = params.get("hw_param_fb_serverId");

			// Reads four public static String fields of FNConfigEN by reflection. A missing class
			// or field, or a failed cast, jumps to the catch below.
			Class<?> fnConfigEnClass = Class.forName("com.lanvelor.fnsdk.platform.FNConfigEN");
			String facebookPageIdParam = (String) fnConfigEnClass.getField("facebookPageId").get(null);
			String likeLinkParam = (String) fnConfigEnClass.getField("facebookLikeLink").get(null);

			String docImagePath = (String) fnConfigEnClass.getField("facebookShareImageUrl").get(null);
			String shareLink = (String) fnConfigEnClass.getField("facebookShareLink").get(null);

			// Only the page id and like link go through language selection. The share image URL
			// and share link are used as stored.
			String facebookPageId = getValueByLanguage(activity,facebookPageIdParam);
			String likeLink = getValueByLanguage(activity,likeLinkParam);
			LogUtil.i("facebookPageId:" + facebookPageId);
			LogUtil.i("likeLink:" + likeLink);

			fbShareDoc.imageUrl = docImagePath;
			fbShareDoc.link = shareLink;
			// roleId and serverId come from params and are passed on with the share.
			Ssjjsy.getInstance().facebookShareAndLike(activity, fbShareDoc, FNAdapterHW.mCallbackManager, facebookPageId, likeLink,roleId, serverId, new FBShareCallback() {

				@Override
				public void onShareSuccess() {
					LogUtil.i("分享成功...");
					if (listener != null) {
						listener.onCallback(1, "", new SsjjFNParams());
					}
				}

				@Override
				public void onShareFail() {

					LogUtil.i("分享失败...");
					if (listener != null) {
						listener.onCallback(0, "", new SsjjFNParams());
					}
				}
			});
		} catch (Exception e) {
			// On any exception the error is only logged, and the listener is never called.
			e.printStackTrace();
			LogUtil.e("分享反射失败...");
		}
	}
	
	private String getValueByLanguage(Activity activity, String params){
		
		// A null activity or an empty value is returned unchanged. So is a value without "@@" or
		// one that parseMulParam turns into null.
		if(activity != null && !TextUtils.isEmpty(params)){
			
			// 多语言配置以 "@@" 分隔
			if(params.contains("@@")){
				
				Map<String, String> paramMap = Utils.parseMulParam(params);
				if(paramMap != null){
					// An empty SDK language falls back to the code "6" before it is mapped to a
					// region key.
					String language = Ssjjsy.getSdkCurLanguage(activity);
					LogUtil.i("language"+ language);
					if (TextUtils.isEmpty(language)) {
						language = "6";
					}
					String key = Utils.getRegionSign(language);
					LogUtil.i("paramMap" + paramMap.toString() + ",language:" + language + ",key:" + key);
					// Lookup order is the region key first, then "en". If the map has neither,
					// null is returned, not the raw string.
					if (TextUtils.isEmpty(key)) {
						key = "en";
					}
					String value = paramMap.get(key);
					if(TextUtils.isEmpty(value)){
						value = paramMap.get("en");
					}
					return value;
				}
			}
		}
		return params;
	}
}

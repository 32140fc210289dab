/*
 * These settings are public and non-final. FNAdapterHWTest overwrites facebookPageId,
 * facebookLikeLink and facebookShareLink and restores them after each test, and it expects an
 * empty share link to make the share answer code 0.
 */
package com.lanvelor.fnsdk.platform;

/**
 * Facebook settings, read by FNSpecialAdapterHW.facebookShareAndLike. The page id and the like
 * link hold one value per language: "sign=value" entries joined by "@@", signs as in
 * Utils.getRegionSign, "en" for every language without an entry.
 */
public class FNConfigEN {

	public static String facebookPageId = "en=100000000000001@@tw=100000000000002@@ko=100000000000003@@ja=100000000000004@@th=100000000000005";

	public static String facebookLikeLink = "en=https://www.facebook.com/100000000000001@@tw=https://www.facebook.com/100000000000002@@ko=https://www.facebook.com/100000000000003@@ja=https://www.facebook.com/100000000000004@@th=https://www.facebook.com/100000000000005";

	/**
	 * Single values, not per-language lists.
	 */
	public static String facebookShareImageUrl = "https://graph.facebook.com/100000000000001/picture";

	public static String facebookShareLink = "https://play.google.com/store/apps/details?id=com.lanvelor.fnsdk";
}

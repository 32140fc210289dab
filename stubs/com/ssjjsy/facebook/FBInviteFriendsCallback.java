/*
 * Stands in for the vendor SDK (com.ssjjsy), which cannot be had here.
 */
package com.ssjjsy.facebook;

public interface FBInviteFriendsCallback {

	void onSuccess();

	void onFail();
}

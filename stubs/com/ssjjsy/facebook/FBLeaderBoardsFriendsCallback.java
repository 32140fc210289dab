/*
 * Stands in for the vendor SDK (com.ssjjsy), which cannot be had here.
 */
package com.ssjjsy.facebook;

import java.util.ArrayList;

public interface FBLeaderBoardsFriendsCallback {

	void ongetListSuccess(ArrayList list);

	void ongetListNull();

	void ongetListError();
}

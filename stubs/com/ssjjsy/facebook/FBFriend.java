/*
 * Stands in for the vendor SDK (com.ssjjsy), which cannot be had here.
 */
package com.ssjjsy.facebook;

/** A Facebook friend of the signed-in user; userId and userName are set when the friend plays the game. */
public class FBFriend {

	public String id;
	public String fbName;
	public String imageURL;
	public String userId;
	public String userName;
}

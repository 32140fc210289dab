/*
 * Stands in for the vendor SDK (com.ssjjsy), which cannot be had here.
 */
package com.ssjjsy.facebook;

/** What a Facebook share posts. */
public class FBShareDoc {

	public String imageUrl;
	public String link;
}

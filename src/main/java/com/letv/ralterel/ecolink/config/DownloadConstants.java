/*
 * Holds string keys for the user's mobile-network download and play choices and for a selected
 * download size.
 */
package com.letv.ralterel.ecolink.config;

public class DownloadConstants {

	public static final String MOBILE_NET_DOWNED = "USER_MOBILE_NET_DOWNED";
	public static final String MOBILE_NET_PLAY = "USER_MOBILE_NET_PLAY";
	public static final String MOBILE_NET_DOWNED_NOT_MIND = "USER_MOBILE_NET_DOWNED_NOT_MIND";
	public static final String MOBILE_NET_PLAY_NOT_MIND = "USER_MOBILE_NET_PLAY_NOT_MIND";
	
	public static final String DOWNLOAD_SIZE_SELECTED = "download_size_selecte";

}

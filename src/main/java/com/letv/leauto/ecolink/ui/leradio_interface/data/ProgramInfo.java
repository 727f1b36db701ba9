/*
 * Four public string fields for a program's album, artist, image and title.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.data;

public class ProgramInfo {
	public String album;
	public String artist;
	public String imageUrl;
	public String title;
}

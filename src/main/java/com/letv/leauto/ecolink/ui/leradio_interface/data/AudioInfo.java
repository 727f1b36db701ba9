/*
 * Holds one audio track's descriptive and playback fields as a mutable bean with no parsing or
 * checks. Each of the fourteen fields has a getter and a setter that only store or return the
 * value. Unset strings read back as null and unset ints as 0.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.data;

/**
 * Nothing here reads JSON, so callers fill an instance field by field through the setters, in any
 * order.
 */
public class AudioInfo {
	private int sourceType;
	private String name;
	private String artist;
	private String album;
	private String coverUrl;
	private String lyricUrl;
	private String playUrl;
	private int duration;
	private String format;
	private String quality;
	private int bitrate;
	/**
	 * hash and token are opaque strings stored exactly as given; no method here reads, derives or
	 * validates them.
	 */
	private String hash;
	private String token;
	/**
	 * A plain int copied in by the caller; nothing links it to the page number that AudioPage
	 * carries.
	 */
	private int pageNum;

	public String getName() {
		return name;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public String getAlbum() {
		return album;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getLyricUrl() {
		return lyricUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setAlbum(String album) {
		this.album = album;
	}
	
	public int getDuration() {
		return duration;
	}

	public String getQuality() {
		return quality;
	}

	public void setLyricUrl(String lyricUrl) {
		this.lyricUrl = lyricUrl;
	}

	public String getFormat() {
		return format;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
}

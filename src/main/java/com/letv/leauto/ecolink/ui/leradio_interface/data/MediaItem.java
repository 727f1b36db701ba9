/*
 * ResponseModel subclass holding one media entry's id, name, page number, duration and play URL
 * through plain getters and setters.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.data;

import com.letv.model.ResponseModel;

public class MediaItem extends ResponseModel {
	/**
	 * These fields have package access, so classes in this package can read or set them directly,
	 * bypassing the setters.
	 */
	String id;
	int pageNum;
	String name;
	int duration;
	String playUrl;

	public String getId() {
		return id;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public int getDuration() {
		return duration;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public int getPageNum() {
		return pageNum;
	}

	@Override
	public String toString() {
		return "MusicDetailModel{" + ", id='" + id + '\'' + ", pageNum=" + pageNum + ", name='" + name + '\''
				+ ", playUrl='" + playUrl + '\'' + ", duration=" + duration + '}';
	}
}

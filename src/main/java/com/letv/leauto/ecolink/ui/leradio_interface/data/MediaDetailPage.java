/*
 * Groups one page of MediaDetail records with its page number and a total count. The list is kept
 * by reference, and nothing checks that totalCount matches the list size or that the list is
 * non-null.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.data;

import com.letv.leauto.ecolink.database.model.MediaDetail;

import java.util.List;

public class MediaDetailPage {
	private List<MediaDetail> mediaDetails;
	private int pageNum;
	private int totalCount;

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setMediaDetails(List<MediaDetail> mediaDetails) {
		this.mediaDetails = mediaDetails;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<MediaDetail> getMediaDetails() {
		return mediaDetails;
	}
}

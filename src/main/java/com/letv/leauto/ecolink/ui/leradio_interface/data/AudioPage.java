/*
 * Carries one page of audio tracks with its page number and size, on top of ResponseModel.
 * setAudios keeps the caller's array reference, so later edits to that array show through
 * getAudios.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.data;

import com.letv.model.ResponseModel;

public class AudioPage extends ResponseModel {
	private int pageNum;
	private int pageSize;
	private AudioInfo[] audios;

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setAudios(AudioInfo[] audios) {
		this.audios = audios;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public AudioInfo[] getAudios() {
		return audios;
	}
}

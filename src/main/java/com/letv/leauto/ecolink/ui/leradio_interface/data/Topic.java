/*
 * Models a topic (id, type, cover, description and subtitle) with a list of TopicItem entries, and
 * both types extend ResponseModel. The type codes are the strings TYPE_AUDIO and TYPE_ALBUM.
 * isAudio on the topic and on each item compares only its own dataType with TYPE_AUDIO, so an
 * item's type can differ from the topic's. Every field is filled only through setters.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.data;

import com.letv.model.ResponseModel;

import java.util.ArrayList;

public class Topic extends ResponseModel {

	/**
	 * Matched with equals against dataType, so only this exact string counts; null or any other
	 * text makes isAudio false.
	 */
	public static final String TYPE_AUDIO = "1";
	/**
	 * No method here tests for this code; an album-typed entry is simply one for which isAudio
	 * returns false.
	 */
	public static final String TYPE_ALBUM = "2";

	private String topicId;
	private String dataType;
	private String coverUrl;
	private String description;
	private String subTitle;

	/**
	 * Stays null until setItems is called, and the list is then kept by reference.
	 */
	private ArrayList<TopicItem> items;

	/**
	 * Static nested class, so items can be created without a Topic instance.
	 */
	public static class TopicItem  extends ResponseModel {
		private String id;
		private String nameCn;
		private String picUrl;
		private String dataType;
		private String subTitle;
		private String extra;
		private int duration;
		private int index;
		private String tag;

		public void setDuration(int duration) {
			this.duration = duration;
		}

		public void setId(String id) {
			this.id = id;
		}
		
		public boolean isAudio() {
			// Calling equals on the constant means a null dataType returns false instead of
			// throwing.
			return Topic.TYPE_AUDIO.equals(dataType);
		}

		public String getId() {
			return id;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public void setNameCn(String nameCn) {
			this.nameCn = nameCn;
		}

		public String getNameCn() {
			return nameCn;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setDataType(String dataType) {
			this.dataType = dataType;
		}

		public String getDataType() {
			return dataType;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}

		public String getSubTitle() {
			return subTitle;
		}

		public void setExtra(String extra) {
			this.extra = extra;
		}

		public int getDuration() {
			return duration;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public int getIndex() {
			return index;
		}

		public String getExtra() {
			return extra;
		}

		public String getTag() {
			return tag;
		}

		@Override
		public String toString() {
			return "TopicItem [id=" + id + ", nameCn=" + nameCn + ", picUrl="
					+ picUrl + ", dataType=" + dataType + ", subTitle="
					+ subTitle + ", duration=" + duration + "]";
		}

	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setItems(ArrayList<TopicItem> items) {
		this.items = items;
	}

	public boolean isAudio() {
		return Topic.TYPE_AUDIO.equals(dataType);
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataType() {
		return dataType;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<TopicItem> getItems() {
		return items;
	}
}

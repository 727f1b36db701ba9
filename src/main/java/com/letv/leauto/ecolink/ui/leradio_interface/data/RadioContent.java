/*
 * Mutable bean describing one radio content entry: id, title, author, image URL, description, and
 * lists of tags and categories. Each setter stores its argument unchanged. The lists are kept by
 * reference, so a caller that later edits its list changes what getTags or getCategories return.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.data;

import java.util.List;

public class RadioContent {
	private String id;
	private String title;
	private String author;
	/**
	 * Null until setTags is called; nothing here creates an empty list.
	 */
	private List<String> tags;
	private List<String> categories;
	private String imageUrl;
	private String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public List<String> getCategories() {
		return categories;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

}

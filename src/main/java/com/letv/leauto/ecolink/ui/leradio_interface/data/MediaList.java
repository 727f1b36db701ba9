/*
 * Turns a JSON object's audios array into a list of AudioTrack entries through AudioTrack.parse,
 * and also stores the raw array text in the application cache under media_list.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.data;

import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaList extends BaseModel2 {
	/**
	 * Starts empty, so getItems returns null only after setItems(null).
	 */
	private List<AudioTrack> items = new ArrayList<AudioTrack>();

	/**
	 * Returns null when json is null or has no audios key. Otherwise it returns a list that may be
	 * partial, because an exception is logged and ends the loop while keeping the items already
	 * added.
	 */
	public static MediaList parse(JSONObject json) {
		MediaList model = new MediaList();
		try {
			if (json == null || !json.has("audios")) {
				return null;
			}
			JSONArray array = json.getJSONArray("audios");
			if (array != null) {
				// Keep the raw list for later use
				EcoApplication.LeGlob.getCache().put("media_list", array.toString());
			}
			for (int i = 0; i < array.length(); ++i) {
				JSONObject item = array.getJSONObject(i);
				AudioTrack mediaDetail = AudioTrack.parse(item);
				// Entries for which AudioTrack.parse returns null are dropped, so the item count
				// can be lower than the array length.
				if (mediaDetail != null) {
					model.getItems().add(mediaDetail);
				}
			}
		} catch (Exception e) {
			LogUtil.log("e=" + e);
		}
		return model;
	}

	public List<AudioTrack> getItems() {
		return items;
	}

	public void setItems(List<AudioTrack> items) {
		this.items = items;
	}

}

/*
 * Reads one audio entry's duration, play URL and play type from JSON into public fields, which the
 * getters and setters also expose.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.data;

import com.letv.voicehelp.utils.Trace;

import org.json.JSONObject;

public class MusicDetail extends BaseModel2 {

	public int duration;
	public String playUrl;
	public int playType;

	/**
	 * Returns null only for null input. A missing key leaves its default of 0 or null. A type
	 * error is logged and stops the remaining reads: a bad duration, for example, leaves all three
	 * fields at their defaults.
	 */
	public static MusicDetail parse(JSONObject json) {
		MusicDetail model = null;
		if (json == null) {
			return model;
		}
		model = new MusicDetail();
		try {
			if (json.has("duration")) {
				model.duration = json.getInt("duration");
			}
			if (json.has("playUrl")) {
				model.playUrl = json.getString("playUrl");
			}
			if (json.has("playType")) {
				model.playType = json.getInt("playType");
			}
		} catch (Exception e) {
			Trace.Debug("--->e: "+e.getMessage());
		}
		return model;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
	
	public int getDuration() {
		return duration;
	}

	@Override
	public String toString() {
		return "MusicDetailModel{" + ", playUrl='" + playUrl + '\'' + ", duration=" + duration + '}';
	}
}

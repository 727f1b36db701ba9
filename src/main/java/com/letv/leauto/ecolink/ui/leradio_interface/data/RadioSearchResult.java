/*
 * Builds a search result from JSON. The videoAlbums and audioAlbums arrays both become LeAlbumInfo
 * entries, made by AlbumParser, in one shared albums list. The audios array becomes MusicDetail
 * entries.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.data;

import com.letv.leauto.ecolink.database.model.LeAlbumInfo;
import com.letv.leauto.ecolink.parser.AlbumParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioSearchResult extends BaseModel2 {

	/**
	 * Video albums come first, then audio albums; nothing in the list marks which kind each entry
	 * is.
	 */
	public List<LeAlbumInfo> albums;
	public List<MusicDetail> audios;

	/**
	 * Both lists start empty, so parse and callers can add to them without null checks.
	 */
	public RadioSearchResult() {
		albums = new ArrayList<LeAlbumInfo>();
		audios = new ArrayList<MusicDetail>();
	}

	/**
	 * Returns null only for null input. The keys are read in the order videoAlbums, audioAlbums,
	 * audios, and an exception ends parsing. For example, a bad element in audioAlbums keeps the
	 * video albums and the audio albums before it, but no audios are read.
	 */
	public static RadioSearchResult parse(JSONObject json) {
		RadioSearchResult result = null;
		if (json == null)
			return result;
		result = new RadioSearchResult();

		try {
			if (json.has("videoAlbums")) {
				JSONArray jarray = json.getJSONArray("videoAlbums");
				for (int i = 0; i < jarray.length(); ++i) {
					LeAlbumInfo info = AlbumParser
							.parse(jarray.getJSONObject(i));
					if (info != null) {
						result.albums.add(info);
					}
				}
			}
			if (json.has("audioAlbums")) {
				JSONArray jarray = json.getJSONArray("audioAlbums");
				for (int i = 0; i < jarray.length(); ++i) {
					LeAlbumInfo info = AlbumParser
							.parse(jarray.getJSONObject(i));
					if (info != null) {
						result.albums.add(info);
					}
				}
			}
			if (json.has("audios")) {
				JSONArray jarray = json.getJSONArray("audios");
				for (int i = 0; i < jarray.length(); ++i) {
					MusicDetail detail = MusicDetail.parse(jarray
							.getJSONObject(i));
					if (detail != null) {
						result.audios.add(detail);
					}
				}
			}
		} catch (Exception e) {
			// Whatever was parsed before the error is kept
		}
		return result;
	}
}

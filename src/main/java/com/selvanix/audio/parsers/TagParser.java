/*
 * Converts between TagInfo objects and string maps keyed by FiledName names, and can read
 * fixed-width text fields from a raw byte block. parse and parseFromMap use the same
 * name-to-property pairing, so a map from parse can be fed back to parseFromMap; numeric fields
 * travel as decimal text. The raw reader treats each field as a 92-byte slot holding an encoding
 * flag, a length byte, then the text.
 */
package com.selvanix.audio.parsers;

import android.text.TextUtils;
import android.util.Log;

import com.selvanix.core.audio.TagInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class TagParser {

	/**
	 * Enum names are the map keys, and ordinals pick the field's slot in the raw block.
	 */
	public enum FiledName {
		TITLE, // 0
		SINGER, // 1
		ALBUM, // 2
		ARTIST, // 3
		DISC, // 4
		TRACK, // 5
		SONGID, // 6
		QUALITY, // 7
		ALBUMID, //8
		ARTISTID //9
	}

	/**
	 * Bytes per field slot: SINGER (ordinal 1) has its flag at 92, its length at 93 and its text
	 * from 94.
	 */
	private static final int OFFSET = 92;

	private byte[] mData;

	public TagParser(byte[] data) {
		mData = data;
	}

	private byte getEncoding(FiledName f) {
		byte[] ret = new byte[1];
		System.arraycopy(mData, OFFSET * f.ordinal(), ret, 0, 1);
		return ret[0];
	}

	private String getString(FiledName f) {
		String ret = null;
		byte[] bytes = new byte[1];
		// The length is a signed byte, so only 1 to 127 bytes are read; 0 or a negative value
		// gives null.
		System.arraycopy(mData, OFFSET * f.ordinal() + 1, bytes, 0, 1);
		if (bytes[0] > 0) {
			byte[] mBytes = new byte[bytes[0]];
			System.arraycopy(mData, OFFSET * f.ordinal() + 2, mBytes, 0,
					bytes[0]);
			try {
				if (mBytes.length != 0) {
					if (getEncoding(f) == 0) {
						ret = new String(mBytes, "");
					} else {
						ret = new String(mBytes);
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	public static Map<String, String> parse(TagInfo tagInfo) {
		// Null in gives null out, not an empty map.
		Map<String, String> tagMap = null;
		if (tagInfo != null) {
			tagMap = new HashMap<String, String>();
			tagMap.put(FiledName.TITLE.name(), tagInfo.getTitle());
			// SINGER holds the album, ALBUM the artist and ARTIST the genre, matching the setters
			// in parseFromMap.
			tagMap.put(FiledName.SINGER.name(), tagInfo.getAlbum());
			tagMap.put(FiledName.ALBUM.name(), tagInfo.getArtist());
			tagMap.put(FiledName.ARTIST.name(), tagInfo.getGenre());
			tagMap.put(FiledName.DISC.name(),
					String.valueOf(tagInfo.getDiscNumber()));
			tagMap.put(FiledName.TRACK.name(),
					String.valueOf(tagInfo.getTrack()));
			// Only SONGID is filled here; QUALITY, ALBUMID and ARTISTID are not.
			tagMap.put(FiledName.SONGID.name(),
					String.valueOf(tagInfo.getKeyPart1()));

		}

		return tagMap;
	}

	/**
	 * tagMap must not be null. A missing or unparsable disc or track value leaves that property
	 * unset, and the parse error is logged.
	 */
	public static TagInfo parseFromMap(Map<String, String> tagMap,
			byte[] imageBytes, String coverMimeType) {
		TagInfo tagInfo = new TagInfo();
		tagInfo.setTitle(tagMap.get(FiledName.TITLE.name()));
		tagInfo.setAlbum(tagMap.get(FiledName.SINGER.name()));
		tagInfo.setArtist(tagMap.get(FiledName.ALBUM.name()));
		tagInfo.setGenre(tagMap.get(FiledName.ARTIST.name()));
		String discStr = tagMap.get(FiledName.DISC.name());
		if (!TextUtils.isEmpty(discStr)) {
			try {
				tagInfo.setDiscNumber(Integer.valueOf(discStr));
			} catch (NumberFormatException e) {
				Log.e("TagParser", e.getMessage());
			}
		}
		String trackStr = tagMap.get(FiledName.TRACK.name());
		if (!TextUtils.isEmpty(trackStr)) {
			try {
				tagInfo.setTrack(Integer.valueOf(trackStr));
			} catch (NumberFormatException e) {
				Log.e("TagParser", e.getMessage());
			}
		}
		String songIdStr = tagMap.get(FiledName.SONGID.name());
		String qualityStr = tagMap.get(FiledName.QUALITY.name());
		String albumIdStr = tagMap.get(FiledName.ALBUMID.name());
		String artistIdStr = tagMap.get(FiledName.ARTISTID.name());
		// The tag key is built when any of the four id fields is non-empty. Each id that is
		// missing or not a number goes in as -1, so a map with only QUALITY set gives
		// buildTagKey(-1, quality, -1, -1).
		if (!TextUtils.isEmpty(songIdStr) || !TextUtils.isEmpty(qualityStr)
				|| !TextUtils.isEmpty(albumIdStr)
				|| !TextUtils.isEmpty(artistIdStr)) {
			long songId = -1;
			if (!TextUtils.isEmpty(songIdStr)) {
				try {
					songId = Long.valueOf(songIdStr);
				} catch (NumberFormatException e) {
					Log.e("TagParser", e.getMessage());
				}
			}
			long albumId = -1;
			if (!TextUtils.isEmpty(albumIdStr)) {
				try {
					albumId = Long.valueOf(albumIdStr);
				} catch (NumberFormatException e) {
					Log.e("TagParser", e.getMessage());
				}
			}
			long artistId = -1;
			if (!TextUtils.isEmpty(artistIdStr)) {
				try {
					artistId = Long.valueOf(artistIdStr);
				} catch (NumberFormatException e) {
					Log.e("TagParser", e.getMessage());
				}
			}
			tagInfo.buildTagKey(songId, qualityStr, albumId, artistId);
		}
		// A null or empty image leaves the cover unset.
		if (imageBytes != null && imageBytes.length > 0) {
			tagInfo.setCover(imageBytes, coverMimeType);
		}
		return tagInfo;
	}
}

/*
 * Connects audio file paths to the Tagger reader and writer. readAPIC turns the tag's cover bytes
 * into a Bitmap using the caller's decode options. readFileTags converts a read tag into a
 * field-name map through TagParser, and writeFileTags converts such a map back before writing it.
 */
package com.selvanix.audio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.selvanix.audio.parsers.TagParser;
import com.selvanix.core.audio.TagInfo;
import com.selvanix.core.audio.Tagger;

import java.io.ByteArrayInputStream;
import java.util.Map;

public class TagUtil {
	public static Bitmap readAPIC(String filePath, BitmapFactory.Options options) {
		Bitmap cover = null;
		TagInfo tagInfo = Tagger.readTag(filePath);
		if (tagInfo != null) {
			byte[] imageBytes = tagInfo.getCover();
			ByteArrayInputStream stream = new ByteArrayInputStream(imageBytes);
			cover = BitmapFactory.decodeStream(stream, new Rect(), options);
		}
		return cover;
	}

	public static Map<String, String> readFileTags(String filePath) {
		return TagParser.parse(Tagger.readTag(filePath));
	}

	public static boolean writeFileTags(String filePath,
			Map<String, String> tagMap, byte[] cover, String mimeType) {
		// Any non-negative writeTag result counts as success.
		return Tagger.writeTag(filePath,
				TagParser.parseFromMap(tagMap, cover, mimeType)) >= 0;
	}
}

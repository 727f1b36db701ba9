/*
 * Holds the audio tag fields for one track plus a composite key string that packs numeric ids and
 * a quality code. Tagger.readTag fills it from a file, and Tagger.writeTag passes it to native
 * code. The key joins the fixed prefix and four values with underscores, and the getKeyPart and
 * getQuality methods split it back apart by position. Quality can also fall back to the bit rate,
 * and extra string pairs live in a lazily created map.
 */
package com.selvanix.core.audio;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TagInfo {

    private static final String LOG_TAG = "xiami";

    private static final String KEY_SEPARATOR = "_";

    String title;

    String album;

    String artist;

    String tagKey;

    String genre;

    String tagKeyPart;

    int track;

    int bitRate;

    int discNumber;

    long size=0;

    String coverMime;

    byte[] cover;

    /**
     * Null until putExtra or setExtras is called, so getExtras can return null.
     */
    Map<String, String> extras;

    int duration;

    public TagInfo() {}

    /**
     * Title, artist, album, track and disc are stored directly; the ids and the quality are packed
     * into tagKey rather than kept as fields.
     */
    public TagInfo(String title,
                   String artist,
                   String album,
                   int track,
                   int discNumber,
                   long songId,
                   String quality,
                   long albumId,
                   long artistId
                   ) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.track = track;
        this.discNumber = discNumber;
        tagKey = buildTagKey(songId, quality, albumId, artistId);
    }

    public void setGenre(String str) {
        genre = str;
    }

    public String getGenre() {
        return genre;
    }

    public void setTitle(String str) {
        title = str;
    }

    public String getTitle() {
        return title;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAlbum(){
        return album;
    }

    public void setDiscNumber(int discNumb) {
        discNumber = discNumb;
    }

    public int getDiscNumber() {
        return discNumber;
    }

    public void setTrack(int track) {
        this.track = track;
    }

    public int getTrack() {
        return track;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtist(){
        return artist;
    }

    public String getTagKey() {
        return tagKey;
    }

    public void setTagKey(String mTagKey) {
        this.tagKey = mTagKey;
    }

    /**
     * Overwrites tagKey as well as returning it. For songId 123, quality h, albumId 45 and
     * artistId 6, the key is the prefix followed by _123_h_45_6. A quality containing an
     * underscore would shift every later part by one position, and a null quality becomes the text
     * null.
     */
    public String buildTagKey(long songId, String quality, long albumId, long artistId) {
        tagKey = "xiami" + KEY_SEPARATOR + songId + KEY_SEPARATOR + quality
        + KEY_SEPARATOR + albumId + KEY_SEPARATOR + artistId;
        return tagKey;
    }

    /**
     * Returns the songId position of the key, which is 123 in the buildTagKey example. A missing
     * key, wrong prefix, too few parts or a non-numeric part gives 0, which cannot be told apart
     * from a real id of 0.
     */
    public long getKeyPart1() {
        if (!TextUtils.isEmpty(tagKey)) {
            String[] split = tagKey.split(KEY_SEPARATOR);
            if (split.length > 1 && "xiami".equals(split[0])) {
                try {
                    return Long.parseLong(split[1]);
                } catch (NumberFormatException e) {
                    Log.e(LOG_TAG, e.getMessage());
                }
            }
        }

        return 0;
    }

    /**
     * Reads the albumId position, which is 45 in the buildTagKey example, with the same 0 fallback
     * as getKeyPart1.
     */
    public long getKeyPart3() {
        if (!TextUtils.isEmpty(tagKey)) {
            String[] split = tagKey.split(KEY_SEPARATOR);
            if (split.length > 3 && "xiami".equals(split[0])) {
                try {
                    return Long.parseLong(split[3]);
                } catch (NumberFormatException e) {
                    Log.e(LOG_TAG, e.getMessage());
                }
            }
        }

        return 0;
    }

    /**
     * Reads the artistId position, which is 6 in the buildTagKey example, with the same 0 fallback
     * as getKeyPart1.
     */
    public long getKeyPart4() {
        if (!TextUtils.isEmpty(tagKey)) {
            String[] split = tagKey.split(KEY_SEPARATOR);
            if (split.length > 4 && "xiami".equals(split[0])) {
                try {
                    return Long.parseLong(split[4]);
                } catch (NumberFormatException e) {
                    Log.e(LOG_TAG, e.getMessage());
                }
            }
        }

        return 0;
    }

    /**
     * The key's quality part takes priority over the bit rate whenever the key has the prefix and
     * at least three parts.
     */
    public String getQuality() {
        if (!TextUtils.isEmpty(tagKey)) {
            String[] split = tagKey.split(KEY_SEPARATOR);
            if (split.length > 2 && "xiami".equals(split[0])) {
                try {
                    return split[2];
                } catch (NumberFormatException e) {
                    Log.e(LOG_TAG, e.getMessage());
                }
            }
        }

        // Without a usable key, a bit rate of 160 or more maps to h and any lower positive value
        // maps to l, so 128 gives l; a bit rate of 0 or less yields null.
        if (bitRate > 0) {
            Log.d(LOG_TAG, "getQuality by bitrate: " + bitRate);
            return bitRate >= 160 ? "h" : "l";
        }

        return null;
    }

    public void setBitRate(int rate) {
        bitRate = rate;
    }

    public int getBitRate() {
        return bitRate;
    }

    /**
     * When setExtras has supplied the map, entries are written into that same map the caller
     * passed in.
     */
    public void putExtra(String key, String value) {
        if (extras == null) {
            extras = new HashMap<String, String>();
        }
        extras.put(key, value);
    }

    public String getExtra(String key) {
        return extras != null ? extras.get(key) : null;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public byte[] getCover() {
        return cover;
    }

    /**
     * Tagger.readTag passes a null mime here.
     */
    public void setCover(byte[] cover, String mime) {
        this.cover = cover;
        coverMime = mime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

}

// Stand-in for the tag reader com.sds.android.ttpod.media.MediaTag (not served by any registry).
// Hands the reading and writing on to jaudiotagger: title, album, artist, genre, track, disc, tag key
// (ID3v2 TXXX "tagkey"), cover, bit rate and duration. writeTag is the writer the native "xiamitag" stand-in
// (stubs/native/xiamitag.c) hands Tagger.writeTagImpl's fields to; the tag it writes replaces the file's old one.
package com.sds.android.ttpod.media;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagField;
import org.jaudiotagger.tag.id3.AbstractID3v2Frame;
import org.jaudiotagger.tag.id3.AbstractID3v2Tag;
import org.jaudiotagger.tag.id3.framebody.FrameBodyTXXX;
import org.jaudiotagger.tag.id3.valuepair.TextEncoding;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.jaudiotagger.tag.reference.PictureTypes;

import java.io.File;

public class MediaTag {
    private static final String TAG_KEY_DESCRIPTION = "tagkey";

    private final Tag tag;
    private final AudioHeader header;
    private final boolean readCover;

    private MediaTag(AudioFile file, boolean readCover) {
        tag = file.getTag();
        header = file.getAudioHeader();
        this.readCover = readCover;
    }

    /** The tag of the file at path, or null when the file cannot be read. */
    public static MediaTag a(String path, boolean readCover) {
        try {
            return new MediaTag(AudioFileIO.read(new File(path)), readCover);
        } catch (Exception e) {
            return null;
        }
    }

    public String a() {
        return text(FieldKey.TITLE);
    }

    public String b() {
        return text(FieldKey.ALBUM);
    }

    public String c() {
        return text(FieldKey.ARTIST);
    }

    public int track() {
        return number(text(FieldKey.TRACK));
    }

    public byte[] cover() {
        Artwork artwork = readCover && tag != null ? tag.getFirstArtwork() : null;
        return artwork != null ? artwork.getBinaryData() : null;
    }

    public String b(String path) {
        return text(FieldKey.GENRE);
    }

    public int c(String path) {
        return number(text(FieldKey.DISC_NO));
    }

    public String a(String path) {
        if (tag instanceof AbstractID3v2Tag) {
            for (TagField field : ((AbstractID3v2Tag) tag).getFields("TXXX")) {
                FrameBodyTXXX body = (FrameBodyTXXX) ((AbstractID3v2Frame) field).getBody();
                if (TAG_KEY_DESCRIPTION.equals(body.getDescription())) {
                    return body.getFirstTextValue();
                }
            }
        }
        return null;
    }

    /** Bit rate in kbit/s. */
    public int bitRate() {
        return (int) header.getBitRateAsNumber();
    }

    /** Duration in milliseconds. */
    public int duration() {
        return (int) Math.round(header.getPreciseTrackLength() * 1000);
    }

    public void close() {
    }

    private String text(FieldKey key) {
        String value = tag != null ? tag.getFirst(key) : null;
        return value == null || value.isEmpty() ? null : value;
    }

    /** Writes title, album, artist, genre, track, disc, tag key and cover as the file's tag. */
    public static int writeTag(String path, String title, String album, String artist, String genre, int track, int disc,
            String tagKey, byte[] cover, String coverMime) {
        try {
            AudioFile file = AudioFileIO.read(new File(path));
            Tag tag = file.createDefaultTag();
            set(tag, FieldKey.TITLE, title);
            set(tag, FieldKey.ALBUM, album);
            set(tag, FieldKey.ARTIST, artist);
            set(tag, FieldKey.GENRE, genre);
            set(tag, FieldKey.TRACK, track > 0 ? String.valueOf(track) : null);
            set(tag, FieldKey.DISC_NO, disc > 0 ? String.valueOf(disc) : null);
            if (tagKey != null && tag instanceof AbstractID3v2Tag) {
                AbstractID3v2Frame frame = ((AbstractID3v2Tag) tag).createFrame("TXXX");
                frame.setBody(new FrameBodyTXXX(TextEncoding.UTF_16, TAG_KEY_DESCRIPTION, tagKey));
                ((AbstractID3v2Tag) tag).setFrame(frame);
            }
            if (cover != null && cover.length > 0) {
                Artwork artwork = ArtworkFactory.getNew();
                artwork.setBinaryData(cover);
                artwork.setMimeType(coverMime != null ? coverMime : "image/jpeg");
                artwork.setPictureType(PictureTypes.DEFAULT_ID); // front cover
                tag.setField(artwork);
            }
            file.setTag(tag);
            file.commit();
            return 0;
        } catch (Exception e) {
            return -1002;
        }
    }

    private static void set(Tag tag, FieldKey key, String value) throws Exception {
        if (value != null && !value.isEmpty()) {
            tag.setField(key, value);
        }
    }

    private static int number(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

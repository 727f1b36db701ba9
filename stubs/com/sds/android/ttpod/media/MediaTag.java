// Stand-in for the tag reader com.sds.android.ttpod.media.MediaTag (not served by any registry).
// Reads the ID3v2 (2.3/2.4) tag of an MP3 file and its first MPEG audio frame: title (TIT2), album
// (TALB), artist (TPE1), genre (TCON), track (TRCK), disc (TPOS), tag key (TXXX "tagkey"), cover
// (APIC), bit rate and duration. writeTag is the writer the native "xiamitag" stand-in
// (stubs/native/xiamitag.c) hands Tagger.writeTagImpl's fields to; it writes an ID3v2.4 tag.
package com.sds.android.ttpod.media;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class MediaTag {
    private static final String TAG_KEY_DESCRIPTION = "tagkey";
    private static final int[] MPEG1_LAYER3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] MPEG2_LAYER3_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};

    private String title;
    private String album;
    private String artist;
    private String genre;
    private String tagKey;
    private int track;
    private int disc;
    private byte[] cover;
    private int bitRate;
    private int duration;

    /** The tag of the file at path, or null when the file cannot be read. */
    public static MediaTag a(String path, boolean readCover) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            MediaTag tag = new MediaTag();
            int audioStart = tag.readId3(data, readCover);
            tag.readAudio(data, audioStart);
            return tag;
        } catch (IOException e) {
            return null;
        }
    }

    public String a() {
        return title;
    }

    public String b() {
        return album;
    }

    public String c() {
        return artist;
    }

    public int track() {
        return track;
    }

    public byte[] cover() {
        return cover;
    }

    public String b(String path) {
        return genre;
    }

    public int c(String path) {
        return disc;
    }

    public String a(String path) {
        return tagKey;
    }

    /** Bit rate in kbit/s of the first audio frame. */
    public int bitRate() {
        return bitRate;
    }

    /** Duration in milliseconds, from the audio size and bit rate. */
    public int duration() {
        return duration;
    }

    public void close() {
    }

    private int readId3(byte[] d, boolean readCover) {
        if (d.length < 10 || d[0] != 'I' || d[1] != 'D' || d[2] != '3') {
            return 0;
        }
        int version = d[3];
        int end = Math.min(d.length, 10 + syncsafe(d, 6));
        int pos = 10;
        if ((d[5] & 0x40) != 0) {
            pos += version >= 4 ? syncsafe(d, pos) : 4 + int32(d, pos);
        }
        while (pos + 10 <= end && d[pos] != 0) {
            String id = new String(d, pos, 4, StandardCharsets.ISO_8859_1);
            int size = version >= 4 ? syncsafe(d, pos + 4) : int32(d, pos + 4);
            int body = pos + 10;
            if (size < 0 || body + size > end) {
                break;
            }
            if (id.equals("TIT2")) {
                title = text(d, body, size);
            } else if (id.equals("TALB")) {
                album = text(d, body, size);
            } else if (id.equals("TPE1")) {
                artist = text(d, body, size);
            } else if (id.equals("TCON")) {
                genre = text(d, body, size);
            } else if (id.equals("TRCK")) {
                track = number(text(d, body, size));
            } else if (id.equals("TPOS")) {
                disc = number(text(d, body, size));
            } else if (id.equals("TXXX") && size > 1) {
                int valueAt = skipString(d, body + 1, body + size, d[body]);
                if (TAG_KEY_DESCRIPTION.equals(decode(d, body + 1, valueAt, d[body]))) {
                    tagKey = decode(d, valueAt, body + size, d[body]);
                }
            } else if (id.equals("APIC") && readCover && size > 1) {
                int mimeEnd = skipString(d, body + 1, body + size, (byte) 0);
                int pictureAt = skipString(d, mimeEnd + 1, body + size, d[body]);
                if (pictureAt <= body + size) {
                    cover = new byte[body + size - pictureAt];
                    System.arraycopy(d, pictureAt, cover, 0, cover.length);
                }
            }
            pos = body + size;
        }
        return end;
    }

    private void readAudio(byte[] d, int from) {
        for (int i = from; i + 4 <= d.length; i++) {
            if ((d[i] & 0xff) == 0xff && (d[i + 1] & 0xe0) == 0xe0) {
                boolean mpeg1 = (d[i + 1] & 0x18) == 0x18;
                int index = (d[i + 2] >> 4) & 0x0f;
                int kbps = mpeg1 ? MPEG1_LAYER3_KBPS[index] : MPEG2_LAYER3_KBPS[index];
                if (kbps > 0) {
                    bitRate = kbps;
                    duration = (int) ((d.length - i) * 8L / kbps);
                    return;
                }
            }
        }
    }

    /** Writes title, album, artist, genre, track, disc, tag key and cover as an ID3v2.4 tag in front of the audio. */
    public static int writeTag(String path, String title, String album, String artist, String genre, int track, int disc,
            String tagKey, byte[] cover, String coverMime) {
        File file = new File(path);
        try {
            byte[] data;
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                data = new byte[(int) in.length()];
                in.readFully(data);
            }
            int audioStart = 0;
            if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
                audioStart = Math.min(data.length, 10 + syncsafe(data, 6) + ((data[5] & 0x10) != 0 ? 10 : 0));
            }
            ByteArrayOutputStream frames = new ByteArrayOutputStream();
            textFrame(frames, "TIT2", title);
            textFrame(frames, "TALB", album);
            textFrame(frames, "TPE1", artist);
            textFrame(frames, "TCON", genre);
            textFrame(frames, "TRCK", track > 0 ? String.valueOf(track) : null);
            textFrame(frames, "TPOS", disc > 0 ? String.valueOf(disc) : null);
            if (tagKey != null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                body.write(3);
                body.write(TAG_KEY_DESCRIPTION.getBytes(StandardCharsets.UTF_8));
                body.write(0);
                body.write(tagKey.getBytes(StandardCharsets.UTF_8));
                frame(frames, "TXXX", body.toByteArray());
            }
            if (cover != null && cover.length > 0) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                body.write(0);
                body.write((coverMime != null ? coverMime : "image/jpeg").getBytes(StandardCharsets.ISO_8859_1));
                body.write(0);
                body.write(3); // front cover
                body.write(0); // empty description
                body.write(cover);
                frame(frames, "APIC", body.toByteArray());
            }
            File temp = new File(file.getPath() + ".tagging");
            try (OutputStream out = new FileOutputStream(temp)) {
                out.write(new byte[]{'I', 'D', '3', 4, 0, 0});
                out.write(syncsafeBytes(frames.size()));
                frames.writeTo(out);
                out.write(data, audioStart, data.length - audioStart);
            }
            if (!temp.renameTo(file)) {
                temp.delete();
                return -1002;
            }
            return 0;
        } catch (IOException e) {
            return -1002;
        }
    }

    private static void textFrame(ByteArrayOutputStream frames, String id, String value) throws IOException {
        if (value != null) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(3);
            body.write(value.getBytes(StandardCharsets.UTF_8));
            frame(frames, id, body.toByteArray());
        }
    }

    private static void frame(ByteArrayOutputStream frames, String id, byte[] body) throws IOException {
        frames.write(id.getBytes(StandardCharsets.ISO_8859_1));
        frames.write(syncsafeBytes(body.length));
        frames.write(0);
        frames.write(0);
        frames.write(body);
    }

    private static byte[] syncsafeBytes(int n) {
        return new byte[]{(byte) ((n >> 21) & 0x7f), (byte) ((n >> 14) & 0x7f), (byte) ((n >> 7) & 0x7f), (byte) (n & 0x7f)};
    }

    private static int syncsafe(byte[] d, int at) {
        return ((d[at] & 0x7f) << 21) | ((d[at + 1] & 0x7f) << 14) | ((d[at + 2] & 0x7f) << 7) | (d[at + 3] & 0x7f);
    }

    private static int int32(byte[] d, int at) {
        return ((d[at] & 0xff) << 24) | ((d[at + 1] & 0xff) << 16) | ((d[at + 2] & 0xff) << 8) | (d[at + 3] & 0xff);
    }

    private static Charset charset(byte encoding) {
        switch (encoding) {
            case 1:
                return StandardCharsets.UTF_16;
            case 2:
                return StandardCharsets.UTF_16BE;
            case 3:
                return StandardCharsets.UTF_8;
            default:
                return StandardCharsets.ISO_8859_1;
        }
    }

    private static String text(byte[] d, int body, int size) {
        return size < 1 ? null : decode(d, body + 1, body + size, d[body]);
    }

    private static String decode(byte[] d, int from, int to, byte encoding) {
        String s = new String(d, from, Math.max(0, to - from), charset(encoding));
        int nul = s.indexOf('\0');
        return nul >= 0 ? s.substring(0, nul) : s;
    }

    /** Index just past the terminator of the string starting at from (two zero bytes for UTF-16). */
    private static int skipString(byte[] d, int from, int to, byte encoding) {
        boolean wide = encoding == 1 || encoding == 2;
        for (int i = from; i < to; i += wide ? 2 : 1) {
            if (d[i] == 0 && (!wide || (i + 1 < to && d[i + 1] == 0))) {
                return i + (wide ? 2 : 1);
            }
        }
        return to;
    }

    private static int number(String s) {
        if (s == null) {
            return 0;
        }
        int slash = s.indexOf('/');
        try {
            return Integer.parseInt((slash >= 0 ? s.substring(0, slash) : s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Turns pushed audio chunks into a pull-style InputStream. A producer calls writeVoice, which
 * queues each chunk only while listening is on, and a consumer calls a read method to take chunks
 * back out. The queue and the listening flag are static, so all instances share them, and
 * getStream lazily creates and returns one instance. setListening sets the flag and empties the
 * queue, so it belongs before a session's audio is written; chunks offered while not listening are
 * dropped. Two private helpers append raw bytes to files on external storage.
 */
package com.selviria.multivoiceengins.engine.stt.stream;

import android.os.Environment;

import com.selviria.multivoiceengins.utils.Logger;
import com.selviria.multivoiceengins.utils.PcmToWavConverter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class VoiceInputStream extends InputStream {
    private final static String TAG = VoiceInputStream.class.getSimpleName();
    private static volatile LinkedBlockingDeque<byte[]> sVoicDataQueue = new LinkedBlockingDeque<>();
    private static volatile boolean isListening = false;
    private static VoiceInputStream mInputStream;
    private int mTotal = 0;
    /**
     * writeInputPcmToFile appends type + ".pcm" to this prefix, and close deletes the File for
     * this exact path.
     */
    public static String pcmTargetPath = Environment.getExternalStorageDirectory() + "/" ;
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("MM-dd-HH-mm-ss");
    String last_tiemStamp = null;
    private static final int BASEBYTE = 512;
    byte[] pcmdata = null;



    private VoiceInputStream() {
    }

    public static VoiceInputStream getStream() {
        if (mInputStream == null)
            mInputStream = new VoiceInputStream();
        return mInputStream;
    }

    /**
     * Appends count bytes to the per-type PCM file and then converts the whole accumulated PCM to
     * a new timestamped WAV in "pcmback". It then deletes the WAV named with the previous call's
     * timestamp and this type, so each WAV reflects all audio written so far.
     */
    private void writeInputPcmToFile(byte[] buffer, int offset, int count, String type) {
        RandomAccessFile randomFile = null;
        File targetFile = new File(Environment.getExternalStorageDirectory(), "pcmback");
        if (!targetFile.exists()) {
            targetFile.mkdir();
        }
        File record = new File(pcmTargetPath + type + ".pcm");
        if (!record.exists()) {
            try {
                record.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            randomFile = new RandomAccessFile(record, "rw");
            // Seeking to the current length makes each call append rather than overwrite.
            randomFile.seek(record.length());
            // A negative count returns before writing; the finally block still closes the file,
            // and the WAV step below is skipped.
            if (count < 0) {
                return;
            }
            randomFile.write(buffer, offset, count);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String timeStamp = mTimeFormat.format(new Date());
        File pcmFile = new File(targetFile, timeStamp + "-" + type + ".wav");
        new PcmToWavConverter().pcmToWav(pcmTargetPath + type + ".pcm", pcmFile.getAbsolutePath());
        // On the first call last_tiemStamp is null, so the name starts with "null-", and the
        // exists check simply finds no file.
        File pcmFileold = new File(targetFile, last_tiemStamp + "-" + type + ".wav");
        if (pcmFileold.exists()) {
            pcmFileold.delete();
        }
        last_tiemStamp = timeStamp;
    }

    /**
     * Opens, appends to and closes the fixed file on every call, creating it first if it is
     * missing.
     */
    private void writePcmToFile(byte[] buffer, int offset, int count) {
        RandomAccessFile randomFile = null;
        File backRecPathFile = new File("/mnt/sdcard/lec-back.pcm");
        if (!backRecPathFile.exists()) {
            try {
                backRecPathFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            randomFile = new RandomAccessFile(backRecPathFile, "rw");
            randomFile.seek(backRecPathFile.length());
            randomFile.write(buffer, offset, count);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int available() throws IOException {
        Logger.i("XXX", "--->available ");
        return super.available();
    }

    public void clear() {
        Logger.i("XXX", "--->clear ");
        sVoicDataQueue.clear();
        // mTotal is reset together with the queue, so both start from zero for the next session.
        mTotal = 0;
    }

    @Override
    public void close() throws IOException {
        Logger.i("XXX", "--->close ");
        super.close();
        // File.delete removes a directory only when it is empty, and its result is not checked
        // here.
        File file = new File(pcmTargetPath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public int read() {
        Logger.i("XXX", "--->read 102 ");
        return 0;
    }

    @Override
    public int read(byte[] buffer) {
        // Waits up to three 200 ms pauses, about 600 ms, for data, then copies the dequeued chunk
        // into buffer and returns the number of bytes copied.
        int i = 3;
        Logger.i("XXX", "--->read ");
        while (true) {
            if ((sVoicDataQueue.size() <= 0) && (i > 0)) {
                try {
                    Thread.sleep(200L);
                    i -= 1;
                } catch (Exception e) {
                    // interrupted: keep waiting without using up a retry
                }
            } else {
                byte[] data = sVoicDataQueue.poll();
                // When the retries run out on an empty queue, poll returns null and the read
                // returns 0 rather than -1, so callers never see end of stream. This read ignores
                // the listening flag.
                if (data == null) {
                    return 0;
                }
                // A chunk larger than buffer is split. For a 1000-byte chunk and a 640-byte
                // buffer, 640 bytes are returned and the other 360 go back to the front.
                int count = Math.min(data.length, buffer.length);
                System.arraycopy(data, 0, buffer, 0, count);
                if (count < data.length) {
                    sVoicDataQueue.addFirst(Arrays.copyOfRange(data, count, data.length));
                }
                return count;
            }
        }
    }

    /**
     * Waits for data while listening; once listening ends, returns what it has copied so far. When
     * nothing is copied yet, a chunk at least length bytes long ends the loop; its first length
     * bytes go to buffer at offset and the rest is pushed back to the front. Smaller chunks are
     * copied back to back from offset, and the one that would reach or pass length is pushed back
     * to the front. For example, with length 1024 and chunks of 400, 400, 400, the first two fill
     * bytes 0..799 and the third waits for the next read.
     */
    @Override
    public int read(byte[] buffer, int offset, int length) {
        boolean langthCheck = true;
        int tmpIndex = 0;
        if (isListening) {
            byte[] tmp = null;
            while (langthCheck && isListening) {
                try {
                    // The 200 ms timeout lets the loop re-check isListening, so turning listening
                    // off ends the wait within about that time.
                    tmp = sVoicDataQueue.poll(200L, TimeUnit.MILLISECONDS);
                    if (tmp == null) {
                        continue;
                    }
                    if (tmpIndex == 0 && tmp.length >= length) {
                        langthCheck = false;
                    } else {
                        // tmpIndex becomes the end position after this chunk, so the copy starts
                        // at offset plus the previous total.
                        tmpIndex += tmp.length;
                        if (tmpIndex < length) {
                            Logger.i("XXX", "--->read: " + this + " index= " + tmpIndex);
                            System.arraycopy(tmp, 0, buffer,offset + tmpIndex - tmp.length, tmp.length);
                        } else {
                            // Undoing the addition keeps the pushed-back chunk out of the returned
                            // count.
                            tmpIndex -= tmp.length;
                            sVoicDataQueue.addFirst(tmp);
                            break;
                        }
                    }
                } catch (InterruptedException e1) {
                    // Interruption is only logged, and the loop keeps polling while listening
                    // lasts.
                    e1.printStackTrace();
                    continue;
                }
            }
            if (!langthCheck) {
                System.arraycopy(tmp, 0, buffer, offset, length);
                if (tmp.length > length) {
                    sVoicDataQueue.addFirst(Arrays.copyOfRange(tmp, length, tmp.length));
                }
                tmpIndex = length;
            }
            Logger.i("XXX", "--->read: " + this + "  buffer.length: " + buffer.length + "  thread  id =" + Thread.currentThread().getId());
            Logger.i("XXX", "--->read: " + this + "  size: " + sVoicDataQueue.size());
            return tmpIndex;
        } else {
            // When not listening, 0 is returned at once and the queue is left untouched.
            return tmpIndex;
        }
    }

    /**
     * The queue is cleared on both transitions: turning listening on discards stale audio, and
     * turning it off drops chunks that are still pending.
     */
    public void setListening(boolean listening) {
        VoiceInputStream.isListening = listening;
        clear();
    }


    public void writeVoice(byte[] bufferData) {
        Logger.i("XXX", "--->writeVoice:data " +bufferData.length);
        Logger.i("XXX", "--->writeVoice:isListening= " + isListening);
        if (isListening) {
            Logger.i("XXX", "--->writeVoice:QueueSize " + sVoicDataQueue.size());
            // The unbounded deque accepts every offer, and it stores the caller's array itself, so
            // that array must not be refilled while it is queued.
            sVoicDataQueue.offer(bufferData);
        }
    }
}

/*
 * Wraps raw PCM audio in a WAV container. saveRecording converts the PCM file at
 * VoiceRecordConfig.PCM_FILE_PATH into a time-stamped .wav under external storage and deletes the
 * PCM only when the file sizes show a full copy. convertPcmToWav writes a 44-byte header built
 * from the sample rate and the PCM length, then streams the PCM bytes after it in chunks of
 * bufferSize. The constructors fix the sample rate and the AudioRecord parameters that decide that
 * chunk size.
 */
package com.ralterel.link.lightcar;

import android.media.AudioRecord;
import android.os.Environment;

import com.ralterel.link.lightcar.voice.VoiceRecordConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VoiceRecorder {

    private int sampleRate = 16000;
    private int channelConfig = 12;
    private int audioFormat = 2;
    private SimpleDateFormat fileNameFormat = new SimpleDateFormat("MM-dd-HH-mm-ss");
    private int bufferSize;

    public VoiceRecorder() {
        // bufferSize only sets the chunk size used when copying PCM into the WAV; it does not
        // affect the header.
        this.bufferSize = AudioRecord.getMinBufferSize(this.sampleRate, this.channelConfig, this.audioFormat);
    }

    public VoiceRecorder(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }

    // Writes the 44-byte RIFF/WAVE header for 16-bit mono PCM
    private void writeWavHeader(FileOutputStream out, long totalAudioLen, long totalDataLen, long longSampleRate, int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];
        header[0] = (byte) 82;
        header[1] = (byte) 73;
        header[2] = (byte) 70;
        header[3] = (byte) 70;
        // Multi-byte fields are little-endian, lowest byte first: for a byteRate of 32000
        // (0x7D00), byte 28 is 0x00, byte 29 is 0x7D, and bytes 30 and 31 are 0.
        header[4] = (byte) (int) (255 & totalDataLen);
        header[5] = (byte) (int) ((totalDataLen >> 8) & 255);
        header[6] = (byte) (int) ((totalDataLen >> 16) & 255);
        header[7] = (byte) (int) ((totalDataLen >> 24) & 255);
        header[8] = (byte) 87;
        header[9] = (byte) 65;
        header[10] = (byte) 86;
        header[11] = (byte) 69;
        header[12] = (byte) 102;
        header[13] = (byte) 109;
        header[14] = (byte) 116;
        header[15] = (byte) 32;
        header[16] = (byte) 16;
        header[17] = (byte) 0;
        header[18] = (byte) 0;
        header[19] = (byte) 0;
        header[20] = (byte) 1;
        header[21] = (byte) 0;
        header[22] = (byte) 1;
        header[23] = (byte) 0;
        header[24] = (byte) (int) (255 & longSampleRate);
        header[25] = (byte) (int) ((longSampleRate >> 8) & 255);
        header[26] = (byte) (int) ((longSampleRate >> 16) & 255);
        header[27] = (byte) (int) ((longSampleRate >> 24) & 255);
        header[28] = (byte) (int) (255 & byteRate);
        header[29] = (byte) (int) ((byteRate >> 8) & 255);
        header[30] = (byte) (int) ((byteRate >> 16) & 255);
        header[31] = (byte) (int) ((byteRate >> 24) & 255);
        header[32] = (byte) 2;
        header[33] = (byte) 0;
        header[34] = (byte) 16;
        header[35] = (byte) 0;
        header[36] = (byte) 100;
        header[37] = (byte) 97;
        header[38] = (byte) 116;
        header[39] = (byte) 97;
        // This last field holds the PCM length alone, while bytes 4 to 7 hold it plus 36.
        header[40] = (byte) (int) (255 & totalAudioLen);
        header[41] = (byte) (int) ((totalAudioLen >> 8) & 255);
        header[42] = (byte) (int) ((totalAudioLen >> 16) & 255);
        header[43] = (byte) (int) ((totalAudioLen >> 24) & 255);
        out.write(header, 0, 44);
    }

    public void saveRecording() {
        // mkdir creates only this one folder and its result is not checked; if it fails, the
        // failure shows up later as an exception inside convertPcmToWav.
        File destFolder = new File(Environment.getExternalStorageDirectory(), "voice_record");
        if (!destFolder.exists()) {
            destFolder.mkdir();
        }
        // Names have one-second resolution, so two saves within the same second write to the same
        // file, and the second truncates the first.
        File wavFile = new File(destFolder, this.fileNameFormat.format(new Date()) + "-voice_record.wav");
        // convertPcmToWav catches its own exceptions, so the PCM file below is deleted only when
        // the WAV holds the 44-byte header and all of its data.
        convertPcmToWav(VoiceRecordConfig.PCM_FILE_PATH, wavFile.getAbsolutePath());
        File pcmFile = new File(VoiceRecordConfig.PCM_FILE_PATH);
        if (pcmFile.exists() && wavFile.length() == pcmFile.length() + 44) {
            pcmFile.delete();
        }
    }

    public void convertPcmToWav(String pcmFilePath, String wavFilePath) {
        long longSampleRate = (long) this.sampleRate;
        // Sixteen bits and one channel are fixed in this formula whatever the constructor set;
        // with the default rate this gives 16000 * 16 * 1 / 8 = 32000 bytes per second.
        long byteRate = (((long) this.sampleRate) * ((long) 16)) * ((long) 1) / 8;
        byte[] data = new byte[this.bufferSize];
        try (FileInputStream in = new FileInputStream(pcmFilePath);
             FileOutputStream out = new FileOutputStream(wavFilePath)) {
            long totalAudioLen = in.getChannel().size();
            // The RIFF size counts everything after its own 8 bytes, so it is the PCM length plus
            // the 36 header bytes that follow; a 32000-byte PCM gives 32036 and a 32044-byte WAV.
            writeWavHeader(out, totalAudioLen, totalAudioLen + 36, longSampleRate, 1, byteRate);
            int read;
            // read returns -1 only at end of file; copying just the bytes read keeps a short final
            // chunk from carrying stale buffer data.
            while ((read = in.read(data)) != -1) {
                out.write(data, 0, read);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

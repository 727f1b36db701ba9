/*
 * Turns a raw PCM file into a WAV file by writing a 44-byte RIFF header and then copying the PCM
 * bytes unchanged. pcmToWav measures the input size, derives the header sizes and byte rate, calls
 * writeWavHeader, then streams the data through a buffer. The header always describes 16000 Hz,
 * mono, 16-bit PCM, whatever the input holds.
 */
package com.selviria.multivoiceengins.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class PcmToWavConverter {

    /*音频属性*/
    private int sampleRate = 16000;//采样率16000
    private int channelConfig = AudioFormat.CHANNEL_IN_STEREO;//立体声
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;//16Bit
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-HH-mm-ss");
    /**
     * Used only as the size of the copy buffer in pcmToWav, computed once from 16000 Hz, stereo
     * and 16-bit.
     */
    private int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);//最小缓冲区

    /*
     * 此处就是按照wav文件头的格式定义一个44字节的数组，返回数组每个元素的含义可以参考wav文件头定义
     */
    private void writeWavHeader(FileOutputStream out, long totalAudioLen, long totalDataLen, long longSampleRate,
                                int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';//ChunkID= "RIFF"
        // Multi-byte fields are little-endian: the low byte comes first, then each following byte
        // is the value shifted right by 8 more bits.
        header[4] = (byte) (totalDataLen & 0xff);//文件大小
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W'; // WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f'; // 'fmt '
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';//‘format’
        header[16] = 16; // 4 bytes: size of 'fmt ' chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1; // format=1
        header[21] = 0;
        // Channel count 1 (mono), the same 1 used for byteRate and block align.
        header[22] = 1;  //声道数
        header[23] = 0;
        header[24] = (byte) (longSampleRate & 0xff);//采样率
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
        header[28] = (byte) (byteRate & 0xff);//字节率=采样率*声道数*单个样本位数/8
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // Block align is 1 channel × 16 bits / 8 = 2 bytes per sample frame.
        header[32] = (byte) (1 * 16 / 8); // block align采样一次占用字节数=声道数*单个样本位数/8
        header[33] = 0;
        header[34] = 16; // bits per sample单个样本位数
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte) (totalAudioLen & 0xff);//音频数据大小
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        out.write(header, 0, 44);
    }

    /*
     * 在pcm数据前插入44字节的wav文件头，得到可以播放的wav文件。
     */
    public void pcmToWav(String inFilePath, String outFilePath) {
        long longSampleRate = sampleRate;
        long totalAudioLen;
        long totalDataLen;
        // 16 bits × 16000 Hz × 1 channel / 8 = 32000 bytes per second.
        long byteRate = 16 * sampleRate * 1 / 8;
        byte[] data = new byte[bufferSize];
        try (FileInputStream in = new FileInputStream(inFilePath);
             FileOutputStream out = new FileOutputStream(outFilePath)) {
            totalAudioLen = in.getChannel().size();
            // The RIFF size counts everything after its own 8 bytes, that is 36 header bytes plus
            // the data; a 320000-byte PCM file (10 s at 32000 B/s) gives 320036.
            totalDataLen = totalAudioLen + 36;
            writeWavHeader(out, totalAudioLen, totalDataLen, longSampleRate, 1, byteRate);
            int len;
            while ((len = in.read(data)) != -1) {
                out.write(data, 0, len);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            // Failures are only printed and not rethrown, so the caller gets no signal of them.
            e.printStackTrace();
        }
    }
}

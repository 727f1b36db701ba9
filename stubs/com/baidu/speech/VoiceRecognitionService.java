// Stand-in for the Baidu speech recognition service (com.baidu.speech.VoiceRecognitionService),
// which no registry serves. A platform RecognitionService: a session listens to the Microphone
// stand-in; the heard text is the recognised text, answered in the SDK's form: "origin_result" =
// {"content":{"json_res":"{raw_text, parsed_text, results:[...]}","item":[text]}} plus the
// platform's RESULTS_RECOGNITION. Stopping a session that heard nothing answers ERROR_SPEECH_TIMEOUT.
// With semantic results asked for (extra "nlu" = "enable") the result's domain, intent and object
// come from the words by plain rules (a music request gives "music"/"play" with the song or the
// singer); otherwise, and for any other text, the domain is "universal".
// An intent whose "infile" names a stream ("#Class.method()", the method giving an InputStream)
// hears that stream instead of the Microphone: it is read in 20 ms frames of 16 kHz 16-bit audio
// (640 bytes), and the bytes read, silence (zero bytes) left out, until the stream stays empty for
// a moment (QUIET_MS) are the heard text in UTF-8, as the car stand-in's microphone sends it.
package com.baidu.speech;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoiceRecognitionService extends RecognitionService {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Session session;
    private Intent asked;

    @Override
    protected void onStartListening(Intent recognizerIntent, Callback listener) {
        asked = recognizerIntent;
        endSession();
        session = new Session(listener);
        try {
            listener.readyForSpeech(new Bundle());
        } catch (RemoteException e) {
            endSession();
            return;
        }
        listen(recognizerIntent.getStringExtra("infile"), session);
    }

    @Override
    protected void onStopListening(Callback listener) {
        if (session != null) {
            Callback callback = session.callback;
            endSession();
            try {
                callback.error(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
            } catch (RemoteException ignored) {
            }
        }
    }

    @Override
    protected void onCancel(Callback listener) {
        endSession();
    }

    @Override
    public void onDestroy() {
        endSession();
        super.onDestroy();
    }

    private void endSession() {
        if (session != null) {
            Microphone.close(session);
            if (session.ear != null && session.ear.session == session) {
                session.ear.session = null;
            }
            session = null;
        }
    }

    /**
     * The results bundle the service answers for a recognised text.
     */
    public static Bundle resultsFor(String text) {
        return resultsFor(text, new Intent());
    }

    /**
     * The results bundle the service answers for a recognised text to a recognizer intent: with
     * "nlu" "enable" the semantic part comes from the words.
     */
    public static Bundle resultsFor(String text, Intent recognizerIntent) {
        Bundle bundle = new Bundle();
        ArrayList<String> nbest = new ArrayList<>();
        nbest.add(text);
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, nbest);
        try {
            JSONObject result = "enable".equals(recognizerIntent.getStringExtra("nlu")) ? understand(text) : null;
            if (result == null) {
                result = new JSONObject()
                        .put("domain", "universal")
                        .put("intent", "")
                        .put("score", 0)
                        .put("object", new JSONObject().put("text", text));
            }
            JSONObject jsonRes = new JSONObject()
                    .put("raw_text", text)
                    .put("parsed_text", text)
                    .put("results", new JSONArray().put(result));
            JSONObject content = new JSONObject()
                    .put("json_res", jsonRes.toString())
                    .put("item", new JSONArray().put(text));
            bundle.putString("origin_result", new JSONObject().put("content", content).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return bundle;
    }

    private static final Pattern SINGER = Pattern.compile("(?:播放|我想听)?(.+)的歌");
    private static final Pattern SONG = Pattern.compile("(?:播放|我想听)(.+)");

    /** A music request's semantic result (domain, intent, the song or the singer), else null. */
    private static JSONObject understand(String text) throws JSONException {
        Matcher singer = SINGER.matcher(text);
        Matcher song = SONG.matcher(text);
        JSONObject object;
        if (singer.matches()) {
            object = new JSONObject().put("singer", singer.group(1));
        } else if (song.matches()) {
            object = new JSONObject().put("song", song.group(1));
        } else {
            return null;
        }
        return new JSONObject().put("domain", "music").put("intent", "play").put("score", 100).put("object", object);
    }

    /**
     * Where a session hears from: the stream its infile names, else the Microphone.
     */
    private static void listen(String infile, Session session) {
        if (infile == null || !infile.startsWith("#")) {
            Microphone.listen(session);
            return;
        }
        String call = infile.substring(1, infile.lastIndexOf('('));
        int dot = call.lastIndexOf('.');
        try {
            InputStream stream = (InputStream) Class.forName(call.substring(0, dot)).getMethod(call.substring(dot + 1)).invoke(null);
            session.ear = StreamEar.of(stream);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("infile " + infile, e);
        }
        session.ear.session = session;
    }

    static final int FRAME = 640;
    static final long QUIET_MS = 300;

    /**
     * Reads one stream in frames for the session that listens to it; one reader thread a stream,
     * as a read may wait for audio past the end of a session.
     */
    private static class StreamEar implements Runnable {
        private static final Map<InputStream, StreamEar> EARS = new HashMap<>();
        private final InputStream stream;
        volatile Session session;

        private StreamEar(InputStream stream) {
            this.stream = stream;
        }

        static synchronized StreamEar of(InputStream stream) {
            StreamEar ear = EARS.get(stream);
            if (ear == null) {
                ear = new StreamEar(stream);
                EARS.put(stream, ear);
                Thread reader = new Thread(ear, "infile reader");
                reader.setDaemon(true);
                reader.start();
            }
            return ear;
        }

        @Override
        public void run() {
            byte[] frame = new byte[FRAME];
            try {
                while (true) {
                    if (stream.read(frame, 0, FRAME) <= 0) {
                        Thread.sleep(20);
                        continue;
                    }
                    Session listening = session;
                    if (listening != null) {
                        listening.heardAudio(frame);
                    }
                    Arrays.fill(frame, (byte) 0);
                }
            } catch (IOException | InterruptedException e) {
                synchronized (StreamEar.class) {
                    EARS.remove(stream);
                }
            }
        }
    }

    private class Session implements Microphone.Ear {
        final Callback callback;
        StreamEar ear;
        private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        private long lastAudio;

        Session(Callback callback) {
            this.callback = callback;
        }

        /** A frame read from the stream; once it stays empty for QUIET_MS, what was read is heard. */
        synchronized void heardAudio(byte[] frame) {
            for (byte b : frame) {
                if (b != 0) {
                    audio.write(b);
                }
            }
            lastAudio = SystemClock.uptimeMillis();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (Session.this) {
                        if (SystemClock.uptimeMillis() - lastAudio >= QUIET_MS && audio.size() > 0) {
                            hear(new String(audio.toByteArray(), StandardCharsets.UTF_8));
                            audio.reset();
                        }
                    }
                }
            }, QUIET_MS);
        }

        @Override
        public void hear(final String text) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (session != Session.this) {
                        return;
                    }
                    endSession();
                    try {
                        callback.beginningOfSpeech();
                        Bundle partial = new Bundle();
                        partial.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, resultsFor(text).getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
                        callback.partialResults(partial);
                        callback.endOfSpeech();
                        callback.results(resultsFor(text, asked));
                    } catch (RemoteException ignored) {
                    }
                }
            });
        }
    }
}

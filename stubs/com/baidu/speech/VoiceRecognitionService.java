// Stand-in for the Baidu speech recognition service (com.baidu.speech.VoiceRecognitionService),
// which no registry serves. A platform RecognitionService: a session listens to the Microphone
// stand-in; the heard text is the recognised text, answered in the SDK's form: "origin_result" =
// {"content":{"json_res":"{raw_text, parsed_text, results:[...]}","item":[text]}} plus the
// platform's RESULTS_RECOGNITION. Stopping a session that heard nothing answers ERROR_SPEECH_TIMEOUT.
// With semantic results asked for (extra "nlu" = "enable") the result's domain, intent and object
// come from the words by plain rules (a music request gives "music"/"play" with the song or the
// singer); otherwise, and for any other text, the domain is "universal".
package com.baidu.speech;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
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
        Microphone.listen(session);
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

    private class Session implements Microphone.Ear {
        final Callback callback;

        Session(Callback callback) {
            this.callback = callback;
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

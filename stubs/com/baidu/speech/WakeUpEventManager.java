// Stand-in for the wake-up engine of the Baidu speech SDK (com.baidu.speech), which no registry
// serves. "wp.start" reads the keyword file named by "kws-file" (assets:///<name>: one wake word a
// line) and listens to the Microphone; a heard text that is one of the words is posted as
// "wp.data" {"word":...}; "wp.stop" ends listening and posts "wp.exit". Events reach the listeners
// on the main looper.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class WakeUpEventManager implements EventManager, Microphone.Ear {

    private final Context context;
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<String> words = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    WakeUpEventManager(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("wp.start".equals(name)) {
            try {
                loadWords(new JSONObject(params).getString("kws-file"));
                Microphone.listen(this);
            } catch (JSONException | IOException e) {
                post("wp.error", "{\"error\":11,\"desc\":\"" + e.getMessage() + "\"}");
            }
        } else if ("wp.stop".equals(name)) {
            Microphone.close(this);
            post("wp.exit", "{}");
        }
    }

    private void loadWords(String kwsFile) throws IOException {
        String prefix = "assets:///";
        if (!kwsFile.startsWith(prefix)) {
            throw new IOException("kws-file not found: " + kwsFile);
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(kwsFile.substring(prefix.length())), "UTF-8"));
        try {
            words.clear();
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    words.add(line.trim());
                }
            }
        } finally {
            reader.close();
        }
    }

    @Override
    public void hear(String text) {
        if (words.contains(text)) {
            try {
                post("wp.data", new JSONObject().put("word", text).put("errorCode", 0).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void post(final String name, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<EventListener> current;
                synchronized (WakeUpEventManager.this) {
                    current = new ArrayList<>(listeners);
                }
                for (EventListener listener : current) {
                    listener.onEvent(name, params, null, 0, 0);
                }
            }
        });
    }
}

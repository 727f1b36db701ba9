// Stand-in device, not part of the Baidu speech SDK: the microphone. The run or the test says a
// text with say(); whatever listens at that moment (a started wake-up manager, a recognition
// session of VoiceRecognitionService) hears it. Nothing is heard without it.
package com.baidu.speech;

import java.util.ArrayList;
import java.util.List;

public class Microphone {

    interface Ear {
        void hear(String text);
    }

    private static final List<Ear> ears = new ArrayList<>();

    private Microphone() {
    }

    public static void say(String text) {
        List<Ear> listening;
        synchronized (ears) {
            listening = new ArrayList<>(ears);
        }
        for (Ear ear : listening) {
            ear.hear(text);
        }
    }

    static void listen(Ear ear) {
        synchronized (ears) {
            if (!ears.contains(ear)) {
                ears.add(ear);
            }
        }
    }

    static void close(Ear ear) {
        synchronized (ears) {
            ears.remove(ear);
        }
    }
}

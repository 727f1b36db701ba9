/*
 * Routes recognized speech results to the one registered page listener. dispatch tries three
 * private matchers in a fixed order: navigation, then selection and confirmation, then settings.
 * Each matcher returns true only when it has called the listener, and the first true ends the
 * chain; if all three return false the result goes to the inherited fallback. The listener is one
 * field on a lazily created singleton, so setting a new listener replaces the previous one.
 */
package com.letv.dispatcherlib.handler;

import android.support.annotation.NonNull;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.base.BaseDispatcher;

public class PageDispatcher extends BaseDispatcher<PageCommandListener> {

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile PageDispatcher instance;
    private PageCommandListener listener;

    public static PageDispatcher getInstance() {
        if (instance == null) {
            synchronized (PageDispatcher.class) {
                if (instance == null) {
                    instance = new PageDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Matches cancel, exit (under two intent strings), help, pre and next. Any other intent, or a
     * missing listener, yields false so dispatch moves on to the next matcher.
     */
    private boolean handleNavigation(STTResult result) {
        boolean success = false;
        if (listener != null) {
            String intent = result.getIntent();
            if ("cancel".equals(intent)) {
                listener.cancel();
                success = true;
            } else if ("exit".equals(intent) || "exit_ass".equals(intent)) {
                listener.exit();
                success = true;
            } else if ("help".equals(intent)) {
                listener.help();
                success = true;
            } else if ("pre".equals(intent)) {
                listener.prePage();
                success = true;
            } else if ("next".equals(intent)) {
                listener.nextPage();
                success = true;
            }

        }
        return success;
    }

    private boolean handleSelection(STTResult result) {
        boolean success = false;
        if (listener != null) {
            String intentKind = result.getIntent();
            if ("select".equals(intentKind)) {
                String index = result.getKey1();
                // A non-numeric or null key1 leaves the result unclaimed, so it reaches fallback.
                int position;
                try {
                    position = Integer.parseInt(index);
                } catch (NumberFormatException e) {
                    return false;
                }
                listener.selectIndex2(position);
                success = true;
            } else if ("yes".equals(intentKind)) {
                listener.confirm();
                success = true;
            }

        }
        return success;
    }


    private boolean handleSettings(STTResult result) {
        boolean success = false;
        if (null != listener) {
            String intent = result.getIntent();
            // Every "set" intent counts as handled: key1 "back_home" calls home(), and any other
            // key1, null included, falls back to help().
            if ("set".equals(intent)) {
                String key1 = result.getKey1();
                if (null != key1 && key1.equals("back_home")) {
                    listener.home();
                } else {
                    listener.help();
                }
                success = true;
            }
        }
        return success;
    }

    @Override
    public void dispatch(STTResult result) {
        // The order matters because evaluation short-circuits. With no listener every matcher
        // returns false and the result reaches fallback. For intent "select" with key1 "3",
        // navigation fails, then selectIndex2(3) runs and settings is never tried.
        if (!handleNavigation(result) && !handleSelection(result) && !handleSettings(result)) {
            fallback(result);
        }
    }

    @Override
    public void setListener(@NonNull PageCommandListener listener) {
        this.listener = listener;

    }

    @Override
    public void clearListener() {
        this.listener = null;
    }

    public PageCommandListener getListener() {
        return listener;
    }
}

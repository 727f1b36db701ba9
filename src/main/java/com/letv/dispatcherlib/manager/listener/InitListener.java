/*
 * Callbacks for service connection, disconnection, a failed connection with a message, and
 * unbinding.
 */
package com.letv.dispatcherlib.manager.listener;

import com.selviria.multivoiceengins.IServer;

public interface InitListener {
    void onServiceConnected(IServer server);
    void onServiceDisconnected();
    void onServiceConnectedFailed(String msg);
    void onUnbindService();
}

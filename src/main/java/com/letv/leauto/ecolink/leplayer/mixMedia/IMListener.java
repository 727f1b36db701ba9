/*
 * Callbacks a player uses to report preparation, completion and errors.
 */
package com.letv.leauto.ecolink.leplayer.mixMedia;

public interface IMListener {
    void onPrepared(IMPlayer CmPlayer);
    void onCompletion(IMPlayer CmPlayer);
    boolean onError(IMPlayer CmPlayer, int what, int extra);
}

/*
 * Player contract for loading an item, transport control and position queries; the three constants
 * are the handler codes implementations use for listener events.
 */
package com.letv.leauto.ecolink.leplayer.mixMedia;

import com.letv.leauto.ecolink.leplayer.model.LTItem;

public interface IMPlayer {
    int MSG_MEDIA_PLAYER_PREPARED = 151;
    int MSG_MEDIA_PLAYER_COMPLETED = 152;
    int MSG_MEDIA_PLAYER_ERROR = 153;
    void setLeMedia(LTItem musicItem);
    void lePlay();
    void lePause();
    void leStop();
    void leSeekTo(int i);
    void leSetActived(boolean b);
    int getLePosition();
    int getLeDuration();
    boolean getPlaying();
}

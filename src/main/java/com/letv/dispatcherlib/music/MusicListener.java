/*
 * Music actions that a host implements; after a dispatch with a listener set calls setType, it
 * calls at most one other method.
 */
package com.letv.dispatcherlib.music;

public interface MusicListener  {

    void cycle();

    void shuffle();

    void playRandom();

    void playList();

    void randomControl();

    void pre();

    void next();

    void pause();

    void play();

    void openPlayer();

    void closePlayer();

    void playSingle();

    void setType(String type);

    void playByKeys(String key1, String key2);

    void playByTitle(String key1);

    void playByArtist(String key1);

    void playLocalMusic();

    void playAlbum(String key1);

    void playColumn(String key1);

}

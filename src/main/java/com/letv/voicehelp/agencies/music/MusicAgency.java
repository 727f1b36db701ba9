/*
 * Receives music commands from MusicDispatcher and maps each onto LeVoiceMusicManager: a direct
 * playback control, a playModel code, or a keyword search with a numeric search mode. Several
 * commands share the same call. shuffle and playRandom both search "热门" with mode 1, and cycle and
 * playList both pass play model 2. setType sets the manager's static source_type. Creating the
 * agency registers it with MusicDispatcher through start.
 */
package com.letv.voicehelp.agencies.music;

import com.letv.dispatcherlib.music.MusicDispatcher;
import com.letv.dispatcherlib.music.MusicListener;
import com.letv.voicehelp.agencies.BaseAgency;
import com.letv.voicehelp.manger.music.LeVoiceMusicManager;

public class MusicAgency extends BaseAgency implements MusicListener {

	@Override
	protected void start() {
		MusicDispatcher.getInstance().setListener(this);
	}

	@Override
	protected void stop() {
		MusicDispatcher.getInstance().clear();
	}

    /**
     * Uses the same fixed keyword and mode 1 as playRandom, so the two commands behave the same
     * way.
     */
    @Override
    public void shuffle() {
        LeVoiceMusicManager.getInstance().serachMusicByKeyWord("热门", 1);
    }

    /**
     * Play model codes: playSingle passes 0, randomControl passes 1, and both cycle and playList
     * pass 2.
     */
    @Override
    public void playSingle() {
        LeVoiceMusicManager.getInstance().playModel(0);
    }

    @Override
    public void cycle() {
        LeVoiceMusicManager.getInstance().playModel(2);
    }

    @Override
    public void randomControl() {
        LeVoiceMusicManager.getInstance().playModel(1);

    }

    @Override
    public void playList() {
        LeVoiceMusicManager.getInstance().playModel(2);
    }

    @Override
    public void closePlayer() {
        LeVoiceMusicManager.getInstance().exit();
    }

    @Override
    public void openPlayer() {
        LeVoiceMusicManager.getInstance().openMusic();
    }

    /**
     * Searches with the title alone in mode 2, so it makes the same call as playByTitle.
     */
    @Override
    public void playByKeys(String title, String artist) {
        LeVoiceMusicManager.getInstance().serachMusicByKeyWord(title, 2);
    }
    @Override
    public void playByTitle(String title) {
        LeVoiceMusicManager.getInstance().serachMusicByKeyWord(title, 2);
    }

    @Override
    public void playByArtist(String artist) {
        LeVoiceMusicManager.getInstance().serachMusicByKeyWord(artist, 2);
    }

    /**
     * Album searches use mode 0 and column searches use mode 1, while title and artist searches
     * use mode 2.
     */
    @Override
    public void playAlbum(String keywords) {
        LeVoiceMusicManager.getInstance().serachMusicByKeyWord(keywords, 0);
    }

    @Override
    public void playColumn(String keywords) {
        LeVoiceMusicManager.getInstance().serachMusicByKeyWord(keywords, 1);
    }

    @Override
    public void next() {
        LeVoiceMusicManager.getInstance().next();
    }

    @Override
    public void pause() {
        LeVoiceMusicManager.getInstance().pause();
    }

    @Override
    public void play() {
        LeVoiceMusicManager.getInstance().play();
    }

    @Override
    public void playLocalMusic() {
        LeVoiceMusicManager.getInstance().playLocalMusic();
    }

    @Override
    public void playRandom() {
        LeVoiceMusicManager.getInstance().serachMusicByKeyWord("热门", 1);
    }

    @Override
    public void pre() {
        LeVoiceMusicManager.getInstance().pre();
    }

    /**
     * Only the exact, case-sensitive string "XiaMi" sets source_type to 2. Anything else,
     * including null or "xiami", resets it to 0. source_type is a static field on the manager, so
     * one value is shared across the whole process rather than held per agency.
     */
    @Override
    public void setType(String type) {
        if(type != null && type.equals("XiaMi")){
            LeVoiceMusicManager.source_type = 2;
        }else{
            LeVoiceMusicManager.source_type = 0;
        }
    }
}

/*
 * Carries a media command code together with a count, a name or a media list, depending on which
 * constructor built it.
 */
package com.letv.leauto.ecolink.message;

import com.letv.voicehelp.model.MediaDetail;

import java.util.ArrayList;

/**
 * 播放命令参数
 */
public class CommandParams {
    public static final int CODE_MEDIA_LIST = 884;
    public static final int CODE_MEDIA_DETAIL = 401;

    public static final int CODE_PLAY = 374;
    public static final int CODE_PAUSE = 375;
    public static final int CODE_NEXT = 376;
    public static final int CODE_PREVIOUS = 377;
    public static final int CODE_SEEK = 378;

    public static final int CODE_VOLUME = 379;
    public static final int CODE_MODE = 380;
    public static final int CODE_FAVORITE = 381;
    private int code;
    // 媒体列表
    private ArrayList<MediaDetail> mediaList;
    // 媒体名称
    private String name;
    /**
     * Stays 1 unless the (code, count) constructor is used. The name and media list stay null
     * except in their own constructors.
     */
    private int count = 1;

    public CommandParams(int code) {
        this.code = code;
    }

    public CommandParams(int code, int count) {
        this.code = code;
        this.count = count;
    }

    public CommandParams(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * The list is stored as given, so later changes the caller makes to it show up through
     * getMediaList.
     */
    public CommandParams(int code, ArrayList<MediaDetail> mediaList) {
        this.code = code;
        this.mediaList = mediaList;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<MediaDetail> getMediaList() {
        return mediaList;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}

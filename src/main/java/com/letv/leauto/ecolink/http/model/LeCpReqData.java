package com.letv.leauto.ecolink.http.model;

import com.letv.leauto.ecolink.leplayer.model.LTItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The player API request for a track's stream URL, sent as a form body: mid, vid, the request's
 * number (tag) and whether an FLV stream is wanted (flv).
 */
public class LeCpReqData {
    private final LTItem item;
    private final int tagNum;
    private final boolean needFlv;

    private LeCpReqData(LTItem item, int tagNum, boolean needFlv) {
        this.item = item;
        this.tagNum = tagNum;
        this.needFlv = needFlv;
    }

    public static LeCpReqData create(LTItem item, int tagNum, boolean needFlv) {
        return new LeCpReqData(item, tagNum, needFlv);
    }

    public String toLeCpRequestBody() {
        return "mid=" + encode(item.getMid()) + "&vid=" + encode(item.getVid())
                + "&tag=" + tagNum + "&flv=" + needFlv;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

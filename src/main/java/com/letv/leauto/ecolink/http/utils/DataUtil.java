package com.letv.leauto.ecolink.http.utils;

import android.os.Handler;

import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.database.manager.MediaOperation;
import com.letv.leauto.ecolink.database.model.LeAlbumInfo;
import com.letv.leauto.ecolink.database.model.LeSortInfo;
import com.letv.leauto.ecolink.database.model.MediaDetail;
import com.letv.leauto.ecolink.database.model.VoiceResult;
import com.letv.leauto.ecolink.json.AlbumParse;
import com.letv.ralterel.ecolink.http.model.LeObject;
import com.letv.ralterel.ecolink.http.parameter.ModuleName;
import com.letv.ralterel.ecolink.http.parameter.Operation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The music screens' data: the catalogue server (CP names, sorts, albums, tracks, keyword search)
 * and the local lists. Each answer reaches the caller's handler as a message whose obj is a
 * LeObject carrying the list and the caller's tag: 1 sorts, 2 albums, 3 tracks, 7 voice search
 * tracks; 4 when a server request failed. The server is GET {base}/api?module=..&operation=query
 * answering {"code":200,"data":[...]}; the setting ecolink.music.url gives its base.
 */
public class DataUtil {
    public static final int MSG_SORT_LIST = 1;
    public static final int MSG_ALBUM_LIST = 2;
    public static final int MSG_MEDIA_LIST = 3;
    public static final int MSG_NO_DATA = 4;
    public static final int MSG_VOICE_SEARCH = 7;
    public static final int MSG_KEYWORD = 1537;
    public static final int MSG_NO_KEYWORD = 1538;

    private static final String CACHE_CP_LIST = "cp_list";
    private static final String CACHE_SORT_LIST = "sort_list";

    private static DataUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized DataUtil getInstance() {
        if (instance == null) {
            instance = new DataUtil();
        }
        return instance;
    }

    static String baseUrl() {
        return System.getProperty("ecolink.music.url", "http://music.example");
    }

    private interface Answer {
        /** Turns the server's data array into the message to send. */
        void onData(JSONArray data) throws JSONException;
    }

    private void query(String module, String[] params, final Handler handler, final Answer answer) {
        HttpUrl.Builder url = HttpUrl.parse(baseUrl() + "/api").newBuilder()
                .addQueryParameter("module", module)
                .addQueryParameter("operation", Operation.QUERY);
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(MSG_NO_DATA);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    answer.onData(new JSONObject(response.body().string()).getJSONArray("data"));
                } catch (IOException | JSONException e) {
                    handler.sendEmptyMessage(MSG_NO_DATA);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void send(Handler handler, int what, ArrayList<T> list, String tag) {
        LeObject<T> obj = new LeObject<T>();
        obj.success = true;
        obj.list = list;
        obj.tag = tag;
        handler.obtainMessage(what, obj).sendToTarget();
    }

    /** Fetches the CP dictionary into the "cp_list" cache, where the music screen looks names up. */
    public void getCpName(Handler handler, String tag) {
        query(ModuleName.CP_DICTIONARY_QUERY, new String[0], handler, new Answer() {
            @Override
            public void onData(JSONArray data) {
                EcoApplication.LeGlob.getCache().put(CACHE_CP_LIST, data.toString());
            }
        });
    }

    /** The sorts last fetched, or null when none were. */
    public ArrayList<LeSortInfo> getCacheSortList() {
        String json = EcoApplication.LeGlob.getCache().getString(CACHE_SORT_LIST, null);
        if (json == null) {
            return null;
        }
        try {
            return parseSorts(new JSONArray(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public void getSortList(final Handler handler, final String tag) {
        query(ModuleName.SORT_QUERY, new String[0], handler, new Answer() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                ArrayList<LeSortInfo> sorts = parseSorts(data);
                EcoApplication.LeGlob.getCache().put(CACHE_SORT_LIST, data.toString());
                send(handler, MSG_SORT_LIST, sorts, tag);
            }
        });
    }

    public void getAlbumList(final Handler handler, final String tag, String sortId) {
        query(ModuleName.ALBUM_AND_TOP_QUERY, new String[]{"sort_id", sortId}, handler, new Answer() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                send(handler, MSG_ALBUM_LIST, AlbumParse.getAlbumList(data), tag);
            }
        });
    }

    /** The albums of a local list (SORT_LOCAL, SORT_DOWNLOAD, SORT_RECENT, SORT_FAVOR). */
    public void getAlbumFromDB(Handler handler, String type, String tag) {
        send(handler, MSG_ALBUM_LIST, MediaOperation.getInstance().getAlbumList(type), tag);
    }

    public void getMediaList(final Handler handler, final String tag, String sortId, LeAlbumInfo album) {
        query(ModuleName.AUDIO_QUERY, new String[]{"sort_id", sortId, "album_id", album.ALBUM_ID},
                handler, new Answer() {
                    @Override
                    public void onData(JSONArray data) throws JSONException {
                        send(handler, MSG_MEDIA_LIST, parseMedia(data), tag);
                    }
                });
    }

    /** The album's tracks in a local list. */
    public void getMediaListFromDB(Handler handler, String sortType, String albumId, String tag) {
        send(handler, MSG_MEDIA_LIST, MediaOperation.getInstance().getMusicList(sortType, albumId), tag);
    }

    /** Tracks whose name, author or album name holds the keyword. */
    public void getSearchListByVoice(final Handler handler, final String keyWord) {
        query(ModuleName.ALL_KEYWORDS_QUERY, new String[]{"keyword", keyWord}, handler, new Answer() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                send(handler, MSG_VOICE_SEARCH, parseMedia(data), keyWord);
            }
        });
    }

    /**
     * Reads the recognizer's result JSON: the understanding in content.json_res (a JSON string
     * {"raw_text":..,"results":[{"domain":..,"intent":..,"object":{..}}]}) gives the domain, the
     * intention and, from the object's values joined by spaces, the keyword; without one, the
     * first recognised text (content.item[0], else result.word[0]) is the keyword. Sends 1537 with
     * a VoiceResult, or 1538 when there is no keyword.
     */
    public void getKeyWordFromVoice(Handler handler, String json) {
        VoiceResult result = new VoiceResult();
        try {
            JSONObject o = new JSONObject(json);
            JSONObject content = o.optJSONObject("content");
            String jsonRes = content == null ? null : content.optString("json_res", null);
            if (jsonRes != null) {
                JSONArray results = new JSONObject(jsonRes).optJSONArray("results");
                JSONObject first = results == null ? null : results.optJSONObject(0);
                if (first != null) {
                    result.domain = first.optString("domain", null);
                    result.intention = first.optString("intent", null);
                    JSONObject object = first.optJSONObject("object");
                    if (object != null) {
                        StringBuilder sb = new StringBuilder();
                        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                            String v = object.optString(it.next());
                            if (v.length() > 0) {
                                sb.append(sb.length() > 0 ? " " : "").append(v);
                            }
                        }
                        result.key_word = sb.length() > 0 ? sb.toString() : null;
                    }
                }
            }
            if (result.key_word == null) {
                JSONArray items = content == null ? null : content.optJSONArray("item");
                if (items == null && o.optJSONObject("result") != null) {
                    items = o.optJSONObject("result").optJSONArray("word");
                }
                result.key_word = items == null ? null : items.optString(0, null);
            }
        } catch (JSONException | NullPointerException e) {
            result.key_word = null;
        }
        if (result.key_word == null || result.key_word.length() == 0) {
            handler.sendEmptyMessage(MSG_NO_KEYWORD);
        } else {
            handler.obtainMessage(MSG_KEYWORD, result).sendToTarget();
        }
    }

    static ArrayList<LeSortInfo> parseSorts(JSONArray data) throws JSONException {
        ArrayList<LeSortInfo> list = new ArrayList<LeSortInfo>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            LeSortInfo s = new LeSortInfo();
            s.NAME = o.optString("NAME", null);
            s.TYPE = o.optString("TYPE", null);
            s.SORT_ID = o.getString("SORT_ID");
            list.add(s);
        }
        return list;
    }

    static ArrayList<MediaDetail> parseMedia(JSONArray data) throws JSONException {
        ArrayList<MediaDetail> list = new ArrayList<MediaDetail>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            MediaDetail m = new MediaDetail();
            m.AUDIO_ID = o.getString("AUDIO_ID");
            m.LE_SOURCE_MID = o.optString("LE_SOURCE_MID", null);
            m.ALBUM_ID = o.optString("ALBUM_ID", null);
            m.NAME = o.optString("NAME", null);
            m.AUTHOR = o.optString("AUTHOR", null);
            m.SOURCE_CP_ID = o.optString("SOURCE_CP_ID", null);
            m.IMG_URL = o.optString("IMG_URL", null);
            list.add(m);
        }
        return list;
    }
}

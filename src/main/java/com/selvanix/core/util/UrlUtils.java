/*
 * Builds page URLs for songs, albums, artists and song collections from numeric ids, and extracts
 * those ids back out of URL paths with regular expressions. appendQuery turns a parameter set into
 * an escaped query string, using appendParam to carry the "?" or "&" choice across entries.
 */
package com.selvanix.core.util;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.api.client.util.escape.CharEscapers;

public class UrlUtils {
    public static final String WEB_HOST = "www.music-service.example";
    public static final String COUNT_HOST = "count.music-service.example";
    public static String sparkHost = "spark.api.music-service.example";
    public static String passportUrl = "https://passport.alipay.com";
    /**
     * Each pattern captures the digits directly after its path prefix. "/song/showcollect/id/5"
     * does not match songPattern, because no digits follow "/song/".
     */
    final static Pattern songPattern = Pattern.compile("/song/(\\d+)");
    final static Pattern albumPattern = Pattern.compile("/album/(\\d+)");
    final static Pattern artistPattern = Pattern.compile("/artist/(\\d+)");
    final static Pattern songCollectPattern = Pattern.compile("/song/showcollect/id/(\\d+)");

    public static long artistIdFromUrl(String url) {
        return extractId(url, artistPattern);
    }

    static long extractId(String url, Pattern pattern) {
        Matcher m = pattern.matcher(url);
        if (m.find()) {
            String sid = m.group(1);
            long id = Long.parseLong(sid);
            return id;
        }
        return -1;
    }

    public static String buildSongUrl(long songId) {
        return "http://" + WEB_HOST + "/song/" + songId;
    }

    @SuppressWarnings("unchecked")
    public static void appendQuery(Set<Map.Entry<String, Object>> params, StringBuilder query) {
        boolean firstParam = true;
        for (Map.Entry<String, Object> param : params) {
            Object rawValue = param.getValue();
            if (rawValue == null) {
                continue;
            }

            String name = CharEscapers.escapeUriQuery(param.getKey());
            if (rawValue instanceof Collection) {
                Collection<Object> collection = (Collection<Object>) rawValue;
                for (Object value : collection) {
                    if (value != null) {
                        firstParam = appendParam(firstParam, query, name, value);
                    }
                }
            } else {
                firstParam = appendParam(firstParam, query, name, rawValue);
            }
        }
    }

    /**
     * The updated flag is returned because the boolean parameter is a copy. A value that escapes
     * to an empty string emits only the name, for example "&flag".
     */
    private static boolean appendParam(boolean firstParam, StringBuilder query, String name, Object rawValue) {
        if (firstParam) {
            firstParam = false;
            query.append('?');
        } else {
            query.append('&');
        }

        query.append(name);

        try {
            String value = CharEscapers.escapeUriQuery(rawValue.toString());
            if (value.length() != 0) {
                query.append('=').append(value);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return firstParam;
    }

    public static long albumIdFromUrl(String url) {
        return extractId(url, albumPattern);
    }

    public static String buildAlbumUrl(long albumId) {
        return "http://" + WEB_HOST + "/album/" + albumId;
    }

    public static long songCollectIdFromUrl(String url) {
        return extractId(url, songCollectPattern);
    }

    public static String buildArtistUrl(long artistId) {
        return "http://" + WEB_HOST + "/artist/" + artistId;
    }

    public static long songIdFromUrl(String url) {
        return extractId(url, songPattern);
    }

    public static String buildSongCollectUrl(long collectId) {
        return "http://" + WEB_HOST + "/song/showcollect/id/" + collectId;
    }
}

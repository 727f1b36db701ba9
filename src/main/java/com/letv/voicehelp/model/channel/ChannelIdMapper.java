/*
 * Maps a category name to a fixed channel id string when the object is built, and only that id is
 * read back through getChannelId. The category, data type and type values are kept in fields, so
 * they appear when SearchHelper logs the object as JSON. A category outside the ten listed cases
 * gets the id "0".
 */
package com.letv.voicehelp.model.channel;

public class ChannelIdMapper {
    private String category;
    private String dataType;
    private String type;
    private String channelId;

    public ChannelIdMapper(String category, String dataType, String type) {
        this.category = category;
        this.dataType = dataType;
        this.type = type;
        // Switching on a String compares it with equals, so a null category throws
        // NullPointerException here.
        switch (category) {
            case "直播":
                channelId = "1003436873";
                break;
            case "综艺":
                channelId = "1003615218";
                break;
            case "相声":
                channelId = "1003527423";
                break;
            case "脱口秀":
                channelId = "1003527424";
                break;
            case "小说":
                channelId = "1003527422";
                break;
            case "情感节目":
                channelId = "1003527426";
                break;
            case "儿童节目":
                channelId = "1003527425";
                break;
            case "听剧":
                channelId = "1003615220";
                break;
            case "笑话":
                channelId = "1003527413";
                break;
            case "咨询":
                channelId = "1003615219";
                break;
            default:
                channelId = "0";
                break;
        }
    }

    public String getChannelId() {
        return channelId;
    }
}

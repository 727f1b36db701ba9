/*
 * Plain data holders that mirror the nested recognition JSON, with no parsing logic of their own.
 * The outer record carries app, device and engine ids plus a content block. The content block's
 * json_res holds a second JSON document as text. JsonRes and ResultRes describe that inner
 * document with public fields: raw and parsed text, and a list of results, each with domain,
 * intent, score and object.
 */
package com.selviria.multivoiceengins.engine.stt.parsers.model;

import java.util.List;

public class BaiduSpeechModel {

    private String appId;
    private String deviceId;
    private String engineId;
    private ContentBean content;

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEngineId() {
        return engineId;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }


    public static class ContentBean {

        /**
         * This holds JSON text rather than an object, so it must be parsed again to reach the
         * JsonRes shape.
         */
        private String json_res;
        private List<String> item;

        public String getJson_res() {
            return json_res;
        }

        public List<String> getItem() {
            return item;
        }

        public void setJson_res(String json_res) {
            this.json_res = json_res;
        }

        public void setItem(List<String> item) {
            this.item = item;
        }


    }

    public static class JsonRes {

        public String parsed_text;
        public String raw_text;
        public List<ResultRes> results;
    }

    public static class ResultRes {
        public String domain;
        /**
         * Typed as a string here, whereas SttResultParser reads the same "object" key as a nested
         * JSON object.
         */
        public String object;
        public String intent;
        public float score;
    }


}

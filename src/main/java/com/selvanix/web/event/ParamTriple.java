/*
 * Mutable holder of a key, a value and a tag string. The constructor sets all three without
 * checks, so any may be null, and each has its own getter and setter.
 */
package com.selvanix.web.event;

/**
 * 参数对象
 */
public class ParamTriple {

    private String key;

    private String value;

    private String tag;


    public ParamTriple(String key, String value, String tag) {
        this.key = key;
        this.value = value;
        this.tag = tag;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

package com.letv.leauto.ecolink.database.model;

/** What a recognised utterance asks for: its keyword, domain and intention. */
public class VoiceResult {
    public String key_word;
    public String domain;
    public String intention;
}

package com.letv.voicehelp.utils;

/**
 * Lower-case pinyin initials of each character, as the name matching compares them.
 */
public class PinyinConverter {

    public static String convert(String src) {
        return PinyinUtils.toPinyinInitials(src).toLowerCase();
    }
}

/*
 * Converts Chinese text to pinyin with pinyin4j and uses those forms to match names against spoken
 * keywords. toPinyin gives one toneless reading per character, and toPinyinInitials gives the
 * first letter of each reading. toFullPinyin builds every reading combination for polyphonic
 * characters: it writes characters separated by spaces and readings by commas, parsePinyinGroups
 * splits that text into one reading set per character, and combinePinyinOptions multiplies the
 * sets into comma-separated strings. The two match methods first try a prefix test on
 * PinyinConverter output for short keywords, then fall back to comparing full-pinyin combinations.
 */
package com.letv.voicehelp.utils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * @desc:拼音工具类，使用pinyin4j
 */
public class PinyinUtils {


    /**
     * 将各字的读音组合成全部拼音组合，以逗号分隔
     */
    private static String combinePinyinOptions(List<Map<String, Integer>> pinyinOptionList) {
        // Holds the combinations built so far; it stays null until the first character's readings
        // are read.
        Map<String, Integer> pinyinOptions = null;
        for (int i = 0; i < pinyinOptionList.size(); i++) {
            Map<String, Integer> vals1 = pinyinOptionList.get(i);
            Map<String, Integer> tmpOptions = new Hashtable<String, Integer>();
            if (pinyinOptions == null) {
                for (String meta1 : vals1.keySet())
                    tmpOptions.put(meta1, 1);
            } else {
                // Each later character crosses every existing prefix with each of its readings;
                // for example, {a, b} followed by {c, d} gives ac, ad, bc and bd.
                for (String key1 : pinyinOptions.keySet()) {
                    for (String key2 : pinyinOptionList.get(i).keySet()) {
                        tmpOptions.put(key1 + key2, 1);
                    }
                }
                if (tmpOptions != null && tmpOptions.size() > 0) {
                    pinyinOptions.clear();
                }
            }
            // If a step produced no combination, the previous set is kept.
            if (tmpOptions != null && tmpOptions.size() > 0) {
                pinyinOptions = tmpOptions;
            }
        }
        // Combinations come out in Hashtable iteration order, which is not fixed, and an input
        // with no readings gives an empty string.
        String ret = "";
        if (pinyinOptions != null) {
            for (String key : pinyinOptions.keySet()) {
                ret += key + ",";
            }
        }
        // Drops the trailing comma left by the loop.
        if (ret.length() > 0)
            ret = ret.substring(0, ret.length() - 1);
        return ret;
    }


    /**
     * 检查关键字是否匹配名称
     *
     * @param name    名称
     * @param keyword 关键字
     * @param pinyin  关键字对应的拼音
     * @return 名称是否匹配关键字
     */
    public static boolean matchesKeyword(String name, String keyword, String pinyin) {

        // A name shorter than the keyword never matches.
        if (name.length() >= keyword.length()) {
            // For keywords of 2 to 4 characters, the supplied pinyin must be a prefix of the
            // keyword's converted form, or the method returns false without trying full pinyin.
            if (keyword.length() > 1 && keyword.length() < 5) {
                String keywordInit = PinyinConverter.convert(keyword);
                boolean bRet = keywordInit.startsWith(pinyin.toLowerCase());
                if (!bRet)
                    return false;
                String name2Pinyin = PinyinConverter.convert(name);
                // The first converted letters must agree. A name whose converted form starts with
                // the whole converted keyword matches at once; otherwise the full-pinyin check
                // below still runs.
                if (name2Pinyin.charAt(0) != keywordInit.charAt(0))
                    return false;
                if (name2Pinyin != null && keywordInit != null && name2Pinyin.startsWith(keywordInit, 0)) {
                    return true;
                }
            }
            // A match is found when any combination of the name's readings contains any
            // combination of the keyword's readings, so the keyword may sit anywhere inside the
            // name.
            String[] nameFull = PinyinUtils.toFullPinyin(name).split(",");
            String[] keywordFull = PinyinUtils.toFullPinyin(keyword).split(",");

            for (String nameFullPinyin : nameFull) {
                for (String keywordFullPinyin : keywordFull) {
                    if (nameFullPinyin.trim().contains(keywordFullPinyin.trim()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查名称是否匹配关键字
     *
     * @param name    名称
     * @param keyword 关键字
     * @return 名称是否匹配关键字
     */
    public static boolean matchesPinyin(String name, String keyword) {

        // Keywords under 5 characters first try a prefix test on PinyinConverter output.
        if (keyword.length() < 5) {
            String name2Pinyin = PinyinConverter.convert(name);
            String keywordInit = PinyinConverter.convert(keyword);
            if (name2Pinyin != null && keywordInit != null && name2Pinyin.startsWith(keywordInit, 0)) {
                return true;
            }
        }


        // Unlike matchesKeyword, this fallback needs a whole combination of the name to equal one
        // of the keyword's, not merely contain it.
        String[] nameFull = PinyinUtils.toFullPinyin(name).split(",");
        String[] keywordFull = PinyinUtils.toFullPinyin(keyword).split(",");

        for (String nameFullPinyin : nameFull) {
            for (String keywordFullPinyin : keywordFull) {
                if (nameFullPinyin.trim().equals(keywordFullPinyin.trim()))
                    return true;
            }
        }

        return false;
    }

    /**
     * 将汉字字符串转换为拼音字符串(不带空格)
     *
     * @param src 汉字字符串
     * @return 威廉 转换为 weilian
     */
    public static String toPinyin(String src) {
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With WITH_V, ü is written as v.
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

        // Only characters in U+4E00..U+9FA5 are converted, using the first reading of a polyphonic
        // character. Other characters are copied as they are, and a character with no reading is
        // dropped.
        char[] tmp = src.trim().toCharArray();
        String result = "";
        try {
            for (char ch : tmp) {
                if (Character.toString(ch).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch, defaultFormat);
                    if (pinyins != null)
                        result = result + pinyins[0];
                } else
                    result = result + Character.toString(ch);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // On a format error the text built so far is returned.
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 将汉字字符串转换为拼音首字母字符串
     *
     * @param src 汉字字符串
     * @return 威廉 转换为 wl
     */
    public static String toPinyinInitials(String src) {
        StringBuffer result = new StringBuffer();
        char[] tmp = src.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // 遍历
        for (char ch : tmp) {
            // 判断是否是汉字
            if (ch > 128) {
                try {
                    // 返回多音字的多个音
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(ch, defaultFormat);
                    // A character with no reading adds nothing; for a polyphonic character, the
                    // initial of its first reading is used.
                    if (pinyin != null) {
                        result.append(pinyin[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            } else {
                result.append(ch);
            }
        }
        // \W removes every character outside ASCII letters, digits and underscore, so "a-b c"
        // becomes "abc".
        return result.toString().replaceAll("\\W", "").trim();
    }

    /**
     * 将汉字字符串转换为全拼字符串，多音字的各种组合以逗号分隔
     *
     * @param src 汉字字符串
     */
    public static String toFullPinyin(String src) {
        StringBuffer result = new StringBuffer();
        char[] tmp = src.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // 遍历
        for (int i = 0; i < tmp.length; i++) {
            // 判断是否是汉字
            if (tmp[i] > 128) {
                try {
                    // 返回多音字的多个音
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(tmp[i],
                            defaultFormat);
                    // The readings of one character are joined by commas; a character with no
                    // reading leaves an empty group that adds nothing to the combinations.
                    if (pinyin != null) {
                        for (int j = 0; j < pinyin.length; j++) {
                            result.append(pinyin[j]);
                            if (j != pinyin.length - 1)
                                result.append(",");
                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            } else {
                result.append(tmp[i]);
            }
            // This space marks the group boundary that parsePinyinGroups splits on. A space in the
            // input becomes an empty group, so it vanishes from the result.
            result.append(" ");
        }
        List<Map<String, Integer>> pinyinOptionList = parsePinyinGroups(result.toString());
        String pinyinString = combinePinyinOptions(pinyinOptionList);
        return pinyinString;
    }

    /**
     * 将以空格分隔各字、以逗号分隔读音的字符串解析为每个字的读音表
     */
    private static List<Map<String, Integer>> parsePinyinGroups(String pinyinStr) {
        List<Map<String, Integer>> pinyinOptions = new ArrayList<Map<String, Integer>>();
        // split drops trailing empty strings, so the final space adds no extra group.
        String[] elements = pinyinStr.split(" ");
        for (int i = 0; i < elements.length; i++) {
            Map<String, Integer> hashOptions = new Hashtable<String, Integer>();
            String charOptions = elements[i];
            String[] chars = charOptions.split(",");
            // Duplicate readings collapse to one key with a count; combinePinyinOptions uses only
            // the keys.
            for (String ch : chars) {
                Integer freq = hashOptions.get(ch);
                if (freq == null) {
                    hashOptions.put(ch, new Integer(1));
                } else {
                    hashOptions.remove(ch);
                    hashOptions.put(ch, freq.intValue() + 1);
                }
            }
            pinyinOptions.add(hashOptions);
        }
        return pinyinOptions;
    }
}

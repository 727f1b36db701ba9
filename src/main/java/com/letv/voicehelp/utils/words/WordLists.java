/*
 * Holds fixed groups of strings in private static arrays and offers static helpers over them. One
 * helper returns a random element of any array passed in, another tests a string for exact
 * membership in an array, and the isInWordGroup wrappers apply that membership test to specific
 * groups so callers never touch the arrays directly. Nothing here changes after class loading, so
 * the methods share no mutable state.
 */
package com.letv.voicehelp.utils.words;

public class WordLists {

    private static final String[] wordGroup1 = new String[]{"", "", "", ""};

    private static final String[] wordGroup2 = new String[]{"", "", "", ""};

    private static final String[] wordGroup3 = new String[]{"", "", "", ""};

    private static final String[] wordGroup4 = new String[]{"", "", "", ""};

    private static final String[] wordGroup5 = new String[]{"", "", "", ""};

    private static final String[] wordGroup6 = new String[]{"", "", "", ""};

    private static final String[] wordGroup7 = new String[]{"", "", "", ""};

    private static final String[] wordGroup8 = new String[]{"", "", "", ""};

    private static final String[] wordGroup9 = new String[]{"", "", "", ""};

    private static final String[] wordGroup10 = new String[]{"", "", "", ""};

    private static final String[] wordGroup11 = new String[]{"", "", "",
            ""};

    private static final String[] wordGroup12 = new String[]{"", "", "",
            ""};

    private static final String[] wordGroup13 = new String[]{"", "", "",
            ""};

    private static final String[] wordGroup14 = new String[]{"", "", "",
            ""};

    private static final String[] wordGroup15 = new String[]{"", "", "",
            ""};

    private static final String[] wordGroup16 = new String[]{"", "",
            "", "", "", ""};

    private static final String[] wordGroup17 = new String[]{"", "", "",
            "", ""};

    private static final String[] wordGroup18 = new String[]{"", "", "",
            ""};

    private static final String[] wordGroup19 = new String[]{"", "", "",
            ""};

    private static final String[] wordGroup20 = new String[]{"", "",
            "", "", "",
            "", "",
            ""};

    private static final String[] wordGroup21 = new String[]{"", "", "",
            "", "", "",
            "", "", "",
            "", ""};

    private static final String[] wordGroup22 = new String[]{"", "",
            "", "", "",
            "", "", "",
            "", "", ""};

    private static final String[] wordGroup23 = new String[]{"", "",
            "", ""};

    private static final String[] wordGroup24 = new String[]{"", "",
            "", "", ""};

    private static final String[] wordGroup25 = new String[]{""};

    /**
     * Math.random() is in [0, 1), so scaling by the length and truncating yields an index from 0
     * to length minus one; for a length of 4, 0.99 gives 3.96, which becomes 3. An empty array
     * produces index 0 and throws ArrayIndexOutOfBoundsException.
     */
    public static String pickRandom(String[] arr) {
        return arr[(int) (Math.random() * arr.length)];
    }

    /**
     * Linear scan using String.equals, so matching is exact and case-sensitive; an empty group
     * returns false, and a null str throws NullPointerException as soon as the group has one
     * element.
     */
    public static boolean containsWord(String str, String[] wordGroup) {
        for (String s : wordGroup) {
            if (str.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each wrapper delegates to containsWord with one fixed group, so the matching rules there
     * apply unchanged.
     */
    public static boolean isInWordGroup18(String str) {
        return containsWord(str, wordGroup18);
    }

    public static boolean isInWordGroup19(String str) {
        return containsWord(str, wordGroup19);
    }

    public static boolean isInWordGroup20(String str) {
        return containsWord(str, wordGroup20);
    }

    public static boolean isInWordGroup23(String str) {
        return containsWord(str, wordGroup23);
    }

    public static boolean isInWordGroup24(String str) {
        return containsWord(str, wordGroup24);
    }

    public static boolean isInWordGroup25(String str) {
        return containsWord(str, wordGroup25);
    }
}

package com.letv.voicehelp.classifier;

import com.letv.voicehelp.utils.words.WordLists;

/**
 * Maps a query to a numeric type code using WordLists groups.
 */
public class QueryTypeClassifier{

    /**
     * Returns the type code of the first word group that matches the query, or -1 if none does.
     */
    public static int classify(String query){

        // The order decides ties because the first match wins. For example, a query in both group
        // 23 and group 19 yields 0, not 3.
        return WordLists.isInWordGroup23(query) ? 0
                :WordLists.isInWordGroup24(query) ? 1
                :WordLists.isInWordGroup25(query) ? 2
                :WordLists.isInWordGroup19(query) ? 3
                :WordLists.isInWordGroup18(query) ? 4
                :WordLists.isInWordGroup20(query) ? 5
                : -1;
    }
}

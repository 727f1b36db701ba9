/*
 * Holds six string constants, each a module key such as mediaDetails_query and all ending in
 * _query, so every caller uses identical values.
 */
package com.letv.ralterel.ecolink.http.parameter;

public class ModuleName {
	public final static String MEDIADETAILS_QUERY="mediaDetails_query";
	public final static  String SORT_QUERY="sort_query";
	public final static  String CP_DICTIONARY_QUERY="cp_dictionary_query";
	public final static  String AUDIO_QUERY="audio_query";
	public final static  String ALBUM_AND_TOP_QUERY="album_and_top_query";
	public final static  String ALL_KEYWORDS_QUERY="all_keywords_query";
}

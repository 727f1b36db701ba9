/*
 * Holds the string key for the selected map.
 */
package com.letv.ralterel.ecolink.config;

public class MapConstants {

	public static final String MAP_SELECTED = "map_selecte";
}

/*
 * Generic holder pairing a success flag, a list of T items, and a tag.
 */
package com.letv.ralterel.ecolink.http.model;

import java.util.ArrayList;

public class LeObject<T> {
    public boolean success;
    public ArrayList<T> list;
    public String tag;
}

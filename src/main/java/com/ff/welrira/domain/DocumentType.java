/*
 * Document kinds; toString returns each constant's stored text rather than relying on the enum
 * name.
 */
package com.ff.welrira.domain;

public enum DocumentType {
    ID("ID"),
    DL("DL"),
    PP("PP");
    private final String text;
    private DocumentType(String text){
        this.text=text;
    }
    @Override
    public String toString() {
        return this.text;
    }
}

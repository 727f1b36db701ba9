/*
 * Holds one int, generes, which reads 0 until setGeneres is called.
 */
package com.letv.leauto.favorcar.bean;

public class TicketBean {
    private int generes;

    public int getGeneres() {
        return generes;
    }

    public void setGeneres(int generes) {
        this.generes = generes;
    }
}

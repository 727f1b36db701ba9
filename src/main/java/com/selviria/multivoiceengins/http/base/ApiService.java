package com.selviria.multivoiceengins.http.base;

import com.selviria.multivoiceengins.http.beans.Radio;

import d.ac;

import f.c.o;

import rx.g_2;

/**
 * Both endpoints take a prebuilt request body; analysis returns its payload as a String inside
 * BaseModel.
 */
public interface ApiService {

    /**
     * 请求收音
     */
    @o(a = "radiotune")
    g_2<Radio> radioTune(@f.c.a_2 ac body);

    /**
     * 语义分析
     */
    @o(a = "analysis")
    g_2<BaseModel<String>> analyze(@f.c.a_2 ac body);

}

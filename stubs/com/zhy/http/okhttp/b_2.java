// Stand-in for okhttputils (see OkHttpUtils) under the letter names the app's HTTP base calls:
// e() starts a POST with a string body, d() a POST of a form.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.LetterRequestBuilder;

public class b_2 {
    public static LetterRequestBuilder e() {
        return new LetterRequestBuilder(false);
    }

    public static LetterRequestBuilder d() {
        return new LetterRequestBuilder(true);
    }
}

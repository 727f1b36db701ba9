// Stand-in for okhttputils' string callback under its letter names (see OkHttpUtils):
// a(Call, Exception, int) on failure, a(Object, int) with the response.
package com.zhy.http.okhttp.b;

import okhttp3.Call;

public abstract class d_2 {
    public abstract void a(Call call, Exception e, int id);

    public abstract void a(Object response, int id);
}

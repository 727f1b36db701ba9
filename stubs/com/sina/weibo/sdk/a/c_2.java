// Stand-in for the Sina Weibo SDK (not served by any registry): called members only, under the obfuscated names the code calls; grants sign-in with a fixed token.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

/** Auth listener: complete, cancel, exception. */
public interface c_2 {
    void a(Bundle values);

    void a();

    void a(com.sina.weibo.sdk.e.c_2 e);
}

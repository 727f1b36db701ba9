// Stand-in for the WeChat open SDK (not served by any registry): called members only; grants sign-in by handing a code to the app's WeChat reply screen.
package com.tencent.mm.sdk.modelmsg;

public class SendAuth {
    public static class Req {
        public String scope;
        public String state;
    }
}

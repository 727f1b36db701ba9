// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): domain patterns for trusted and third-party pages.
package android.taobao.windvane.b;

import java.util.regex.Pattern;

public class o {
    public static String DOMAIN_PATTERN = null;
    public static String THIRD_PARTY_DOMAIN_PATTERN = null;

    public static boolean isTrustedUrl(String url) {
        return matches(DOMAIN_PATTERN, url);
    }

    public static boolean isThirdPartyUrl(String url) {
        return matches(THIRD_PARTY_DOMAIN_PATTERN, url);
    }

    private static boolean matches(String pattern, String url) {
        return pattern != null && url != null && Pattern.compile(pattern).matcher(url).find();
    }
}

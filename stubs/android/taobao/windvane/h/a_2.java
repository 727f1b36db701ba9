// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): JS injection rules by URL pattern.
package android.taobao.windvane.h;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final a_2 instance = new a_2();
    private final Map<String, String[]> rules = new HashMap<String, String[]>();

    public static a_2 getInstance() {
        return instance;
    }

    public void addRuleWithPattern(String key, String js, String tag) {
        rules.put(key, new String[]{js, tag});
    }

    public void removeRuleWithKey(String key) {
        rules.remove(key);
    }
}

// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): JS bridge preprocessors.
package android.taobao.windvane.g;

import java.util.ArrayList;
import java.util.List;

public class r {
    static final List<o> preprocessors = new ArrayList<o>();

    public static void registerJsbridgePreprocessor(o checker) {
        preprocessors.add(checker);
    }
}

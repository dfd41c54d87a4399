// Stand-in for the Zoom host program's parameter list (us.zoom.androidlib.util): named values.
package us.zoom.androidlib.util;

import java.util.HashMap;
import java.util.Map;

public class ParamsList {
    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }
}

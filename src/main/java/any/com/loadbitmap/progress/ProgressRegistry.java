package any.com.loadbitmap.progress;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the progress listener of each image url being loaded, one per url; a later listener for
 * the same url replaces the earlier one.
 */
public class ProgressRegistry {

    private static final Map<String, ProgressListener> listeners =
            Collections.synchronizedMap(new HashMap<String, ProgressListener>());

    public static void addListener(String url, ProgressListener listener) {
        listeners.put(url, listener);
    }

    public static void removeListener(String url) {
        listeners.remove(url);
    }

    public static void clearListeners() {
        listeners.clear();
    }
}

package any.com.loadbitmap.callback;

/**
 * Receives the progress of a download or upload on the main thread (through a ProgressRunnable).
 * msg is the url or, on failure, the error text; progress is 0 to 100, or -1 on failure.
 */
public interface ProgressCallback {

    void onCallBack(String msg, int progress, boolean isComplete);
}

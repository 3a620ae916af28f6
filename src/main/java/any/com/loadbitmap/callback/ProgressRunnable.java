package any.com.loadbitmap.callback;

/**
 * Hands the latest progress to a ProgressCallback when posted to a Handler. The poster sets the
 * public fields before each post; a run reports them as they are then. Progress of 100 or more
 * counts as complete.
 */
public class ProgressRunnable implements Runnable {

    public String url;
    public String message;
    public int progress;

    private final ProgressCallback callback;

    public ProgressRunnable(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onCallBack(message != null ? message : url, progress, progress >= 100);
    }
}

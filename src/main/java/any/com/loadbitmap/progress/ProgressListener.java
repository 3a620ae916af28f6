package any.com.loadbitmap.progress;

/**
 * Listens to the download progress of one image url (see ProgressRegistry).
 */
public interface ProgressListener {

    void onProgress(String url, int percent, boolean finished, Exception e);
}

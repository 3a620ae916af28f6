package any.com.loadbitmap;

import android.support.v7.widget.RecyclerView;

/**
 * Pauses image loading while a RecyclerView flings and resumes it when the list comes to rest
 * (see ImageLoader2.addPreloadScrollListener).
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            ImageLoader2.pauseRequests(recyclerView.getContext());
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageLoader2.resumeRequests(recyclerView.getContext());
        }
    }
}

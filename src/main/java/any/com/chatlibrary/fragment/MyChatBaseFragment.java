/*
 * Gives chat fragments a fixed setup order. onCreateView inflates the layout named by
 * getResourceId, keeps it and hands it to initView. onActivityCreated, which runs after the view
 * exists, then calls initData. Subclasses find child views through getView(int), which searches
 * the kept root.
 */
package any.com.chatlibrary.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MyChatBaseFragment extends Fragment {
    private View mainView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(getResourceId(),container,false);
        initView(mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Overloads Fragment.getView() with a typed lookup. mainView is null before onCreateView, so
     * call it only from initView onward.
     */
    public <T extends View> T getView(@IdRes int viewId){
        return mainView.findViewById(viewId);
    }

    public abstract int getResourceId();

    public abstract void initView(View mainView);

    public abstract void initData();
}

/*
 * Hosts one video-display fragment. onCreate sets the base chat layout and, on first creation
 * only, adds the fragment from MyChatShowVideoFragment.getInstance() to the main container through
 * addFragment.
 */
package any.com.chatlibrary.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import any.com.chatlibrary.R;
import any.com.chatlibrary.fragment.MyChatShowVideoFragment;

public class MyChatShowVideoActivity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_chat_base_activity);
        // This is skipped when state is restored, because the FragmentManager then re-creates the
        // fragment it already held, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(MyChatShowVideoFragment.getInstance(),R.id.message_chat_main_fl);
        }
    }

    public void addFragment(Fragment fragment, @IdRes int container){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        mFragmentTransaction.add(container,fragment);
        // commitAllowingStateLoss does not throw if the activity has already saved its state, but
        // the transaction can then be lost.
        mFragmentTransaction.commitAllowingStateLoss();
    }
}

/*
 * Shows a media panel of five buttons for picture, photo, video, location and shop, and forwards
 * each click to the matching IMediaCall method. The listeners are wired in initView, and initData
 * does nothing.
 */
package any.com.chatlibrary.fragment;

import android.view.View;

import any.com.chatlibrary.R;

public class MyChatBottomMediaFragment extends MyChatBaseFragment {
    IMediaCall iMediaCall;
    View picView,takeView,videoView,locationView,jsonView;

    /**
     * Must be set before any button is pressed, because the click handlers call iMediaCall without
     * a null check.
     */
    public void setIMediaCall(IMediaCall iMediaCall) {
        this.iMediaCall = iMediaCall;
    }

    @Override
    public int getResourceId() {
        return R.layout.message_media_bottom;
    }

    @Override
    public void initView(View mainView) {
        picView = getView(R.id.ft_message_chat_bottom_pic);
        takeView = getView(R.id.ft_message_chat_bottom_take);
        videoView = getView(R.id.ft_message_chat_bottom_video);
        locationView = getView(R.id.ft_message_chat_bottom_location);
        jsonView = getView(R.id.ft_message_chat_bottom_shop);

        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMediaCall.selectPic();
            }
        });
        takeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMediaCall.takePic();
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMediaCall.takeVideo();
            }
        });
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMediaCall.sendLocation();
            }
        });
        jsonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMediaCall.sendJson();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Implemented by the host to carry out each action; this fragment only dispatches to it.
     */
    public interface IMediaCall{
        void selectPic();
        void takePic();
        void takeVideo();
        void sendLocation();
        void sendJson();
    }
}

/*
 * Shows a one-to-one chat with the user named by setUserInfo, using a Hyphenate conversation as
 * its store and a reverse-laid-out RecyclerView as its view. Callers must call setUserInfo before
 * the fragment initialises, because initData builds the title from toChatName and loadData closes
 * the activity when either id is empty. getData loads history oldest-last, so index 0 is always
 * the newest message at the bottom of the screen. addMessage inserts sent and received messages at
 * index 0. Outgoing messages of every kind are built by the send* methods and all go through
 * sendMessage, while a listener registered in onResume and removed in onStop feeds in incoming
 * messages.
 */
package any.com.chatlibrary.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import any.com.chatlibrary.R;
import any.com.chatlibrary.adapter.MyChatMessageAdapter;
import any.com.chatlibrary.adapter.MyMultiItemEntity;
import any.com.chatlibrary.bean.HxUserBean;
import any.com.chatlibrary.bean.ShopDataBean;
import any.com.chatlibrary.hxapp.HxMainApp;
import any.com.chatlibrary.hxapp.IOpenShopView;
import any.com.chatlibrary.notifier.HxNotifier;
import any.com.chatlibrary.utils.EaseCommonUtils;
import any.com.chatlibrary.utils.EaseUserUtils;
import any.com.chatlibrary.widget.EaseVoiceRecorderView;
import any.com.chatlibrary.widget.MyChatEmotionInputDetector;
import any.com.chatlibrary.widget.MyChatFrameLayout;
import any.com.emoji.model.EmojiEntry;
import any.com.emoji.utils.EmojiTextBuilder;
import any.com.loadbitmap.ImageLoader2;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the emoji panel's listener, turning its clicks, deletes and send taps into edits
 * of editText or text messages.
 */
public class MyChatMessageFragment extends MyChatBaseFragment implements MyChatBottomEmojiFragment.OnEmojiClickListener {
    View backTv;
    View topView;
    TextView titleView;
    MyChatFrameLayout contentView;
    RecyclerView recyclerView;
    EditText editText;
    MyChatBottomEmojiFragment emojiFg;
    MyChatBottomMediaFragment messageMediaFragment;

    MyChatMessageAdapter chatAdapter;
    /**
     * Fetched lazily from the chat manager by getData or the message listener, and stays null
     * until the SDK returns a conversation for toChatName.
     */
    protected EMConversation conversation;

    /**
     * Created with the fragment, so runnables posted here run on that thread; this is how listener
     * callbacks and delayed load-more work reach the adapter.
     */
    private Handler handler = new Handler();

    private int themeId;

    private List<LocalMedia> selectList;
    /**
     * Id of the oldest message loaded so far, used as the anchor for the next load-more page; it
     * is left unchanged when a page comes back empty.
     */
    private String lastId;

    private String myChatName;
    private String toChatName;

    View bottomView;
    ImageView emojiView;
    View mediaView;
    TextView speakTv;
    ImageView speakIv;
    EaseVoiceRecorderView voiceRecorderView;

    //表情、媒体、录音输入控制
    private MyChatEmotionInputDetector mDetector;

    public static MyChatMessageFragment getInstance() {
        return new MyChatMessageFragment();
    }

    /**
     * Both ids are only stored here, so this must be called before initData for the title and the
     * first load to see them.
     */
    public void setUserInfo(String meId, String toId){
        myChatName = meId;
        toChatName = toId;
    }

    @Override
    public void initView(View v) {
        backTv = getView(R.id.common_top_back_iv);
        topView = getView(R.id.ft_message_chat_top);
        titleView = (TextView) getView(R.id.common_top_title_tv);
        contentView = (MyChatFrameLayout) getView(R.id.ft_message_chat_main_fl);
        recyclerView = (RecyclerView) getView(R.id.ft_message_chat_rv);

        editText = (EditText) getView(R.id.ft_message_chat_content_et);

        bottomView = getView(R.id.ft_message_chat_bottom_fl);
        emojiView = (ImageView) getView(R.id.ft_message_chat_emoji_iv);
        mediaView = getView(R.id.ft_message_chat_media_iv);
        speakTv = (TextView) getView(R.id.ft_message_chat_speak_tv);
        speakIv = (ImageView) getView(R.id.ft_message_chat_speak_iv);
        voiceRecorderView = (EaseVoiceRecorderView) getView(R.id.ft_message_chat_recorder_rv);

        editText.addTextChangedListener(textWatcher);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changeSendTv();
        }
    };

    /**
     * Runs after every text change, including the setText calls in displayEditTextView and
     * sendTxtMessage, so the emoji panel's send view is enabled exactly while the box holds at
     * least one character. Spaces count as characters here.
     */
    private void changeSendTv() {
        if (emojiFg != null) {
            if (editText.getText().toString().length() > 0) {
                emojiFg.setViewEnabled(true);
            } else {
                emojiFg.setViewEnabled(false);
            }
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.message_fragment_chat;
    }


    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A reversed layout draws adapter index 0 at the bottom, which is why new messages are
        // inserted at 0 and older pages appended at the end.
        layoutManager.setReverseLayout(true);
        // The null list makes the adapter start empty until loadData supplies the first page.
        chatAdapter = new MyChatMessageAdapter(null) {
            @Override
            public Activity getContentActivity() {
                return getActivity();
            }
        };
        recyclerView.setAdapter(chatAdapter);
        chatAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The 500 ms delay runs on the handler, so the page is fetched and appended on the
                // same thread that owns the adapter. loadMoreComplete is called in both branches
                // so the load-more footer always leaves its loading state.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("msg", "chatAdapter--->" + lastId);
                        if (!TextUtils.isEmpty(lastId)) {
                            chatAdapter.addData(getData(lastId));
                        } else {
                            chatAdapter.setEnableLoadMore(false);
                        }
                        chatAdapter.loadMoreComplete();
                    }
                }, 500);
            }
        }, recyclerView);
        // Load-more starts off. getData turns it back on only when a fetch returns a full page of
        // 10 or more messages.
        chatAdapter.setEnableLoadMore(false);


        //键盘完成键发送消息
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The trimmed length only decides whether to send. The untrimmed text is what
                    // gets sent, unlike onClickSendTv, which sends the trimmed text. Returning
                    // true for DONE consumes the action even when nothing was sent.
                    if (editText.getText().toString().trim().length() > 0) {
                        sendTxtMessage(editText.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });

        //录音初始化 表情、媒体
        initEmotionInputDetector();

        themeId = R.style.picture_default_style;

        titleView.setText("与" + EaseUserUtils.getNickName(toChatName) + "聊天");
        loadData();
    }

    /**
     * 获取最后一条消息
     */
    public HxUserBean getLastMessage() {
        if (chatAdapter.getItemCount() == 0) {
            return null;
        }
        HxUserBean bean = new HxUserBean();
        bean.hxUname = toChatName;
        EMMessage emMessage = chatAdapter.getData().get(0).emMessage;
        String content = HxMainApp.getInstance().getLastMessage(emMessage);
        bean.content = content;
        bean.time = emMessage.getMsgTime();
        return bean;
    }

    /**
     * Requires both ids; if either is empty the host activity is finished instead of showing an
     * empty chat.
     */
    public void loadData() {
        if (TextUtils.isEmpty(myChatName) || TextUtils.isEmpty(toChatName)) {
            getActivity().finish();
        } else {
            // A null anchor makes getData return the whole conversation rather than a page.
            chatAdapter.setNewData(getData(null));
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records which conversation is open while the fragment is visible and clears it in
        // onStop. The message listener is attached for the same span, so only a visible chat
        // receives live messages.
        HxMainApp.getInstance().setToChatName(toChatName);
        Log.d("msg", "onResume addMessageListener");
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        HxMainApp.getInstance().setToChatName(null);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * With a null anchor, every message the conversation holds is returned. With an id, up to 10
     * older messages come from the database. Each call marks the whole conversation read and
     * updates both lastId and the load-more switch. If no conversation exists, null is returned
     * without touching either.
     */
    private List<MyMultiItemEntity> getData(String lastMsgId) {
        Log.e("msg", "getData--->" + lastMsgId + "===>" + chatAdapter);
        if (conversation == null) {
            conversation = EMClient.getInstance().chatManager().getConversation(toChatName);
        }
        List<MyMultiItemEntity> data = null;
        if (conversation == null) {
            return data;
        } else {
            conversation.markAllMessagesAsRead();
        }
        List<EMMessage> messages;
        if (lastMsgId == null) {
            messages = conversation.getAllMessages();
        } else {
            messages = conversation.loadMoreMsgFromDB(lastMsgId, 10);
        }
        data = new ArrayList<>();
        int size;
        if (messages == null) {
            size = 0;
        } else {
            size = messages.size();
        }
        // Walking backwards puts the SDK list's last element at data index 0. For example, SDK
        // order [a, b, c] becomes [c, b, a], so c sits at the bottom of the reversed view and a at
        // the top.
        for (int i = size - 1; i >= 0; i--) {
            data.add(new MyMultiItemEntity(messages.get(i)));
        }

        // A page of 10 may have more behind it, so load-more stays on; a page of, say, 7 means the
        // history is exhausted and load-more is switched off.
        if (messages != null && size >= 10) {
            chatAdapter.setEnableLoadMore(true);
        } else {
            chatAdapter.setEnableLoadMore(false);
        }
        if (messages != null && messages.size() > 0) {
            // The SDK list's first element is the one that ends up last in data, at the top of the
            // screen, so its id is the anchor for the next, older page.
            lastId = messages.get(0).getMsgId();
        }

        return data;
    }

    /**
     * Index 0 is the bottom of the reversed list, and the scroll keeps the newest message in view.
     * isAddEMCallBack is true only for messages this fragment sends.
     */
    private void addMessage(EMMessage emMessage, boolean isSend) {
        MyMultiItemEntity item = new MyMultiItemEntity(emMessage);
        item.isAddEMCallBack = isSend;
        chatAdapter.addData(0, item);
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * 发送消息方法
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        // The message is shown before it is handed to the SDK, so it appears at once whatever the
        // outcome of the send.
        addMessage(message, true);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送文本消息
     */
    public void sendTxtMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatName);
        sendMessage(message);
        editText.setText("");
    }

    /**
     * 发送扩展消息
     */
    public void sendJsonMessage(String jsonString) {
        // The visible text body is a fixed placeholder. The JSON payload travels in the
        // "em_is_json_expression" attribute, which the receiving side must read to render the
        // item.
        EMMessage message = EMMessage.createTxtSendMessage("[商品信息]", toChatName);
        message.setAttribute("em_is_json_expression", jsonString);
        sendMessage(message);
    }


    public void sendVoiceMessage(String path, int dur) {
        EMMessage message = EMMessage.createVoiceSendMessage(path, dur, toChatName);
        sendMessage(message);
    }

    /**
     * 发送大图表情
     */
    protected void sendBigExpressionMessage(String name, String identityCode) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(toChatName, name, identityCode);
        sendMessage(message);
    }

    /**
     * 发送图片消息
     */
    protected void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatName);
        sendMessage(message);
    }

    /**
     * 发送文件消息
     */
    protected void sendFileMessage(String filePath) {
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatName);
        sendMessage(message);
    }

    /**
     * 发送视频消息
     */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatName);
        sendMessage(message);
    }

    /**
     * 发送位置消息
     */
    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatName);
        sendMessage(message);
    }

    /**
     * 监听输入框中的按键事件，是否有返回事件
     */
    public boolean isBackPressed() {
        // Lets the host activity ask the detector whether a back press was used up, for example by
        // closing an open panel, before handling it itself.
        return mDetector.interceptBackPress();
    }

    /**
     * 初始化表情键盘
     */
    private void initEmotionInputDetector() {
        emojiFg = new MyChatBottomEmojiFragment();
        emojiFg.setOnEmojiClickListener(this);
        messageMediaFragment = new MyChatBottomMediaFragment();
        messageMediaFragment.setIMediaCall(iMediaCall);
        // Binds the views found in initView to the detector, which switches between the keyboard,
        // the emoji panel, the media panel and voice recording. The speak text view receives
        // callback so a finished recording becomes a voice message.
        mDetector = MyChatEmotionInputDetector.with(this)
                .bindToContent(contentView)
                .bindToEditText(editText)
                .bindToEmotionButton(emojiView)
                .bindToMedia(mediaView)
                .setBottomView(bottomView)//底部view
                .setMediaView(messageMediaFragment)
                .setEmotionView(emojiFg)
                .setRecorderView(voiceRecorderView)
                .setSpeakView(speakTv, callback)
                .bindToSpeak(speakIv)
                .build();

    }

    /**
     * 底部媒体选择接口
     */
    private MyChatBottomMediaFragment.IMediaCall iMediaCall = new MyChatBottomMediaFragment.IMediaCall() {
        @Override
        public void sendLocation() {
        }

        @Override
        public void takePic() {
            //相机
            selectPicFromCamera();
        }

        @Override
        public void selectPic() {
            //相册 图片
            selectPicFromLocal();
        }

        @Override
        public void takeVideo() {
            //相机 视频
            selectTakeVideo();
        }

        // The shop data comes from whatever IOpenShopView the app registered; without one, a toast
        // is shown and nothing is sent.
        @Override
        public void sendJson() {
            IOpenShopView iOpenShopView = HxMainApp.getInstance().getIOpenShopView();
            if (iOpenShopView != null) {
                ShopDataBean shopData = iOpenShopView.getShopData();
                sendJsonMessage(JSON.toJSONString(shopData));
            } else {
                Toast.makeText(getContext(), "无商品", Toast.LENGTH_SHORT).show();
            }
        }
    };

    //选择图片
    protected void selectPicFromLocal() {
        // All three pickers request a single item with the same request code, CHOOSE_REQUEST.
        // onActivityResult tells images from videos by the returned media's MIME type, not by
        // which picker was opened.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .imageFormat(".png")
                .isCamera(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(16, 9)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //相机
    protected void selectPicFromCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .compress(true)
                .imageFormat(".png")
                .glideOverride(160, 160)
                .withAspectRatio(16, 9)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 录制视频
     */
    protected void selectTakeVideo() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .theme(themeId)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .imageFormat(".png")
                .isCamera(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(16, 9)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private EaseVoiceRecorderView.EaseVoiceRecorderCallback callback = new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
        @Override
        public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
            //语音录制完成,发送语音消息
            sendVoiceMessage(voiceFilePath, voiceTimeLength);
        }
    };

    @Override
    public void onClickSendTv() {
        String content = editText.getText().toString().trim();
        if (content.length() > 0) {
            sendTxtMessage(content);
        }
    }

    @Override
    public void onEmojiDelete() {
        String text = editText.getText().toString();
        if (text.isEmpty()) {
            return;
        }

        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                // Rebuilds the emoji spans after the deletion so the remaining tokens still render
                // as images.
                displayEditTextView();
                return;
            }
            editText.getText().delete(index, text.length());
            displayEditTextView();
        } else {
            int action = KeyEvent.ACTION_DOWN;
            int code = KeyEvent.KEYCODE_DEL;
            KeyEvent event = new KeyEvent(action, code);
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        }
    }

    @Override
    public void onEmojiClick(EmojiEntry emojiEntry) {
        if (emojiEntry != null) {
            // A negative selection start means there is no cursor, so the token is appended;
            // otherwise it is inserted at the cursor.
            int index = editText.getSelectionStart();
            Editable editable = editText.getEditableText();
            if (index < 0) {
                editable.append(emojiEntry.getText());
            } else {
                editable.insert(index, emojiEntry.getText());// 光标所在位置插入文字
            }
        }
        displayEditTextView();
    }

    /**
     * Re-renders the whole text through EmojiTextBuilder so emoji tokens show as images. The text
     * is trimmed first, so leading and trailing spaces are lost on every emoji click or delete.
     * The cursor is then moved to the end. Any exception from the builder is only printed, leaving
     * the text as it was.
     */
    private void displayEditTextView() {
        try {
            editText.setText(EmojiTextBuilder.build(editText.getText().toString().trim(), getContext(), editText));
            editText.setSelection(editText.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择照片
                    // Every returned item is sent separately, though the pickers limit the
                    // selection to one.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath() + "-->" + media.getMimeType() + "==>" + media.getCompressPath());
                        if (media.getMimeType() == 1) {
                            //图片文件
                            sendImageMessage(media.getPath());
                        } else if (media.getMimeType() == 2) {
                            //视频文件
                            try {
                                // A micro thumbnail is taken from the video and cached, and its
                                // path goes out with the video. If this throws, the exception is
                                // only printed and the video is not sent.
                                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(media.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                                String bitmapPath = ImageLoader2.saveBitmapToCache(getContext(), bitmap);
                                Log.e("msg", "bitmap -->" + bitmapPath);
                                // The media duration is a long; casting it narrows it to the int
                                // the SDK call takes.
                                sendVideoMessage(media.getPath(), bitmapPath, (int) media.getDuration());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    break;
            }
        }
    }


    /**
     * 消息监听
     */
    private EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (final EMMessage message : messages) {
                Log.e("msg", "onMessageReceived:" + message.getUserName() + "=>" + message.getBody().toString() + "==>" + message.getMsgId());
                //先判断在不在当前聊天的页面
                if (message.getTo().equals(toChatName) || message.conversationId().equals(toChatName)) {
                    // Marking read and the adapter insert are posted to handler so the adapter is
                    // changed on the fragment's thread, not the listener's.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (conversation == null) {
                                conversation = EMClient.getInstance().chatManager().getConversation(toChatName);
                            }
                            if (conversation != null) {
                                //至此，该消息未读数目为0
                                conversation.markMessageAsRead(message.getMsgId());
                            }
                            addMessage(message, false);
                        }
                    });
                } else {
                    //不再一个页面了，就需要发送通知
                    HxNotifier.getHxNotifier(getContext().getApplicationContext()).onNewMsg(message);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
            for (EMMessage message : messages) {
                Log.e("msg", "收到已读回执" + message.getUserName() + "=>" + message.getBody().toString());
            }

        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            //收到已送达回执
            for (EMMessage message : messages) {
                Log.e("msg", "收到已送达回执" + message.getUserName() + "=>" + message.getBody().toString());
            }
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
            Log.e("msg", "消息状态变动" + message.getUserName() + "=>" + message.getBody().toString());
        }
    };
}

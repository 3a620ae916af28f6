package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's EMMessage: one chat message of the
 * in-process chat service (see EMChatManager).
 * <p>
 * A message is created by the logged-in user for a receiver. When it is sent, the sender keeps
 * this object (direction SEND) and the receiver gets a copy with the same id (direction
 * RECEIVE). As a Parcelable it is passed only within the process: the parcel holds a key under
 * which the object itself is found again.
 */
public class EMMessage implements Parcelable {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());
    /** Messages written to a parcel, by parcel key, so the reading side gets the same object. */
    private static final Map<Long, EMMessage> PARCELED = new HashMap<>();
    private static Handler mainHandler;

    private final String msgId;
    private final Type type;
    private final EMMessageBody body;
    private final long msgTime;
    private final Direct direct;
    private final Map<String, String> attributes = new HashMap<>();
    private String from;
    private final String to;
    private long parcelKey;

    Status status = Status.CREATE;
    boolean unread;

    private EMCallBack callback;
    /** An outcome reported while no callback was set; given to the next callback that is set. */
    private Runnable pendingReport;

    private EMMessage(String msgId, Type type, EMMessageBody body, long msgTime, Direct direct,
                      String from, String to) {
        this.msgId = msgId;
        this.type = type;
        this.body = body;
        this.msgTime = msgTime;
        this.direct = direct;
        this.from = from;
        this.to = to;
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        return new EMMessage(String.valueOf(NEXT_ID.incrementAndGet()), type, body,
                System.currentTimeMillis(), Direct.SEND, EMClient.getInstance().getCurrentUser(), to);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(filePath), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(filePath, timeLength), to);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to) {
        return createSendMessage(Type.VIDEO, new EMVideoMessageBody(videoPath, thumbPath, timeLength), to);
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        return createSendMessage(Type.FILE, new EMFileMessageBody(filePath), to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return createSendMessage(Type.LOCATION, new EMLocationMessageBody(address, latitude, longitude), to);
    }

    /**
     * The receiver's copy of a sent message: same id, content and time, direction RECEIVE, unread.
     */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(msgId, type, body, msgTime, Direct.RECEIVE, from, to);
        copy.attributes.putAll(attributes);
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Sets the sender of a message not yet sent, so that another user of this process (a peer of
     * the logged-in user) can send it.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /** The sender's user name. */
    public String getUserName() {
        return from;
    }

    /** The other party of the conversation this message belongs to. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * The callback gets the outcome of sending this message or of downloading its attachment.
     * If an outcome came while no callback was set, this callback gets it.
     */
    public synchronized void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
        if (callback != null && pendingReport != null) {
            Runnable report = pendingReport;
            pendingReport = null;
            mainHandler().post(report);
        }
    }

    /**
     * Reports an outcome to the status callback on the main looper; kept for the next callback if
     * none is set when it runs.
     */
    void report(final boolean success, final int code, final String error) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                EMCallBack current;
                synchronized (EMMessage.this) {
                    current = callback;
                    if (current == null) {
                        pendingReport = this;
                        return;
                    }
                }
                if (success) {
                    current.onSuccess();
                } else {
                    current.onError(code, error);
                }
            }
        });
    }

    static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", body:" + body + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        synchronized (PARCELED) {
            if (parcelKey == 0) {
                parcelKey = NEXT_ID.incrementAndGet();
                PARCELED.put(parcelKey, this);
            }
        }
        dest.writeLong(parcelKey);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            long key = source.readLong();
            synchronized (PARCELED) {
                return PARCELED.get(key);
            }
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}

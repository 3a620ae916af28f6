/*
 * Records a voice message to the app cache while the press-to-speak button is held. The host
 * forwards that button's touch events to onPressToSpeakBtnTouch: down starts the recorder, move
 * updates the hint, up either sends or deletes the file, and any other action deletes it. A
 * non-null recorder means a recording is running. voiceFile and startTime belong to that
 * recording.
 */
package any.com.chatlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Records a voice message while the user holds the "press to speak" button. Shown over the chat
 * list in voice mode; while recording it shows a hint box. Sliding the finger up off the button and
 * letting go cancels; otherwise letting go hands the file and its length in seconds to the callback.
 * Recordings under one second are dropped.
 */
public class EaseVoiceRecorderView extends RelativeLayout {
    private static final String HINT_SLIDE_TO_CANCEL = "手指上滑，取消发送";
    private static final String HINT_RELEASE_TO_CANCEL = "松开手指，取消发送";
    private static final String BUTTON_PRESS = "按住 说话";
    private static final String BUTTON_RELEASE = "松开 结束";

    /**
     * The hint box is built in code and centred in this layout; it is hidden except while
     * recording.
     */
    private TextView hintTv;
    private MediaRecorder recorder;
    /**
     * The field still points at the finished file after stopping, so its path can be handed to the
     * callback. Each recording gets a new file.
     */
    private File voiceFile;
    /**
     * Set from elapsedRealtime, which keeps counting through wall-clock changes.
     */
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        super(context);
        init(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        hintTv = new TextView(context);
        hintTv.setTextColor(Color.WHITE);
        hintTv.setBackgroundColor(0x99000000);
        hintTv.setGravity(Gravity.CENTER);
        // 20dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        hintTv.setPadding(padding, padding, padding, padding);
        hintTv.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(hintTv, params);
    }

    /**
     * The press-to-speak button's touches: down starts recording, up sends (or cancels when the
     * finger left the button upwards).
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                setButtonText(v, BUTTON_RELEASE);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the button, so a negative value means the finger is above its
                // top edge.
                hintTv.setText(event.getY() < 0 ? HINT_RELEASE_TO_CANCEL : HINT_SLIDE_TO_CANCEL);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                setButtonText(v, BUTTON_PRESS);
                // The same above-the-button test at release decides between cancelling and
                // sending.
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    // A length of 0 means too short or failed, and the callback is skipped. When
                    // the length is positive, a recording was started, so voiceFile is set.
                    if (length > 0 && callback != null) {
                        callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                    }
                }
                return true;
            // Other actions, such as ACTION_CANCEL, reset the button and throw the recording away;
            // returning false reports the event as not handled.
            default:
                v.setPressed(false);
                setButtonText(v, BUTTON_PRESS);
                discardRecording();
                return false;
        }
    }

    private static void setButtonText(View v, String text) {
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    private void startRecording() {
        // Any earlier recording still running is stopped and its file deleted before a new one
        // begins.
        discardRecording();
        File dir = new File(getContext().getCacheDir(), "voice");
        dir.mkdirs();
        // The name is "voice" plus the current millisecond time plus ".amr", placed in
        // cache/voice.
        voiceFile = new File(dir, "voice" + System.currentTimeMillis() + ".amr");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start. Setting them out of order throws IllegalStateException.
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(voiceFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // On failure recorder stays null, so a later stop or discard does nothing and no
            // callback follows.
            mediaRecorder.release();
            voiceFile = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        hintTv.setText(HINT_SLIDE_TO_CANCEL);
        hintTv.setVisibility(View.VISIBLE);
    }

    /** Stops recording; the length in whole seconds, or 0 when nothing usable was recorded. */
    private int stopRecording() {
        hintTv.setVisibility(View.GONE);
        if (recorder == null) {
            return 0;
        }
        boolean stopped = releaseRecorder();
        // Integer division truncates: 1.9 s gives 1 and is sent, 0.8 s gives 0 and is dropped.
        int length = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        // A stop that could not finish the file is treated the same as a recording that is too
        // short.
        if (!stopped || length < 1) {
            deleteVoiceFile();
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            return 0;
        }
        return length;
    }

    private void discardRecording() {
        hintTv.setVisibility(View.GONE);
        // Only a running recording is discarded. After a send, recorder is already null, so the
        // sent file is kept.
        if (recorder != null) {
            releaseRecorder();
            deleteVoiceFile();
        }
    }

    /** Stops and frees the recorder; false if the recording could not be finished. */
    private boolean releaseRecorder() {
        boolean stopped = true;
        try {
            // MediaRecorder.stop() throws RuntimeException when no valid audio was captured, as
            // when it is stopped right after start. It is caught so release() still runs.
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        return stopped;
    }

    private void deleteVoiceFile() {
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
    }

    /**
     * The callback gets an absolute file path and a length of at least one whole second.
     */
    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}

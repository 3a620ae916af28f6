/*
 * Plays the locally stored recording of a voice chat row when the row is tapped. A second tap on
 * the same message stops it. The player and the listener now playing are static, so they are
 * shared by every row's listener. Each tap first stops whatever is playing, then starts this row's
 * recording unless it was the one just stopped. When playback ends by itself, stopPlaying runs
 * again to free the player and restore the icon.
 */
package any.com.chatlibrary.utils;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import any.com.chatlibrary.adapter.MyChatMessageAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;

/**
 * Tap on a voice row: plays the recording, or stops it when it is the one playing. One recording
 * plays at a time; starting another stops the first. The row's voice icon is dimmed while it plays.
 */
public class EaseChatRowVoicePlayClickListener implements View.OnClickListener {
    /**
     * The one live player for all rows, or null when nothing plays.
     */
    private static MediaPlayer player;
    private static EaseChatRowVoicePlayClickListener playing;

    private final EMMessage message;
    private final ImageView voiceIv;
    private final ImageView readStatusIv;
    private final Activity activity;

    public EaseChatRowVoicePlayClickListener(EMMessage message, ImageView voiceIv, ImageView readStatusIv,
                                             MyChatMessageAdapter adapter, Activity activity, int position) {
        this.message = message;
        this.voiceIv = voiceIv;
        this.readStatusIv = readStatusIv;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Matching is by message id, so another listener built for the same message still counts
        // as the same recording. This must be read before stopPlaying clears playing.
        boolean same = playing != null && playing.message.getMsgId().equals(message.getMsgId());
        stopPlaying();
        if (!same) {
            play();
        }
    }

    private void play() {
        String path = ((EMVoiceMessageBody) message.getBody()).getLocalUrl();
        // Only the local file is played. When the path is empty or the file is missing, a toast is
        // shown; whatever played before is already stopped.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Toast.makeText(activity, "语音文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepare() runs synchronously. On any failure the player is released, and the shared
            // state stays null as stopPlaying left it.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            mediaPlayer.release();
            Toast.makeText(activity, "语音播放失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The shared state is set only after start() succeeded.
        player = mediaPlayer;
        playing = this;
        if (voiceIv != null) {
            voiceIv.setAlpha(0.5f);
        }
        if (readStatusIv != null) {
            readStatusIv.setVisibility(View.INVISIBLE);
        }
    }

    private static void stopPlaying() {
        if (player != null) {
            try {
                // stop() throws IllegalStateException in states where it is not allowed; it is
                // caught so release() and the reset still run.
                player.stop();
            } catch (IllegalStateException e) {
                // not started or already stopped
            }
            player.release();
            player = null;
        }
        if (playing != null) {
            if (playing.voiceIv != null) {
                playing.voiceIv.setAlpha(1f);
            }
            playing = null;
        }
    }
}

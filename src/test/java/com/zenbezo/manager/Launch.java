package com.zenbezo.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zenbezo.manager.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher activity as the host would, runs the splash delay,
 * follows every activity started, then does the steps given in -Dlaunch.steps (comma separated:
 * "id=text" types into a view, "click:id" clicks it, "tap:id" touches it, "hold:id" holds it for
 * 2 s, "item:id:N" taps row N of a list, "pick:PATH" answers the gallery or camera that the app
 * opened with that file, "from:USER=text" has the chat user USER send a message to the logged-in
 * user, "push:title=text" has the push channel deliver a message and "push:tap" taps its
 * notification, "back" presses Back, "wait" lets 2 s pass), printing the visible texts of each
 * screen reached. It plays the device: it allows the overlay that the splash asks for, runs the
 * services the app starts (the float bar), records, plays and reads media, and has WeChat. The
 * last screen is saved as a PNG (-Dlaunch.png, default target/launch.png). The app's saved
 * settings are kept in target/launch-state between runs. Without -Dzenbezo.api.base the backend stand-in runs in
 * this process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Launch.Microphone.class)
public class Launch {

    /** The device's microphone: a recording leaves its file where the app asked for it. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private String path;

        @Implementation
        @Override
        protected void setOutputFile(String path) {
            super.setOutputFile(path);
            this.path = path;
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write("#!AMR\n".getBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final File STATE = new File("target/launch-state/shared_prefs");

    private Activity current;
    private final Set<String> running = new HashSet<>();
    /** The screens opened, so that a screen that closes shows the one below. */
    private final List<Activity> opened = new ArrayList<>();
    /** The last message of the push channel. */
    private UMessage push;
    /** The last screen of the device that the app opened, which "pick:" answers. */
    private Intent outside;

    @Test
    public void start() throws Exception {
        Backend backend = System.getProperty(Backend.BASE_PROPERTY) == null ? Backend.start() : null;
        try {
            run();
        } finally {
            if (backend != null) {
                backend.stop();
            }
        }
    }

    private void run() throws Exception {
        // the device has WeChat, which the share goes to
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // the device's player: every clip plays for 2 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Context app = RuntimeEnvironment.getApplication();
        File prefs = new File(app.getDataDir(), "shared_prefs");
        // App.onCreate has read and written settings already: let its writes land, then reread
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        copyDir(STATE, prefs);
        ReflectionHelpers.callInstanceMethod(((ContextWrapper) app).getBaseContext(), "reloadSharedPreferences");

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, launchers.get(0).activityInfo.name);
        open(main);
        pass(3000);
        follow();
        print();

        String steps = System.getProperty("launch.steps", "");
        for (String step : steps.split(",")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            act(step.trim());
            follow();
            print();
        }
        savePng(new File(System.getProperty("launch.png", "target/launch.png")));
        copyDir(prefs, STATE);
    }

    private void act(String step) {
        System.out.println("> " + step);
        // a user's pace: a second between two steps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (step.equals("back")) {
            current.onBackPressed();
        } else if (step.equals("wait")) {
            pass(2000);
        } else if (step.startsWith("click:")) {
            find(step.substring(6)).performClick();
        } else if (step.startsWith("tap:") || step.startsWith("hold:")) {
            View view = find(step.substring(step.indexOf(':') + 1));
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step.startsWith("hold:") ? 2000 : 50));
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        } else if (step.startsWith("item:")) {
            String[] parts = step.split(":");
            View view = find(parts[1]);
            int row = Integer.parseInt(parts[2]);
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).findViewHolderForAdapterPosition(row).itemView.performClick();
            } else {
                AdapterView<?> list = (AdapterView<?>) view;
                list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
            }
        } else if (step.startsWith("from:")) {
            int eq = step.indexOf('=');
            EMMessage message = EMMessage.createTxtSendMessage(step.substring(eq + 1), EMClient.getInstance().getCurrentUser());
            message.setFrom(step.substring(5, eq));
            EMClient.getInstance().chatManager().sendMessage(message);
        } else if (step.equals("push:tap")) {
            PushAgent.getInstance(current).click(push);
        } else if (step.startsWith("push:")) {
            int eq = step.indexOf('=');
            push = new UMessage();
            push.title = step.substring(5, eq);
            push.text = step.substring(eq + 1);
            push.after_open = "go_custom";
            PushAgent.getInstance(current).receive(push);
            for (Notification n : shadowOf((NotificationManager) current.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                System.out.println("  notification: " + shadowOf(n).getContentTitle() + " / " + shadowOf(n).getContentText());
            }
        } else if (step.startsWith("pick:")) {
            Uri file = Uri.fromFile(new File(step.substring(5)).getAbsoluteFile());
            if (MediaStore.ACTION_VIDEO_CAPTURE.equals(outside.getAction())) {
                // the device's media reader: the clip reads as 3 s, 64 x 64, of one grey frame
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
                Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.GRAY);
                ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1_500_000, frame);
            }
            shadowOf(current).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(file));
        } else {
            int eq = step.indexOf('=');
            ((EditText) find(step.substring(0, eq))).setText(step.substring(eq + 1));
        }
        pass(0);
    }

    private View find(String idName) {
        // "android:button1" names a view of the platform's dialogs
        int id = idName.startsWith("android:") ? current.getResources().getIdentifier(idName.substring(8), "id", "android")
                : current.getResources().getIdentifier(idName, "id", current.getPackageName());
        for (View root : overlays()) {
            View view = root.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        View view = current.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current.getClass().getSimpleName());
        }
        return view;
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        current = Robolectric.buildActivity(cls, intent).setup().get();
        opened.add(current);
        System.out.println("launched " + cls.getName());
    }

    /** Runs the main looper, waiting up to 10 s for answers of the backend that are on their way. */
    private void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        long deadline = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void follow() throws ClassNotFoundException {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (next = shadowOf(current).getNextStartedActivity()) != null) {
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
                System.out.println("system screen: overlay permission, allowed");
                ShadowSettings.setCanDrawOverlays(true);
                shadowOf(current).receiveResult(next, Activity.RESULT_OK, null);
                // the splash waits anew once the system screen returns
                pass(3000);
                continue;
            }
            ResolveInfo own = current.getPackageManager().resolveActivity(next, 0);
            if (next.getComponent() == null && own == null) {
                System.out.println("started outside the app: " + next);
                outside = next;
                continue;
            }
            open(next.setClassName(current, own != null ? own.activityInfo.name : next.getComponent().getClassName()));
            pass(0);
        }
        while (current.isFinishing() && opened.size() > 1) {
            opened.remove(current);
            current = opened.get(opened.size() - 1);
        }
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // a service that runs already is not made again
            if (running.add(service.getComponent().getClassName())) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
                System.out.println("service started " + cls.getName());
            }
        }
    }

    /** The windows shown over the screens (dialogs, pop-ups, the float bar), the newest first. */
    private List<View> overlays() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<>();
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && root.isShown()) {
                views.add(0, root);
            }
        }
        return views;
    }

    private void print() {
        System.out.println("screen " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finished)" : ""));
        printTexts(current.getWindow().getDecorView());
        for (View overlay : overlays()) {
            System.out.println("  over the screen:");
            printTexts(overlay);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private void savePng(File file) throws IOException {
        View decor = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    private static void copyDir(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File f : files) {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}

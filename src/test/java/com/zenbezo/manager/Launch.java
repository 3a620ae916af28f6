package com.zenbezo.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.hyphenate.chat.EMClient;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowActivity;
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher activity as the host would, runs the splash delay,
 * follows every activity started, then does the steps given in -Dlaunch.steps (comma separated;
 * README lists them: typing, clicks, taps on a text or at a point, holds, drags, list rows, answers
 * of the gallery and camera, a scanned code, chat and push messages, Back, waiting), printing the
 * visible texts of each screen reached. It plays the device: it allows the overlay and the runtime
 * permissions that the app asks for, crops pictures, hands a closing screen's result to the screen
 * that asked for it and brings that one back with the focus, draws frames, runs the services the
 * app starts (the float bar), records, plays and reads media, shows pages, and has WeChat. The
 * last screen is saved as a PNG (-Dlaunch.png, default target/launch.png). The app's saved
 * settings are kept in target/launch-state between runs, on the device before the app is created. Without -Dzenbezo.api.base the backend
 * stand-in runs in this process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Launch.Microphone.class, application = Launch.Device.class)
public class Launch {

    /**
     * The app on the device: its saved settings are there, and the backend answers, before the
     * app is created.
     */
    public static class Device extends App {
        @Override
        public void onCreate() {
            try {
                if (System.getProperty(Backend.BASE_PROPERTY) == null) {
                    backend = Backend.start();
                }
                copyDir(STATE, new File(getDataDir(), "shared_prefs"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /** The backend stand-in run in this process, when no -Dzenbezo.api.base is given. */
    private static Backend backend;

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

    /** A screen opened: its controller, the screen that started it and the request it came from. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity caller;
        Intent request;
        int requestCode;
        boolean resumed = true;
    }

    private Activity current;
    private final Set<String> running = new HashSet<>();
    /** The screens opened, the top last, so that a screen that closes shows the one below. */
    private final List<Screen> opened = new ArrayList<>();
    /** The last message of the push channel. */
    private UMessage push;
    /** The last screen of the device that the app opened, which "pick:" answers. */
    private Intent outside;

    @Test
    public void start() throws Exception {
        try {
            run();
        } finally {
            if (backend != null) {
                backend.stop();
                backend = null;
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

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, launchers.get(0).activityInfo.name);
        open(main, null, main, -1);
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

    private void act(String step) throws IOException {
        System.out.println("> " + step);
        // a user's pace: a second between two steps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        frames();
        // Back goes to the window on top that takes keys: a dialog or pop-up before the screen
        View focused = null;
        for (View overlay : overlays()) {
            if ((((WindowManager.LayoutParams) overlay.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                focused = overlay;
                break;
            }
        }
        if (step.equals("back") && focused != null) {
            Object window = focused.getClass().getSimpleName().equals("DecorView") ? ReflectionHelpers.getField(focused, "mWindow") : null;
            if (window instanceof android.view.Window && ((android.view.Window) window).getCallback() instanceof android.app.Dialog) {
                ((android.app.Dialog) ((android.view.Window) window).getCallback()).onBackPressed();
            } else {
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (step.equals("back")) {
            current.onBackPressed();
        } else if (step.equals("wait")) {
            pass(2000);
        } else if (step.startsWith("click:")) {
            find(step.substring(6)).performClick();
        } else if (step.startsWith("text:")) {
            press(findText(step.substring(5)));
        } else if (step.startsWith("tap:") || step.startsWith("hold:")) {
            // tap:id touches the view near its corner, tap:id:FX:FY at that fraction of its width and height
            String[] parts = fields(step);
            View view = find(parts[1]);
            float x = parts.length > 3 ? Float.parseFloat(parts[2]) * view.getWidth() : 1;
            float y = parts.length > 3 ? Float.parseFloat(parts[3]) * view.getHeight() : 1;
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step.startsWith("hold:") ? 2000 : 50));
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        } else if (step.startsWith("drag:")) {
            String[] parts = fields(step);
            drag(find(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
        } else if (step.startsWith("item:")) {
            // item:id:N taps row N of a list, item:id:N:child clicks the view child in that row
            String[] parts = fields(step);
            View view = find(parts[1]);
            int row = Integer.parseInt(parts[2]);
            View rowView;
            // a row that is not on the screen is scrolled to first
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).scrollToPosition(row);
                settle();
                rowView = ((RecyclerView) view).findViewHolderForAdapterPosition(row).itemView;
            } else {
                AdapterView<?> list = (AdapterView<?>) view;
                if (row < list.getFirstVisiblePosition() || row > list.getLastVisiblePosition()) {
                    list.setSelection(row);
                    settle();
                }
                rowView = list.getChildAt(row - list.getFirstVisiblePosition());
            }
            reveal(rowView);
            if (parts.length > 3) {
                rowView.findViewById(current.getResources().getIdentifier(parts[3], "id", current.getPackageName())).performClick();
            } else {
                press(rowView);
            }
        } else if (step.startsWith("scan:")) {
            // the camera sees a code: the scanner hands it to the callback given to decodeContinuous
            BarcodeView scanner = (BarcodeView) findAll(current.getWindow().getDecorView(), v -> v instanceof BarcodeView).get(0);
            BarcodeCallback callback = ReflectionHelpers.getField(scanner, "callback");
            callback.barcodeResult(new BarcodeResult(new Result(step.substring(5), null, null, BarcodeFormat.QR_CODE), null));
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

    /** The colon-separated fields of a step, a platform view's id ("android:ID") kept as one. */
    private static String[] fields(String step) {
        String[] parts = step.replace(":android:", ":android/").split(":");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].replace("android/", "android:");
        }
        return parts;
    }

    /** A user's tap on a view: a row of a list is tapped as a row, else the clickable view it lies in. */
    private static void press(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int row = list.getPositionForView(v);
                list.performItemClick(v, row, list.getItemIdAtPosition(row));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
        view.performClick();
    }

    /** A finger put on the view's centre and moved by dx, dy pixels in a fifth of a second. */
    private static void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The shown view with that id, in the dialogs and pop-ups over the screen first. */
    private View find(String idName) {
        // "android:button1" names a view of the platform's dialogs
        int id = idName.startsWith("android:") ? current.getResources().getIdentifier(idName.substring(8), "id", "android")
                : current.getResources().getIdentifier(idName, "id", current.getPackageName());
        return first(v -> v.getId() == id, idName);
    }

    /** The shown view whose text is the given one. */
    private View findText(String text) {
        return first(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), "text " + text);
    }

    private View first(java.util.function.Predicate<View> test, String what) {
        List<View> roots = overlays();
        roots.add(current.getWindow().getDecorView());
        List<View> found = new ArrayList<>();
        for (View root : roots) {
            found.addAll(findAll(root, test));
        }
        for (View view : found) {
            // shown, and on the screen: a pager's other pages are not
            if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
        }
        for (View view : found) {
            // below the fold of the shown page: scrolled into sight
            if (view.isShown() && reveal(view)) {
                return view;
            }
        }
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no view " + what + " on " + current.getClass().getSimpleName());
        }
        return found.get(0);
    }

    /** A user scrolls the view into sight, as far as the lists and scroll views it lies in go; true if it is on the screen then. */
    private boolean reveal(View view) {
        if (!view.getGlobalVisibleRect(new Rect())) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            settle();
        }
        return view.getGlobalVisibleRect(new Rect());
    }

    /** Lays out and draws what moved. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        frames();
    }

    private static List<View> findAll(View view, java.util.function.Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), test));
            }
        }
        return found;
    }

    /** Opens the screen the intent names over the current one, which pauses and loses the focus. */
    private void open(Intent intent, Activity caller, Intent request, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!opened.isEmpty()) {
            cover(top());
        }
        Screen screen = new Screen();
        screen.caller = caller;
        screen.request = request;
        screen.requestCode = requestCode;
        screen.controller = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
        current = screen.controller.get();
        opened.add(screen);
        System.out.println("launched " + cls.getName());
    }

    private Screen top() {
        return opened.get(opened.size() - 1);
    }

    private static void cover(Screen screen) {
        if (screen.resumed) {
            screen.controller.windowFocusChanged(false).pause().stop();
            screen.resumed = false;
        }
    }

    /**
     * The display draws the screen and the windows over it: views that scroll or move on their
     * own (a pager turning) get there.
     */
    private void frames() {
        List<View> windows = overlays();
        windows.add(current.getWindow().getDecorView());
        for (int i = 0; i < 2; i++) {
            for (View window : windows) {
                window.draw(new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888)));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper, waiting up to 10 s for answers of the backend that are on their way. */
    private void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        frames();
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

    /** Does what the device does after the app acted: opens screens, answers requests, closes screens. */
    private void follow() throws ClassNotFoundException, IOException {
        boolean acted = true;
        while (acted) {
            acted = false;
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(current).getNextStartedActivityForResult()) != null) {
                started.add(0, next);
            }
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            Activity caller = current;
            for (ShadowActivity.IntentForResult start : started) {
                acted = true;
                startActivity(caller, start.intent, start.requestCode);
            }
            acted |= close();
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

    private void startActivity(Activity caller, Intent next, int requestCode) throws ClassNotFoundException, IOException {
        if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
            System.out.println("system screen: overlay permission, allowed");
            ShadowSettings.setCanDrawOverlays(true);
            shadowOf(caller).receiveResult(next, Activity.RESULT_OK, null);
            // the splash waits anew once the system screen returns
            pass(3000);
            return;
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            // the system's permission screen, where the user allows what the app asks for
            String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            System.out.println("system screen: permissions " + Arrays.toString(names) + ", allowed");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            int[] granted = new int[names.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            shadowOf(caller).receiveResult(next, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
            pass(0);
            return;
        }
        if ("com.android.camera.action.CROP".equals(next.getAction())) {
            // the device's crop app writes the picture to the output the app named
            Uri output = next.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            System.out.println("system screen: crop, to " + output);
            new File(output.getPath()).getParentFile().mkdirs();
            Files.copy(new File(next.getData().getPath()).toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            shadowOf(caller).receiveResult(next, Activity.RESULT_OK, new Intent());
            pass(0);
            return;
        }
        ResolveInfo own = caller.getPackageManager().resolveActivity(next, 0);
        if (next.getComponent() == null && own == null) {
            System.out.println("started outside the app: " + next);
            outside = next;
            return;
        }
        open(new Intent(next).setClassName(caller, own != null ? own.activityInfo.name : next.getComponent().getClassName()),
                caller, next, requestCode);
        pass(0);
    }

    /**
     * Destroys the screens that finished, hands each one's result to the screen that asked for it,
     * and brings the screen now on top back, with the focus.
     */
    private boolean close() {
        boolean closed = false;
        for (Screen screen : new ArrayList<>(opened)) {
            if (!screen.controller.get().isFinishing() || opened.size() == 1) {
                continue;
            }
            closed = true;
            opened.remove(screen);
            cover(screen);
            screen.controller.destroy();
            ShadowActivity finished = shadowOf(screen.controller.get());
            if (screen.requestCode >= 0 && opened.stream().anyMatch(below -> below.controller.get() == screen.caller)) {
                shadowOf(screen.caller).receiveResult(screen.request, finished.getResultCode(), finished.getResultIntent());
            }
        }
        Screen top = top();
        current = top.controller.get();
        if (!top.resumed && !current.isFinishing()) {
            top.controller.restart().resume().windowFocusChanged(true);
            top.resumed = true;
            closed = true;
            pass(0);
        }
        return closed;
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
        if (view instanceof WebView) {
            // a page: the address it loads, and the text the device's browser shows of it
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            System.out.println("  WebView: " + url);
            if (url != null && url.startsWith("http")) {
                try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
                    System.out.println("  page: " + page.next().replaceAll("(?s)<style.*?</style>|<[^>]+>", " ").replaceAll("\\s+", " ").trim());
                } catch (IOException e) {
                    System.out.println("  page: " + e);
                }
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

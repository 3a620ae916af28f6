package com.zenbezo.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbezo.manager.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher activity as the host would, runs the splash delay,
 * follows every activity started, then does the steps given in -Dlaunch.steps (comma separated:
 * "id=text" types into a view, "click:id" clicks it, "back" presses Back, "wait" lets 2 s pass),
 * printing the visible texts of each screen reached. The last screen is saved as a PNG
 * (-Dlaunch.png, default target/launch.png). The app's saved settings are kept in
 * target/launch-state between runs. Without -Dzenbezo.api.base the backend stand-in runs in
 * this process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    private static final File STATE = new File("target/launch-state/shared_prefs");

    private Activity current;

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
        Context app = RuntimeEnvironment.getApplication();
        File prefs = new File(app.getDataDir(), "shared_prefs");
        copyDir(STATE, prefs);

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
        if (step.equals("back")) {
            current.onBackPressed();
        } else if (step.equals("wait")) {
            pass(2000);
        } else if (step.startsWith("click:")) {
            find(step.substring(6)).performClick();
        } else {
            int eq = step.indexOf('=');
            ((EditText) find(step.substring(0, eq))).setText(step.substring(eq + 1));
        }
        pass(0);
    }

    private View find(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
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
            if (next.getComponent() == null) {
                System.out.println("started outside the app: " + next);
                continue;
            }
            open(next);
            pass(0);
        }
    }

    private void print() {
        System.out.println("screen " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finished)" : ""));
        printTexts(current.getWindow().getDecorView());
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

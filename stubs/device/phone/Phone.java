// Stand-in for the phone the game runs on. Robolectric runs mainAct; this class does what the
// device itself does around it: it starts the app in a fresh process, gives GameView a screen
// surface of the chosen size, feeds touches and the Back key, lets time pass, sends the app away
// and back, and takes screenshots. It reports each activity the app starts, each dialog it shows
// and the ad and Play Games stand-ins' log lines.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import zentetra.wordSearch.GameView;
import zentetra.wordSearch.R;
import zentetra.wordSearch.mainAct;

public class Phone {
    /** Log tags whose lines are reported: the ad and Play Games stand-ins, and mainAct's ad log. */
    private static final List<String> TAGS = Arrays.asList("Ads", "PlayGames", "ContentValues");
    /** The app's classes whose static fields a new process starts without. */
    private static final String[] APP_CLASSES = {"zentetra.wordSearch.mainAct", "zentetra.wordSearch.GameThread",
            "zentetra.wordSearch.GameView"};

    public final int width;
    public final int height;
    public final Screen screen;
    public ActivityController<mainAct> controller;
    public mainAct activity;
    public GameView view;

    private final List<String> events = new ArrayList<>();
    private final Map<Dialog, Boolean> reportedDialogs = new IdentityHashMap<>();
    private int reportedLogs;
    private boolean reportedFinishing;
    private long downTime;

    private Phone(int width, int height) {
        this.width = width;
        this.height = height;
        this.screen = new Screen(width, height);
    }

    /** Starts the app in a new process on a portrait screen of width x height pixels. */
    public static Phone start(int width, int height) {
        killProcess();
        RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp-port-mdpi");
        Phone phone = new Phone(width, height);
        phone.reportedLogs = ShadowLog.getLogs().size();
        phone.launch();
        return phone;
    }

    /** The app's process ends: its game thread stops and its static state is gone. */
    public static void killProcess() {
        try {
            Thread thread = (Thread) staticField("zentetra.wordSearch.mainAct", "mGameThread").get(null);
            if (thread != null) {
                Field initialized = staticField("zentetra.wordSearch.GameThread", "initialized");
                Field mRun = staticField("zentetra.wordSearch.GameThread", "mRun");
                while (thread.isAlive()) {
                    initialized.setBoolean(null, true);
                    mRun.setBoolean(null, false);
                    thread.join(50);
                }
            }
            for (String name : APP_CLASSES) {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        field.set(null, field.getType().isPrimitive() ? defaultOf(field.getType()) : null);
                    }
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        if (type == int.class) return 0;
        if (type == short.class) return (short) 0;
        return (byte) 0;
    }

    private static Field staticField(String className, String name) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private void launch() {
        controller = Robolectric.buildActivity(mainAct.class).setup();
        activity = controller.get();
        view = activity.findViewById(R.id.game);
        idle();
        showSurface();
        collect();
    }

    private void showSurface() {
        view.surfaceCreated(screen);
        view.surfaceChanged(screen, PixelFormat.RGBA_8888, width, height);
    }

    /** Runs what is due on the main looper. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ms milliseconds pass, the main looper running the app's messages meanwhile. */
    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            long step = Math.min(20, left);
            try {
                Thread.sleep(step);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            collect();
        }
        idle();
        collect();
    }

    public void down(float x, float y) {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void move(float x, float y) {
        touch(MotionEvent.ACTION_MOVE, x, y);
    }

    public void up(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void tap(float x, float y) {
        down(x, y);
        up(x, y);
    }

    /** A finger put down at the first point, moved in a straight line to the second and lifted. */
    public void drag(float x1, float y1, float x2, float y2) {
        down(x1, y1);
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            move(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
        }
        up(x2, y2);
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        idle();
        collect();
    }

    /** The Back key: a showing dialog takes it, otherwise the activity. */
    public void back() {
        Dialog dialog = showingDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        idle();
        collect();
    }

    /** Clicks the button labelled label in the showing dialog, or else on the activity. */
    public void press(String label) {
        Dialog dialog = showingDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        Button button = findButton(root, label);
        if (button == null) {
            throw new IllegalArgumentException("no button \"" + label + "\" on the screen");
        }
        button.performClick();
        idle();
        collect();
    }

    /** The app leaves the screen: the activity pauses, its surface goes away, and it stops. */
    public void pause() {
        controller.pause();
        view.surfaceDestroyed(screen);
        controller.stop();
        idle();
        collect();
    }

    /** The app comes back: the activity restarts and resumes, and its surface is made again. */
    public void resume() {
        controller.restart().resume();
        idle();
        showSurface();
        idle();
        collect();
    }

    /** What the screen shows: the game's last frame with the activity's own views over it. */
    public Bitmap shot() {
        idle();
        // A frame begun before this call may predate the last input: wait for the next whole one,
        // unless the game draws none (paused).
        int frames = screen.frames();
        long end = System.currentTimeMillis() + 500;
        while (screen.frames() < frames + 2 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        Bitmap picture = screen.frame();
        Canvas canvas = new Canvas(picture);
        ViewGroup layout = activity.findViewById(R.id.mainLayout);
        int[] at = new int[2];
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child == view || child.getVisibility() != View.VISIBLE) {
                continue;
            }
            child.getLocationInWindow(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            child.draw(canvas);
            canvas.restore();
        }
        return picture;
    }

    public void shot(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            shot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The events reported since the last call: started activities, shown dialogs, log lines. */
    public List<String> events() {
        collect();
        List<String> out = new ArrayList<>(events);
        events.clear();
        return out;
    }

    public static Dialog showingDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    private void collect() {
        if (activity.isFinishing() && !reportedFinishing) {
            reportedFinishing = true;
            events.add("activity finishing: the app has left the screen");
        }
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            events.add("activity: " + describe(intent));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (reportedDialogs.put(dialog, true) == null) {
                List<String> texts = new ArrayList<>();
                List<String> buttons = new ArrayList<>();
                texts(dialog.getWindow().getDecorView(), texts, buttons);
                events.add("dialog: \"" + shadowOf(dialog).getTitle() + "\" " + texts + " buttons " + buttons);
            }
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; reportedLogs < logs.size(); reportedLogs++) {
            ShadowLog.LogItem item = logs.get(reportedLogs);
            if (TAGS.contains(item.tag)) {
                events.add("log: " + item.tag + ": " + item.msg);
            }
        }
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder("action=" + intent.getAction());
        if (intent.getData() != null) text.append(" data=").append(intent.getData());
        if (intent.getType() != null) text.append(" type=").append(intent.getType());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append(' ').append(key).append('=');
                text.append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : String.valueOf(value));
            }
        }
        return text.toString();
    }

    private static void texts(View view, List<String> texts, List<String> buttons) {
        if (view instanceof Button) {
            buttons.add(((Button) view).getText().toString());
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) texts.add(text.toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts, buttons);
            }
        }
    }

    private static Button findButton(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}

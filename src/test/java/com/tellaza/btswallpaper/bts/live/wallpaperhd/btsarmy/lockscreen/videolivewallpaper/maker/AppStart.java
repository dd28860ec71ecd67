/*
 * Drives a full app start inside Robolectric with native drawing. start builds the launcher, then
 * repeatedly lets time pass with settle, takes the activity the current one started with next, and
 * records it with show. next consumes started intents from the shadow's queue in order, so each
 * button click is paired with the next call that follows it. show walks the visible views through
 * collect and renders the decor view into a PNG.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does, lets the splash time pass, then opens each screen the menu
 * offers. Prints each screen's visible texts and writes its screenshot to target/screens/.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Attaching the initializer to the application runs its setup, so the process-wide
        // lifecycle owner exists before the launcher is built.
        new ProcessLifecycleOwnerInitializer().attachInfo(org.robolectric.RuntimeEnvironment.getApplication(), null);
        ActivityController<ActivityLauncher> launcher = Robolectric.buildActivity(ActivityLauncher.class).setup();
        settle(500);
        show("splash", launcher.get());
        // Ten seconds of looper time, taken in ten steps with real sleeps between, so the splash
        // countdown and whatever it posts have run before the menu is looked for.
        settle(10000);
        Activity menu = next(launcher.get());
        show("menu", menu);
        String[][] buttons = {{"btn_bts_wallpaper", "wallpapers"}, {"btn_category", "categories"},
                {"btn_video_wallpaper", "videos"}, {"btn_saved_wallpaper", "saved"}, {"btn_parallax", "parallax"}};
        for (String[] button : buttons) {
            // Ids are looked up by resource name in the menu's package. getIdentifier returns 0
            // for an unknown name, and findViewById then gives null.
            menu.findViewById(menu.getResources().getIdentifier(button[0], "id", menu.getPackageName())).performClick();
            settle(2000);
            show(button[1], next(menu));
        }
    }

    // Glide decodes on its own threads: real time passes too, so their results reach the main looper.
    static void settle(long millis) throws InterruptedException {
        // Splits the looper time into ten steps with 100 ms of real sleep after each: settle(2000)
        // advances 200 ms at a time and takes about one second of wall time.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10));
            Thread.sleep(100);
        }
    }

    static Activity next(Activity from) throws InterruptedException {
        // Takes the next queued started intent and removes it from the queue. If from started
        // nothing, this is null and the getComponent call fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The started class is built with the same intent so that its extras arrive, then it is
        // given two seconds to load.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(2000);
        return activity;
    }

    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        // The bitmap matches the decor view's laid-out size, and a view with zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory. mkdirs creates
        // target/screens on first use.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Texts are gathered depth-first in child order, and empty text views add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * A wallpaper engine that draws the applied parallax wallpaper with OpenGL ES 2 by hosting a
 * GLSurfaceView on the engine's own surface. The id to draw comes from the default preferences key
 * "parallax_id". It is read on create and again each time the wallpaper becomes visible, and the
 * layers are reloaded on the GL thread when it has changed. Visibility also starts and stops the
 * renderer's gyroscope listener and the GL thread.
 */
package common;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Objects;

public class ParallaxEngine extends WallpaperService.Engine {
    public final BaseWallpaperService service;
    public EngineView view;
    public ParallaxRenderer renderer;

    public ParallaxEngine(BaseWallpaperService service) {
        // Engine is an inner class of WallpaperService, so it must be constructed through an outer
        // instance. This engine belongs to the given service.
        service.super();
        this.service = service;
    }

    public String appliedId() {
        return PreferenceManager.getDefaultSharedPreferences(service).getString("parallax_id", null);
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        view = new EngineView(service);
        // The context version must be set before setRenderer, which starts the GL thread.
        view.setEGLContextClientVersion(2);
        view.setRenderer(renderer = new ParallaxRenderer(service, appliedId()));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            String id = appliedId();
            // Another wallpaper may have been applied while this engine kept running.
            if (!Objects.equals(id, renderer.id)) {
                // openSaved replaces the arrays the GL thread draws from, so it runs on that
                // thread through queueEvent.
                view.queueEvent(() -> renderer.openSaved(id));
            }
            renderer.resume();
            view.onResume();
        } else {
            renderer.pause();
            view.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The gyroscope listener is unregistered before the GL thread is stopped, so no sensor
        // updates arrive after the engine is gone.
        renderer.pause();
        view.release();
        super.onDestroy();
    }

    // A GLSurfaceView drawing on the engine's surface instead of a window's.
    public class EngineView extends GLSurfaceView {
        public EngineView(Context context) {
            super(context);
        }

        @Override
        public SurfaceHolder getHolder() {
            // Returning the engine's holder makes GLSurfaceView create its EGL surface on the
            // wallpaper surface rather than in a window.
            return getSurfaceHolder();
        }

        public void release() {
            onDetachedFromWindow(); // stops the GL thread
        }
    }
}

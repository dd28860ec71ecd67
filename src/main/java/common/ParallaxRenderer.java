/*
 * Draws a stack of image layers as full-screen textured quads and shifts each one by the gyroscope
 * tilt in proportion to its depth, so deeper values move more. Layers come either from a saved
 * folder of PNG files, whose names encode order and depth, or from WallpaperItem links decoded one
 * by one on a background thread for the online preview. The loading side publishes the bitmaps and
 * depths arrays and the loaded count through volatile fields. On the GL thread, onDrawFrame reads
 * these once per frame, uploads each bitmap to a texture on first use and replaces the texture
 * list whenever the array changes.
 */
package common;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import model.WallpaperItem;

public class ParallaxRenderer implements GLSurfaceView.Renderer {
    /**
     * How far a layer at depth 100 moves at full tilt, in GL units. It is also the extra margin
     * every quad is enlarged by.
     */
    public static final float MAX_SHIFT = 0.15f;
    /**
     * Maps the unit quad (-1..1) to texture coordinates with y flipped, so bitmap row 0 appears at
     * the top. It then scales the quad by uXf.xy and shifts it by uXf.zw.
     */
    static final String VERTEX = "attribute vec2 aPos;uniform vec4 uXf;varying vec2 vTex;void main(){"
            + "vTex=vec2(aPos.x*0.5+0.5,0.5-aPos.y*0.5);gl_Position=vec4(aPos*uXf.xy+uXf.zw,0.0,1.0);}";
    static final String FRAGMENT = "precision mediump float;uniform sampler2D uTex;varying vec2 vTex;"
            + "void main(){gl_FragColor=texture2D(uTex,vTex);}";

    public final Context context;
    public String id;
    public ArrayList wallpapers;
    public ProgressBar progressBar;
    public boolean sensorRunning;
    public SensorListener sensorListener;
    // Layers in drawing order; `loaded` is written after the bitmaps it counts.
    public volatile Bitmap[] bitmaps = new Bitmap[0];
    public volatile int[] depths = new int[0];
    /**
     * The number of leading layers that are ready to draw. onDrawFrame only draws indices below
     * it.
     */
    public volatile int loaded;
    public int width = 1, height = 1;
    int program, posHandle, xfHandle;
    int[] textures = new int[0];
    /**
     * The bitmaps array the current texture ids belong to. It is compared by reference to detect a
     * new layer set.
     */
    Bitmap[] texturesFor;
    FloatBuffer quad;

    public ParallaxRenderer(Context context, String id) {
        this.context = context;
        sensorListener = new SensorListener(context);
        openSaved(id);
    }

    public ParallaxRenderer(Context context, String id, ArrayList wallpapers, ProgressBar progressBar) {
        this.context = context;
        sensorListener = new SensorListener(context);
        this.id = id;
        this.wallpapers = wallpapers;
        this.progressBar = progressBar;
        // Depths come from the item names before any bitmap exists, so the layer count and depths
        // are fixed while the bitmaps fill in.
        int[] d = new int[wallpapers.size()];
        for (int i = 0; i < d.length; i++) {
            d[i] = depthOf(((WallpaperItem) wallpapers.get(i)).name);
        }
        depths = d;
        bitmaps = new Bitmap[d.length];
        // The layers are decoded off the main and GL threads because decode opens URL streams.
        new Thread(this::streamLayers).start();
    }

    // Background thread of the online preview.
    public void streamLayers() {
        // Fills the same array the GL thread is drawing from. A link that fails to decode leaves
        // null in its slot, and onDrawFrame skips that slot.
        Bitmap[] b = bitmaps;
        for (int i = 0; i < b.length; i++) {
            b[i] = decode(((WallpaperItem) wallpapers.get(i)).link);
            loaded = i + 1;
        }
        // The progress bar is a view, so hiding it is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> progressBar.setVisibility(View.GONE));
    }

    // Call before the GL thread starts or through queueEvent.
    public void openSaved(String id) {
        this.id = id;
        // A null id gives an empty layer set, so frames only clear to black.
        File[] files = id == null ? new File[0] : layerFiles(new File(ParallaxFolder.get(context), id));
        Bitmap[] b = new Bitmap[files.length];
        int[] d = new int[files.length];
        for (int i = 0; i < files.length; i++) {
            b[i] = BitmapFactory.decodeFile(files[i].getPath());
            d[i] = depthOf(files[i].getName());
        }
        depths = d;
        bitmaps = b;
        loaded = b.length;
    }

    /**
     * Only .png files count as layers, sorted by the number before the first underscore. For
     * example, 2_40.png, 0_0.png and 1_100.png sort as 0_0, 1_100, 2_40, and onDrawFrame draws
     * them in that order, back to front.
     */
    public static File[] layerFiles(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".png"));
        if (files == null) return new File[0];
        Arrays.sort(files, Comparator.comparingInt(f -> layerOf(f.getName())));
        return files;
    }

    public static int layerOf(String name) {
        // A name without an underscore is parsed whole: "3.png" is not a number, so it gets layer
        // 0.
        int u = name.indexOf('_');
        return parse(u < 0 ? name : name.substring(0, u));
    }

    public static int depthOf(String name) {
        // The depth is the text between the last underscore and the first dot after it, so
        // "1_100.png" gives 100. With no underscore the whole name is used, so "bg.png" gives "bg"
        // and then 0.
        String s = name.substring(name.lastIndexOf('_') + 1);
        int dot = s.indexOf('.');
        return parse(dot < 0 ? s : s.substring(0, dot));
    }

    static int parse(String s) {
        // Any non-numeric text counts as 0. Such a name sorts with layer 0, and at depth 0 it does
        // not move.
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return 0; }
    }

    // Shift in GL units (the screen spans 2): tilt times depth/100 times MAX_SHIFT.
    public static float[] offset(float tiltX, float tiltY, int depth) {
        // For example, depth 50 at full tilt 1 gives k = 0.5 * 0.15 = 0.075 GL units, which is
        // 3.75% of the screen width.
        float k = depth / 100f * MAX_SHIFT;
        return new float[]{tiltX * k, tiltY * k};
    }

    // Half-size of a layer's quad: covers the view keeping the bitmap's aspect (centre crop),
    // enlarged by MAX_SHIFT so a shifted layer never shows its edge.
    public static float[] quadScale(int bw, int bh, int vw, int vh) {
        // r compares the bitmap's aspect ratio with the view's. For example, a 1000x500 bitmap on
        // a 500x1000 view gives r = 2 / 0.5 = 4, so the half-sizes are 4.6 by 1.15: full height
        // plus the margin, with the width cropped.
        float r = (bw / (float) bh) / (vw / (float) vh);
        float m = 1f + MAX_SHIFT;
        return r > 1f ? new float[]{r * m, m} : new float[]{m, m / r};
    }

    // An http(s) or file: URL; null when it cannot be read.
    public static Bitmap decode(String link) {
        // try-with-resources closes the stream on every path. A malformed link is an IOException
        // too and also yields null, and decodeStream returns null for data it cannot decode.
        try (InputStream in = new URL(link).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public void resume() {
        // Without a gyroscope, register() returns false and the tilt keeps its last values.
        sensorRunning = sensorListener.register();
    }

    public void pause() {
        sensorListener.unregister();
        sensorRunning = false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = glCreateProgram();
        glAttachShader(program, shader(GL_VERTEX_SHADER, VERTEX));
        glAttachShader(program, shader(GL_FRAGMENT_SHADER, FRAGMENT));
        glLinkProgram(program);
        posHandle = glGetAttribLocation(program, "aPos");
        xfHandle = glGetUniformLocation(program, "uXf");
        // 32 bytes hold four vertices of two floats each, in triangle-strip order, covering the
        // whole clip space.
        quad = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1}).position(0);
        // Runs again whenever the EGL context is recreated. The old texture ids died with that
        // context, so they are forgotten rather than deleted, and every layer is uploaded again on
        // the next frame.
        textures = new int[0];
        texturesFor = null;
        glEnable(GL_BLEND);
        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA); // bitmaps are uploaded premultiplied
        glClearColor(0, 0, 0, 1);
    }

    static int shader(int type, String source) {
        int s = glCreateShader(type);
        glShaderSource(s, source);
        glCompileShader(s);
        return s;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        width = w;
        height = h;
        glViewport(0, 0, w, h);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Each shared field is read once, so a replacement published during the frame does not
        // change the arrays inside the loop.
        int n = loaded;
        Bitmap[] b = bitmaps;
        int[] d = depths;
        // A different bitmaps array means a new layer set. The old textures are deleted, and a
        // zeroed id array marks every layer as not yet uploaded.
        if (b != texturesFor) {
            if (textures.length > 0) glDeleteTextures(textures.length, textures, 0);
            textures = new int[b.length];
            texturesFor = b;
        }
        glClear(GL_COLOR_BUFFER_BIT);
        glUseProgram(program);
        glVertexAttribPointer(posHandle, 2, GL_FLOAT, false, 0, quad);
        glEnableVertexAttribArray(posHandle);
        // Only slots already counted as loaded are drawn, and min keeps the index inside this
        // frame's bitmaps array.
        for (int i = 0; i < Math.min(n, b.length); i++) {
            if (b[i] == null) continue;
            // glGenTextures never returns 0, so 0 marks a layer that is not yet uploaded.
            // Uploading lazily lets streamed layers appear as they arrive.
            if (textures[i] == 0) textures[i] = upload(b[i]);
            float[] s = quadScale(b[i].getWidth(), b[i].getHeight(), width, height);
            float[] o = offset(sensorListener.x, sensorListener.y, d[i]);
            // The scale goes in xy and the tilt offset in zw. The tilt is read live from the
            // listener, which the sensor thread writes.
            glUniform4f(xfHandle, s[0], s[1], o[0], o[1]);
            glBindTexture(GL_TEXTURE_2D, textures[i]);
            glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        }
    }

    static int upload(Bitmap bitmap) {
        int[] t = new int[1];
        glGenTextures(1, t, 0);
        glBindTexture(GL_TEXTURE_2D, t[0]);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
        return t[0];
    }
}

/*
 * An OpenGL surface for the parallax preview that keeps its construction context and a
 * ParallaxRenderer field, which this class never assigns.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import common.ParallaxRenderer;

public class ParallaxPreview extends GLSurfaceView {
    public final Context context;
    public ParallaxRenderer renderer;

    public ParallaxPreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }
}

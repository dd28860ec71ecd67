package common;

import android.content.Context;

import java.io.File;

public class ParallaxFolder {
    // Folder of saved parallax wallpapers, one sub-folder per id.
    public static File get(Context context) {
        File dir = new File(context.getFilesDir(), "parallax");
        // Created on every call, so callers can list or write without checking; harmless if it
        // exists.
        dir.mkdirs();
        return dir;
    }
}

package com.bumptech.glide;

import android.content.Context;

import java.io.File;

public class c_2 {
    // Folder of saved parallax wallpapers, one sub-folder per id.
    public static File g(Context context) {
        File dir = new File(context.getFilesDir(), "parallax");
        dir.mkdirs();
        return dir;
    }
}

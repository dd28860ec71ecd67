package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI;

import org.json.JSONObject;

// One wallpaper: the image or video link, the thumbnail shown in grids, and how ActivityDownload opens it.
public class WallpaperList {
    public String name;
    public String link;
    public String thumb;
    public boolean isVideo;
    public boolean isSaved;

    public WallpaperList(String name, String link, String thumb) {
        this.name = name;
        this.link = link;
        this.thumb = thumb;
    }

    public WallpaperList(JSONObject json) {
        // Without "thumb" the link doubles as the thumbnail; isVideo and isSaved start false.
        this(json.optString("name"), json.optString("link"), json.optString("thumb", json.optString("link")));
    }
}

package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI;

import org.json.JSONObject;

// One category of the database: its name (also the key of its wallpapers) and its image.
public class CategoryList {
    public String name;
    public String image;

    public CategoryList(JSONObject json) {
        // Missing keys give empty strings, not null.
        name = json.optString("name");
        image = json.optString("image");
    }
}

package model;

import android.os.Parcel;
import android.os.Parcelable;

/** One layer of a parallax wallpaper: where it is fetched from and the file name it is saved as. */
public class WallpaperItem implements Parcelable {
    public static final Creator<WallpaperItem> CREATOR = new Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            // Arguments evaluate left to right, so the reads follow writeToParcel's order: link,
            // then name.
            return new WallpaperItem(in.readString(), in.readString());
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };

    public String link;
    public String name;

    public WallpaperItem(String link, String name) {
        this.link = link;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match CREATOR; swapping it swaps link and name on reading.
        dest.writeString(link);
        dest.writeString(name);
    }
}

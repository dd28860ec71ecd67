/*
 * RecyclerView adapter for a grid of category or wallpaper items, where a null entry in the list
 * stands for an inline banner row. The list is held by reference, so the caller adds items and
 * then notifies the adapter. Each bound item is stored as its view's tag, and the adapter itself
 * is the click listener, reading the tag to open a category's wallpapers, return a layer, start a
 * parallax build or open the download screen.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax.ActivitySelectLayers;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityDownload;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLoadWallpaper;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.CategoryList;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.WallpaperList;

import java.util.ArrayList;

import ads.AdBannerHelper;

// Grid of CategoryList or WallpaperList items; a null item is an inline ad row.
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public Activity activity;
    public ArrayList items;

    public CategoryAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    // True when an ad row belongs after the item at this index.
    public static boolean adAfter(int index) {
        return AdBannerHelper.showInline && AdBannerHelper.inlineCounter > 0 && (index + 1) % AdBannerHelper.inlineCounter == 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // 0 is a category, 1 a wallpaper, 2 an ad row.
        return item == null ? 2 : item instanceof CategoryList ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 2) {
            // Ad rows are built in code, and each newly created holder requests its own banner.
            AdView adView = new AdView(activity);
            adView.setAdSize(AdBannerHelper.getAdSize(activity));
            adView.setAdUnitId(activity.getString(R.string.banner_id));
            adView.loadAd(new AdRequest.Builder().build());
            view = adView;
        } else {
            view = LayoutInflater.from(activity).inflate(viewType == 0 ? R.layout.item_category : R.layout.item_wallpaper, parent, false);
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item == null) {
            // Ad rows get no tag or click listener, so a click never reaches onClick with a null
            // item.
            return;
        }
        if (item instanceof CategoryList) {
            ((TextView) holder.itemView.findViewById(R.id.item_name)).setText(((CategoryList) item).name);
        }
        Glide.with(activity).load(item instanceof CategoryList ? ((CategoryList) item).image : ((WallpaperList) item).thumb).into((ImageView) holder.itemView.findViewById(R.id.item_image));
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Object item = v.getTag();
        if (item instanceof CategoryList) {
            activity.startActivity(new Intent(activity, ActivityLoadWallpaper.class).putExtra("wallpaperCategory", ((CategoryList) item).name));
            return;
        }
        WallpaperList wallpaper = (WallpaperList) item;
        if (activity instanceof ActivityLoadWallpaper) {
            // Inside a wallpaper list, BgLayer items start a parallax build with the picked
            // background, and items of a layer category return their link as the selectedLayer
            // result to the screen that asked for it.
            if ("BgLayer".equals(ActivityLoadWallpaper.wallpaperCategory)) {
                activity.startActivity(new Intent(activity, ActivitySelectLayers.class).putExtra("bgLink", wallpaper.link));
                return;
            }
            if (((ActivityLoadWallpaper) activity).isLayerCategory) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selectedLayer", wallpaper.link));
                activity.finish();
                return;
            }
        }
        // Every other wallpaper, including any shown outside ActivityLoadWallpaper, opens the
        // download screen with its link, name and the video and saved flags.
        activity.startActivity(new Intent(activity, ActivityDownload.class).putExtra("keyimage", wallpaper.link)
                .putExtra("name", wallpaper.name).putExtra("is_video", wallpaper.isVideo).putExtra("isSaved", wallpaper.isSaved));
    }
}

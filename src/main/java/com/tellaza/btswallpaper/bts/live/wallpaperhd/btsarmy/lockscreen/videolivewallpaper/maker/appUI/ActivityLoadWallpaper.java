/*
 * Shows a grid of wallpapers for one category. onCreate resolves the category from the intent or
 * the static last value, then derives the toolbar title, column count and layer flag from it. It
 * asks RepositoryProvider for the matching repository and sets up the grid with SpanSizeProvider
 * and PaginationScrollListener. The public fields are shared with those listeners and with
 * DelayedLoader, which onCreate posts 500 ms later.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;

import repository.CategoryRepository;
import repository.RepositoryProvider;

import java.util.ArrayList;

import listeners.CategoryAdapter;
import listeners.DelayedLoader;
import listeners.NavigationClickListener;
import listeners.PaginationScrollListener;
import listeners.SpanSizeProvider;

import ads.AdBannerHelper;

public class ActivityLoadWallpaper extends AppCompatActivity {
    /**
     * This field is static, so the last category stays between instances. It is overwritten only
     * when the intent carries a category.
     */
    public static String wallpaperCategory = "HD Wallpapers";
    /**
     * Repository for wallpaperCategory, chosen in onCreate only after the category is final.
     */
    public CategoryRepository wallpaperAdapter;
    /**
     * loadedItems and wallpaperItems are created empty in onCreate.
     */
    public ArrayList wallpaperItems, loadedItems, pageItems;
    public RecyclerView categoryRecycler;
    public ActivityLoadWallpaper activity;
    public LottieAnimationView internetErrorView;
    public CategoryAdapter categoryAdapter;
    public boolean isLoading = false;
    public ProgressBar progressBar, moreProgressBar;
    /**
     * Grid column count: 2 unless the category is BgLayer, which uses 1; it must be final before
     * the GridLayoutManager is built.
     */
    public int spanCount = 2;
    /**
     * True only for EffectLayer, CharacterLayer and ParticleLayer.
     */
    public boolean isLayerCategory = false;
    public int loadCount = 0;
    /**
     * Built at construction, so this same instance exists before onCreate and is the one posted at
     * its end.
     */
    public final DelayedLoader delayedLoader = new DelayedLoader(ActivityLoadWallpaper.this, 1);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_wallpaper);

        // A banner is loaded only with showOnlyBanner on and showInline off.
        if (AdBannerHelper.showOnlyBanner) {
            if (!AdBannerHelper.showInline) {
                AdBannerHelper.loadBanner(this, findViewById(R.id.bannerContainer));
            }
        }

        Toolbar toolbar = findViewById(R.id.wallpaper_toolbar);
        activity = this;
        internetErrorView = findViewById(R.id.internet_not_available);
        progressBar = findViewById(R.id.progress_bar);
        moreProgressBar = findViewById(R.id.progress_bar_more);
        Bundle bundle = getIntent().getExtras();
        // Extras without a wallpaperCategory key keep the last category, since the switch below
        // throws on null.
        if (bundle != null) {
            wallpaperCategory = bundle.getString("wallpaperCategory", wallpaperCategory);
        }

        String title;
        // AllCategory shows BTS Wallpaper, the four layer categories show a selection prompt, and
        // any other value is its own title, so the default HD Wallpapers shows as it is.
        switch (wallpaperCategory) {
            case "AllCategory":
                title = "BTS Wallpaper";
                if (toolbar != null) {
                    toolbar.setTitle(title);
                }
                break;

            case "BgLayer":
                spanCount = 1;
                title = "Select background";
                if (toolbar != null) {
                    toolbar.setTitle(title);
                }
                break;

            case "EffectLayer":
                title = "Select Background Effect";
                isLayerCategory = true;
                if (toolbar != null) {
                    toolbar.setTitle(title);
                }
                break;

            case "CharacterLayer":
                title = "Select Character";
                isLayerCategory = true;
                if (toolbar != null) {
                    toolbar.setTitle(title);
                }
                break;

            case "ParticleLayer":
                title = "Select Particle Effect";
                isLayerCategory = true;
                if (toolbar != null) {
                    toolbar.setTitle(title);
                }
                break;

            default:
                title = wallpaperCategory;
                if (toolbar != null) {
                    toolbar.setTitle(title);
                }
                break;
        }

        // The back icon, action bar and navigation listener are set only when the layout has the
        // toolbar.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.img_back);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
        }
        wallpaperAdapter = RepositoryProvider.getInstance().getRepository(wallpaperCategory);
        categoryRecycler = findViewById(R.id.category_recycler);
        // Built after the switch, so a BgLayer category gets one column.
        GridLayoutManager gridWallpaper = new GridLayoutManager(activity, spanCount);
        gridWallpaper.setSpanSizeLookup(new SpanSizeProvider(this));
        categoryRecycler.setLayoutManager(gridWallpaper);

        categoryRecycler.addOnScrollListener(new PaginationScrollListener(ActivityLoadWallpaper.this, gridWallpaper));

        loadedItems = new ArrayList();
        wallpaperItems = new ArrayList();

        // check stays false with no activity, no ConnectivityManager or no connected network, and
        // then the progress bar is left as the layout sets it.
        boolean check = false;
        if (this.activity != null) {
            ConnectivityManager cm = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                check = activeNetwork != null && activeNetwork.isConnected();
            }
        }
        if (check) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The load is posted after 500 ms whether or not a network was found.
        new Handler().postDelayed(delayedLoader, 500);
    }

}

/*
 * Builds a two-column category grid whose span sizes come from SpanSizeProvider, backed by the
 * repository registered under "EmpowerCategory". onCreate wires the toolbar, views and empty
 * lists. It then posts loadCategoriesTask, a DelayedLoader built with this activity and code 4, to
 * run 500 ms later. The progress bar is shown up front only when isOnline reports a connection. A
 * banner ad is added under the same AdBannerHelper flag check used by the video wallpaper screen.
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
import listeners.SpanSizeProvider;

import ads.AdBannerHelper;

public class ActivityWallpaperCategory extends AppCompatActivity {

    public RecyclerView categoryRecycler;
    public ProgressBar progressBar;
    public LottieAnimationView internetUnavailableView;
    public CategoryAdapter categoryAdapter;
    public ArrayList<CategoryList> categoryList;
    public ArrayList<WallpaperList> wallpaperList;
    public CategoryRepository repository;

    /**
     * Assigned this in onCreate; isOnline reads it, so a call to isOnline before onCreate sees
     * null and returns false.
     */
    public ActivityWallpaperCategory activity;


    /**
     * Initialised at construction, before onCreate has found any views or created the lists; it is
     * only posted at the end of onCreate, after those fields are set.
     */
    public final DelayedLoader loadCategoriesTask = new DelayedLoader(this, 4);



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_category);
        Toolbar toolbar = findViewById(R.id.category_toolbar);
        toolbar.setNavigationIcon(R.drawable.img_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 4));

        activity = this;
        internetUnavailableView = findViewById(R.id.internet_not_available);
        progressBar = findViewById(R.id.progress_bar);
        repository = RepositoryProvider.getInstance().getRepository("EmpowerCategory");

        categoryRecycler = findViewById(R.id.category_recycler);
        // Two columns; SpanSizeProvider decides how many of the two each item spans.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new SpanSizeProvider(this));
        categoryRecycler.setLayoutManager(layoutManager);

        // Both lists start empty here and exist before the delayed loader is posted.
        wallpaperList = new ArrayList<>();
        categoryList = new ArrayList<>();

        // When offline, the progress bar's visibility is left as the layout defines it, yet the
        // loader is still posted below.
        if (isOnline()){
            progressBar.setVisibility(View.VISIBLE);
        }

        // Handler() binds to the calling thread's looper, here the main thread, so the task runs
        // on the UI thread after 500 ms.
        new Handler().postDelayed(loadCategoriesTask, 500);


        if(AdBannerHelper.showOnlyBanner && !AdBannerHelper.showInline){
            AdBannerHelper.loadBanner(this,
                    findViewById(R.id.bannerContainer));
        }
    }

    /**
     * Returns true only when there is an active network that reports connected; a null context, a
     * missing ConnectivityManager or no active network each give false.
     */
    boolean isOnline() {
        boolean isOnline = false;
        Context context = activity;

        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isConnected())
                    isOnline = true;
            }
        }
        return isOnline;
    }
}

/*
 * Lets the user stack a background and up to three more images into a parallax wallpaper, then
 * hands them to a preview screen. The layers list is the shared state: index 0 is the background
 * link from the launching intent, then each image returned to onActivityResult under request code
 * 1000, then an "AddButton" marker kept at the end while there is room. Each returned image takes
 * the marker's place, the image views are reloaded through Glide, and the marker comes back if
 * fewer than four entries remain. The horizontal RecyclerView uses LayersAdapter, which is
 * notified after each change, and openPreview turns the list into WallpaperItem entries for
 * ActivityParallaxPreview.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;

import ads.AdBannerHelper;

import common.DialogClickListener;
import common.ImageLoadListener;
import common.LayersAdapter;
import common.ParallaxFolder;
import common.SensorWarningListener;
import common.TiltSensor;
import common.ViewClickListener;

import model.WallpaperItem;

public class ActivitySelectLayers extends AppCompatActivity {

    /**
     * Checked in this order: live wallpaper support, then the parallax folder, then the layer
     * count. A missing or null folder returns silently with no message. Otherwise each real layer,
     * with the marker skipped, is paired with a generated file name, and the list plus a shared id
     * go to ActivityParallaxPreview as "WallpaperList" and "WallpaperID".
     */
    public static void openPreview(ActivitySelectLayers layersActivity) {
        if (layersActivity.getPackageManager().hasSystemFeature("android.software.live_wallpaper")) {
            ArrayList<WallpaperItem> arrayList = new ArrayList<>();
            File layerDir = ParallaxFolder.get(layersActivity);
            if (layerDir == null || !layerDir.exists()) {
                return;
            }
            File[] files = layerDir.listFiles();
            int length = files == null ? 0 : files.length;
            // The id is the folder's file count times 1000, so 3 files give "3000", and an empty
            // or unreadable folder gives "0000". Every file name in this preview carries the same
            // id.
            String str = length > 0 ? String.valueOf(length * 1000) : "0000";
            // The size counts the background and, when present, the trailing marker, so [bg, L1,
            // AddButton] already passes. A list of only [bg, AddButton] gets the toast instead.
            if (layersActivity.layers.size() > 2) {
                for (int i2 = 0; i2 <= layersActivity.layers.size() - 1; i2++) {
                    if (!layersActivity.layers.get(i2).equals("AddButton")) {
                        // The background always ends in "_0"; layer i ends in 100 - 20*i. With id
                        // "3000" the names are "0_3000_0.png", "1_3000_80.png", "2_3000_60.png"
                        // and "3_3000_40.png".
                        if (i2 == 0) {
                            arrayList.add(new WallpaperItem((String) layersActivity.layers.get(i2), String.valueOf(i2) + "_" + str + "_0.png"));
                        } else {
                            arrayList.add(new WallpaperItem((String) layersActivity.layers.get(i2), String.valueOf(i2) + "_" + str + "_" + String.valueOf(100 - (i2 * 20) + ".png")));
                        }
                    }
                }
                Intent intent = new Intent(layersActivity.activity, ActivityParallaxPreview.class);
                intent.putParcelableArrayListExtra("WallpaperList", arrayList);
                intent.putExtra("WallpaperID", str);
                startActivityTracked(layersActivity.activity, intent);
                return;
            }
            Toast.makeText(layersActivity.activity, "Add at least two layers!", Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(layersActivity);
        builder.setTitle("Not Supported");
        builder.setMessage("Your device does not support Live Wallpaper.");
        builder.setPositiveButton("Ok", new DialogClickListener(layersActivity, 2));
        builder.create();
        builder.show();
    }

    /**
     * The call is logged before anything else, and a null intent is then dropped without starting
     * anything.
     */
    public static void startActivityTracked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Shows the progress bar, then fills image views two to four from layers[1..3] according to
     * the list size. Only the last image loaded gets an ImageLoadListener, with its index, and
     * views with no layer are reset to empty_image. A size outside 2..4 loads nothing, and the bar
     * stays visible.
     */
    public final void loadLayerImages() {
        this.progressBar.setVisibility(View.VISIBLE);
        int size = this.layers.size();
        DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
        if (size == 2) {
            Glide.with(this.activity).asBitmap().load((String) this.layers.get(1)).diskCacheStrategy(strategy).listener(new ImageLoadListener(this, 1)).into(this.secondImage);
            this.thirdImage.setImageResource(R.drawable.empty_image);
            this.fourthImage.setImageResource(R.drawable.empty_image);
        } else if (size == 3) {
            Glide.with(this.activity).asBitmap().load((String) this.layers.get(1)).diskCacheStrategy(strategy).into(this.secondImage);
            Glide.with(this.activity).asBitmap().load((String) this.layers.get(2)).diskCacheStrategy(strategy).listener(new ImageLoadListener(this, 2)).into(this.thirdImage);
            this.fourthImage.setImageResource(R.drawable.empty_image);
        } else if (size == 4) {
            Glide.with(this.activity).asBitmap().load((String) this.layers.get(1)).diskCacheStrategy(strategy).into(this.secondImage);
            Glide.with(this.activity).asBitmap().load((String) this.layers.get(2)).diskCacheStrategy(strategy).into(this.thirdImage);
            Glide.with(this.activity).asBitmap().load((String) this.layers.get(3)).diskCacheStrategy(strategy).listener(new ImageLoadListener(this, 3)).into(this.fourthImage);
        }
    }

    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;
    public RecyclerView layersRecycler;
    public LayersAdapter adapter;
    /**
     * Holds image link strings plus the "AddButton" marker string, and is never longer than four
     * entries.
     */
    public ArrayList layers;
    public ImageView firstImage;
    public ProgressBar progressBar;
    public LottieAnimationView noInternetView;
    /**
     * Set to this in onCreate and used as the context for Glide, intents, toasts and dialogs.
     */
    public ActivitySelectLayers activity;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            // The order matters here. The marker is removed before the new image is added and put
            // back only after loadLayerImages, so the size passed to it counts real images only.
            // For example, [bg, AddButton] becomes [bg, L1], loads view two, and then becomes [bg,
            // L1, AddButton]. Once the list is full at [bg, L1, L2, L3], a later result replaces
            // L3.
            if (this.layers.size() >= 2) {
                this.layers.remove(this.layers.size() - 1);
            }
            this.layers.add(data.getStringExtra("selectedLayer"));
            loadLayerImages();
            // At four entries no marker is added, which caps the stack at the background plus
            // three layers.
            if (this.layers.size() < 4) {
                this.layers.add("AddButton");
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean connected;
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_layers);
        this.activity = this;
        AdBannerHelper.loadBanner(this, findViewById(R.id.bannerContainer));
        this.firstImage = findViewById(R.id.img_first);
        this.secondImage = findViewById(R.id.img_second);
        this.thirdImage = findViewById(R.id.img_third);
        this.fourthImage = findViewById(R.id.img_fourth);
        this.noInternetView = findViewById(R.id.internet_not_available);
        this.progressBar = findViewById(R.id.progress_bar);
        // Without extras the list stays empty, yet the load of the first image just below still
        // reads index 0.
        this.layers = new ArrayList();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.layers.add(extras.getString("bgLink"));
            this.layers.add("AddButton");
        }
        Glide.with(this.activity).asBitmap().load((String) this.layers.get(0)).listener(new ImageLoadListener(this, 0)).into(this.firstImage);
        Toolbar toolbar = findViewById(R.id.toolbar_fourd);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new ViewClickListener(this, 0));
        }
        this.layersRecycler = findViewById(R.id.layers_recycler);
        this.layersRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new LayersAdapter(this, this);
        this.layersRecycler.setAdapter(this.adapter);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The sensor warning appears only when no tilt sensor is found and the "checksens"
        // preference is true, which is its default when unset. SensorWarningListener receives the
        // preferences.
        boolean checkSensor = defaultSharedPreferences.getBoolean("checksens", true);
        if (!TiltSensor.isAvailable(this) && checkSensor) {
            new AlertDialog.Builder(this.activity).setTitle(R.string.main_dialog_nosensor_title).setMessage(R.string.main_dialog_nosensor_message).setNegativeButton(R.string.common_ok, new SensorWarningListener(defaultSharedPreferences)).show();
        }
        Context context = this.activity;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                connected = false;
            } else {
                connected = true;
            }
        } else {
            connected = false;
        }
        // When offline, only the no-internet animation is shown, and the progress bar keeps its
        // layout visibility.
        if (connected) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.noInternetView.setVisibility(View.GONE);
        } else {
            this.noInternetView.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.saveBtn).setOnClickListener(new ViewClickListener(this, 1));
    }
}

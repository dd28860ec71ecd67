/*
 * Binds ActivitySelectLayers.layers, a raw list of strings, to a grid of tiles. Each entry is
 * either an image source loaded with Glide or the marker "AddButton", shown as an empty image with
 * the add label. A tap on the last tile, when it is not the first, opens ActivityLoadWallpaper
 * with the category for that slot. The pick comes back to the activity's onActivityResult with
 * request code 1000.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax.ActivitySelectLayers;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLoadWallpaper;

/** The layer tiles: the background, the picked layers and the "AddButton" tile. */
public class LayersAdapter extends RecyclerView.Adapter<LayersAdapter.Holder> {
    /**
     * The category for each slot: tile index 1 picks from EffectLayer, 2 from CharacterLayer and 3
     * from ParticleLayer. Index 0 is the background and has no entry.
     */
    public static final String[] LAYER_KEYS = {"EffectLayer", "CharacterLayer", "ParticleLayer"};
    public final ActivitySelectLayers activity;
    public final Context context;

    public LayersAdapter(ActivitySelectLayers activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_layer, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The list is raw, so each entry is cast to String here.
        String layer = (String) activity.layers.get(position);
        boolean add = layer.equals("AddButton");
        holder.addText.setVisibility(add ? View.VISIBLE : View.GONE);
        if (add) {
            holder.image.setImageResource(R.drawable.empty_image);
        } else {
            Glide.with(context).load(layer).into(holder.image);
        }
        // The last tile picks the next layer: the "AddButton", or the fourth layer, which is replaced.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time instead of being captured at bind time, so it
            // stays correct after items are inserted or removed.
            int index = holder.getAdapterPosition();
            // For example, layers [background, effect, AddButton] have size 3, so only index 2
            // reacts, and it passes LAYER_KEYS[1], CharacterLayer. The tile at index 0 never
            // reacts, even when it is the only one.
            if (index >= 1 && index == activity.layers.size() - 1) {
                Intent intent = new Intent(activity, ActivityLoadWallpaper.class);
                intent.putExtra("wallpaperCategory", LAYER_KEYS[index - 1]);
                activity.startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activity.layers.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View addText;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.layer_image);
            addText = view.findViewById(R.id.layer_add);
        }
    }
}

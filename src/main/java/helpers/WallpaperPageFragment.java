/*
 * One page of the wallpaper pager, filling a two-column grid of WallpaperList items. Type 0 fills
 * it later, when the VideoWallpaper repository calls back onChildren; types 1 and 2 fill it at
 * once from files in app storage. The items list is shared with the CategoryAdapter, so adding to
 * it and notifying the adapter is how the grid updates.
 */
package helpers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.WallpaperList;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import listeners.CategoryAdapter;
import repository.CategoryRepository;
import repository.RepositoryProvider;

// Page type 0: the database's VideoWallpaper list; 1: saved images (*.jpg); 2: saved videos (*.mp4).
public class WallpaperPageFragment extends Fragment implements CategoryRepository.Listener {
    public ArrayList<WallpaperList> items = new ArrayList<>();
    public CategoryAdapter adapter;

    /**
     * The type goes into the arguments rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static WallpaperPageFragment newInstance(int type) {
        WallpaperPageFragment fragment = new WallpaperPageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recycler = (RecyclerView) inflater.inflate(R.layout.fragment_wallpapers, container, false);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Cleared because the view can be created again for the same fragment, which would
        // otherwise append the files or children a second time.
        items.clear();
        adapter = new CategoryAdapter(getActivity(), items);
        recycler.setAdapter(adapter);
        int type = requireArguments().getInt("type");
        if (type == 0) {
            RepositoryProvider.getInstance().getRepository("VideoWallpaper").readChildren(this);
            return recycler;
        }
        File[] files = requireContext().getFilesDir().listFiles();
        String ext = type == 1 ? ".jpg" : ".mp4";
        // listFiles returns null when the directory cannot be read, which is treated as an empty
        // folder.
        for (File file : files == null ? new File[0] : files) {
            if (file.length() > 0 && file.getName().endsWith(ext)) {
                // Drops the four-character extension: rose.jpg becomes the name rose.
                WallpaperList item = new WallpaperList(file.getName().substring(0, file.getName().length() - 4), file.getAbsolutePath(), file.getAbsolutePath());
                item.isVideo = type == 2;
                item.isSaved = true;
                items.add(item);
            }
        }
        return recycler;
    }

    @Override
    public void onChildren(ArrayList<JSONObject> children) {
        for (JSONObject child : children) {
            WallpaperList item = new WallpaperList(child);
            item.isVideo = true;
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }
}

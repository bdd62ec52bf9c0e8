/*
 * Builds sorted lists of asset URIs for the wallpaper folders bizhi/0 to bizhi/3 by listing each
 * folder through the application's AssetManager. The four public getters differ only in the folder
 * number they pass.
 */
package com.jallelix.musicyy.util;

import com.jallelix.musicyy.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wallpapers ship in assets/bizhi/&lt;type&gt;/; each category lists its folder by file name, as paths
 * Glide loads.
 */
public class BizhiRepository {

    /**
     * Glide reads asset URIs with this prefix, and ImgDetailActivity strips it again to reopen the
     * file.
     */
    public static final String ASSET_PREFIX = "file:///android_asset/";

    public static List<String> getImagePathsType0() {
        return getImagePaths(0);
    }

    public static List<String> getImagePathsType1() {
        return getImagePaths(1);
    }

    public static List<String> getImagePathsType2() {
        return getImagePaths(2);
    }

    public static List<String> getImagePathsType3() {
        return getImagePaths(3);
    }

    private static List<String> getImagePaths(int type) {
        List<String> paths = new ArrayList<>();
        String folder = "bizhi/" + type;
        try {
            String[] names = App.getContext().getAssets().list(folder);
            // Plain string order, so 10.png would come before 2.png.
            Arrays.sort(names);
            for (String name : names) {
                paths.add(ASSET_PREFIX + folder + "/" + name);
            }
        } catch (IOException e) {
            // On failure, the list built so far is returned, possibly empty; callers never see the
            // exception.
            e.printStackTrace();
        }
        return paths;
    }
}

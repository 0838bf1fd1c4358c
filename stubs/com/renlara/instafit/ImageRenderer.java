package com.renlara.instafit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the editor's renderer, which is not rebuilt here: it loads (decodes) the photos and
 * keeps the layout, background and adjustments, and draws nothing.
 */
public class ImageRenderer {
    public boolean multiPhoto;
    public int layout;
    public final Adjustments adjustments = new Adjustments();
    private final List<Bitmap> photos = new ArrayList<>();
    private Bitmap background;

    public static class Adjustments {
        public int highlights;
        public int warmth;
        public int saturation;
        public int sharpness;
        public int contrast;
        public int shadows;
        public int vignette;
        public int brightness;
    }

    public void loadPhoto(String path) {
        photos.clear();
        photos.add(BitmapFactory.decodeFile(path));
    }

    public void loadPhotos(int layout, List<String> paths) {
        this.layout = layout;
        photos.clear();
        for (String path : paths) {
            photos.add(BitmapFactory.decodeFile(path));
        }
    }

    public void loadPhotoWithBackground(String path, Bitmap background) {
        loadPhoto(path);
        this.background = background;
    }
}

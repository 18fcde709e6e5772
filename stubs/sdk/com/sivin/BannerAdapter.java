/* Stand-in for the image-banner library's BannerAdapter (not served by any registry): the pages of a
 * Banner, one per item; the subclass binds an item's image and its tip text. */
package com.sivin;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BannerAdapter<T> {
    private final List<T> data;

    /** Keeps {@code data} itself; Banner.notifyDataHasChanged() picks up later changes. */
    public BannerAdapter(List<T> data) {
        this.data = data;
    }

    /** Shows the tip of {@code item} (the line over the page) in {@code tv}. */
    protected abstract void bindTips(TextView tv, T item);

    /** Shows the image of {@code item} in {@code imageView}. */
    public abstract void bindImage(ImageView imageView, T item);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    void tipsAt(TextView tv, int position) {
        bindTips(tv, data.get(position));
    }

    void imageAt(ImageView imageView, int position) {
        bindImage(imageView, data.get(position));
    }
}

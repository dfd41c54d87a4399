package com.milatec.talvadex_android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Map;

/**
 * An image view that loads its picture from a URL in the background through the app's image
 * loader, cached in memory and on disk.
 */
public class AsyncImageView extends AppCompatImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String url) {
        // No headers and no placeholder, and the picture is cached.
        loadImage(url, null, 0);
    }

    /**
     * @param headers request headers for the download, or null.
     * @param placeholderResId shown while loading and when there is no picture; 0 for none.
     */
    public void loadImage(String url, Map<String, String> headers, int placeholderResId) {
        display(url, options(true, headers, placeholderResId));
    }

    /**
     * Downloads the picture again instead of using a cached copy, e.g. after it was changed.
     */
    public void loadImageWithoutCache(String url) {
        // A null URL has nothing cached to remove, but it still goes to display.
        if (url != null) {
            // Drops the copies in both caches so the picture is fetched again.
            MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
            DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
        }
        // With caching off, the fresh copy is not stored either, so a later loadImage downloads it
        // again.
        display(url, options(false, null, 0));
    }

    /**
     * Subclasses can supply other defaults. The cache, header and placeholder settings are set on
     * top of them.
     */
    protected DisplayImageOptions.Builder optionsBuilder() {
        return new DisplayImageOptions.Builder();
    }

    /**
     * The headers reach the downloader as its extra, and null means none.
     */
    private DisplayImageOptions options(boolean cache, Map<String, String> headers, int placeholderResId) {
        DisplayImageOptions.Builder builder = optionsBuilder()
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .extraForDownloader(headers);
        // 0 means no placeholder. Otherwise one image serves loading, an empty URL and failure.
        if (placeholderResId != 0) {
            builder.showImageOnLoading(placeholderResId)
                    .showImageForEmptyUri(placeholderResId)
                    .showImageOnFail(placeholderResId);
        }
        return builder.build();
    }

    private void display(String url, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, this, options);
    }
}

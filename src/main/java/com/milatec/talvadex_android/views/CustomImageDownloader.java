package com.milatec.talvadex_android.views;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * The image loader's downloader that also sends the request headers given with an image (a map
 * of header name to value passed as the options' extra), e.g. the session token for private
 * pictures.
 */
public class CustomImageDownloader extends BaseImageDownloader {

    public CustomImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        // Any other extra, including null, adds no headers.
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> header : ((Map<?, ?>) extra).entrySet()) {
                // Entries with a null name or value are skipped.
                if (header.getKey() != null && header.getValue() != null) {
                    // This replaces a header of the same name already set by the base connection.
                    connection.setRequestProperty(header.getKey().toString(), header.getValue().toString());
                }
            }
        }
        return connection;
    }
}

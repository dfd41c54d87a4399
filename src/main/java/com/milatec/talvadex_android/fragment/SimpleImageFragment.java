/*
 * Shows one image taken from the arguments. A string starting with http: or https: is loaded
 * remotely through AsyncImageView, and any other string is treated as a local file path and shown
 * through its Uri. A missing value shows the default image drawable. The path is read once in
 * onCreate and applied when the view is created.
 */
package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.views.AsyncImageView;

import java.io.File;

public class SimpleImageFragment extends Fragment {
    public static final String TAG = "com.milatec.talvadex_android.fragment.SimpleImageFragment";
    private static final String ARG_IMAGE = "ARG_IMAGE";
    private String mImagePath;

    public static SimpleImageFragment newInstance(String image) {
        SimpleImageFragment fragment = new SimpleImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE, image);
        fragment.setArguments(args);
        return fragment;
    }

    public SimpleImageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mImagePath = getArguments().getString(ARG_IMAGE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.simple_image_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AsyncImageView imageView = view.findViewById(R.id.image);
        if (mImagePath != null) {
            // The check is a plain, case-sensitive prefix match, so only lowercase http: and
            // https: take the remote path.
            if (mImagePath.startsWith("http:") || mImagePath.startsWith("https:")) {
                imageView.loadImage(mImagePath);
            } else {
                // Anything else is taken as a file path and turned into a Uri by FileUtils.
                File file = new File(mImagePath);
                imageView.setImageURI(FileUtils.getUri(file));
            }
        } else {
            imageView.setImageResource(R.drawable.image);
        }
    }
}

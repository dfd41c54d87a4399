/*
 * Displays an exported chat's link with a text saying how long it stays valid, and lets the user
 * copy it, share it or finish. newInstance puts the link and period into the arguments, and
 * onCreate reads them back into fields. onCreateView fills the views from those fields and wires
 * the three buttons; copy and share both use the same mUrl. Done returns RESULT_OK to whoever
 * started the host activity.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;

/**
 * Shows the link of an exported chat and how long it stays valid, to copy or share. Done closes
 * the screen with RESULT_OK, which tells the chat the export finished.
 */
public class ArchiveChatCompletedFragment extends Fragment {
    public static final String TAG = "com.milatec.talvadex_android.fragment.ArchiveChatCompletedFragment";
    /**
     * These are the argument keys; arguments are restored with the fragment after recreation, so
     * the values outlive the instance newInstance built.
     */
    private static final String ARG_URL = "ARG_URL";
    private static final String ARG_PERIOD = "ARG_PERIOD";

    private String mUrl;
    private String mPeriod;

    public ArchiveChatCompletedFragment() {
        // Required empty public constructor
    }

    /**
     * @param url    the archive link
     * @param period how long the link is valid, as shown to the user, e.g. "2weeks"
     */
    public static ArchiveChatCompletedFragment newInstance(String url, String period) {
        ArchiveChatCompletedFragment fragment = new ArchiveChatCompletedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_PERIOD, period);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null and the link text shows empty.
        if (getArguments() != null) {
            mUrl = getArguments().getString(ARG_URL);
            mPeriod = getArguments().getString(ARG_PERIOD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.archive_chat_completed_fragment, container, false);

        ((TextView) view.findViewById(R.id.link)).setText(mUrl);
        ((TextView) view.findViewById(R.id.period_value)).setText(
                String.format(getString(R.string.archive_link_valid_for), mPeriod));

        view.findViewById(R.id.copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is labeled with the export chat history string, and its text is the link
            // alone.
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.export_chat_history), mUrl));
            UiUtils.toast(R.string.link_copied);
        });

        view.findViewById(R.id.share).setOnClickListener(v -> {
            // ACTION_SEND with a text/plain body; the chooser asks for a target app each time
            // instead of using a saved default.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, mUrl);
            startActivity(Intent.createChooser(intent, getString(R.string.export_chat_history)));
        });

        Button done = view.findViewById(R.id.done);
        done.setText(R.string.done);
        done.setOnClickListener(v -> {
            // The result belongs to the activity, so it is set before finish; this ends the whole
            // host activity, not just the fragment.
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });

        return view;
    }
}

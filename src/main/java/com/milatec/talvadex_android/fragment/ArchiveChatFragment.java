/*
 * Shows the archive options for one group chat; its export-as-link button opens
 * ArchiveChatAsLinkFragment for the same chat id, which this fragment receives through its
 * arguments from newInstance.
 */
package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;

public class ArchiveChatFragment extends Fragment {
    public static final String TAG = "com.milatec.talvadex_android.fragment" +
            ".ArchiveChatFragment";
    public static final String ARG_GROUP_CHAT_ID = "ARG_GROUP_CHAT_ID";
    /**
     * Stays 0 if the fragment was created without arguments.
     */
    private int mGroupChatId;

    public ArchiveChatFragment() {
        // Required empty public constructor

    }

    /**
     * Creates the fragment
     *
     * @param groupChatId is chatId which should be saved
     * @return Fragment instance
     */
    public static ArchiveChatFragment newInstance(int groupChatId) {
        ArchiveChatFragment fragment = new ArchiveChatFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GROUP_CHAT_ID, groupChatId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments persist across recreation, so the id is read back here each time the
            // fragment is created.
            mGroupChatId = getArguments().getInt(ARG_GROUP_CHAT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.archive_chat_fragment, container, false);
        Button btn = view.findViewById(R.id.exportAsLink);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the chat id is passed on; the period choice is made in the next screen,
                // which is shown through UiUtils.showFragment.
                ArchiveChatAsLinkFragment f = ArchiveChatAsLinkFragment.newInstance(mGroupChatId);
                UiUtils.showFragment(getFragmentManager(), f, true);
            }
        });
        return view;
    }
}

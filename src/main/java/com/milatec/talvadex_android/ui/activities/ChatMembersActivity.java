/*
 * Shows the member list of a group chat from a GroupChatGeneralData passed in the Intent. onCreate
 * reads the data, falls back to an empty list when the data or its users are missing, and fills
 * the title, the member count and a RecyclerView. MembersAdapter binds each ChatUser to a
 * MemberViewHolder, showing the name and the photo, and shows the owner label only for the user
 * whose id equals the chat's creator id.
 */
package com.milatec.talvadex_android.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.DataBindingAdapters;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.chat.ChatUser;
import com.milatec.talvadex_android.model.chat.GroupChatGeneralData;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group chat, for members who are not its owner (the owner edits the members in
 * NewChatActivity). Read only: back closes it without a result.
 */
public class ChatMembersActivity extends BasePinCompatActivity {
    /**
     * Intent extra keys. The data must be a Serializable GroupChatGeneralData, and the title is a
     * plain string.
     */
    public static final String ARG_GROUP_CHAT_GENERAL_DATA = "ARG_GROUP_CHAT_GENERAL_DATA";
    public static final String ARG_TITLE = "ARG_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_members);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(UiUtils.getColor(this, R.color.blue_button_color));
        }

        // A missing extra gives null, and the list falls back to empty, so the screen shows no
        // rows and "0" in the plural string.
        GroupChatGeneralData chatData = (GroupChatGeneralData) getIntent().getSerializableExtra(ARG_GROUP_CHAT_GENERAL_DATA);
        List<ChatUser> users = chatData == null || chatData.getUsers() == null
                ? new ArrayList<>() : chatData.getUsers();

        // The count text picks between two strings: one user gives member_count with "1", while
        // three give members_count with "3" and zero give members_count with "0".
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.activity_title)).setText(getIntent().getStringExtra(ARG_TITLE));
        ((TextView) findViewById(R.id.members_count)).setText(users.size() == 1
                ? String.format(getString(R.string.member_count), "1")
                : String.format(getString(R.string.members_count), String.valueOf(users.size())));

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Without chat data the creator id is 0, so the owner label shows only for a user whose id
        // is also 0.
        list.setAdapter(new MembersAdapter(users, chatData == null ? 0 : chatData.getCreatorId()));
    }

    /**
     * Keeps the list it is given, uncopied, and the creator id used to mark the owner.
     */
    private static class MembersAdapter extends RecyclerView.Adapter<MemberViewHolder> {
        private final List<ChatUser> mUsers;
        private final int mCreatorId;

        MembersAdapter(List<ChatUser> users, int creatorId) {
            mUsers = users;
            mCreatorId = creatorId;
        }

        @NonNull
        @Override
        public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself, while the parent
            // still supplies the layout params.
            return new MemberViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_member_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
            ChatUser user = mUsers.get(position);
            holder.mName.setText(user.getFullName());
            // The chat's owner is marked as such.
            holder.mOwner.setVisibility(user.getMilatecUserId() == mCreatorId ? View.VISIBLE : View.GONE);
            // The photo is loaded by user id, not by a URL held in ChatUser.
            DataBindingAdapters.loadAsyncOvalUserImg(holder.mPhoto, user.getMilatecUserId(), 50);
        }

        @Override
        public int getItemCount() {
            return mUsers.size();
        }
    }

    /**
     * Looks up the three row views once, so binding does not repeat findViewById.
     */
    private static class MemberViewHolder extends RecyclerView.ViewHolder {
        private final OvalAsyncImageView mPhoto;
        private final TextView mName;
        private final TextView mOwner;

        MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            mPhoto = itemView.findViewById(R.id.photo);
            mName = itemView.findViewById(R.id.title);
            mOwner = itemView.findViewById(R.id.owner_label);
        }
    }
}

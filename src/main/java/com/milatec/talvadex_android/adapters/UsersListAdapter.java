/*
 * Lists users with name, photo and an enable check box, and reports taps and check changes to
 * listeners set by the caller. The caller fills mDataList through setData or addData, each of
 * which redraws the list. Each bind hands the row its UserModel plus the current click and switch
 * listeners. getEnabledUsers later reads the isEnabled flag of each model to collect the selected
 * users' ids.
 */
package com.milatec.talvadex_android.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UsersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {
    private final int mItemLayout;
    private final ArrayList<UserModel> mDataList = new ArrayList<>();
    private OnScrollChangedClickListener mOnScrollChangedClickListener;
    private OnUserViewItemClickListener mOnUserViewItemClickListener;
    private OnUserSwitcherChanged mOnUserSwitcherChanged;

    public interface OnUserSwitcherChanged {
        void OnSwitcherChanged(final UserModel userModel, final boolean isEnabled);
    }

    public interface OnUserViewItemClickListener {
        void OnUserItemClicked(final UserModel userModel);
    }

    public interface OnScrollChangedClickListener {
        void OnScrollChanged();
    }

    public UsersListAdapter()
    {
        mItemLayout = R.layout.new_chat_list_item;
    }

    public UsersListAdapter(final int itemLayout)
    {
        mItemLayout = itemLayout;
    }

    public ArrayList<UserModel> getDataList()
    {
        return mDataList;
    }

    /**
     * Listeners are read at bind time, so set them before data is shown; rows bound earlier keep
     * the listener they were given.
     */
    public void setOnUserViewItemClickListener(final OnUserViewItemClickListener onUserViewItemClickListener)
    {
        mOnUserViewItemClickListener = onUserViewItemClickListener;
    }

    public void setOnUserSwitcherChanged(final OnUserSwitcherChanged onUserSwitcherChanged)
    {
        mOnUserSwitcherChanged = onUserSwitcherChanged;
    }

    /**
     * Collects the ids of enabled users as decimal strings in list order; for users 7 (enabled), 9
     * (disabled) and 12 (enabled) it returns ["7", "12"]. It reads the models' own flag, so it
     * reflects whatever was last set on them.
     */
    public ArrayList<String> getEnabledUsers()
    {
        final ArrayList<String> enabled = new ArrayList<>();

        if (mDataList != null)
        {
            for (UserModel userModel : mDataList)
            {
                if (userModel.isEnabled()) {
                    enabled.add(Integer.toString(userModel.getUserId()));
                }
            }
        }

        return enabled;
    }

    public void setData(final Collection<UserModel> data)
    {
        mDataList.clear();
        if (data != null)
        {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData()
    {
        mDataList.clear();

        notifyDataSetChanged();
    }

    /**
     * Appends to the end; a null list is ignored and triggers no redraw.
     */
    public void addData(final List<UserModel> userModels)
    {
        if (userModels == null)
        {
            return;
        }

        mDataList.addAll(userModels);

        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to item, as decided by UserModel's equals.
     */
    public void removeDoctor(final UserModel item)
    {
        mDataList.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new UserViewHolder(inflater.inflate (mItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof UserViewHolder)
        {
            UserViewHolder viewHolder = (UserViewHolder) holder;

            viewHolder.bind(mDataList.get(position), mOnUserViewItemClickListener, mOnUserSwitcherChanged);
        }

        getItemCount();
    }

    @Override
    public int getItemCount()
    {
        return mDataList.size();
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder
    {
        private TextView mTitle;
        private TextView mDescription;
        private OvalAsyncImageView mPhoto;
        private View mRootView;
        private CheckBox mEnableSwitch;

        public UserViewHolder(View v) {
            super(v);

            mTitle = v.findViewById(R.id.title);
            mDescription = v.findViewById(R.id.description);
            mPhoto = v.findViewById(R.id.photo);
            mRootView = v.findViewById(R.id.root_view);
            mEnableSwitch = v.findViewById(R.id.enable_switcher);
        }

        /**
         * Each call re-attaches both listeners, because a recycled row still holds those of the
         * user it showed before.
         */
        public void bind(final UserModel userModel, final OnUserViewItemClickListener onUserViewItemClickListener, final OnUserSwitcherChanged onUserSwitcherChanged) {
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click listener has to be set through setOnUserViewItemClickListener before
                    // the row is tapped.
                    onUserViewItemClickListener.OnUserItemClicked(userModel);
                }
            });

            mTitle.setText(userModel.getFullName());

            // With no stored picture URL (null or empty), the photo is fetched from
            // MedService.IMAGE_URL with the user id appended; for example, id 42 gives IMAGE_URL
            // followed by "42".
            if (TextUtils.isEmpty(userModel.getProfilePictureUrl())) {
                mPhoto.loadImage(MedService.IMAGE_URL + userModel.getUserId());
            } else {
                mPhoto.loadImage(userModel.getProfilePictureUrl());
            }

            // The listener is attached before setChecked, so restoring the model's state on a
            // reused row fires OnSwitcherChanged for this user whenever the box's old state
            // differs.
            mEnableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onUserSwitcherChanged.OnSwitcherChanged(userModel, isChecked));
            mEnableSwitch.setChecked(userModel.isEnabled());
        }
    }
}

/*
 * Shows a patient's feed of mixed FeedInterface entries, picking one of nine view holder types for
 * each entry and leaving the binding to that holder. getItemViewType maps an entry's exact class,
 * and for update results its update type, to a constant. onCreateViewHolder maps that constant to
 * a layout and holder, and onBindViewHolder passes the entry and the shared listener to the
 * holder's bind. setData, clearData, addData and addFiendsRequest change the data, and each ends
 * in a full redraw.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.viewholder.Covid19ViewHolder;
import com.milatec.talvadex_android.adapters.viewholder.FeedBaseViewHolder;
import com.milatec.talvadex_android.adapters.viewholder.FeedBlueButtonViewHolder;
import com.milatec.talvadex_android.adapters.viewholder.FeedConnectionRequestViewHolder;
import com.milatec.talvadex_android.adapters.viewholder.FeedFhirViewHolder;
import com.milatec.talvadex_android.adapters.viewholder.FeedFriendRequestViewHolder;
import com.milatec.talvadex_android.adapters.viewholder.FeedImageItemViewHolder;
import com.milatec.talvadex_android.adapters.viewholder.FeedMeasurementViewHolder;
import com.milatec.talvadex_android.adapters.viewholder.FeedMedicationViewHolder;
import com.milatec.talvadex_android.adapters.viewholder.FeedWelcomeViewHolder;
import com.milatec.talvadex_android.model.Covid19RecordModel;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.model.UpdateTypeEnum;
import com.milatec.talvadex_android.model.callback.FeedInterface;
import com.milatec.talvadex_android.model.patient_posts.FeedItem;
import com.milatec.talvadex_android.model.users.UserFriendModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PatientFeedAdapter extends RecyclerView.Adapter<FeedBaseViewHolder> {
    /**
     * Returned for null entries and unrecognised kinds. It has no holder, so onCreateViewHolder
     * throws when asked for it.
     */
    private final static int VIEW_TYPE_NONE = -2;
    private final static int VIEW_TYPE_COVID19 = -1;
    /**
     * The values run from -1 for COVID-19 up to 7 for FHIR updates. They only need to be distinct,
     * but each one getItemViewType returns needs a case in onCreateViewHolder.
     */
    private final static int VIEW_TYPE_MEASUREMENT = 0;
    private final static int VIEW_TYPE_MEDICATION = VIEW_TYPE_MEASUREMENT + 1;
    private final static int VIEW_TYPE_FEED_ITEM = VIEW_TYPE_MEASUREMENT + 2;
    private final static int VIEW_TYPE_FRIEND_REQUEST = VIEW_TYPE_MEASUREMENT + 3;
    private final static int VIEW_TYPE_UPDATE_WELCOME = VIEW_TYPE_MEASUREMENT + 4;
    private final static int VIEW_TYPE_UPDATE_CONNECTION_REQUEST = VIEW_TYPE_MEASUREMENT + 5;
    private final static int VIEW_TYPE_UPDATE_BLUE_BUTTON_RECEIVED = VIEW_TYPE_MEASUREMENT + 6;
    private final static int VIEW_TYPE_UPDATE_FHIR = VIEW_TYPE_MEASUREMENT + 7;

    private final ArrayList<FeedInterface> mDataList;
    private boolean mForAttachToChat;
    /**
     * Passed unchanged to every holder's bind.
     */
    private final PatientFeedListener listener;

    public PatientFeedAdapter(boolean forAttachToChat, PatientFeedListener listener) {
        mDataList = new ArrayList<>();
        mForAttachToChat = forAttachToChat;
        this.listener = listener;
    }

    /**
     * Replaces all entries, and a null collection leaves the feed empty.
     */
    public void setData(Collection<FeedInterface> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public ArrayList<FeedInterface> getDataList() {
        return mDataList;
    }

    /**
     * Appends after the existing entries without reordering them.
     */
    public void addData(List<FeedInterface> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Inserts the given friends at the front in their given order, ahead of everything already in
     * the list.
     */
    public void addFiendsRequest(List<UserFriendModel> data) {
        mDataList.addAll(0, data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FeedBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_COVID19:
                return new Covid19ViewHolder(inflater.inflate(R.layout.feed_covid19_item, parent, false));
            case VIEW_TYPE_MEASUREMENT:
                return new FeedMeasurementViewHolder(inflater.inflate(R.layout.feed_measurement_item, parent, false));
            case VIEW_TYPE_MEDICATION:
                return new FeedMedicationViewHolder(inflater.inflate(R.layout.feed_medication_item, parent, false));
            case VIEW_TYPE_FEED_ITEM:
                return new FeedImageItemViewHolder(inflater.inflate(R.layout.feed_image_item, parent, false));
            case VIEW_TYPE_FRIEND_REQUEST:
                return new FeedFriendRequestViewHolder(inflater.inflate(R.layout.feed_friend_request_item, parent, false));
            case VIEW_TYPE_UPDATE_WELCOME:
                return new FeedWelcomeViewHolder(inflater.inflate(R.layout.feed_welcome_item, parent, false));
            case VIEW_TYPE_UPDATE_CONNECTION_REQUEST:
                return new FeedConnectionRequestViewHolder(inflater.inflate(R.layout.feed_connection_request_item, parent, false));
            case VIEW_TYPE_UPDATE_BLUE_BUTTON_RECEIVED:
                return new FeedBlueButtonViewHolder(inflater.inflate(R.layout.feed_blue_button_item, parent, false));
            case VIEW_TYPE_UPDATE_FHIR:
                return new FeedFhirViewHolder(inflater.inflate(R.layout.feed_fhir_item, parent, false));
            default:
                // Reached for VIEW_TYPE_NONE, which comes from a null entry or an unrecognised
                // class or update type.
                throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FeedBaseViewHolder holder, int position) {
        // The holder was created for this position's view type, so it receives the kind of entry
        // it was built for.
        holder.bind(mDataList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        FeedInterface fi = mDataList.get(position);
        if (fi == null)
            return VIEW_TYPE_NONE;
        // Exact class comparison, so a subclass of these models falls through to VIEW_TYPE_NONE.
        if (fi.getClass() == UserFriendModel.class) {
            return VIEW_TYPE_FRIEND_REQUEST;
        }
        if (fi.getClass() == Covid19RecordModel.class) {
            return VIEW_TYPE_COVID19;
        }
        if (fi.getClass() == UpdateResultModel.class) {
            // Update results are split further by their type code. A received connection request
            // reuses the friend request layout, while an accepted one gets its own.
            switch (UpdateTypeEnum.getByCode(((UpdateResultModel) fi).getUpdateType())) {
                case WELCOME:
                    return VIEW_TYPE_UPDATE_WELCOME;
                case CONNECTION_REQUEST_RECEIVED:
                    return VIEW_TYPE_FRIEND_REQUEST;
                case CONNECTION_REQUEST_ACCEPTED:
                    return VIEW_TYPE_UPDATE_CONNECTION_REQUEST;
                case BLUE_BUTTON_RECEIVED:
                    return VIEW_TYPE_UPDATE_BLUE_BUTTON_RECEIVED;
                case FHIR:
                    return VIEW_TYPE_UPDATE_FHIR;
                default:
                    return VIEW_TYPE_NONE;
            }
        }
        // Plain feed posts use the image item layout.
        if (fi.getClass() == FeedItem.class) {
            return VIEW_TYPE_FEED_ITEM;
        }
        return VIEW_TYPE_NONE;
    }

    /**
     * Callbacks the holders can raise: COVID-19 record actions, Ccda and update result actions,
     * friend request replies by id, and feed item actions. The adapter itself calls none of them.
     */
    public interface PatientFeedListener {
        void onShareCovid19Clicked(Covid19RecordModel item);

        void onSaveCovid19Clicked(Covid19RecordModel item);

        void onClickCovid19(Covid19RecordModel item);

        void onShareCcdaClicked(@NonNull View v, @NonNull UpdateResultModel item);

        void onSummaryCcdaItemClicked(@NonNull UpdateResultModel item);

        /**
         * Receives the id of the request being answered.
         */
        void onAcceptFriendRequestClicked(Integer id);

        void onRejectFriendRequestClicked(Integer id);

        void onAttachToChatItemClicked(@NonNull FeedItem feedItem);

        void onViewDetailsItemClicked(@NonNull FeedItem feedItem);

        void onDetailsCcdaClicked(@NonNull UpdateResultModel item);

        void onViewItemClicked(@NonNull UpdateResultModel item);
    }
}

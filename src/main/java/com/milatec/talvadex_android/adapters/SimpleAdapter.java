/*
 * Shows a list of id/name pairs, one TextView per row. Callers replace, add or remove
 * SimpleAdapterItemModel entries through the data methods, each of which edits mDataList and then
 * redraws the whole list. onBindViewHolder reads mDataList by position, so each row matches the
 * list entry at its position.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class SimpleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable
{
    private final int mItemLayout;
    private final ArrayList<SimpleAdapterItemModel> mDataList = new ArrayList<>();

    public SimpleAdapter()
    {
        mItemLayout = R.layout.simple_adapter_item;
    }

    /**
     * A custom layout must contain a TextView with id group, because the view holder looks it up
     * there and sets the name on it.
     */
    public SimpleAdapter(final int itemLayout)
    {
        mItemLayout = itemLayout;
    }

    /**
     * Returns the live list, not a copy; changes made through it are not shown until a notify
     * call.
     */
    public ArrayList<SimpleAdapterItemModel> getDataList()
    {
        return mDataList;
    }

    /**
     * Replaces the contents: a null collection leaves the list empty rather than failing.
     */
    public void setData(final Collection<SimpleAdapterItemModel> data)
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

    public void addData(final SimpleAdapterItemModel itemModel)
    {
        mDataList.add(itemModel);

        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to itemModel; the model keeps Object equality, so only the
     * same instance matches.
     */
    public void removeData(final SimpleAdapterItemModel itemModel)
    {
        mDataList.remove(itemModel);

        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SimpleAdapterViewHolder (inflater.inflate (mItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Only holders created by onCreateViewHolder are bound; any other holder type is left
        // untouched.
        if (holder instanceof SimpleAdapterViewHolder)
        {
            ((SimpleAdapterViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount()
    {
        return mDataList.size();
    }

    public static class SimpleAdapterViewHolder extends RecyclerView.ViewHolder
    {
        private TextView mTitle;

        public SimpleAdapterViewHolder(View v)
        {
            super(v);
            mTitle = v.findViewById(R.id.group);
        }

        public void bind(final SimpleAdapterItemModel itemModel)
        {
            mTitle.setText(itemModel.getName());
        }
    }

    public static class SimpleAdapterItemModel
    {
        private int mId;
        private String mName;

        public SimpleAdapterItemModel(final int id, final String name)
        {
            mId = id;
            mName = name;
        }

        public int getId() {
            return mId;
        }

        public void setId(int id) {
            mId = id;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }
    }
}

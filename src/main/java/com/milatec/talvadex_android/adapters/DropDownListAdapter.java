/*
 * Backs a spinner-style list over a plain string array. The closed view and each drop-down row are
 * TextViews inflated from support_subject, with a down-arrow icon on the right. BaseAdapter builds
 * drop-down rows through getView, and getDropDownView then adjusts the arrow and the text color
 * for the selected index.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;

public class DropDownListAdapter extends BaseAdapter {
    private final int mActiveColor = UiUtils.getColor(Application.getInstance(), R.color.gray_text_color);
    private final int mNormalColor = UiUtils.getColor(Application.getInstance(), R.color.gray_text_color);
    private String[] mData;
    private int mSelectedIndex;

    /**
     * Must be called before the adapter is attached, since getCount reads the array's length.
     */
    public void setData(String[] data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Does not notify; the new index takes effect the next time drop-down rows are built.
     */
    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public String getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.support_subject, parent, false);
        }

        // The layout's root must be a TextView, because the inflated or recycled view is cast
        // directly.
        TextView v = (TextView) convertView;
        v.setText(getItem(position));
        v.setTextColor(mActiveColor);
        v.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_18dp, 0);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View result = super.getDropDownView(position, convertView, parent);

        TextView v = (TextView) result;

        // Only the first row keeps the arrow that getView set; every later row has it cleared.
        if (position > 0) {
            v.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            v.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_18dp, 0);
        }

        if (mSelectedIndex == position) {
            v.setTextColor(mActiveColor);
        } else {
            v.setTextColor(mNormalColor);
        }

        return result;
    }
}

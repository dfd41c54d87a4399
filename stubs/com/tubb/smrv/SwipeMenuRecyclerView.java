// Stand-in for SwipeMenuRecyclerView (com.tubb.smrv), which no registry serves: the list that
// holds rows made of SwipeHorizontalMenuLayout; a plain RecyclerView, the rows do the swiping.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A vertical, non-reversed LinearLayoutManager whose layout pass catches any
 * IndexOutOfBoundsException from the superclass and logs it, so that exception never leaves
 * onLayoutChildren.
 */
package com.selvolor.textanimation.promovideomaker.typography.Qutils;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        // VERTICAL with reverseLayout false, so items stack from top to bottom.
        super(context, VERTICAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Swallows the index error RecyclerView may throw while laying out stale adapter data
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // After the log line the method returns normally, so RecyclerView carries on.
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}

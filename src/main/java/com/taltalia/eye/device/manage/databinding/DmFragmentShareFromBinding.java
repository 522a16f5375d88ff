/*
 * Gives typed access to the views of the dm_fragment_share_from layout, whose root is a
 * FrameLayout holding a button, a LinearLayout, a SwipeRecyclerView and an XRefreshView. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up each child by id once
 * and passes them all to the private constructor, so an instance holds non-null references
 * resolved in one pass. A missing child makes bind throw instead of returning a partial binding.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class DmFragmentShareFromBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed through getRoot; bind casts the view it is given to
     * FrameLayout, so a layout with another root type throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btStartShare;

    @NonNull
    public final LinearLayout llNothing;

    @NonNull
    public final SwipeRecyclerView rvList;

    @NonNull
    public final XRefreshView srlMain;

    @NonNull
    public static DmFragmentShareFromBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DmFragmentShareFromBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the layout's root, not the parent; the
        // parent only supplies layout parameters and attaching is done by hand next, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dm_fragment_share_from, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private DmFragmentShareFromBinding(@NonNull FrameLayout rootView, @NonNull Button btStartShare,
            @NonNull LinearLayout llNothing, @NonNull SwipeRecyclerView rvList,
            @NonNull XRefreshView srlMain) {
        this.rootView = rootView;
        this.btStartShare = btStartShare;
        this.llNothing = llNothing;
        this.rvList = rvList;
        this.srlMain = srlMain;
    }

    @NonNull
    public static DmFragmentShareFromBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.bt_start_share;
            Button btStartShare = ViewBindings.findChildViewById(rootView, id);
            if (btStartShare == null) {
                break missingId;
            }

            id = R.id.ll_nothing;
            LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
            if (llNothing == null) {
                break missingId;
            }

            id = R.id.rv_list;
            SwipeRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.srl_main;
            XRefreshView srlMain = ViewBindings.findChildViewById(rootView, id);
            if (srlMain == null) {
                break missingId;
            }

            return new DmFragmentShareFromBinding((FrameLayout) rootView, btStartShare, llNothing,
                    rvList, srlMain);
        }
        // Reached only after a break, with id holding the first failed lookup, e.g. rv_list when
        // the button and the LinearLayout were found; its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

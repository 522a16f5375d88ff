/*
 * Binds each MediaGridItem to a file_item_grid cell showing its file name and a Glide-loaded
 * thumbnail whose height matches the column width. Selection is stored as file paths, so it is
 * matched by path, not by position, and survives setList. handleClick and selectAll change the
 * selection; notifySelected then reports the count and a copy of the paths to the listener and
 * redraws. Clicks are wired and selected cells dimmed only while mode is Mode.Edit; in other modes
 * the selection is kept but not shown.
 */
package com.taltalia.eye.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltalia.eye.file.R;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.listener.OnItemSelectorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of local photos and videos. In edit mode a tap selects or unselects a file and the
 * listener hears the count and the selected paths.
 */
public class StickyGridAdapter extends BaseAdapter {
    private final Context context;
    private final GridView gridView;
    private List<MediaGridItem> list;
    private Mode mode;
    /**
     * Paths of selected files, kept in the order they were selected.
     */
    private final List<String> selectedFilePathList = new ArrayList<>();
    private OnItemSelectorListener onItemSelectorListener;

    public StickyGridAdapter(Context context, List<MediaGridItem> list, GridView gridView, Mode mode) {
        this.context = context;
        this.list = list;
        this.gridView = gridView;
        this.mode = mode;
    }

    public void setList(List<MediaGridItem> list) {
        // Copies the list so later changes to the caller's list do not reach the grid. No redraw
        // happens here, so the caller must refresh the grid. Selected paths stay even if their
        // files are no longer in the list.
        this.list = new ArrayList<>(list);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setOnItemSelectorListener(OnItemSelectorListener listener) {
        this.onItemSelectorListener = listener;
    }

    public List<String> getSelectedFilePathList() {
        // Returns a copy, so callers cannot change the selection directly.
        return new ArrayList<>(selectedFilePathList);
    }

    public void clearSelected() {
        selectedFilePathList.clear();
        notifyDataSetChanged();
    }

    public void handleClick(int position) {
        String path = list.get(position).getPath();
        // remove returns false when the path was not selected, so a single tap toggles it either
        // way; tapping the same cell twice leaves the selection as it was.
        if (!selectedFilePathList.remove(path)) {
            selectedFilePathList.add(path);
        }
        notifySelected();
    }

    public void selectAll(boolean all) {
        // Clearing first means selectAll(true) never adds a path twice, and selectAll(false)
        // simply empties the selection.
        selectedFilePathList.clear();
        if (all) {
            for (MediaGridItem item : list) {
                selectedFilePathList.add(item.getPath());
            }
        }
        notifySelected();
    }

    private void notifySelected() {
        if (onItemSelectorListener != null) {
            // The listener gets its own copy, which later taps do not change.
            onItemSelectorListener.onItemSelected(selectedFilePathList.size(), getSelectedFilePathList());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.file_item_grid, parent, false);
        ImageView image = view.findViewById(R.id.iv_pic);
        // Cell height is the grid width divided by the column count, e.g. 1080 px over 4 columns
        // gives 270. Before layout the width is 0 and 240 is used instead. Math.max guards against
        // a column count of zero or less.
        int size = gridView.getWidth() > 0 ? gridView.getWidth() / Math.max(1, gridView.getNumColumns()) : 240;
        image.getLayoutParams().height = size;
        MediaGridItem item = list.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(new File(item.getPath()).getName());
        // The listener is set or cleared on every bind because convertView may come from a cell
        // bound in the other mode. Setting a null listener does not make a view unclickable, so
        // setClickable is also needed.
        view.setOnClickListener(mode == Mode.Edit ? v -> handleClick(position) : null);
        view.setClickable(mode == Mode.Edit);
        // Alpha is reset to 1 outside the selected case because recycled cells keep the alpha they
        // last had.
        view.setAlpha(mode == Mode.Edit && selectedFilePathList.contains(item.getPath()) ? 0.5f : 1f);
        Glide.with(context).load(item.getPath()).placeholder(R.drawable.publico_img_place_holder).into(image);
        return view;
    }
}

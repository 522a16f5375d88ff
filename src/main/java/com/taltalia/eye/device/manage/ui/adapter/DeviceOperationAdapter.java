/*
 * Binds a list of DeviceOperationItem entries to list rows, each showing a text label with a
 * leading icon and an optional on/off state image. Row views are reused through a ViewHolder kept
 * in the view tag. Each bind writes the row's position into its item. Taps on either the label or
 * the state image go to one OnClickListener, which can be given at construction or set later.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;

import java.util.List;

public class DeviceOperationAdapter extends BaseAdapter {

    private Context mContext;

    private List<DeviceOperationItem> mList;

    /**
     * May stay null when the two-argument constructor is used. The click lambdas read this field
     * at tap time, so a listener set later through setOnClickListener also serves rows that are
     * already bound.
     */
    private OnClickListener mListener;

    public DeviceOperationAdapter(Context context,List<DeviceOperationItem> list){
        mContext=context;
        mList=list;
    }

    public DeviceOperationAdapter(Context context,List<DeviceOperationItem> list,OnClickListener listener){
        mContext=context;
        mList=list;
        mListener=listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DeviceOperationItem getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // A null convertView means a fresh row is inflated and its holder stored in the tag;
        // otherwise the recycled row's holder is reused, so every view property below must be set
        // on each bind.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dm_item_device_operation, null);
            holder = new ViewHolder();
            holder.tv_item=view.findViewById(R.id.tv_item);
            holder.iv_state=view.findViewById(R.id.iv_check_state);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        DeviceOperationItem deviceOperationItem=getItem(i);
        // The position is rewritten on every bind, so the item handed to the listener carries the
        // index it was last shown at.
        deviceOperationItem.setPosition(i);
        holder.tv_item.setText(deviceOperationItem.getStrId());
        Drawable drawable= mContext.getResources().getDrawable(deviceOperationItem.getResId());
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to
        // its intrinsic size first or the icon could draw with empty bounds.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        Drawable[] drawables=holder.tv_item.getCompoundDrawables();
        // Only the left drawable is replaced; the top, right and bottom drawables already on the
        // TextView are passed back unchanged.
        holder.tv_item.setCompoundDrawables(drawable,drawables[1],drawables[2],drawables[3]);
        holder.tv_item.setOnClickListener(v->{
            if (mListener!=null){
                mListener.onClick(deviceOperationItem);
            }
        });

        // State -1 hides the image, 0 shows the off image and 1 the on image. Any other value
        // leaves the image and visibility as the recycled row last had them.
        if (deviceOperationItem.getState()==-1){
            holder.iv_state.setVisibility(View.GONE);
        }else if (deviceOperationItem.getState()==0){
            holder.iv_state.setImageResource(R.drawable.alarmmangement_btn_off);
            holder.iv_state.setVisibility(View.VISIBLE);
        }else if (deviceOperationItem.getState()==1){
            holder.iv_state.setImageResource(R.drawable.alarmmangement_btn_on);
            holder.iv_state.setVisibility(View.VISIBLE);
        }
        // Both click listeners are reassigned on every bind so that a recycled row reports the
        // item it now shows.
        holder.iv_state.setOnClickListener(v->{
            if (mListener!=null){
                mListener.onClick(deviceOperationItem);
            }
        });
        return view;
    }

    public void setOnClickListener(OnClickListener listener){
        mListener=listener;
    }

    static class ViewHolder{

        TextView tv_item;

        ImageView iv_state;

    }

    public interface OnClickListener{
        void onClick(DeviceOperationItem deviceOperationItem);
    }
}

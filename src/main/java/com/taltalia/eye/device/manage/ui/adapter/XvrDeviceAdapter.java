/*
 * Shows a device's channels as RecyclerView tiles with name, cover and online indicators. Tapping
 * a cover does one of two things. For multi-IoT devices it starts a preview through PreviewHelper.
 * Otherwise it builds a ChannelCard and asks MainService to switch to a preview fragment, first
 * copying the IPS flags into AppVariate. Tile size depends on the channel count: one channel fills
 * the width, several give fixed-size tiles. setChannelList must be called before the RecyclerView
 * asks for items, since getItemCount reads the list directly.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.util.QvClickFilter;

import java.util.ArrayList;
import java.util.List;

public class XvrDeviceAdapter extends RecyclerView.Adapter<XvrDeviceAdapter.XvrViewHolder>{

	private Context mContext;
	/**
	 * Stays null until setChannelList is called.
	 */
	private List<Channel> xvrList = null;
	private String thumbnailDir;
	private ItemClickListener onItemClickListener;
	/**
	 * One filter instance serves every row, so its filter() result gates taps across all covers,
	 * not per tile.
	 */
	private QvClickFilter filterPreview = new QvClickFilter(1500L);
	/**
	 * This field and cId are only stored by setIsIpsDevice; they reach AppVariate when a cover is
	 * tapped, not when set.
	 */
	private boolean isIpsDevice = false;
	private String cId = "";
	private MainService mMainService;

	public XvrDeviceAdapter(Context context,MainService mainService){
		super();
		mContext = context;
		thumbnailDir = QvOpenSDK.getInstance().getAddressThumbnailDir();
		mMainService=mainService;
	}

	public void setChannelList(List<Channel> list){
		xvrList = list;
		// A full refresh is needed because init sizes every tile from the total count, so going
		// from one channel to several changes existing rows too.
		notifyDataSetChanged();
	}

	public void setIsIpsDevice(boolean isIpsDevice, String cId) {
		this.isIpsDevice = isIpsDevice;
		this.cId = cId;
	}

	@Override
	public int getItemCount() {
		return xvrList.size();
	}

	@Override
	public long getItemId(int position) {
		// Each item's id is simply its position.
		return position;
	}

	@NonNull
	@Override
	public XvrViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.vsu_xvr_device_horizontal_item, parent, false);
		return new XvrViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull XvrViewHolder holder, int position) {
		Channel channel = xvrList.get(position);
		channel.getCid();
		holder.tvDeviceName.setText(channel.getChanName());
		holder.ivCover.setOnClickListener(v -> {
			if (filterPreview.filter())
				return;

			// The listener fires before any routing, including taps that later stop because
			// mMainService is null.
			if(onItemClickListener != null) {
				onItemClickListener.onItemClick();
			}
			// Multi-IoT devices take the activity path and return, so no card is built and
			// AppVariate is left untouched.
			if(channel.getDevice().isMultiIotForCategory()){
				startPreviewActivity(channel.getDevice().getCid(),channel.getChannelNo(),0);
				return;
			}
			List cardElements=new ArrayList<>();
			Device device=channel.getDevice();
			// VDP devices also record the tapped channel number on the Device itself; both
			// branches add the same single ChannelCard.
			if (device.isVdpDevice()){
				device.setCurrentChannelNo(channel.getChannelNo());
				cardElements.add(new ChannelCard(channel));
			}else{
				cardElements.add(new ChannelCard(channel));
			}
			if (mMainService==null)return;
			// The IPS flags are written before switchPreviewFragment runs, whether or not the
			// switch succeeds.
			AppVariate.isIpsDeviceCid = cId;
			AppVariate.isIpsDeviceFrg = isIpsDevice;
			// The flag is set only when the switch reports success and is never cleared here.
			if(mMainService.switchPreviewFragment(cardElements)){
                AppVariate.isFromAlarmOrDeviceFrg = true;
            }
		});

		// Layout is applied before the device lookup, so tiles are sized even when no device is
		// found.
		init(holder);
		// The device is looked up by cid in DeviceManager rather than taken from
		// channel.getDevice(). When it is absent, the online icon, cover overlay and hint keep
		// whatever the recycled holder last showed.
		Device device = DeviceManager.getDevice(channel.getCid());
		if(device == null)
			return;
		DeviceAdapterHelper.showDeviceOnlineIcon(device, xvrList.get(position), holder.ivP2pOnline, holder.ivCover, holder.ivCoverCover, holder.tvDeviceHint);

	}
	/**
	 * Sizes the cover, its overlay and the row root. The casts require the covers to sit in a
	 * RelativeLayout and the root to be a RecyclerView item.
	 */
	private void init(@NonNull XvrViewHolder holder) {
		// With one channel, the covers and row match the parent's width and the covers take
		// item_ips_device_height. With two or more channels, all three take item_xvr_device_width
		// and the covers take item_xvr_device_height. The row height wraps its content in both
		// cases, and every value is reset because holders are recycled.
		if(xvrList.size() == 1) {
			RelativeLayout.LayoutParams layoutParamsIvCover = (RelativeLayout.LayoutParams) holder.ivCover.getLayoutParams();
			RelativeLayout.LayoutParams layoutParamsIvCoverCover = (RelativeLayout.LayoutParams) holder.ivCoverCover.getLayoutParams();
			RecyclerView.LayoutParams layoutParamsRelative = (RecyclerView.LayoutParams) holder.relativeLayout.getLayoutParams();
			layoutParamsIvCover.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParamsIvCoverCover.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParamsRelative.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParamsIvCover.height = (int) mContext.getResources().getDimension(R.dimen.item_ips_device_height);
			layoutParamsIvCoverCover.height = layoutParamsIvCover.height;
			layoutParamsRelative.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.ivCover.setLayoutParams(layoutParamsIvCover);
			holder.ivCoverCover.setLayoutParams(layoutParamsIvCoverCover);
			holder.relativeLayout.setLayoutParams(layoutParamsRelative);
		} else {
			RelativeLayout.LayoutParams layoutParamsIvCover = (RelativeLayout.LayoutParams) holder.ivCover.getLayoutParams();
			RelativeLayout.LayoutParams layoutParamsIvCoverCover = (RelativeLayout.LayoutParams) holder.ivCoverCover.getLayoutParams();
			RecyclerView.LayoutParams layoutParamsRelative = (RecyclerView.LayoutParams) holder.relativeLayout.getLayoutParams();
			layoutParamsIvCover.width = (int) mContext.getResources().getDimension(R.dimen.item_xvr_device_width);
			layoutParamsIvCoverCover.width = layoutParamsIvCover.width;
			layoutParamsRelative.width = layoutParamsIvCover.width;
			layoutParamsIvCover.height = (int) mContext.getResources().getDimension(R.dimen.item_xvr_device_height);
			layoutParamsIvCoverCover.height = layoutParamsIvCover.height;
			layoutParamsRelative.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.ivCover.setLayoutParams(layoutParamsIvCover);
			holder.ivCoverCover.setLayoutParams(layoutParamsIvCoverCover);
			holder.relativeLayout.setLayoutParams(layoutParamsRelative);
		}
	}
	private void startPreviewActivity(String deviceId,int channelNo,int interactionIndex){
		// The intent names no target component; it carries the device uid and a true
		// ignore-push-call flag, and PreviewHelper starts it with this adapter's context.
		Intent intent=new Intent();
		intent.putExtra("intent_device_uid",deviceId);
		intent.putExtra("intent_ignore_push_call",true);
		PreviewHelper.INSTANCE.startPreviewCallClass(intent,mContext);
	}
	public void setOnItemClickListener(ItemClickListener listener){
		onItemClickListener = listener;
	}

	static class XvrViewHolder extends RecyclerView.ViewHolder{

		MyImageView ivCover;
		RelativeLayout relativeLayout;

		TextView tvDeviceName;
		ImageView ivCoverCover;
		ImageView ivP2pOnline;
		TextView tvDeviceHint;

		public XvrViewHolder(View itemView) {
			super(itemView);
			ivCover = itemView.findViewById(R.id.iv_vsu_cover);
			ivCoverCover = itemView.findViewById(R.id.iv_vsu_cover_cover);
			tvDeviceHint = itemView.findViewById(R.id.tv_hint);
			tvDeviceName = itemView.findViewById(R.id.xvr_device_name);
			ivP2pOnline = itemView.findViewById(R.id.iv_online_p2p);
			relativeLayout = itemView.findViewById(R.id.rl_background);
		}
	}
	/**
	 * Called on every tap the click filter lets through, before the adapter navigates.
	 */
	public interface ItemClickListener{
		void onItemClick();
	}

}

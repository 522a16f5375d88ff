/*
 * Supplies the rows of a menu list, one row per MenuItem, each shown as a checkable label with the
 * item's icon and title. Highlighting depends on one static tag for the fragment currently shown,
 * and every adapter instance shares it. setSelectedFragmentTag only stores that tag, while
 * refreshSelectedFragmentTag also redraws the list. Two static flags decide whether the alarm and
 * notify rows carry a badge. Stored update flags decide the same for the config row.
 */
package com.taltalia.eye.main.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltalia.eye.main.R;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter{
	/**
	 * Static, so the selection is seen by every instance and outlives any one adapter; it starts
	 * at the preview tag.
	 */
	private static String SELECT_FRAGMENT_TAG = AppVariate.fragmentTagPreview;
	private Context mContext;
	private List<MenuItem> menuItemList = new ArrayList<>();
	public static boolean isShowNewAlarmIcon = false;//用于监测消息中心是否显示新报警消息的红点提示
	public static boolean isShowNewNotifyIcon = false;//用于监测通知中心是否显示新报警消息的红点提示

	public static boolean isIsShowNewAlarmIcon() {
		return isShowNewAlarmIcon;
	}

	public static boolean isIsShowNewNotifyIcon() {
		return isShowNewNotifyIcon;
	}

	public static void setIsShowNewAlarmIcon(boolean isShowNewAlarmIcon) {
		MenuAdapter.isShowNewAlarmIcon = isShowNewAlarmIcon;
	}

	public static void setIsShowNewNotifyIcon(boolean isShowNewNotifyIcon) {
		MenuAdapter.isShowNewNotifyIcon = isShowNewNotifyIcon;
	}

	/**
	 * 更新当前正在使用的fragment
	 */
	public static void setSelectedFragmentTag(String tag) {
		// Stores the tag without calling notifyDataSetChanged, so visible rows keep their old
		// highlight until the list is next drawn; a null tag reads back as the preview tag.
		SELECT_FRAGMENT_TAG = tag;
	}

	/**
	 * With this constructor the context stays null and the list stays empty, so getCount returns
	 * 0.
	 */
	public MenuAdapter() {
	}

	public MenuAdapter(Context context,List<MenuItem> menuItems) {
		this.mContext = context;
		// Keeps the caller's list reference as is, so later edits to that list appear after
		// notifyDataSetChanged; a null list would make getCount throw.
		this.menuItemList = menuItems;
	}

	@Override
	public int getCount() {
		return menuItemList.size();
	}

	@Override
	public MenuItem getItem(int position) {
		return menuItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	/**
	 * 获取当前正在使用的fragment
	 */
	public String getSelectedFragmentTag () {
		// Lazily restores the default so callers such as getView can call equals on the result
		// without a null check.
		if (SELECT_FRAGMENT_TAG == null) {
			SELECT_FRAGMENT_TAG = AppVariate.fragmentTagPreview;
		}
		return SELECT_FRAGMENT_TAG;
	}

	/**刷新当前正在使用的fragment */
	public void refreshSelectedFragmentTag (String currentFragmentTag) {
		// A null or empty tag is ignored: the highlight stays and no redraw happens.
		if (TextUtils.isEmpty(currentFragmentTag)) {
			return;
		}
		SELECT_FRAGMENT_TAG = currentFragmentTag;
		notifyDataSetChanged();//更新
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when there is no recycled view, and caches the child lookups in the view's
		// tag so later binds skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.main_list_item_menu, parent, false);
			holder = new ViewHolder();
			holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_main_menu_item);
			holder.cbTitle = (CheckBox) convertView.findViewById(R.id.main_cb_menu_title);
			holder.ivIconVersionNew = (ImageView) convertView.findViewById(R.id.iv_main_menu_version_new);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MenuItem menuItem = getItem(position);
		// A null list entry returns the row without rebinding it.
		if (menuItem == null) {
			return convertView;
		}
		// Falls back to the application context when the adapter was built with the no-argument
		// constructor.
		if (mContext == null) {
			mContext = QvBaseApp.getInstance();
		}
		// Resolved once because every branch below passes it as the left compound drawable.
		Drawable iconRes = mContext.getResources().getDrawable(menuItem.getIconResId());

		// The selected tag is never null here, so a MenuItem with a null tag simply does not
		// match.
		if (getSelectedFragmentTag().equals(menuItem.getFragmentTag())){// 在当前显示的菜单项，高亮显示
			holder.llItem.setBackgroundResource(R.color.main_menu_bg_selected);
			holder.cbTitle.setTextColor(mContext.getResources().getColor(R.color.white));
			holder.cbTitle.setChecked(true);
		}else {
			// Both branches set background, text color and checked state, because recycled rows
			// still carry values from whatever item they showed last.
			holder.llItem.setBackgroundResource(R.drawable.main_selector_menu_bg);
			holder.cbTitle.setTextColor(mContext.getResources().getColor(R.color.main_menu_text));
			holder.cbTitle.setChecked(false);
		}
		/*
		   判断是否显示新推送图标：目前是1、以本地登录模式没有报警功能，所以不用显示报警信息推送图标;
		   2、通过isShowNewAlarmIcon来判断
		 */
		if(!SpUtil.getInstance().isLocalLogin() && (AppVariate.fragmentTagAlarmList.equals(menuItem.getFragmentTag()) && isShowNewAlarmIcon)){
			Drawable pushIconRes = mContext.getResources().getDrawable(R.drawable.main_icon_new_alarm_push);
			pushIconRes.setBounds(0, 0, pushIconRes.getMinimumWidth(), pushIconRes.getMinimumHeight());
			// The menu icon goes on the left and the badge on the right of the title.
			holder.cbTitle.setCompoundDrawablesWithIntrinsicBounds(iconRes,null,pushIconRes,null);
		}else if (AppVariate.fragmentTagNotifyList.equals(menuItem.getFragmentTag()) && isShowNewNotifyIcon){
			Drawable pushIconRes = mContext.getResources().getDrawable(R.drawable.main_icon_new_alarm_push);
			pushIconRes.setBounds(0, 0, pushIconRes.getMinimumWidth(), pushIconRes.getMinimumHeight());
			holder.cbTitle.setCompoundDrawablesWithIntrinsicBounds(iconRes,null,pushIconRes,null);
		} else {
			// Clears any right-hand badge left on a recycled row.
			holder.cbTitle.setCompoundDrawablesWithIntrinsicBounds(iconRes,null,null,null);
		}

		// Runs after the badge chain, so on the config row it replaces whatever drawables that
		// chain set, showing the update arrow when either stored update flag is true.
		if (AppVariate.fragmentTagConfig.equals(menuItem.getFragmentTag())) {
			if (SpUtil.getInstance().getIsNeedVersionUpdate() || SpUtil.getInstance().isNeedUpdate()){
				Drawable pushIconRes = mContext.getResources().getDrawable(R.drawable.icon_arrowlistright_new);
				pushIconRes.setBounds(0, 0, pushIconRes.getMinimumWidth(), pushIconRes.getMinimumHeight());
				holder.cbTitle.setCompoundDrawablesWithIntrinsicBounds(iconRes,null,pushIconRes,null);
			} else {
				holder.cbTitle.setCompoundDrawablesWithIntrinsicBounds(iconRes,null,null,null);
			}
		}

		holder.cbTitle.setText(menuItem.getTitle());

		return convertView;
	}

	private static class ViewHolder {
		private CheckBox cbTitle;
		private LinearLayout llItem;
		private ImageView ivIconVersionNew;
	}
}

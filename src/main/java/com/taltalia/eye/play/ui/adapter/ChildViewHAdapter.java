/*
 * Binds each ChildItemBean to one icon in item_menulist_view. MenuHelper picks the image from the
 * item's name and a SecondMenuInfo built from the item. The icon is disabled whenever the item is,
 * and its content description is the word for the name.
 */
package com.taltalia.eye.play.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.ChildItemBean;
import com.taltalia.eye.play.entity.SecondMenuInfo;
import com.taltalia.eye.play.helper.MenuHelper;

import java.util.List;

/**
 * The landscape menu's entries, one icon each.
 */
public class ChildViewHAdapter extends BaseQuickAdapter<ChildItemBean, BaseViewHolder> {

    public ChildViewHAdapter(List<ChildItemBean> data) {
        super(R.layout.item_menulist_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildItemBean item) {
        // Only state 1 counts as on; any other state value gives false.
        SecondMenuInfo info = new SecondMenuInfo(item.name, item.state == 1, 0, true, item.enable, true, false, false);
        helper.setImageResource(R.id.iv_icon, MenuHelper.Companion.getImageRes(item.name, info));
        helper.getView(R.id.iv_icon).setEnabled(item.enable);
        helper.getView(R.id.iv_icon).setContentDescription(MenuHelper.Companion.getWord(mContext, item.name));
    }
}

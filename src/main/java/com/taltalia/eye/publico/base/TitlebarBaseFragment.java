/*
 * A base fragment whose layout holds a common title bar. The bar is found before the base setup
 * runs, so initView can already configure it. All setters go through TitlebarHelper, which does
 * nothing when the bar is missing.
 */
package com.taltalia.eye.publico.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.core.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * A BaseFragment whose layout holds the common title bar (id publico_titlebar).
 */
public abstract class TitlebarBaseFragment<T extends ViewBinding, P extends IPresenter> extends BaseFragment<T, P> {

    protected CommonTitleBar mTitlebar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The lookup must come before super.onViewCreated, because super calls initView,
        // setListener and processLogic, and these may call the title setters.
        mTitlebar = view.findViewById(R.id.publico_titlebar);
        super.onViewCreated(view, savedInstanceState);
    }

    protected void setTitlebar(String title) {
        TitlebarHelper.setTitleName(mTitlebar, title);
        setTitlebarBg(R.color.public_titlebar_bg);
    }

    /** Title with a left button showing iconId and no action of its own. */
    protected void setTitlebar(String title, @DrawableRes int iconId) {
        // A null listener clears any click listener the left button had, so pressing it does
        // nothing; the activity version closes the screen instead.
        setTitlebar(title, iconId, null);
    }

    protected void setTitlebar(String title, @DrawableRes int iconId, @Nullable View.OnClickListener listener) {
        // The title and default background are applied before the left button.
        setTitlebar(title);
        TitlebarHelper.setLeftButton(mTitlebar, iconId, listener);
    }

    public void setTitlebarLeftBtn(@DrawableRes int iconRes, View.OnClickListener listener) {
        TitlebarHelper.setLeftButton(mTitlebar, iconRes, listener);
    }

    public CommonTitleBar getTitlebar() {
        return mTitlebar;
    }

    public void setTitleName(String title) {
        TitlebarHelper.setTitleName(mTitlebar, title);
    }

    public void setTitlebarBg(@ColorRes int colorRes) {
        // getResources needs an attached fragment, so a detached one leaves the bar unchanged.
        if (getContext() != null) {
            TitlebarHelper.setBackground(mTitlebar, getResources(), colorRes);
        }
    }

    public void setTitlebarRightBtn(@DrawableRes int iconRes) {
        // Passing null keeps the right button's current listener.
        TitlebarHelper.setRightButton(mTitlebar, iconRes, null);
    }

    public void setTitlebarRightBtn(@DrawableRes int iconRes, View.OnClickListener listener) {
        TitlebarHelper.setRightButton(mTitlebar, iconRes, listener);
    }

    public void setRightBtn(@DrawableRes int iconRes, View.OnClickListener listener) {
        setTitlebarRightBtn(iconRes, listener);
    }

    public void setTitlebarRightBtnDrawable(@DrawableRes int iconRes) {
        if (mTitlebar != null && mTitlebar.getRightImageButton() != null) {
            mTitlebar.getRightImageButton().setImageResource(iconRes);
        }
    }

    public void setLeftImageButtonVisible(boolean visible) {
        TitlebarHelper.setVisible(mTitlebar == null ? null : mTitlebar.getLeftImageButton(), visible);
    }
}

/*
 * A base activity whose layout holds a common title bar. The bar is looked up once the layout is
 * inflated and kept in mTitlebar. Every setter hands that bar to TitlebarHelper, which does
 * nothing when the bar is missing. The default back button closes the screen with finish.
 */
package com.taltalia.eye.publico.base;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.core.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * A BaseActivity whose layout holds the common title bar (id publico_titlebar).
 */
public abstract class TitlebarBaseActivity<T extends ViewBinding, P extends IPresenter> extends BaseActivity<T, P> {

    /**
     * Null when the layout has no publico_titlebar; all setters accept that.
     */
    protected CommonTitleBar mTitlebar;

    @Override
    protected void onLayoutComplete(View root) {
        super.onLayoutComplete(root);
        // The bar is looked up once here and reused by every setter.
        mTitlebar = root.findViewById(R.id.publico_titlebar);
    }

    /** Title with the default background and a back button that closes the screen. */
    protected void setTitlebar(String title) {
        setTitlebar(title, true);
    }

    protected void setTitlebar(String title, boolean showBack) {
        setTitlebar(title, R.color.public_titlebar_bg, showBack);
    }

    /**
     * Title and background come first; their helpers check for a null bar themselves, while the
     * explicit check below guards the direct getLeftImageButton call.
     */
    protected void setTitlebar(String title, @ColorRes int bgColorRes, boolean showBack) {
        TitlebarHelper.setTitleName(mTitlebar, title);
        setTitlebarBg(bgColorRes);
        if (mTitlebar == null) {
            return;
        }
        if (showBack) {
            // backIcon picks the black back icon only for a transparent bar on a white-background
            // build, for example through setTransparentTitleBar(true).
            TitlebarHelper.setLeftButton(mTitlebar, TitlebarHelper.backIcon(bgColorRes), v -> finish());
        } else if (mTitlebar.getLeftImageButton() != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mTitlebar.getLeftImageButton().setVisibility(View.INVISIBLE);
        }
    }

    /** Title with a left button showing iconId that closes the screen. */
    protected void setTitlebar(String title, @DrawableRes int iconId) {
        setTitlebar(title, iconId, v -> finish());
    }

    /**
     * This overload always resets the background to the default colour, whatever was set before.
     */
    protected void setTitlebar(String title, @DrawableRes int iconId, @Nullable View.OnClickListener listener) {
        TitlebarHelper.setTitleName(mTitlebar, title);
        setTitlebarBg(R.color.public_titlebar_bg);
        TitlebarHelper.setLeftButton(mTitlebar, iconId, listener);
    }

    public void setTitleName(String title) {
        TitlebarHelper.setTitleName(mTitlebar, title);
    }

    public void setTitlebarBg(@ColorRes int colorRes) {
        TitlebarHelper.setBackground(mTitlebar, getResources(), colorRes);
    }

    protected void setTransparentTitleBar(boolean showBack) {
        // setTitleName skips empty titles, so any title text already shown stays as it is.
        setTitlebar("", R.color.transparent, showBack);
    }

    public void setTitlebarRightBtn(@DrawableRes int iconRes) {
        // A null listener leaves whatever click listener the right button already has.
        TitlebarHelper.setRightButton(mTitlebar, iconRes, null);
    }

    public void setTitlebarRightBtn(@DrawableRes int iconRes, View.OnClickListener listener) {
        TitlebarHelper.setRightButton(mTitlebar, iconRes, listener);
    }

    public void setRightBtn(@DrawableRes int iconRes, View.OnClickListener listener) {
        setTitlebarRightBtn(iconRes, listener);
    }

    /** Changes only the right button's image, keeping its listener. */
    public void setTitlebarRightBtnDrawable(@DrawableRes int iconRes) {
        if (mTitlebar != null && mTitlebar.getRightImageButton() != null) {
            mTitlebar.getRightImageButton().setImageResource(iconRes);
        }
    }

    public void setLeftImageButtonVisible(boolean visible) {
        TitlebarHelper.setVisible(mTitlebar == null ? null : mTitlebar.getLeftImageButton(), visible);
    }

    public void setRightImageButtonVisible(boolean visible) {
        TitlebarHelper.setVisible(mTitlebar == null ? null : mTitlebar.getRightImageButton(), visible);
    }

    /** The right button closes the screen and returns to the main screen. */
    public void setRightBackBtn() {
        setTitlebarRightBtn(R.drawable.publico_selector_btn_cancel, v -> backToMain());
    }
}

/*
 * Passes the configuration page's model and view to BasePresenter; it declares nothing beyond this
 * constructor, so all behavior comes from BasePresenter.
 */
package com.taltalia.eye.setting.ui.presente;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.setting.ui.contract.ConfigContract;

/**
 * Presenter of the configuration page.
 */
public class ConfigPresenter extends BasePresenter<ConfigContract.Model, ConfigContract.View> implements ConfigContract.Presenter {

    public ConfigPresenter(ConfigContract.Model model, ConfigContract.View view) {
        super(model, view);
    }
}

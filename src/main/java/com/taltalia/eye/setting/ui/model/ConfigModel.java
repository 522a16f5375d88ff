package com.taltalia.eye.setting.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.setting.ui.contract.ConfigContract;

/**
 * Model of the configuration page; the page reads its settings from SpUtil itself.
 */
public class ConfigModel extends BaseModel implements ConfigContract.Model {
}

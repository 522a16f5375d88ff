package com.taltalia.core.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.core.ui.contract.AppReportContract;

/**
 * Model for the feedback screen. The presenter reads devices and builds the report itself, so it
 * holds no state of its own.
 */
public class AppReportModel extends BaseModel implements AppReportContract.Model {
}

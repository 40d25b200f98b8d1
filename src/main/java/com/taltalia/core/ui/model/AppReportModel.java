package com.taltalia.core.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.core.ui.contract.AppReportContract;

/**
 * The feedback screen asks nothing of a model: the presenter builds the report itself.
 */
public class AppReportModel extends BaseModel implements AppReportContract.Model {
}

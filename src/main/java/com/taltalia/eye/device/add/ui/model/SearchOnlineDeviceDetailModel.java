package com.taltalia.eye.device.add.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDeviceDetailContract;

/**
 * The details screen shows what the search found; it asks nothing itself.
 */
public class SearchOnlineDeviceDetailModel extends BaseModel implements SearchOnlineDeviceDetailContract.Model {
}

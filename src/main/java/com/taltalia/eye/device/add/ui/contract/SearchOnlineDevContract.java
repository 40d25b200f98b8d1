/*
 * Declares the MVP pieces of the LAN online-device search screen. The Model answers through a
 * LoadListener that carries either the found list or an Integer failure value. The View shows that
 * list or a placeholder.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.listener.LoadListener;

import java.util.List;

/**
 * Des   : 在线设备搜索契约层
 */
public interface SearchOnlineDevContract {

    /**
     * View 层接口
     */
    interface View extends IView {

        /**
         * 展示界面占位图
         *
         * @param show 是否显示
         */
        void showNothing(boolean show);

        /**
         * 更新刷新后的在线设备列表
         *
         * @param lanOnlineDevList 结果集
         */
        void showLanOnlineDeviceListView(List<DeviceLanSearchInfo> lanOnlineDevList);

        /**
         * The counterpart of showLanOnlineDeviceListView for the per-page search started by
         * searchItemLanOnlineDevice.
         */
        void showLanItemOnlineDeviceListView(List<DeviceLanSearchInfo> lanOnlineDevList);
    }


    /**
     * Model 层接口
     */
    interface Model extends IModel {

        /**
         * 刷新局域网在线设备
         *
         * @param listener 结果回调
         */
        void searchLanOnlineDevice(LoadListener<List<DeviceLanSearchInfo>, Integer> listener);

        /**
         * Takes a page index with the listener. The Presenter's matching method takes none, so the
         * Presenter must supply the index itself.
         */
        void searchItemLanOnlineDevice(int pageIndex,LoadListener<List<DeviceLanSearchInfo>, Integer> listener);
    }


    interface Presenter extends IPresenter {

        /**
         * 刷新局域网在线设备
         */
        void searchLanOnlineDevice();

        void searchItemLanOnlineDevice();
    }

}

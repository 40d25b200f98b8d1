/*
 * Presents the share list of one side. setMode picks the side before the first load, and isManager
 * decides both which list the model asks for and how a share is removed. A successful remark
 * change or removal reloads the whole list through getShareList. A removal also marks share info
 * as changed for other screens.
 */
package com.taltalia.eye.device.manage.ui.presenter

import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.sdk.qv.base.QvBasePresenter
import com.taltalia.eye.share.entity.ShareInfo

/**
 * Loads the friend share list of one mode and carries out its remark and cancel actions.
 */
class FriendsAllSharePresenter(model: FriendsAllShareContract.Model, view: FriendsAllShareContract.View) :
    QvBasePresenter<FriendsAllShareContract.Model, FriendsAllShareContract.View>(model, view),
    FriendsAllShareContract.Presenter {

    /**
     * Stays false until setMode is called, so a load made before that asks for the non-manager
     * list.
     */
    private var isManager = false

    override fun setMode(isManager: Boolean) {
        this.isManager = isManager
    }

    override fun getShareList() {
        v?.showRefresh(true)
        m.getShareList(isManager) { result ->
            if (!isViewAttached) return@getShareList
            v.showRefresh(false)
            if (result.retSuccess()) {
                v.showShareList(result.result)
            } else {
                v.showResult(result.code)
            }
        }
    }

    override fun modifyRemark(user: User, memoName: String) {
        v.showLoading()
        m.modifyRemark(user, memoName, getSimpleLoadListener { code ->
            v.hideLoading()
            if (code == 0) {
                user.memoName = memoName
                v.showRemarkModifySuccess()
                getShareList()
            } else {
                v.showResult(code)
            }
        })
    }

    override fun removeShare(info: ShareInfo) {
        v.showLoading()
        m.removeShare(info, isManager, getSimpleLoadListener { code ->
            v.hideLoading()
            if (code == 0) {
                // For a receiver, the device is also dropped from the local device list and from
                // the waiting list, so neither one still shows it.
                if (!isManager) {
                    // The given-back device leaves the device list too.
                    DeviceManager.deleteDevice(info.device.cid)
                    DeviceManager.getWaitAcceptShareDevList().remove(info.device)
                }
                AppVariate.isShareInfoChange = true
                getShareList()
            } else {
                v.showResult(code)
            }
        })
    }
}

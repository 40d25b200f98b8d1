package com.taltalia.eye.device.manage.ui.model

import com.qing.mvpart.mvp.BaseModel
import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.openapi.QvShareSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult

/**
 * The shares between the user and its friends, from the cloud, each with the device it is of as
 * the device list holds it (a share not answered yet is in the waiting list).
 */
class FriendsAllShareModel : BaseModel(), FriendsAllShareContract.Model {

    override fun getShareList(isManager: Boolean, listener: LoadListener<List<ShareInfo>>) {
        QvShareSDK.getInstance().getAllShareList(!isManager) { result ->
            if (!result.retSuccess()) {
                listener.onResult(QvResult(result.code))
                return@getAllShareList
            }
            val list = ArrayList<ShareInfo>()
            for (info in result.result) {
                // A device the list does not hold (yet) cannot be opened: it is left out.
                val device = findDevice(info.uid) ?: continue
                list.add(ShareInfo(User(info), device))
            }
            listener.onResult(QvResult(list))
        }
    }

    private fun findDevice(uid: String): Device? =
        DeviceManager.getDevice(uid) ?: DeviceManager.getWaitAcceptShareDevList().firstOrNull { it.cid == uid }

    override fun modifyRemark(user: User, memoName: String, listener: SimpleLoadListener) {
        QvShareSDK.getInstance().modifyRemark(user.account, memoName, listener)
    }

    override fun removeShare(info: ShareInfo, isManager: Boolean, listener: SimpleLoadListener) {
        if (isManager) {
            QvShareSDK.getInstance().cancelDeviceShare(info.device.cid, info.user.account, listener)
        } else {
            // The receiver gives the device back by deleting it from its list.
            QvOpenSDK.getInstance().deleteDevice(info.device.cid, listener)
        }
    }
}

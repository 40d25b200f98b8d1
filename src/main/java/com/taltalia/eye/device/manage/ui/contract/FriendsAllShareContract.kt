package com.taltalia.eye.device.manage.ui.contract

import com.qing.mvpart.mvp.IModel
import com.qing.mvpart.mvp.IPresenter
import com.qing.mvpart.mvp.IView
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener

/**
 * Contract of a friend share list: the shares the user gave (manager mode) or was given.
 */
interface FriendsAllShareContract {
    interface View : IView {
        fun showShareList(list: List<ShareInfo>)

        fun showRefresh(state: Boolean?)

        fun showRemarkModifySuccess()

        fun showOperateSharedDeviceDialog(info: ShareInfo)
    }

    interface Presenter : IPresenter {
        /** True lists the shares the user gave, false those given to the user. */
        fun setMode(isManager: Boolean)

        fun getShareList()

        fun modifyRemark(user: User, memoName: String)

        /** The owner takes the share back; the receiver gives it back. */
        fun removeShare(info: ShareInfo)
    }

    interface Model : IModel {
        fun getShareList(isManager: Boolean, listener: LoadListener<List<ShareInfo>>)

        fun modifyRemark(user: User, memoName: String, listener: SimpleLoadListener)

        fun removeShare(info: ShareInfo, isManager: Boolean, listener: SimpleLoadListener)
    }
}

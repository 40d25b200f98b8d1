/*
 * Declares the share operations that view models can await: listing a device's shares, listing and
 * answering share applications, and building default share settings.
 */
package com.taltalia.eye.share.ktx.model.repository

import com.taltalia.eye.share.entity.ShareApplyItemBean
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp

interface IDeviceShareRepository {

    suspend fun getDeviceShareTo(devUUID: String, username: String?): QvResult<List<ShareInfo>>

    suspend fun getShareApplyList(): QvResult<List<GetShareApplyDeviceListResp.Content.DataBean>>

    /**
     * Returns the raw SDK integer rather than a QvResult, so callers must interpret it themselves.
     */
    suspend fun isAcceptShareApply(repContent: IsAcceptShareRepContent, itemList: ArrayList<ShareApplyItemBean>): Int

    /**
     * isReset selects fixed defaults instead of the stored ones.
     */
    fun getDefaultShareConfigParam(isReset: Boolean): ShareConfigParam
}

/*
 * Turns callback-based share SDK requests into suspend functions and supplies default share
 * settings. Each suspend method starts one SDK request, then resumes the caller with whatever its
 * listener delivers, unchanged. The default-settings method is synchronous and returns either
 * fixed values or the values stored in SpUtil.
 */
package com.taltalia.eye.share.ktx.model.repository

import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.share.entity.ShareApplyItemBean
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.openapi.QvShareSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceShareRepository : IDeviceShareRepository {

    /**
     * Suspends until the share SDK calls back. The QvResult is returned as is, and
     * suspendCoroutine cannot be cancelled, so a callback that never fires leaves the caller
     * suspended.
     */
    override suspend fun getDeviceShareTo(
        devUUID: String,
        username: String?
    ): QvResult<List<ShareInfo>> = suspendCoroutine { continuation ->
        QvShareSDK.getInstance()
            .getAllDeviceShareTo(devUUID, username) { result -> continuation.resume(result) }
    }

    override suspend fun getShareApplyList(): QvResult<List<GetShareApplyDeviceListResp.Content.DataBean>> {
        return suspendCoroutine { continuation ->
            QvOpenSDK.getInstance().getShareApplyList(object : LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> {
                override fun onResult(result: QvResult<List<GetShareApplyDeviceListResp.Content.DataBean>>) {
                    // A continuation may be resumed only once, so a second onResult call on this
                    // listener would throw.
                    continuation.resume(result)
                }
            })
        }
    }

    override suspend fun isAcceptShareApply(
        repContent: IsAcceptShareRepContent,
        itemList: ArrayList<ShareApplyItemBean>
    ): Int {
        return suspendCoroutine { continuation ->
            QvOpenSDK.getInstance()
                // the SDK expects its own item type; the list is handed over as is
                .isApplyShare(repContent, itemList as ArrayList<IsAcceptShareRepContent.ItemsBean>, object : SimpleLoadListener {
                    override fun onResult(retCode: Int) {
                        // The return code is passed through raw; this layer does not map it to
                        // success or failure.
                        continuation.resume(retCode)
                    }
                })
        }
    }

    override fun getDefaultShareConfigParam(isReset: Boolean): ShareConfigParam {
        return if (isReset) {
            // Fixed literals that ignore stored preferences; the period string covers a full day.
            ShareConfigParam("0,1,2,3,4,5,9999", "00:00:00-23:59:59", "0,1,2,3,4,5,6")
        } else {
            // Reads the three stored defaults from SpUtil on every call, with no caching or
            // validation here.
            ShareConfigParam(
                SpUtil.getInstance().deviceDefaultSharePermission,
                SpUtil.getInstance().deviceDefaultSharePeriods,
                SpUtil.getInstance().deviceDefaultShareWeekdays
            )
        }
    }
}

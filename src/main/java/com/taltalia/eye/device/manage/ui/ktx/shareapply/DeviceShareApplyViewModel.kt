/*
 * Holds the state for a screen of pending share applications and sends accept or reject decisions
 * for them. shareApplyList holds the applications, and itemsBeansList holds the item beans for the
 * application at the same index. The two setters overwrite the config and checked state of those
 * beans, and isAccept submits them. Every method addresses both lists by the same position, so the
 * two must stay index-aligned.
 */
package com.taltalia.eye.device.manage.ui.ktx.shareapply

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.share.entity.ShareApplyItemBean
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp

import java.io.Serializable

class DeviceShareApplyViewModel(private val repository: DeviceShareRepository) : BaseDeviceViewModel() {
    val shareApplyList = MutableLiveData<MutableList<GetShareApplyDeviceListResp.Content.DataBean>>()
    var itemsBeansList = MutableLiveData<ArrayList<ArrayList<ShareApplyItemBean>>>()
    /**
     * Carries the index that isAccept has just removed, so observers can drop that row.
     */
    var positions = MutableLiveData<Int>()

    // Sends only the checked items; on success the entry at position is removed from both lists
    fun isAccept(content: IsAcceptShareRepContent, position: Int) {
        launch {
            // Requires itemsBeansList to hold a value; a null value reaches the !! below and
            // throws.
            val list = itemsBeansList.value?.get(position)
            val tmpList = arrayListOf<ShareApplyItemBean>()
            for (i in 0 until list!!.size) {
                if (list[i].isCheck) {
                    tmpList.add(list[i])
                }
            }
            val result = repository.isAcceptShareApply(content, tmpList)
            // Only 0 counts as success; any other result leaves both lists unchanged and shows no
            // message.
            if (result == 0) {
                // An action other than accept or reject removes nothing, even on success.
                when (content.action) {
                    "accept" -> {
                        showMessage(R.string.share_accepted)
                        // The lists are changed in place without posting them; observers learn of
                        // the removal only through positions.
                        itemsBeansList.value?.removeAt(position)
                        shareApplyList.value?.removeAt(position)
                        positions.postValue(position)
                    }
                    "reject" -> {
                        showMessage(R.string.key_have_reject)
                        itemsBeansList.value?.removeAt(position)
                        shareApplyList.value?.removeAt(position)
                        positions.postValue(position)
                    }
                }
            }
        }
    }

    fun setChannelShareConfigParam(param: ShareConfigParam, i: Int) {
        // Only the first bean of application i gets the config; its other beans keep their values.
        itemsBeansList.value?.get(i)?.get(0)?.periods = param.periods
        itemsBeansList.value?.get(i)?.get(0)?.powers = param.powers
        itemsBeansList.value?.get(i)?.get(0)?.weekdays = param.weekdays
    }

    fun setMoreChannelShareConfigParam(param: Serializable, i: Int) {
        (param as ArrayList<*>).let {
            for (k in it.indices) {
                itemsBeansList.value?.get(i)?.get(k)?.periods = (it[k] as ShareApplyItemBean).periods
                itemsBeansList.value?.get(i)?.get(k)?.powers = (it[k] as ShareApplyItemBean).powers
                itemsBeansList.value?.get(i)?.get(k)?.weekdays = (it[k] as ShareApplyItemBean).weekdays
                itemsBeansList.value?.get(i)?.get(k)?.isCheck = (it[k] as ShareApplyItemBean).isCheck
            }
        }
    }

    fun loadShareApplyList() {
        launch {
            val result = repository.getShareApplyList()
            // On failure nothing is posted, and the previous list stays as it was.
            if (result.retSuccess()) {
                @Suppress("UNCHECKED_CAST")
                shareApplyList.postValue(result.result as MutableList<GetShareApplyDeviceListResp.Content.DataBean>)
            }
        }
    }
}

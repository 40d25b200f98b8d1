/*
 * Loads, edits and saves one channel's recording schedule, and lets the user copy that schedule to
 * other channels. getDeviceRecordPlanInfo fetches the config through the repository and caches it
 * together with its channel. refresh, modifyQvDeviceRecordConfigInfo and copyChannel read that
 * cache, so they do nothing with it until a load has succeeded. getChannelNumInfo builds the list
 * of copy targets, which comes back to copyChannel with the user's choices. copyChannel then saves
 * the cached config plus one copy per chosen channel through saveVideoPlanInfo.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo

class DeviceVideoPlanVViewModel(private val repository: DeviceConfigVRepository)
    : BaseDeviceViewModel() {

    /**
     * Pairs of channel number and state: "null" marks the current channel, "false" an unchosen
     * one, and copyChannel copies only to pairs whose state is "true".
     */
    val copyInfoLiveData = MutableLiveData<ArrayList<Pair<String, String>>>()
    val planInfoLiveData = MutableLiveData<Pair<Channel,VideoPlanInfoBean>>()
    val hidePopWindow = MutableLiveData<Boolean>()

    lateinit var qvDeviceRecordConfigInfo: QvDeviceRecordConfigInfo
    /**
     * True only when the last load failed with code -10007, which tells the UI to offer a retry.
     */
    var isRetry = MutableLiveData<Boolean>()
    /**
     * Channel of the last successful load; refresh reloads it.
     */
    lateinit var mCurrentChannel:Channel

    /**
     * Turns every entry into a whole-day slot, 00:00:00 to 23:59:59. Only the first entry keeps a
     * record type: "md,alarm" when channel is an IPC device, "standard,md,alarm" otherwise. Later
     * entries get an empty type.
     */
    private fun daySchedule(list:ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>){
        val count = list.count()
        for (i in 0 until count) {
            list[i].start = "00:00:00"
            list[i].end = "23:59:59"
            if (i == 0) {
                if (channel.isIpcDevice())
                    list[i].type = "md,alarm"
                else
                list[i].type = "standard,md,alarm"
            } else {
                list[i].type = ""
            }
        }
    }

    /**
     * The batch starts with the cached config, if one is loaded. Each pair whose state is "true"
     * adds a config with that pair's channel number, parsed by toInt, and the cached stream,
     * prerecord, redundancy, packet length, control and schedule. With nothing loaded, an empty
     * list is still sent.
     */
    fun copyChannel(copyInfoList: List<Pair<String,String>>) {
        val qvRecordConfigInfoList = mutableListOf<QvDeviceRecordConfigInfo>()
        if(::qvDeviceRecordConfigInfo.isInitialized){
            qvRecordConfigInfoList.add(qvDeviceRecordConfigInfo)
        }
        for (pair in copyInfoList) {
            if(pair.second=="true"){
                if(::qvDeviceRecordConfigInfo.isInitialized){
                    val copyQvDeviceRecordConfigInfo = QvDeviceRecordConfigInfo(
                        pair.first.toInt(),
                        qvDeviceRecordConfigInfo.recordStream,
                        qvDeviceRecordConfigInfo.prerecord,
                        qvDeviceRecordConfigInfo.redundancy,
                        qvDeviceRecordConfigInfo.packetLength,
                        qvDeviceRecordConfigInfo.recordControl,
                        qvDeviceRecordConfigInfo.recordSchedule
                    )
                    qvRecordConfigInfoList.add(copyQvDeviceRecordConfigInfo)
                }
            }
        }
        // Code 0 closes the copy popup; any other code leaves it open.
        saveVideoPlanInfo(qvRecordConfigInfoList){
            if(it==0){
                hidePopWindow.postValue(true)
            }
        }
    }

    fun getChannelList():List<Channel>{
        return device.getChannelList()
    }

    /**
     * With channels 1, 2 and 3 and current 2, this posts [("1","false"), ("2","null"),
     * ("3","false")]. The fish-eye filter runs only on API 24 and up, so older devices list every
     * channel.
     */
    fun getChannelNumInfo(current:Int){
        val copyInfoList:ArrayList<Pair<String,String>> = ArrayList()
        val channelList = device.getChannelList().toMutableList()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            channelList.removeIf { !it.isFishEyeEnable }
        }
        for (channel in channelList) {
            if(channel.getChannelNo() == current){
                copyInfoList.add(Pair(channel.getChannelNo().toString(),"null"))
            }else{
                copyInfoList.add(Pair(channel.getChannelNo().toString(),"false"))
            }
        }
        copyInfoLiveData.postValue(copyInfoList)
    }

    fun getDeviceRecordPlanInfo(channel: Channel) {
        launch {
            val qvResult = repository.getDeviceVideoPlanInfo(uid, channel.channelNo)
            if (qvResult.retSuccess()) {
                loadRet = true
                isRetry.postValue(false)
                val gson = QvGsonUtil.getInstance()
                gson.toJson(qvResult.result)

                // The cached config is what modifyQvDeviceRecordConfigInfo edits in place and
                // copyChannel clones from.
                qvDeviceRecordConfigInfo = qvResult.result
                mCurrentChannel = channel
                planInfoLiveData.postValue(Pair(channel,VideoPlanInfoBean.convertToVideoPlanInfoBean(qvResult.result)))

            } else if (qvResult.code == -10007) {
                // device not reachable: offer a retry instead of a toast
                loadRet = false
                isRetry.postValue(true)
            } else {
                loadRet = true
                isRetry.postValue(false)
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(qvResult.code))
            }
        }
    }

    fun getInitChannel() = channel

    fun refresh() {
        if(::mCurrentChannel.isInitialized)
            getDeviceRecordPlanInfo(mCurrentChannel)
    }

    /**
     * Retry reloads the channel from getInitChannel, not mCurrentChannel.
     */
    override fun retry() {
        super.retry()
        getDeviceRecordPlanInfo(getInitChannel())
    }

    fun saveVideoPlanInfo(qvDeviceRecordConfigList: List<QvDeviceRecordConfigInfo>,block: (Int) -> Unit) {
        launch {
            val code = repository.setDeviceVideoPlanInfo(uid, qvDeviceRecordConfigList)
            // The callback runs before showResult, in the same coroutine.
            block(code)
            showResult(code)
        }
    }

    internal fun modifyQvDeviceRecordConfigInfo() {
        // 给start,end,type赋值
        if(::qvDeviceRecordConfigInfo.isInitialized){
            // Each day's list must be an ArrayList at runtime for the cast to succeed; null days
            // are skipped.
            qvDeviceRecordConfigInfo.recordSchedule?.mondayScheduleList?.let { daySchedule(it as ArrayList) }
            qvDeviceRecordConfigInfo.recordSchedule?.tuesdayScheduleList?.let { daySchedule(it as ArrayList) }
            qvDeviceRecordConfigInfo.recordSchedule?.wednesdayScheduleList?.let { daySchedule(it as ArrayList) }
            qvDeviceRecordConfigInfo.recordSchedule?.thursdayScheduleList?.let { daySchedule(it as ArrayList) }
            qvDeviceRecordConfigInfo.recordSchedule?.fridayScheduleList?.let { daySchedule(it as ArrayList) }
            qvDeviceRecordConfigInfo.recordSchedule?.saturdayScheduleList?.let { daySchedule(it as ArrayList) }
            qvDeviceRecordConfigInfo.recordSchedule?.sundayScheduleList?.let { daySchedule(it as ArrayList) }
        }
    }

}

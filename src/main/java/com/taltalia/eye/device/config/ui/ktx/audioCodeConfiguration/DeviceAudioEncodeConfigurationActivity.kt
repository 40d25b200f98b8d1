/*
 * Shows and edits one device channel's audio settings: coding format, input source, speaker and
 * mic volume, noise reduction and the channel shown. A single mutable channel object is the shared
 * state. The view model's LiveData fill it, updateUI draws it, and each edit changes one field and
 * sends the whole object back through setAudioCodecInfo. Reads go through getAudioCodecInfo on
 * resume, after a new format arrives and after a channel switch. Choices are made in one bottom
 * popup that is created once and reused, and its title string decides in switchItem which field
 * the picked label updates. Without a network connection, loading is marked failed and edits are
 * refused.
 */
package com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAudioConfigurationBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceSelectChannelListAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class DeviceAudioEncodeConfigurationActivity : BaseDeviceVMActivity<DcActivityDeviceAudioConfigurationBinding>(){

    var uId: String? = null //设备uId
    private val viewModel: DeviceAudioViewModel by viewModel()
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel
    private var isFishDevice: Boolean = false
    /**
     * Set true when the device is fisheye or has a single channel, and never set back to false
     * here.
     */
    private var deviceTypeForIPC = false
    /**
     * Holds channel numbers as text for the channel popup. It is filled in initView, and reading
     * it before then throws because it is lateinit.
     */
    private lateinit var channelNumList: MutableList<String>
    private var deviceType:String? = null
    /**
     * Channel count from the launching intent, or 1 when the extra is absent.
     */
    private var deviceChannelSize = 1

    /**
     * Built on the first showPopView call and reused after that. showPopView checks isInitialized
     * before touching it.
     */
    private lateinit var popupWindow: BaseBottomPopupWindow

    /**
     * Built once by showAdapterList and later refilled through setData rather than created again.
     */
    private var deviceSelectChannelAdapter: DeviceSelectChannelListAdapter? = null
    /**
     * Binding of the popup content, set by createCopyListView. The title text read from it later
     * decides the branch in switchItem.
     */
    private var view: PopupCopyViewBinding? = null

    override fun getViewBinding(): DcActivityDeviceAudioConfigurationBinding {
        return DcActivityDeviceAudioConfigurationBinding.inflate(layoutInflater)
    }

    /**
     * Working copy of the channel's audio settings, shared by every handler. Each set request
     * sends it whole, so changing one field also resends every other field as last loaded.
     */
    var channel: SetAudioCodecContent.Channel = SetAudioCodecContent.Channel()

    override fun initData() {
        deviceType = intent.getStringExtra("deviceModel");
        deviceChannelSize = intent.getIntExtra("device_channel_list" , 1)
        uId = intent.getStringExtra("intent_device_uid")
        isFishDevice = DeviceManager.getDevice(uId).isFishDevice
        // A fisheye device or a one-channel device is treated as a single-camera device.
        if(isFishDevice || deviceChannelSize == 1)
        {
            deviceTypeForIPC = true
        }
        // When offline, the channel label is pinned to 1 and the load is marked failed. Returning
        // early skips the assignment of channel.id below.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.channelNo.postValue(1)
            viewModel.setLoadRet(false)
            return
        }
        // Channel 1 is the one first requested, because onResume passes this id to
        // getAudioCodecInfo.
        channel.id ="1"
    }

    override fun initView(bundle: Bundle?) {

        uId = intent.getStringExtra("intent_device_uid")
        // The map lookup is null-safe, so an unknown uId gives false instead of throwing.
        isFishDevice = DeviceManager.getDeviceMap()[uId]?.isFishDevice ?: false
        if(isFishDevice || deviceChannelSize == 1)
        {
            deviceTypeForIPC = true
        }
        // For fisheye devices the list is narrowed by deleteFisheyeChannel. The cast requires the
        // device's channel list to be a MutableList.
        val cameraNum =  DeviceManager.getDeviceMap()[uId]?.channelList

        // 鱼眼通道处理
        var channelList = if (isFishDevice) deleteFisheyeChannel(DeviceManager.getDevice(uId), cameraNum as MutableList<Channel>) else cameraNum

        // The channel popup shows channelNo values as text; for example, channels 1 and 3 give "1"
        // and "3".
        channelNumList = mutableListOf()
        channelList?.let {
            it.forEach { channel ->
                channelNumList.add(channel.channelNo.toString())
            }
        }

        setTitlebar(getString(R.string.K8772_AudioEncode))

        with(binding){
            // One listener serves every row, and the when below picks the branch by which view was
            // clicked.
            setClickEvent(ovAudioCoding,ovAudioInput,ovVolumeSpeaker,ovVolumeSpeaker,ovVolumeMic,ovNoiseReduction) {
                when (it) {
                    ovAudioCoding -> {
                        val supported = mutableListOf<String>()
                        channel.audioformat.encode.supported?.run {
                            this.split(",")
                            supported.add(this.split(",")[0])
                        }
                        // The supported string is comma-separated. The wire names g711 and g711u
                        // become localized labels and other names pass through unchanged. The
                        // row's current nameEnd marks the preselected entry.
                        channel.audioformat.encode.supported?.let {
                            val namelist = strToArray(it).map {
                                when (it) {
                                    "g711" -> getString(R.string.K8776_711A) //本地显示a law
                                    "g711u" -> getString(R.string.K8777_711U)
                                    else -> {
                                        it
                                    }
                                }
                            }.toMutableList()
                            showPopView(
                                binding.ovAudioCoding.name,
                                binding.ovAudioCoding.nameEnd,
                                namelist
                            )
                        }
                    }
                    ovAudioInput -> {
                        val supported = mutableListOf<String>()
                        channel.audioformat.input.supported?.run {
                            this.split(",")
                            supported.add(this.split(",")[0])
                        }
                        // Same scheme as the coding row: mic and line become localized labels.
                        channel.audioformat.input.supported?.let {
                            val nameList = strToArray(it).map {
                                when (it) {
                                    "mic" -> getString(R.string.K8778_MIC)
                                    "line" -> getString(R.string.K8779_LINE)
                                    else -> {
                                        it
                                    }
                                }
                            }.toMutableList()
                            showPopView(
                                binding.ovAudioInput.name,
                                binding.ovAudioInput.nameEnd,
                                nameList
                            )
                        }
                    }
                    ovVolumeSpeaker -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        // The volume screen receives the whole channel as a Serializable extra,
                        // and type true selects the speaker.
                        Intent(mContext, DeviceAudioVolumeActivity::class.java).apply {
                            putExtra("UserCard", channel as Serializable)
                            putExtra("intent_device_uid", uId)
                            putExtra("type", true)
                            startActivity(this)
                        }
                    }
                    ovVolumeMic -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        // Same screen, with type false selecting the microphone.
                        Intent(mContext, DeviceAudioVolumeActivity::class.java).apply {
                            putExtra("UserCard", channel as Serializable)
                            putExtra("intent_device_uid", uId)
                            putExtra("type", false)
                            startActivity(this)
                        }
                    }
                    ovNoiseReduction -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        // Sends the opposite of the switch's current state as "true" or "false",
                        // so the request asks for the toggled value. The switch itself changes
                        // only when updateUI runs on new data.
                        channel.audioformat.noisereduce = (!binding.ovNoiseReduction.switchStatus).toString()
                        uId?.let {
                            viewModel.setAudioCodecInfo(it, SetAudioCodecContent(channel))
                        }
                    }
                }
            }

            // The channel popup opens only when connected and lists channelNumList.
            ovAudioChannel.setClickListener { if(!QvNetUtil.isNetworkConnected(mContext)){
                showMessage(R.string.key_network_unavailable)
                return@setClickListener
            }
                showPopView(binding.ovAudioChannel.name,binding.ovAudioChannel.nameEnd,channelNumList)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so settings reload after the volume screen closes.
        // channel.id must parse as an integer, or toInt throws.
        if(!QvNetUtil.isNetworkConnected(mContext)){
            viewModel.channelNo.postValue(1)
            viewModel.setLoadRet(false)
            return
        }
        uId?.let {
            viewModel.getAudioCodecInfo(it, channel.id.toInt())
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        // Only entries whose encode value equals the view model's currvalue are applied. Each
        // match overwrites the channel's format and id and redraws, so with several matches the
        // last one wins.
        audioformatList.observe(this@DeviceAudioEncodeConfigurationActivity) {
            if(it != null && viewModel.currvalue.value!=null)
            {
                it.forEach {
                    if(it.audioformat.encode.value.equals(viewModel.currvalue.value))
                    {
                        channel.audioformat = it.audioformat
                        channel.id = it.id
                        updateUI()
                    }
                }
            }
        }
        // A new format replaces the local one, then triggers a fresh read of the same channel id.
        audioformat.observe(this@DeviceAudioEncodeConfigurationActivity) {
            channel.audioformat = it
            uId?.let {
                viewModel.getAudioCodecInfo(it, channel.id.toInt())
            }
        }
        // Rows are made clickable only after a successful get and blocked otherwise.
        getSuccess.observe(this@DeviceAudioEncodeConfigurationActivity) {
            if (it) {
                viewModel.setClickable(binding)
            } else {
                viewModel.setNotClickable(binding)
            }
        }
        // The offline paths post 1 here, so the channel row reads "1".
        channelNo.observe(this@DeviceAudioEncodeConfigurationActivity) {
            binding.ovAudioChannel.nameEnd = it.toString()
        }
    }

    /**
     * Keeps only the entries whose numeric id matches a fisheye-enabled channelNo of the device,
     * e.g. ids "1","2","3" with only channel 2 fisheye-enabled leaves "2". Below Android N nothing
     * is removed and a copy of the full list comes back. A non-numeric id throws on toInt.
     */
    private fun deleteFisheyeChannel(device: Device, list: MutableList<Channel>): List<Channel> {
        val chList = device.channelList
        val temp: MutableList<Channel> = ArrayList()

        // Collects entries matched by any fisheye-enabled channel. The return@forEach targets the
        // inner forEach, so it ends only that lambda call and the scan over chList goes on.
        list.forEach {
            chList.forEach { ch->
                if (ch.isFishEyeEnable && ch.channelNo == it.id.toInt()) {
                    temp.add(it)
                    return@forEach
                }
            }
        }

        // result starts as a copy, so removeIf leaves the caller's list unchanged.
        val result: MutableList<Channel> = ArrayList(list)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result.removeIf { !temp.contains(it) }
        }

        return result
    }

    /**
     * Returns the index of the first entry equal to nameEnd, or 0 when none matches. For
     * "key:value" entries only the text after the first colon is compared; for example,
     * ["1:64k","2:128k"] with nameEnd "128k" gives 1.
     */
    private fun selectPosition(numList: List<String>, nameEnd: String): Int {
        var position = 0
        for (i in 0 until numList.size) {
            // 如果以键值对的形式返回,需要先对数据进行预处理
            var data = numList[i]
            if(data.contains(":"))
                data = data.split(":")[1]
            if (data == nameEnd) {
                position = i
                break
            }
        }
        return position
    }

    private fun showAdapterList(textName: String, numList: List<String>, nameEnd: String) {
        view?.tvTitle?.text = textName
        // The first call creates the adapter with a click callback; later calls only pass the new
        // selection and list.
        if(deviceSelectChannelAdapter == null){
            deviceSelectChannelAdapter = DeviceSelectChannelListAdapter(selectPosition(numList, nameEnd), numList, nameEnd) { str: String, int: Int ->
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@DeviceSelectChannelListAdapter
                }
                // The popup title, not the row, decides which setting switchItem changes. The
                // popup closes only after a pick made while connected.
                switchItem(view?.tvTitle?.text.toString(),str,int)
                popupWindow.dismiss()
            }
            view?.rvMain?.adapter = deviceSelectChannelAdapter
        }else{
            deviceSelectChannelAdapter!!.setData(selectPosition(numList, nameEnd), numList, nameEnd)
        }
    }

    fun showPopView(textName:String,nameEnd: String,numList: List<String>) {
        // Once built, the same window serves the channel, coding and input rows, so it is refilled
        // with the new title and list before being shown.
        if (::popupWindow.isInitialized) {
            showAdapterList(textName, numList, nameEnd)
            popupWindow.show()
            return
        }

        // On first use the content comes from createCopyListView, which also fills the adapter.
        popupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createCopyListView(textName, numList, nameEnd)
            }
        }
        popupWindow.show()
    }

    /**
     * Inflates the popup content and keeps its binding in view. The cancel handler reads
     * popupWindow only when clicked, which comes after showPopView has assigned it.
     */
    fun createCopyListView(textName: String, numList: List<String>, nameEnd: String): View {
        view =
            PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        view?.popLayout?.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
        view?.vTitleLine?.visibility = View.GONE
        // The save button is relabeled as cancel and only closes the popup.
        view?.btSave?.text = getString(R.string.pickerview_cancel)
        view?.rvMain?.run {
            var llm = LinearLayoutManager(mContext)
            llm.orientation = LinearLayoutManager.VERTICAL
            layoutManager = llm
        }
        view?.btSave?.setOnClickListener {
            popupWindow.dismiss()
        }

        showAdapterList(textName, numList, nameEnd)

        return view!!.root
    }

    /**
     * For example, "aac,g711" gives ["aac","g711"]. A string without a comma gives a one-item
     * list, and an empty string gives a list holding one empty entry.
     */
    fun strToArray(data: String): MutableList<String> {
        val array = if (data.contains(",")) data.split(",") else listOf(data)

        return array.toMutableList()
    }

    /**
     * Applies a popup pick by comparing the popup title with resource strings. The channel title
     * loads the chosen channel unless it is already shown. The coding and input titles map labels
     * back to wire names and send the channel. A title matching none of them does nothing.
     */
    private fun switchItem(title: String, numList: String,position:Int){
        if (title == getString(R.string.key_video_encode_new)) {
            if(binding.ovAudioChannel.nameEnd.equals(numList))
            {
                return
            }
            uId?.let {
                // Here numList is a channel number such as "2", parsed with toInt.
                viewModel.getAudioCodecInfo(it, numList.toInt())
            }

        } else if (title == getString(R.string.K8773_AudioCoding)){
            // Reverses the label mapping done when the coding popup opened.
            when(numList)
            {
                // The two G.711 labels map to their wire names; any other name is sent as shown.
                getString(R.string.K8776_711A) ->
                    channel.audioformat.encode.currvalue = "g711"
                getString(R.string.K8777_711U) ->
                    channel.audioformat.encode.currvalue = "g711u"
                else ->
                    channel.audioformat.encode.currvalue = numList
            }
            uId?.let {
                viewModel.setAudioCodecInfo(it, SetAudioCodecContent(channel))
            }
        } else if(title == getString(R.string.K8774_AudioInput)){
            // Reverses the mic and line labels the same way before sending.
            when(numList)
            {
                getString(R.string.K8778_MIC) ->
                    channel.audioformat.input.value = "mic"
                getString(R.string.K8779_LINE) ->
                    channel.audioformat.input.value = "line"
                else ->
                    channel.audioformat.input.value = numList
            }
            uId?.let {
                viewModel.setAudioCodecInfo(it, SetAudioCodecContent(channel))
            }
        }
    }

    /**
     * Draws the channel into the rows, turning wire names into the same labels the popups use. The
     * volume rows are hidden when their value is null or empty.
     */
    private fun updateUI() {
        when(channel.audioformat.encode.currvalue)
        {
            "g711" ->
                binding.ovAudioCoding.nameEnd = getString(R.string.K8776_711A)
            "g711u" ->
                binding.ovAudioCoding.nameEnd = getString(R.string.K8777_711U)
            else ->
                binding.ovAudioCoding.nameEnd = channel.audioformat.encode.currvalue
        }

        when(channel.audioformat.input.value)
        {
            "mic" ->
                binding.ovAudioInput.nameEnd = getString(R.string.K8778_MIC)
            "line" ->
                binding.ovAudioInput.nameEnd = getString(R.string.K8779_LINE)
            else ->
                binding.ovAudioInput.nameEnd = channel.audioformat.input.value
        }

        binding.ovVolumeMic.nameEnd = channel.audioformat.volume.value
        binding.ovVolumeSpeaker.nameEnd = channel.audioformat.newoutvolume.value

        if(channel.audioformat.newoutvolume.value.isNullOrEmpty())
        {
            binding.ovVolumeSpeaker.visibility = View.GONE
        }else{
            binding.ovVolumeSpeaker.visibility = View.VISIBLE
        }

        if(channel.audioformat.volume.value.isNullOrEmpty())
        {
            binding.ovVolumeMic.visibility = View.GONE
        }else{
            binding.ovVolumeMic.visibility = View.VISIBLE
        }
        // The switch is on only for the exact string "true"; any other value, including null,
        // turns it off.
        binding.ovNoiseReduction.switchStatus = channel.audioformat.noisereduce.equals("true") //noiseReductionSwitch
        // The channel row shows channel.id, the same id that later reads use.
        binding.ovAudioChannel.nameEnd = channel.id
    }
}

/*
 * A manual test screen whose buttons each fire one device or push SDK call against a fixed device
 * id and mostly only log or toast the reply. Clicks all go through onClick, which matches the
 * clicked view against the binding's buttons. The fisheye query stores the channel it reports in
 * chanNo, which the fisheye setter then sends, so query first. The fill-light setter opens a
 * bottom popup whose two wheels write lightmode and mode, and its confirm icon turns them into a
 * request.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityTestBinding
import com.taltalia.eye.setting.databinding.SettingPopLightTypeBinding
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi.QvOpenApiTdkSDK
import com.taltalia.publico.common.SDKVariates
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.utils.QvLanguageUtil
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.publico.utils.DataUtil

class TestActivity : TitlebarBaseActivity<SettingActivityTestBinding, IPresenter>(), View.OnClickListener {
    override fun createPresenter(): IPresenter = SimpleIPresenter
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar("测试")
    }

    override fun processLogic() {

    }

    /**
     * Every button shares this activity as listener, so a button left out here never reaches
     * onClick even if it has a branch there.
     */
    override fun setListener() {
        binding.btnGetState.setOnClickListener(this)
        binding.btnSetState.setOnClickListener(this)
        binding.btnGetFillLightSuport.setOnClickListener(this)
        binding.btnGetFillLight.setOnClickListener(this)
        binding.btnSetFillLight.setOnClickListener(this)
        binding.btnUnbind.setOnClickListener(this)
        binding.btnPushInfo.setOnClickListener(this)
        binding.btnPushToken.setOnClickListener(this)
        binding.btnUpdate.setOnClickListener(this)
    }

    override fun getViewBinding(): SettingActivityTestBinding {
        return SettingActivityTestBinding.inflate(layoutInflater)
    }
    /**
     * Stays -1 until a fisheye query succeeds; pressing the setter before that sends -1 as the
     * channel.
     */
    var chanNo = -1
    override fun onClick(v: View?) {
        // The branches compare the clicked view with each binding button; a view matching none of
        // them does nothing.
        when (v) {
            binding.btnGetState -> {//查询鱼眼安装以及显示模式
                QvDeviceSDK.getInstance().queryDeviceFisheyeState("TTks9yes63rv") { result ->
                    if (result.result == null) {
                        // A null result is the error path: the code is turned into readable text
                        // for the log, and chanNo is left unchanged.
                        LogUtil.e("shen", "出现错误==" + QvSdkErrorUtil.getSdkResult(result.code) + "=")
                    } else {
                        // The result is read again for every field because it is a nullable
                        // property; the null check above is what makes each !! hold.
                        LogUtil.e("shen", "通道号 " + result.result!!.id + " ,\n 当前安装模式 :" + result.result!!
                            .fishEye.mountMode.value + ",\n支持安装模式 :" + result.result!!.fishEye.mountMode.support +
                            ",\n鱼眼显示模式 :" + result.result!!.fishEye.fisheyeMode.value + ", \n支持显示模式0 :" + result.result!!.fishEye.fisheyeMode.support0 +
                            ",\n支持显示模式1 :" + result.result!!.fishEye.fisheyeMode.support1 + ",\n支持显示模式2 :" + result.result!!.fishEye.fisheyeMode.support2 +
                            ",\n支持显示模式3 :" + result.result!!.fishEye.fisheyeMode.support3 + ",\n支持显示模式4 :" + result.result!!.fishEye.fisheyeMode.support4 +
                            ",\n支持显示模式5 :" + result.result!!.fishEye.fisheyeMode.support5 + ",\n是否重启 :" + result.result!!.fishEye.fisheyeMode.FEMReboot
                        )
                        chanNo=result.result!!.id
                    }
                }

            }
            binding.btnSetState -> {//设置鱼眼安装模式以及鱼眼显示模式
                // Both inputs go to the device as raw text with no check, so an empty field is
                // sent as an empty string.
                val mountMode = binding.etInputMountMode.text.toString()//设置的安装模式
                val fisheyeMode = binding.etInputFisheyeMode.text.toString()//设置的鱼眼显示模式
                QvDeviceSDK.getInstance().setDeviceFisheyeState("TTks9yes63rv",chanNo,mountMode,fisheyeMode) { }
            }
            binding.btnGetFillLightSuport -> {//查询是否支持补光
                val chanid = binding.etInputChanid.text.toString()//设置的通道号
                // Nothing is sent if the channel field is empty or not a number. The same applies
                // to the other channel reads.
                QvDeviceSDK.getInstance().getIsSupportFillLightModeInfo("TTks9yes63rv",chanid.toIntOrNull() ?: return) { result ->
                    result.result
                }
            }
            binding.btnGetFillLight -> {//获取已设置的补光模式，
                val chanid = binding.etInputChanid.text.toString()//设置的通道号
                QvDeviceSDK.getInstance().getDeviceFillLightModeState("TTks9yes63rv",chanid.toIntOrNull() ?: return) { }
            }
            binding.btnSetFillLight -> {//设置补光模式
                showPopWindow()

            }
            binding.btnUnbind ->{
                val request = DeviceUnBindRequest()
                // A fresh 32-character random string is made per press and used as the nc value of
                // the request.
                val randomString = DataUtil.getRandomString(32)
                val unbinding = DeviceUnBindRequest.Unbinding()
                request.unbinding = unbinding
                unbinding.ip = "192.168.12.236" //设备IP
                unbinding.username = "admin" //设备解绑登录用户名
                unbinding.password = "" //设备解绑登录密码
                unbinding.nc = randomString //随机字符串,一般是32位
                val qvDevice = QvDevice()
                qvDevice.setUmid("TTks9yes63rv") //umid
                // The device address is copied from the request so the device object and the
                // unbind body name the same host.
                qvDevice.setIp(request.unbinding.ip)
                qvDevice.setCgiScheme(0)
                // The callback gets only a state code, which is turned into a message and shown to
                // the user.
                QvDeviceSDK.getInstance().setDeviceUnbindState(qvDevice, request) { stateCode ->
                    showMessage(
                        QvSdkErrorUtil.getSdkResult(
                            stateCode
                        )
                    )
                }
            }


            binding.btnPushInfo -> {
                // The last argument is chosen by token type: 0 gives "getui", any other value
                // gives "fcm".
                val req = PushRegisterInfoReq(SDKVariates.ALARM_CLIENT_ID,  SDKVariates.APP_ID.toString(), SDKVariates.OEM_ID, "34563827", "android",
                    Build.VERSION.RELEASE, "2", "1.1.0", "1", QvLanguageUtil.initMsgNotifyLang(), "GMT+08:00", if (SDKVariates.PUSH_TOKEN_TYPE == 0){
                        "getui"
                    }else{
                        "fcm"
                    })
                Log.e("shen","info请求=${req}")
                QvOpenApiTdkSDK.pushInfo(req) { state ->
                    hideLoading()
                    Log.e("shen","info请求的 code=$state")
                }
            }

            binding.btnPushToken->{

            }

            binding.btnUpdate->{
                val version="1.0.0"
                val newest_version_date="2023-7-15 13:35:47"
                // Both arguments are fixed, so each press sends the same release-notes query and
                // logs only the reply code.
                QvOpenApiTdkSDK.getDeviceVersionReleaseNotes(version, newest_version_date
                ) { result ->
                    hideLoading()
                    Log.e("shen","更新 code=${result.code}")
                }
            }

        }

    }

    private fun showPopWindow() {
        // The popup and its view are built once; later presses reuse them, so the wheels and
        // lightmode and mode keep their last selection.
        if (this::lightPopWindow.isInitialized) {
            lightPopWindow.show()
        } else {
            lightPopWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View = createLightView()
            }
            // Height is a quarter of the screen, e.g. 600 px on a 2400 px screen.
            lightPopWindow.setHeight(ScreenUtils.getScreenHeight(mContext) / 4)
            lightPopWindow.show()
        }
    }

    /**
     * Light type picked on the first wheel, set when the view is built and on each change, and
     * read when the confirm icon is tapped.
     */
    var lightmode=""
    /**
     * Sub-mode picked on the second wheel; its allowed values depend on lightmode.
     */
    var mode=""
    private lateinit var lightPopWindow: BaseBottomPopupWindow
    private fun createLightView():View{
        val view =  SettingPopLightTypeBinding.inflate(layoutInflater)
        view.ivClose.setOnClickListener{
            lightPopWindow.dismiss()
        }

        view.ivConfig.setOnClickListener{
            val request = DeviceFillLightModeRequest()
            request.channel = DeviceFillLightModeRequest.Channel().apply {
                val chanid = binding.etInputChanid.text.toString()//设置的通道号
                // The channel is read when the icon is tapped; if it is not a number, the click
                // returns early, nothing is sent and the popup stays open.
                id = chanid.toIntOrNull() ?: return@setOnClickListener
            }
            request.channel.ill = DeviceFillLightModeRequest.Channel.Ill()
            request.channel.ill.lightmode = DeviceFillLightModeRequest.Channel.Ill.LightMode()
            // The chosen type decides which single block (led, ir or smart) gets the sub-mode; the
            // other two are left unset.
            request.channel.ill.lightmode.mode=lightmode
            if("led"==request.channel.ill.lightmode.mode){
                request.channel.ill.led = DeviceFillLightModeRequest.Channel.Ill.Led()
                request.channel.ill.led.mode=mode
            }else if("ir"==lightmode){
                request.channel.ill.ir = DeviceFillLightModeRequest.Channel.Ill.Ir()
                request.channel.ill.ir.mode=mode
            }else if("smart"==lightmode){
                request.channel.ill.smart = DeviceFillLightModeRequest.Channel.Ill.Smart()
                request.channel.ill.smart.mode=mode
            }
            val umid = "TTks9yes63rv"
            QvDeviceSDK.getInstance().setDeviceFillLightModeState(umid, request) { }
            // The popup closes right after the call is made, without waiting for the device reply.
            lightPopWindow.dismiss()
        }
        // Holds the second wheel's starting list; the type listener replaces it on each change.
        var adapter= ArrayWheelAdapter(listOf("close","auto","manual"))
        val wvMode = view.wvMode
        wvMode.adapter = ArrayWheelAdapter(listOf("ir", "led","smart"))
        wvMode.currentItem = 0
        // Index 0 of this list is "ir", so a fresh popup starts with lightmode "ir" and, from the
        // list above, mode "close".
        lightmode=wvMode.adapter.getItem(wvMode.currentItem) as String
        wvMode.setGravity(Gravity.CENTER)
        wvMode.setTextColorCenter(getColor(R.color.blue_little))
        wvMode.setCyclic(false)
        wvMode.setOnItemSelectedListener {
            // The second wheel's adapter is cleared before the new list is assigned, so it never
            // shows the old list while lightmode has already changed.
            view.wvType.adapter=null
            lightmode=wvMode.adapter.getItem(it) as String
            if("led"==lightmode){
                adapter = ArrayWheelAdapter(listOf("close","auto","manual"))
            }else if("ir"==lightmode){
                adapter = ArrayWheelAdapter(listOf("close","auto","manual"))
            }else if("smart"==lightmode){
                // Smart light offers only "auto", e.g. picking index 2 ("smart") leaves a one-item
                // wheel and sets mode to "auto".
                adapter = ArrayWheelAdapter(listOf("auto"))
            }
            view.wvType.adapter=adapter
            // The second wheel goes back to its first item and mode is read again, so mode always
            // belongs to the current list.
            view.wvType.currentItem = 0
            mode=view.wvType.adapter.getItem(view.wvType.currentItem) as String
        }

        val wvType = view.wvType
        wvType.adapter = adapter
        wvType.currentItem = 0
        mode=wvType.adapter.getItem(wvType.currentItem) as String
        wvType.setGravity(Gravity.CENTER)
        wvType.setTextColorCenter(getColor(R.color.blue_little))
        wvType.setCyclic(false)
        // Only this listener and the type-change reset above write mode after the view is built.
        wvType.setOnItemSelectedListener {
            mode=wvType.adapter.getItem(it) as String
        }
        return  view.root
    }
}

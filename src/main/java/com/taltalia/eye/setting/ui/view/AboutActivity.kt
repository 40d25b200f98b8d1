/*
 * Shows the About screen: the app version with its build date, a logo sized by application id, an
 * update badge, policy and terms links, and a store link. initView fills the static content from
 * package info and saved preferences, and setListener then wires the clicks. A version check runs
 * only when the user taps the update row while a network is connected. Its result is written both
 * to SpUtil's need-update flag and to the badge, so the badge seen on the next open reflects the
 * last check. Taps on the logo, the bottom area and the version row together drive a counter that
 * can open the debug screen.
 */
package com.taltalia.eye.setting.ui.view

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.App
import com.taltalia.common.base.singleClick
import com.taltalia.core.ui.activity.DebugActivity
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.helper.WebHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityAboutNewBinding
import com.taltalia.eye.setting.ui.adapter.AboutFeatureAdapter
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTimeUtils
import java.util.Date

open class AboutActivity: TitlebarBaseActivity<SettingActivityAboutNewBinding, IPresenter>() {

    /**
     * icon, name and version are parallel one-entry arrays handed to AboutFeatureAdapter; icon
     * starts as 0.
     */
    private val icon = intArrayOf(0)
    private val name: Array<String> by lazy {
        arrayOf(getString(R.string.version_update))
    }

    private val version: Array<String> by lazy {
        arrayOf(getString(R.string.latest_version_now))
    }
    private var tfAdapter: AboutFeatureAdapter ?= null

    /**
     * Counter built by taps: the logo subtracts 1, the bottom area multiplies by 3, and the
     * version row checks the value and then resets it to 0.
     */
    private var debugFlag = 0

    override fun getViewBinding(): SettingActivityAboutNewBinding =
        SettingActivityAboutNewBinding.inflate(layoutInflater)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.ABOUT))

        //设置版本号
        setVersionName()
        //设置logo
        val packageName = App.getInstances().applicationId
        // Only two application ids resize the logo: one keeps its decoded pixel size (zoom 1.0),
        // the other scales it by the default 1.5, and any other id leaves the layout size
        // untouched.
        if (packageName == "com.vguardian.eyepro") {
            correctIvLogoSize(R.drawable.login_icon, 1.0f)
        } else if (packageName == "com.vguard.eyepro") {
            correctIvLogoSize(R.drawable.login_icon)
        }

        //是否有新版本
        if (SpUtil.getInstance().isNeedUpdate) {
            // The badge reflects the flag saved by the last detectUpgrade result, not a fresh
            // check.
            binding.updateIcon.visibility = View.VISIBLE
        } else {
            binding.updateIcon.visibility = View.GONE
        }
    }

    private fun correctIvLogoSize(resId: Int, zoomX: Float = 1.5f) {
        val newOpts = BitmapFactory.Options()
        val value = TypedValue()
        // The raw resource is opened only to read its density into value; the stream is closed at
        // once.
        resources.openRawResource(resId, value).close()
        newOpts.inTargetDensity = value.density
        // With inScaled false the bitmap is decoded at its stored pixel size, so outWidth and
        // outHeight are the file's own dimensions.
        newOpts.inScaled = false
        val result = BitmapFactory.decodeResource(resources, resId, newOpts)
        if (result == null) return

        // Example: a 200x100 px image at zoom 1.5 gives a 300x150 ImageView; fractional results
        // are truncated.
        val height = (newOpts.outHeight * zoomX).toInt()
        val width = (newOpts.outWidth * zoomX).toInt()

        // The cast assumes the logo's parent is a LinearLayout.
        val imgParams = binding.ivConfigLogo.layoutParams as LinearLayout.LayoutParams
        imgParams.width = width
        imgParams.height = height
        binding.ivConfigLogo.layoutParams = imgParams
    }

    @Deprecated("Not used")
    private fun showNeedVersionUpdate() {
        if (!SpUtil.getInstance().isNeedVersionUpdate) return
        icon[0] = R.drawable.icon_arrowlistright_new
        version[0] = SpUtil.getInstance().versionName
    }

    private fun setVersionName() {
        val pm = packageManager
        try {
            val pi = pm.getPackageInfo(packageName, 0)
            val versionName = pi.versionName
            // The date shown is the build time from the app info, formatted as yyyy-MM-dd and
            // appended in parentheses after the version name.
            val data = Date(App.getInstances().appInfo.buildTime)
            val format = QvTimeUtils.getSimpleDateFormat("yyyy-MM-dd")
            val date = format.format(data)
            binding.tvConfigAppVersion.text = "$versionName ($date)"
        } catch (e: Exception) {
            // On any failure, such as the package lookup, the version text is left unchanged.
            e.printStackTrace()
        }
    }

    override fun processLogic() {}

    override fun setListener() {
        tfAdapter = AboutFeatureAdapter(this, name, icon, version)

        binding.toUpdate.setOnClickListener {
            // Without a connection the check is never started and only a message is shown.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            detectUpgrade()
        }

        binding.ivConfigLogo.setOnClickListener {
           debugFlag--
        }

        binding.rlVersionTime.setOnClickListener {
            // Example: two logo taps give -2, then two taps on the bottom area give -6 and -18,
            // and a version-row tap opens the debug screen; any other value just resets the
            // counter.
            if(debugFlag==-18) {
                startActivity(DebugActivity::class.java)
            }
            debugFlag = 0
        }

        binding.llAboutBottom.setOnClickListener {
            debugFlag *=3
        }

        binding.configTvPolicy.singleClick {
            showWebPolicyView()
        }

        binding.termsTvConditions.singleClick {
            showWebTermsService()
        }

        binding.toAppStore.singleClick {
            try{
                // Opens the store page with ACTION_VIEW; if no app can handle it, the exception is
                // swallowed and nothing happens.
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.homaxiview.eyepro")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }catch (e: Exception){

            }
        }

    }


    fun detectUpgrade() {
        // Queries the Play in-app update API asynchronously; the listeners run later and update
        // both the badge and the saved need-update flag.
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                SpUtil.getInstance().setIsNeedUpdate(true)
                binding.updateIcon.visibility = View.VISIBLE
                val dialog = MyDialog2(mContext)
                dialog.setTitle(R.string.new_version)
                dialog.setMessage(R.string.app_update)
                dialog.setPositiveClickListener(R.string.general_confirm) {
                    dialog.dismiss()
                    // Confirming hands off to AppVersionManager's Play upgrade; cancelling only
                    // closes the dialog and leaves the badge visible.
                    AppVersionManager.getInstance().upgradeWithPlay(context, null, 0)
                }
                dialog.setNegativeClickListener(R.string.cancel) {
                    dialog.dismiss()
                }
                dialog.show()
            } else {
                showMessage(R.string.latest_version)
                binding.updateIcon.visibility = View.GONE
                SpUtil.getInstance().setIsNeedUpdate(false)
            }
        }
        // A failed query is reported the same way as no update and clears the flag, but unlike the
        // success branch it does not hide the badge.
        appUpdateInfoTask.addOnFailureListener {
            showMessage(R.string.latest_version)
            SpUtil.getInstance().setIsNeedUpdate(false)
        }
    }

    internal fun showWebPolicyView() {
        // Logged-in users get the login-status variant of the policy page; the terms link below
        // follows the same rule.
        if (AppVariate.isLoginSuccess()) WebHelper.showLoginStatusPrivacyPolicy(mContext)
        else WebHelper.showPrivacyPolicy(mContext)
    }

    internal fun showWebTermsService() {
        if (AppVariate.isLoginSuccess()) WebHelper.showLoginStatusTerms(mContext)
        else WebHelper.showTerms(mContext)
    }

}

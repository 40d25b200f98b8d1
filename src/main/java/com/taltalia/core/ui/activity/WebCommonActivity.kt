/*
 * Shows in a WebView the page whose URL comes in the intent, with an optional title given as a
 * string resource id. A missing or empty URL closes the activity at once. JavaScript is on, and a
 * loading indicator follows page starts and finishes. Links with the js scheme and webview host
 * are caught and turned into app actions by name.
 */
package com.taltalia.core.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.core.databinding.PublicActivityWebCommonBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.qvlib.util.LogUtil

class WebCommonActivity : TitlebarBaseActivity<PublicActivityWebCommonBinding, IPresenter>() {

    companion object {
        const val INTENT_TARGET_URL: String = "intent_target_url"
        /**
         * This extra holds an int string-resource id, not the title text itself.
         */
        const val INTENT_TITLE: String = "intent_title"
    }

    override fun createPresenter(): IPresenter {
        // No presenter logic is needed, so a shared empty presenter object is used.
        return SimpleIPresenter
    }

    override fun getViewBinding(): PublicActivityWebCommonBinding {
        return PublicActivityWebCommonBinding.inflate(layoutInflater)
    }

    override fun initView(bundle: Bundle?) {

    }

    override fun processLogic() {
        // A missing extra is treated as an empty URL, so both cases hit the same finish-and-return
        // check below.
        var url = intent.getStringExtra(INTENT_TARGET_URL)
        if (url == null) {
            url = ""
        }
        var title = ""
        // The default -1 means no title was given, and the title bar then gets an empty string.
        val titleResId = intent.getIntExtra(INTENT_TITLE, -1)
        if (TextUtils.isEmpty(url)) {
            LogUtil.e("url is null")
            finish()
            return;
        }
        if (titleResId != -1) {
            title = getString(titleResId)
        }
        setTitlebar(title)


        binding.publicWebview.also {
            it.loadUrl(url)
            val webSettings = it.settings
            webSettings.javaScriptEnabled = true
            it.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // The loading calls are skipped once the view is detached, because the WebView
                    // can still report page events after that.
                    if (isViewAttached()){
                        hideLoading()
                    }
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    if (isViewAttached()){
                        showLoading()
                    }
                }


                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Once the view is detached, returning true cancels every further navigation.
                    if (!isViewAttached()){
                        return true
                    }
                    val uri = request.url
                    val scheme = uri.scheme
                    // Links like js://webview?function=... call back into the app
                    if (scheme != null && scheme == "js") {
                        if ("webview" == uri.authority) {
                            val function = uri.getQueryParameter("function")
                            LogUtil.i("click: $function")
                            doJsFunction(function)
                        }
                        // Every js-scheme link is consumed, even with another host, so the WebView
                        // never tries to load it.
                        return true
                    }
                    // Other schemes fall through to the default, which lets the WebView load the
                    // link itself.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
    }

    override fun setListener() {
        binding.publicWebview.settings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    private fun doJsFunction(function: String?) {
        if (function == null) {
            return
        }
        // Only "sendLog" is handled, by opening the app report screen, and other names are
        // ignored.
        when (function) {
            "sendLog" -> {
                startActivity(AppReportActivity::class.java)
            }
            else -> {

            }
        }
    }
}

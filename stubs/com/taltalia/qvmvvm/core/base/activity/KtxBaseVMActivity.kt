// Stand-in for the maker's MVVM base: Activity holding the view binding and showing what its ViewModel asks for.
package com.taltalia.qvmvvm.core.base.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

/**
 * onCreate order: onPreStart (false stops there), getViewBinding set as content view, initView,
 * initData, then startObserve, whose ViewModel's loading/message/result requests land in
 * showOrHideLoading, showMessage and showResult.
 */
abstract class KtxBaseVMActivity<T : ViewBinding> : AppCompatActivity() {
    lateinit var binding: T
    protected lateinit var mContext: Activity

    abstract fun getViewBinding(): T

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun startObserve(): KtxBaseViewModel?

    /** A color resource for the status bar; 0 leaves the theme's. */
    protected open fun getStatusBarColor(): Int = 0

    protected open fun onPreStart(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        if (!onPreStart()) return
        binding = getViewBinding()
        setContentView(binding.root)
        val color = getStatusBarColor()
        if (color != 0) window.statusBarColor = ContextCompat.getColor(this, color)
        initView(savedInstanceState)
        initData()
        startObserve()?.let { vm ->
            vm.loadingState.observe(this, Observer { showOrHideLoading(it) })
            vm.messageText.observe(this, Observer { showMessage(it) })
            vm.messageRes.observe(this, Observer { showMessage(it) })
            vm.resultCode.observe(this, Observer { showResult(it) })
        }
    }

    abstract fun showOrHideLoading(show: Boolean)

    open fun showResult(ret: Int) = showMessage(ret.toString())

    open fun showMessage(message: String?) {
        runOnUiThread { Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show() }
    }

    open fun showMessage(resId: Int) = showMessage(getString(resId))
}

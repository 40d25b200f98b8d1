package com.taltalia.eye.publico.base

import com.qing.mvpart.mvp.BasePresenter
import com.qing.mvpart.mvp.IPresenter
import com.qing.mvpart.mvp.IView
import com.taltalia.core.R
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.LogUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer of a presenter's request. While it runs the view shows its loading (isShowLoading);
 * when it ends the loading is hidden again (isResumed). Results reach onCustomNext/onCustomError
 * only while the presenter's view is attached. A successMsg is shown on a result.
 */
abstract class CustomObserver<T> @JvmOverloads constructor(
    private val presenter: IPresenter?,
    private val isResumed: Boolean = true,
    private val isShowLoading: Boolean = true,
    private val successMsg: String? = null
) : Observer<T> {

    constructor(presenter: IPresenter?, successMsg: String?) : this(presenter, true, true, successMsg)

    private val view: IView?
        get() = (presenter as? BasePresenter<*, *>)?.v as? IView

    override fun onSubscribe(d: Disposable) {
        if (isShowLoading) view?.showLoading()
    }

    override fun onNext(t: T & Any) {
        if (view == null) return
        onCustomNext(t)
    }

    override fun onError(e: Throwable) {
        LogUtil.e("CustomObserver onError: $e")
        resumeView()
        if (view == null) return
        onCustomError(e)
    }

    override fun onComplete() {
        resumeView()
    }

    private fun resumeView() {
        if (isResumed) view?.hideLoading()
    }

    open fun onCustomNext(t: T & Any) {
        if (!successMsg.isNullOrEmpty()) view?.showMessage(successMsg)
    }

    /**
     * By default tells the user what failed: the error's message (an SDK code as its text), else
     * that the operation failed.
     */
    open fun onCustomError(e: Throwable) {
        val msg = QvSdkErrorUtil.getSdkResult(e) ?: e.message
        if (msg.isNullOrEmpty()) view?.showMessage(R.string.operation_fail) else view?.showMessage(msg)
    }
}

/*
 * Base view model that runs suspend work in viewModelScope, with an optional loading indicator,
 * and wraps get and set calls that return a status code. On success they run a callback; on
 * failure they pass the code to showResult.
 */
package com.taltalia.eye.publico.ktx.mvvm

import androidx.lifecycle.viewModelScope
import com.taltalia.common.base.logE
import com.taltalia.common.base.retSuccess
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : KtxBaseViewModel() {

    protected open fun <T> getInfo(getNormalInfo: suspend () -> QvResult<T>, onSuccess: (T) -> Unit) {
        launch {
            val deviceInfo = getNormalInfo()
            // onSuccess receives the payload only when the code counts as success.
            if (deviceInfo.retSuccess()) {
                onSuccess(deviceInfo.result)
            } else {
                showResult(deviceInfo.code)
            }
        }
    }

    /**
     * Loading is shown before block runs and hidden afterwards. On cancellation it is hidden and
     * the exception is rethrown so the coroutine still ends cancelled. Any other exception is
     * logged and shown as a message, and then loading is hidden.
     */
    fun launch(isShow: Boolean = true, block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            if (isShow) showOrHideLoading(true)

            try {
                block()
            } catch (e: CancellationException) {
                if (isShow) showOrHideLoading(false)
                throw e
            } catch (e: Exception) {
                logE(e)
                showMessage("Fail: $e")
            }
            if (isShow) showOrHideLoading(false)
        }
    }


    protected open fun setInfo(setNormalInfo: suspend () -> Int, onSuccess: () -> Unit) {
        launch {
            // The returned Int is itself the status code, with no payload.
            val result = setNormalInfo()
            if (result.retSuccess()) {
                onSuccess()
            } else showResult(result)
        }
    }
}

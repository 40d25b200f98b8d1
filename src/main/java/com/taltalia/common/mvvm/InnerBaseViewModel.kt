/*
 * Gives view models a launcher that runs a block on viewModelScope, optionally between showing and
 * hiding a loading indicator, and turns any exception other than cancellation into a log entry and
 * a shown message.
 */
package com.taltalia.common.mvvm

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.taltalia.common.base.App
import com.taltalia.common.base.logE
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class InnerBaseViewModel : KtxBaseViewModel() {

    protected fun getString(@StringRes res: Int): String = App.context.getString(res)

    fun launch(
        showLoading: Boolean = true,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launch {
            if (showLoading) showOrHideLoading(true)
            try {
                block()
            } catch (e: CancellationException) {
                // The hide call at the end is skipped when cancellation is rethrown, so the
                // loading state is hidden here first.
                if (showLoading) showOrHideLoading(false)
                throw e
            } catch (e: Exception) {
                logE(e)
                showMessage("Fail: $e")
            }
            if (showLoading) showOrHideLoading(false)
        }
    }
}

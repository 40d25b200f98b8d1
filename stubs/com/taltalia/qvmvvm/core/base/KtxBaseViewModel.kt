// Stand-in for the maker's MVVM base: ViewModel whose loading, message and result requests the activity observes.
package com.taltalia.qvmvvm.core.base

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class KtxBaseViewModel : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    val messageText = MutableLiveData<String>()
    val messageRes = MutableLiveData<Int>()
    val resultCode = MutableLiveData<Int>()

    // postValue, so a coroutine on any dispatcher may call these.
    fun showOrHideLoading(show: Boolean) = loadingState.postValue(show)

    fun showMessage(message: String) = messageText.postValue(message)

    fun showMessage(@StringRes resId: Int) = messageRes.postValue(resId)

    fun showResult(code: Int) = resultCode.postValue(code)
}

package com.taltalia.eye.publico.ktx.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

/**
 * Fragment counterpart of BaseVMActivity: the view binding exists from onCreateView to
 * onDestroyView (null outside), then initView runs and startObserve hooks the view model up.
 */
abstract class BaseVMFragment<T : ViewBinding> : Fragment() {
    protected var binding: T? = null

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun initView(bundle: Bundle?)

    abstract fun startObserve(): KtxBaseViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = getViewBinding(inflater, container)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        startObserve()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

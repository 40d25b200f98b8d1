package com.taltalia.core.ui.ktx.custom.funcation

import com.taltalia.common.mvvm.InnerBaseViewModel

/**
 * ViewModel of the custom-function screen of the debug menu; it has no state of its own yet.
 */
class CustomFunctionViewModel : InnerBaseViewModel()

/*
 * Defines the Koin module that CoreApplication adds: two view model factories, plus one shared
 * FileDownloadRepository that get() injects into FileDownloadViewModel.
 */
package com.taltalia.core.init

import com.taltalia.core.ktx.download.model.FileDownloadRepository
import com.taltalia.core.ktx.download.ui.list.FileDownloadViewModel
import com.taltalia.core.ui.ktx.custom.funcation.CustomFunctionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

internal val coreModule: Module = module {
    viewModel { CustomFunctionViewModel() }
    viewModel { FileDownloadViewModel(get()) }
    single { FileDownloadRepository() }
}

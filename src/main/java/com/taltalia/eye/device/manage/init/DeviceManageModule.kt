package com.taltalia.eye.device.manage.init

import com.taltalia.eye.device.manage.ui.ktx.modifyFavorite.ModifyFavoriteChannelViewModel
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelViewModel
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelViewModel
import com.taltalia.eye.device.manage.ui.ktx.shareapply.DeviceShareApplyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The ViewModels of the device module's screens; the share repository they use comes from the
 * share module.
 */
internal val deviceManageModule: Module = module {
    viewModel { ModifyFavoriteChannelViewModel(get()) }
    viewModel { DeviceShareApplyViewModel(get()) }
    viewModel { SelectShareChannelViewModel(get()) }
    viewModel { ModifyShareChannelViewModel(get()) }
}

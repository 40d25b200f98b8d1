/*
 * Koin definition functions for the device config ViewModels. Each one takes the resolving Scope
 * and the definition parameters, ignores the parameters and builds one ViewModel. The ViewModels
 * that need data access get their repository from the same scope with scope.get, by class, with no
 * qualifier and no parameters. That repository must therefore be defined wherever these functions
 * are registered. The others are built with no arguments.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundLightControlViewModel
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailViewModel
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListViewModel
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/*
 * The ViewModel definitions DeviceConfigModuleDefinitions names by reference; the repositories
 * come from the module's singletons.
 */

internal fun createDeviceStorageDetailViewModel(scope: Scope, params: DefinitionParameters) = DeviceStorageDetailViewModel()

/**
 * Has no dependencies, and the Koin parameters are not passed on.
 */
internal fun createDeviceStorageListViewModel(scope: Scope, params: DefinitionParameters) = DeviceStorageListViewModel()

/**
 * The alarm config ViewModels, the video plan ViewModel and the sound/light ViewModel all get
 * DeviceConfigVRepository from the scope by class.
 */
internal fun createDeviceAlarmConfigDetailVViewModel(scope: Scope, params: DefinitionParameters) =
    DeviceAlarmConfigDetailVViewModel(scope.get(DeviceConfigVRepository::class, null, null))

internal fun createDeviceAlarmConfigVViewModel(scope: Scope, params: DefinitionParameters) =
    DeviceAlarmConfigVViewModel(scope.get(DeviceConfigVRepository::class, null, null))

/**
 * Needs DeviceAlarmGuardConfigVRepository. Koin fails to resolve this ViewModel if the scope has
 * no definition for that repository.
 */
internal fun createDeviceAlarmGuardPlanVViewModel(scope: Scope, params: DefinitionParameters) =
    DeviceAlarmGuardPlanVViewModel(scope.get(DeviceAlarmGuardConfigVRepository::class, null, null))

/**
 * The control, detail and time ViewModels take no constructor arguments.
 */
internal fun createDeviceControlVViewModel(scope: Scope, params: DefinitionParameters) = DeviceControlVViewModel()

internal fun createDeviceDetailVViewModel(scope: Scope, params: DefinitionParameters) = DeviceDetailVViewModel()

internal fun createDeviceTimeConfigVViewModel(scope: Scope, params: DefinitionParameters) = DeviceTimeConfigVViewModel()

internal fun createDeviceVideoPlanVViewModel(scope: Scope, params: DefinitionParameters) =
    DeviceVideoPlanVViewModel(scope.get(DeviceConfigVRepository::class, null, null))

/**
 * This is the only definition here that uses DeviceVideoRepository.
 */
internal fun createDeviceVideoViewModel(scope: Scope, params: DefinitionParameters) =
    DeviceVideoViewModel(scope.get(DeviceVideoRepository::class, null, null))

internal fun createDeviceSoundLightControlViewModel(scope: Scope, params: DefinitionParameters) =
    DeviceSoundLightControlViewModel(scope.get(DeviceConfigVRepository::class, null, null))

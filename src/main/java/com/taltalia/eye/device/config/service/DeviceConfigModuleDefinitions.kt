package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.DeviceAlarmRegionViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigViewModel
import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.DeviceAudioViewModel
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingViewModel
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameViewModel
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundLightControlViewModel
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailViewModel
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListViewModel
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceAudioRepository
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVViewModel

import org.koin.androidx.viewmodel.dsl.ModuleExtKt
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.ModuleKt

/**
 * Being a (Module) -> Unit lets this object stand in as the body that fills a module; all
 * registration happens in invoke.
 */
internal object DeviceConfigModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each ViewModel is a Kind.Factory, so every lookup builds a fresh instance. The qualifier
        // is null, so the definition is found by its class alone and each class is registered once
        // here. Construction is delegated to the referenced create function.
        BeanDefinition(
            module.b(),
            DeviceStorageDetailViewModel::class,
            null,
            ::createDeviceStorageDetailViewModel,
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            // Only the ViewModel definitions pass through ModuleExtKt.a. The repository
            // definitions further down register with ModuleKt.a alone, so a new ViewModel entry
            // should copy this two-call pair.
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceStorageListViewModel::class,
            null,
            ::createDeviceStorageListViewModel,
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceAlarmConfigDetailVViewModel::class,
            null,
            ::createDeviceAlarmConfigDetailVViewModel,
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceAlarmConfigVViewModel::class,
            null,
            ::createDeviceAlarmConfigVViewModel,
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceAlarmGuardPlanVViewModel::class,
            null,
            ::createDeviceAlarmGuardPlanVViewModel,
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceControlVViewModel::class,
            null,
            ::createDeviceControlVViewModel,
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceDetailVViewModel::class,
            null,
            ::createDeviceDetailVViewModel,
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceTimeConfigVViewModel::class,
            null,
            ::createDeviceTimeConfigVViewModel,
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceVideoPlanVViewModel::class,
            null,
            ::createDeviceVideoPlanVViewModel,
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceVideoViewModel::class,
            null,
            ::createDeviceVideoViewModel,
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceSoundLightControlViewModel::class,
            null,
            ::createDeviceSoundLightControlViewModel,
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        // The repository is resolved from the scope each time the factory runs. Since that
        // repository is a singleton, every instance of this ViewModel shares it.
        BeanDefinition(
            module.b(),
            DeviceModifyChannelNameViewModel::class,
            null,
            { scope, _ -> DeviceModifyChannelNameViewModel(scope.i(DeviceAlarmGuardConfigVRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        // Takes the shared DeviceConfigVRepository singleton, the same instance given to
        // DeviceLightSettingViewModel and DeviceAlarmDisarmVViewModel, so changes made through one
        // are seen by the others.
        BeanDefinition(
            module.b(),
            DeviceAlarmVoiceControlViewModel::class,
            null,
            { scope, _ -> DeviceAlarmVoiceControlViewModel(scope.i(DeviceConfigVRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        // Built with no injected dependencies, unlike its neighbours.
        BeanDefinition(
            module.b(),
            DeviceSoundMessageConfigViewModel::class,
            null,
            { _, _ -> DeviceSoundMessageConfigViewModel() },
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceLightSettingViewModel::class,
            null,
            { scope, _ -> DeviceLightSettingViewModel(scope.i(DeviceConfigVRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceAlarmDisarmVViewModel::class,
            null,
            { scope, _ -> DeviceAlarmDisarmVViewModel(scope.i(DeviceConfigVRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        // Needs DeviceConfigRepository, which is a different class from DeviceConfigVRepository
        // and is registered as its own singleton. Swapping one for the other changes which shared
        // instance this ViewModel sees.
        BeanDefinition(
            module.b(),
            DeviceAlarmRegionViewModel::class,
            null,
            { scope, _ -> DeviceAlarmRegionViewModel(scope.i(DeviceConfigRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        BeanDefinition(
            module.b(),
            DeviceAudioViewModel::class,
            null,
            { scope, _ -> DeviceAudioViewModel(scope.i(DeviceAudioRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            Module.f(module, false, false, 2, null)
        ).let {
            ModuleKt.a(module.a(), it)
            ModuleExtKt.a(it)
        }
        // Repositories are Kind.Single, so each one is built once and the same instance goes to
        // every ViewModel that asks for it. State kept in a repository therefore outlives any
        // single screen. They are declared after the ViewModels that use them, which works because
        // a factory lambda only runs when an instance is requested, not at registration.
        BeanDefinition(
            module.b(),
            DeviceConfigVRepository::class,
            null,
            { _, _ -> DeviceConfigVRepository() },
            Kind.Single,
            emptyList(),
            module.e(false, false)
        ).let {
            ModuleKt.a(module.a(), it)
        }
        BeanDefinition(
            module.b(),
            DeviceConfigRepository::class,
            null,
            { _, _ -> DeviceConfigRepository() },
            Kind.Single,
            emptyList(),
            module.e(false, false)
        ).let {
            ModuleKt.a(module.a(), it)
        }
        BeanDefinition(
            module.b(),
            DeviceVideoRepository::class,
            null,
            { _, _ -> DeviceVideoRepository() },
            Kind.Single,
            emptyList(),
            module.e(false, false)
        ).let {
            ModuleKt.a(module.a(), it)
        }
        BeanDefinition(
            module.b(),
            DeviceAudioRepository::class,
            null,
            { _, _ -> DeviceAudioRepository() },
            Kind.Single,
            emptyList(),
            module.e(false, false)
        ).let {
            ModuleKt.a(module.a(), it)
        }
        BeanDefinition(
            module.b(),
            DeviceAlarmGuardConfigVRepository::class,
            null,
            { _, _ -> DeviceAlarmGuardConfigVRepository() },
            Kind.Single,
            emptyList(),
            module.e(false, false)
        ).let {
            ModuleKt.a(module.a(), it)
        }
    }
}

/*
 * Registers the device-configuration ViewModels and their repositories with a Koin module by
 * building each BeanDefinition directly instead of through the module DSL. invoke receives the
 * target module. For each class it creates a root-scope definition with no qualifier and no extra
 * bound types and adds it to the module's definition set. ViewModel entries are then also marked
 * as ViewModels. ViewModels are Factory definitions, so each lookup builds a new instance, while
 * repositories are Single, so each is built once and shared by every ViewModel that resolves it.
 */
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

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.addDefinition

/**
 * Turns off the compiler's visibility check, so declarations not normally visible from this module
 * can be referenced by the definition-building calls in invoke.
 */
@Suppress("INVISIBLE_REFERENCE")
internal object DeviceConfigModuleDefinitions : (Module) -> Unit {
    /**
     * Call this while the module is being assembled, before it is loaded into Koin, so the added
     * definitions are in the set Koin reads when it loads the module.
     */
    override fun invoke(module: Module) {
        // Arguments in order: the module's root scope, the class the definition is keyed by, a
        // null qualifier, the function that builds the instance, the kind, an empty list of extra
        // bound types, and the module-derived options. With no qualifier and no extra types,
        // callers must request exactly DeviceStorageDetailViewModel::class to get this entry.
        BeanDefinition(
            module.rootScope,
            DeviceStorageDetailViewModel::class,
            null,
            ::createDeviceStorageDetailViewModel,
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            // Only the ViewModel definitions pass through setIsViewModel. The repository
            // definitions further down register with addDefinition alone, so a new ViewModel entry
            // should copy this two-call pair.
            it.setIsViewModel()
        }
        // Same Factory pattern as above, with the builder given as a function reference, so any
        // dependencies are resolved inside that function rather than here.
        BeanDefinition(
            module.rootScope,
            DeviceStorageListViewModel::class,
            null,
            ::createDeviceStorageListViewModel,
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        BeanDefinition(
            module.rootScope,
            DeviceAlarmConfigDetailVViewModel::class,
            null,
            ::createDeviceAlarmConfigDetailVViewModel,
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        BeanDefinition(
            module.rootScope,
            DeviceAlarmConfigVViewModel::class,
            null,
            ::createDeviceAlarmConfigVViewModel,
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        BeanDefinition(
            module.rootScope,
            DeviceAlarmGuardPlanVViewModel::class,
            null,
            ::createDeviceAlarmGuardPlanVViewModel,
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        // Kind.Factory means a fresh DeviceControlVViewModel per lookup. No instance is cached by
        // Koin for ViewModel entries.
        BeanDefinition(
            module.rootScope,
            DeviceControlVViewModel::class,
            null,
            ::createDeviceControlVViewModel,
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        BeanDefinition(
            module.rootScope,
            DeviceDetailVViewModel::class,
            null,
            ::createDeviceDetailVViewModel,
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        BeanDefinition(
            module.rootScope,
            DeviceTimeConfigVViewModel::class,
            null,
            ::createDeviceTimeConfigVViewModel,
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        BeanDefinition(
            module.rootScope,
            DeviceVideoPlanVViewModel::class,
            null,
            ::createDeviceVideoPlanVViewModel,
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        BeanDefinition(
            module.rootScope,
            DeviceVideoViewModel::class,
            null,
            ::createDeviceVideoViewModel,
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        BeanDefinition(
            module.rootScope,
            DeviceSoundLightControlViewModel::class,
            null,
            ::createDeviceSoundLightControlViewModel,
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        // From here on, builders are inline lambdas whose parameter-list argument is ignored with
        // _. get(class, null, null) resolves by class with no qualifier and no parameters.
        // DeviceAlarmGuardConfigVRepository is registered further down, which is fine because the
        // lambda body runs only at lookup time, after all definitions are in place.
        BeanDefinition(
            module.rootScope,
            DeviceModifyChannelNameViewModel::class,
            null,
            { _ -> DeviceModifyChannelNameViewModel(get(DeviceAlarmGuardConfigVRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        // Shares the single DeviceConfigVRepository instance with the light-setting and
        // alarm-disarm ViewModels below, so state held in that repository is seen by all three.
        BeanDefinition(
            module.rootScope,
            DeviceAlarmVoiceControlViewModel::class,
            null,
            { _ -> DeviceAlarmVoiceControlViewModel(get(DeviceConfigVRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        // Takes no constructor dependencies, so its builder resolves nothing from Koin.
        BeanDefinition(
            module.rootScope,
            DeviceSoundMessageConfigViewModel::class,
            null,
            { _ -> DeviceSoundMessageConfigViewModel() },
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        // Resolves the same DeviceConfigVRepository singleton as the voice-control entry above.
        BeanDefinition(
            module.rootScope,
            DeviceLightSettingViewModel::class,
            null,
            { _ -> DeviceLightSettingViewModel(get(DeviceConfigVRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        // Also resolves the shared DeviceConfigVRepository.
        BeanDefinition(
            module.rootScope,
            DeviceAlarmDisarmVViewModel::class,
            null,
            { _ -> DeviceAlarmDisarmVViewModel(get(DeviceConfigVRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        // DeviceConfigRepository is a separate class from DeviceConfigVRepository, with its own
        // Single entry below. Swapping one for the other would give this ViewModel a different
        // shared instance.
        BeanDefinition(
            module.rootScope,
            DeviceAlarmRegionViewModel::class,
            null,
            { _ -> DeviceAlarmRegionViewModel(get(DeviceConfigRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        // Depends on DeviceAudioRepository, resolved as the Single registered further down.
        BeanDefinition(
            module.rootScope,
            DeviceAudioViewModel::class,
            null,
            { _ -> DeviceAudioViewModel(get(DeviceAudioRepository::class, null, null)) },
            Kind.Factory,
            emptyList(),
            module.makeOptions(false)
        ).let {
            // The add-then-mark pair is repeated for the last ViewModel entry.
            module.definitions.addDefinition(it)
            it.setIsViewModel()
        }
        // Repository entries switch to Kind.Single and pass two arguments to makeOptions. Every
        // later lookup of DeviceConfigVRepository::class returns the first instance built.
        BeanDefinition(
            module.rootScope,
            DeviceConfigVRepository::class,
            null,
            { _ -> DeviceConfigVRepository() },
            Kind.Single,
            emptyList(),
            module.makeOptions(false, false)
        ).let {
            // No setIsViewModel call, so this entry is registered as an ordinary Koin definition.
            module.definitions.addDefinition(it)
        }
        // Single shared DeviceConfigRepository, resolved above by DeviceAlarmRegionViewModel. Its
        // builder calls the no-argument constructor.
        BeanDefinition(
            module.rootScope,
            DeviceConfigRepository::class,
            null,
            { _ -> DeviceConfigRepository() },
            Kind.Single,
            emptyList(),
            module.makeOptions(false, false)
        ).let {
            module.definitions.addDefinition(it)
        }
        // DeviceVideoRepository is registered as a Single with a no-argument constructor, so any
        // lookup by its class gets one shared instance.
        BeanDefinition(
            module.rootScope,
            DeviceVideoRepository::class,
            null,
            { _ -> DeviceVideoRepository() },
            Kind.Single,
            emptyList(),
            module.makeOptions(false, false)
        ).let {
            module.definitions.addDefinition(it)
        }
        // Single DeviceAudioRepository that DeviceAudioViewModel receives. Every
        // DeviceAudioViewModel instance gets the same repository.
        BeanDefinition(
            module.rootScope,
            DeviceAudioRepository::class,
            null,
            { _ -> DeviceAudioRepository() },
            Kind.Single,
            emptyList(),
            module.makeOptions(false, false)
        ).let {
            module.definitions.addDefinition(it)
        }
        // Single DeviceAlarmGuardConfigVRepository. It is resolved only by the channel-name
        // ViewModel's builder above, and each of those ViewModels receives this one instance.
        BeanDefinition(
            module.rootScope,
            DeviceAlarmGuardConfigVRepository::class,
            null,
            { _ -> DeviceAlarmGuardConfigVRepository() },
            Kind.Single,
            emptyList(),
            module.makeOptions(false, false)
        ).let {
            // This is the last definition added. After invoke returns, the module holds every
            // entry above and nothing is resolved until the module is loaded and a lookup happens.
            module.definitions.addDefinition(it)
        }
    }
}

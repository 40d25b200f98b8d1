package com.taltalia.eye.device.ktx.base;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.List;

/**
 * ViewModel of a screen about one device. The screen hands over its intent before anything is
 * queried: uid, device and channel are read from it.
 */
public class BaseDeviceViewModel extends BaseViewModel {

    private String uid = "";
    private Device device;
    private Channel channel;
    private boolean loadRet = true;

    /**
     * False while the last load could not reach the device: the screen shows its retry view.
     */
    public final MutableLiveData<Boolean> loadRetState = new MutableLiveData<>();

    /**
     * Posted true each time the user asks for a retry.
     */
    public final MutableLiveData<Boolean> retryState = new MutableLiveData<>();

    public void initDevice(Intent intent) {
        String id = intent != null ? intent.getStringExtra("intent_device_uid") : null;
        uid = id != null ? id : "";
        device = DeviceManager.getDevice(uid);
        if (device == null) {
            return;
        }
        // The channel the screen was opened for, else the device's first one.
        int channelNo = intent.getIntExtra("intent_device_channel_num", -1);
        List<Channel> channels = device.getChannelList();
        if (channels == null || channels.isEmpty()) {
            return;
        }
        channel = channels.get(0);
        for (Channel c : channels) {
            if (c.getChannelNo() == channelNo) {
                channel = c;
            }
        }
    }

    public String getUid() {
        return uid;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * For the ViewModels only: a screen's own "channel" stays its own inside viewModel.apply.
     */
    protected Channel getChannel() {
        return channel;
    }

    public boolean getLoadRet() {
        return loadRet;
    }

    public void setLoadRet(boolean loadRet) {
        this.loadRet = loadRet;
        loadRetState.postValue(loadRet);
    }

    /**
     * The retry view's button; screens repeat their query after calling this.
     */
    public void retry() {
        retryState.postValue(true);
    }
}

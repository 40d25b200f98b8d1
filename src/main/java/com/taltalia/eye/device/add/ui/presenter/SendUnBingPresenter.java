/*
 * Queries and changes a device's binding. queryStatus asks the model for the bind state and turns
 * each outcome into a BindStateResultBean for the view's bindState. Each of the three error paths
 * gives bingCode -1 with a message, a reached bind limit gives 1 with the bound account, and
 * anything else gives 0. sendUnBindState builds a QvDevice from the umid and the request's IP,
 * shows loading, and hands the model's result code straight to the view.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.entity.BindStateResultBean;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.SendUnBindContract;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SendUnBingPresenter extends BasePresenter<SendUnBindContract.Model, SendUnBindContract.View> implements SendUnBindContract.Presenter {

    public SendUnBingPresenter(SendUnBindContract.Model model, SendUnBindContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void queryStatus(DeviceAddInfo deviceAddInfo) {
        // Results are moved to the main thread because each callback updates the view.
        getM().queryDeviceBindState(deviceAddInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<QvDeviceBindInfo>(mDisposable, this, true, false, getString(R.string.general_query_fail)) {
                    @Override
                    public void onMyError(Throwable t) {
                        super.onMyError(t);
                        // The three failure paths build the same bean with bingCode -1 and differ
                        // only in where msg comes from, which here is the throwable's message.
                        BindStateResultBean resultBean = new BindStateResultBean();
                        resultBean.bingCode = -1;
                        resultBean.msg = t.getMessage();
                        getV().bindState(resultBean);
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        super.onNetworkUnavailable();
                        BindStateResultBean resultBean = new BindStateResultBean();
                        resultBean.bingCode = -1;
                        // With no network, msg is the core module's network-unavailable text.
                        resultBean.msg = getString(com.taltalia.core.R.string.key_general_network_unavailable);
                        getV().bindState(resultBean);
                    }

                    @Override
                    public void onMyNext(QvDeviceBindInfo cameraBindInfo) {
                        super.onMyNext(cameraBindInfo);
                        BindStateResultBean resultBean = new BindStateResultBean();
                        // Example: isUpperLimit true gives bingCode 1 and the bound account, while
                        // false gives 0 and leaves account unset.
                        if (cameraBindInfo.isUpperLimit()) {
                            resultBean.bingCode = 1;
                            resultBean.account = cameraBindInfo.getBindingAccount();
                        } else {
                            resultBean.bingCode = 0;
                        }
                        getV().bindState(resultBean);
                    }

                    @Override
                    public void onMyError(EmitterUtils.ExtError error) {
                        super.onMyError(error);
                        BindStateResultBean resultBean = new BindStateResultBean();
                        resultBean.bingCode = -1;
                        // Extended errors supply msg through getExtMsg.
                        resultBean.msg = error.getExtMsg();
                        getV().bindState(resultBean);
                    }
                });
    }

    @Override
    public void sendUnBindState(String umid, DeviceUnBindRequest request) {
        // Only the umid and the IP from request.unbinding come from input; the CGI scheme is fixed
        // at 0.
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setIp(request.unbinding.ip);
        device.setCgiScheme(0);

        getV().showLoading();
        getM().sendUnBindState(device, request, new SimpleLoadListener() {
            @Override
            public void onResult(int code) {
                // The code is passed on unchanged, and the view decides what it means.
                getV().sendUnBindResult(code);
            }
        });
    }
}

/*
 * Presenter for the screen that finds a user by account and shares a device, or chosen
 * sub-channels of it, with that user. Each action shows loading on the view and calls the model
 * with a callback. The callback turns the returned code into a success, not-found or error message
 * on the view. Sub-channel actions first collect the checked children of a Group and stop early
 * when none are checked. addHsDeviceShare builds a fixed ShareConfigParam and hands it to
 * addDeviceShare, which copies it onto the User before the model call.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.contract.FriendsDeviceShareSearchContract;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.ShareConfigParam;

import java.util.ArrayList;
import java.util.List;

public class FriendsDeviceShareSearchPresenter extends QvBasePresenter<FriendsDeviceShareSearchContract.Model,FriendsDeviceShareSearchContract.View>
        implements FriendsDeviceShareSearchContract.Presenter{

    public FriendsDeviceShareSearchPresenter(FriendsDeviceShareSearchContract.Model model, FriendsDeviceShareSearchContract.View v) {
        super(model, v);
    }

    /**
     * Gathers the sub-channel of every Child whose checked flag is set, in the group's child
     * order. A null group gives an empty list, never null, so callers can test the size directly.
     */
    private List<? extends SubDevice> getCheckedChannelList(Group group){
        List<SubDevice> checkedChannelList = new ArrayList<>();
        if (group!=null){
            List<Child> childList = group.getChildList();
            for (Child child : childList) {
                if (child.isChecked()){
                    checkedChannelList.add(child.getSubChannel());
                }
            }
        }
        return checkedChannelList;
    }

    @Override
    public void addDeviceShare(String uId, User user,ShareConfigParam param) {
        // The three settings are written onto the caller's User object, so the model gets them
        // inside the user and the caller's User is changed.
        user.setPowers(param.getPowers());
        user.setPeriods(param.getPeriods());
        user.setWeekdays(param.getWeekdays());
        getV().showLoading();
        getM().addDeviceShare(uId, user, getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showAddShareSuccess();
            } else {
                // Failure text is the localized share-failed string, a colon, then the SDK's
                // description of the code.
                String msg = getContext().getString(R.string.share_fail) + ":" + QvSdkErrorUtil.getSdkResult(code);
                getV().showMessage(msg);
            }
        }));
    }

    @Override
    public void addHsDeviceShare(String uId, User user) {
        //分享权限都传默认值
        String powers = "0,1,2,3,4,5,9999";
        String periods = "00:00:00-23:59:59";
        String weekDays = "0,1,2,3,4,5,6";
        // Fixed defaults: a whole-day period and seven weekday values, together with the powers
        // string, go unchanged through addDeviceShare.
        ShareConfigParam param = new ShareConfigParam(powers,periods,weekDays);
        addDeviceShare(uId,user,param);
    }

    @Override
    public void queryUser(String account) {
        getV().showLoading();
        getM().queryUser(account, result -> {
            // The query finishes asynchronously. If the view has detached in the meantime, the
            // result is dropped so no view method runs on a closed screen.
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            // Code -10009 is checked before success so it gets its own view call carrying the
            // queried account. Any other nonzero code becomes an SDK message.
            if (result.getCode() == -10009) {
                getV().showUserNotFind(account);
            } else {
                if (result.getCode() == 0) {
                    getV().showUserFind(result.getResult());
                } else {
                    String msg = QvSdkErrorUtil.getSdkResult(result.getCode());
                    getV().showMessage(msg);
                }
            }
        });
    }



    @Override
    public void addSubDeviceShare(String uId, User user,Group group) {
        List<? extends SubDevice> checkedChannelList = getCheckedChannelList(group);
        // With no checked channel the model is never called and no loading is shown; the view gets
        // -4 through showResult instead.
        if (checkedChannelList.size()<=0){
            getV().showResult(-4);
            return;
        }
        getV().showLoading();
        getM().addSubDeviceShare(uId, user, checkedChannelList, code -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (code == 0) {
                getV().showAddShareSuccess();
            } else {
                // Unlike the other methods, a failure code here goes to the view raw for it to
                // render.
                getV().showResult(code);
            }
        });
    }

    @Override
    public void deviceShowMore(String uId, boolean isHs) {
        getV().showLoading();
        // isHs is not sent to the model. It is passed back with the result so the view can choose
        // how to show the share modes.
        getM().deviceShareMore(uId, result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (result.retSuccess()) {
                getV().showShareMode(result.getResult(), isHs);
            } else {
                String msg = QvSdkErrorUtil.getSdkResult(result.getCode());
                getV().showMessage(msg);
            }
        });
    }

    @Override
    public void subDeviceShowMore(String uId, Group group, String shareId, boolean isHs) {
        // Same empty-selection guard as addSubDeviceShare; shareId is sent to the model together
        // with the checked channels.
        List<? extends SubDevice> checkedChannelList = getCheckedChannelList(group);
        if (checkedChannelList.size()<=0){
            getV().showResult(-4);
            return;
        }
        getV().showLoading();
        getM().subDeviceShareMore(uId, checkedChannelList, shareId, result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (result.retSuccess()) {
                getV().showShareMode(result.getResult(), isHs);
            } else {
                String msg = QvSdkErrorUtil.getSdkResult(result.getCode());
                getV().showMessage(msg);
            }
        });
    }
}

/*
 * Gives the play-window Model contract a base implementation: it maps hang-up types to play-state
 * error codes, attaches device callbacks to a player core, and saves a file to media storage as an
 * Observable.
 */
package com.taltalia.eye.play.ui.model;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.sdk.qv.model.QvPlayerCoreBaseModel;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvMediaStoreUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PlayWindowBaseModelQv extends QvPlayerCoreBaseModel implements
        PlayWindowBaseContractQv.Model {

    // Maps a hang-up type to the corresponding play state error code
    @Override
    public int convertHangUpTypeToPlayStateError(int hangUpType) {
        // Types 1 and 3 share -27. Any unlisted type, such as 0 or 2, reaches default and gets 3,
        // the only positive result.
        int mErrorCode;
        switch (hangUpType) {
            case 1:
            case 3:
                mErrorCode = -27;
                break;
            case 4:
                mErrorCode = -40;
                break;
            case 5:
                mErrorCode = -43;
                break;
            case 6:
                mErrorCode = -2;
                break;
            case 7:
                mErrorCode = -45;
                break;
            case 8:
                mErrorCode = -46;
                break;
            case 9:
                mErrorCode = -44;
                break;
            default:
                mErrorCode = 3;
                break;
        }

        return mErrorCode;
    }


    @Override
    public void setDeviceCallback(QvPlayerCore player, QvPlayerCore.DeviceCallBackImp callBackImp) {
        // A null player is skipped silently, so the callback is simply not set.
        if (player != null) {
            player.setDeviceCallBack(callBackImp);
        }
    }

    @Override
    public Observable<Boolean> saveFileToLocal(String path) {
        // Nothing runs until subscription; an exception thrown inside the lambda, for example from
        // a null path, reaches subscribers as onError.
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
            File file = new File(path);
            emitter.onNext(QvMediaStoreUtil.SaveFile(QvBaseApp.getInstance(), file));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

package com.taltalia.eye.sdk.qv.model;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.sdk.qv.contract.QvPlayerCoreBaseContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Model of the screens driving a QvPlayerCore.
 */
public class QvPlayerCoreBaseModel extends BaseModel implements QvPlayerCoreBaseContract.Model {

    /**
     * Starts or stops listening to the player's sound; 0 when done, an error when it would not start.
     */
    @Override
    public Observable<Integer> switchAudio(@NonNull QvPlayerCore pc, boolean on) {
        return Observable.<Integer>create(emitter -> {
            if (on) {
                pc.startListen();
                if (!pc.isListening()) {
                    EmitterUtils.onError(emitter, -1);
                    return;
                }
            } else {
                pc.stopListen();
            }
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Declares the three roles of a player-core screen in an MVP split. The view shows a
 * saved-snapshot tip. The model turns audio on or off for a given player core and reports an
 * integer result as an Observable. The presenter tracks one current player core and pauses,
 * resumes, stops or snapshots it.
 */
package com.taltalia.eye.sdk.qv.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.listener.CallBackListener;

import io.reactivex.Observable;

public interface QvPlayerCoreBaseContract {

    interface View extends IView {
        void showSaved(String tip);
    }

    interface Model extends IModel {
        Observable<Integer> switchAudio(@NonNull QvPlayerCore pc, boolean on);
    }

    interface Presenter extends IPresenter {

        boolean currentPcIsPause();

        boolean currentPcIsPlaying();

        boolean currentPcIsStop();

        QvPlayerCore getCurrentPc();

        void pausePlayerCore(QvPlayerCore pc);

        void stopPlayerCore(QvPlayerCore pc);

        /**
         * Overload that also lets the caller say whether audio is closed as part of the stop.
         */
        void stopPlayerCore(QvPlayerCore core, boolean closeAudio);

        void resumePlayerCore(QvPlayerCore pc);

        void setCurrentPc(QvPlayerCore currentPc);

        void snapshotSwitch(String imageName, CallBackListener<String> listener);
    }
}

/*
 * Holds one current player core, set from outside through setCurrentPc, and gates actions on the
 * state it reports. Pan-tilt commands go out only while it is playing, and snapshots are taken
 * only while it is playing or paused. Snapshots ask for storage permission first, then write into
 * the album folder and report back through the view and a callback. Stop calls are handed to
 * QvPlayerCoreApi unchanged.
 */
package com.taltalia.eye.sdk.qv.presenter;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.contract.QvPlayerCoreBaseContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

public class QvPlayerCoreBasePresenter<M extends QvPlayerCoreBaseContract.Model, V extends QvPlayerCoreBaseContract.View>
        extends QvBasePresenter<M,V>
        implements QvPlayerCoreBaseContract.Presenter {

    /**
     * Null until setCurrentPc is called, and then every state check returns false, so the
     * state-gated actions do nothing.
     */
    protected QvPlayerCore mCurrentPc;

    public QvPlayerCoreBasePresenter(M m, V v){
        super(m, v);
    }

    // player state 6: paused
    @Override
    public boolean currentPcIsPause() {
        if (mCurrentPc == null){
            return false;
        }
        return mCurrentPc.getPlayerState() == 6;
    }

    // player state 4: playing
    @Override
    public boolean currentPcIsPlaying() {
        if (mCurrentPc == null){
            return false;
        }
        return mCurrentPc.getPlayerState() == 4;
    }

    // player state 5: stopped
    @Override
    public boolean currentPcIsStop() {
        if (mCurrentPc == null){
            return false;
        }
        return mCurrentPc.getPlayerState() == 5;
    }

    /**
     * Sends a preset command only while playing, and index goes to ptzControl as its second
     * argument in place of the stored step that executeCloudCommand uses.
     */
    public void execPtzPresetCmd(byte cmd, int index) {
        if (!currentPcIsPlaying()) {
            return;
        }
        LogUtil.i("发送云台命令：" + cmd + ",presetPos = " + index);
        getCurrentPc().ptzControl(cmd, index);
    }

    public void executeCloudCommand(byte pTZ_ACTION) {
        if (!currentPcIsPlaying()) {
            return;
        }

        // The step size is read from the stored preference on each call, so every movement command
        // uses whatever value is saved at that moment.
        int step = SpUtil.getInstance().getCloudStep();
        LogUtil.i("发送云台命令：" + pTZ_ACTION + " ,step: " + step);
        getCurrentPc().ptzControl(pTZ_ACTION, step);
    }

    @Override
    public QvPlayerCore getCurrentPc() {
        return mCurrentPc;
    }

    @Override
    public void pausePlayerCore(QvPlayerCore pc) {
        if (pc != null) {
            pc.pausePlaybackVideo();
        }
    }

    @Override
    public void resumePlayerCore(QvPlayerCore pc) {
        if (pc != null) {
            pc.resumePlaybackVideo();
        }
    }

    @Override
    public void setCurrentPc(QvPlayerCore currentPc) {
        mCurrentPc = currentPc;
    }

    @Override
    public void snapshotSwitch(String imageName, CallBackListener<String> listener) {
        // If the core is neither playing nor paused, including when there is no current core, no
        // snapshot is taken and the listener is never called.
        if (!currentPcIsPlaying() && !currentPcIsPause()) {
            return;
        }
        //申请存储权限
        QvPermissionUtils.externalStorage(getV().getActivity(), () -> {
            String picPath = AppVariate.getAlbumPath();
            String picName = QvPlayerCoreApi.getImageFileName(imageName);
            // getCurrentPc is read when the permission callback runs, after permission is granted,
            // not at the state check above.
            int ret = getCurrentPc().snapShot(picPath, picName);
            // The snapshot is taken before this check, so a file may be written even when the view
            // is gone and nothing is reported.
            if (!isViewAttached()) {
                return;
            }
            // Zero from snapShot means success. Any other value is shown after the operation_fail
            // text in parentheses, so a return of -1 appears as that text followed by ' (-1)'.
            if (ret == 0) {
                getV().showSaved(getString(R.string.pic_saved));
                // The path is a plain concatenation of the album folder and the file name.
                listener.onResult(picPath + picName);
            } else {
                String behaviorFailed = getString(R.string.operation_fail);
                getV().showMessage(behaviorFailed + " (" + ret + ")");
            }
        });
    }

    @Override
    public void stopPlayerCore(QvPlayerCore pc) {
        QvPlayerCoreApi.stopPlayerCore(pc);
    }

    @Override
    public void stopPlayerCore(QvPlayerCore pc, boolean closeAudio) {
        QvPlayerCoreApi.stopPlayerCore(pc, closeAudio);
    }

    /**
     * Writes into the thumbnail folder with .jpg appended. It makes none of the state or
     * permission checks that snapshotSwitch makes, so a current core must already be set.
     */
    public void thumbnailShot(String picName) {
        getCurrentPc().snapShot(AppVariate.getThumbnailPath(), picName + ".jpg");
    }
}

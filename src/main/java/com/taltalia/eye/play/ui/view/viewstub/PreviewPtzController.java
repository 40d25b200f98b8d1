/*
 * Holds the PTZ control settings and listeners for a MyPtzControllerView that may not exist yet,
 * and passes each one to the view once it does. Every setter caches its argument in a field and
 * pushes it to mpcView only when mpcView is set. onInflate looks the view up in the inflated
 * layout, and initData replays the cached values through the same setters. Null arguments are
 * ignored, so a later null never clears an earlier value.
 */
package com.taltalia.eye.play.ui.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.entity.PTZPresetBean;

import java.util.List;

public class PreviewPtzController extends BaseViewStubController {
    MyPtzControllerView mpcView;
    /**
     * Boxed so that null means never set; initData hands these to setters that skip null.
     */
    private Boolean isShowLoading , presetIsShow , isShowVsuFunction , ptzMode , haveMiddleBtn;
    private MyPtzControllerView.OnItemClickListener ptzOnItemClickListener;
    private List<PTZPresetBean> presetBeanList , presetDeleteBeanList ;
    private CircleWheelView.CircleClickListener circleClickListener ;

    public PreviewPtzController(ViewStub viewStub) {
        super(viewStub);
    }

    /**
     * Used when the view already exists, so every setter reaches the view at once.
     */
    public PreviewPtzController(MyPtzControllerView mpcView) {
        this.mpcView = mpcView;
    }

    @Override
    public void onInflate(View inflatedView) {
        mpcView = inflatedView.findViewById(R.id.mpc_view) ;
    }

    @Override
    public View getClickView(int viewId) {
        return null;
    }

    @Override
    public void initData() {
        // Replays each cached field through its own setter; a field that is still null is skipped
        // by that setter and is not applied.
        setCircleClickListener(circleClickListener);
        setPtzOnItemClickListener(ptzOnItemClickListener);
        setLoading(isShowLoading);
        setPresetBeanList(presetBeanList);
        setPresetDeleteBeanList(presetDeleteBeanList);
        setPresetIsShow(presetIsShow);
        setPtzMode(ptzMode);
        setShowVsuFunction(isShowVsuFunction);
        // Guarded here because setHaveMiddleBtn takes a primitive boolean, and unboxing a null
        // Boolean would throw NullPointerException.
        if (haveMiddleBtn != null) setHaveMiddleBtn(haveMiddleBtn);
    }

    public void setHaveMiddleBtn(boolean havePresetSetting){
        // Cached before the view check so initData can apply it again once the view exists.
        haveMiddleBtn = havePresetSetting ;
        if(mpcView != null){
            mpcView.setHaveMiddleBtn(havePresetSetting);
        }
    }

    public void setPresetBeanList(List<PTZPresetBean> beanList) {
        if(beanList == null) return;
        this.presetBeanList = beanList ;
        if (mpcView != null) {
            mpcView.showPTZPresetGrid(beanList);
        }
    }

    public void setPresetDeleteBeanList(List<PTZPresetBean> beanList) {
        if(beanList == null) return;
        this.presetDeleteBeanList = beanList ;
        if (mpcView != null) {
            mpcView.showPTZPresetDelete(beanList);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only brings the view forward for VISIBLE; other values, and any call before the view
        // exists, leave it as it is.
        if (mpcView == null) return;
        if (visibility == View.VISIBLE) mpcView.bringToFront();
    }

    public void exitPresetMode(){
        // Runs before the view check, so the cached loading flag is set to false even when no view
        // exists yet.
        setLoading(false);
        if(mpcView == null) return;
        mpcView.exitPresetMode();
    }

    public void resetStatus(){
        if(mpcView != null){
            mpcView.resetStatus();
        }
    }

    public void switchPtzMode(){
        if(mpcView == null) return;
        mpcView.switchPtzMode();
    }

    public void dataChange(){
        if(mpcView != null){
            mpcView.dataChange();
        }
    }

    public void setPresetIsShow(Boolean isShow) {
        if(isShow == null) return;
        presetIsShow = isShow ;
        if (mpcView != null) {
            mpcView.setHavePreset(isShow);
        }
    }

    public void setShowVsuFunction(Boolean isShow) {
        if(isShow == null) return;
        isShowVsuFunction = isShow ;
        if (mpcView != null) {
            mpcView.setShowVsuFunction(isShow);
        }
    }

    public void setPtzMode(Boolean ptzMode) {
        if(ptzMode == null) return;
        this.ptzMode = ptzMode;
        if (mpcView != null) {
            mpcView.setPtzMode(ptzMode);
        }
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener listener){
        if(listener == null) return;
        this.circleClickListener = listener ;
        if(mpcView != null){
            mpcView.setCircleClickListener(listener);
        }
    }

    public void setPtzOnItemClickListener(MyPtzControllerView.OnItemClickListener ptzOnItemClickListener) {
        if(ptzOnItemClickListener == null) return;
        this.ptzOnItemClickListener = ptzOnItemClickListener;
        if(mpcView != null){
            mpcView.setOnItemClickListener(this.ptzOnItemClickListener);
        }
    }

    public void setLoading(Boolean isShow) {
        if(isShow == null) return;
        isShowLoading = isShow ;
        if (mpcView != null) {
            mpcView.setLoading(isShowLoading);
        }
    }

}

/*
 * Sends the device SDK's record search for one channel mask, stream type and month, and turns its
 * answer into a QvResult for the listener: the marked days on code 0, the SDK's code otherwise.
 */
package com.taltalia.eye.play.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.ui.contract.SelectPlaybackTimeContract;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;

/**
 * Asks the device which days of a month its card holds recordings of.
 */
public class SelectPlaybackTimeModel extends BaseModel implements SelectPlaybackTimeContract.Model {

    @Override
    public void searchRecordFileDays(SearchFileDaysParam param, int year, int month, LoadListener<SearchFileDaysResult> listener) {
        QvDeviceSDK.getInstance().getRecordSearch(param.getDevUid(), param.getChannelMask(), param.getStreamType(),
                year, month, result -> {
                    // On code 0 the days go out together with the year and month of this call; any
                    // other code goes out alone, with no result.
                    if (result.getCode() == 0) {
                        listener.onResult(new QvResult<>(new SearchFileDaysResult(monthOf(year, month), result.getResult())));
                    } else {
                        listener.onResult(new QvResult<>(result.getCode()));
                    }
                });
    }

    /** The month asked, for an answer that does not name its month. */
    private static SearchFileDaysParam monthOf(int year, int month) {
        SearchFileDaysParam asked = new SearchFileDaysParam();
        asked.updateCurrentDate(year, month);
        return asked;
    }
}

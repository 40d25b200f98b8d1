/*
 * Binds alarm output entries to rows. Each row shows the output name, a settings button labelled
 * with the current mode, and a collapsible row of schedule, manual and stop choices. Whether the
 * choices are open is stored in the item's showControl flag, so the state survives view recycling.
 * Picking a choice writes the mode string into the item and passes the item to the
 * SimpleOperationListener, which must be set before any choice is tapped. After that, the optional
 * ItemConfigListener is notified.
 */
package com.taltalia.eye.play.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.publico.widget.MarqueeButton;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

import java.util.List;

public class AlarmOutputAdapter extends BaseQuickAdapter<QvAlarmOut, BaseViewHolder> {
    /**
     * These view fields are overwritten on every convert call and point at the views of the row
     * bound last; refreshUi reads them instead of taking parameters.
     */
    private MarqueeButton mBtnSet;
    private TextView mTvSchedule, mTvManual, mTvStop;
    private SimpleOperationListener operationListener;

    private ItemConfigListener itemConfigListener;

    public AlarmOutputAdapter(int layoutResId, @Nullable List<QvAlarmOut> data) {
        super(layoutResId, data);
    }

    public void setMenuConfigListener(ItemConfigListener itemConfigListener) {
        this.itemConfigListener = itemConfigListener;
    }

    public void setOperationListener(SimpleOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QvAlarmOut item) {
        TextView tvDeviceName = (TextView) helper.getView(R.id.tv_alarm_device_name);
        mBtnSet = (MarqueeButton) helper. getView(R.id.btn_alarm_out_settings);
        LinearLayout mLlContral = (LinearLayout) helper.getView(R.id.ll_contral);
        mBtnSet.setSelected(true);
        mTvSchedule = (TextView) helper.getView(R.id.tv_schedule);
        mTvManual = (TextView) helper.getView(R.id.tv_manual);
        mTvStop = (TextView) helper.getView(R.id.tv_stop);
        tvDeviceName.setText(item.getName());
        // Visibility comes from the item, not the view, so a recycled row shows the open state of
        // the item it now holds.
        mLlContral.setVisibility(item.showControl ? View.VISIBLE : View.GONE);
        // Must run after the three text fields and the button are assigned for this row, because
        // refreshUi styles whatever those fields hold; the type must be non-null, since a switch
        // on a null String throws NullPointerException.
        refreshUi(item.getType());

        mBtnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag stored on the item and sets visibility directly, without a data
                // refresh, so only this row changes.
                item.showControl = !item.showControl;
                if (item.showControl) {
                    mLlContral.setVisibility(View.VISIBLE);
                } else {
                    mLlContral.setVisibility(View.GONE);
                }
            }
        });

        mTvSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is set on the item before the listener call so the listener receives
                // the new value; the highlight and button label are not redrawn here and change
                // only when the row is bound again.
                item.setType("schedule");
                operationListener.operateSetAlarmOutMode(item);
                if (itemConfigListener != null){
                    itemConfigListener.clickItem(item);
                }
            }
        });

        mTvManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setType("manual");
                operationListener.operateSetAlarmOutMode(item);
                if (itemConfigListener != null){
                    itemConfigListener.clickItem(item);
                }
            }
        });

        mTvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setType("stop");
                operationListener.operateSetAlarmOutMode(item);
                if (itemConfigListener != null){
                    itemConfigListener.clickItem(item);
                }
            }
        });
    }

    /**
     * Colours the chosen mode's text blue and the other two in the plain text colour, and labels
     * the button with that mode; a type other than the three strings leaves the views as the
     * recycled row last had them. mContext is the adapter's context field inherited from
     * BaseQuickAdapter.
     */
    private void refreshUi(String type) {
        switch (type) {
            case "schedule":
                mTvSchedule.setTextColor(mContext.getResources().getColor(R.color.public_text_blue));
                mTvManual.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mTvStop.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mBtnSet.setText(mContext.getResources().getText(R.string.alarm_out_schedule));
                break;
            case "manual":
                mTvSchedule.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mTvManual.setTextColor(mContext.getResources().getColor(R.color.public_text_blue));
                mTvStop.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mBtnSet.setText(mContext.getResources().getText(R.string.alarm_out_manual));
                break;
            case "stop":
                mTvSchedule.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mTvManual.setTextColor(mContext.getResources().getColor(R.color.public_text));
                mTvStop.setTextColor(mContext.getResources().getColor(R.color.public_text_blue));
                mBtnSet.setText(mContext.getResources().getText(R.string.alarm_out_stop));
                break;
            default:
                break;
        }
    }

    /**
     * Called after a mode choice has been written to the item and passed to the operation
     * listener.
     */
    public interface ItemConfigListener {
        void clickItem(QvAlarmOut qvAlarmOut);
    }
}

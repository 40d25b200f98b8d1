/*
 * Shows the pan-tilt step values 1 through 8 as a list, marks the value stored in SpUtil's
 * cloudStep, and saves a newly tapped value before closing with RESULT_OK. processLogic fills
 * ptzStepList and setListener wraps that same list object in PtzStepAdapter, so the adapter shows
 * whatever the list holds in either call order. The chosen position is kept on the PtzStepAdapter
 * class through setChoicePos and getChoicePos rather than on the adapter instance.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityPtzStepBinding
import com.taltalia.eye.setting.ui.adapter.PtzStepAdapter

class PtzStepActivity : TitlebarBaseActivity<SettingActivityPtzStepBinding, IPresenter>() {

    private var ptzStepAdapter: PtzStepAdapter? = null
    /**
     * Holds the step values in display order, so index = value - 1.
     */
    private val ptzStepList = ArrayList<Int>()

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.CLOUD_STEP))
    }

    override fun processLogic() {
        ptzStepList.clear()
        val ptzStep = SpUtil.getInstance().cloudStep
        for (i in PTZ_MIN_STEP..PTZ_MAX_STEP) {
            if (ptzStep == i) {
                // The position is the size before the add, so a stored step of 3 marks position 2;
                // a stored value outside 1..8 sets no position here.
                PtzStepAdapter.setChoicePos(ptzStepList.size)
            }
            ptzStepList.add(i)
        }
        // Safe call, because the adapter may not be built yet when this runs.
        ptzStepAdapter?.notifyDataSetChanged()
    }


    override fun setListener() {
        binding.configRvPtzStep.setHasFixedSize(true)
        binding.configRvPtzStep.layoutManager = LinearLayoutManager(this)
        ptzStepAdapter = PtzStepAdapter(ptzStepList)
        // The third lambda parameter is the tapped position, not the step value: tapping the
        // fourth row gives 3, and getItem(3) returns step 4.
        ptzStepAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, item: Int ->
            if (item != PtzStepAdapter.getChoicePos()) {
                PtzStepAdapter.setChoicePos(item)
                ptzStepAdapter?.notifyDataSetChanged()

                if (ptzStepAdapter!!.getItem(item) != null) {
                    SpUtil.getInstance().setCloudStep(ptzStepAdapter!!.getItem(item)!!)
                    ToastUtils.showS(R.string.ptz_save)
                }

                // The result is set even when getItem returned null and nothing was saved.
                setResult(RESULT_OK)
                finish()
            }
        }
        binding.configRvPtzStep.adapter = ptzStepAdapter
    }

    companion object {
        private const val PTZ_MIN_STEP = 1
        private const val PTZ_MAX_STEP = 8
    }

    override fun getViewBinding(): SettingActivityPtzStepBinding {
        return SettingActivityPtzStepBinding.inflate(layoutInflater)
    }
}

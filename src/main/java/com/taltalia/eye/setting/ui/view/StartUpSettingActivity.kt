package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityPtzStepBinding

/**
 * What the live view plays when the app starts: nothing, or the channels previewed last. The
 * choice is kept as the live view reads it ("type&detail", type 0 the last channels) and as the Me
 * tab shows it (its label).
 */
class StartUpSettingActivity : TitlebarBaseActivity<SettingActivityPtzStepBinding, IPresenter>() {

    /** Label and start-up mode of each choice. */
    private val choices by lazy {
        listOf(
            getString(R.string.key_config_disabled) to "-1&",
            getString(R.string.key_config_play_last_preview_channels) to "0&"
        )
    }

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(): SettingActivityPtzStepBinding = SettingActivityPtzStepBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.me_startup_settings))
    }

    override fun setListener() {
        val current = SpUtil.getInstance().startUpMode
        val adapter = object : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.setting_item_ptz_step, choices) {
            override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
                helper.setText(R.id.tv_ptz_step, item.first)
                helper.getView<android.view.View>(R.id.iv_ptz_step_check).visibility =
                    if (item.second == current) android.view.View.VISIBLE else android.view.View.INVISIBLE
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val (label, mode) = choices[position]
            SpUtil.getInstance().setStartUpMode(mode)
            SpUtil.getInstance().setStartupSettingType(label)
            setResult(RESULT_OK)
            finish()
        }
        binding.configRvPtzStep.layoutManager = LinearLayoutManager(this)
        binding.configRvPtzStep.adapter = adapter
    }
}

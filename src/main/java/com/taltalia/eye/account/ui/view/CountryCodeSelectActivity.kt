/*
 * Builds the country list from a string array resource, sorts it, and shows it through
 * CountryCodeAdapter. The sidebar scrolls to the first country of the touched letter, and a tap
 * returns that country's code and closes the screen.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.os.Bundle
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.ActivityCountryCodeSelectBinding
import com.taltalia.eye.account.ui.adapter.CountryCodeAdapter
import com.taltalia.eye.account.ui.model.CountryCode
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity

/**
 * The countries by name with their calling codes, filed by first letter; the side index jumps to
 * a letter. The code chosen goes back under "countryCode" with result code 1.
 */
class CountryCodeSelectActivity : TitlebarBaseActivity<ActivityCountryCodeSelectBinding, IPresenter>() {

    companion object {
        /**
         * Equals Activity.RESULT_FIRST_USER; callers compare against this constant.
         */
        const val RESULT_CODE_COUNTRY = 1
    }

    /**
     * The adapter shows this same list, so a clicked row's position indexes straight into it.
     */
    private val countryList = ArrayList<CountryCode>()
    private lateinit var adapter: CountryCodeAdapter

    /**
     * The screen has no presenter logic, so it uses SimpleIPresenter.
     */
    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(): ActivityCountryCodeSelectBinding = ActivityCountryCodeSelectBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.account_select_country))
        // each entry is "country|code"
        resources.getStringArray(R.array.account_country_codes).forEach {
            // Each entry must contain "|". With none, parts has one element and parts[1] throws
            // IndexOutOfBoundsException; any text after a second "|" is dropped.
            val parts = it.split("|")
            countryList.add(CountryCode(parts[0], parts[1]))
        }
        // Sorted by CountryCode's own ordering before the adapter sees the list, so positions
        // match what is shown.
        countryList.sort()
        adapter = CountryCodeAdapter(this, countryList)
        binding.listview.adapter = adapter
    }

    override fun setListener() {
        binding.sidebar.setOnTouchingLetterChangedListener { letter ->
            val position = adapter.getPositionForSection(letter)
            // -1 means no country is filed under that letter, and the list stays where it is.
            if (position != -1) {
                binding.listview.setSelection(position)
            }
        }
        binding.listview.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_CODE_COUNTRY, Intent().putExtra("countryCode", countryList[position].code))
            finish()
        }
    }
}

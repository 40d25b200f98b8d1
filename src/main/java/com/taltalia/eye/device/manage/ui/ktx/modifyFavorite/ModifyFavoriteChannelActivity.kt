/*
 * Screen for creating or editing a favorites group: a name field, a drag-reorderable list of
 * channels and a save button that passes both to the view model. The position extra selects the
 * mode, where -1 means a new group and any other value indexes DeviceManager's favorite list.
 * Channels come either from the view model's deviceList LiveData (editing) or from the channel
 * picker's result (new group), and both paths end in showChannelListView. The view model's
 * closeState finishes the screen once saving succeeds.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityModifyFavoriteChannelBinding
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.nio.charset.StandardCharsets
import java.util.ArrayList

@Route(path = "/deviceManage/ModifyFavoriteChannelActivity")
class ModifyFavoriteChannelActivity : BaseVMActivity<DmActivityModifyFavoriteChannelBinding>() {
    /**
     * Set by the first drag and passed to updateFavorites, so the view model learns that the order
     * changed.
     */
    private var moveItem: Boolean = false

    val viewModel: ModifyFavoriteChannelViewModel by viewModel()

    private var incomeAdapter: FavoritesChannelAdapter? = null

    var mItemTouchHelper: ItemTouchHelper? = null
    var REQUEST_CODE_SELECT_CHANNEL = 0

    /**
     * Backing list shared by the adapter and the drag helper; it is refilled in place and never
     * replaced.
     */
    private var popularFavoriteList = mutableListOf<FavoritesChannel>()

    /**
     * Copied from the intent in initData; -1 means a new group, and save, drag and picker results
     * all branch on it.
     */
    private var position = 0

    override fun getViewBinding() = DmActivityModifyFavoriteChannelBinding.inflate(layoutInflater)

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        // Reads the extra directly, with the same -1 default that initData uses for the field.
        if (intent.getIntExtra("position",-1) == -1) {
            setTitlebar(getString(R.string.key_ov_new_favorite))
        } else {
            setTitlebar(getString(R.string.key_ov_modify_favorite))
        }

        setClickEvent(binding.tvFavoriteName, binding.ovCorrelationChannel) {
            when (it) {
                binding.ovCorrelationChannel -> {
                    // With no devices there is nothing to pick, so the picker is not opened.
                    if (DeviceManager.getDeviceList().isEmpty()) {
                        getString(R.string.key_ret_no_associated_channel).showMessage()
                        return@setClickEvent
                    }
                    val REQUEST_CODE = REQUEST_CODE_SELECT_CHANNEL
                    val intent = Intent(this, CorrelationDeviceChannelActivity::class.java)
                    initIntent(intent)
                    intent.putExtra("position", position)
                    if (viewModel.cardList.value != null)
                        // The current selection is sent so the picker can start with these
                        // channels already chosen.
                        intent.putExtra("selectedDevices", viewModel.cardList.value as ArrayList<ChannelCard>) //传入已经选过的设备
                    try {
                        startActivityForResult(intent, REQUEST_CODE)
                    } catch (e: Exception) {
                        LogUtil.printStackTrace(e)
                        QvToastUtil.showS(e.toString())
                    }
                    overridePendingTransition(com.taltalia.core.R.anim.activity_open_in_anim, com.taltalia.core.R.anim.activity_open_out_anim)
                }
            }

        }
        //限制名称长度不超过64字节(UTF-8)
        binding.tvFavoriteName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Deleting the last character changes the Editable, which runs this watcher again,
                // so characters come off one at a time until the text is 64 bytes or less; for
                // example, 22 three-byte characters (66 bytes) drop to 21 (63 bytes).
                if (s.toString().toByteArray(StandardCharsets.UTF_8).size > 64)
                    s.delete(s.toString().length - 1, s.toString().length)
            }
        })
    }

    @SuppressLint("SuspiciousIndentation")
    private fun initChannelAdapter(favoriteChannelList: MutableList<FavoritesChannel>) {
        incomeAdapter = FavoritesChannelAdapter(favoriteChannelList,position)
        val recyclerView = binding.rvDevice
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = incomeAdapter
        // The callback receives adapter positions; a fromPos of -1 means there is no valid source
        // row, so nothing moves.
        mItemTouchHelper = ItemTouchHelper(MyItemTouchHelper(this@ModifyFavoriteChannelActivity,favoriteChannelList,incomeAdapter){fromPos,toPos ->
            if (fromPos == -1)
                return@MyItemTouchHelper
            moveItem = true
            // favoriteChannelList is popularFavoriteList, so the adapter's rows and the saved
            // order move together.
            favoriteChannelList.add(toPos,favoriteChannelList.removeAt(fromPos))
            if(position == -1)
                // For a new group cardList holds the picked cards in row order, so it is moved too
                // to stay aligned with the rows.
                viewModel.cardList.value?.removeAt(fromPos)?.let { viewModel.cardList.value?.add(toPos, it) }
            incomeAdapter!!.notifyDataSetChanged()
        })
        mItemTouchHelper?.attachToRecyclerView(binding.rvDevice)

        incomeAdapter?.setOnItemClickListener(object : FavoritesChannelAdapter.OnItemClickListener {
            // This position is the deleted row's index, not the activity's position field.
            override fun delete(position: Int) {
                viewModel.cardList.value?.removeAt(position)

            }
        })
    }

    override fun initData() {
        setRightBtn(R.drawable.selector_devadd_save) {
            val favoritesName: String? = binding.tvFavoriteName.text?.toString()
            // Trimmed copy used only for its length: if it is shorter than the raw text, the name
            // has leading or trailing whitespace.
            val trim: String = binding.tvFavoriteName.text?.trim().toString()
            val length: Int?
            val length2: Int

            length = favoritesName?.length
            length2 = trim.length

            if (favoritesName?.isEmpty() == true) {
                R.string.favorite_empty.showMessage()
                return@setRightBtn
            } else if (favoritesName?.isEmpty() == true) {
                R.string.favorite_empty.showMessage()
                return@setRightBtn
            } else {
                if (position == -1) {
                    // A new group may not reuse any existing name.
                    if (DeviceManager.getFavoriteMap()[favoritesName] != null) {
                        R.string.favorite_exists.showMessage()
                        return@setRightBtn
                    }
                } else {
                    // When editing, a match is only rejected if it is not the group's own current
                    // name, so saving without renaming passes.
                    if (DeviceManager.getFavoriteMap()[favoritesName] != null && favoritesName != DeviceManager.getFavoriteList()[position].favoritesName) {
                        R.string.favorite_exists.showMessage()
                        return@setRightBtn
                    }
                }
                // Example: " cam" has length 4 but trims to 3, so the user is told about the
                // spaces and nothing is saved.
                if (length2 < length!!) {
                    R.string.key_space_tip.showMessage()
                    return@setRightBtn
                }
            }
            // Rows are read from the adapter, so the order sent reflects any dragging.
            viewModel.updateFavorites(position, favoritesName, incomeAdapter?.data.orEmpty(),moveItem)
        }

        position = intent.getIntExtra("position", -1)
        // Set before anything else, so leaving the screen by any route returns this code to the
        // caller.
        setResult(AppConst.RESULT_CODE_MODIFY_DEVICE_FAVORITE)

        // Only an existing group has stored channels to load; a new group starts empty until the
        // picker returns.
        if (position >= 0) {
            viewModel.getDeviceList(position)
        }
        //输入时实时去除首尾空格
        binding.tvFavoriteName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val metStr: String = binding.tvFavoriteName.text.toString()
                // Runs only when there is an edge space, which keeps the setText below from
                // looping, because the trimmed result passes this check.
                if (metStr.startsWith(" ") || metStr.endsWith(" ")) {
                    var st = 0
                    var end = metStr.length - 1
                    var isStart = false
                    while (st <= end) {
                        // Any character whose code is at or below the space code counts as blank;
                        // the start index moves first, then the end index. Example: "  ab " gives
                        // st=2 and end=3, so "ab" is kept.
                        val charST = if (!isStart) metStr[st].code <= ' '.code else metStr[end].code <= ' '.code
                        if (!isStart) {
                            if (!charST) isStart = true else st++
                        } else {
                            if (charST) end-- else break
                        }
                    }
                    // Replacing the text resets the cursor, so it is moved back to the end below.
                    binding.tvFavoriteName.setText(metStr.subSequence(st, end + 1).toString())
                    //重新设置光标到末尾
                    binding.tvFavoriteName.text?.let {
                        binding.tvFavoriteName.setSelection(it.length)
                    }
                }
            }
        })
    }

    private fun showChannelListView(list: MutableList<FavoritesChannel>) {
        // The adapter and drag helper are built once. Later lists are copied into the same list
        // the drag helper reorders, so rows and selection stay in step.
        if (list !== popularFavoriteList) {
            popularFavoriteList.clear()
            popularFavoriteList.addAll(list)
        }
        // The first list builds the adapter and attaches the drag helper; later lists only refresh
        // the data.
        if (incomeAdapter == null)
            initChannelAdapter(popularFavoriteList)
        else
            incomeAdapter?.setNewData(popularFavoriteList)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun startObserve() = with(viewModel) {
        deviceList.observe(this@ModifyFavoriteChannelActivity) {
            // setText runs the trim watcher, so any edge spaces are removed and the trimmed length
            // used for the cursor stays in range.
            binding.tvFavoriteName.setText(it.favoritesName)

            binding.tvFavoriteName.setSelection(it.favoritesName.trim().length)

            // Filled here and then passed to showChannelListView as the same list, which is why
            // that method skips its clear when both are the same object.
            popularFavoriteList.clear()
            popularFavoriteList.addAll(it.favoriteChannelList)
            // An empty group shows the no-channel tip instead of the list.
            if (popularFavoriteList.isEmpty()) {
                binding.rlNoMessageView.root.visibility = View.VISIBLE
                binding.llList.visibility = View.GONE
                binding.rlNoMessageView.tvTip.text = getString(R.string.key_ret_no_collect_channel)
            } else {
                binding.rlNoMessageView.root.visibility = View.GONE
                binding.llList.visibility = View.VISIBLE
            }
            showChannelListView(popularFavoriteList)
        }

        closeState.observe(this@ModifyFavoriteChannelActivity) {
            // Only a true value closes; the result code matches the one set in initData.
            if (it) {
                setResult(AppConst.RESULT_CODE_MODIFY_DEVICE_FAVORITE)
                finish()
            }
        }

        this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CODE_SELECT_CHANNEL) {
            if(position == -1){
                // A local list that shadows the field; showChannelListView copies it into the
                // shared list.
                val popularFavoriteList = mutableListOf<FavoritesChannel>()
                val selectedDevices = data!!.getParcelableArrayListExtra<ChannelCard>("selectedDevices")
                viewModel.cardList.value = selectedDevices
                // Each picked channel gets an empty Favorites as its owner because the group has
                // not been saved yet.
                val cards = DeviceManager.getSubChannelListFromChannelCardList(selectedDevices,true)
                for(channel in cards){
                    popularFavoriteList.add(FavoritesChannel(Favorites(), channel))
                }
                showChannelListView(popularFavoriteList)

            } else {
                // An existing group reloads its channels through the view model, and the
                // deviceList observer redraws them.
                viewModel.getDeviceList(position)
            }

        }
    }



    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // Only a focused text field needs this; other views keep their focus.
            if (v is EditText) {
                val r = Rect()
                v.getGlobalVisibleRect(r)
                // Raw coordinates are screen-based, matching the global rect, so a tap anywhere
                // outside the field hides the keyboard.
                if (!r.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    //我们需要手动关闭到软键盘
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev)
    }

}

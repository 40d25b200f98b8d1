/*
 * Shows a list of device shares: either the shares the user manages (isManager) or the shares
 * other people have sent to the user. newInstance puts the flag in the arguments, and initView
 * reads it before the lazy adapter is first built. The presenter's getShareList is started from
 * onResume, from pull-to-refresh, or from refresh(), and the contract callbacks showShareList and
 * showRefresh update the list and the spinner. An item click goes to a remark/cancel dialog, the
 * accept screen, or a share configuration activity, chosen by manager mode, device type,
 * AppConfig.IS_SUPPORT_SUB_SHARE and the user's share mode.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmFragmentFriendAllShareBinding
import com.taltalia.eye.device.manage.ui.adapter.FriendAllShareAdapter
import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity
import com.taltalia.eye.device.manage.ui.model.FriendsAllShareModel
import com.taltalia.eye.device.manage.ui.presenter.FriendsAllSharePresenter
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity
import com.taltalia.eye.publico.base.BaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.ItemsDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.LogUtil

class FriendAllShareFragment :
	BaseFragment<DmFragmentFriendAllShareBinding, FriendsAllShareContract.Presenter>(),
	FriendsAllShareContract.View {

	private var isManager = false

	/**
	 * The lazy block reads isManager once, at first access, so the adapter keeps whatever value
	 * the flag holds at that moment. shareInfoList is declared later but already exists by then,
	 * because lazy defers construction.
	 */
	private val allShareAdapter by lazy(LazyThreadSafetyMode.NONE) {
		FriendAllShareAdapter(mContext, shareInfoList, isManager)
	}

	/**
	 * The adapter is given this list by reference, so showShareList refills it in place rather
	 * than replacing it.
	 */
	private val shareInfoList = arrayListOf<ShareInfo>()

	companion object {
		private const val REQUEST_CODE_MODIFY_SHARE = 1

		// Stores the flag under "isManager", the same key initView reads back.
		fun newInstance(isManager: Boolean): FriendAllShareFragment {
			val bundle = Bundle()
			bundle.putBoolean("isManager", isManager)
			val fragment = FriendAllShareFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup) = DmFragmentFriendAllShareBinding.inflate(inflater, container, false)

	override fun createPresenter() = FriendsAllSharePresenter(FriendsAllShareModel(), this)

	override fun initView(savedInstanceState: Bundle?) {
		// This must stay before the adapter line below, because that line builds the adapter with
		// the current isManager.
		isManager = arguments?.getBoolean("isManager") ?: false
		binding?.rvList?.adapter = allShareAdapter
		binding?.rvList?.layoutManager = LinearLayoutManager(mContext)
	}

	/**
	 * Showing or hiding the fragment does not move it through the lifecycle, so onPause and
	 * onResume are called here by hand so that the reload check in onResume runs when the tab
	 * reappears.
	 */
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		if (hidden) {
			onPause()
		} else {
			onResume()
			LogUtil.d("TAG51 FriendAllShareFragment visible222 ")
		}
	}

	override fun onResume() {
		super.onResume()
		// Loads only while this fragment is visible and is the app's current share-list tag, and
		// clears the share-changed flag. The fetch is skipped when the user is not logged in, when
		// no-login mode is on, or while a refresh spinner is already running.
		if (!isHidden && AppVariate.fragmentTagShareList == AppVariate.getCurrentFragmentTag()) {
			AppVariate.isShareInfoChange = false
			if (AppVariate.isLoginSuccess() && !AppVariate.isNoLoginMode()) {
				if (binding?.srlMain?.isRefreshing != true) {
					p.getShareList()
				}
			}
		}
	}

	override fun processLogic() {
		p.setMode(isManager)
	}

	fun refresh() {
		p?.getShareList()
	}

	override fun setListener() {
		allShareAdapter.setOnClickListener { shareInfo -> dealItemClick(shareInfo) }
		// Long click exists only in manager mode, and HsCloud devices are excluded because a plain
		// click already opens the same dialog for them.
		if (isManager) {
			allShareAdapter.setOnLongClickListener { shareInfo ->
				if (!shareInfo.device.isHsCloudDevice()) {
					showOperateSharedDeviceDialog(shareInfo)
				}
			}
		}
		binding?.srlMain?.setOnRefreshListener { p.getShareList() }
	}

	private fun showNothing(show: Boolean) {
		binding?.let {
			if (show) {
				it.llNothing.visibility = View.VISIBLE
			} else {
				it.llNothing.visibility = View.GONE
			}
		}
	}

	private fun dealItemClick(shareInfo: ShareInfo) {
		// When ClickFilter.filter() returns true, the click is dropped.
		if (ClickFilter.filter()) {
			return
		}
		val device = shareInfo.device
		val user = shareInfo.user
		if (device == null || user == null) {
			showResult(-4)
			return
		}

		// Accepted shares get the remark/cancel menu. Pending shares are stored in
		// AppVariate.shareInfo before FriendAcceptShareActivity is started.
		if (!isManager) {
			if (shareInfo.device.isAcceptShare()) {
				val strs = arrayOf(
					getString(R.string.share_modify_remark_name),
					getString(R.string.share_cancel_share)
				)
				val dialog = ItemsDialog(mContext, strs)
				dialog.setListener { position ->
					when (position) {
						0 -> showRemarkModifyDialog(user)
						1 -> p.removeShare(shareInfo)
					}
					dialog.dismiss()
				}
				dialog.show()
			} else {
				AppVariate.shareInfo = shareInfo
				startActivity(Intent(activity, FriendAcceptShareActivity::class.java))
			}
			return
		}

		// Manager branches are checked in this order: HsCloud, then fish device, then no sub-share
		// support, then the user's share mode. All branches except the HsCloud one edit the whole
		// share.
		if (device.isHsCloudDevice()) {
			showOperateSharedDeviceDialog(shareInfo)
		} else if (device.isFishDevice()) {
			startActivityForResult(
				DeviceShareConfigActivity::class.java,
				REQUEST_CODE_MODIFY_SHARE
			) {
				it.putExtra("intent_device_uid", device.getCid())
				it.putExtra("editMode", 2)
				it.putExtra("shareMode", "whole")
				it.putExtra("user", user)
			}
		} else {
			if (!AppConfig.IS_SUPPORT_SUB_SHARE) {
				startActivityForResult(
					DeviceShareConfigActivity::class.java,
					REQUEST_CODE_MODIFY_SHARE
				) {
					it.putExtra("intent_device_uid", device.getCid())
					it.putExtra("editMode", 2)
					it.putExtra("shareMode", "whole")
					it.putExtra("user", user)
				}
			} else {
				// Example: mode "channel" on a single-channel device stores the channel group
				// globally, then opens DeviceShareConfigActivity with selectType 2 and position 0.
				// On a multi-channel device it opens ModifyShareChannelActivity instead. Unknown
				// modes do nothing.
				when (user.getShareMode()) {
					"whole" -> {
						startActivityForResult(
							DeviceShareConfigActivity::class.java,
							REQUEST_CODE_MODIFY_SHARE
						) {
							it.putExtra("intent_device_uid", device.getCid())
							it.putExtra("editMode", 2)
							it.putExtra("shareMode", "whole")
							it.putExtra("user", user)
						}
					}

					"subdev", "channel" -> {
						if (device.isSingleChannelDevice()) {
							AppVariate.setShareChannelGroup(DeviceManager.getShareChannelGroup(device, user))
							startActivityForResult(
								DeviceShareConfigActivity::class.java,
								REQUEST_CODE_MODIFY_SHARE
							) {
								it.putExtra("intent_device_uid", device.getCid())
								it.putExtra("editMode", 2)
								it.putExtra("shareMode", user.shareMode)
								it.putExtra("user", user)
								it.putExtra("selectType", 2)
								it.putExtra("position", 0)
							}
						} else {
							startActivityForResult(
								ModifyShareChannelActivity::class.java,
								REQUEST_CODE_MODIFY_SHARE
							) {
								it.putExtra("intent_device_uid", device.getCid())
								it.putExtra("shareMode", user.getShareMode())
								it.putExtra("user", user)
							}
						}
					}

					else -> {

					}
				}
			}
		}
	}

	override fun showOperateSharedDeviceDialog(info: ShareInfo) {
		val strs = arrayOf(
			getString(R.string.share_modify_remark_name),
			getString(R.string.share_cancel_share)
		)
		val dialog = ItemsDialog(mContext, strs)
		dialog.setListener { position ->
			when (position) {
				0 -> showRemarkModifyDialog(info.user)
				1 -> p.removeShare(info)
			}
			dialog.dismiss()
		}
		dialog.show()
	}

	private fun showRemarkModifyDialog(user: User) {
		val dialog = MyDialog2(mContext)
		dialog.setTitle(R.string.share_modify_remark_name)
		dialog.setEditHintText(R.string.share_remark_name)
		dialog.setEtMessage(user.memoName)
		// Input is capped at 60 bytes, and the characters < and > are filtered out.
		dialog.setEtInputMaxBytes(60)
		dialog.setEtInputFilterRegex("[<>]")
		dialog.setPositiveClickListener(R.string.general_confirm) {
			val editable = dialog.getEditText()

			// Skip leading and trailing whitespace to check for blank input
			var st = 0
			var end = editable.length - 1
			var head = true

			// Trim trace for "  ab " (end=4): i0 and i1 move st to 2; at i2 'a' ends the head
			// phase; at i3 the trailing space moves end to 3; at i4 'b' breaks. The result is
			// subSequence(2,4)="ab". For all-blank input, st reaches the length and the slice is
			// empty. Empty input never enters the loop.
			for (i in 0..end) {
				val c = if (head) {
					editable[st]
				} else {
					editable[end]
				}
				if (c.code <= ' '.code) {
					if (head) {
						st++
					} else {
						end--
					}
				} else {
					if (head) {
						head = false
					} else {
						break
					}
				}
			}
			if (TextUtils.isEmpty(editable.subSequence(st, end + 1).toString())) {
				showMessage(R.string.general_input_empty)
				return@setPositiveClickListener
			} else {
				dialog.dismiss()
				// The text sent is the untrimmed edit text; trimming was used only for the blank
				// check.
				p.modifyRemark(user, dialog.getEditText())
			}
		}
		dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
		dialog.show()
	}

	override fun showRefresh(state: Boolean?) {
		// A null state throws here because of !!.
		binding?.srlMain?.isRefreshing = state!!
	}

	override fun showRemarkModifySuccess() {
		showMessage(R.string.general_modify_success)
	}

	/**
	 * An empty list shows the placeholder view; the adapter is always told the whole data set
	 * changed.
	 */
	override fun showShareList(list: List<ShareInfo>) {
		LogUtil.i("showShareList size = ${list.size}")
		shareInfoList.clear()
		shareInfoList.addAll(list)
		if (shareInfoList.size == 0) {
			showNothing(true)
		} else {
			showNothing(false)
		}
		allShareAdapter.notifyDataSetChanged()
	}
}

/*
 * Feeds an expandable list with device groups and their channels, shown either as one row per
 * channel or as a single grid child per group. updateGroups copies the incoming groups into
 * allGroupList, then showList builds groupList from it, as a direct copy when the list category is
 * 1 and through DeviceHelper filtering with filterInfo otherwise. Every position-based callback
 * reads groupList only. Group and channel check boxes toggle Group and Child check state and
 * redraw through notifyDataSetChanged. In single-choice mode a grid tap returns the chosen channel
 * to the hosting Activity instead. The group row's second check box reports through
 * OnItemCheckListener after share-permission checks.
 */
package com.taltalia.core.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.core.R;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.util.QvToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint("InflateParams")
public class DeviceExpandListAdapter extends BaseExpandableListAdapter {
	public static final int ItemHeight = 48;
    /**
     * Set to 30dp in pixels by the constructor and added to myPaddingLeft on channel rows, so
     * channels sit further right than their group row.
     */
    public int PaddingLeft;

    /**
     * Limits show-mode arguments to the two constants below for lint; SOURCE retention keeps the
     * annotation out of the compiled class.
     */
    @IntDef({SIMPLE_LIST_MODE, THUMBNAIL_MODE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowMode{}
    public static final int SIMPLE_LIST_MODE = 0;
    public static final int THUMBNAIL_MODE = 1;

	private OnGridItemLongClickListener mGridItemLongClickListener;
	private OnItemCheckListener onItemCheckListener;

	/**
	 * Chooses both the child layout in getChildItemView and the child count in getChildrenCount,
	 * so the two always agree.
	 */
	private int mShowMode = SIMPLE_LIST_MODE;
	/**
	 * A value of 1 bypasses filtering in showList; a value of 0 makes the group check box leave
	 * channels with cctv type 3 unchanged when checking.
	 */
	private int mListCategory = 0;
	private Context context;
	/**
	 * Base left padding of group rows; channel rows use this plus PaddingLeft.
	 */
	private int myPaddingLeft = 0;
	private LayoutInflater mInflater;
	private ChoiceMode choiceMode;
	/**
	 * When true, a group's expand arrow is visible only for HsCloud devices.
	 */
	private boolean isFromAlarm = false;
	/**
	 * When true, the group check box refuses IoT devices and shows a toast instead of toggling.
	 */
	private boolean isPicMode = false;

	/**
	 * Unfiltered source list; a CopyOnWriteArrayList iterator works on a snapshot, so a clear or
	 * addAll during a pass over it does not throw.
	 */
	final private List<Group> allGroupList = new CopyOnWriteArrayList<>();
	/**
	 * Visible list after filtering; every group and child position the list view passes in indexes
	 * into this list.
	 */
	final private List<Group> groupList = new ArrayList<>();

	private String filterInfo;

	/**
	 * Channels marked as collected, used only to pick the collect icons; null or empty means none
	 * are marked.
	 */
	private ArrayList<Child> collectChildList = null;
	/**
	 * Shows the second group check box, except for HsCloud devices, which always hide it.
	 */
	private boolean showItemCloseDevice;
	private boolean switchPermission;

	public DeviceExpandListAdapter(Context context, int paddingLeft, ChoiceMode choiceMode, int listCategory) {
		// Delegates with isFromAlarm and showItemCloseDevice both false.
		this(context, paddingLeft, choiceMode, listCategory, false, false);
	}

	public DeviceExpandListAdapter(Context context, int paddingLeft, ChoiceMode choiceMode, int listCategory,
								   boolean showItemCloseDevice) {
		// Delegates with isFromAlarm false.
		this(context, paddingLeft, choiceMode, listCategory, false, showItemCloseDevice);
	}

	public DeviceExpandListAdapter(Context context, int paddingLeft, ChoiceMode choiceMode, int listCategory,
                                   boolean isFromAlarm, boolean showItemCloseDevice) {
		// If the context is an Activity, single-choice grid selection can set its result and
		// finish it.
		this.context = context;
		myPaddingLeft = paddingLeft;
		this.choiceMode = choiceMode;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		PaddingLeft = ConvertUtils.dp2px(context, 30);
		mListCategory = listCategory;
		this.isFromAlarm = isFromAlarm;
		this.showItemCloseDevice = showItemCloseDevice;
	}

	/**
	 * Receives the group position when the second group check box passes its checks; it is called
	 * without a null check, so it must be set before such a click.
	 */
	public interface OnItemCheckListener{
		void onItemCheck(int position);
	}

	public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener){
		this.onItemCheckListener = onItemCheckListener;
	}

	public interface OnGridItemLongClickListener {
		void onItemLongClick(Group group, Child child);
	}

	public void setOnGridItemLongClickListener(OnGridItemLongClickListener gridItemLongClickListener) {
		mGridItemLongClickListener = gridItemLongClickListener;
	}

    public int getListCategory() {
        return mListCategory;
    }

	/**
	 * Takes effect at the next showList, triggered by updateGroups or setFilterInfo; no refresh
	 * happens here.
	 */
	public void setListCategory(int listCategory) {
		mListCategory = listCategory;
	}

	/**
	 * Wraps the channel in a one-element ChannelCard list under the "selectedDevices" extra, sets
	 * RESULT_CODE_SINGLE_CHOICE and closes the host; with a non-Activity context nothing happens.
	 */
	private void selectSingleChannel(SubChannel channel) {
		Intent intent = new Intent();
		ArrayList<ChannelCard> list = new ArrayList<>(1);
		list.add(new ChannelCard(channel));
		intent.putParcelableArrayListExtra("selectedDevices", list);
		if (this.context instanceof Activity) {
			((Activity) this.context).setResult(AppConst.RESULT_CODE_SINGLE_CHOICE, intent);
			((Activity) this.context).finish();
		}
	}

	/**
	 * Copies the elements rather than keeping the caller's list, so later changes to that list do
	 * not reach the adapter until the next call.
	 */
	public void updateGroups(List<Group> groupList) {
		allGroupList.clear();
		allGroupList.addAll(groupList);
		showList();
	}

	private void setShowMode(@ShowMode int mode) {
		this.mShowMode = mode;
	}

	/**
	 * With category 1 the refresh is synchronous; otherwise groupList keeps its old contents until
	 * the filter callback delivers the result and notifies.
	 */
	private void showList() {
		if (getListCategory() == 1) {
			groupList.clear();
			groupList.addAll(allGroupList);
			notifyDataSetChanged();
		} else {
			DeviceHelper.getInstance().filterDevice(allGroupList, filterInfo, new DeviceHelper.FilterCallback<Group>() {
				@Override
				public void onFilterComplete(List<Group> groups) {
					groupList.clear();
					groupList.addAll(groups);
					notifyDataSetChanged();
				}
				@Override
				public Device getDevice(Group group) {
					return group.getDevice();
				}
			});
		}
	}

	@ShowMode
	public int getShowMode() {
		return mShowMode;
	}

	@Override
    public Child getChild(int groupPosition, int childPosition) {
		// May return null for a missing child; getChildView hides the row in that case.
		Group group = groupList.get(groupPosition);
		return group.getChildItem(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are the position of the channel within its group.
		return childPosition;
	}

	/**
	 * Inflated without a parent, hence the InflateParams suppression, so the root layout
	 * parameters in the XML are not applied.
	 */
	public View getChildItemView() {
		if (mShowMode == SIMPLE_LIST_MODE) {
			return mInflater.inflate(R.layout.item_child_device, null);
		}else {
			return mInflater.inflate(R.layout.device_explist_item_channel_grid, null);
		}
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, final ViewGroup parent) {

		Child child = getChild(groupPosition, childPosition);
		Group group = getGroup(groupPosition);

		ChildListItemViewHolder childListViewItemHolder = null;
		ChildGridViewHolder childGridViewHolder = null;

		// A recycled view is reused only if its tag holds the holder type for the current mode;
		// after updateShowMode a recycled row may come from the other layout and is inflated
		// again.
		if (convertView == null) {
			convertView = getChildItemView();
			if (mShowMode == SIMPLE_LIST_MODE) {
				childListViewItemHolder = new ChildListItemViewHolder();
				childListViewItemHolder.devTypeAndStatus = convertView.findViewById(R.id.iv_dev_type_status);
				childListViewItemHolder.textView = convertView.findViewById(R.id.tv_item_device);
				childListViewItemHolder.ivCheckState = convertView.findViewById(R.id.iv_item_device);
				childListViewItemHolder.ivRightArrow = convertView.findViewById(R.id.device_iv_right_arrow);
				// For example, with myPaddingLeft 0 a channel row is indented by the 30dp alone.
				convertView.setPadding(myPaddingLeft + PaddingLeft, 0, 0, 0);
				convertView.setTag(childListViewItemHolder);
			}else {
				childGridViewHolder = new ChildGridViewHolder();
				childGridViewHolder.gridView = convertView.findViewById(R.id.device_gv_channel_grid);
				convertView.setTag(childGridViewHolder);
			}
		}else {
			if (mShowMode == SIMPLE_LIST_MODE) {
				if (convertView.getTag() instanceof ChildListItemViewHolder) {
					childListViewItemHolder = (ChildListItemViewHolder) convertView.getTag();
				} else {
					// The row is re-inflated and every holder view is looked up again.
					convertView = getChildItemView();
					childListViewItemHolder = new ChildListItemViewHolder();
					childListViewItemHolder.devTypeAndStatus = convertView.findViewById(R.id.iv_dev_type_status);
					childListViewItemHolder.textView = convertView.findViewById(R.id.tv_item_device);
					childListViewItemHolder.ivCheckState = convertView.findViewById(R.id.iv_item_device);
					childListViewItemHolder.ivRightArrow = convertView.findViewById(R.id.device_iv_right_arrow);
					convertView.setPadding(myPaddingLeft + PaddingLeft, 0, 0, 0);
					convertView.setTag(childListViewItemHolder);
				}
			}else {
				if (convertView.getTag() instanceof ChildGridViewHolder) {
					childGridViewHolder = (ChildGridViewHolder) convertView.getTag();
				} else {
					convertView = getChildItemView();
					childGridViewHolder = new ChildGridViewHolder();
					childGridViewHolder.gridView = convertView.findViewById(R.id.device_gv_channel_grid);
					convertView.setTag(childGridViewHolder);
				}
			}
		}
		// An adapter must still return a view, so a missing child yields a hidden row.
		if (child == null) {
			convertView.setVisibility(View.GONE);
			return convertView;
		}
		convertView.setVisibility(View.VISIBLE);
		if (mShowMode == SIMPLE_LIST_MODE) {
			if (childListViewItemHolder == null) {
				return convertView;
			}
			SubChannel subChannel = child.getSubChannel();
			// Sub type 7 gets the alarm-in icons and shows its own name; other channels pick one
			// of four icons from online state and membership in collectChildList.
			if (subChannel.getSubType() == 7) {
				if (subChannel.isShowOnline()) {
					childListViewItemHolder.devTypeAndStatus.setImageResource(R.drawable.device_alarm_in_online);
				} else {
					childListViewItemHolder.devTypeAndStatus.setImageResource(R.drawable.device_alarm_in_offline);
				}
			} else {
				if (subChannel.isShowOnline()) {
					if (hasCollectChild() && collectChildList.contains(child)) {
						childListViewItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelcollectonline);
					} else {
						childListViewItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelonline);
					}
				} else {
					if (hasCollectChild() && collectChildList.contains(child)) {
						childListViewItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelcollect);
					} else {
						childListViewItemHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channel);
					}
				}
			}

			if (subChannel.getSubType() == 7) {
				childListViewItemHolder.textView.setText(child.getSubChannel().getName());
			} else {
				// The owning device is looked up by cid; requireNonNull throws
				// NullPointerException if none is registered, and fish devices show the group
				// title instead of the channel name.
				Device device = DeviceManager.getDevice(subChannel.getCid());
				if (Objects.requireNonNull(device).isFishDevice()) {
					childListViewItemHolder.textView.setText(group.getTitle());
				} else {
					childListViewItemHolder.textView.setText(child.getSubChannel().getName());
				}
			}

			childListViewItemHolder.textView.setTextColor(DeviceHelper.getInstance().getChannelNameColor(child.getSubChannel()));

			// The arrow follows the device's showRightArrow flag, which getGroupView sets from the
			// alarm switch and online state.
			if(choiceMode == ChoiceMode.SINGLE){
				childListViewItemHolder.ivCheckState.setVisibility(View.GONE);
				if (childListViewItemHolder.ivRightArrow != null) {
					childListViewItemHolder.ivRightArrow.setVisibility(subChannel.getDevice().isShowRightArrow() ? View.VISIBLE : View.GONE);
				}
			}else{
				// Returning false leaves the long click unconsumed.
				childListViewItemHolder.textView.setOnLongClickListener(v -> false);
				childListViewItemHolder.ivCheckState.setVisibility(View.VISIBLE);
				childListViewItemHolder.ivCheckState.setImageResource(child.isChecked()?R.drawable.btn_checkbox_pre:R.drawable.btn_checkbox_n);
				// A new listener is made on each bind, so it carries the positions of the row as
				// currently bound.
				childListViewItemHolder.ivCheckState.setOnClickListener(new OnChildCheckBoxClick(groupPosition, childPosition));
				if (childListViewItemHolder.ivRightArrow != null) {
					childListViewItemHolder.ivRightArrow.setVisibility(View.GONE);
				}
			}
		}else {
			if (childGridViewHolder == null) {
				return convertView;
			}
			// Each bind builds a new ChannelGridAdapter over the whole group, so a grid position
			// equals the child index within that group.
			ChannelGridAdapter gridAdapter = new ChannelGridAdapter(context, group, this);
			childGridViewHolder.gridView.setAdapter(gridAdapter);
			childGridViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
					if (choiceMode == ChoiceMode.SINGLE) {
						// The channel is returned to the caller only when toggle() reports true.
						if (getChild(groupPosition, position).toggle()) {
							selectSingleChannel(getChild(groupPosition, position).getSubChannel());
						}
					}else {
						handleClick(position, groupPosition);
					}
				}
			});
			// The long click is consumed; the listener is called without a null check, so it must
			// be set before a long press in grid mode.
			childGridViewHolder.gridView.setOnItemLongClickListener((adapterView, view, position, l) -> {
                Child longClickChild = getChild(groupPosition, position);
                mGridItemLongClickListener.onItemLongClick(group, longClickChild);
                return true;
            });
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// In grid mode one child row hosts the whole grid: a group of 8 channels gives 8 rows in
		// list mode but 1 in grid mode.
		if (mShowMode == SIMPLE_LIST_MODE) {
			return groupList.get(groupPosition).getChildCount();
		}else {
			return 1;
		}
	}

	public ChoiceMode getChoiceMode() {
		return choiceMode;
	}

	public ArrayList<Child> getCollectChildList() {
		// Returns the stored list itself, so changes made by the caller affect the icons at the
		// next redraw.
		return collectChildList;
	}

	@Override
	public Group getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public RelativeLayout getGroupItemView(Context context) {
		// The cast requires the root of item_device_group to be a RelativeLayout, otherwise it
		// throws ClassCastException.
		return (RelativeLayout) mInflater.inflate(R.layout.item_device_group, null);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows keep no holder; every view is looked up again on each bind.
		Group group = getGroup(groupPosition);

		if (convertView == null) {
			convertView = getGroupItemView(context);
		}
		ConstraintLayout rlDevlistItem = convertView.findViewById(R.id.rl_devlist_item);
		rlDevlistItem.setPadding(myPaddingLeft, 0, 0, 0);

		final CheckBox cbItemDevice = convertView.findViewById(R.id.cb_item_device);
		final CheckBox cbItemCloseDevice = convertView.findViewById(R.id.cb_item_close_device);

		TextView tvItemDevice = convertView.findViewById(R.id.tv_item_device);
		tvItemDevice.setText(group.getTitle());
		ImageView ivGroupindicator = convertView.findViewById(R.id.iv_groupindicator);
		ImageView ivDevTypeAndStatus = convertView.findViewById(R.id.iv_dev_type_status);

		if (isExpanded) {
			ivGroupindicator.setImageResource(R.drawable.icon_arrowlistdown);
		} else {
			ivGroupindicator.setImageResource(R.drawable.icon_arrowlistright);
		}

		final Device device = group.getDevice();
		if (device == null || device.getCid().isEmpty()) {
			//收藏区域（主设备CID为空）
			ivDevTypeAndStatus.setImageResource(R.drawable.devicelist_icon_collectfile);
		} else {
			if (isFromAlarm) {
				ivGroupindicator.setVisibility(device.isHsCloudDevice()?View.VISIBLE:View.INVISIBLE);
			}
			ivDevTypeAndStatus.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
		}
		// For an online shared device, a sub-channel with empty powers or powers containing "4"
		// grants switch permission; the flag is then cleared and the listener is told. Without
		// permission the box is unchecked and a toast explains why. Online non-shared devices
		// notify directly, and offline devices are just unchecked.
		cbItemCloseDevice.setOnClickListener(v -> {
            if (device != null) {
                if (device.isShowOnline()) {
                    if(device.isShareDevice()){
                        for (int i = 0; i < device.getSubChannelList().size(); i++) {
                            if ((TextUtils.isEmpty(device.getSubChannelList().get(i).getPowers()) || device.getSubChannelList().get(i).getPowers().contains("4"))) {
                                device.setSwitchPermission(true);
                                break;
                            }
                        }
                        if (device.isSwitchPermission()) {
                            // Cleared right away so the next click scans the channels again
                            // instead of reusing this result.
                            device.setSwitchPermission(false);
                            onItemCheckListener.onItemCheck(groupPosition);
                        }else {
                            device.setShowRightArrow(false);
                            cbItemCloseDevice.setChecked(false);
                            // The no-period message is chosen only for IPC, IoT or fisheye devices
                            // without an attachment that have no permitted channel; every other
                            // refusal shows the no-permission message.
                            if(device.isIpcOrIotOrFishEyeNoAttachDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannelList(device).size() == 0){
                                ToastUtils.showS(context.getString(R.string.sdk_err_share_no_period));
                            }else {
                                ToastUtils.showS(context.getString(R.string.sdk_err_share_no_permission));
                            }
                        }
                    } else {
                        onItemCheckListener.onItemCheck(groupPosition);
                    }
                } else {
                    device.setShowRightArrow(false);
                    cbItemCloseDevice.setChecked(false);
                }
            }
		});

		// The check state is recomputed from the alarm switch and online state on every bind. A
		// click that does not change isAlarmOpenSwitch is therefore undone at the next redraw.
		if (device != null) {
			if (device.isAlarmOpenSwitch() && device.isShowOnline()) {
				device.setShowRightArrow(true);
				cbItemCloseDevice.setChecked(true);
			} else {
				device.setShowRightArrow(false);
				cbItemCloseDevice.setChecked(false);
			}
		}

		if (device != null && device.isHsCloudDevice()) {
			cbItemCloseDevice.setVisibility(View.GONE);
		} else {
			cbItemCloseDevice.setVisibility(showItemCloseDevice ? View.VISIBLE : View.GONE);
		}

		tvItemDevice.setTextColor(DeviceHelper.getInstance().getDeviceNameColor(device));

		if (choiceMode == ChoiceMode.SINGLE) {
			cbItemDevice.setVisibility(View.GONE);
		} else {
			// Three states: with 5 channels, 5 checked shows the all drawable, 3 checked shows the
			// partial drawable (both checked), and 0 checked shows the empty drawable unchecked.
			// With 0 channels the box is hidden.
			int checkedCount = group.getSelectedChildCount();
			int childCount = group.getChildCount();
			cbItemDevice.setVisibility(childCount > 0 ? View.VISIBLE : View.GONE);
			boolean checkBoxChecked = false;
			Drawable drawable = null;
			if (checkedCount == childCount && childCount != 0) {
				drawable = context.getResources().getDrawable(R.drawable.btn_singlebox_all);
				cbItemDevice.setChecked(true);
				checkBoxChecked = true;
			} else if (checkedCount > 0 && checkedCount < childCount) {
				cbItemDevice.setChecked(true);
				drawable = context.getResources().getDrawable(R.drawable.btn_singlebox_notall);
				checkBoxChecked = true;
			} else if (checkedCount == 0) {
				cbItemDevice.setChecked(false);
				drawable = context.getResources().getDrawable(R.drawable.btn_singlebox_n);
			}
			// Keeps the group's flag equal to what is drawn, so GroupCheckBoxClick's toggle starts
			// from the displayed state; a partial selection counts as checked, so a click clears
			// it.
			group.setChecked(checkBoxChecked);
			cbItemDevice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			cbItemDevice.setOnClickListener(new GroupCheckBoxClick(groupPosition));
		}
		return convertView;
	}

	static class ChildListItemViewHolder {
		ImageView devTypeAndStatus;
		TextView textView;
		ImageView ivCheckState;
		ImageView ivRightArrow;
	}

	static class ChildGridViewHolder {
		GridView gridView;
	}

    @Override
    public boolean hasStableIds() {
        return true;
    }

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 切换子通道的选中状态
	 * @param childPosition 子项位置
	 * @param groupPosition 分组位置
	 */
	public void handleClick(int childPosition, int groupPosition) {
		// The argument order is child, then group, the reverse of getChild. Redrawing everything
		// lets the group row recompute its three-state box from the new count.
		getChild(groupPosition, childPosition).toggle();
		this.notifyDataSetChanged();
	}

	/**
	 * Unlike reset, this does not notify, so the list view keeps its old rows until the caller
	 * calls notifyDataSetChanged.
	 */
	public void removeAll() {
		allGroupList.clear();
		groupList.clear();
	}

	public void reset() {
		allGroupList.clear();
		groupList.clear();
		notifyDataSetChanged();
	}

	public void setCollectDevicesAndGroup(ArrayList<Child> collectChildList, List<Group> collectDevices) {
		// Only the channel list is stored, and no redraw is triggered here.
		this.collectChildList = collectChildList;
	}

	public boolean hasCollectChild() {
		return collectChildList != null && collectChildList.size() > 0;
	}

	/**
	 * Toggles a whole group and copies the new state to each of its channels.
	 */
	class GroupCheckBoxClick implements View.OnClickListener {
        private int groupPosition;

        GroupCheckBoxClick(int groupPosition){
            this.groupPosition = groupPosition;
        }

		@Override
		public void onClick(View v) {
            // In picture mode IoT devices cannot be selected; the toast is shown and the group is
            // left unchanged.
            if (isPicMode && groupList.get(groupPosition).getDevice() != null
                    && groupList.get(groupPosition).getDevice().isIotDevice()) {
                QvToastUtil.showS(R.string.key_can_no_pic_play);
                return;
            }

			groupList.get(groupPosition).toggle();
			int childCount = groupList.get(groupPosition).getChildCount();
			boolean groupChecked = groupList.get(groupPosition).getChecked();
			for (int i = 0; i < childCount; i++) {

				Child child = getChild(groupPosition, i);
				//当是选中报警通道的时候不改变报警通道的状态
				if (groupChecked && child.getSubChannel().getCctvType() == 3
						&& mListCategory == 0) {
					continue;
				}
				// When unchecking, every channel is cleared, including the cctv type 3 channels
				// skipped when checking.
				child.setChecked(groupChecked, true);
			}
			notifyDataSetChanged();
		}
	}

    /**
     * Holds the positions from the bind that created it and forwards the click to handleClick.
     */
    public class OnChildCheckBoxClick implements View.OnClickListener {
        private int groupPosition;
		private int childPosition;

		OnChildCheckBoxClick(int groupPosition, int childPosition) {
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		@Override
		public void onClick(View view) {
			handleClick(childPosition, groupPosition);
		}
    }

	public void updateShowMode(int showMode) {
		// Refreshes only on a real change; getChildView then swaps layouts because the recycled
		// tags no longer match.
		if (mShowMode != showMode) {
			setShowMode(showMode);
			notifyDataSetChanged();
		}
	}

	public boolean isPicMode() {
		return isPicMode;
	}

	public void setPicMode(boolean picMode) {
		// No redraw is needed: the flag is read only when a group check box is clicked.
		isPicMode = picMode;
	}

	public void setFilterInfo(String filterInfo) {
		// Runs the filter again at once; with category 1 the filter text is ignored.
		this.filterInfo = filterInfo;
		showList();
	}

	public List<Group> getTreeNode() {
		// Returns the list the adapter indexes, not a copy; changing it without
		// notifyDataSetChanged leaves the view out of step.
		return groupList;
	}
}

/*
 * Binds a list of AlarmInfo records to a sticky-header list, one row per alarm, grouped under date
 * headers by each record's section value. getView reuses rows through a ViewHolder and loads the
 * alarm snapshot twice, large and small, with Glide, retrying each up to three times. It then
 * fills the time, channel, event name and unread dot, and wires the playback and preview buttons
 * to listeners the caller registers. Which rows are expanded and which are checked come from two
 * SparseBooleanArrays the caller passes in and keeps, keyed by position. A global picture-hiding
 * setting is applied last and overrides the expanded layout.
 */
package com.taltalia.eye.alarm.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersAdapter;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import razerdp.util.PopupUtils;

/**
 * Serves both the row views (BaseAdapter) and the header views and ids (StickyListHeadersAdapter);
 * rows with the same header id are shown under one header.
 */
public class AlarmInfoAdapter extends BaseAdapter implements SectionIndexer,
		StickyListHeadersAdapter {

	/**
	 * Per-position selection state that selectAll writes into mTypeArray.
	 */
	public enum Type {
		Checked,
		UnCheck,
	}

	/**
	 * Caches one row's child views, so a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder {
		private TextView tvAlarmId;
		public CheckBox selectDelete;
		private ImageView selectImg;
		private LinearLayout select;
		private ImageView image;
		private ImageView imagePicture;
		private ImageView ivItemAlarmPoint;
		private TextView tvTime,tvDevName,tvChanelName,tvTimeText,tvDeviceNameText,tvAlarmType;
		private ImageView showView;
		private RelativeLayout rlDeviceName,rlTime;
		private RadioGroup tabMenu;
		private RadioButton rbToPlayback, rbToPreview;
	}

	static class HeaderViewHolder {
		TextView text;
	}


	private LayoutInflater mInflater;
	private List<AlarmInfo> mData = new ArrayList<AlarmInfo>();
	private Mode mMode;
	/**
	 * Both arrays are keyed by list position and filled by selectAll; clear() empties only
	 * mTypeArray.
	 */
	private SparseArray<Type> mTypeArray = new SparseArray<Type>();
	private SparseArray<AlarmInfo> mSelectInfoArray = new SparseArray<AlarmInfo>();
	private android.content.Context mContext;

	private OnItemSelectClickListener mItemSelectListener;
	private OnItemPlaybackClickListener mItemSelectPlaybackListener;
	private OnItemPreviewClickListener mItemSelectPreviewListener;


	private Boolean isLongClick = false;
	private boolean isShowCheckBox = false;
	/**
	 * Both maps are replaced in the constructor by the caller's own arrays, so the caller changes
	 * expanded or checked state there and then refreshes the list.
	 */
	private SparseBooleanArray stateCheckedMap = new SparseBooleanArray();
	private SparseBooleanArray showViewMap = new SparseBooleanArray();

	/**
	 * Reads the shared holder field, so it acts on whichever row getView bound last and must run
	 * at the end of getView.
	 */
	private void showAndHideCheckBox(){
		if(isShowCheckBox()){
			holder.select.setVisibility(View.VISIBLE);
		}else{
			holder.select.setVisibility(View.GONE);
		}
	}

	public boolean isShowCheckBox() {
		return isShowCheckBox;
	}

	/**
	 * Only stores the flag; rows already on screen change at their next getView, so the caller
	 * needs a refresh such as notifyDataSetChanged.
	 */
	public void setShowCheckBox(boolean isShowCheckBox) {
		this.isShowCheckBox = isShowCheckBox;
	}

	
	
	private void showAndHideView(){
	}
	

	/**
	 * Holds the given list and both state maps by reference, not as copies, so changes the caller
	 * makes to them show at the next refresh.
	 */
	public AlarmInfoAdapter(android.content.Context context,
			List<AlarmInfo> data, Mode mode,SparseBooleanArray stateCheckedMap,SparseBooleanArray showViewMap) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mData = data;
		mMode = mode;
		this.stateCheckedMap = stateCheckedMap;
		this.showViewMap = showViewMap;
	}

	public void clear() {
		mTypeArray.clear();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public AlarmInfo getItem(int position) {
		return mData.get(position);
	}

	/**
	 * The id is the position itself, so ids move when items are removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	public interface OnItemSelectClickListener {
		void onItemSelected(int position, String selectType, AlarmInfo info);
	}

	public interface OnItemPlaybackClickListener{
		void onItemSelectedPlayback(AlarmInfo info);
	}
	public interface OnItemPreviewClickListener{
		void onItemSelectedPreview(AlarmInfo info);
	}

	/**
	 * Written by every getView call for the row being bound, and read by showAndHideCheckBox.
	 */
	ViewHolder holder;

	@SuppressLint("UseCompatLoadingForDrawables")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.alarm_new_item_list,
					parent, false);
			holder = new ViewHolder();
			holder.tvTime = convertView.findViewById(R.id.tv_time);
			holder.showView=convertView.findViewById(R.id.showView);
			holder.tvTimeText=convertView.findViewById(R.id.tv_time_text);
			holder.tvDeviceNameText=convertView.findViewById(R.id.tv_device_name_text);
			holder.rlDeviceName=convertView.findViewById(R.id.rl_device_name);
			holder.rlTime=convertView.findViewById(R.id.rl_time);

			holder.tabMenu = convertView.findViewById(R.id.tab_menu);
			holder.rbToPlayback = convertView.findViewById(R.id.rb_to_playback);
			holder.rbToPreview = convertView.findViewById(R.id.rb_to_preview);

			holder.ivItemAlarmPoint = convertView.findViewById(R.id.iv_item_alarm_point);
			holder.tvChanelName = convertView.findViewById(R.id.tv_channelname);
			holder.tvAlarmType = convertView.findViewById(R.id.tv_alarmtype);
			holder.selectImg = convertView.findViewById(R.id.img_item_alarm_select);
			convertView.setTag(holder);
			holder.selectDelete = convertView.findViewById(R.id.alarm_iv_select_delete);
			holder.select = convertView.findViewById(R.id.select);
			holder.imagePicture =convertView.findViewById(R.id.iv_image);
			holder.image =convertView.findViewById(R.id.image);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final AlarmInfo info = getItem(position);
		// retries must target this row's views, not whichever row was bound last
		final ViewHolder itemHolder = holder;
		// Resets both images before any load, so a recycled row does not show the previous alarm's
		// picture while the new one loads.
		holder.imagePicture.setImageDrawable(mContext.getDrawable(R.drawable.device_alarm_no));
		holder.image.setImageDrawable(mContext.getDrawable(R.drawable.device_alarm_no_smail));
		// One-element arrays let the anonymous listeners change a counter they capture; each bind
		// makes fresh arrays, so rebinding a row starts at zero retries.
		int[] retryCount = {0};
		int[] retryCountImagePicture = {0};
		if(!TextUtils.isEmpty(info.subResUrl)){
			RequestOptions options = new RequestOptions()
					.placeholder(R.drawable.device_alarm_no)
					.error(R.drawable.device_alarm_no)
					.diskCacheStrategy(DiskCacheStrategy.ALL);
			Glide.with(mContext).load(info.subResUrl)
					.transition(DrawableTransitionOptions.withCrossFade())
					.apply(options)
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							// Trace: the first failure moves the count from 0 to 1 and posts a
							// retry, up to the third. When the third retry also fails the count is
							// already 3, so the fallback branch runs.
							if (retryCountImagePicture[0] < 3) {
								retryCountImagePicture[0]++;
								// Glide refuses loads started inside its callbacks: the retry runs once this
								// returns, unless the row was bound anew meanwhile.
								Request failed = target.getRequest();
								itemHolder.imagePicture.post(() -> {
									if (target.getRequest() != failed) return;
									try {
										// Passing this same listener keeps the retry counter
										// shared across attempts. Retries leave out the cross-fade
										// transition.
										Glide.with(mContext).load(info.subResUrl).apply(options).listener(this).into(itemHolder.imagePicture);
									}catch (Exception exception){
										exception.printStackTrace();
										itemHolder.imagePicture.setImageResource(R.drawable.device_alarm_no);
									}
								});
								// True tells Glide the failure is handled, so it does not put up
								// the error drawable while a retry is pending.
								return true;
							} else {
								itemHolder.imagePicture.setImageResource(R.drawable.device_alarm_no);
							}
							// False leaves Glide to finish its normal failure handling, including
							// the error drawable from options.
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// False lets Glide set the loaded drawable on the view itself.
							return false;
						}
					})
					.into(holder.imagePicture);
			RequestOptions options2 = new RequestOptions()
					.placeholder(R.drawable.device_alarm_no_smail)
					.error(R.drawable.device_alarm_no_smail)
					.diskCacheStrategy(DiskCacheStrategy.ALL);
			// The small thumbnail shown in the collapsed row; it uses the same URL with the small
			// placeholder and its own retry counter.
			Glide.with(mContext).load(info.subResUrl)
					.transition(DrawableTransitionOptions.withCrossFade())
					.apply(options2)
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							if (retryCount[0] < 3) {
								retryCount[0]++;
								// posted like the picture's retry above
								Request failed = target.getRequest();
								itemHolder.image.post(() -> {
									if (target.getRequest() != failed) return;
									try
									{
										Glide.with(mContext).load(info.subResUrl).apply(options2).listener(this).into(itemHolder.image);
									}catch (Exception exception){
										exception.printStackTrace();
										itemHolder.image.setImageResource(R.drawable.device_alarm_no);
									}
								});
								return true;
							}else {
								itemHolder.image.setImageResource(R.drawable.device_alarm_no);
							}
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							return false;
						}
					})
					.into(holder.image);
		}else{
			// With no URL the local placeholders are still loaded through Glide, since into() also
			// replaces any request still running on these views from an earlier bind.
			Glide.with(mContext)
					.load(R.drawable.device_alarm_no)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(holder.imagePicture);
			Glide.with(mContext)
					.load(R.drawable.device_alarm_no_smail)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(holder.image);
		}
		// getTime() must hold a space; index 1 is the text after the first space, as "d t" gives
		// "t", and a string with no space makes index 1 throw. The collapsed line and the expanded
		// detail each get a copy.
		holder.tvTime.setText(info.getTime().split(" ")[1]);

		holder.tvTimeText.setText(info.getTime().split(" ")[1]);
		holder.tvChanelName.setText(info.getChName());
		holder.tvDeviceNameText.setText(info.getChName());
		// Turns the event code into display text through AlarmHelper, using the application
		// context.
		String event = AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), info.getEvent());
		holder.tvAlarmType.setText(event);
		boolean isRead = false;
		// Only a message state of 1 counts as read; any other value shows the unread dot.
		if(info.getMsgState() == 1) {
			isRead = true;
		}
		holder.ivItemAlarmPoint.setVisibility(!isRead?View.VISIBLE:View.GONE);
		// Playback styling follows the sub channel's isFishEyeEnable flag: disabled gives the grey
		// icon and text, enabled the normal selector. If no sub channel is found, the button keeps
		// whatever styling it already had.
		SubChannel subChannel=DeviceManager.getSubChannel(info.getDevId(),info.getChNum());
		if (subChannel!=null){
			if (!subChannel.isFishEyeEnable){
				Drawable drawable = mContext.getResources().getDrawable(R.drawable.btn_play_back_dis);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its intrinsic size first.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				holder.rbToPlayback.setCompoundDrawables(null, drawable, null, null);
				holder.rbToPlayback.setTextColor(mContext.getResources().getColor(R.color.grey));
			}else {
				Drawable drawable = mContext.getResources().getDrawable(R.drawable.publico_selector_btn_playback);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				holder.rbToPlayback.setCompoundDrawables(null, drawable, null, null);
				holder.rbToPlayback.setTextColor(mContext.getResources().getColor(R.color.public_text_dark));
			}
		}
		//点击回放控件
		holder.rbToPlayback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns early when ClickFilter.filter rejects this view id; otherwise the bound
				// alarm goes to the playback listener.
				if (ClickFilter.filter(v.getId()))
					return;
				mItemSelectPlaybackListener.onItemSelectedPlayback(info);
			}
		});

		//点击实况控件
		holder.rbToPreview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickFilter.filter(v.getId()))
					return;
				// Same filter as playback, then the bound alarm goes to the preview listener.
				mItemSelectPreviewListener.onItemSelectedPreview(info);
			}
		});

		// Absent keys read as false in a SparseBooleanArray, so positions the caller never marked
		// show unchecked.
		holder.selectDelete.setChecked(stateCheckedMap.get(position));
		//RadioGroup 的显示和隐藏
		if (showViewMap.get(position)){
			holder.tabMenu.setVisibility(View.VISIBLE);
			holder.showView.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.GONE);
			holder.imagePicture.setVisibility(View.VISIBLE);
			holder.rlDeviceName.setVisibility(View.VISIBLE);
			holder.rlTime.setVisibility(View.VISIBLE);
			holder.tvTime.setVisibility(View.GONE);
			holder.tvChanelName.setVisibility(View.GONE);
		}else if (!showViewMap.get(position)){
			holder.tabMenu.setVisibility(View.GONE);
			holder.showView.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			holder.imagePicture.setVisibility(View.GONE);
			holder.rlDeviceName.setVisibility(View.GONE);
			holder.rlTime.setVisibility(View.GONE);
			holder.tvTime.setVisibility(View.VISIBLE);
			holder.tvChanelName.setVisibility(View.VISIBLE);
		}

		//判断是否要保存隐藏图片的状态
		if (SpUtil.getInstance().isCloseAlarmPictureMode()){
			holder.image.setVisibility(View.GONE);
			holder.imagePicture.setVisibility(View.GONE);
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.tabMenu.getLayoutParams();
			params.topToBottom=holder.rlDeviceName.getId();
			holder.tabMenu.setLayoutParams(params);
		}else{
			holder.rlDeviceName.setVisibility(View.GONE);
			holder.rlTime.setVisibility(View.GONE);
			holder.tvTime.setVisibility(View.VISIBLE);
			holder.tvChanelName.setVisibility(View.VISIBLE);
		}

		// A non-clickable checkbox does not take the touch, so the tap reaches the list row and
		// the checked state comes only from stateCheckedMap.
		holder.selectDelete.setClickable(false);

		showAndHideView();
		showAndHideCheckBox();
		return convertView;
	}

	/**
	 * Keeps the given list itself, not a copy, then redraws.
	 */
	public void setData(List<AlarmInfo> data) {
		this.mData = data;
		notifyDataSetChanged();
	}

	public void setOnItemSelectorListener(OnItemSelectClickListener listener) {
		mItemSelectListener = listener;
	}
	public void setItemSelectPlaybackListener(OnItemPlaybackClickListener listener) {
		mItemSelectPlaybackListener = listener;
	}
	public void setItemSelectPreviewListener(OnItemPreviewClickListener listener) {
		mItemSelectPreviewListener = listener;
	}

	/**
	 * Stores the mode and redraws all rows.
	 */
	public void setMode(Mode mode) {
		mMode = mode;
		notifyDataSetChanged();
	}

    public void removeAlarmInfo(SparseArray<AlarmInfo>deleteSelectArray) {
        deleteSelectArray.size();
    }

    public void removeAlarmInfo(List<AlarmInfo> list) {
        // Removal goes by AlarmInfo equality, not by position.
        mData.removeAll(list);
        for(AlarmInfo info : list){
        }
        notifyDataSetChanged();
    }

    public void removeAllInfo(){
        mData.clear();
        notifyDataSetChanged();
    }

	/**
	 * Trace with three items and true: positions 0 to 2 become Checked and any position without a
	 * stored info gets mData's item. With false they become UnCheck and their infos are deleted.
	 * Keys at or past mData.size() are left as they are.
	 */
	public void selectAll(boolean isAllSelect) {
		for (int i = 0; i < mData.size(); i++) {
			AlarmInfo selectInfo = mSelectInfoArray.get(i, null);
			if (isAllSelect) {
				mTypeArray.put(i, Type.Checked);
				if (selectInfo == null) {
					AlarmInfo info = mData.get(i);
					mSelectInfoArray.put(i, info);
				}

			} else {
				mTypeArray.put(i, Type.UnCheck);
				if (selectInfo != null) {
					mSelectInfoArray.delete(i);
				}
			}
		}
		notifyDataSetChanged();
		return;
	}

	@Override
	public int getPositionForSection(int arg0) {
		return 0;
	}

	/**
	 * Returns the record's section for a valid position and 0 past the end.
	 */
	@Override
	public int getSectionForPosition(int position) {
		if (position < getCount()) {
			return getItem(position).getSection();
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Rows whose records share a section share a header; positions past the end map to 0.
	 */
	@Override
	public long getHeaderId(int position) {
		if (position < getCount()) {
			return getItem(position).getSection();
		}
		return 0;
	}

	/**
	 * Reuses the header view through HeaderViewHolder the same way getView reuses rows.
	 */
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.alarm_item_alarm_header, parent, false);
			holder.text = convertView.findViewById(R.id.header);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		//get today
		String data = getItem(position).getTime().split(" ")[0];
		// Formats the current time with the default locale and time zone; a match shows the
		// localized "today" text, and any other day is converted by PersianCalendarUtil.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
		if(data.equals(today)){
			holder.text.setText(PopupUtils.getString(R.string.key_today));
		}else{
			holder.text.setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(data));
		}
		return convertView;
	}

}

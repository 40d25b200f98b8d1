/*
 * Feedback screen: the user writes up to 500 characters, may pick one of their devices from a
 * collapsible list and may attach up to four pictures from the album or the camera. Submitting
 * passes all of this, with a send-log checkbox, to the presenter's sendLog. Pictures are tracked
 * twice: uploadPicBeanList drives the grid and ends with an empty add entry while room remains,
 * and bitmaps holds the chosen images at matching indexes. When the presenter calls showSendEmail,
 * an email chooser opens and isInSendingStatus is set, so the screen finishes if it stops before a
 * chooser result arrives.
 */
package com.taltalia.core.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalia.core.R;
import com.taltalia.core.databinding.ActivityAppReportBinding;
import com.taltalia.core.databinding.PopSelectPicViewBinding;
import com.taltalia.core.entity.UploadPicBean;
import com.taltalia.core.ui.adapter.ReportSelectDeviceAdapter;
import com.taltalia.core.ui.adapter.UploadPicAdapter;
import com.taltalia.core.ui.contract.AppReportContract;
import com.taltalia.core.ui.model.AppReportModel;
import com.taltalia.core.ui.presenter.AppReportPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.SoftKeyBoardListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AppReportActivity extends TitlebarBaseActivity<ActivityAppReportBinding, AppReportContract.Presenter>
        implements AppReportContract.View, View.OnClickListener, UploadPicAdapter.ChildClickListener {
    /**
     * Images in the order they were attached. del removes the same index here as in
     * uploadPicBeanList, so the two lists must stay aligned.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Grid entries: the filled pictures, followed by one empty entry while there are fewer than
     * MAX_PIC_SIZE. Example: three pictures give four entries, and a fourth picture fills the last
     * entry with no new one added.
     */
    private List<UploadPicBean> uploadPicBeanList;
    private UploadPicAdapter uploadPicAdapter;
    private ReportSelectDeviceAdapter selectDeviceAdapter;
    private List<Device> deviceList = new ArrayList<>();

    /**
     * Whether the device list is expanded; the send-log checkbox is hidden while it is.
     */
    private boolean isOpenSelect = false;
    private BaseBottomPopupWindow baseBottomPopupWindow;
    /**
     * Stays null until a device is tapped, and is passed as it stands to sendLog.
     */
    private Device selectDevice;
    /**
     * Request codes that separate the email, album and camera results in onActivityResult.
     */
    private static final int REQUEST_CODE_EMAIL = 1;
    private static final int REQUEST_CODE_ALBUM = 2; // 相册
    private static final int REQUEST_CODE_TAKE_PHOTO = 3; // 照相机
    /**
     * The grid holds at most four entries, matching its four-column layout.
     */
    private static final int MAX_PIC_SIZE = 4;
    /**
     * Character limit enforced by the text watcher, which trims longer input.
     */
    private static final int MAX_INPUT_SIZE = 500;

    //标识邮件是否处于正在发送状态
    private boolean isInSendingStatus;

    @Override
    protected ActivityAppReportBinding getViewBinding() {
        return ActivityAppReportBinding.inflate(getInflater());
    }


    /**
     * Builds two-colour hints for the message box and the device row from HTML font spans, then
     * hides the keyboard.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_feedback));
        String inputTip = "<font color=\"#47444F\">"
                + getResources().getString(R.string.report_input_tip)
                + "</font>"
                + "<font color=\"#9947444F\">" + getResources().getString(R.string.report_type_required) + "</font>";
        String deviceTip = "<font color=\"#47444F\">"
                + getResources().getString(R.string.key_measage_select_devices) + "</font>" +
                "<font color=\"#9947444F\">" + getResources().getString(R.string.report_type_optional) + "</font>";

        binding.etMain.setHint(Html.fromHtml(inputTip));
        binding.tvSelectDevice.setText(Html.fromHtml(deviceTip));

        hideSoftInput();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Starts with one empty entry so the grid shows an add slot before any picture is chosen.
        uploadPicBeanList = new ArrayList<>();
        uploadPicBeanList.add(new UploadPicBean());
        uploadPicAdapter = new UploadPicAdapter(R.layout.item_upload_pic_layout, uploadPicBeanList);
        binding.rvPicList.setLayoutManager(new GridLayoutManager(mContext, 4));
        binding.rvPicList.setAdapter(uploadPicAdapter);

        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        selectDeviceAdapter = new ReportSelectDeviceAdapter(R.layout.item_string_layout, deviceList);
        binding.rvDeviceList.setAdapter(selectDeviceAdapter);
        binding.btSubmit.setOnClickListener(this);
        binding.llSelectDevice.setOnClickListener(this);
        binding.clBackground.setOnClickListener(this);
        binding.flRoot.setOnClickListener(this);

        uploadPicAdapter.setOnClick(this);

        selectDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a device stores it, shows its name in the device row and collapses the
                // list.
                selectDevice = (Device) adapter.getItem(position);

                binding.tvSelectDevice.setText(selectDevice.getDeviceName());
                binding.tvSelectDevice.setTextColor(getResources().getColor(R.color.report_text));
                resetUI();
            }
        });

        binding.etMain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only while the box holds text, and the counter shows the
                // length against MAX_INPUT_SIZE.
                if (!TextUtils.isEmpty(s)) {
                    binding.btSubmit.setEnabled(true);
                    binding.tvNum.setText(s.length() + "/" + MAX_INPUT_SIZE);
                    // Over-long input, for example 520 pasted characters, is cut to the first 500
                    // with the cursor at the end. setText fires this watcher again with exactly
                    // 500 characters.
                    if (s.length() > MAX_INPUT_SIZE) {
                        showMessage(R.string.report_max_size_tip);
                        binding.etMain.setText(s.subSequence(0, MAX_INPUT_SIZE));
                        binding.etMain.setSelection(MAX_INPUT_SIZE);
                        binding.tvNum.setText(MAX_INPUT_SIZE + "/" + MAX_INPUT_SIZE);
                    }
                } else {
                    binding.btSubmit.setEnabled(false);
                    binding.tvNum.setText("0/" + MAX_INPUT_SIZE);
                }
            }
        });

        // Picture-source popup; its content comes from createContentView, whose buttons report to
        // onClick.
        baseBottomPopupWindow = new BaseBottomPopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return createContentView();
            }
        };

        // flRoot is shown only while the soft keyboard is up, and tapping it hides the keyboard.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                LogUtil.e("键盘隐藏");
                binding.flRoot.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardShow(int height) {
                LogUtil.e("键盘弹出");
                binding.flRoot.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Inflates the popup with close, take-photo and album buttons, all routed to this activity's
     * onClick.
     */
    public View createContentView() {
        PopSelectPicViewBinding view = PopSelectPicViewBinding.inflate(LayoutInflater.from(mContext), null, false);
        view.ivClose.setOnClickListener(this);
        view.tvTakePhoto.setOnClickListener(this);
        view.tvAlbum.setOnClickListener(this);
        return view.getRoot();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Asks the presenter to initialise after the base processing has run.
        getP().init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("onActivityResult: " + requestCode + " " + resultCode + " " + data);
        // Any result from the email chooser, including a cancel, clears isInSendingStatus; other
        // non-OK results are ignored.
        if (requestCode == REQUEST_CODE_EMAIL) {
            isInSendingStatus = false;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EMAIL) {
                //如果邮件发送完成
                isInSendingStatus = false;
            } else if (requestCode == REQUEST_CODE_ALBUM) {
                // Album result: the chosen image is decoded from its content URI into the last
                // grid entry, which is then marked as removable instead of as an add slot.
                Uri uri = data.getData();
                ContentResolver contentResolver = getContentResolver();
                try (InputStream inputStream = contentResolver.openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    UploadPicBean uploadPicBean = uploadPicBeanList.get(uploadPicBeanList.size() - 1);
                    uploadPicBean.bitmap = bitmap;
                    uploadPicBean.isAdd = false;
                    uploadPicBean.isDel = true;
                    // A new empty entry is appended only while the grid has room; at four entries
                    // the grid stays full.
                    if (uploadPicBeanList.size() < MAX_PIC_SIZE) {
                        uploadPicBeanList.add(new UploadPicBean());
                    }
                    bitmaps.add(bitmap);
                    uploadPicAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                // Camera result: the image comes from the intent's data extra and fills the last
                // entry the same way as in the album branch.
                Bitmap bitmap = data.getParcelableExtra("data");
                UploadPicBean uploadPicBean = uploadPicBeanList.get(uploadPicBeanList.size() - 1);
                uploadPicBean.bitmap = bitmap;
                uploadPicBean.isAdd = false;
                uploadPicBean.isDel = true;
                if (uploadPicBeanList.size() < MAX_PIC_SIZE) {
                    uploadPicBeanList.add(new UploadPicBean());
                }
                bitmaps.add(bitmap);
                uploadPicAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping while an email send is pending closes the screen. The flag is set by
        // showSendEmail() and cleared by any result from the email chooser.
        if (isInSendingStatus) {
            finish();
        }
    }

    /**
     * Collapses the device list and brings the send-log checkbox back.
     */
    public void resetUI() {
        isOpenSelect = false;
        binding.ivArrow.setImageResource(R.drawable.btn_arrow_down);
        binding.rvDeviceList.setVisibility(isOpenSelect ? View.VISIBLE : View.GONE);
        binding.cbSendLog.setVisibility(isOpenSelect ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSendEmail(Intent intent) {
        // Set before the chooser launches so that onStop during the email flow closes the screen.
        isInSendingStatus = true;

        //打开邮箱选择界面，记录启动邮箱选择界面
        Intent intent1 = Intent.createChooser(intent, getString(R.string.key_select_email_hint));
        startActivityForResult(intent1, REQUEST_CODE_EMAIL);
    }

    @Override
    public void add() {
        // The picture-source popup opens from the camera permission callback, and only if it is
        // not already showing.
        QvPermissionUtils.launchCamera(this, () -> {
            if (baseBottomPopupWindow != null && !baseBottomPopupWindow.isShowing()) {
                baseBottomPopupWindow.show();
            }
        });
    }

    @Override
    public void del(int number) {
        // Removes the same index from the grid and from bitmaps. If what remains ends with a
        // filled entry, an empty add entry is appended. Example: with four pictures, deleting
        // index 1 leaves three pictures and an add slot as the fourth entry.
        uploadPicBeanList.remove(number);
        bitmaps.remove(number);
        if (!uploadPicBeanList.get(uploadPicBeanList.size() - 1).isAdd) {
            uploadPicBeanList.add(new UploadPicBean());
        }
        uploadPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_select_device) {
            // With no devices loaded the row does nothing; otherwise each tap toggles the list and
            // swaps it with the send-log checkbox.
            if (deviceList.isEmpty()) {
                return;
            }
            isOpenSelect = !isOpenSelect;
            binding.ivArrow.setImageResource(isOpenSelect ? R.drawable.btn_arrow_up : R.drawable.btn_arrow_down);
            binding.rvDeviceList.setVisibility(isOpenSelect ? View.VISIBLE : View.GONE);
            binding.cbSendLog.setVisibility(isOpenSelect ? View.GONE : View.VISIBLE);
        } else if (id == R.id.cl_background) {
            hideSoftInput();
        } else if (id == R.id.iv_close) {
            if (baseBottomPopupWindow != null) {
                baseBottomPopupWindow.dismiss();
            }
        } else if (id == R.id.tv_take_photo) {
            if (baseBottomPopupWindow != null) {
                baseBottomPopupWindow.dismiss();
            }
            takePhoto();
        } else if (id == R.id.tv_album) {
            if (baseBottomPopupWindow != null) {
                baseBottomPopupWindow.dismiss();
            }
            choosePhoto();
        } else if (id == R.id.bt_submit) {
            // Passes an empty first argument, the typed text, the picked device or null, the
            // checkbox state and the attached images.
            getP().sendLog("", binding.etMain.getText().toString(), selectDevice, binding.cbSendLog.isChecked(), bitmaps);
        } else if (id == R.id.fl_root) {
            hideSoftInput();
        }
    }

    /**
     * 从相册获取相片
     */
    private void choosePhoto() {
        // Album pick limited to images on external storage; the result arrives as
        // REQUEST_CODE_ALBUM.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, REQUEST_CODE_ALBUM);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Camera capture with no output URI set, so onActivityResult reads the returned bitmap
        // from the data extra.
        Intent cameraIntent = new Intent();
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_CODE_TAKE_PHOTO);
    }

    @Override
    public void showDeviceList(List<Device> myDeviceList) {
        // Appends to the list the device adapter was built on; while that list is empty, the
        // device row stays inert.
        deviceList.addAll(myDeviceList);
    }

    @Override
    public AppReportContract.Presenter createPresenter() {
        // Builds the presenter with a fresh AppReportModel and this activity as its view.
        return new AppReportPresenter(new AppReportModel(), this);
    }
}

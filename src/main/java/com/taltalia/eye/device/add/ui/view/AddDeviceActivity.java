/*
 * Collects the details needed to add one device, either by serial number or by IP address, and
 * either passes the result to AddDevicePresenter or stores it in the local database. initView
 * prepares the fields and port limits, processLogic (through dealInitView) reads the add mode from
 * the intent and lays out the form, and setListener wires up clicks and text watchers. Each save
 * or preview click calls switchEditMode, which checks the form and builds a DeviceCard. The serial
 * path hands that card to the presenter, which is created with this activity as its view, while
 * the IP path saves and reports success directly. ipAddType and a "um" serial prefix decide which
 * rows are shown and which DeviceCard constructor is used.
 */
package com.taltalia.eye.device.add.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.base.App;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.common.DeviceAddVariate;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.adapter.AddDevDialogAdapter;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.add.ui.model.AddDeviceModel;
import com.taltalia.eye.device.add.ui.presenter.AddDevicePresenter;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.DeviceCardInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次添加设备界面（直接添加）
 */
@Route(path = "/addDevice/")
public class AddDeviceActivity extends TitlebarBaseActivity<DaActivityAddDeviceBinding, AddDevicePresenter> implements View.OnClickListener, AddDeviceContract.View {

    /**
     * A result that returns with this request code closes this screen and passes the outcome on;
     * see onActivityResult.
     */
    public static final int REQUEST_CODE_TO_DEVICE_CONFIG = 0xc9;
    private int selectedType = 0;
    /**
     * Stream values are 1-based while the string arrays are 0-based, so the default preview stream
     * 2 shows streamStrArr[1] and playback stream 1 shows playbackStreamStrArr[0]; setDialogList
     * stores position + 1.
     */
    private @SdkStatus.StreamType int selectPreviewStream = 2;
    private @SdkStatus.StreamType int selectPlaybackStream = 1;
    /**
     * Replaced on every showDialog call; the cancel text and the list item click both dismiss
     * whichever dialog was created most recently.
     */
    private Dialog streamSelectDialog;

    /**
     * Static and public, so it outlives this screen and other classes can read it. The preview
     * button sets it to true and the save button resets it to false.
     */
    public static boolean isToIntentPreViewfragment = false;

    /**
     * Set from the "device_add_type_ip" extra in dealInitView and changed later by the add-type
     * dialog; it drives the layout, the validation and the card type.
     */
    private boolean ipAddType;//true:ip地址添加设备 false:序列号添加设备
    /**
     * Static and public like the flag above: the preview button sets it to false and the save
     * button sets it to true.
     */
    public static boolean isApply = true;//false:预览	true:未添加直接分享
    /**
     * Stored into DeviceCardInfo by saveLocalDevice; the IP save path sets it to 0 before saving.
     */
    public static int mDeviceBindStatus;// 0非待分享状态
    private String[] playbackStreamStrArr;
    private String[] streamStrArr;

    /**
     * Records which stream field opened the selection dialog, so the list click knows whether to
     * update the preview stream or the playback stream.
     */
    private TextView mCurrentStreamTv;
    /**
     * Comes from the "device_type" extra (default 6) and is saved with the new DeviceCardInfo.
     */
    private int deviceCategoryType;
    private DBManager dbManager = null;
    private String accountName = null;
    private String lastDevName;

    /**
     * A non-null value means an existing entry is being edited: processLogic then skips the
     * generated name, and saveLocalDevice updates the row instead of adding one.
     */
    @Autowired(name = "param_uid")
    String paramUid;
    @Autowired(name = "param_device_name")
    String paramDeviceName;
    @Autowired(name = "param_code")
    String paramCode;
    /**
     * Kept as a string and turned into an int in switchEditMode, but only when it is non-empty.
     */
    @Autowired(name = "param_bind_state")
    String bindState;

    /**
     * Input filter that rejects numeric edits whose result would be larger than maxValue, and
     * writes "65535" into the given TextView when that happens.
     */
    public class MaxValueInputFilter implements InputFilter {
        private long maxValue;
        private TextView textView;

        //构造方法
        public MaxValueInputFilter(long maxValue, TextView textView) {
            this.maxValue = maxValue;
            this.textView = textView;
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                StringBuilder builder = new StringBuilder(dest);
                builder.replace(dstart, dend, source.subSequence(start, end).toString());
                long input = Long.parseLong(builder.toString());
                if (input > maxValue) {
                    textView.setText("65535");
                    return "";
                }
            } catch (NumberFormatException nfe) {
            }
            return null;
        }

    }

    /**
     * Save button handler. Serial-number devices go to the presenter's addDevice after the
     * helper's add check passes. IP devices are checked by the presenter, then saved locally, and
     * the success screen is shown at once without calling addDevice.
     */
    private void dealClickShareBtn() {
        isApply = true;
        isToIntentPreViewfragment = false;
        DeviceCard deviceCard = switchEditMode();
        // switchEditMode has already shown the error message when it returns null.
        if (deviceCard == null) return;
        if (!ipAddType) {
            isApply = true;
            // A false result from the helper ends the save here, so nothing is sent to the
            // presenter.
            if (!DeviceAddHelper.getInstance().checkDeviceAddAble1(this, deviceCard.getuId())) {
                return;
            }
            getP().addDevice(deviceCard);
        } else {
            isToIntentPreViewfragment = false;
            String uid = deviceCard.getuId();
            //设置为普通设备
            mDeviceBindStatus = 0;
            if (!getP().checkDeviceAddInput(deviceCard)) {
                return;
            }
            saveLocalDevice(deviceCard);
            showAddDeviceSucceedView(deviceCard);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This value is read again in switchEditMode for cards that use a username and password.
        deviceCategoryType = getIntent().getIntExtra("device_type", 6);
        dbManager = DBManager.getInstance(QvBaseApp.getInstance());
        // An absent "is_ip_add" extra counts as true and hides the add-type selector.
        if (getIntent().getBooleanExtra("is_ip_add", true)) {
            binding.tvAddType.setVisibility(View.GONE);
            binding.deviceEtDevType.setVisibility(View.GONE);
        }
        // When the system recreates this activity from saved state, the screen closes instead of
        // rebuilding the form and its injected parameters.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // The back arrow asks for confirmation before leaving, through showIgnoreSaveDevDialog.
        setTitlebar(getString(R.string.add_dev), R.drawable.publico_selector_btn_back, v -> {
            showIgnoreSaveDevDialog();
        });
        binding.toPreview.setVisibility(View.GONE);
        binding.tvSerial.setText(R.string.serial_number);

        streamStrArr = getResources().getStringArray(R.array.maliu);
        playbackStreamStrArr = getResources().getStringArray(R.array.maliu_playback);
        binding.etReal.setText(streamStrArr[selectPreviewStream - 1]);
        binding.etPlayback.setText(playbackStreamStrArr[selectPlaybackStream - 1]);

        // With an incoming uid, the form is pre-filled for editing and the HTTP and HTTPS port
        // rows are hidden.
        if (paramUid != null && !paramUid.equals("")) {
            binding.toPreview.setVisibility(View.GONE);
            binding.tvHttpPort.setVisibility(View.GONE);
            binding.etHttpPort.setVisibility(View.GONE);
            binding.tvHttpsPort.setVisibility(View.GONE);
            binding.etHttpsPort.setVisibility(View.GONE);
            binding.deviceEtDevName.setText(paramDeviceName);
            binding.etSerial.setText(paramUid);
            binding.deviceEtAuthCode.setText(paramCode);

        }
        // Each port field keeps its value at or below 65535 while it is being typed; the watchers
        // below also cap the length.
        binding.etPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etPort)});
        binding.etHttpPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etHttpPort)});
        binding.etHttpsPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etHttpsPort)});

        binding.etPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than five characters is replaced with "65535". That setText fires
                // this watcher again with a length of 5, so the reset does not repeat.
                if (!TextUtils.isEmpty(s)&&s.length()>5) {
                    binding.etPort.setText("65535");
                }
            }
        });
        binding.etHttpPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)&&s.length()>5) {
                    binding.etHttpPort.setText("65535");
                }
            }
        });
        binding.etHttpsPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)&&s.length()>5) {
                    binding.etHttpsPort.setText("65535");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result comes back for the device-config request, this screen closes. Code 100
        // is passed on together with its data, and any other code becomes RESULT_OK.
        if (requestCode == REQUEST_CODE_TO_DEVICE_CONFIG) {
            if (resultCode == 100) {
                setResult(100, data);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        } else if (resultCode == RESULT_OK && data != null) {
            DeviceAddInfo bindQrCodeInfo = data.getParcelableExtra("deviceBindQrCodeInfo");
            if (bindQrCodeInfo != null) {
                binding.etSerial.setText(bindQrCodeInfo.getUid());
                binding.deviceEtAuthCode.setText(bindQrCodeInfo.getAuthCode());
            }
        }
    }

    @Override
    protected DaActivityAddDeviceBinding getViewBinding() {
        return DaActivityAddDeviceBinding.inflate(getInflater());
    }

    @Override
    public void onClick(View v) {
        // The click is dropped when ClickFilter.filter returns true for this view id.
        if (ClickFilter.filter(v.getId())) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.et_real) {
            mCurrentStreamTv = binding.etReal;
            // The list opens with the current selection highlighted, found by turning the 1-based
            // stream value into an array index.
            showDialog(getString(R.string.real_preview_menu), streamStrArr, selectPreviewStream - 1);

        } else if (viewId == R.id.et_playback) {
            mCurrentStreamTv = binding.etPlayback;
            showDialog(getString(R.string.playback_menu), playbackStreamStrArr, selectPlaybackStream - 1);

        } else if (viewId == R.id.to_preview) {
            // The preview path skips the add check and the local save that the save button
            // performs, and passes the card straight to addDevice.
            isToIntentPreViewfragment = true;
            DeviceCard deviceCard = switchEditMode();
            isApply = false;
            if (deviceCard == null) return;
            getP().addDevice(deviceCard);

        } else if (viewId == R.id.btn_save) {
            dealClickShareBtn();

        }
    }

    @Override
    public void processLogic() {
        // dealInitView has to run first, because the ipAddType value and the serial text it sets
        // decide the layout below.
        dealInitView();
        // A generated name such as the default name plus the next number is entered only when no
        // existing entry is being edited, and the cursor is placed after it.
        if (paramUid == null) {
            String defaultDeviceName;
            defaultDeviceName = setDefaultDeviceName();
            binding.deviceEtDevName.setText(defaultDeviceName);
            binding.deviceEtDevName.setSelection(binding.deviceEtDevName.getText().toString().length());
        }
        String defaultPassword = "";
        // The default password depends on the application id. Any id not listed keeps an empty
        // password.
        switch (App.Companion.getInstances().getApplicationId()) {
            case "com.vguard.eyepro":
                defaultPassword = "vguard";
                break;
            case "com.ramona.eyepro":
            case "com.taba.tabacctv":
            case "com.teyepro.eyepro":
                defaultPassword = "123456";
                break;
            case "com.invid.eyepro":
                defaultPassword = "1234567u";
                break;
            case "com.britoncctv.eyepro":
                defaultPassword = "111111";
                break;
            case "com.gweye.eyepro":
                defaultPassword = "888888";
                break;
        }
        // IP mode shows the IP, port, username and password rows and hides the serial, auth-code
        // and add-type rows. The HTTP port row is shown only when IP_ADD_VSU_MODE is not 1.
        if (ipAddType) {
            binding.tvSerial.setVisibility(View.GONE);
            binding.flSerial.setVisibility(View.GONE);
            binding.tvIp.setVisibility(View.VISIBLE);
            binding.flIp.setVisibility(View.VISIBLE);
            binding.tvPort.setVisibility(View.VISIBLE);
            binding.flPort.setVisibility(View.VISIBLE);
            binding.tvHttpsPort.setVisibility(View.VISIBLE);
            binding.flHttpsPort.setVisibility(View.VISIBLE);
            binding.deviceTvAuthCode.setVisibility(View.GONE);
            binding.flDeviceEtAuthCode.setVisibility(View.GONE);
            binding.tvUname.setVisibility(View.VISIBLE);
            binding.flUname.setVisibility(View.VISIBLE);
            binding.tvPwd.setVisibility(View.VISIBLE);
            binding.flPwd.setVisibility(View.VISIBLE);
            binding.tvAddType.setVisibility(View.GONE);
            binding.deviceEtDevType.setVisibility(View.GONE);
            binding.etUname.setText("admin");
            binding.etPwd.setText(defaultPassword);
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            if (AppConfig.IP_ADD_VSU_MODE != 1) {
                binding.tvHttpPort.setVisibility(View.VISIBLE);
                binding.flHttpPort.setVisibility(View.VISIBLE);
            }
        } else {
            String uid = binding.etSerial.getText().toString().trim();
            // A serial number that starts with "um" is logged in with a username and password
            // instead of an auth code, which matches the rule in switchEditMode.
            boolean isUmDevice = uid.startsWith("um");
            if (isUmDevice) {
                binding.deviceTvAuthCode.setVisibility(View.GONE);
                binding.flDeviceEtAuthCode.setVisibility(View.GONE);
                binding.tvUname.setVisibility(View.VISIBLE);
                binding.flUname.setVisibility(View.VISIBLE);
                binding.tvPwd.setVisibility(View.VISIBLE);
                binding.flPwd.setVisibility(View.VISIBLE);
                binding.etUname.setText("admin");
                binding.etPwd.setText(defaultPassword);
                binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                binding.deviceTvAuthCode.setVisibility(View.VISIBLE);
                binding.flDeviceEtAuthCode.setVisibility(View.VISIBLE);
                binding.tvUname.setVisibility(View.GONE);
                binding.flUname.setVisibility(View.GONE);
                binding.tvPwd.setVisibility(View.GONE);
                binding.flPwd.setVisibility(View.GONE);
                binding.deviceEtAuthCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    @Override
    public void setListener() {
        InputCheckHelper.setDeviceNameInputFilter(binding.deviceEtDevName);
        InputCheckHelper.setQvDeviceAuthCodeInputFilter(binding.deviceEtAuthCode);
        InputCheckHelper.setHsDeviceUsernameInputFilter(binding.etUname);
        InputCheckHelper.setHsDevicePasswordInputFilter(binding.etPwd);
        binding.etReal.setOnClickListener(this);
        binding.etPlayback.setOnClickListener(this);
        binding.toPreview.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        // Repeats the "um" check from processLogic whenever the serial text changes, so the
        // auth-code rows and the username and password rows swap as the user types.
        binding.etSerial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In IP mode the serial field is hidden, so changes to it must not change the
                // layout.
                if (ipAddType) return;
                boolean isUmDevice = s.toString().trim().startsWith("um");
                int umVisibility = isUmDevice ? View.VISIBLE : View.GONE;
                int authVisibility = isUmDevice ? View.GONE : View.VISIBLE;
                binding.deviceTvAuthCode.setVisibility(authVisibility);
                binding.flDeviceEtAuthCode.setVisibility(authVisibility);
                binding.tvUname.setVisibility(umVisibility);
                binding.flUname.setVisibility(umVisibility);
                binding.tvPwd.setVisibility(umVisibility);
                binding.flPwd.setVisibility(umVisibility);
            }
        });
        //touch hide keyboard
        binding.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
            }
        });
        binding.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
            }
        });
        // The add-type dialog switches the screen between IP and serial mode. updateAddView then
        // resets the ports and the password and rearranges the rows.
        binding.deviceEtDevType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDialog2 dialog = new MyDialog2(mContext);
                dialog.setTitle(R.string.device_add_type);
                dialog.setIsShowAddType(true);
                if (ipAddType) {
                    dialog.setIsIpAddType(true);
                }
                dialog.setPositiveClickListener(R.string.cancel, new MyDialog2.onPositiveClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
                // The second check listener selects IP mode and the first selects serial mode; the
                // checked value they receive is not used.
                dialog.setCheckChangeListener2(new MyDialog2.OnCheckChangeListener2() {
                    @Override
                    public void onCheckChange(boolean isCheckBoy1) {
                        ipAddType = true;
                        updateAddView();
                        dialog.dismiss();
                    }
                });
                dialog.setCheckChangeListener1(new MyDialog2.OnCheckChangeListener1() {
                    @Override
                    public void onCheckChange(boolean isCheckBoy1) {
                        ipAddType = false;
                        updateAddView();
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
    }

    public void drawRight(TextView tv, Drawable drawable) {
        // Only the right-hand compound drawable is replaced; the left, top and bottom ones are
        // read back and kept.
        tv.setCompoundDrawables(tv.getCompoundDrawables()[0], tv.getCompoundDrawables()[1], drawable, tv.getCompoundDrawables()[3]);
    }

    public Drawable getRightDrawable(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws only drawables that already have bounds, so the intrinsic
        // size is set here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    @Override
    public AddDevicePresenter createPresenter() {
        return new AddDevicePresenter(new AddDeviceModel(), this);
    }

    @Override
    public void showAddDeviceSucceedView(@NonNull DeviceCard deviceCard) {
        // The success card and this screen's TAG go in a bundle under "bundle_add_device", which
        // the main service's handlePush receives. finish runs inside the callback, so this screen
        // stays open until that callback runs.
        RouterService.Main(mainService -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceCard", deviceCard);
            bundle.putString("tag_add_device", TAG);
            intent.putExtra("bundle_add_device", bundle);
            mainService.handlePush(AddDeviceActivity.this, intent);
            finish();
        });
    }

    //生成默认设备名称
    private String setDefaultDeviceName() {
        // Works out the next free default name from the device names that contain
        // AppConfig.DEFAULT_DEVICE_NAME, which are gathered as a comma-joined string.
        List<Device> deviceList = DeviceManager.getDeviceList();
        StringBuilder defaultDeviceNames = new StringBuilder();
        for (Device d : deviceList) {
            if (d.getDeviceName().contains(AppConfig.DEFAULT_DEVICE_NAME)) {
                defaultDeviceNames.append(d.getDeviceName());
                defaultDeviceNames.append(",");
            }
        }
        // When no such device exists, the result is the default name followed by 1.
        if (defaultDeviceNames.toString().equals("")) {
            return defaultDeviceNames.append(AppConfig.DEFAULT_DEVICE_NAME).append("1").toString();
        }
        // Removes the trailing comma. After that, a string with no comma means only one name
        // matched.
        defaultDeviceNames.deleteCharAt(defaultDeviceNames.length() - 1);
        if (!defaultDeviceNames.toString().contains(",")) {
            String[] nameParts = defaultDeviceNames.toString().split(AppConfig.DEFAULT_DEVICE_NAME);
            // With a single match, the part after the default name is taken as its number. A
            // non-numeric or missing part counts as 0, so the default name followed by 3 gives 4,
            // while the bare default name gives 1.
            int lastNumber = nameParts.length > 1 && Utils.isNumer(nameParts[1]) ? Integer.parseInt(nameParts[1]) : 0;
            return AppConfig.DEFAULT_DEVICE_NAME + (lastNumber + 1);
        }
        String[] defaultDeviceNameArr = defaultDeviceNames.toString().split(",");
        int currentMinIndex = 0;
        // With several matches, currentMinIndex ends up holding the largest numeric suffix. For
        // example, names ending in 3, 7 and nothing give 7, so the result is the default name
        // followed by 8; suffixes that are not numbers are skipped.
        for (String s : defaultDeviceNameArr) {
            String numberStr = s.substring(AppConfig.DEFAULT_DEVICE_NAME.length());
            if (!numberStr.equals("")) {
                String currentNumber = s.substring(AppConfig.DEFAULT_DEVICE_NAME.length());
                try {
                    if (Utils.isNumer(currentNumber)) {
                        int currentNumberMinIndex = Integer.parseInt(currentNumber);
                        if (currentNumberMinIndex > currentMinIndex) {
                            currentMinIndex = currentNumberMinIndex;
                        }
                    }
                } catch (Exception e) {
                    // A suffix that passes isNumer but fails Integer.parseInt, such as a value too
                    // large for an int, raises the running number by one instead.
                    currentMinIndex++;
                }
            }
        }
        return AppConfig.DEFAULT_DEVICE_NAME + (currentMinIndex + 1);
    }

    @Override
    public void saveLocalDevice(DeviceCard deviceCard) {
        // In edit mode, the first entry in DeviceManager's list whose name equals the old name is
        // removed, the uid is removed from the device map, and then the database row for paramUid
        // gets the new name and auth code.
        if (paramUid != null) {
            List<Device> deviceList = DeviceManager.getDeviceList();
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).getDeviceName().equals(paramDeviceName)) {
                    Device toDeleteDevice = deviceList.get(i);
                    deviceList.remove(toDeleteDevice);
                    DeviceManager.getDeviceMap().remove(paramUid);
                    break;
                }

            }
            dbManager.updateDeviceName(paramUid, binding.deviceEtDevName.getText() + "", binding.deviceEtAuthCode.getText() + "");
        } else {
            // Otherwise a new row is built from the card, the device category from the intent and
            // the current mDeviceBindStatus.
            DeviceCardInfo deviceCardInfo = new DeviceCardInfo(
                    deviceCard.getDevName(),
                    deviceCard.getCloudType(),
                    deviceCard.getuId(),
                    deviceCard.getUsername(),
                    deviceCard.getPassword(),
                    deviceCard.getPreviewStream(),
                    deviceCard.getPlaybackStream(),
                    deviceCard.getOutAuthCode(),
                    deviceCategoryType,
                    deviceCard.getStreamPort(),
                    deviceCard.getAddType(),
                    deviceCard.getChannelNum(),
                    mDeviceBindStatus);
            dbManager.add(deviceCardInfo);
        }
    }

    @Override
    public void removeLocalDevice(String uid) {
        dbManager.delete(uid);
    }

    /**
     * Binding changes reuse the same save logic, so in edit mode they update the existing row
     * rather than insert a new one.
     */
    @Override
    public void updateDeviceBind(DeviceCard deviceCard) {
        saveLocalDevice(deviceCard);
    }

    @Override
    public void showAddUnsupportedDeviceView() {
        // Result code 300 is the same code the back-confirmation dialog returns when the user
        // leaves without saving.
        setResult(300);
        finish();
    }

    public void setDisAbled(TextView tv) {
        tv.setEnabled(false);
        drawRight(tv, null);
    }

    /**
     * The serial field always gets the scan icon, whatever resId is passed in.
     */
    public void setEnable(TextView tv, int resId) {
        tv.setEnabled(true);
        if (tv == binding.etSerial) {
            drawRight(tv, getRightDrawable(R.drawable.deviceadd_btn_code_n));
        } else {
            drawRight(tv, getRightDrawable(resId));
        }
    }

    /**
     * Builds the card again from the form only to learn whether it is an Hs cloud device. The uid,
     * account, owner, binding account, trimmed device name and transparent data are then passed to
     * SendShareApplicationActivity.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void showApply(String uid, String accountName, int bindStatus, QvDeviceBindInfo deviceBindInfo) {
        DeviceCard deviceCard = switchEditMode();
        Intent intent = new Intent(AddDeviceActivity.this, SendShareApplicationActivity.class);
        intent.putExtra("dUid", uid);
        intent.putExtra("wayFrom", accountName);
        intent.putExtra("fromId", deviceBindInfo.getOwnerId());
        intent.putExtra("info", deviceBindInfo.getBindingAccount());
        intent.putExtra("devName", binding.deviceEtDevName.getText().toString().trim());
        intent.putExtra("transparent", deviceBindInfo.getTransparentBaseData());
        intent.putExtra("isHsDevice", deviceCard.isHsCloudDevice());
        startActivity(intent);
    }

    private void dealInitView() {
        Intent data = getIntent();
        if (data != null) {
            // A missing "device_add_type_ip" extra means serial mode. This is a different key from
            // the "is_ip_add" extra read in initView.
            ipAddType = data.getBooleanExtra("device_add_type_ip", false);
            // IP mode always fills the default ports (80, 443 and the default stream port) and
            // adds the IP only when DeviceAddVariate holds a device.
            if (ipAddType) {
                Device device = DeviceAddVariate.getDevice();
                binding.etHttpPort.setText(String.valueOf(80));
                binding.etHttpsPort.setText(String.valueOf(443));
                binding.etPort.setText(String.valueOf(AppConfig.IP_DEVICE_DEFAULT_STREAM_PORT));
                if (device == null) return;
                binding.etIp.setText(device.getIp());
            } else {
                // The serial number is filled from the first source available: the cid of the
                // device in DeviceAddVariate, then the scanned QR info, then the "dev_uId" extra.
                Device device = DeviceAddVariate.getDevice();
                if (device != null) {
                    binding.etSerial.setText(device.getCid());
                } else {
                    DeviceAddInfo deviceAddInfo = data.getParcelableExtra("deviceBindQrCodeInfo");
                    if (deviceAddInfo != null) {
                        binding.etSerial.setText(deviceAddInfo.getUid());
                        // The auth code from the QR info is used only for devices that are not Hs
                        // devices.
                        if (!deviceAddInfo.isHsDevice()) {
                            binding.deviceEtAuthCode.setText(deviceAddInfo.getAuthCode());
                        }
                    } else {
                        String mUid = data.getStringExtra("dev_uId");
                        if (!TextUtils.isEmpty(mUid)) {
                            binding.etSerial.setText(mUid);
                        }
                    }

                }
            }
        } else {
            // Without a launching intent the screen simply closes.
            finish();
        }
    }

    /**
     * 创建dialog
     */
    public void showDialog(String title, String[] data, int currentIndex) {

        // Builds a full-width selection sheet anchored at the bottom of the screen from the
        // da_adddev_dialog layout. The title and list come from the arguments, and the tv_adddev
        // text closes it.
        LinearLayout mLinearLayout = (LinearLayout) getInflater().inflate(R.layout.da_adddev_dialog, null);
        TextView mTextView = mLinearLayout.findViewById(R.id.tv_adddev);
        TextView mTitle = mLinearLayout.findViewById(R.id.tv_dialog_title);
        mTitle.setText(title);
        mTextView.setOnClickListener(v -> streamSelectDialog.dismiss());

        ListView mListView = mLinearLayout.findViewById(R.id.lv_adddev);

        setDialogList(mListView, data, currentIndex);

        // The dialog is created after setDialogList has run, but the item listener only reads
        // streamSelectDialog when a click happens, and by then this new dialog is the one it
        // dismisses.
        streamSelectDialog = new Dialog(this, R.style.CustomDialogTheme);
        streamSelectDialog.setContentView(mLinearLayout);

        Window dialogWindow = streamSelectDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The width and height can only be set after setContentView, because the window's
        // attributes belong to the dialog that was just created.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽高可设置具体大小
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        streamSelectDialog.show();

    }

    //设置dialog的内容
    public void setDialogList(ListView listView, String[] data, int currentIndex) {
        // The adapter opens with currentIndex highlighted. A click moves the highlight, closes the
        // dialog and copies the chosen label into whichever field opened it.
        AddDevDialogAdapter adapter = new AddDevDialogAdapter(AddDeviceActivity.this, data, currentIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            streamSelectDialog.dismiss();
            mCurrentStreamTv.setText(adapter.getItem(position));
            if (mCurrentStreamTv == binding.etReal) {
                // The position is 0-based and the stream value is 1-based, so tapping the first
                // item sets stream 1.
                selectPreviewStream = position + 1;
            } else if (mCurrentStreamTv == binding.etPlayback) {
                selectPlaybackStream = position + 1;
            }

        });
    }


    /**
     * Reads and checks the form and returns a DeviceCard, or returns null after showing a message
     * when the IP is empty or badly formed, or when an IP-mode port is empty.
     */
    private DeviceCard switchEditMode() {
        String newDeviceName = binding.deviceEtDevName.getText().toString().trim();

        String mUid = "";
        if (ipAddType) {
            mUid = binding.etIp.getText().toString().trim();
            if (TextUtils.isEmpty(mUid)) {
                showMessage(R.string.key_ip_cannot_empty);
                return null;
            }
            if (!InputCheckHelper.checkIpOrDomainFormat(mUid)) {
                showMessage(R.string.key_ip_format_error);
                return null;
            }
        } else {
            mUid = binding.etSerial.getText().toString().trim();
        }

        // Trimmed values are written back, so the fields show exactly what goes into the card.
        binding.deviceEtDevName.setText(newDeviceName);
        if (ipAddType) {
            binding.etIp.setText(mUid);
        } else {
            binding.etSerial.setText(mUid);
        }

        DeviceCard deviceCard;
        String deviceId = mUid;
        boolean isUmDevice = deviceId.startsWith("um");
        // IP devices and "um" serials get a card built from a username and password, while other
        // serials get a card built from an auth code. Both cards carry the current stream choices.
        if (ipAddType || isUmDevice) {
            String deviceManagerName = binding.etUname.getText().toString().trim();
            // The password is the only input that is not trimmed.
            String deviceManagerPassword = binding.etPwd.getText().toString();
            binding.etUname.setText(deviceManagerName);
            binding.etPwd.setText(deviceManagerPassword);
            deviceCard = new DeviceCard(newDeviceName, mUid, deviceManagerName, deviceManagerPassword,
                    selectPreviewStream, selectPlaybackStream);
            deviceCard.setDeviceCategory(getIntent().getIntExtra("device_type", 6));
        } else {
            String outAuthCode = binding.deviceEtAuthCode.getText().toString().trim();
            binding.deviceEtAuthCode.setText(outAuthCode);
            deviceCard = new DeviceCard(newDeviceName, mUid, outAuthCode, selectPreviewStream, selectPlaybackStream);
        }
        // In IP mode all three ports are required. The card is then marked with add type 5 and a
        // channel count of 1.
        if (ipAddType) {
            if (TextUtils.isEmpty(binding.etPort.getText().toString())) {
                showMessage(R.string.key_media_port_empty);
                return null;
            }
            if (TextUtils.isEmpty(binding.etHttpPort.getText().toString())
                    || TextUtils.isEmpty(binding.etHttpsPort.getText().toString())) {
                showMessage(R.string.key_http_s_port_empty);
                return null;
            }

            deviceCard.setStreamPort(Integer.parseInt(binding.etPort.getText().toString()));
            deviceCard.setHttpPort(Integer.parseInt(binding.etHttpPort.getText().toString()));
            deviceCard.setHttpsPort(Integer.parseInt(binding.etHttpsPort.getText().toString()));
            deviceCard.setAddType(5);
            deviceCard.setChannelNum(1);
        }
        // The bind state from the router is applied only when it is non-empty.
        if (bindState != null && !bindState.equals("")) {
            deviceCard.setDeviceBindState(Integer.parseInt(bindState));
        }
        return deviceCard;
    }

    @Override
    public void showPreviewFragmentView(Device device) {
        // The device is looked up again in DeviceManager by cid, and each of its sub-channels is
        // wrapped in a ChannelCard for the main screen.
        List<SubChannel> subChannelList = DeviceManager.getDevice(device.getCid()).getSubChannelList();
        ArrayList<ChannelCard> channelList = new ArrayList<>();
        for (int i = 0; i < subChannelList.size(); i++) {
            channelList.add(new ChannelCard(subChannelList.get(i)));
        }
        RouterService.Main(mainService -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("channel_card_list", channelList);
            bundle.putString("tag_add_device", TAG);
            intent.putExtra("bundle_add_device", bundle);
            mainService.handlePush(AddDeviceActivity.this, intent);
        });

        // Unlike showAddDeviceSucceedView, this method sets the global flags and finishes right
        // away instead of inside the router callback.
        AppVariate.isFromAlarmOrDeviceFrg = true;
        AppVariate.isInPreviewOrPlaybackModule = true;
        finish();
    }

    /**
     * Called after the add-type dialog changes the mode. Both branches reset the three ports to
     * their defaults, set the username to "admin", clear the password and relabel tvAddType1.
     */
    private void updateAddView() {

        if (ipAddType) {
            binding.etHttpPort.setText(String.valueOf(80));
            binding.etHttpsPort.setText(String.valueOf(443));
            binding.etPort.setText(String.valueOf(AppConfig.IP_DEVICE_DEFAULT_STREAM_PORT));
            binding.tvSerial.setVisibility(View.GONE);
            binding.flSerial.setVisibility(View.GONE);
            binding.tvIp.setVisibility(View.VISIBLE);
            binding.flIp.setVisibility(View.VISIBLE);
            binding.tvPort.setVisibility(View.VISIBLE);
            binding.flPort.setVisibility(View.VISIBLE);
            binding.tvHttpsPort.setVisibility(View.VISIBLE);
            binding.flHttpsPort.setVisibility(View.VISIBLE);
            binding.deviceTvAuthCode.setVisibility(View.GONE);
            binding.flDeviceEtAuthCode.setVisibility(View.GONE);
            binding.tvUname.setVisibility(View.VISIBLE);
            binding.flUname.setVisibility(View.VISIBLE);
            binding.tvPwd.setVisibility(View.VISIBLE);
            binding.flPwd.setVisibility(View.VISIBLE);
            binding.etUname.setText("admin");
            binding.tvAddType1.setText(R.string.key_ip_address);
            binding.etPwd.setText("");
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // As in processLogic, the HTTP port row appears only when IP_ADD_VSU_MODE is not 1.
            if (AppConfig.IP_ADD_VSU_MODE != 1) {
                binding.tvHttpPort.setVisibility(View.VISIBLE);
                binding.flHttpPort.setVisibility(View.VISIBLE);
            }
        } else {
            binding.tvAddType1.setText(R.string.serial_number);
            binding.etHttpPort.setText(String.valueOf(80));
            binding.etHttpsPort.setText(String.valueOf(443));
            binding.etPort.setText(String.valueOf(AppConfig.IP_DEVICE_DEFAULT_STREAM_PORT));
            binding.tvSerial.setVisibility(View.VISIBLE);
            binding.flSerial.setVisibility(View.VISIBLE);
            binding.tvIp.setVisibility(View.GONE);
            binding.flIp.setVisibility(View.GONE);
            binding.tvPort.setVisibility(View.GONE);
            binding.flPort.setVisibility(View.GONE);
            binding.tvHttpsPort.setVisibility(View.GONE);
            binding.flHttpsPort.setVisibility(View.GONE);
            binding.deviceTvAuthCode.setVisibility(View.VISIBLE);
            binding.flDeviceEtAuthCode.setVisibility(View.VISIBLE);
            binding.tvUname.setVisibility(View.GONE);
            binding.flUname.setVisibility(View.GONE);
            binding.tvPwd.setVisibility(View.GONE);
            binding.flPwd.setVisibility(View.GONE);
            binding.etUname.setText("admin");
            binding.etPwd.setText("");
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.tvHttpPort.setVisibility(View.GONE);
            binding.flHttpPort.setVisibility(View.GONE);
        }
    }

    private void showIgnoreSaveDevDialog() {
        final MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setMessage(R.string.dev_ignore_save_prompt);
        // Confirming returns result code 300, the same code used for unsupported devices, and
        // closes the screen. Cancel only closes the dialog.
        dialog.setPositiveClickListener(R.string.general_confirm, () -> {
            dialog.dismiss();
            setResult(300);
            finish();
        });
        dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
        dialog.show();
    }

}

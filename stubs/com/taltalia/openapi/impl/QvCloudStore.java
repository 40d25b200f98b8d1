// Stand-in for the maker's cloud service: accounts, sign-in, devices, sharing, alarm messages and push settings, in process.
package com.taltalia.openapi.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvShareChannel;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvplayer.render.RecordFiles;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;

import java.io.File;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The cloud, empty at start. QvApi, QvAlarmApi, QvShareSDK, QvOpenApiTdkSDK and QvDeviceOpenManager
 * bring it their requests, and each answer is worked out from what earlier requests left here.
 * Account calls carry the session token that sign-in gave. Devices answer only when DeviceNetwork
 * has them switched on, and the alarms they raise become alarm messages of the accounts that hold
 * them. Verification codes would go out by mail or text message: here they are kept, and
 * getVerifyCode reads the last one sent to an address.
 */
public final class QvCloudStore {
    // Answers, as QvOpenComHelper and the app's QvSdkErrorUtil name them.
    static final int OK = 0;
    static final int ILLEGAL_INPUT = -10004;
    static final int NO_LOGIN = -10005;
    static final int NO_DEVICE = -10006;
    static final int DEVICE_OFFLINE = -10008;
    static final int ACCOUNT_NOT_EXIST = -10009;
    static final int FUNCTION_NOT_SUPPORT = -10025;
    static final int AUTHENTICATION_FAIL = -10034;
    static final int SHARE_NO_PERMISSION = -45;
    static final int SHARE_NO_PERIOD = -46;
    static final int INVALID_EMAIL = 100000001;
    static final int INVALID_PHONE = 100000002;
    static final int INVALID_PASSWORD = 100000003;
    static final int INVALID_NICKNAME = 100000004;
    static final int USER_NOT_EXIST = 100100002;
    static final int WRONG_PASSWORD = 100100003;
    static final int EMAIL_CONFLICT = 100101101;
    static final int MOBILE_CONFLICT = 100101102;
    static final int VERIFY_CODE_ERROR = 100101112;
    static final int THIRD_ERROR = 100108000;
    static final int SHARE_FAIL = 100151001;
    static final int DEVICE_ALREADY_SHARED = 100151013;
    static final int DEVICE_BOUND_BY_OTHERS = 100152002;
    static final int DEVICE_AUTH_CODE_ERROR = 100152003;
    static final int DEVICE_NOT_EXIST = 100152004;
    static final int DEVICE_NEVER_ONLINE = 100152005;

    private static final String PURPOSE_REGISTER = "register";
    private static final String PURPOSE_RESET = "reset";
    private static final String PURPOSE_UNREGISTER = "unregister";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final int MAX_NICK_LENGTH = 24;

    private static class Account {
        final String id;
        String name;
        String pwdHash;
        String nick;
        boolean guest;

        Account(String id, String name, String pwdHash, boolean guest) {
            this.id = id;
            this.name = name;
            this.pwdHash = pwdHash;
            this.nick = name;
            this.guest = guest;
        }
    }

    /** A device bound to an account; HS devices bring their own credentials and ability. */
    private static class Binding {
        final String uid;
        final String ownerId;
        String name;
        int cloudType;
        int deviceModel;
        int channelNum;
        String username;
        String authCode;
        String password;
        String model;
        String ability;
        /** the device's kind (8 fisheye), as it told the cloud when bound */
        int category;
        final Set<Integer> hiddenChannels = new HashSet<>();
        /** When it was bound: a device told on the LAN to drop its binding later is free again. */
        final long time = System.currentTimeMillis();

        Binding(String uid, String ownerId) {
            this.uid = uid;
            this.ownerId = ownerId;
        }
    }

    private static class Share {
        final String uid;
        final String ownerId;
        final String toId;
        String powers;
        String periods;
        String weekdays;
        int status;
        /** the name the receiver gave the device */
        String alias;
        /** "whole", or "channel": only the channels listed, each with its own rules */
        String mode = "whole";
        List<QvShareChannel> channels = new ArrayList<>();

        Share(String uid, String ownerId, String toId) {
            this.uid = uid;
            this.ownerId = ownerId;
            this.toId = toId;
        }

        boolean sharesChannel(int channelNo) {
            if (!"channel".equals(mode)) {
                return true;
            }
            for (QvShareChannel channel : channels) {
                if (channel.getChannelNo() == channelNo) {
                    return true;
                }
            }
            return false;
        }
    }

    /** An account asking the owner of a device for a share. */
    private static class Apply {
        final String uid;
        final String fromId;
        final String permissions;

        Apply(String uid, String fromId, String permissions) {
            this.uid = uid;
            this.fromId = fromId;
            this.permissions = permissions;
        }
    }

    private static class AlarmMessage {
        final long id;
        final String userId;
        final String uid;
        final int channel;
        final String chName;
        final int event;
        final long time;
        /** The device's picture of the alarm as the cloud keeps it (a file URL), or null. */
        final String picture;
        boolean read;
        int state = 1;

        AlarmMessage(long id, String userId, String uid, int channel, String chName, int event, long time, String picture) {
            this.id = id;
            this.userId = userId;
            this.uid = uid;
            this.channel = channel;
            this.chName = chName;
            this.event = event;
            this.time = time;
            this.picture = picture;
        }
    }

    /** An account's alarm push switch of a device, a channel (0: the device) or a sub device. */
    private static class PushSwitch {
        boolean on = true;
        /** bit n: alarm event type n is pushed */
        long types = -1L;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, Binding> bindings = new LinkedHashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private final List<Apply> applies = new ArrayList<>();
    /** The remarks accounts give other accounts: "account id|other account id" to remark. */
    private final Map<String, String> remarks = new HashMap<>();
    private final List<AlarmMessage> alarms = new ArrayList<>();
    private final Map<String, PushSwitch> pushSwitches = new HashMap<>();
    private final Map<String, String[]> pushTimes = new HashMap<>();
    private final Map<String, AlarmSetPushConfig.TransData> pushConfigs = new HashMap<>();
    private final Map<String, QvAlarmPushStateInfo> pushResStates = new HashMap<>();
    private final Map<String, Object> pushClients = new HashMap<>();
    private int nextAccountId;
    private long nextAlarmId;

    private static class SingletonHolder {
        private static final QvCloudStore instance = new QvCloudStore();
    }

    public static QvCloudStore getInstance() {
        return SingletonHolder.instance;
    }

    private QvCloudStore() {
        reset();
    }

    /**
     * Empties the cloud (no accounts, devices, shares or messages) and listens to the device
     * network's alarms again.
     */
    public synchronized void reset() {
        accounts.clear();
        sessions.clear();
        codes.clear();
        sentCodes.clear();
        bindings.clear();
        shares.clear();
        applies.clear();
        remarks.clear();
        alarms.clear();
        pushSwitches.clear();
        pushTimes.clear();
        pushConfigs.clear();
        pushResStates.clear();
        pushClients.clear();
        nextAccountId = 10001;
        nextAlarmId = 1;
        DeviceNetwork.setAlarmListener(this::onAlarm);
    }

    /**
     * The last verification code the cloud sent to this e-mail address or phone number, null when
     * none was sent.
     */
    public synchronized String getVerifyCode(String receiver) {
        return sentCodes.get(receiver);
    }

    //region accounts
    synchronized int sendCode(String purpose, String receiver) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(purpose + "|" + receiver, code);
        sentCodes.put(receiver, code);
        LogUtil.i("cloud: " + purpose + " code sent to " + receiver);
        return OK;
    }

    /** A code is good once: the one last sent for this purpose to this receiver. */
    private boolean takeCode(String purpose, String receiver, String code) {
        String key = purpose + "|" + receiver;
        if (TextUtils.isEmpty(code) || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private Account accountByName(String name) {
        if (name == null) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (name.equals(account.name)) {
                return account;
            }
        }
        return null;
    }

    private Account session(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : accounts.get(id);
    }

    private static boolean isEmail(String account) {
        return account != null && account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static boolean isPhone(String account) {
        return account != null && account.matches("\\+?[0-9]{5,20}");
    }

    private QvUser toUser(Account account, String token) {
        QvUser user = new QvUser(account.id, account.name, account.nick, account.pwdHash, account.guest ? 1 : 0);
        user.setToken(token);
        return user;
    }

    public synchronized int registerSend(String account, boolean phone) {
        if (phone ? !isPhone(account) : !isEmail(account)) {
            return phone ? INVALID_PHONE : INVALID_EMAIL;
        }
        if (accountByName(account) != null) {
            return phone ? MOBILE_CONFLICT : EMAIL_CONFLICT;
        }
        return sendCode(PURPOSE_REGISTER, account);
    }

    /**
     * Registers an account with the code sent to it. A visitor signed in with the token is
     * upgraded instead: its account takes the new name and password and keeps its devices.
     */
    public synchronized int register(String token, String account, boolean phone, String code, String password) {
        if (phone ? !isPhone(account) : !isEmail(account)) {
            return phone ? INVALID_PHONE : INVALID_EMAIL;
        }
        if (accountByName(account) != null) {
            return phone ? MOBILE_CONFLICT : EMAIL_CONFLICT;
        }
        if (TextUtils.isEmpty(password)) {
            return INVALID_PASSWORD;
        }
        if (!takeCode(PURPOSE_REGISTER, account, code)) {
            return VERIFY_CODE_ERROR;
        }
        Account visitor = session(token);
        if (visitor != null && visitor.guest) {
            visitor.name = account;
            visitor.nick = account;
            visitor.pwdHash = QvEncrypt.sha256(password);
            visitor.guest = false;
            LogUtil.i("cloud: visitor " + visitor.id + " is now " + account);
            return OK;
        }
        String id = String.valueOf(nextAccountId++);
        accounts.put(id, new Account(id, account, QvEncrypt.sha256(password), false));
        LogUtil.i("cloud: account " + id + " registered: " + account);
        return OK;
    }

    /**
     * A visitor account under a name the cloud makes; the password comes hashed already.
     */
    public synchronized QvResult<String> registerVisitor(String pwdHash) {
        if (TextUtils.isEmpty(pwdHash)) {
            return new QvResult<>(ILLEGAL_INPUT);
        }
        String id = String.valueOf(nextAccountId++);
        String name = "visitor" + id;
        accounts.put(id, new Account(id, name, pwdHash, true));
        return new QvResult<>(OK, name);
    }

    public synchronized QvResult<QvUser> login(String name, String password) {
        Account account = accountByName(name);
        if (account == null) {
            return new QvResult<>(USER_NOT_EXIST);
        }
        if (password == null || !QvEncrypt.sha256(password).equals(account.pwdHash)) {
            return new QvResult<>(WRONG_PASSWORD);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, account.id);
        return new QvResult<>(OK, toUser(account, token));
    }

    /** Ends the session; with no session there is nothing to end. */
    public synchronized int logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
        return OK;
    }

    public synchronized int modifyNick(String token, String nick) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (TextUtils.isEmpty(nick) || nick.length() > MAX_NICK_LENGTH) {
            return INVALID_NICKNAME;
        }
        account.nick = nick;
        return OK;
    }

    public synchronized int modifyPassword(String token, String oldPassword, String newPassword) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (oldPassword == null || !QvEncrypt.sha256(oldPassword).equals(account.pwdHash)) {
            return WRONG_PASSWORD;
        }
        if (TextUtils.isEmpty(newPassword)) {
            return INVALID_PASSWORD;
        }
        account.pwdHash = QvEncrypt.sha256(newPassword);
        return OK;
    }

    public synchronized int resetPasswordSend(String name) {
        if (accountByName(name) == null) {
            return USER_NOT_EXIST;
        }
        return sendCode(PURPOSE_RESET, name);
    }

    public synchronized int resetPassword(String name, String code, String newPassword) {
        Account account = accountByName(name);
        if (account == null) {
            return USER_NOT_EXIST;
        }
        if (TextUtils.isEmpty(newPassword)) {
            return INVALID_PASSWORD;
        }
        if (!takeCode(PURPOSE_RESET, name, code)) {
            return VERIFY_CODE_ERROR;
        }
        account.pwdHash = QvEncrypt.sha256(newPassword);
        return OK;
    }

    /** The code that confirms deleting the signed-in account goes to the account's own address. */
    public synchronized int unregisterSend(String token) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        return sendCode(PURPOSE_UNREGISTER, account.name);
    }

    /**
     * Deletes the signed-in account with its sessions, devices, shares both ways and messages.
     */
    public synchronized int unregister(String token, String code) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (!takeCode(PURPOSE_UNREGISTER, account.name, code)) {
            return VERIFY_CODE_ERROR;
        }
        for (Binding binding : new ArrayList<>(bindings.values())) {
            if (binding.ownerId.equals(account.id)) {
                removeBinding(binding);
            }
        }
        for (Share share : new ArrayList<>(shares)) {
            if (share.toId.equals(account.id)) {
                removeShare(share);
            }
        }
        applies.removeIf(apply -> apply.fromId.equals(account.id));
        sessions.values().removeIf(id -> id.equals(account.id));
        pushTimes.remove(account.id);
        pushConfigs.remove(account.id);
        pushResStates.remove(account.id);
        accounts.remove(account.id);
        LogUtil.i("cloud: account " + account.id + " deleted");
        return OK;
    }

    public synchronized QvResult<QvUser> findUser(String token, String name) {
        if (session(token) == null) {
            return new QvResult<>(NO_LOGIN);
        }
        Account account = accountByName(name);
        if (account == null) {
            return new QvResult<>(ACCOUNT_NOT_EXIST);
        }
        return new QvResult<>(OK, new QvUser(account.id, account.name, account.nick, null, account.guest ? 1 : 0));
    }
    //endregion

    //region devices
    /** The binding of a device the account owns, or that is shared to it (any answer). */
    private Binding held(Account account, String uid) {
        Binding binding = uid == null ? null : bindings.get(uid);
        if (binding == null) {
            return null;
        }
        if (binding.ownerId.equals(account.id) || share(uid, account.id) != null) {
            return binding;
        }
        return null;
    }

    private Share share(String uid, String toId) {
        for (Share share : shares) {
            if (share.uid.equals(uid) && share.toId.equals(toId)) {
                return share;
            }
        }
        return null;
    }

    private QvDevice toDevice(Binding binding, Share share) {
        // the ability and auth code the device reported of itself when it came online (the last ones while it is off)
        DeviceNetwork.Device reported = binding.cloudType == QvDevice.CLOUD_TYPE_QV ? DeviceNetwork.find(binding.uid) : null;
        if (reported != null) {
            binding.ability = reported.ability();
            binding.authCode = reported.adminPassword;
        }
        QvDevice device = new QvDevice();
        device.setUmid(binding.uid);
        device.setDevName(share != null && share.alias != null ? share.alias : binding.name);
        device.setCloudType(binding.cloudType);
        device.setDeviceModel(binding.deviceModel);
        device.setChannelNum(binding.channelNum);
        device.setDeviceCategory(binding.category);
        device.setUsername(binding.username);
        device.setTransparentBasedata(binding.ability);
        if (binding.cloudType == QvDevice.CLOUD_TYPE_QV) {
            device.setAuthCode(binding.authCode);
            device.setPassword(QvEncrypt.sha256(binding.authCode));
            device.setPasswordSHA256(1);
        } else {
            device.setPassword(binding.password);
            device.setModel(binding.model);
        }
        if (binding.channelNum > 1) {
            List<QvDevice.Channel> channels = new ArrayList<>();
            for (int i = 1; i <= binding.channelNum; i++) {
                if (!binding.hiddenChannels.contains(i) && (share == null || share.sharesChannel(i))) {
                    channels.add(new QvDevice.Channel(i, device.getDevName() + ":" + i));
                }
            }
            device.setChannelList(channels);
        }
        if (share != null) {
            device.setFromShare(1);
            device.setShareStatus(share.status);
            device.setPermission(share.powers);
            Account owner = accounts.get(share.ownerId);
            device.setSrcName(owner != null ? owner.name : null);
        }
        return device;
    }

    /** Bindings the devices dropped (told so on the LAN by their admin) are removed. */
    private void dropUnbound() {
        for (Binding binding : new ArrayList<>(bindings.values())) {
            DeviceNetwork.Device device = DeviceNetwork.find(binding.uid);
            if (device != null && device.unbindTime >= binding.time) {
                removeBinding(binding);
            }
        }
    }

    /** The account's own devices, then those shared to it. */
    public synchronized QvResult<List<QvDevice>> deviceList(String token) {
        dropUnbound();
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        List<QvDevice> list = new ArrayList<>();
        for (Binding binding : bindings.values()) {
            if (binding.ownerId.equals(account.id)) {
                list.add(toDevice(binding, null));
            }
        }
        for (Share share : shares) {
            Binding binding = bindings.get(share.uid);
            if (share.toId.equals(account.id) && binding != null) {
                list.add(toDevice(binding, share));
            }
        }
        return new QvResult<>(OK, list);
    }

    /**
     * Whether a device can be bound: bound to another account reaches the limit (one account a
     * device); a device that never came online has no weak-bind answer.
     */
    public synchronized QvResult<QvDeviceBindInfo> bindStatus(String token, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return new QvResult<>(ILLEGAL_INPUT);
        }
        dropUnbound();
        Account account = session(token);
        Binding binding = bindings.get(uid);
        boolean other = binding != null && (account == null || !binding.ownerId.equals(account.id));
        DeviceNetwork.Device device = DeviceNetwork.find(uid);
        Boolean weakBind = device != null ? Boolean.FALSE : null;
        QvDeviceBindInfo info = new QvDeviceBindInfo(other, binding != null ? 1 : 0, 1, weakBind);
        if (device != null) {
            // what the device reported of itself when it came online
            info.setTransparentBaseData(device.ability());
        }
        if (other) {
            Account owner = accounts.get(binding.ownerId);
            info.setOwnerId(binding.ownerId);
            info.setBindingAccount(owner != null ? owner.name : null);
        }
        return new QvResult<>(OK, info);
    }

    /** 1 online, 0 offline: the device network says which devices are switched on. */
    public int onlineStatus(String uid) {
        return DeviceNetwork.isOnline(uid) ? 1 : 0;
    }

    /** Checks that a device answers and is free for the account: 0, or why not. */
    private int checkBindable(Account account, String uid) {
        dropUnbound();
        DeviceNetwork.Device device = DeviceNetwork.find(uid);
        if (device == null) {
            return DEVICE_NEVER_ONLINE;
        }
        if (!device.online) {
            return DEVICE_OFFLINE;
        }
        Binding binding = bindings.get(uid);
        if (binding != null && !binding.ownerId.equals(account.id)) {
            return DEVICE_BOUND_BY_OTHERS;
        }
        return OK;
    }

    /**
     * Binds a switched-on device of the maker's cloud with the auth code it carries (its admin
     * password). Binding it again renames it.
     */
    public synchronized QvResult<QvDevice> bind(String token, String uid, String alias, String authCode) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        if (TextUtils.isEmpty(uid)) {
            return new QvResult<>(ILLEGAL_INPUT);
        }
        int check = checkBindable(account, uid);
        if (check != OK) {
            return new QvResult<>(check);
        }
        DeviceNetwork.Device device = DeviceNetwork.find(uid);
        if (authCode == null || !authCode.equals(device.adminPassword)) {
            return new QvResult<>(DEVICE_AUTH_CODE_ERROR);
        }
        Binding binding = bindings.get(uid);
        if (binding == null) {
            binding = new Binding(uid, account.id);
            bindings.put(uid, binding);
        }
        binding.name = TextUtils.isEmpty(alias) ? uid : alias;
        binding.cloudType = QvDevice.CLOUD_TYPE_QV;
        binding.deviceModel = device.type;
        binding.channelNum = Math.max(1, device.channels);
        binding.category = device.category;
        binding.username = device.adminUser;
        binding.authCode = authCode;
        LogUtil.i("cloud: " + uid + " bound to " + account.id);
        return new QvResult<>(OK, toDevice(binding, null));
    }

    /** An HS (second cloud) device is kept with the credentials and ability the app found. */
    public synchronized int bindHs(String token, QvDevice device) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (device == null || TextUtils.isEmpty(device.getUmid())) {
            return ILLEGAL_INPUT;
        }
        int check = checkBindable(account, device.getUmid());
        if (check != OK) {
            return check;
        }
        Binding binding = bindings.get(device.getUmid());
        if (binding == null) {
            binding = new Binding(device.getUmid(), account.id);
            bindings.put(device.getUmid(), binding);
        }
        binding.name = TextUtils.isEmpty(device.getDevName()) ? device.getUmid() : device.getDevName();
        binding.cloudType = device.getCloudType() == QvDevice.CLOUD_TYPE_LT ? QvDevice.CLOUD_TYPE_LT : QvDevice.CLOUD_TYPE_HS;
        binding.deviceModel = device.getDeviceModel();
        copyHs(binding, device);
        return OK;
    }

    private static void copyHs(Binding binding, QvDevice device) {
        binding.channelNum = Math.max(1, device.getChannelNum());
        binding.username = device.getUsername();
        binding.password = device.getPassword();
        binding.model = device.getModel();
        binding.ability = device.getTransparentBasedata();
    }

    public synchronized int updateHs(String token, QvDevice device) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        Binding binding = device == null ? null : bindings.get(device.getUmid());
        if (binding == null || !binding.ownerId.equals(account.id) || binding.cloudType == QvDevice.CLOUD_TYPE_QV) {
            return NO_DEVICE;
        }
        copyHs(binding, device);
        return OK;
    }

    /**
     * The owner unbinds the device (its shares and requests go with it); a receiver of a share
     * gives the share back.
     */
    public synchronized int unbind(String token, String uid, boolean shared) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (shared) {
            Share share = share(uid, account.id);
            if (share == null) {
                return NO_DEVICE;
            }
            removeShare(share);
            return OK;
        }
        Binding binding = bindings.get(uid);
        if (binding == null || !binding.ownerId.equals(account.id)) {
            return NO_DEVICE;
        }
        removeBinding(binding);
        return OK;
    }

    private void removeBinding(Binding binding) {
        bindings.remove(binding.uid);
        for (Share share : new ArrayList<>(shares)) {
            if (share.uid.equals(binding.uid)) {
                removeShare(share);
            }
        }
        applies.removeIf(apply -> apply.uid.equals(binding.uid));
        forgetDevice(binding.ownerId, binding.uid);
        LogUtil.i("cloud: " + binding.uid + " unbound");
    }

    private void removeShare(Share share) {
        shares.remove(share);
        forgetDevice(share.toId, share.uid);
    }

    /** The account's messages and push switches of a device it no longer holds. */
    private void forgetDevice(String userId, String uid) {
        alarms.removeIf(alarm -> alarm.userId.equals(userId) && alarm.uid.equals(uid));
        pushSwitches.keySet().removeIf(key -> key.startsWith(userId + "|" + uid + "|"));
    }

    public synchronized int rename(String token, String uid, String name, boolean shared) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (TextUtils.isEmpty(name)) {
            return ILLEGAL_INPUT;
        }
        if (shared) {
            Share share = share(uid, account.id);
            if (share == null) {
                return NO_DEVICE;
            }
            share.alias = name;
            return OK;
        }
        Binding binding = bindings.get(uid);
        if (binding == null || !binding.ownerId.equals(account.id)) {
            return NO_DEVICE;
        }
        binding.name = name;
        return OK;
    }

    /** The channels of each held multi-channel device, with the visibility the owner set. */
    public synchronized QvResult<List<QvDeviceAttachmentInfo>> attachments(String token, List<String> uids) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        List<QvDeviceAttachmentInfo> list = new ArrayList<>();
        if (uids == null) {
            return new QvResult<>(OK, list);
        }
        for (String uid : uids) {
            Binding binding = held(account, uid);
            if (binding == null || binding.channelNum <= 1) {
                continue;
            }
            List<QvDeviceAttachmentInfo.SubDevice> subDevices = new ArrayList<>();
            for (int i = 1; i <= binding.channelNum; i++) {
                QvDeviceAttachmentInfo.SubDevice subDevice = new QvDeviceAttachmentInfo.SubDevice();
                subDevice.setUid(uid);
                subDevice.setChannelNo(i);
                subDevice.setName(binding.name + ":" + i);
                subDevice.setUsername(binding.username);
                subDevice.setVisible(!binding.hiddenChannels.contains(i));
                subDevices.add(subDevice);
            }
            QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
            info.setUid(uid);
            info.setSubDeviceList(subDevices);
            list.add(info);
        }
        return new QvResult<>(OK, list);
    }

    public synchronized int setChannelVisibility(String token, String uid, List<QvDeviceAttachmentInfo.SubDevice> subDevices) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        Binding binding = bindings.get(uid);
        if (binding == null || !binding.ownerId.equals(account.id)) {
            return NO_DEVICE;
        }
        if (subDevices != null) {
            for (QvDeviceAttachmentInfo.SubDevice subDevice : subDevices) {
                if (subDevice.isVisible()) {
                    binding.hiddenChannels.remove(subDevice.getChannelNo());
                } else {
                    binding.hiddenChannels.add(subDevice.getChannelNo());
                }
            }
        }
        return OK;
    }
    //endregion

    //region sharing
    /** Permissions must be given; weekdays are 0 to 6 and periods "HH:mm:ss-HH:mm:ss" of some length. */
    private static int checkShareRule(String powers, String periods, String weekdays) {
        if (TextUtils.isEmpty(powers)) {
            return SHARE_NO_PERMISSION;
        }
        if (TextUtils.isEmpty(periods) || TextUtils.isEmpty(weekdays)) {
            return SHARE_NO_PERIOD;
        }
        for (String day : weekdays.split(",")) {
            if (!day.trim().matches("[0-6]")) {
                return SHARE_NO_PERIOD;
            }
        }
        for (String period : periods.split(",")) {
            String[] times = period.trim().split("-");
            if (times.length != 2 || !times[0].matches("\\d\\d:\\d\\d:\\d\\d") || !times[1].matches("\\d\\d:\\d\\d:\\d\\d")
                    || times[0].equals(times[1])) {
                return SHARE_NO_PERIOD;
            }
        }
        return OK;
    }

    /** Whether the signed-in account owns the device and may share it to that other account. */
    private int checkShareTo(Account account, String uid, Account to) {
        if (account == null) {
            return NO_LOGIN;
        }
        Binding binding = bindings.get(uid);
        if (binding == null || !binding.ownerId.equals(account.id)) {
            return NO_DEVICE;
        }
        if (to == null) {
            return ACCOUNT_NOT_EXIST;
        }
        return to == account ? ILLEGAL_INPUT : OK;
    }

    /** The owner shares a device to another account; the share waits for that account's answer. */
    public synchronized int shareDevice(String token, String uid, String toAccount, String powers, String periods, String weekdays) {
        Account account = session(token);
        Account to = accountByName(toAccount);
        int check = checkShareTo(account, uid, to);
        if (check != OK) {
            return check;
        }
        if (share(uid, to.id) != null) {
            return DEVICE_ALREADY_SHARED;
        }
        int rule = checkShareRule(powers, periods, weekdays);
        if (rule != OK) {
            return rule;
        }
        Share share = new Share(uid, account.id, to.id);
        share.powers = powers;
        share.periods = periods;
        share.weekdays = weekdays;
        shares.add(share);
        return OK;
    }

    public synchronized int modifyShare(String token, String uid, String toAccount, String powers, String periods, String weekdays) {
        Share share = ownShare(token, uid, toAccount);
        if (share == null) {
            return session(token) == null ? NO_LOGIN : NO_DEVICE;
        }
        int rule = checkShareRule(powers, periods, weekdays);
        if (rule != OK) {
            return rule;
        }
        share.powers = powers;
        share.periods = periods;
        share.weekdays = weekdays;
        share.mode = "whole";
        share.channels = new ArrayList<>();
        return OK;
    }

    /**
     * The owner shares some channels of a device, each with its own rules: a new share waits for
     * the answer; a share the account already has gets these channels instead of what it had. No
     * channel at all takes the share back.
     */
    public synchronized int shareChannels(String token, String uid, String toAccount, List<QvShareChannel> channels) {
        Account account = session(token);
        Account to = accountByName(toAccount);
        int check = checkShareTo(account, uid, to);
        if (check != OK) {
            return check;
        }
        Binding binding = bindings.get(uid);
        Share share = share(uid, to.id);
        if (channels == null || channels.isEmpty()) {
            if (share == null) {
                return NO_DEVICE;
            }
            removeShare(share);
            return OK;
        }
        for (QvShareChannel channel : channels) {
            if (channel.getChannelNo() < 1 || channel.getChannelNo() > binding.channelNum) {
                return ILLEGAL_INPUT;
            }
            int rule = checkShareRule(channel.getPowers(), channel.getPeriods(), channel.getWeekdays());
            if (rule != OK) {
                return rule;
            }
        }
        if (share == null) {
            share = new Share(uid, account.id, to.id);
            shares.add(share);
        }
        share.mode = "channel";
        share.channels = new ArrayList<>(channels);
        // the share as a whole reads as its first channel
        share.powers = channels.get(0).getPowers();
        share.periods = channels.get(0).getPeriods();
        share.weekdays = channels.get(0).getWeekdays();
        return OK;
    }

    public synchronized int cancelShare(String token, String uid, String toAccount) {
        Share share = ownShare(token, uid, toAccount);
        if (share == null) {
            return session(token) == null ? NO_LOGIN : NO_DEVICE;
        }
        removeShare(share);
        return OK;
    }

    /** A share of a device the signed-in account owns, to the named account. */
    private Share ownShare(String token, String uid, String toAccount) {
        Account account = session(token);
        Account to = accountByName(toAccount);
        if (account == null || to == null) {
            return null;
        }
        Share share = share(uid, to.id);
        return share != null && share.ownerId.equals(account.id) ? share : null;
    }

    /** The shares of one of the account's devices. */
    public synchronized QvResult<List<QvDeviceShareInfo>> deviceShares(String token, String uid) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        Binding binding = bindings.get(uid);
        if (binding == null || !binding.ownerId.equals(account.id)) {
            return new QvResult<>(NO_DEVICE);
        }
        List<QvDeviceShareInfo> list = new ArrayList<>();
        for (Share share : shares) {
            Account to = accounts.get(share.toId);
            if (share.uid.equals(uid) && to != null) {
                list.add(shareInfo(account, share, to));
            }
        }
        return new QvResult<>(OK, list);
    }

    /** A share as the account sees it, other being the account on the other end. */
    private QvDeviceShareInfo shareInfo(Account account, Share share, Account other) {
        QvDeviceShareInfo info = new QvDeviceShareInfo(share.uid, other.id, other.name, other.nick, share.powers,
                share.periods, share.weekdays, share.status);
        info.setMode(share.mode);
        info.setChannels(new ArrayList<>(share.channels));
        info.setMemo(remarks.getOrDefault(account.id + "|" + other.id, ""));
        return info;
    }

    /**
     * Every share the account gave (toMe false), or was given (toMe true, the other end being the
     * owner).
     */
    public synchronized QvResult<List<QvDeviceShareInfo>> allShares(String token, boolean toMe) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        List<QvDeviceShareInfo> list = new ArrayList<>();
        for (Share share : shares) {
            Account other = accounts.get(toMe ? share.ownerId : share.toId);
            if (other != null && (toMe ? share.toId : share.ownerId).equals(account.id)) {
                list.add(shareInfo(account, share, other));
            }
        }
        return new QvResult<>(OK, list);
    }

    /** The remark the account gives another account, shown in its share lists. */
    public synchronized int remark(String token, String otherAccount, String memo) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        Account other = accountByName(otherAccount);
        if (other == null) {
            return ACCOUNT_NOT_EXIST;
        }
        if (TextUtils.isEmpty(memo)) {
            remarks.remove(account.id + "|" + other.id);
        } else {
            remarks.put(account.id + "|" + other.id, memo);
        }
        return OK;
    }

    /**
     * The shares the account gave, with their rules and answers: uid limits them to one device,
     * toAccount (an account's id or name) to the shares to that account.
     */
    public synchronized QvResult<List<QvDeviceShareInfo>> sharedTo(String token, String uid, String toAccount) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        List<QvDeviceShareInfo> list = new ArrayList<>();
        for (Share share : shares) {
            Account to = accounts.get(share.toId);
            if (!share.ownerId.equals(account.id) || to == null
                    || !TextUtils.isEmpty(uid) && !uid.equals(share.uid)
                    || !TextUtils.isEmpty(toAccount) && !toAccount.equals(to.name) && !toAccount.equals(to.id)) {
                continue;
            }
            list.add(shareInfo(account, share, to));
        }
        return new QvResult<>(OK, list);
    }

    /**
     * The receiver answers a share: 1 accepts, 2 refuses. A share accepted with autoClosePush
     * starts with the device's alarm push switched off for the receiver.
     */
    public synchronized int answerShare(String token, String uid, String fromAccount, int status, boolean autoClosePush) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (status != 1 && status != 2) {
            return ILLEGAL_INPUT;
        }
        Share share = share(uid, account.id);
        Account from = share == null ? null : accounts.get(share.ownerId);
        if (share == null || !TextUtils.isEmpty(fromAccount) && (from == null || !fromAccount.equals(from.name))) {
            return NO_DEVICE;
        }
        share.status = status;
        if (status == 1 && autoClosePush) {
            pushSwitch(account.id, uid, 0, null).on = false;
        }
        return OK;
    }

    /** An account asks the owner of a device to share it. */
    public synchronized int applyShare(String token, String uid, String permissions) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        Binding binding = uid == null ? null : bindings.get(uid);
        if (binding == null) {
            return DEVICE_NOT_EXIST;
        }
        if (binding.ownerId.equals(account.id)) {
            return ILLEGAL_INPUT;
        }
        if (share(uid, account.id) != null) {
            return DEVICE_ALREADY_SHARED;
        }
        applies.removeIf(apply -> apply.uid.equals(uid) && apply.fromId.equals(account.id));
        applies.add(new Apply(uid, account.id, permissions));
        return OK;
    }

    /** The requests for shares of the account's devices. */
    public synchronized QvResult<List<GetShareApplyDeviceListResp.Content.DataBean>> shareApplies(String token) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        List<GetShareApplyDeviceListResp.Content.DataBean> list = new ArrayList<>();
        for (Apply apply : applies) {
            Binding binding = bindings.get(apply.uid);
            Account from = accounts.get(apply.fromId);
            if (binding != null && from != null && binding.ownerId.equals(account.id)) {
                list.add(new GetShareApplyDeviceListResp.Content.DataBean(apply.uid, from.id, from.name));
            }
        }
        return new QvResult<>(OK, list);
    }

    /**
     * The owner answers a request: "accept" shares the device with the rules of the first channel
     * given (the request's permissions and a whole week when none is given); "reject" drops it.
     */
    public synchronized int answerApply(String token, IsAcceptShareRepContent content, List<IsAcceptShareRepContent.ItemsBean> items) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (content == null) {
            return ILLEGAL_INPUT;
        }
        Apply found = null;
        for (Apply apply : applies) {
            if (apply.uid.equals(content.getDuid()) && apply.fromId.equals(content.getFromuuid())) {
                found = apply;
            }
        }
        Binding binding = found == null ? null : bindings.get(found.uid);
        if (binding == null || !binding.ownerId.equals(account.id)) {
            return SHARE_FAIL;
        }
        if ("reject".equals(content.getAction())) {
            applies.remove(found);
            return OK;
        }
        if (!"accept".equals(content.getAction())) {
            return ILLEGAL_INPUT;
        }
        Share share = new Share(found.uid, account.id, found.fromId);
        IsAcceptShareRepContent.ItemsBean item = items == null || items.isEmpty() ? null : items.get(0);
        share.powers = item != null ? item.getPowers() : found.permissions;
        share.periods = item != null ? item.getPeriods() : "00:00:00-23:59:59";
        share.weekdays = item != null ? item.getWeekdays() : "0,1,2,3,4,5,6";
        int rule = checkShareRule(share.powers, share.periods, share.weekdays);
        if (rule != OK) {
            return rule;
        }
        // the receiver asked for it: no answer to wait for
        share.status = 1;
        applies.remove(found);
        shares.add(share);
        return OK;
    }
    //endregion

    //region alarm messages and push
    private PushSwitch pushSwitch(String userId, String uid, int channel, String subUid) {
        String key = userId + "|" + uid + "|" + channel + "|" + (subUid == null ? "" : subUid);
        PushSwitch pushSwitch = pushSwitches.get(key);
        if (pushSwitch == null) {
            pushSwitch = new PushSwitch();
            // a channel without its own switch follows the device's
            PushSwitch device = channel != 0 || subUid != null ? pushSwitches.get(userId + "|" + uid + "|0|") : null;
            if (device != null) {
                pushSwitch.on = device.on;
                pushSwitch.types = device.types;
            }
            pushSwitches.put(key, pushSwitch);
        }
        return pushSwitch;
    }

    private boolean pushes(String userId, String uid, int channel, int event) {
        PushSwitch device = pushSwitches.get(userId + "|" + uid + "|0|");
        // the device's push off silences all its channels
        if (device != null && !device.on) {
            return false;
        }
        PushSwitch pushSwitch = pushSwitches.get(userId + "|" + uid + "|" + channel + "|");
        if (pushSwitch == null) {
            pushSwitch = device;
        }
        return pushSwitch == null
                || pushSwitch.on && (event < 0 || event >= 64 || (pushSwitch.types >> event & 1L) == 1L);
    }

    /**
     * A device raised an alarm: each account that holds it (the owner, accepted shares) and has
     * its push on for that channel and event gets a message.
     */
    private synchronized void onAlarm(DeviceNetwork.Device device, int channel, int alarmType, long timeMillis) {
        Binding binding = bindings.get(device.uid);
        if (binding == null) {
            LogUtil.i("cloud: alarm of unbound device " + device.uid);
            return;
        }
        List<String> holders = new ArrayList<>();
        List<String> names = new ArrayList<>();
        holders.add(binding.ownerId);
        names.add(binding.name);
        for (Share share : shares) {
            if (share.uid.equals(device.uid) && share.status == 1) {
                holders.add(share.toId);
                names.add(share.alias != null ? share.alias : binding.name);
            }
        }
        String picture = null;
        for (int i = 0; i < holders.size(); i++) {
            if (pushes(holders.get(i), device.uid, channel, alarmType)) {
                if (picture == null) {
                    picture = alarmPicture(device, channel, timeMillis);
                }
                String chName = binding.channelNum > 1 ? names.get(i) + ":" + channel : names.get(i);
                alarms.add(new AlarmMessage(nextAlarmId++, holders.get(i), device.uid, channel, chName, alarmType, timeMillis, picture));
            }
        }
    }

    /**
     * The device uploads its picture of the alarm; the cloud keeps it as a file (in the app's
     * cache, this cloud being in process) and lists its URL. Null when it cannot be kept.
     */
    private static String alarmPicture(DeviceNetwork.Device device, int channel, long timeMillis) {
        android.content.Context context = SDKVariates.applicationContext;
        if (context == null) {
            return null;
        }
        File file = new File(new File(context.getCacheDir(), "cloud-alarm-pictures"),
                device.uid + "_" + channel + "_" + timeMillis + ".jpg");
        return RecordFiles.writePicture(device, channel, timeMillis, file) == 0 ? Uri.fromFile(file).toString() : null;
    }

    /** What an alarm list asks for: null or empty lists and times take everything. */
    public static class AlarmQuery {
        List<String> devIds;
        List<String> types;
        List<String> channels;
        String startTime;
        String endTime;
        /** read state: 0 unread, 1 read */
        Integer msgState;
        /** confirmation: 1 waiting, 2 confirmed; 0 all */
        Integer alarmState;
        boolean ascending;
        int pageNo;
        int pageSize;
    }

    private static long parseTime(String text, boolean end) {
        if (TextUtils.isEmpty(text)) {
            return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        try {
            if (text.trim().length() <= 10) {
                long day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(text.trim()).getTime();
                return end ? day + 24L * 3600 * 1000 - 1 : day;
            }
            return new SimpleDateFormat(TIME_PATTERN, Locale.ROOT).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
    }

    private static boolean listed(List<String> list, String value) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        for (String s : list) {
            if (s != null && s.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A page of the account's alarm messages, newest first unless asked otherwise. maxId is the
     * newest message's id on the page, "0" for an empty page; unreadCnt counts all that match.
     */
    public synchronized QvResult<QvAlarmMsg> alarmList(String token, AlarmQuery query) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        long start = parseTime(query.startTime, false);
        long end = parseTime(query.endTime, true);
        boolean anyChannel = query.channels == null || query.channels.isEmpty() || query.channels.contains("0");
        List<AlarmMessage> matches = new ArrayList<>();
        int unread = 0;
        for (AlarmMessage alarm : alarms) {
            if (!alarm.userId.equals(account.id)
                    || !listed(query.devIds, alarm.uid)
                    || !listed(query.types, String.valueOf(alarm.event))
                    || !anyChannel && !listed(query.channels, String.valueOf(alarm.channel))
                    || alarm.time < start || alarm.time > end
                    || query.msgState != null && query.msgState != (alarm.read ? 1 : 0)
                    || query.alarmState != null && query.alarmState != 0 && query.alarmState != alarm.state) {
                continue;
            }
            matches.add(alarm);
            if (!alarm.read) {
                unread++;
            }
        }
        if (!query.ascending) {
            Collections.reverse(matches);
        }
        int size = Math.max(1, Math.min(60, query.pageSize));
        int from = (Math.max(1, query.pageNo) - 1) * size;
        List<QvAlarmMsgItem> page = new ArrayList<>();
        long maxId = 0;
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.ROOT);
        for (int i = from; i < matches.size() && i < from + size; i++) {
            AlarmMessage alarm = matches.get(i);
            // this cloud counts channels from 0 in its messages (the app adds one)
            QvAlarmMsgItem item = new QvAlarmMsgItem(String.valueOf(alarm.id), alarm.uid, alarm.channel - 1, alarm.chName,
                    alarm.event, format.format(alarm.time), alarm.state, alarm.read ? 1 : 0, QvDevice.CLOUD_TYPE_QV);
            item.setSubResUrl(alarm.picture);
            page.add(item);
            maxId = Math.max(maxId, alarm.id);
        }
        QvAlarmMsg msg = new QvAlarmMsg();
        msg.setList(page);
        msg.setMaxId(String.valueOf(maxId));
        msg.setUnreadCnt(unread);
        return new QvResult<>(OK, msg);
    }

    private List<AlarmMessage> ownAlarms(Account account, List<String> ids) {
        List<AlarmMessage> list = new ArrayList<>();
        for (AlarmMessage alarm : alarms) {
            if (alarm.userId.equals(account.id) && (ids == null || ids.contains(String.valueOf(alarm.id)))) {
                list.add(alarm);
            }
        }
        return list;
    }

    public synchronized int deleteAlarms(String token, List<String> ids) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        alarms.removeAll(ownAlarms(account, ids == null ? Collections.emptyList() : ids));
        return OK;
    }

    /** All the account's messages, or those of one event type, up to a time. */
    public synchronized int deleteAllAlarms(String token, String type, String time) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        long until = parseTime(time, true);
        for (AlarmMessage alarm : ownAlarms(account, null)) {
            if ((TextUtils.isEmpty(type) || type.equals(String.valueOf(alarm.event))) && alarm.time <= until) {
                alarms.remove(alarm);
            }
        }
        return OK;
    }

    /** Marks messages read; the single id "0" marks all of them. */
    public synchronized int readAlarms(String token, List<String> ids) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        boolean all = ids != null && ids.size() == 1 && "0".equals(ids.get(0));
        for (AlarmMessage alarm : ownAlarms(account, all ? null : ids == null ? Collections.emptyList() : ids)) {
            alarm.read = true;
        }
        return OK;
    }

    public synchronized int confirmAlarms(String token, int state, List<String> ids) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (state != 1 && state != 2) {
            return ILLEGAL_INPUT;
        }
        for (AlarmMessage alarm : ownAlarms(account, ids == null ? Collections.emptyList() : ids)) {
            alarm.state = state;
        }
        return OK;
    }

    public synchronized QvResult<QvAlarmStatus> alarmStatus(String token, String uid, Integer channel, String subUid) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        if (held(account, uid) == null) {
            return new QvResult<>(NO_DEVICE);
        }
        PushSwitch pushSwitch = pushSwitch(account.id, uid, channel == null ? 0 : channel, subUid);
        boolean shared = !bindings.get(uid).ownerId.equals(account.id);
        return new QvResult<>(OK, new QvAlarmStatus(pushSwitch.types, shared, pushSwitch.on));
    }

    public synchronized int setAlarmStatus(String token, String uid, Integer channel, String subUid, QvAlarmStatus status) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (status == null) {
            return ILLEGAL_INPUT;
        }
        if (held(account, uid) == null) {
            return NO_DEVICE;
        }
        PushSwitch pushSwitch = pushSwitch(account.id, uid, channel == null ? 0 : channel, subUid);
        pushSwitch.on = status.isEnable();
        pushSwitch.types = status.getStatus();
        return OK;
    }

    /** The push switches of the held devices asked about; with ifdetail their channels too. */
    public synchronized QvResult<QvAlarmQueryDeviceConfig> queryPushDevices(String token, AlarmQueryDeviceContent content) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        List<DeviceAlarmQueryResp.AlarmDevice> list = new ArrayList<>();
        if (content != null && content.getDevice() != null) {
            for (AlarmQueryDeviceContent.Device device : content.getDevice()) {
                Binding binding = held(account, device.getDevid());
                if (binding == null) {
                    continue;
                }
                List<DeviceAlarmQueryResp.AlarmChannel> channels = null;
                if (device.getIfdetail() == 1) {
                    channels = new ArrayList<>();
                    for (int i = 1; i <= binding.channelNum; i++) {
                        channels.add(new DeviceAlarmQueryResp.AlarmChannel(i, pushSwitch(account.id, binding.uid, i, null).on ? 1 : 0));
                    }
                }
                int on = pushSwitch(account.id, binding.uid, 0, null).on ? 1 : 0;
                list.add(new DeviceAlarmQueryResp.AlarmDevice(binding.uid, on, channels));
            }
        }
        return new QvResult<>(OK, new QvAlarmQueryDeviceConfig(list));
    }

    public synchronized int setPushDevices(String token, AlarmQueryDeviceContent content) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (content == null || content.getDevice() == null) {
            return ILLEGAL_INPUT;
        }
        for (AlarmQueryDeviceContent.Device device : content.getDevice()) {
            if (held(account, device.getDevid()) == null) {
                return NO_DEVICE;
            }
        }
        for (AlarmQueryDeviceContent.Device device : content.getDevice()) {
            pushSwitch(account.id, device.getDevid(), 0, null).on = device.getIfpush() == 1;
            if (device.getChannel() != null) {
                for (AlarmQueryDeviceContent.Channel channel : device.getChannel()) {
                    pushSwitch(account.id, device.getDevid(), channel.getChno(), null).on = channel.getIfpush() == 1;
                }
            }
        }
        return OK;
    }

    /** The daily push window, "0000" to "0000" (the whole day) until set. */
    public synchronized QvResult<List<String>> pushTime(String token) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        String[] time = pushTimes.get(account.id);
        // the whole day until the account sets a period
        return new QvResult<>(OK, time == null ? Arrays.asList("00:00:00", "23:59:59") : Arrays.asList(time));
    }

    public synchronized int setPushTime(String token, String startTime, String endTime) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (!isHourMinute(startTime) || !isHourMinute(endTime)) {
            return ILLEGAL_INPUT;
        }
        pushTimes.put(account.id, new String[]{startTime, endTime});
        return OK;
    }

    /** "HHmm", or "HH:mm" with or without seconds as the app's settings send it. */
    private static boolean isHourMinute(String time) {
        return time != null && time.matches("([01]\\d|2[0-3])(:?[0-5]\\d|:[0-5]\\d:[0-5]\\d)");
    }

    /** The alarm type grouping the account set; nothing grouped until then. */
    public synchronized QvResult<AlarmSetPushConfig.TransData> pushConfig(String token) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        AlarmSetPushConfig.TransData data = pushConfigs.get(account.id);
        return new QvResult<>(OK, data != null ? data : new AlarmSetPushConfig.TransData(null, new ArrayList<>()));
    }

    public synchronized int setPushConfig(String token, AlarmSetPushConfig config) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (config == null || config.getTransData() == null) {
            return ILLEGAL_INPUT;
        }
        pushConfigs.put(account.id, config.getTransData());
        return OK;
    }

    public synchronized QvResult<QvAlarmPushStateInfo> pushResState(String token) {
        Account account = session(token);
        if (account == null) {
            return new QvResult<>(NO_LOGIN);
        }
        QvAlarmPushStateInfo state = pushResStates.get(account.id);
        return new QvResult<>(OK, state != null ? state : new QvAlarmPushStateInfo(false, new ArrayList<>()));
    }

    public synchronized int setPushResState(String token, QvAlarmPushStateInfo state) {
        Account account = session(token);
        if (account == null) {
            return NO_LOGIN;
        }
        if (state == null) {
            return ILLEGAL_INPUT;
        }
        pushResStates.put(account.id, state);
        return OK;
    }

    /** The signed-in account is registered with the alarm server (after each sign-in). */
    public synchronized int registerAlarmUser(String token) {
        return session(token) != null ? OK : NO_LOGIN;
    }

    /** A phone's push client, kept by its client id. */
    public synchronized int registerPushClient(String clientId, Object request) {
        if (TextUtils.isEmpty(clientId) || request == null) {
            return ILLEGAL_INPUT;
        }
        pushClients.put(clientId, request);
        return OK;
    }

    /** The push token the phone registered under its client id, null when none. */
    public synchronized String getPushToken(String clientId) {
        Object request = pushClients.get(clientId);
        return request instanceof PushRegisterInfoReq ? ((PushRegisterInfoReq) request).getToken() : null;
    }

    /**
     * A device's recovery code mailed to the receiver, when the request is signed with the client
     * id: HMAC-SHA1 over the fields in name order.
     */
    public synchronized int mailDeviceCode(String receiver, String code, String clientId, String signedText, String sign) {
        if (!isEmail(receiver) || TextUtils.isEmpty(code) || TextUtils.isEmpty(clientId)) {
            return ILLEGAL_INPUT;
        }
        if (sign == null || !sign.equals(QvEncrypt.HmacSHA1Encrypt(signedText, clientId))) {
            return AUTHENTICATION_FAIL;
        }
        sentCodes.put(receiver, code);
        return OK;
    }
    //endregion
}

/*
 * Integer codes shared by the video features: player connection and error states, preview
 * statuses, record media filters, lens and preset function buttons with their parameters, door
 * unlock states and the two-way talk success code. Each group is only a set of values to compare
 * against. The same number appears in several groups: 4 is playing, a preview channel-switch
 * start, the preset button, the preset go-to parameter, an unlock timeout and talk success. So a
 * code means something only together with the group it came from.
 */
package com.taltalia.eye.publico.common;

/**
 * PLAY_STATE_ values are not numbered in flow order (STOP is 5, PAUSE is 6), and they also include
 * negative codes, 19 and 100 to 106, so a state is identified by equality, not by range.
 */
public class VideoConst {
	/**
	 *视频连接暂停
	 */
	public static final int PLAY_STATE_INIT = 0;
	/**
	 *视频连接中
	 */
	public static final int PLAY_STATE_CONNECTING = 2;
	/**
	 *视频连接或者音频连接失败
	 */
	public static final int PLAY_STATE_CONNECT_FAIL = 3;
	/**
	 *视频开启音频开启
	 */
	public static final int PLAY_STATE_PLAYING = 4;
	/**
	 *视频暂停音频暂停
	 */
	public static final int PLAY_STATE_PAUSE = 6;
	/**
	 *视频连接停止并暂停
	 */
	public static final int PLAY_STATE_STOP = 5;
	/**
	 * 状态错误
	 */
	public static final int PLAY_STATE_INFO_HIDE  = -100;
	/**
	 * Paired with PLAY_STATE_INFO_HIDE (-100); these two and the other negatives (-42, -37, -29)
	 * sit beside the 0 to 6, 19 and 100 to 106 player codes without clashing.
	 */
	public static final int PLAY_STATE_INFO_SHOW  = -101;


	/**
	 * Preview statuses run 0 to 5 and overlap player states 0, 2, 3, 4 and 5, so they cannot be
	 * stored in the same variable as PLAY_STATE_ values.
	 */
	public static final int PREVIEW_STATUS_PLAYING = 0;
	public static final int PREVIEW_STATUS_REFRESH = 1;
	public static final int PREVIEW_STATUS_STOP = 2;
	public static final int PREVIEW_STATUS_CONNECTING = 3;
	/**
	 * START (4) and END (5) bracket a channel switch.
	 */
	public static final int PREVIEW_STATUS_CHANNEL_SWITCH_START = 4;
	public static final int PREVIEW_STATUS_CHANNEL_SWITCH_END = 5;

	public static final int RECORD_MEDIA_TYPE_ALL = 0;
	public static final int RECORD_MEDIA_TYPE_MOTION = 1;
	public static final int RECORD_MEDIA_TYPE_MANUAL = 2;

	/**
	 * 通道离线且没有视频
	 */
	public static final int PLAY_STATE_CHANNEL_OFFLINE = 102;

	/**
	 * 通道忙
	 */
	public static final int PLAY_STATE_CHANNEL_BUSY = 103;

	/**
	 * 预览超时
	 */
	public static final int PLAY_STATE_PREVIEW_TIMEOUT = 104;

	/**
	 * 设备无能力
	 */
	public static final int PLAY_STATE_NO_ABILITY = 105;

	/**
	 * 设备不在线
	 */
	public static final int PLAY_STATE_DEVICE_OFFLINE = 101;

	/**
	 * 用户没有权限
	 */
	public static final int PLAY_STATE_NO_PERMISSION = 106;

	/**
	 * 设备没有子码流
	 */
	public static final int PLAY_STATE_NOT_SUPPORT_STEAM = -42;
	/**
	 * 设备已挂断
	 */
	public static final int PLAY_STATE_HANG_UP = 100;
	/**
	 * 正在缓冲
	 */
	public static final int PLAY_STATE_BUFFER = 19;
	/**
	 * 通道已关闭
	 */
	public static final int PLAY_STATE_CAMERA_CLOSE = -37;

	/**
	 * 密码错误
	 */
	public static final int PLAY_STATE_PASSWORD_ERROR = -29;

	/****************************功能按钮 type*******************************/
	/**
	 * 功能按钮：变焦
	 */
	public static final int FUNCTION_TYPE_ZOOM = 1;

	/**
	 * 功能按钮：聚焦
	 */
	public static final int FUNCTION_TYPE_FOCUS = 2;

	/**
	 * 功能按钮：光圈
	 */
	public static final int FUNCTION_TYPE_IRIS = 3;

	/**
	 * 功能按钮：预置点
	 */
	public static final int FUNCTION_TYPE_PRESET = 4;

	/************************
	 * 功能：变焦 / 聚焦 / 光圈
	 * *********************************/

	/**
	 * 功能参数：+
	 */
	public static final int FUNCTION_PARAM_ADD = 0;

	/**
	 * 功能参数：-
	 */
	public static final int FUNCTION_PARAM_REDUCE = 1;

	/**
	 * 功能参数：停止
	 */
	public static final int FUNCTION_PARAM_STOP = 2;

	/************************
	 * 功能：预置点
	 * *********************************/

	/**
	 * 功能参数：设置预置点
	 */
	public static final int FUNCTION_PARAM_PRESET_SET = 3;

	/**
	 * 功能参数：转到预置点
	 */
	public static final int FUNCTION_PARAM_PRESET_GOTO = 4;

	/**
	 * 功能参数：删除预置点
	 */
	public static final int FUNCTION_PARAM_PRESET_DELETE = 5;

	/**
	 * 门禁状态:初始状态
	 */
	public static final int UNLOCK_STATE_INIT = 0;
	/**
	 * 开锁中
	 */
	public static final int UNLOCK_STATE_UNLOCKING = 1;
	/**
	 * 成功
	 */
	public static final int UNLOCK_STATE_SUCCESS = 2;
	/**
	 * 失败
	 */
	public static final int UNLOCK_STATE_FAIL = 3;
	/**
	 * 超时
	 */
	public static final int UNLOCK_STATE_TIME_OUT = 4;


	/**
	 * 双向语音打开成功
	 */
	public static final int TALK_CONNECT_OPEN_SUCCESS = 4;
}

/*
 * Holds one media list entry: cover bitmap, file path, and delete/add display flags.
 */
package com.taltalia.core.entity;

import android.graphics.Bitmap;

public class UploadPicBean {
    public Bitmap bitmap;//添加的媒体类型为图片的封面
    public String path;//选择的媒体文件路径
    public boolean isDel = false;//列表item上的”×“是否显示
    public boolean isAdd = true;//添加
}

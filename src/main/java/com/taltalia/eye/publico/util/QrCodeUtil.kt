package com.taltalia.eye.publico.util

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.LogUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Reads a QR code from a picture the user picked. No QR decoder is part of this build, so a
 * picture that loads still ends in a failed result (code -1), as one without a code does.
 */
object QrCodeUtil {

    fun scanLocalPicture(activity: Activity, uri: Uri?, callback: (QvResult<String>) -> Unit) {
        if (uri == null) {
            callback(QvResult(-1))
            return
        }
        Observable.fromCallable {
            val bitmap = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            LogUtil.i("scan picture $uri: ${if (bitmap == null) "unreadable" else "${bitmap.width}x${bitmap.height}, no decoder"}")
            QvResult<String>(-1)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { callback(QvResult(-1)) })
    }
}

package com.taltalia.eye.publico.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.LogUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Reads QR codes: from a picture the user picked, or from a camera frame. A picture without a
 * readable code ends in a failed result (code -1).
 */
object QrCodeUtil {
    /** Pictures are scaled down to about this many pixels a side before they are read. */
    private const val MAX_SIDE = 1024

    private val hints = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
        DecodeHintType.CHARACTER_SET to "UTF-8",
        DecodeHintType.TRY_HARDER to true
    )

    fun scanLocalPicture(activity: Activity, uri: Uri?, callback: (QvResult<String>) -> Unit) {
        if (uri == null) {
            callback(QvResult(-1))
            return
        }
        Observable.fromCallable {
            val bitmap = activity.contentResolver.openInputStream(uri)?.use { readScaled(it.readBytes()) }
            val text = bitmap?.let { decode(it) }
            LogUtil.i("scan picture $uri: ${if (bitmap == null) "unreadable" else if (text == null) "no code" else "read"}")
            if (text == null) QvResult<String>(-1) else QvResult(0, text)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { callback(QvResult(-1)) })
    }

    /** The text of the QR code in the picture, null when there is none. */
    @JvmStatic
    fun decode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
    }

    /** The text of the QR code in the image (a camera frame's luminance), null when there is none. */
    @JvmStatic
    fun decode(source: LuminanceSource): String? {
        val reader = MultiFormatReader()
        return try {
            reader.decode(BinaryBitmap(HybridBinarizer(source)), hints).text
        } catch (e: NotFoundException) {
            null
        } catch (e: Exception) {
            LogUtil.e("qr decode: $e")
            null
        } finally {
            reader.reset()
        }
    }

    private fun readScaled(bytes: ByteArray): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sample = 1
        while (bounds.outWidth / sample > MAX_SIDE * 2 || bounds.outHeight / sample > MAX_SIDE * 2) {
            sample *= 2
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}

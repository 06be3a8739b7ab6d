/*
 * Shrinks an image file in two stages on a background thread and writes the result as a JPEG. A
 * decode of the bounds alone reads the size, a power-of-two sample size brings the real decode
 * near the target without loading the full image, and an exact scale then sets the longer side to
 * MAX_SIZE. When the pictures folder cannot be used, the cache directory takes its place, and
 * onPostExecute passes the path, or "", to the callback on the main thread.
 */
package android.temp.task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import com.valberen.koufueat.utils.JsonCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Scales the picked image down to at most [MAX_SIZE] pixels on its longer side and saves it as a JPEG in the
 * app's pictures folder ("Koufu"). The callback gets the new file's path, or "" when the image could not be read
 * or written.
 */
@Suppress("DEPRECATION")
class ImageCompressTask(
    context: Context,
    private val imageFile: File?,
    private val callback: JsonCallback
) : AsyncTask<Void, Void, String>() {

    /**
     * From Android 10 the app's own pictures folder is used; earlier versions write to a subfolder
     * of the shared pictures folder.
     */
    private val outputDir: File? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        else File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Koufu")

    private val fallbackDir: File = context.cacheDir

    override fun doInBackground(vararg params: Void?): String {
        val source = imageFile ?: return ""
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(source.absolutePath, bounds)
        // A size of zero or less means the file could not be decoded as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return ""

        var sampleSize = 1
        // Doubles while halving once more still leaves at least MAX_SIZE: for a 4000 px side,
        // 4000/2 = 2000 gives 2, then 4000/4 = 1000 stops, so the decode is about 2000 px.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        var bitmap = BitmapFactory.decodeFile(source.absolutePath, options) ?: return ""

        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer > MAX_SIZE) {
            // For 2000 × 1500 the scale is 0.512, giving 1024 × 768.
            val scale = MAX_SIZE.toFloat() / longer
            val scaled = Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true
            )
            // createScaledBitmap can return the same object when no change is needed, so the
            // source is recycled only if a new bitmap was made.
            if (scaled != bitmap) bitmap.recycle()
            bitmap = scaled
        }

        // The folder is used if it exists or can be created; otherwise the file goes to the cache
        // directory.
        val dir = outputDir?.takeIf { it.isDirectory || it.mkdirs() } ?: fallbackDir
        val output = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
        return try {
            FileOutputStream(output).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            output.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        } finally {
            bitmap.recycle()
        }
    }

    override fun onPostExecute(result: String) {
        callback.onResult(result)
    }

    companion object {
        private const val MAX_SIZE = 1024
        private const val QUALITY = 80
    }
}

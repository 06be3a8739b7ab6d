package android.temp.task

import android.os.AsyncTask
import com.valberen.koufueat.utils.JsonCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs the enquiry's images into one zip file at [zipPath], which the enquiry upload then sends. The callback
 * gets "200" when the zip was written, or "" when it could not be.
 */
@Suppress("DEPRECATION")
class UploadListTask(
    private val filePaths: List<String>,
    private val zipPath: String?,
    private val callback: JsonCallback
) : AsyncTask<Void, Void, String>() {

    override fun doInBackground(vararg params: Void?): String {
        val target = zipPath ?: return ""
        return try {
            ZipOutputStream(FileOutputStream(target)).use { zip ->
                for (path in filePaths) {
                    val file = File(path)
                    zip.putNextEntry(ZipEntry(file.name))
                    FileInputStream(file).use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            "200"
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    override fun onPostExecute(result: String) {
        callback.onResult(result)
    }
}

/*
 * Provides file helpers for a documents folder on external storage and saves a response body to
 * disk. documentsDirectory is the single place that locates the folder.
 */
package ru.zenlelix.topcontrol.utils

import android.os.Environment

import java.io.File
import java.io.IOException

import okhttp3.ResponseBody

import ru.zenlelix.topcontrol.BuildConfig

object FileUtils {

    fun documentsDirectory(): File =
        File(Environment.getExternalStorageDirectory(), BuildConfig.MEDIA_FOLDER_NAME)

    fun deleteDocumentsAttachments() {
        val directory = documentsDirectory()
        // A failed recursive delete is raised as an IOException that names the path, instead of
        // being returned as false.
        if (!directory.deleteRecursively()) {
            throw IOException("Не удалось удалить вложения: ${directory.absolutePath}")
        }
    }

    // Written under a temporary name, so a broken download never passes for the file.
    fun save(body: ResponseBody, file: File): File {
        file.parentFile?.mkdirs()
        val part = File(file.path + ".part")
        // The use blocks close both streams even when the copy throws.
        body.byteStream().use { input -> part.outputStream().use { input.copyTo(it) } }
        part.renameTo(file)
        return file
    }
}

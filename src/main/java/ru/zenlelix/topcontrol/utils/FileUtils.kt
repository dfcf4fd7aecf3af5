package ru.zenlelix.topcontrol.utils

import android.os.Environment

import java.io.File
import java.io.IOException

import ru.zenlelix.topcontrol.BuildConfig

object FileUtils {

    /**
     * Папка на внешнем накопителе, в которой лежат документы и вложения заданий
     * (BuildConfig.MEDIA_FOLDER_NAME).
     */
    fun documentsDirectory(): File =
        File(Environment.getExternalStorageDirectory(), BuildConfig.MEDIA_FOLDER_NAME)

    /**
     * Удаляет все документы и вложения с устройства. Runs synchronously; a folder that does not
     * exist counts as deleted. Throws IOException when something could not be removed, so the
     * caller's login step fails and the wipe is tried again at the next login.
     */
    fun deleteDocumentsAttachments() {
        val directory = documentsDirectory()
        if (!directory.deleteRecursively()) {
            throw IOException("Не удалось удалить вложения: ${directory.absolutePath}")
        }
    }
}

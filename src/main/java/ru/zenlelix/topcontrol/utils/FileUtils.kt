package ru.zenlelix.topcontrol.utils

import android.os.Environment

import java.io.File
import java.io.IOException

import ru.zenlelix.topcontrol.BuildConfig

object FileUtils {

    fun documentsDirectory(): File =
        File(Environment.getExternalStorageDirectory(), BuildConfig.MEDIA_FOLDER_NAME)

    fun deleteDocumentsAttachments() {
        val directory = documentsDirectory()
        if (!directory.deleteRecursively()) {
            throw IOException("Не удалось удалить вложения: ${directory.absolutePath}")
        }
    }
}

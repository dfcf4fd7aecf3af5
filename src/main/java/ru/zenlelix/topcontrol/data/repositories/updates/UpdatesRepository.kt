/*
 * Checks a server for a newer build and downloads its file. Both methods return lazy Singles whose
 * blocking OkHttp call runs on the subscribing thread. Every URL goes through resolve, relative to
 * prefsRepository.updatesUrl, and every request goes through execute, so a bad address or a
 * non-success status fails the Single with an IOException.
 */
package ru.zenlelix.topcontrol.data.repositories.updates

import android.content.Context
import android.os.Environment

import io.reactivex.Single

import java.io.File
import java.io.IOException

import javax.inject.Inject

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import ru.zenlelix.topcontrol.BuildConfig
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.updates.models.UpdaterData
import ru.zenlelix.topcontrol.utils.JsonUtils

class UpdatesRepository @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var prefsRepository: PrefsRepository

    private val client = OkHttpClient()

    fun checkIsUpdateAvailable(): Single<Pair<UpdaterData, Boolean>> {
        return Single.fromCallable {
            // Gson returns null for an empty body, and that null becomes an IOException.
            execute(resolve(VERSION_FILE)).use { response ->
                val updaterData = JsonUtils.gson.fromJson(response.body()!!.string(), UpdaterData::class.java)
                    ?: throw IOException("Пустое описание версии")
                // True only for a strictly higher code: server 42 against app 41 gives true, while
                // 41 against 41 gives false.
                Pair(updaterData, updaterData.versionCode > BuildConfig.VERSION_CODE)
            }
        }
    }

    fun uploadUpdate(updaterData: UpdaterData): Single<String> {
        return Single.fromCallable {
            // An absolute url replaces the base entirely, and a missing url fails with an
            // IOException.
            val fileUrl = resolve(updaterData.url ?: throw IOException("Нет ссылки на файл обновления"))
            // The last non-empty segment names the file: a path ending in app.apk gives app.apk,
            // and a path ending in a slash skips the empty segment.
            val fileName = fileUrl.pathSegments().lastOrNull { it.isNotEmpty() } ?: DEFAULT_FILE_NAME
            // Falls back to internal storage when external storage is unavailable. An existing
            // file with the same name is overwritten.
            val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
            directory.mkdirs()
            val file = File(directory, fileName)
            execute(fileUrl).use { response ->
                file.outputStream().use { output ->
                    response.body()!!.byteStream().copyTo(output)
                }
            }
            file.absolutePath
        }
    }

    private fun resolve(path: String): HttpUrl {
        // Without the trailing slash, resolving version.json against a base ending in /app would
        // replace app instead of appending after it.
        val base = prefsRepository.updatesUrl.let { if (it.endsWith("/")) it else "$it/" }
        return HttpUrl.parse(base)?.resolve(path)
            ?: throw IOException("Неверный адрес обновлений: $base$path")
    }

    private fun execute(url: HttpUrl): Response {
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        // The failed response is closed here, since callers close only the responses that are
        // returned.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Ошибка загрузки обновления: ${response.code()} $url")
        }
        return response
    }

    companion object {
        const val VERSION_FILE = "version.json"
        private const val DEFAULT_FILE_NAME = "update.apk"
    }
}

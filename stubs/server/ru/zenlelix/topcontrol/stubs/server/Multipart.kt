package ru.zenlelix.topcontrol.stubs.server

import java.net.URLDecoder

/**
 * Request body readers of the stub server (see StubServer): multipart/form-data parts and
 * form-urlencoded or query-string fields.
 */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
}

object Multipart {

    private val NAME = Regex("(?:^|;)\\s*name=\"([^\"]*)\"", RegexOption.IGNORE_CASE)
    private val FILE_NAME = Regex("(?:^|;)\\s*filename=\"([^\"]*)\"", RegexOption.IGNORE_CASE)

    /**
     * The parts of a multipart body; [contentType] is the request's Content-Type header with the
     * boundary. A body that is not multipart gives no parts.
     */
    fun parse(contentType: String, body: ByteArray): List<Part> {
        val boundary = contentType.split(';').map { it.trim() }
            .firstOrNull { it.startsWith("boundary=", ignoreCase = true) }
            ?.substringAfter('=')?.trim('"')
            ?: return emptyList()
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val nextDelimiter = "\r\n--$boundary".toByteArray(Charsets.ISO_8859_1)
        val headerEnd = "\r\n\r\n".toByteArray(Charsets.ISO_8859_1)
        val parts = mutableListOf<Part>()

        var position = indexOf(body, delimiter, 0)
        while (position >= 0) {
            var start = position + delimiter.size
            // "--" after a delimiter closes the body.
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            start += 2 // CRLF after the delimiter
            val headersEnd = indexOf(body, headerEnd, start)
            if (headersEnd < 0) break
            val end = indexOf(body, nextDelimiter, headersEnd + headerEnd.size)
            if (end < 0) break
            val headers = String(body, start, headersEnd - start, Charsets.UTF_8).split("\r\n")
                .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':', "").trim() }
            val disposition = headers["content-disposition"].orEmpty()
            val name = NAME.find(disposition)?.groupValues?.get(1)
            if (name != null) {
                parts.add(Part(name,
                               FILE_NAME.find(disposition)?.groupValues?.get(1),
                               headers["content-type"],
                               body.copyOfRange(headersEnd + headerEnd.size, end)))
            }
            position = end + 2
        }
        return parts
    }

    /**
     * name=value pairs of a query string or a form-urlencoded body; a later repeat wins.
     */
    fun fields(encoded: String?): Map<String, String> {
        if (encoded.isNullOrEmpty()) return emptyMap()
        return encoded.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        var i = from
        while (i <= data.size - pattern.size) {
            var j = 0
            while (j < pattern.size && data[i + j] == pattern[j]) j++
            if (j == pattern.size) return i
            i++
        }
        return -1
    }
}

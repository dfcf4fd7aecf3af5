/*
 * Implements document signing over the API repository and saves downloaded documents as PDF files
 * in a "documents" folder. sendFileToSinging uses an existing local path as it is, or first
 * downloads a remote one. Because of Single.defer, the existence check and the file-name timestamp
 * are taken at subscription. downloadFile and that download path share the private download
 * helper.
 */
package ru.zenlelix.topcontrol.buissness.paper_template_login

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File

import javax.inject.Inject

import ru.zenlelix.topcontrol.data.models.paper_tempates.CryptoCertificateItem
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.utils.FileUtils

class PaperTemplateLoginInteractor @Inject constructor() : IPaperTemplateLoginInteractor {
    @Inject lateinit var apiRepository: ApiRepository

    // Signing uploads a file, so a remote document is downloaded first.
    override fun sendFileToSinging(url: String, certificateId: Int): Single<String> =
        Single.defer { if (File(url).exists()) Single.just(url) else download(url, "document_${System.currentTimeMillis()}.pdf") }
            .flatMap { apiRepository.uploadDocumentToSinging(it, certificateId) }

    /**
     * The name holds the execution id and the current milliseconds, so repeated downloads for one
     * execution get distinct files unless they fall in the same millisecond.
     */
    override fun downloadFile(sendId: String, executionId: Int): Single<String> =
        download(sendId, "signed_${executionId}_${System.currentTimeMillis()}.pdf")

    override fun cryptoAuthorize(login: String, password: String): Completable =
        apiRepository.cryptoAuthorize(login, password)

    override fun getCertificates(): Single<List<CryptoCertificateItem>> = apiRepository.getCryptoCertificates()

    /**
     * The target is <documentsDirectory>/documents/<fileName>. Only the first emitted download is
     * saved and its absolute path returned, and an empty stream fails the Single.
     */
    private fun download(url: String, fileName: String): Single<String> =
        apiRepository.downloadFile(url)
            .map { FileUtils.save(it, File(File(FileUtils.documentsDirectory(), DOCUMENTS_DIR), fileName)).absolutePath }
            .firstOrError()

    companion object {
        const val DOCUMENTS_DIR = "documents"
    }
}

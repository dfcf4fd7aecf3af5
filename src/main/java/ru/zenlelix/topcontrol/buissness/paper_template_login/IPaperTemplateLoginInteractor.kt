/*
 * Declares the calls of document signing: crypto authorization by login and password, listing
 * certificates, sending a file with a certificate id, and fetching a result by send id and
 * execution id.
 */
package ru.zenlelix.topcontrol.buissness.paper_template_login

import io.reactivex.Completable
import io.reactivex.Single

import ru.zenlelix.topcontrol.data.models.paper_tempates.CryptoCertificateItem

interface IPaperTemplateLoginInteractor {

    // Emits the signed document's address.
    fun sendFileToSinging(url: String, certificateId: Int): Single<String>

    // Emits the local path.
    fun downloadFile(sendId: String, executionId: Int): Single<String>

    fun cryptoAuthorize(login: String, password: String): Completable

    fun getCertificates(): Single<List<CryptoCertificateItem>>
}

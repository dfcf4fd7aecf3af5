/*
 * Holds the state of the paper template signing screen and drives its interactor calls. onLoadData
 * must run first, because url and executionId feed the signing and download requests. The login
 * and password LiveData are read when authorizing and fetching certificates. Choosing a
 * certificate sends the file for signing, marks the session authorized, then downloads the signed
 * result into singedPaperTemplateUrl.
 */
package ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels

import androidx.lifecycle.MutableLiveData

import io.reactivex.Single

import javax.inject.Inject

import ru.zenlelix.topcontrol.buissness.paper_template_login.IPaperTemplateLoginInteractor
import ru.zenlelix.topcontrol.data.models.paper_tempates.CryptoCertificateItem
import ru.zenlelix.topcontrol.toothpick.paper_template_login.PaperTemplateLoginModule
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

import toothpick.config.Module

class PaperTemplateLoginViewModel : BaseLifecycleViewModel() {

    @Inject
    protected lateinit var interactor: IPaperTemplateLoginInteractor

    /**
     * Stays -1 until onLoadData supplies the id.
     */
    var executionId = -1

    /**
     * Reading it before onLoadData throws UninitializedPropertyAccessException.
     */
    lateinit var url: String

    val login = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val isAuthorized = MutableLiveData<Boolean>()

    val singedPaperTemplateUrl: MutableLiveData<String> = MutableLiveData()

    override fun getModule(): Module {
        return PaperTemplateLoginModule()
    }

    fun onLoadData(url: String, executionId: Int) {
        this.url = url
        this.executionId = executionId
    }

    /**
     * The id returned by sendFileToSinging goes to downloadFile together with executionId.
     * isAuthorized is posted true before the download starts, so it stays true even if the
     * download fails. The block passed to sub stores the download's result as
     * singedPaperTemplateUrl.
     */
    fun onChooseCertificate(id: Int) {
        sub(
            interactor.sendFileToSinging(url, id)
                .flatMap { sendId ->
                    isAuthorized.postValue(true)
                    interactor.downloadFile(sendId, executionId)
                })
        { singedPaperTemplateUrl.value = it }
    }

    /**
     * A login or password not typed yet is sent empty, so the server's answer tells what is
     * wrong. Certificates are fetched only after authorization completes.
     */
    fun loginAndGetCertificates(): Single<List<CryptoCertificateItem>> {
        return interactor.cryptoAuthorize(login.value.orEmpty(), password.value.orEmpty())
            .andThen(interactor.getCertificates())
    }

}

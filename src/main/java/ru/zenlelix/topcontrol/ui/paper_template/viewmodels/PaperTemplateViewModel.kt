/*
 * Loads the document templates of one execution into live data. On a tap it asks the interactor to
 * generate the document, then navigates to the signing screen with the returned address and the
 * execution id.
 */
package ru.zenlelix.topcontrol.ui.paper_template.viewmodels

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import ru.zenlelix.topcontrol.buissness.paper_template.PaperTemplateInteractor
import ru.zenlelix.topcontrol.data.models.paper_tempates.PaperTemplateItem
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class PaperTemplateViewModel : BaseLifecycleViewModel() {

    @Inject
    lateinit var interactor: PaperTemplateInteractor

    /**
     * Set only by onLoadData, which must run before onTemplateClicked; until then it holds -1.
     */
    var executionId = -1
        private set

    val templates = MutableLiveData<List<PaperTemplateItem>>()

    fun onLoadData(executionId: Int) {
        this.executionId = executionId
        sub(interactor.getTemplates(executionId)) { templates.value = it }
    }

    /**
     * Generates the document and opens its signing with the document's address.
     */
    fun onTemplateClicked(template: PaperTemplateItem) {
        sub(interactor.generate(executionId, template.id)) { url ->
            router.navigateTo("PAPER_TEMPLATE_CRYPTO", Pair(url, executionId))
        }
    }
}

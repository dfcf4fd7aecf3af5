package ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import ru.zenlelix.topcontrol.buissness.task_progress.ITaskProgressInteractor
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.data.models.task.answers.Answer
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentOrigin
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentParamsData
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.ui.common.loading.LoadingLiveData
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs

// Prefers params selected for the given chain, then project params, then the first entry
fun List<ComponentParamsData>?.filterComponentParams(chainId: Int): ComponentParamsData? = this?.firstOrNull { it.origin == ComponentOrigin.Selected && it.producedChainId == chainId } ?: this?.firstOrNull { it.origin == ComponentOrigin.Project } ?: this?.firstOrNull()

/** View model of one component of a question, built by TaskProgressViewModel; reports loading to the parent's LoadingLiveData. */
abstract class BaseComponentViewModel<Ans>(
    val component: ComponentItem,
    answer: Ans?,
    val interactor: ITaskProgressInteractor,
    private val rxSchedulers: RxSchedulersAbs,
    parentLiveData: LoadingLiveData
) {
    // Subclasses re-declare this, and its field is unset during construction, so loading keeps the constructor value.
    open val parentLiveData: LoadingLiveData = parentLiveData
    private val loading = parentLiveData
    private val subscription = CompositeDisposable()

    val answerLiveData = MutableLiveData<Ans>(answer)

    val isReadOnlyLiveData: LiveData<Boolean> = MutableLiveData(interactor.isReadOnly || component.permissionType != null)

    // Null until the first save or validation.
    val isComponentValid = MutableLiveData<Boolean>()

    // Events for the view: "fill" asks to fill the component, other text is an error message.
    val showErrorLiveData = MutableLiveData<String>()

    fun saveComponentAnswersAndChangeStatus(answer: Answer<*>) {
        sub(interactor.setAnswer(component, answer)) { isComponentValid.value = it }
    }

    open suspend fun isValid(): Boolean {
        val valid = !(component.isRequired && isEmptyValue(getAnswerValue(component.id.executionId, component.id.id))) &&
                interactor.isComponentValid(component)
        isComponentValid.postValue(valid)
        return valid
    }

    @Suppress("UNCHECKED_CAST")
    open suspend fun getAnswerValue(executionId: Int, componentId: Int): Ans? = component.answer.value as Ans?

    private fun isEmptyValue(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isBlank()
        is Collection<*> -> value.isEmpty()
        else -> false
    }

    fun <T> sub(source: Single<T>, func: (T) -> Unit) {
        loading.onStartLoad()
        subscription.add(
            source.compose(rxSchedulers.ioToMainTransformerSingle())
                .doFinally { loading.onEndLoad() }
                .subscribe({ func(it) }, { error ->
                    Logger.e(error)
                    showErrorLiveData.value = error.message
                })
        )
    }

    fun sub(source: Completable, func: () -> Unit) {
        sub(source.toSingleDefault(Unit)) { func() }
    }

    // Called when the component leaves the screen.
    fun clear() {
        subscription.clear()
    }
}

package ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import ru.zenlelix.topcontrol.buissness.task_progress.ITaskProgressInteractor
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.data.models.task.answers.Answer
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.ui.common.loading.LoadingLiveData
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs

/**
 * View model of one component of a question. Built by TaskProgressViewModel, not injected; its
 * work runs on the io scheduler and reports loading to the parent's LoadingLiveData.
 */
abstract class BaseComponentViewModel<Ans>(
    val component: ComponentItem,
    answer: Ans?,
    val interactor: ITaskProgressInteractor,
    private val rxSchedulers: RxSchedulersAbs,
    parentLiveData: LoadingLiveData
) {
    /**
     * Subclasses re-declare this property, and its backing field is still unset while this class
     * is constructed (BaseMapComponentViewModel subscribes from init), so this class itself uses
     * the constructor's value in loading.
     */
    open val parentLiveData: LoadingLiveData = parentLiveData
    private val loading = parentLiveData
    private val subscription = CompositeDisposable()

    val answerLiveData = MutableLiveData<Ans>(answer)

    /**
     * A read-only execution or a component with a permission type takes no new answers.
     */
    val isReadOnlyLiveData: LiveData<Boolean> = MutableLiveData(interactor.isReadOnly || component.permissionType != null)

    /**
     * Null until the first save or validation.
     */
    val isComponentValid = MutableLiveData<Boolean>()

    /**
     * Events for the view: "fill" asks to fill the component, other text is an error message,
     * null is no event.
     */
    val showErrorLiveData = MutableLiveData<String>()

    /**
     * Saves the answer, then shows whether the component is valid with it.
     */
    fun saveComponentAnswersAndChangeStatus(answer: Answer<*>) {
        sub(interactor.setAnswer(component, answer)) { isComponentValid.value = it }
    }

    /**
     * A required component needs a non-empty value, and every component its own validation.
     */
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

    /**
     * Drops the subscriptions still running; called when the component leaves the screen.
     */
    fun clear() {
        subscription.clear()
    }
}

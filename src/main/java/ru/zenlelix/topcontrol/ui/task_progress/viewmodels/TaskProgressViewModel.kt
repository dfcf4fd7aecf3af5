/*
 * Drives one task execution across the progress screens. onLoadData records the execution and its
 * status, prepares the execution and opens the progress screen as the new root. loadQuestions
 * lists the questions; onQuestionClicked picks one; loadComponents builds a component view model
 * for each answer type it knows, and all of them share the interactor, the schedulers and
 * componentsLoading. onComponentsDone saves and validates them before leaving. onCompleteClicked
 * completes the execution only when the interactor reports it valid. Component view models are
 * cleared whenever the list is replaced and when this view model is cleared.
 */
package ru.zenlelix.topcontrol.ui.task_progress.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.buissness.task_progress.ITaskProgressInteractor
import ru.zenlelix.topcontrol.buissness.task_progress.SendExecutionMessage
import ru.zenlelix.topcontrol.buissness.task_progress.TaskProgressInteractor
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.data.models.task.answers.AudioAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.CalendarAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.FloatAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.GeoAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.ChainManagerAnswer
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData
import ru.zenlelix.topcontrol.ui.common.loading.LoadingLiveData
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.AudioComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.BaseComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.CalendarComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.ChainManagerComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.CheckInComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.FloatComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.Saveable

import toothpick.config.Module

/** Shared by TaskProgressActivity and its fragments. */
class TaskProgressViewModel : BaseLifecycleViewModel() {

    /**
     * Set by the member injector before use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var interactor: ITaskProgressInteractor

    /**
     * Stays -1 until onLoadData runs; every interactor call below uses whatever value it holds at
     * that moment.
     */
    var executionId = -1
        private set

    var status = ""
        private set

    // Opened from another list than the open tasks' (the executed ones): no GPS check, no new answers.
    val isReadOnly: Boolean
        get() = status != COMPLETE_TYPE_OPENED

    /**
     * Both counters are written with postValue because the send chain's callbacks may run off the
     * main thread.
     */
    val completeCount = MutableLiveData<Int>()
    val completeSize = MutableLiveData<Int>()

    val questions = MutableLiveData<List<AnsweredQuestionData>>()
    /**
     * Set only by onQuestionClicked; loadComponents does nothing while it is null.
     */
    var currentQuestion: AnsweredQuestionData? = null
        private set

    // null for the types shown by header only.
    val components = MutableLiveData<List<Pair<ComponentItem, BaseComponentViewModel<*>?>>>()

    // Kept apart from loadingLiveData so a pending location fix does not hold back the screen.
    val componentsLoading = LoadingLiveData()

    /**
     * Supplies the binding from ITaskProgressInteractor to TaskProgressInteractor in this view
     * model's module.
     */
    override fun getModule(): Module = object : Module() {
        init {
            bind(ITaskProgressInteractor::class.java).to(TaskProgressInteractor::class.java)
        }
    }

    fun isNetworkAvailable(): Boolean = interactor.isNetworkAvailable()

    fun onLoadData(executionId: Int, status: String) {
        this.executionId = executionId
        this.status = status
        // The interactor gets the read-only mode before preparation starts.
        interactor.isReadOnly = isReadOnly
        interactor.prepareExecution(executionId).sub {
            router.newRootScreen("TASK_PROGRESS")
        }
    }

    fun loadQuestions() {
        sub(interactor.getQuestions(executionId)) { questions.value = it }
    }

    fun onQuestionClicked(question: AnsweredQuestionData) {
        // Stored before navigating, so loadComponents on the components screen finds the question.
        currentQuestion = question
        router.navigateTo("TASK_COMPONENTS")
    }

    fun loadComponents() {
        val question = currentQuestion ?: return
        sub(interactor.getComponents(question)) { list ->
            clearComponents()
            components.value = list.map { it to createComponentViewModel(it) }
            // Audio components load their tracks only after the new list is published.
            components.value?.forEach { (it.second as? AudioComponentViewModel)?.loadAudioTracks() }
        }
    }

    // Goes back to the questions when every component is valid.
    fun onComponentsDone() {
        // Header-only components have no model and take no part in saving or validation.
        val models = components.value.orEmpty().mapNotNull { it.second }
        // Typed values are saved first, so validation sees them.
        models.filterIsInstance<Saveable>().forEach { it.save() }
        // map calls isValid on every model before all checks the results, so no model is skipped
        // after the first failure. An empty list counts as valid and exits.
        sub(rxSingle(Dispatchers.Main) { models.map { it.isValid() }.all { it } }) { valid ->
            if (valid) router.exit()
        }
    }

    fun onCompleteClicked() {
        // When the execution is invalid, completeExecution is never called and false flows on; on
        // success the Completable is turned into true.
        val completed = interactor.isExecutionValid(executionId).flatMap { valid ->
            if (valid) interactor.completeExecution(executionId).toSingleDefault(true) else Single.just(false)
        }
        sub(completed) {
            if (it) newRootScreen("MAIN") else showMessageDialogLiveData.value = R.string.task_progress_fill_required
        }
    }

    fun onDocumentsClicked() {
        navigateTo("PAPER_TEMPLATES", Pair(executionId.toString(), executionId))
    }

    // Counts the sent ones in completeCount of completeSize; emits the failures.
    fun sendCompletedExecutionsAnswers(): LiveData<List<SendExecutionMessage>> {
        var sent = 0
        // The counter is local to each call, and concatMapMaybe sends one id at a time in order,
        // so the ++sent increments never overlap. With 3 ids where the second fails, completeSize
        // is 3, completeCount goes 0, 1, 2, 3, and the list holds one message, for the second id.
        return interactor.getCompleteExecutionsIds()
            .doOnSuccess {
                completeSize.postValue(it.size)
                completeCount.postValue(sent)
            }
            .flatMapObservable { Observable.fromIterable(it) }
            .concatMapMaybe { id ->
                interactor.sendAnswers(id)
                    .toMaybe<SendExecutionMessage>()
                    .onErrorReturn { SendExecutionMessage(id, String.format(SEND_FAILED_MESSAGE, id, it.message)) }
                    .doFinally { completeCount.postValue(++sent) }
            }
            .toList()
            .toLiveData()
    }

    /**
     * Component view models and audio are released before the base class clears its own state.
     */
    override fun onCleared() {
        clearComponents()
        interactor.releaseAudio()
        super.onCleared()
    }

    private fun clearComponents() {
        components.value?.forEach { it.second?.clear() }
    }

    /**
     * Any other answer type gets no view model and is shown by its header only. A null float value
     * stays null instead of becoming "null".
     */
    private fun createComponentViewModel(component: ComponentItem): BaseComponentViewModel<*>? =
        when (val answer = component.answer) {
            is FloatAnswer -> FloatComponentViewModel(component, answer.value?.toString(), interactor, rxSchedulers, componentsLoading)
            is CalendarAnswer -> CalendarComponentViewModel(component, answer.value, interactor, rxSchedulers, componentsLoading)
            is AudioAnswer -> AudioComponentViewModel(component, answer.value, interactor, rxSchedulers, componentsLoading)
            is ChainManagerAnswer -> ChainManagerComponentViewModel(component, answer.producedChainId, answer.value, interactor,
                                                                    rxSchedulers, router, componentsLoading)
            is GeoAnswer -> CheckInComponentViewModel(component, answer.value, interactor, rxSchedulers, router, componentsLoading)
            else -> null
        }

    companion object {
        /**
         * The status that marks an execution as editable; any other status makes isReadOnly true.
         */
        const val COMPLETE_TYPE_OPENED = "COMPLETE_TYPE_OPENED"
        /**
         * Takes the execution id as %1$d and the error message as %2$s.
         */
        const val SEND_FAILED_MESSAGE = "Задание %1\$d не отправлено: %2\$s"
    }
}

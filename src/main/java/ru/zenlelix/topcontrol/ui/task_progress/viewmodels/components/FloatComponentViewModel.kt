/*
 * Backs a numeric input component: the entered text is kept as a string and parsed into a Double
 * each time the answer is stored. Typing saves a new answer and updates the status right away, and
 * save() rebuilds the answer from the current text in the same way. Text that does not parse, such
 * as "3," or an empty string, yields a FloatAnswer with a null number instead of an error.
 */
package ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components

import ru.zenlelix.topcontrol.buissness.task_progress.ITaskProgressInteractor
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.data.models.task.answers.FloatAnswer
import ru.zenlelix.topcontrol.ui.common.loading.LoadingLiveData
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs

class FloatComponentViewModel(
        val componentItem: ComponentItem,
        values: String?,
        inter: ITaskProgressInteractor,
        rxSchedulers: RxSchedulersAbs,
        override val parentLiveData: LoadingLiveData
) : BaseComponentViewModel<String>(componentItem, values, inter, rxSchedulers, parentLiveData), Saveable {

    init {
        // A required component starts out invalid when there is no text or only an empty string.
        if (component.isRequired && answerLiveData.value.isNullOrEmpty()) {
            isComponentValid.value = false
        }
    }

    /**
     * The signature matches a text-changed callback; only the new text is used. For example, "2.5"
     * stores 2.5.
     */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        component.answer = FloatAnswer(s.toString().toDoubleOrNull(), componentItem.validationItem)
        saveComponentAnswersAndChangeStatus(component.answer)
    }

    override fun save() {
        component.answer = FloatAnswer(answerLiveData.value?.toDoubleOrNull(), componentItem.validationItem)
        saveComponentAnswersAndChangeStatus(component.answer)
    }

    override suspend fun getAnswerValue(executionId: Int, componentId: Int): String? =
            interactor.getNumericAnswer(executionId, componentId)

    /**
     * Falls back to the decimal number type when the component gives no input type.
     */
    fun getInputType(): String = component.inputType ?: DEFAULT_INPUT_TYPE

    companion object {
        const val DEFAULT_INPUT_TYPE = "TYPE_NUMBER_FLAG_DECIMAL"
    }
}

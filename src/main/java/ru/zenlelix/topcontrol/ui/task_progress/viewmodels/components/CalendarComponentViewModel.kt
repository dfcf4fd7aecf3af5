/*
 * Holds a date answer as a year-month-day string and shows it as dd.MM.yyyy. A picked date updates
 * the live answer and component.answer, then saves through the interactor. The picker bounds come
 * from the component's date filter or from the defaults.
 */
package ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components

import androidx.lifecycle.MutableLiveData

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import ru.zenlelix.topcontrol.buissness.task_progress.ITaskProgressInteractor
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.data.models.task.answers.CalendarAnswer
import ru.zenlelix.topcontrol.data.models.task.validation.DateFilter
import ru.zenlelix.topcontrol.ui.common.loading.LoadingLiveData
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs

class CalendarComponentViewModel(
    val componentItem: ComponentItem,
    values: String?,
    inter: ITaskProgressInteractor,
    rxSchedulers: RxSchedulersAbs,
    override val parentLiveData: LoadingLiveData
) : BaseComponentViewModel<String>(componentItem, values, inter, rxSchedulers, parentLiveData) {

    val liveDate = MutableLiveData<String>()

    init {
        // postValue delivers the first text to the view later, on the main thread.
        liveDate.postValue(getFormattedDate())
    }

    fun onDatePick(year: Int, month: Int, day: Int) {
        // The picker month starts at 0, hence the plus one. Values are not zero-padded: month 0
        // and day 5 give "1-5" after the year, which the yyyy-MM-dd parse still accepts.
        val value = "$year-${month + 1}-$day"
        if (value.isNotEmpty()) {
            answerLiveData.value = value
            component.answer = CalendarAnswer(value, componentItem.validationItem)
            saveComponentAnswersAndChangeStatus(component.answer)
            liveDate.postValue(getFormattedDate())
        }
    }

    fun getFormattedDate(): String? {
        return try {
            // Reparses the stored string and formats it for display, so month 0, day 5 is shown as
            // 05.01 followed by the year.
            SimpleDateFormat(
                "dd.MM.yyyy",
                Locale.getDefault()
            ).format(
                SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).parse(answerLiveData.value)
            )
        } catch (e: Exception) {
            // A null or unparsable answer is returned as it is instead of failing.
            answerLiveData.value
        }
    }

    fun getMinDate(): Calendar {
        return componentItem.dateFilter?.run {
            // The filter's minimum is copied into a new Calendar through its milliseconds.
            Calendar.getInstance().apply { timeInMillis = minDate.time }
        } ?: DateFilter.DEFAULT_MIN_DATE
    }

    fun getMaxDate(): Calendar {
        return componentItem.dateFilter?.run {
            Calendar.getInstance().apply { timeInMillis = maxDate.time }
        } ?: DateFilter.DEFAULT_MAX_DATE
    }
}

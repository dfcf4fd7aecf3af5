/*
 * Audio answer whose null id list is replaced with an empty list; it also carries a server id and
 * maximum and minimum durations.
 */
package ru.zenlelix.topcontrol.data.models.task.answers

import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

class AudioAnswer(
    value: List<Int>?,
    val serverId: Int?,
    validation: ValidationItem?,
    val maxDuration: Int?,
    val minDuration: Int?
) : Answer<List<Int>>(value ?: emptyList(), validation)

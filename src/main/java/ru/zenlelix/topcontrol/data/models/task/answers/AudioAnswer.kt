package ru.zenlelix.topcontrol.data.models.task.answers

import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

/**
 * Audio answer: [value] holds the attachment ids, [serverId] the id the server gave the record,
 * durations (seconds) come from the attachments. A null list is kept as an empty one, so the
 * answer can always be copied and added to.
 */
class AudioAnswer(
    value: List<Int>?,
    val serverId: Int?,
    validation: ValidationItem?,
    val maxDuration: Int?,
    val minDuration: Int?
) : Answer<List<Int>>(value ?: emptyList(), validation)

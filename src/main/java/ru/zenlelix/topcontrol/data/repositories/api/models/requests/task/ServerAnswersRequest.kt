/*
 * Request body grouping answered chains, questions and components, and each list may be null.
 * ServerBackupsRequest wraps this shape under data. ServerReserveData reads the same shape back as
 * its backup and turns absent lists into empty ones.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.requests.task

import com.google.gson.annotations.SerializedName

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData

class ServerAnswersRequest(
    @SerializedName("chains") val chains: List<AnsweredChainData>?,
    @SerializedName("questions") val questions: List<AnsweredQuestionData>?,
    @SerializedName("components") val components: List<AnsweredComponentData>?
)

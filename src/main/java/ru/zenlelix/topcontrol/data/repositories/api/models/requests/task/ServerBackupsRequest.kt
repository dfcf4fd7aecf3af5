/*
 * Wraps a set of answers under a single data key, as a backup request.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.requests.task

import com.google.gson.annotations.SerializedName

class ServerBackupsRequest(@SerializedName("data") val data: ServerAnswersRequest)

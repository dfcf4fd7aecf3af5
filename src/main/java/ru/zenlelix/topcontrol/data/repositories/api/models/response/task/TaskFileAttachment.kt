/*
 * Serializable holder for a single nullable file url, usable with Java serialization.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.task

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TaskFileAttachment(@SerializedName("url") var url: String? = null) : Serializable

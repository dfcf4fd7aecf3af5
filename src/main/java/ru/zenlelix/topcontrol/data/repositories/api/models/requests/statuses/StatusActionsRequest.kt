/*
 * Wraps a list of StatusActionRequest items under a single actions key.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.requests.statuses

import com.google.gson.annotations.SerializedName

class StatusActionsRequest(@SerializedName("actions") val list: List<StatusActionRequest>)

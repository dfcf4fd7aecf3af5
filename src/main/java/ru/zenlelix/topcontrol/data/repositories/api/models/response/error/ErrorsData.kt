/*
 * Top-level error body: a nullable list of ErrorData entries.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.error

import com.google.gson.annotations.SerializedName

class ErrorsData(@SerializedName("errors") val errors: List<ErrorData>?)

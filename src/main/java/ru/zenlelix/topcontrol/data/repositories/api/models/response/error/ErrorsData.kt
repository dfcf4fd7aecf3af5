package ru.zenlelix.topcontrol.data.repositories.api.models.response.error

import com.google.gson.annotations.SerializedName

/**
 * Body of a failed response: {"errors": [{"type": "...", "details": {"message": "..."}}]}.
 */
class ErrorsData(@SerializedName("errors") val errors: List<ErrorData>?)

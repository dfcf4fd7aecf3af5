/*
 * Enumerates four acceptance states, from not yet reviewed to rejected.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task

enum class AcceptanceStatus{ UNREVIEWED, ACCEPTED, PARTIALLY_ACCEPTED, REJECTED }

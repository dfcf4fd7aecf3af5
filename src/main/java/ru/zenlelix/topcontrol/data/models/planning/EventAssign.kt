/*
 * Event assignment payload; all six fields are strings and keep their snake_case names.
 */
package ru.zenlelix.topcontrol.data.models.planning

class EventAssign(
    val begin_at: String,
    val end_at: String,
    val assignable_id: String,
    val event_type_code: String,
    val event_type_id: String,
    val comment: String
)

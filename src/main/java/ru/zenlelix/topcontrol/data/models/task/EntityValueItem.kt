/*
 * Mutable data class for one selectable value, holding its display order, checked state,
 * editability and input visibility.
 */
package ru.zenlelix.topcontrol.data.models.task

data class EntityValueItem(
        var id: Int,
        var name: String?,
        var position: Int,
        var isChecked: Boolean,
        var readOnly: Boolean = false,
        var isInputVisible: Boolean = false) : EntityValue

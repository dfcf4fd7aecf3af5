/*
 * Empty marker interface that EntityValueItem and EntityValuePhotoItem implement, so both can be
 * handled as one type.
 */
package ru.zenlelix.topcontrol.data.models.task

interface EntityValue

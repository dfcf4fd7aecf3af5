package ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentOrigin
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentParamsData

// Prefers params selected for the given chain, then project params, then the first entry
fun List<ComponentParamsData>?.filterComponentParams(chainId: Int): ComponentParamsData? = this?.firstOrNull { it.origin == ComponentOrigin.Selected && it.producedChainId == chainId } ?: this?.firstOrNull { it.origin == ComponentOrigin.Project } ?: this?.firstOrNull()

package ru.zenlelix.topcontrol.data.models.paper_tempates

/**
 * A document template of a task's project; id goes to generatePaperTemplates.
 */
data class PaperTemplateItem(
    val id: Int,
    val name: String
)

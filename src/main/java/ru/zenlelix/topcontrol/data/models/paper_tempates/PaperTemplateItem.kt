/*
 * Plain data pair holding a template id and its name.
 */
package ru.zenlelix.topcontrol.data.models.paper_tempates

data class PaperTemplateItem(
    val id: Int,
    val name: String
)

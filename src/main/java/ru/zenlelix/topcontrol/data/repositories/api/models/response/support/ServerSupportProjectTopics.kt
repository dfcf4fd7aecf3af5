/*
 * Response listing support projects, each with its topics. parse returns the object itself and
 * isValid always holds, so every nested id, name and list may be null.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.support

import ru.zenlelix.topcontrol.data.common.Parseble

class ServerSupportProjectTopics : Parseble<ServerSupportProjectTopics> {
    var projects: List<Project>? = null

    override fun isValid(): Boolean = true

    override fun parse() = this

    class Project {
        var id: Int? = null
        var name: String? = null
        var topics: List<Topic>? = null
    }

    class Topic {
        var id: Int? = null
        var name: String? = null
    }
}

/*
 * Resolves IPaperTemplateLoginInteractor to PaperTemplateLoginInteractor; the binding is unscoped,
 * so each injection gets a new instance.
 */
package ru.zenlelix.topcontrol.toothpick.paper_template_login

import ru.zenlelix.topcontrol.buissness.paper_template_login.IPaperTemplateLoginInteractor
import ru.zenlelix.topcontrol.buissness.paper_template_login.PaperTemplateLoginInteractor

import toothpick.config.Module

class PaperTemplateLoginModule : Module() {
    init {
        bind(IPaperTemplateLoginInteractor::class.java).to(PaperTemplateLoginInteractor::class.java)
    }
}

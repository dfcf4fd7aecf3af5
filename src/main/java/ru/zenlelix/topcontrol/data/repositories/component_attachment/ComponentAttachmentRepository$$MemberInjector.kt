/*
 * Toothpick member injector for ComponentAttachmentRepository whose inject does nothing and leaves
 * the target untouched.
 */
package ru.zenlelix.topcontrol.data.repositories.component_attachment

import toothpick.MemberInjector
import toothpick.Scope

class `ComponentAttachmentRepository$$MemberInjector` : MemberInjector<ComponentAttachmentRepository> {
    override fun inject(target: ComponentAttachmentRepository, scope: Scope) = Unit
}

package ru.zenlelix.topcontrol.data.repositories.component_attachment

import toothpick.Factory
import toothpick.Scope

class `ComponentAttachmentRepository$$Factory` : Factory<ComponentAttachmentRepository> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new ComponentAttachmentRepository.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * ComponentAttachmentRepository has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): ComponentAttachmentRepository {
        return ComponentAttachmentRepository()
    }
}

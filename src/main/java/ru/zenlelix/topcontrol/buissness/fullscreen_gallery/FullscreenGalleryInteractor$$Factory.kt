package ru.zenlelix.topcontrol.buissness.fullscreen_gallery

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `FullscreenGalleryInteractor$$Factory` : Factory<FullscreenGalleryInteractor> {

    private val memberInjector: MemberInjector<FullscreenGalleryInteractor> = `FullscreenGalleryInteractor$$MemberInjector`()

    /**
     * No scope annotation: every call builds a new instance in the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): FullscreenGalleryInteractor {
        val instance = FullscreenGalleryInteractor()
        memberInjector.inject(instance, getTargetScope(scope))
        return instance
    }
}

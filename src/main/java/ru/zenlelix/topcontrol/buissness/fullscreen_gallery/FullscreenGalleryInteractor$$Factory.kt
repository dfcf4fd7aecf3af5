/*
 * Builds FullscreenGalleryInteractor by its no-argument constructor and then its member injector.
 * The target scope is the caller's, with no scope or singleton annotation.
 */
package ru.zenlelix.topcontrol.buissness.fullscreen_gallery

import toothpick.Factory
import toothpick.Scope

class `FullscreenGalleryInteractor$$Factory` : Factory<FullscreenGalleryInteractor> {

    override fun createInstance(scope: Scope) = FullscreenGalleryInteractor().also { `FullscreenGalleryInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}

/*
 * A Toothpick factory that builds a new RxSchedulers on each createInstance call. It reports no
 * scope annotations and targets the scope it is given.
 */
package ru.zenlelix.topcontrol.utils.rx.general

import toothpick.Factory
import toothpick.Scope

class `RxSchedulers$$Factory` : Factory<RxSchedulers> {

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): RxSchedulers {
        return RxSchedulers()
    }
}

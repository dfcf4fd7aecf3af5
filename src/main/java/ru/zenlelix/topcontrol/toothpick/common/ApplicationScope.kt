/*
 * A scope annotation retained at runtime, so it can be read reflectively.
 */
package ru.zenlelix.topcontrol.toothpick.common

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope

package ru.zenlelix.topcontrol.toothpick.common

import javax.inject.Scope

/**
 * Scope annotation of the root (application) scope. CommonApplication binds it to the scope opened
 * for the application, so classes annotated with it are created once and kept there.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope

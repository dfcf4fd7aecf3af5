/*
 * Sets the two lateinit fields of UpdatesRepository, context and prefsRepository, by looking each
 * one up by class in the given scope.
 */
package ru.zenlelix.topcontrol.data.repositories.updates

import android.content.Context

import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

import toothpick.MemberInjector
import toothpick.Scope

class `UpdatesRepository$$MemberInjector` : MemberInjector<UpdatesRepository> {

    override fun inject(target: UpdatesRepository, scope: Scope) {
        target.context = scope.getInstance(Context::class.java)
        target.prefsRepository = scope.getInstance(PrefsRepository::class.java)
    }
}

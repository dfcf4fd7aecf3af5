/*
 * Sets ApiRepository's lateinit context field from the scope; the factory calls this right after
 * the constructor, so the field is set before the object is handed out.
 */
package ru.zenlelix.topcontrol.data.repositories.api

import android.content.Context

import toothpick.MemberInjector
import toothpick.Scope

class `ApiRepository$$MemberInjector` : MemberInjector<ApiRepository> {
    override fun inject(target: ApiRepository, scope: Scope) {
        target.context = scope.getInstance(Context::class.java)
    }
}

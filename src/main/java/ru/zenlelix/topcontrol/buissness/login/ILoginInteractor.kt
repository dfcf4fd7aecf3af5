/*
 * Declares the login and unsent-track upload operations as RxJava Completables.
 */
package ru.zenlelix.topcontrol.buissness.login

import io.reactivex.Completable

interface ILoginInteractor {
    fun login(name: String,
              password: String,
              url: String): Completable

    fun sendUnsentTrack(): Completable
}

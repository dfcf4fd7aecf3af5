package ru.zenlelix.topcontrol.buissness.change_password

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class ChangePasswordInteractor @Inject constructor()

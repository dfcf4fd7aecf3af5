package ru.zenlelix.topcontrol.data.repositories.component_attachment

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class ComponentAttachmentRepository @Inject constructor()

/*
 * Fills RejectionReasonInteractor's API and Room repository fields from the given scope. The
 * factory runs this right after construction, before any cancel can touch Room.
 */
package ru.zenlelix.topcontrol.buissness.rejection_reason

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import toothpick.MemberInjector
import toothpick.Scope

class `RejectionReasonInteractor$$MemberInjector` : MemberInjector<RejectionReasonInteractor> {
    override fun inject(target: RejectionReasonInteractor, scope: Scope) {
        target.apiRepository = scope.getInstance(ApiRepository::class.java)
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
    }
}

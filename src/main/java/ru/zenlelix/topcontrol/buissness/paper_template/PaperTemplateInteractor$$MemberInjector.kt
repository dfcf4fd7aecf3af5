/*
 * Fills PaperTemplateInteractor's API and Room repository fields from the given scope. The factory
 * runs this right after construction, before either field can be read.
 */
package ru.zenlelix.topcontrol.buissness.paper_template

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import toothpick.MemberInjector
import toothpick.Scope

class `PaperTemplateInteractor$$MemberInjector` : MemberInjector<PaperTemplateInteractor> {
    override fun inject(target: PaperTemplateInteractor, scope: Scope) {
        target.apiRepository = scope.getInstance(ApiRepository::class.java)
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
    }
}

/*
 * Fills the injected fields of a PaperTemplateLoginViewModel from a Toothpick scope. It first runs
 * the base view model's injector, then sets interactor to the scope's
 * IPaperTemplateLoginInteractor binding.
 */
package ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels;

import ru.zenlelix.topcontrol.buissness.paper_template_login.IPaperTemplateLoginInteractor;
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel$$MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaperTemplateLoginViewModel$$MemberInjector implements MemberInjector<PaperTemplateLoginViewModel> {

    /*members*/

    private MemberInjector superMemberInjector = new BaseLifecycleViewModel$$MemberInjector();

    /*methods*/

    @Override
    public void inject(PaperTemplateLoginViewModel viewModel, Scope scope) {
        // Superclass fields are filled first, from the same scope, so the whole object is injected
        // before this class's own field is set.
        superMemberInjector.inject(viewModel, scope);

        viewModel.interactor = scope.getInstance(IPaperTemplateLoginInteractor.class);
    }
}

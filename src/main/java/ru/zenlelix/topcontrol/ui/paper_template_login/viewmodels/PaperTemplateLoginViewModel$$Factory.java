/*
 * Builds PaperTemplateLoginViewModel instances for Toothpick. Each call constructs a new view
 * model with its no-argument constructor. It then fills the injected fields through the member
 * injector, using the same scope it was given.
 */
package ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaperTemplateLoginViewModel$$Factory implements Factory<PaperTemplateLoginViewModel> {

    /*members*/

    private MemberInjector<PaperTemplateLoginViewModel> memberInjector = new PaperTemplateLoginViewModel$$MemberInjector();

    /*methods*/

    @Override
    public PaperTemplateLoginViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        PaperTemplateLoginViewModel viewModel = new PaperTemplateLoginViewModel();
        // Injection happens after construction, so interactor cannot be used from the view model's
        // constructor or initializers.
        memberInjector.inject(viewModel, targetScope);
        return viewModel;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * Since the factory reports neither a scope nor a singleton-in-scope annotation, it is not
     * bound to a particular scope.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}

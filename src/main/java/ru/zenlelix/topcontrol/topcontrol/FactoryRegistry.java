/*
 * Maps a requested class to the Toothpick factory that constructs it. getFactory compares the
 * class's fully qualified name against a fixed list of 31 classes: 16 interactors, 10
 * repositories, a service, two view models, the screen manager and the Rx schedulers. On a match
 * it returns a newly created factory; nothing is cached, so repeated lookups of one class yield
 * separate factory objects. Names not in the list fall through to the child registries, of which
 * the constructor adds one, so a lookup tries this table first and the smoothie registry second.
 */
package ru.zenlelix.topcontrol.topcontrol;

import ru.zenlelix.topcontrol.buissness.fullscreen_checkin.FullscreenCheckinInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.fullscreen_gallery.FullscreenGalleryInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.fullscreen_polygon.FullscreenPolygonInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.guide.GuideInteractorImpl$$Factory;
import ru.zenlelix.topcontrol.buissness.help.HelpInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.login.LoginInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.main.MainInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.opened_tasks.OpenedTasksInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.paper_template.PaperTemplateInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.paper_template_login.PaperTemplateLoginInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.planning.PlanningInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.rejection_reason.RejectionReasonInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.splash.SplashInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.support.SupportInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.task_details.TaskDetailsInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.task_progress.TaskProgressInteractor$$Factory;
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.day_track.api.NetworkTrackRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.day_track.track.TrackRecorderRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.location.LocationRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.navigation.NavigationInterceptor$$Factory;
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.room.state.StateRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.updates.UpdatesRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.user_statuses.UserStatusesRepository$$Factory;
import ru.zenlelix.topcontrol.data.services.TrackService$$Factory;
import ru.zenlelix.topcontrol.ui.navigation.ScreenManager$$Factory;
import ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels.PaperTemplateLoginViewModel$$Factory;
import ru.zenlelix.topcontrol.ui.support.viewmodels.SupportViewIssueViewModel$$Factory;
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulers$$Factory;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

/**
 * The switch in getFactory is the whole table, so making another class constructible through this
 * registry means adding a case for its name.
 */
public final class FactoryRegistry extends AbstractFactoryRegistry {

  public FactoryRegistry() {
    // Child registries are asked only from the default branch, so when both could build a class,
    // this registry's case wins.
    addChildRegistry(new toothpick.smoothie.FactoryRegistry());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> Factory<T> getFactory(Class<T> clazz) {
    // Matching uses getName, the fully qualified name. For example,
    // ru.zenlelix.topcontrol.ui.navigation.ScreenManager hits the ScreenManager case, but a
    // ScreenManager in another package, or this class after a move or rename, falls to default.
    switch (clazz.getName()) {
      case "ru.zenlelix.topcontrol.buissness.fullscreen_checkin.FullscreenCheckinInteractor":
        // FullscreenCheckinViewModel's injector asks its scope for FullscreenCheckinInteractor,
        // and that request is served by this factory.
        return (Factory<T>) new FullscreenCheckinInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.fullscreen_gallery.FullscreenGalleryInteractor":
        return (Factory<T>) new FullscreenGalleryInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.fullscreen_polygon.FullscreenPolygonInteractor":
        return (Factory<T>) new FullscreenPolygonInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.guide.GuideInteractorImpl":
        // ApplicationModule binds IGuideInteractor to GuideInteractorImpl without a scope, so each
        // injection of the interface builds a new instance through this factory.
        return (Factory<T>) new GuideInteractorImpl$$Factory();
      case "ru.zenlelix.topcontrol.buissness.help.HelpInteractor":
        // Reached via IHelpInteractor, which ApplicationModule binds to HelpInteractor.
        return (Factory<T>) new HelpInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.login.LoginInteractor":
        return (Factory<T>) new LoginInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.main.MainInteractor":
        return (Factory<T>) new MainInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.opened_tasks.OpenedTasksInteractor":
        return (Factory<T>) new OpenedTasksInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.paper_template.PaperTemplateInteractor":
        return (Factory<T>) new PaperTemplateInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.paper_template_login.PaperTemplateLoginInteractor":
        // Reached via IPaperTemplateLoginInteractor, bound in PaperTemplateLoginModule.
        return (Factory<T>) new PaperTemplateLoginInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.planning.PlanningInteractor":
        return (Factory<T>) new PlanningInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.rejection_reason.RejectionReasonInteractor":
        return (Factory<T>) new RejectionReasonInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.splash.SplashInteractor":
        return (Factory<T>) new SplashInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.support.SupportInteractor":
        // Reached via ISupportInteractor, bound in SupportModule.
        return (Factory<T>) new SupportInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.task_details.TaskDetailsInteractor":
        return (Factory<T>) new TaskDetailsInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.task_progress.TaskProgressInteractor":
        return (Factory<T>) new TaskProgressInteractor$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.api.ApiRepository":
        return (Factory<T>) new ApiRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.day_track.api.NetworkTrackRepository":
        return (Factory<T>) new NetworkTrackRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.day_track.track.TrackRecorderRepository":
        return (Factory<T>) new TrackRecorderRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.location.LocationRepository":
        return (Factory<T>) new LocationRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.navigation.NavigationInterceptor":
        return (Factory<T>) new NavigationInterceptor$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository":
        return (Factory<T>) new PrefsRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.room.RoomRepository":
        // ExecutionDatabase has no case: RoomModule binds a ready instance, which needs no
        // factory, while RoomRepository itself is constructed here.
        return (Factory<T>) new RoomRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.room.state.StateRepository":
        return (Factory<T>) new StateRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.updates.UpdatesRepository":
        return (Factory<T>) new UpdatesRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.user_statuses.UserStatusesRepository":
        return (Factory<T>) new UserStatusesRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.services.TrackService":
        return (Factory<T>) new TrackService$$Factory();
      case "ru.zenlelix.topcontrol.ui.navigation.ScreenManager":
        // ApplicationModule binds ScreenManager with singletonInScope, so this factory builds one
        // instance per scope holding that binding, which BaseLifecycleViewModel's injector then
        // hands to each view model.
        return (Factory<T>) new ScreenManager$$Factory();
      case "ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels.PaperTemplateLoginViewModel":
        // Only two view models have cases; the base activity takes its view models from
        // ViewModelProviders and then injects only their fields, which needs no factory.
        return (Factory<T>) new PaperTemplateLoginViewModel$$Factory();
      case "ru.zenlelix.topcontrol.ui.support.viewmodels.SupportViewIssueViewModel":
        return (Factory<T>) new SupportViewIssueViewModel$$Factory();
      case "ru.zenlelix.topcontrol.utils.rx.general.RxSchedulers":
        // RxSchedulersAbs is bound to RxSchedulers as a scope singleton, so this factory supplies
        // the rxSchedulers field that BaseViewModel's injector fills.
        return (Factory<T>) new RxSchedulers$$Factory();
      default:
        // Unknown names go to the child registries, here only the smoothie registry added in the
        // constructor.
        return getFactoryInChildrenRegistries(clazz);
    }
  }
}

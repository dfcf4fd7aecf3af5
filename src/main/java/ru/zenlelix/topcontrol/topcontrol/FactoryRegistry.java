package ru.zenlelix.topcontrol.topcontrol;

import ru.zenlelix.topcontrol.buissness.change_password.ChangePasswordInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.esia.EsiaInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.filters.FiltersInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.fullscreen_checkin.FullscreenCheckinInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.fullscreen_gallery.FullscreenGalleryInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.fullscreen_polygon.FullscreenPolygonInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.guide.GuideInteractorImpl$$Factory;
import ru.zenlelix.topcontrol.buissness.help.HelpInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.login.LoginInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.main.MainInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.notifications.NotificationsInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.opened_tasks.OpenedTasksInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.paper_template.PaperTemplateInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.paper_template_login.PaperTemplateLoginInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.planning.PlanningInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.profile.ProfileInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.profile_pick_position.ProfilePickPositionInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.rejection_reason.RejectionReasonInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.relogin.ReloginInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.selfie.SelfieInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.splash.SplashInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.support.SupportInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.task_details.TaskDetailsInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.task_progress.TaskProgressInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.tasks_executed.TasksExecutedInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.tasks_executed_root.TasksExecutedRootInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.tasks_progress_list.TasksProgressListInteractor$$Factory;
import ru.zenlelix.topcontrol.buissness.tests.TestsInteractor$$Factory;
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.audio.AudioRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.component_attachment.ComponentAttachmentRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.day_track.api.NetworkTrackRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.day_track.track.TrackRecorderRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.download_files_repository.DownloadFilesRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.files.FilesRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.filter.FilterRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.location.LocationRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.navigation.NavigationInterceptor$$Factory;
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.room.state.StateRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.room.support.SupportRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.task_progress.TaskProgressRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.track.TrackRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.updates.UpdatesRepository$$Factory;
import ru.zenlelix.topcontrol.data.repositories.user_statuses.UserStatusesRepository$$Factory;
import ru.zenlelix.topcontrol.data.services.TrackService$$Factory;
import ru.zenlelix.topcontrol.knd.buissness.settings.SettingsInteractor$$Factory;
import ru.zenlelix.topcontrol.ui.navigation.ScreenManager$$Factory;
import ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels.PaperTemplateLoginViewModel$$Factory;
import ru.zenlelix.topcontrol.ui.support.viewmodels.SupportViewIssueViewModel$$Factory;
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulers$$Factory;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

/**
 * Resolves the factory for a class by its fully qualified name, the counterpart of
 * MemberInjectorRegistry. Reflection is disabled, so every class Toothpick creates itself (a
 * just-in-time lookup, or a binding to a class) needs its factory listed here; every other name
 * is passed on to the child registries.
 */
public final class FactoryRegistry extends AbstractFactoryRegistry {

  /**
   * The child registry is attached during construction, as in MemberInjectorRegistry.
   */
  public FactoryRegistry() {
    addChildRegistry(new toothpick.smoothie.FactoryRegistry());
  }

  /**
   * A null clazz throws NullPointerException at getName(). This registry's own table is searched
   * first and the children second.
   */
  @Override
  public <T> Factory<T> getFactory(Class<T> clazz) {
    String className = clazz.getName();
    // All classes share a single bucket, so this always selects bucket 0
    if ((className.hashCode() & 0) != 0) {
      return getFactoryInChildrenRegistries(clazz);
    }
    return getFactoryBucket0(clazz, className);
  }

  /**
   * Each case string names the class its factory builds, as getName() returns it. Each call makes
   * a new factory; nothing is cached here.
   */
  @SuppressWarnings("unchecked")
  private <T> Factory<T> getFactoryBucket0(Class<T> clazz, String className) {
    switch (className) {
      case "ru.zenlelix.topcontrol.buissness.change_password.ChangePasswordInteractor":
        return (Factory<T>) new ChangePasswordInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.esia.EsiaInteractor":
        return (Factory<T>) new EsiaInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.filters.FiltersInteractor":
        return (Factory<T>) new FiltersInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.fullscreen_checkin.FullscreenCheckinInteractor":
        return (Factory<T>) new FullscreenCheckinInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.fullscreen_gallery.FullscreenGalleryInteractor":
        return (Factory<T>) new FullscreenGalleryInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.fullscreen_polygon.FullscreenPolygonInteractor":
        return (Factory<T>) new FullscreenPolygonInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.guide.GuideInteractorImpl":
        return (Factory<T>) new GuideInteractorImpl$$Factory();
      case "ru.zenlelix.topcontrol.buissness.help.HelpInteractor":
        return (Factory<T>) new HelpInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.login.LoginInteractor":
        return (Factory<T>) new LoginInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.main.MainInteractor":
        return (Factory<T>) new MainInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.notifications.NotificationsInteractor":
        return (Factory<T>) new NotificationsInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.opened_tasks.OpenedTasksInteractor":
        return (Factory<T>) new OpenedTasksInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.paper_template.PaperTemplateInteractor":
        return (Factory<T>) new PaperTemplateInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.paper_template_login.PaperTemplateLoginInteractor":
        return (Factory<T>) new PaperTemplateLoginInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.planning.PlanningInteractor":
        return (Factory<T>) new PlanningInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.profile.ProfileInteractor":
        return (Factory<T>) new ProfileInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.profile_pick_position.ProfilePickPositionInteractor":
        return (Factory<T>) new ProfilePickPositionInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.rejection_reason.RejectionReasonInteractor":
        return (Factory<T>) new RejectionReasonInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.relogin.ReloginInteractor":
        return (Factory<T>) new ReloginInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.selfie.SelfieInteractor":
        return (Factory<T>) new SelfieInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.splash.SplashInteractor":
        return (Factory<T>) new SplashInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.support.SupportInteractor":
        return (Factory<T>) new SupportInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.task_details.TaskDetailsInteractor":
        return (Factory<T>) new TaskDetailsInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.task_progress.TaskProgressInteractor":
        return (Factory<T>) new TaskProgressInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.tasks_executed.TasksExecutedInteractor":
        return (Factory<T>) new TasksExecutedInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.tasks_executed_root.TasksExecutedRootInteractor":
        return (Factory<T>) new TasksExecutedRootInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.tasks_progress_list.TasksProgressListInteractor":
        return (Factory<T>) new TasksProgressListInteractor$$Factory();
      case "ru.zenlelix.topcontrol.buissness.tests.TestsInteractor":
        return (Factory<T>) new TestsInteractor$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.api.ApiRepository":
        return (Factory<T>) new ApiRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.audio.AudioRepository":
        return (Factory<T>) new AudioRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.component_attachment.ComponentAttachmentRepository":
        return (Factory<T>) new ComponentAttachmentRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.day_track.api.NetworkTrackRepository":
        return (Factory<T>) new NetworkTrackRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.day_track.track.TrackRecorderRepository":
        return (Factory<T>) new TrackRecorderRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.download_files_repository.DownloadFilesRepository":
        return (Factory<T>) new DownloadFilesRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.files.FilesRepository":
        return (Factory<T>) new FilesRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.filter.FilterRepository":
        return (Factory<T>) new FilterRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.location.LocationRepository":
        return (Factory<T>) new LocationRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.navigation.NavigationInterceptor":
        return (Factory<T>) new NavigationInterceptor$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository":
        return (Factory<T>) new PrefsRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.room.RoomRepository":
        return (Factory<T>) new RoomRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.room.state.StateRepository":
        return (Factory<T>) new StateRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.room.support.SupportRepository":
        return (Factory<T>) new SupportRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.task_progress.TaskProgressRepository":
        return (Factory<T>) new TaskProgressRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.track.TrackRepository":
        return (Factory<T>) new TrackRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.updates.UpdatesRepository":
        return (Factory<T>) new UpdatesRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.repositories.user_statuses.UserStatusesRepository":
        return (Factory<T>) new UserStatusesRepository$$Factory();
      case "ru.zenlelix.topcontrol.data.services.TrackService":
        return (Factory<T>) new TrackService$$Factory();
      case "ru.zenlelix.topcontrol.knd.buissness.settings.SettingsInteractor":
        return (Factory<T>) new SettingsInteractor$$Factory();
      case "ru.zenlelix.topcontrol.ui.navigation.ScreenManager":
        return (Factory<T>) new ScreenManager$$Factory();
      case "ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels.PaperTemplateLoginViewModel":
        return (Factory<T>) new PaperTemplateLoginViewModel$$Factory();
      case "ru.zenlelix.topcontrol.ui.support.viewmodels.SupportViewIssueViewModel":
        return (Factory<T>) new SupportViewIssueViewModel$$Factory();
      case "ru.zenlelix.topcontrol.utils.rx.general.RxSchedulers":
        return (Factory<T>) new RxSchedulers$$Factory();
      default:
        return getFactoryInChildrenRegistries(clazz);
    }
  }
}

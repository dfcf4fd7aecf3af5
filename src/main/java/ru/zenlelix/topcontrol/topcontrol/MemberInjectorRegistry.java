/*
 * Maps a class to the object that injects its annotated members, for the Toothpick dependency
 * injection library. A caller passes a Class to getMemberInjector, which reads the class name and
 * hands it to getMemberInjectorBucket0. A string switch there returns a new injector for each
 * listed interactor, repository, service and view model. Any name that is not listed goes on to
 * the child registries, and the constructor adds one of those from the toothpick.smoothie package.
 * This class declares no fields of its own, so a lookup here depends only on the name passed in
 * and on whatever the child registries return.
 */
package ru.zenlelix.topcontrol.topcontrol;

import ru.zenlelix.topcontrol.buissness.change_password.ChangePasswordInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.esia.EsiaInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.filters.FiltersInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.fullscreen_checkin.FullscreenCheckinInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.fullscreen_gallery.FullscreenGalleryInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.fullscreen_polygon.FullscreenPolygonInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.guide.GuideInteractorImpl$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.help.HelpInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.login.LoginInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.main.MainInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.notifications.NotificationsInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.opened_tasks.OpenedTasksInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.paper_template.PaperTemplateInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.paper_template_login.PaperTemplateLoginInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.planning.PlanningInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.profile.ProfileInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.profile_pick_position.ProfilePickPositionInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.rejection_reason.RejectionReasonInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.relogin.ReloginInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.selfie.SelfieInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.splash.SplashInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.task_details.TaskDetailsInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.task_progress.TaskProgressInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.tasks_executed.TasksExecutedInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.tasks_executed_root.TasksExecutedRootInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.tasks_progress_list.TasksProgressListInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.buissness.tests.TestsInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.audio.AudioRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.component_attachment.ComponentAttachmentRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.day_track.api.NetworkTrackRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.download_files_repository.DownloadFilesRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.files.FilesRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.filter.FilterRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.room.state.StateRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.room.support.SupportRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.task_progress.TaskProgressRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.track.TrackRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.updates.UpdatesRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.repositories.user_statuses.UserStatusesRepository$$MemberInjector;
import ru.zenlelix.topcontrol.data.services.DailyTrackService$$MemberInjector;
import ru.zenlelix.topcontrol.data.services.ReadyToSendCompletedTasksService$$MemberInjector;
import ru.zenlelix.topcontrol.data.services.TrackService$$MemberInjector;
import ru.zenlelix.topcontrol.knd.buissness.settings.SettingsInteractor$$MemberInjector;
import ru.zenlelix.topcontrol.knd.ui.settings.viewmodels.SettingsViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.common.viewmodels.ReloginViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.esia.viewmodels.EsiaViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.filters.viewmodels.FiltersViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.fullscreen_checkin.viewmodels.FullscreenCheckinViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.fullscreen_gallery.viewmodels.FullscreenGalleryViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.fullscreen_polygon.viewmodels.FullscreenPolygonViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.guide.GuideViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.help.viewmodels.HelpViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.login.viewmodels.LoginViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.main.viewmodels.MainViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.opened_tasks.viewmodels.OpenedTasksViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.paper_template.viewmodels.PaperTemplateViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels.PaperTemplateLoginViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.profile.viewmodels.ChangePasswordViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.profile.viewmodels.NotificationsViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.profile.viewmodels.ProfilePickPositionViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.profile.viewmodels.ProfileViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.rejection_reason_dialog.viewmodels.RejectionReasonViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.responce.viewmodels.ResponceViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.selfie.viewmodels.SelfieViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.sier.SierViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.splash.viewmodels.SplashViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.support.viewmodels.SupportCreateIssueViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.support.viewmodels.SupportViewIssueViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.support.viewmodels.SupportViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.task_details.viewmodels.TaskDetailsViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.TaskProgressViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.tasks_executed.viewmodels.TasksExecutedViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.tasks_executed_root.viewmodels.TasksExecutedRootViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.tasks_progress_list.viewmodels.TasksProgressListViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.tests.viewmodels.TestsViewModel$$MemberInjector;
import ru.zenlelix.topcontrol.ui.web_view.viewmodels.WebViewViewModel$$MemberInjector;

import toothpick.MemberInjector;
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

/**
 * Being final, the lookup cannot be changed by subclassing. Extending
 * AbstractMemberInjectorRegistry supplies the two inherited methods the fallback uses:
 * addChildRegistry and getMemberInjectorInChildrenRegistries.
 */
public final class MemberInjectorRegistry extends AbstractMemberInjectorRegistry {

  /**
   * The child is registered in the constructor, so it is already in place before the first lookup
   * can reach a fallback branch. Without it, a name missing from the switch would have no child
   * registry to consult.
   */
  public MemberInjectorRegistry() {
    addChildRegistry(new toothpick.smoothie.MemberInjectorRegistry());
  }

  /**
   * Toothpick calls this with the class whose fields or methods need injecting. A null clazz
   * throws NullPointerException at getName, before either branch runs.
   */
  @Override
  public <T> MemberInjector<T> getMemberInjector(Class<T> clazz) {
    // getName returns the binary name. For a nested class that name puts a dollar sign between the
    // outer and inner names, so every case label below has to match that exact text rather than
    // the dotted source-level name.
    String className = clazz.getName();
    // All classes share a single bucket, so this always selects bucket 0
    if ((className.hashCode() & 0) != 0) {
      return getMemberInjectorInChildrenRegistries(clazz);
    }
    // The method passes on both the Class and the name it already computed, so the bucket method
    // does not call getName again. clazz is still needed there for the child-registry call in its
    // default branch.
    return getMemberInjectorBucket0(clazz, className);
  }

  /**
   * The unchecked cast in each case holds only while the case label is the exact name of the
   * injector's target class. With the name matched, T is that class, so for example a
   * TaskProgressInteractor$$MemberInjector is returned only when T is TaskProgressInteractor.
   */
  @SuppressWarnings("unchecked")
  private <T> MemberInjector<T> getMemberInjectorBucket0(Class<T> clazz, String className) {
    // A Java switch on a String compares hash codes first and then calls equals, so a match is
    // exact and case-sensitive. The case labels must all be distinct or the code will not compile,
    // and their order has no effect on which injector comes back. Looking up a subclass of a
    // listed class gives the subclass's own name, so it does not reach the parent's case.
    switch (className) {
      // The task-progress feature appears in three places: this interactor has an entry, and so do
      // TaskProgressRepository and TaskProgressViewModel. Each one is keyed by its own full name.
      case "ru.zenlelix.topcontrol.buissness.task_progress.TaskProgressInteractor":
        // Each matching call constructs a new injector, and nothing in this class caches it. Two
        // lookups of the same class therefore receive two distinct injector objects.
        return (MemberInjector<T>) new TaskProgressInteractor$$MemberInjector();
      // To register another class, add its import, a case holding its full name exactly as getName
      // reports it, and a return that constructs its injector. If the case is left out, lookups
      // for that class go to the child registries instead.
      case "ru.zenlelix.topcontrol.ui.paper_template.viewmodels.PaperTemplateViewModel":
        return (MemberInjector<T>) new PaperTemplateViewModel$$MemberInjector();
      // This case is keyed by the Impl class's own name. A lookup with any other Class object,
      // even a related type, does not reach this case and falls to the default branch.
      case "ru.zenlelix.topcontrol.buissness.guide.GuideInteractorImpl":
        return (MemberInjector<T>) new GuideInteractorImpl$$MemberInjector();
      // The package segment is spelled buissness in both the import and this label. The label has
      // to keep exactly that spelling, or it will never equal the name getName produces for the
      // class.
      case "ru.zenlelix.topcontrol.buissness.tasks_executed.TasksExecutedInteractor":
        return (MemberInjector<T>) new TasksExecutedInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.selfie.SelfieInteractor":
        return (MemberInjector<T>) new SelfieInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.tasks_progress_list.viewmodels.TasksProgressListViewModel":
        return (MemberInjector<T>) new TasksProgressListViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.task_details.TaskDetailsInteractor":
        return (MemberInjector<T>) new TaskDetailsInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.fullscreen_gallery.viewmodels.FullscreenGalleryViewModel":
        return (MemberInjector<T>) new FullscreenGalleryViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.tests.TestsInteractor":
        return (MemberInjector<T>) new TestsInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.fullscreen_checkin.FullscreenCheckinInteractor":
        return (MemberInjector<T>) new FullscreenCheckinInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.data.repositories.filter.FilterRepository":
        return (MemberInjector<T>) new FilterRepository$$MemberInjector();
      // StateRepository's label has room.state where RoomRepository's has only room. The two names
      // differ, so each one selects its own injector and neither lookup can reach the other's
      // case.
      case "ru.zenlelix.topcontrol.data.repositories.room.state.StateRepository":
        return (MemberInjector<T>) new StateRepository$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.filters.viewmodels.FiltersViewModel":
        return (MemberInjector<T>) new FiltersViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.data.repositories.updates.UpdatesRepository":
        return (MemberInjector<T>) new UpdatesRepository$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.paper_template.PaperTemplateInteractor":
        return (MemberInjector<T>) new PaperTemplateInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.splash.viewmodels.SplashViewModel":
        return (MemberInjector<T>) new SplashViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.filters.FiltersInteractor":
        return (MemberInjector<T>) new FiltersInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.tasks_progress_list.TasksProgressListInteractor":
        return (MemberInjector<T>) new TasksProgressListInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.paper_template_login.viewmodels.PaperTemplateLoginViewModel":
        return (MemberInjector<T>) new PaperTemplateLoginViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.profile.viewmodels.ProfileViewModel":
        return (MemberInjector<T>) new ProfileViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.planning.PlanningInteractor":
        return (MemberInjector<T>) new PlanningInteractor$$MemberInjector();
      // This entry serves a lookup only when the Class passed in is BaseLifecycleViewModel itself.
      // A view model that extends it is looked up under its own name and is matched by its own
      // case or sent to the default branch.
      case "ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel":
        return (MemberInjector<T>) new BaseLifecycleViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.fullscreen_polygon.viewmodels.FullscreenPolygonViewModel":
        return (MemberInjector<T>) new FullscreenPolygonViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.rejection_reason.RejectionReasonInteractor":
        return (MemberInjector<T>) new RejectionReasonInteractor$$MemberInjector();
      // SierViewModel sits directly in ui.sier with no viewmodels segment, unlike most view models
      // here. The label follows the class's actual package, which is all the switch compares
      // against.
      case "ru.zenlelix.topcontrol.ui.sier.SierViewModel":
        return (MemberInjector<T>) new SierViewModel$$MemberInjector();
      // SupportRepository lives in room.support, while the three support view models live in
      // ui.support.viewmodels. A label copied from one of them would need its whole package prefix
      // replaced, not just the class name.
      case "ru.zenlelix.topcontrol.data.repositories.room.support.SupportRepository":
        return (MemberInjector<T>) new SupportRepository$$MemberInjector();
      case "ru.zenlelix.topcontrol.data.repositories.task_progress.TaskProgressRepository":
        return (MemberInjector<T>) new TaskProgressRepository$$MemberInjector();
      case "ru.zenlelix.topcontrol.data.repositories.component_attachment.ComponentAttachmentRepository":
        return (MemberInjector<T>) new ComponentAttachmentRepository$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.notifications.NotificationsInteractor":
        return (MemberInjector<T>) new NotificationsInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.main.MainInteractor":
        return (MemberInjector<T>) new MainInteractor$$MemberInjector();
      // NotificationsViewModel is under ui.profile.viewmodels, while NotificationsInteractor is
      // under buissness.notifications. Labels follow each class's real package, not the feature it
      // belongs to, and ChangePasswordViewModel and ProfilePickPositionViewModel follow the same
      // pattern.
      case "ru.zenlelix.topcontrol.ui.profile.viewmodels.NotificationsViewModel":
        return (MemberInjector<T>) new NotificationsViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.data.repositories.user_statuses.UserStatusesRepository":
        return (MemberInjector<T>) new UserStatusesRepository$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.fullscreen_gallery.FullscreenGalleryInteractor":
        return (MemberInjector<T>) new FullscreenGalleryInteractor$$MemberInjector();
      // DownloadFilesRepository and FilesRepository are in different packages and have different
      // simple names. Each string selects only its own injector, so changing one entry leaves the
      // other's lookups as they were.
      case "ru.zenlelix.topcontrol.data.repositories.download_files_repository.DownloadFilesRepository":
        return (MemberInjector<T>) new DownloadFilesRepository$$MemberInjector();
      // GuideViewModel, like SierViewModel, is directly in its ui feature package. Its label
      // carries no viewmodels segment, and adding one would stop the match.
      case "ru.zenlelix.topcontrol.ui.guide.GuideViewModel":
        return (MemberInjector<T>) new GuideViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.data.services.DailyTrackService":
        return (MemberInjector<T>) new DailyTrackService$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.change_password.ChangePasswordInteractor":
        return (MemberInjector<T>) new ChangePasswordInteractor$$MemberInjector();
      // EsiaViewModel and EsiaInteractor have separate entries, one under ui.esia.viewmodels and
      // one under buissness.esia. Resolving the view model's members does not look up the
      // interactor's injector through this case.
      case "ru.zenlelix.topcontrol.ui.esia.viewmodels.EsiaViewModel":
        return (MemberInjector<T>) new EsiaViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.data.repositories.files.FilesRepository":
        return (MemberInjector<T>) new FilesRepository$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.common.viewmodels.ReloginViewModel":
        return (MemberInjector<T>) new ReloginViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.opened_tasks.viewmodels.OpenedTasksViewModel":
        return (MemberInjector<T>) new OpenedTasksViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.main.viewmodels.MainViewModel":
        return (MemberInjector<T>) new MainViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.opened_tasks.OpenedTasksInteractor":
        return (MemberInjector<T>) new OpenedTasksInteractor$$MemberInjector();
      // This works the same way as BaseLifecycleViewModel. This name matches only when
      // the class being looked up is exactly BaseViewModel.
      case "ru.zenlelix.topcontrol.ui.common.viewmodels.BaseViewModel":
        return (MemberInjector<T>) new BaseViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.support.viewmodels.SupportViewModel":
        return (MemberInjector<T>) new SupportViewModel$$MemberInjector();
      // Every repository label starts with data.repositories and then the class's own subpackage.
      // Moving a repository to another package means editing both its import and this string, or
      // lookups for it go to the child registries.
      case "ru.zenlelix.topcontrol.data.repositories.api.ApiRepository":
        return (MemberInjector<T>) new ApiRepository$$MemberInjector();
      case "ru.zenlelix.topcontrol.data.repositories.audio.AudioRepository":
        return (MemberInjector<T>) new AudioRepository$$MemberInjector();
      case "ru.zenlelix.topcontrol.data.services.ReadyToSendCompletedTasksService":
        return (MemberInjector<T>) new ReadyToSendCompletedTasksService$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.help.viewmodels.HelpViewModel":
        return (MemberInjector<T>) new HelpViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.support.viewmodels.SupportViewIssueViewModel":
        return (MemberInjector<T>) new SupportViewIssueViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.task_details.viewmodels.TaskDetailsViewModel":
        return (MemberInjector<T>) new TaskDetailsViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.profile.ProfileInteractor":
        return (MemberInjector<T>) new ProfileInteractor$$MemberInjector();
      // This class and SettingsInteractor sit under the "knd" package tree. Their case strings
      // must include that segment, or they will never match the name that getName() returns.
      case "ru.zenlelix.topcontrol.knd.ui.settings.viewmodels.SettingsViewModel":
        return (MemberInjector<T>) new SettingsViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.tasks_executed_root.viewmodels.TasksExecutedRootViewModel":
        return (MemberInjector<T>) new TasksExecutedRootViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.knd.buissness.settings.SettingsInteractor":
        return (MemberInjector<T>) new SettingsInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.login.LoginInteractor":
        return (MemberInjector<T>) new LoginInteractor$$MemberInjector();
      // The package segment is spelled responce in both the import and this label. The label has
      // to keep that spelling to equal the class name getName returns.
      case "ru.zenlelix.topcontrol.ui.responce.viewmodels.ResponceViewModel":
        return (MemberInjector<T>) new ResponceViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.profile.viewmodels.ProfilePickPositionViewModel":
        return (MemberInjector<T>) new ProfilePickPositionViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.esia.EsiaInteractor":
        return (MemberInjector<T>) new EsiaInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.help.HelpInteractor":
        return (MemberInjector<T>) new HelpInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.paper_template_login.PaperTemplateLoginInteractor":
        return (MemberInjector<T>) new PaperTemplateLoginInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.login.viewmodels.LoginViewModel":
        return (MemberInjector<T>) new LoginViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.tasks_executed_root.TasksExecutedRootInteractor":
        return (MemberInjector<T>) new TasksExecutedRootInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.profile_pick_position.ProfilePickPositionInteractor":
        return (MemberInjector<T>) new ProfilePickPositionInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.relogin.ReloginInteractor":
        return (MemberInjector<T>) new ReloginInteractor$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.task_progress.viewmodels.TaskProgressViewModel":
        return (MemberInjector<T>) new TaskProgressViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.profile.viewmodels.ChangePasswordViewModel":
        return (MemberInjector<T>) new ChangePasswordViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.data.repositories.track.TrackRepository":
        return (MemberInjector<T>) new TrackRepository$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.tasks_executed.viewmodels.TasksExecutedViewModel":
        return (MemberInjector<T>) new TasksExecutedViewModel$$MemberInjector();
      // RejectionReasonViewModel is under rejection_reason_dialog, while RejectionReasonInteractor
      // is under rejection_reason. The two labels differ in that segment, and each one must match
      // its own class's package.
      case "ru.zenlelix.topcontrol.ui.rejection_reason_dialog.viewmodels.RejectionReasonViewModel":
        return (MemberInjector<T>) new RejectionReasonViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.fullscreen_checkin.viewmodels.FullscreenCheckinViewModel":
        return (MemberInjector<T>) new FullscreenCheckinViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.support.viewmodels.SupportCreateIssueViewModel":
        return (MemberInjector<T>) new SupportCreateIssueViewModel$$MemberInjector();
      // There are three service classes with entries: DailyTrackService,
      // ReadyToSendCompletedTasksService and this one. Each one is resolved only by its full name
      // under data.services.
      case "ru.zenlelix.topcontrol.data.services.TrackService":
        return (MemberInjector<T>) new TrackService$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.fullscreen_polygon.FullscreenPolygonInteractor":
        return (MemberInjector<T>) new FullscreenPolygonInteractor$$MemberInjector();
      // RoomRepository is keyed by the room package itself, separate from the StateRepository and
      // SupportRepository entries in its subpackages. A lookup for any of the three returns only
      // that class's injector.
      case "ru.zenlelix.topcontrol.data.repositories.room.RoomRepository":
        return (MemberInjector<T>) new RoomRepository$$MemberInjector();
      case "ru.zenlelix.topcontrol.buissness.splash.SplashInteractor":
        return (MemberInjector<T>) new SplashInteractor$$MemberInjector();
      // Like the other view model entries, this case returns an injector only for WebViewViewModel
      // itself. Any subclass of it is resolved by its own name.
      case "ru.zenlelix.topcontrol.ui.web_view.viewmodels.WebViewViewModel":
        return (MemberInjector<T>) new WebViewViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel":
        return (MemberInjector<T>) new PlanningViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.selfie.viewmodels.SelfieViewModel":
        return (MemberInjector<T>) new SelfieViewModel$$MemberInjector();
      case "ru.zenlelix.topcontrol.ui.tests.viewmodels.TestsViewModel":
        return (MemberInjector<T>) new TestsViewModel$$MemberInjector();
      // This repository sits under day_track.api, and its simple name differs from TrackRepository.
      // The two are separate entries that do not share an injector.
      case "ru.zenlelix.topcontrol.data.repositories.day_track.api.NetworkTrackRepository":
        return (MemberInjector<T>) new NetworkTrackRepository$$MemberInjector();
      // Names not listed here, including any class in this app without a case, are passed to the
      // child registries. What the caller receives in that case is decided by those registries,
      // not by this switch.
      default:
        return getMemberInjectorInChildrenRegistries(clazz);
    }
  }
}

package ru.zenlelix.topcontrol;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ru.zenlelix.topcontrol.databinding.ActivityFullscreenCheckinBinding;
import ru.zenlelix.topcontrol.databinding.ActivityFullscreenGalleryBinding;
import ru.zenlelix.topcontrol.databinding.ActivityFullscreenPolygonBinding;
import ru.zenlelix.topcontrol.databinding.ActivityLoginBinding;
import ru.zenlelix.topcontrol.databinding.ActivityMainBinding;
import ru.zenlelix.topcontrol.databinding.ActivityTaskDetailsBinding;
import ru.zenlelix.topcontrol.databinding.ActivityTaskProgressBinding;
import ru.zenlelix.topcontrol.databinding.DialogCreateEventBinding;
import ru.zenlelix.topcontrol.databinding.FragmentCalendarBinding;
import ru.zenlelix.topcontrol.databinding.FragmentOpenedTasksBinding;
import ru.zenlelix.topcontrol.databinding.FragmentPaperTemplateBinding;
import ru.zenlelix.topcontrol.databinding.FragmentPaperTemplateLoginBinding;
import ru.zenlelix.topcontrol.databinding.FragmentSupportViewIssueBinding;
import ru.zenlelix.topcontrol.databinding.FragmentTaskComponentsBinding;
import ru.zenlelix.topcontrol.databinding.FragmentTaskDetailsBinding;
import ru.zenlelix.topcontrol.databinding.FragmentTaskQuestionsBinding;
import ru.zenlelix.topcontrol.databinding.FragmentUnplannedBinding;
import ru.zenlelix.topcontrol.databinding.ItemOpenedTaskBinding;
import ru.zenlelix.topcontrol.databinding.ItemSupportAttachmentBinding;
import ru.zenlelix.topcontrol.databinding.ItemSupportIssueChangeBinding;
import ru.zenlelix.topcontrol.databinding.ItemUnplannedTaskBinding;
import ru.zenlelix.topcontrol.databinding.ToolbarIncludeBinding;

/**
 * Hand-written in the style of the data-binding compiler's output: the binding class of each
 * layout that has one. The layouts carry no binding tags, so a binding is made for its layout id
 * alone.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYFULLSCREENCHECKIN = 1;

  private static final int LAYOUT_ACTIVITYFULLSCREENGALLERY = 2;

  private static final int LAYOUT_ACTIVITYFULLSCREENPOLYGON = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYTASKDETAILS = 6;

  private static final int LAYOUT_ACTIVITYTASKPROGRESS = 7;

  private static final int LAYOUT_DIALOGCREATEEVENT = 8;

  private static final int LAYOUT_FRAGMENTCALENDAR = 9;

  private static final int LAYOUT_FRAGMENTOPENEDTASKS = 10;

  private static final int LAYOUT_FRAGMENTPAPERTEMPLATE = 11;

  private static final int LAYOUT_FRAGMENTPAPERTEMPLATELOGIN = 12;

  private static final int LAYOUT_FRAGMENTSUPPORTVIEWISSUE = 13;

  private static final int LAYOUT_FRAGMENTTASKCOMPONENTS = 14;

  private static final int LAYOUT_FRAGMENTTASKDETAILS = 15;

  private static final int LAYOUT_FRAGMENTTASKQUESTIONS = 16;

  private static final int LAYOUT_FRAGMENTUNPLANNED = 17;

  private static final int LAYOUT_ITEMOPENEDTASK = 18;

  private static final int LAYOUT_ITEMSUPPORTATTACHMENT = 19;

  private static final int LAYOUT_ITEMSUPPORTISSUECHANGE = 20;

  private static final int LAYOUT_ITEMUNPLANNEDTASK = 21;

  private static final int LAYOUT_TOOLBARINCLUDE = 22;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.activity_fullscreen_checkin, LAYOUT_ACTIVITYFULLSCREENCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.activity_fullscreen_gallery, LAYOUT_ACTIVITYFULLSCREENGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.activity_fullscreen_polygon, LAYOUT_ACTIVITYFULLSCREENPOLYGON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.activity_task_details, LAYOUT_ACTIVITYTASKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.activity_task_progress, LAYOUT_ACTIVITYTASKPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.dialog_create_event, LAYOUT_DIALOGCREATEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.fragment_opened_tasks, LAYOUT_FRAGMENTOPENEDTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.fragment_paper_template, LAYOUT_FRAGMENTPAPERTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.fragment_paper_template_login, LAYOUT_FRAGMENTPAPERTEMPLATELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.fragment_support_view_issue, LAYOUT_FRAGMENTSUPPORTVIEWISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.fragment_task_components, LAYOUT_FRAGMENTTASKCOMPONENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.fragment_task_details, LAYOUT_FRAGMENTTASKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.fragment_task_questions, LAYOUT_FRAGMENTTASKQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.fragment_unplanned, LAYOUT_FRAGMENTUNPLANNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.item_opened_task, LAYOUT_ITEMOPENEDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.item_support_attachment, LAYOUT_ITEMSUPPORTATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.item_support_issue_change, LAYOUT_ITEMSUPPORTISSUECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.item_unplanned_task, LAYOUT_ITEMUNPLANNEDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.zenlelix.topcontrol.R.layout.toolbar_include, LAYOUT_TOOLBARINCLUDE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYFULLSCREENCHECKIN:
          return new ActivityFullscreenCheckinBinding(component, view);
        case LAYOUT_ACTIVITYFULLSCREENGALLERY:
          return new ActivityFullscreenGalleryBinding(component, view);
        case LAYOUT_ACTIVITYFULLSCREENPOLYGON:
          return new ActivityFullscreenPolygonBinding(component, view);
        case LAYOUT_ACTIVITYLOGIN:
          return new ActivityLoginBinding(component, view);
        case LAYOUT_ACTIVITYMAIN:
          return new ActivityMainBinding(component, view);
        case LAYOUT_ACTIVITYTASKDETAILS:
          return new ActivityTaskDetailsBinding(component, view);
        case LAYOUT_ACTIVITYTASKPROGRESS:
          return new ActivityTaskProgressBinding(component, view);
        case LAYOUT_DIALOGCREATEEVENT:
          return new DialogCreateEventBinding(component, view);
        case LAYOUT_FRAGMENTCALENDAR:
          return new FragmentCalendarBinding(component, view);
        case LAYOUT_FRAGMENTOPENEDTASKS:
          return new FragmentOpenedTasksBinding(component, view);
        case LAYOUT_FRAGMENTPAPERTEMPLATE:
          return new FragmentPaperTemplateBinding(component, view);
        case LAYOUT_FRAGMENTPAPERTEMPLATELOGIN:
          return new FragmentPaperTemplateLoginBinding(component, view);
        case LAYOUT_FRAGMENTSUPPORTVIEWISSUE:
          return new FragmentSupportViewIssueBinding(component, view);
        case LAYOUT_FRAGMENTTASKCOMPONENTS:
          return new FragmentTaskComponentsBinding(component, view);
        case LAYOUT_FRAGMENTTASKDETAILS:
          return new FragmentTaskDetailsBinding(component, view);
        case LAYOUT_FRAGMENTTASKQUESTIONS:
          return new FragmentTaskQuestionsBinding(component, view);
        case LAYOUT_FRAGMENTUNPLANNED:
          return new FragmentUnplannedBinding(component, view);
        case LAYOUT_ITEMOPENEDTASK:
          return new ItemOpenedTaskBinding(component, view);
        case LAYOUT_ITEMSUPPORTATTACHMENT:
          return new ItemSupportAttachmentBinding(component, view);
        case LAYOUT_ITEMSUPPORTISSUECHANGE:
          return new ItemSupportIssueChangeBinding(component, view);
        case LAYOUT_ITEMUNPLANNEDTASK:
          return new ItemUnplannedTaskBinding(component, view);
        case LAYOUT_TOOLBARINCLUDE:
          return new ToolbarIncludeBinding(component, view);
      }
    }
    return null;
  }

  /**
   * Only merge layouts bind several root views, and there are none.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * The layouts carry no binding tags.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "position");
      sKeys.put(3, "toolbarType");
      sKeys.put(4, "viewModel");
    }
  }
}

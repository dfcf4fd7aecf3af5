/*
 * Maps a layout resource id to the binding class that wraps a view inflated from that layout, and
 * androidx.databinding.DataBinderMapperImpl adds an instance of it to its merged mapper. Only
 * getDataBinder with a single view yields bindings. The view-array lookup answers null and the tag
 * lookup answers 0. convertBrIdToString names two of the BR ids.
 */
package ru.zenlelix.topcontrol;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ru.zenlelix.topcontrol.databinding.*;

/** Hand-written stand-in for the compiler's output: the binding of each layout that has one. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The checks compare layoutId against one R.layout id after another, and the first match
    // builds that layout's binding around the given view.
    if (layoutId == R.layout.activity_fullscreen_checkin) return new ActivityFullscreenCheckinBinding(view);
    if (layoutId == R.layout.activity_fullscreen_gallery) return new ActivityFullscreenGalleryBinding(view);
    if (layoutId == R.layout.activity_fullscreen_polygon) return new ActivityFullscreenPolygonBinding(view);
    if (layoutId == R.layout.activity_login) return new ActivityLoginBinding(view);
    if (layoutId == R.layout.activity_main) return new ActivityMainBinding(view);
    if (layoutId == R.layout.activity_task_details) return new ActivityTaskDetailsBinding(view);
    if (layoutId == R.layout.activity_task_progress) return new ActivityTaskProgressBinding(view);
    if (layoutId == R.layout.fragment_calendar) return new FragmentCalendarBinding(view);
    if (layoutId == R.layout.fragment_opened_tasks) return new FragmentOpenedTasksBinding(view);
    if (layoutId == R.layout.fragment_paper_template) return new FragmentPaperTemplateBinding(view);
    if (layoutId == R.layout.fragment_paper_template_login) return new FragmentPaperTemplateLoginBinding(view);
    if (layoutId == R.layout.fragment_support_view_issue) return new FragmentSupportViewIssueBinding(view);
    if (layoutId == R.layout.fragment_task_components) return new FragmentTaskComponentsBinding(view);
    if (layoutId == R.layout.fragment_task_details) return new FragmentTaskDetailsBinding(view);
    if (layoutId == R.layout.fragment_task_questions) return new FragmentTaskQuestionsBinding(view);
    if (layoutId == R.layout.fragment_unplanned) return new FragmentUnplannedBinding(view);
    if (layoutId == R.layout.item_opened_task) return new ItemOpenedTaskBinding(view);
    if (layoutId == R.layout.item_support_attachment) return new ItemSupportAttachmentBinding(view);
    if (layoutId == R.layout.item_support_issue_change) return new ItemSupportIssueChangeBinding(view);
    if (layoutId == R.layout.item_unplanned_task) return new ItemUnplannedTaskBinding(view);
    // Any layout not listed above yields null, so callers must handle a missing binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every layout bound from several root views gets null here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // No tag is mapped, so every tag lookup returns 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only viewModel and item have names, and position, _all or any other id give null. Example:
    // BR.item is 1, so 1 returns "item", while 2 (position) returns null.
    return localId == BR.viewModel ? "viewModel" : localId == BR.item ? "item" : null;
  }
}

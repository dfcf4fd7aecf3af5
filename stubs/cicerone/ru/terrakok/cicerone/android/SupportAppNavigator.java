package ru.terrakok.cicerone.android;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Stand-in for the string-key Cicerone library (ru.terrakok.cicerone), which no registry serves.
 * A key becomes a fragment in the container when createFragment gives one, else an activity when
 * createActivityIntent gives an intent; a key that gives neither is an error. Fragments come
 * first, so an activity's own fragment for a key (TaskProgressActivity's "TASK_PROGRESS") wins
 * over an activity that a base navigator maps to the same key.
 * Fragments opened by forward are kept in the back stack under their key; back pops it, or
 * finishes the activity when it is empty. A replace of an activity finishes the current one;
 * after going back to the root (new root screen) the started activity also clears the task.
 */
public class SupportAppNavigator implements Navigator {
  private final FragmentActivity activity;
  private final FragmentManager fragmentManager;
  private final int containerId;
  private boolean backedToRoot;

  public SupportAppNavigator(FragmentActivity activity, int containerId) {
    this.activity = activity;
    this.fragmentManager = activity.getSupportFragmentManager();
    this.containerId = containerId;
  }

  /** The intent of the activity for this key, or null when the key is not an activity. */
  @Nullable
  public Intent createActivityIntent(@Nullable Context context, @NonNull String screenKey, @Nullable Object data) {
    return null;
  }

  /** The fragment for this key, or null when the key is not a fragment. */
  @Nullable
  public Fragment createFragment(@NonNull String screenKey, @Nullable Object data) {
    return null;
  }

  @Override
  public void applyCommands(Command[] commands) {
    fragmentManager.executePendingTransactions();
    backedToRoot = false;
    for (Command command : commands) {
      applyCommand(command);
    }
  }

  private void applyCommand(Command command) {
    if (command instanceof Forward) {
      Forward forward = (Forward) command;
      open(forward.getScreenKey(), forward.getTransitionData(), false);
      backedToRoot = false;
    } else if (command instanceof Replace) {
      Replace replace = (Replace) command;
      open(replace.getScreenKey(), replace.getTransitionData(), true);
      backedToRoot = false;
    } else if (command instanceof BackTo) {
      backTo(((BackTo) command).getScreenKey());
    } else if (command instanceof Back) {
      back();
      backedToRoot = false;
    }
  }

  private void open(String screenKey, Object data, boolean replace) {
    Fragment fragment = createFragment(screenKey, data);
    if (fragment == null) {
      Intent intent = createActivityIntent(activity, screenKey, data);
      if (intent == null) {
        throw new IllegalArgumentException("No screen for the key " + screenKey);
      }
      if (replace && backedToRoot) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      }
      activity.startActivity(intent);
      if (replace) {
        activity.finish();
      }
      return;
    }
    if (replace && fragmentManager.getBackStackEntryCount() > 0) {
      // The replaced fragment leaves the back stack, and the new one takes its place there.
      fragmentManager.popBackStack();
      fragmentManager.beginTransaction()
          .replace(containerId, fragment)
          .addToBackStack(screenKey)
          .commit();
    } else if (replace) {
      fragmentManager.beginTransaction()
          .replace(containerId, fragment)
          .commit();
    } else {
      fragmentManager.beginTransaction()
          .replace(containerId, fragment)
          .addToBackStack(screenKey)
          .commit();
    }
  }

  private void backTo(String screenKey) {
    if (screenKey != null) {
      for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
        if (screenKey.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
          fragmentManager.popBackStack(screenKey, 0);
          backedToRoot = false;
          return;
        }
      }
    }
    // A null key, or one not in the back stack, goes back to the root screen.
    if (fragmentManager.getBackStackEntryCount() > 0) {
      fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
          FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
    backedToRoot = true;
  }

  private void back() {
    if (fragmentManager.getBackStackEntryCount() > 0) {
      fragmentManager.popBackStack();
    } else {
      activity.finish();
    }
  }
}

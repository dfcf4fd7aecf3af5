package ru.terrakok.cicerone.android;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/** Stand-in for the string-key Cicerone library, which no registry serves. Fragments come before activities. */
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

  /**
   * Both factories return null here, so unless a subclass overrides one of them, every Forward or
   * Replace ends in the IllegalArgumentException thrown by open. In Cicerone's SupportAppNavigator
   * both methods are abstract, and a subclass must implement them.
   */
  @Nullable
  public Intent createActivityIntent(@Nullable Context context, @NonNull String screenKey, @Nullable Object data) {
    return null;
  }

  @Nullable
  public Fragment createFragment(@NonNull String screenKey, @Nullable Object data) {
    return null;
  }

  @Override
  public void applyCommands(Command[] commands) {
    fragmentManager.executePendingTransactions();
    backedToRoot = false;
    for (Command command : commands) {
      if (command instanceof Forward) {
        open(((Forward) command).getScreenKey(), ((Forward) command).getTransitionData(), false);
      } else if (command instanceof Replace) {
        open(((Replace) command).getScreenKey(), ((Replace) command).getTransitionData(), true);
      } else if (command instanceof BackTo) {
        backTo(((BackTo) command).getScreenKey());
        continue;
      } else if (fragmentManager.getBackStackEntryCount() > 0) {
        fragmentManager.popBackStack();
      } else {
        activity.finish();
      }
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
    // A replaced fragment leaves the back stack and the new one takes its place there.
    boolean stacked = !replace || fragmentManager.getBackStackEntryCount() > 0;
    if (replace && stacked) {
      fragmentManager.popBackStack();
    }
    FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment);
    if (stacked) {
      transaction.addToBackStack(screenKey);
    }
    transaction.commit();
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
}

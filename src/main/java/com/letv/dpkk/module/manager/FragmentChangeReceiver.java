/*
 * Handles local "Action.Change.Fragment" broadcasts. It builds the fragment class registered for
 * FRAG_NAME in TabManager.TAB_FRAGMENT_CLASSES through its (Context, Bundle) constructor and hides
 * the fragment of the tab named by CURRENT_FRAG. It then adds or shows the new fragment in
 * TabManager's container with a back stack entry, so back returns to the hidden one, and records
 * both fragments in FragmentStackManager.
 */
package com.letv.dpkk.module.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.letv.dpkk.module.fragments.BaseFragment;
import com.letv.media.util.LogUtil;

class FragmentChangeReceiver extends BroadcastReceiver {
    final TabManager owner;

    FragmentChangeReceiver(TabManager tabmanager) {
        super();
        owner = tabmanager;
    }

    @Override public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("Action.Change.Fragment")) {
            Bundle bundle = intent.getExtras();
            String id = intent.getStringExtra("FRAG_NAME");
            String name = intent.getStringExtra("CURRENT_FRAG");
            // A missing or unregistered FRAG_NAME leaves clazz null. The reflective call then
            // throws, the catch absorbs it, and the null check below returns without changing
            // anything.
            Class<?> clazz = id != null ? TabManager.TAB_FRAGMENT_CLASSES.get(id) : null;
            Fragment fragment = null;
            try {
                fragment = (Fragment) clazz.getConstructor(Context.class, Bundle.class).newInstance(context, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(null == fragment) {
                return;
            }
            fragment.setArguments(bundle);

            // CURRENT_FRAG must name a registered tab whose fragment has already been created;
            // otherwise the hide call gets no fragment.
            TabEntry currentFrag = owner.tabEntries.get(name);
            FragmentTransaction ft =  owner.activity.getSupportFragmentManager().beginTransaction();
            ft.hide(currentFrag.fragment);
            if(!fragment.isAdded()) {
                ft.add(owner.containerId, fragment).addToBackStack(null)
                .commit();
            } else {
                ft.show(fragment).addToBackStack(null)
                .commit();
            }

            // The hidden fragment is pushed first and the new one second, so the new fragment is
            // on top and getCurrentFragment returns it. Both must be BaseFragment subclasses for
            // the casts.
            FragmentStackManager.getInstance().pushFragment((BaseFragment)currentFrag.fragment);
            FragmentStackManager.getInstance().pushFragment((BaseFragment)fragment);
            LogUtil.debugWithTag("TabManager", "Change Fragment successfull!");
        }
    }
}

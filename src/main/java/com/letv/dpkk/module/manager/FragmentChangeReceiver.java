package com.letv.dpkk.module.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ax;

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
            Class<?> clazz = id != null ? TabManager.TAB_FRAGMENT_CLASSES.get(id) : null;
            Fragment fragment = null;
            try {
                fragment = (Fragment) clazz.getConstructor(Context.class, Bundle.class).newInstance(context, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(null != fragment) {
                fragment.setArguments(bundle);
            }

            TabEntry currentFrag = owner.tabEntries.get(name);
            ax ft =  owner.activity.f().a();
            ft.b(currentFrag.fragment);
            if(!fragment.isAdded()) {
                ft.a(owner.containerId, fragment).a((String)null)
                .h();
            } else {
                ft.c(fragment).a((String)null)
                .h();
            }

            FragmentStackManager.getInstance().pushFragment((BaseFragment)currentFrag.fragment);
            FragmentStackManager.getInstance().pushFragment((BaseFragment)fragment);
            LogUtil.debugWithTag("TabManager", "Change Fragment successfull!");
        }
    }
}

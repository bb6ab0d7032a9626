/*
 * Connects a TabHost to fragments shown in one container. addTab registers each tab's fragment
 * class, also in the static TAB_FRAGMENT_CLASSES used by FragmentChangeReceiver. onTabChanged
 * detaches the previous tab's fragment and attaches or creates the new one. The constructor wires
 * the tab listener and initialises FragmentStackManager with the same container. It also registers
 * the fragment-change receiver and observes the activity lifecycle so the receiver is removed on
 * destroy.
 */
package com.letv.dpkk.module.manager;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TabHost;

import java.util.HashMap;

public class TabManager implements TabHost.OnTabChangeListener, LifecycleObserver {
    /**
     * Static, so entries outlive the activity and are shared by every TabManager. Adding a tag
     * twice overwrites its class.
     */
    public static final HashMap<String, Class<?>> TAB_FRAGMENT_CLASSES = new HashMap<String, Class<?>>();
    private final String TAG = "TabManager";
    private final TabHost tabHost;
    final int containerId;
    /**
     * Keyed by tab tag. FragmentChangeReceiver reads it to find the fragment to hide.
     */
    final HashMap<String, TabEntry> tabEntries = new HashMap<String, TabEntry>();
    /**
     * null until the first tab is selected.
     */
    TabEntry lastTab;
    final FragmentActivity activity;
    private final FragmentChangeReceiver receiver;

    public TabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
        this.activity = activity;
        this.tabHost = tabHost;
        this.containerId = containerId;
        this.tabHost.setOnTabChangedListener(this);
        // FragmentStackManager is initialised before the receiver is registered, so a broadcast
        // never reaches a manager without a FragmentManager.
        FragmentStackManager.getInstance().init(activity, containerId);
        receiver = new FragmentChangeReceiver(this);
        registerTabChangeReceiver();
        // Registering as an observer is what makes ON_DESTROY call unregisterTabChangeReceiver.
        activity.getLifecycle().addObserver(this);
    }

    private void registerTabChangeReceiver() {
        IntentFilter filter = new IntentFilter("Action.Change.Fragment");
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
    }

    /** The receiver goes with the activity, which changes no fragment once it is destroyed. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void unregisterTabChangeReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args) {
        // The tab content is an empty view because fragments are drawn in containerId, not inside
        // the TabHost.
        tabSpec.setContent(new EmptyTabFactory(activity));
        String tag = tabSpec.getTag();
        TabEntry info = new TabEntry(tag, clazz, args);
        // If a fragment for this tab already exists and is attached, detach it.
        info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // After the activity is recreated, a restored fragment may still be attached. It is
        // detached so only the selected tab's fragment is attached.
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.detach(info.fragment);
            ft.commit();
        }
        tabEntries.put(tag, info);
        TAB_FRAGMENT_CLASSES.put(tag, clazz);
        // The entry is stored before tabHost.addTab, which can report a tab change right away, so
        // onTabChanged finds the entry.
        tabHost.addTab(tabSpec);
    }

    @Override public void onTabChanged(String tabId) {
        TabEntry newTab = tabEntries.get(tabId);
        // Runs on every change, including reselecting the same tab, and drops the top of the
        // fragment stack and back stack. An empty stack just yields null.
        FragmentStackManager.getInstance().popFragment();
        // Selecting the tab that is already shown starts no transaction.
        if (lastTab != newTab) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            if (lastTab != null && lastTab.fragment != null) {
                ft.detach(lastTab.fragment);
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // The fragment is added with the tab tag so addTab's findFragmentByTag can
                    // find it after the activity is recreated.
                    newTab.fragment = Fragment.instantiate(activity,
                            newTab.fragmentClass.getName(), newTab.arguments);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                }
                else {
                    ft.attach(newTab.fragment);
                }
            }
            lastTab = newTab;
            ft.commit();
            // Runs the commit at once, so the new tab's fragment is attached before this method
            // returns.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }


}

/*
 * Holds one tab's tag, fragment class and arguments, plus the fragment instance, which TabManager
 * creates on first selection.
 */
package com.letv.dpkk.module.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class TabEntry {
    public final String tag;
    public final Class<?> fragmentClass;
    public final Bundle arguments;
    /**
     * Mutable: addTab fills it with a restored fragment and onTabChanged creates it when missing.
     */
    public Fragment fragment;

    TabEntry(String tag, Class<?> fragmentClass, Bundle args) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.arguments = args;
    }
}

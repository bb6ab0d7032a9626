/*
 * Base type for the app's pages: each subclass reports its HomeSection and implements
 * titleSetting, and the two-argument constructor stores an optional Bundle as the fragment's
 * arguments.
 */
package com.letv.dpkk.module.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.letv.dpkk.config.HomeSection;

/**
 * A page of the app: it names its section and sets up the title it shows. The (Context, Bundle)
 * constructor, also looked up reflectively, hands the bundle on as the fragment's arguments.
 */
public abstract class BaseFragment extends Fragment {

	protected View rootView;

	public BaseFragment() {
	}

	public BaseFragment(Context context, Bundle args) {
		// The context is not used, and a null bundle leaves the arguments unset.
		if (args != null) {
			setArguments(args);
		}
	}

	public abstract HomeSection getFragmentID();

	public abstract void titleSetting();
}

/*
 * A process-wide singleton that records shown fragments in a null-tolerant FragmentStack and runs
 * the transactions that show them in one container. init must be called first, which TabManager's
 * constructor does, because every other method uses the stored FragmentManager. showFragment
 * resets history to a single root. switchFragment either replaces the container or hides the
 * current fragment and adds the new one on the back stack. popFragment undoes one step on both the
 * stack and the back stack.
 */
package com.letv.dpkk.module.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.letv.dpkk.module.fragments.BaseFragment;
import com.letv.media.util.LogUtil;

import java.util.Stack;

public class FragmentStackManager {

    private static final String TAG = "BaseFragmentManager";
    /**
     * A FragmentStack, so peek and pop on an empty history return null.
     */
    private Stack<BaseFragment> stack = new FragmentStack(this);

    private BaseFragment currentFragment;
    private FragmentActivity activity;
    /**
     * The mode given to the last switchFragment call. popFragment sets it back to false once only
     * the root entry remains.
     */
    private boolean replacing = false;
    private int containerId;

    private static FragmentStackManager instance = null;

    private FragmentManager fragmentManager;

    /**
     * Created lazily on first call. All callers share this one instance and its stack.
     */
    public static FragmentStackManager getInstance() {
        if (instance == null) {
            synchronized (FragmentStackManager.class) {
                if (instance == null) {
                    instance = new FragmentStackManager();
                }
            }
        }
        return instance;
    }

    /**
     * The activity is kept to construct fragments; the support FragmentManager runs every
     * transaction.
     */
    public void init(FragmentActivity act, int containerId) {
        this.activity = act;
        this.fragmentManager = act.getSupportFragmentManager();
        this.containerId = containerId;
    }

    public void pushFragment(BaseFragment frag) {
        if (frag != null)
            stack.add(frag);
    }

    /**
     * 添加首页Fragment到backstack中
     */
    public void showFragment(Class<? extends BaseFragment> fragClass, Bundle args) {
        // History is cleared so this fragment becomes the sole root entry. No transaction is
        // committed here, so the fragment is only recorded.
        stack.clear();
        // An existing fragment tagged with the class name is reused; otherwise a new one is built
        // through its (Context, Bundle) constructor.
        BaseFragment fragment = (BaseFragment) this.fragmentManager.findFragmentByTag(fragClass.getName());
        if(null == fragment) {
            try {
                fragment = fragClass.getConstructor(Context.class, Bundle.class).newInstance(activity, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        currentFragment = fragment;
        stack.add(fragment);
    }

    /**
     * 用Fragment替换当前容器中的Fragment
     */
    public void switchFragment(Class<? extends BaseFragment> fragClass, Bundle args, boolean replacing) {
        this.replacing = replacing;
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        BaseFragment fragment = null;
        try {
            // A new instance is built on every call, even if one of this class is already shown.
            fragment = fragClass.getConstructor(Context.class, Bundle.class).newInstance(activity, args);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(null != fragment) {
            fragment.setArguments(args);
        }

        // Replace mode adds no back stack entry, so back does not return to the previous fragment,
        // yet the stack below still grows.
        if (!replacing) {
            ft.replace(containerId, fragment).commit();
        } else {
            // Hide mode hides the current top and adds the new fragment with a back stack entry.
            // popBackStack in popFragment can then reverse both the hide and the add.
            BaseFragment lastFrag = getCurrentFragment();
            if (null != lastFrag) {
                LogUtil.debugWithTag(TAG, "Hide the lastFrag ");
                ft.hide(lastFrag);
            }
            if(!fragment.isAdded()) {
                ft.add(containerId, fragment).addToBackStack(null)
                .commit();
            } else {
                ft.show(fragment).addToBackStack(null)
                .commit();
            }
        }
        stack.add(fragment);
    }

    public boolean isReplacing() {
        return replacing;
    }

    /**
     * Returns the top of the stack, or null when it is empty. The size is logged.
     */
    public BaseFragment getCurrentFragment() {
        LogUtil.debugWithTag(TAG, "mStack size is " + stack.size());
        return stack.peek();
    }

    /**
     * The stack and the back stack are popped together to keep them in step. With a root plus two
     * switched fragments, two pops leave size 1 and clear replacing. popBackStack itself is
     * asynchronous.
     */
    public synchronized void popFragment() {
        stack.pop();
        this.fragmentManager.popBackStack();
        if (stack.size() == 1) {
            replacing = false;
        }
    }

    /**
     * After this, fragmentManager is null, so init must run again before any transaction.
     */
    public void release() {
        fragmentManager = null;
        stack.clear();
    }
}

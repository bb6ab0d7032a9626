/*
 * Extends Stack so peek and pop return null on an empty stack instead of throwing
 * EmptyStackException. add is routed through the synchronized pushTop. FragmentStackManager keeps
 * its fragment history in one of these.
 */
package com.letv.dpkk.module.manager;

import com.letv.dpkk.module.fragments.BaseFragment;
import com.letv.media.util.LogUtil;

import java.util.Stack;

class FragmentStack extends Stack<BaseFragment> {
    private static final long serialVersionUID = 1L;
    final FragmentStackManager owner;

    FragmentStack(FragmentStackManager fragmentstackmanager) {
        super();
        owner = fragmentstackmanager;
    }

    /**
     * Returns null and logs when empty, so callers such as getCurrentFragment need no emptiness
     * check.
     */
    public synchronized BaseFragment peekTop() {
        BaseFragment basefragment;
        if (isEmpty()) {
            LogUtil.debugWithTag("BaseFragmentManager", "peek isEmpty");
            basefragment = null;
        }
        else {
            basefragment = super.peek();
        }
        return basefragment;
    }

    public synchronized boolean pushTop(BaseFragment basefragment) {
        return super.add(basefragment);
    }

    /**
     * add is overridden so every push, including those from FragmentStackManager's stack.add, goes
     * through pushTop.
     */
    @Override
    public boolean add(BaseFragment basefragment) {
        return pushTop(basefragment);
    }

    /**
     * Returns null instead of throwing when empty. This lets popFragment run even with no recorded
     * fragments.
     */
    public synchronized BaseFragment popTop() {
        BaseFragment basefragment;
        if (isEmpty())
            basefragment = null;
        else
            basefragment = super.pop();
        return basefragment;
    }
    
    @Override
    public BaseFragment peek() {
        return peekTop();
    }
    
    @Override
    public BaseFragment pop() {
        return popTop();
    }

}

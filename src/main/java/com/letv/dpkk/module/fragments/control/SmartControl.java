/*
 * Fragment for the remote-control page that inflates its layout once into the inherited rootView
 * and reuses it across view creations. Each onCreateView detaches the cached view from its old
 * parent, then looks up the title and content text views that titleSetting() fills.
 * getFragmentID() returns null.
 */
package com.letv.dpkk.module.fragments.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.config.HomeSection;
import com.letv.dpkk.module.fragments.BaseFragment;
import com.letv.media.util.LogUtil;

/**
 * @批注 控制类
 */
@SuppressLint("ValidFragment")
public class SmartControl extends BaseFragment {
    private static final String TAG = "SmartControl";

    private TextView title;
    private TextView content;

    /**
     * The no-argument constructor lets the framework recreate the fragment; the other one hands a
     * context and args to BaseFragment.
     */
    public SmartControl() {
        super();
    }

    public SmartControl(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    public HomeSection getFragmentID() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated only the first time; later calls reuse the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.control_layout, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached view is removed from its old container
        // before it is returned again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Looked up on every call; titleSetting needs them, so it must run after onCreateView.
        title = (TextView) rootView.findViewById(R.id.control_title);
        content = (TextView) rootView.findViewById(R.id.control_text);
        LogUtil.debugWithTag(TAG, "TV smart control created !");
        return rootView;
    }

    @Override
    public void titleSetting() {
        title.setText("遥控器");
        content.setText("遥控器页面");
    }
}

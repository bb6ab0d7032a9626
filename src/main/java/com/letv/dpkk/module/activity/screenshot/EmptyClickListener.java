/*
 * A listener whose onClick does nothing, so taps on the preview image are taken and have no
 * effect.
 */
package com.letv.dpkk.module.activity.screenshot;

import android.view.View;

final class EmptyClickListener
        implements View.OnClickListener
{
    final ScreenShotAcitivity activity;

    EmptyClickListener(ScreenShotAcitivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
    }
}

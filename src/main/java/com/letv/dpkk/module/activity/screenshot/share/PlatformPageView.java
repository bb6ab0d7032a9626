package com.letv.dpkk.module.activity.screenshot.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.utils.R;

// Referenced classes of package com.letv.dpkk.module.activity.screenshot.share:
//            ShareItem, PlatformPagerAdapter

class PlatformPageView extends LinearLayout
{

    private PlatformPagerAdapter config;
    private int rowCount;
    private Object items[];
    private android.view.View.OnClickListener clickListener;

    /**
     * Shares the adapter's click listener; the grid itself stays empty until setItems() is called.
     */
    public PlatformPageView(PlatformPagerAdapter platformpageradapter)
    {
        super(platformpageradapter.gridView.getContext());
        config = platformpageradapter;
        clickListener = platformpageradapter.clickListener;
    }

    /**
     * Looks up the drawable "logo_" + platform name, so a platform named X needs a drawable
     * logo_X. Returns null for a null platform or null name.
     */
    private Bitmap loadLogo(Platform platform)
    {
        Bitmap bitmap = null;
        if(platform != null && platform.getName() != null)
        {
            String s = (new StringBuilder("logo_")).append(platform.getName()).toString();
            int i = R.getBitmapRes(getContext(), s);
            bitmap = BitmapFactory.decodeResource(getResources(), i);
        }
        return bitmap;
    }

    private LinearLayout createItemView(int i, android.view.View.OnClickListener onclicklistener, Context context)
    {
        Bitmap bitmap;
        String s;
        LinearLayout linearlayout;
        // Items must be Platform or ShareItem; any other type fails the ShareItem cast below.
        if(items[i] instanceof Platform)
        {
            bitmap = loadLogo((Platform)items[i]);
        } else
        {
            bitmap = ((ShareItem)items[i]).thumbnail;
            // share items carry their own click handler
            onclicklistener = ((ShareItem)items[i]).clickListener;
        }
        linearlayout = new LinearLayout(context);
        // Vertical stack: icon on top, label below. 5 dp is used for the icon's padding and
        // margins and the label's side and bottom margins.
        linearlayout.setOrientation(1);
        ImageView imageview = new ImageView(context);
        int j = R.dipToPx(context, 5);
        imageview.setPadding(j, j, j, j);
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-2, -2);
        layoutparams.setMargins(j, j, j, j);
        layoutparams.gravity = 1;
        imageview.setLayoutParams(layoutparams);
        imageview.setImageBitmap(bitmap);
        linearlayout.addView(imageview);
        TextView textview = new TextView(context);
        textview.setTextColor(-1);
        textview.setTextSize(1, 14F);
        textview.setSingleLine();
        textview.setIncludeFontPadding(false);
        android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(-2, -2);
        layoutparams1.gravity = 1;
        // Weight 1 lets the label take whatever height is left under the icon.
        layoutparams1.weight = 1.0F;
        layoutparams1.setMargins(j, 0, j, j);
        textview.setLayoutParams(layoutparams1);
        if(items[i] instanceof Platform)
        {
            s = getPlatformLabel((Platform)items[i]);
        } else
        {
            s = ((ShareItem)items[i]).title;
        }
        textview.setText(s);
        linearlayout.addView(textview);
        linearlayout.setOnClickListener(onclicklistener);
        return linearlayout;
    }

    /**
     * Lays out rowCount rows with lineSize items in each. lineSize is assumed positive.
     */
    private void populate()
    {
        int i = R.dipToPx(getContext(), 5);
        setPadding(0, i, 0, i);
        setOrientation(1);
        int j;
        int k;
        int l;
        if(items == null)
        {
            j = 0;
        } else
        {
            j = items.length;
        }
        k = config.gridView.lineSize;
        // Rows actually holding items, rounded up. Example: 7 items at 4 per row gives 7/4 = 1,
        // remainder 3, so 2 rows.
        l = j / k;
        if(j % k > 0)
        {
            l++;
        }
        // One shared weight-1 params object, so every row gets an equal share of height and every
        // cell an equal share of width.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        layoutparams.weight = 1.0F;
        for(int i1 = 0; i1 < rowCount; i1++)
        {
            LinearLayout linearlayout1 = new LinearLayout(getContext());
            linearlayout1.setLayoutParams(layoutparams);
            linearlayout1.setPadding(i, 0, i, 0);
            addView(linearlayout1);
            // Rows past the last item are still added, empty, so each page keeps the same height.
            if(i1 < l)
            {
                for(int j1 = 0; j1 < k; j1++)
                {
                    int k1 = j1 + i1 * k;
                    if(k1 >= j)
                    {
                        LinearLayout linearlayout = new LinearLayout(getContext());
                        linearlayout.setLayoutParams(layoutparams);
                        linearlayout1.addView(linearlayout);
                    } else
                    {
                        LinearLayout linearlayout2 = createItemView(k1, clickListener, getContext());
                        // The tag carries the Platform or ShareItem so the shared listener can
                        // tell which cell was tapped.
                        linearlayout2.setTag(items[k1]);
                        linearlayout2.setLayoutParams(layoutparams);
                        linearlayout1.addView(linearlayout2);
                    }
                }

            }
        }

    }

    /**
     * Returns "" for a null platform or name, and null when no string resource matches the name.
     */
    private String getPlatformLabel(Platform platform)
    {
        String s1 = "";
        String s2;
        if(platform == null)
        {
            s2 = s1;
        } else
        if(platform.getName() == null)
        {
            s2 = s1;
        } else
        {
            int i = R.getStringRes(getContext(), platform.getName());
            s2 = null;
            if(i > 0)
            {
                String s3 = getContext().getString(i);
                s2 = s3;
            }
        }
        return s2;
    }

    public void setItems(int i, Object aobj[])
    {
        rowCount = i;
        items = aobj;
        populate();
    }
}

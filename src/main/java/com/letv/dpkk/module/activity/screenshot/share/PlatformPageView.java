/*
 * One page of the share panel's grid. setItems gives it a row count and an array of Platform or
 * ShareItem entries, and populate builds nested vertical and horizontal LinearLayouts with one
 * icon-and-label cell per entry. A Platform cell finds its logo and label by the platform's name
 * through ShareSDK's R helper and uses the adapter's shared click listener, which tells cells
 * apart by their tag. A ShareItem cell brings its own thumbnail, title and listener. The
 * PlatformPagerAdapter must already have its gridView and clickListener set when a page is made.
 */
package com.letv.dpkk.module.activity.screenshot.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.utils.R;

class PlatformPageView extends LinearLayout
{

    private PlatformPagerAdapter adapter;
    /**
     * The number of rows to build on this page, empty ones included; set by setItems.
     */
    private int rowCount;
    private Object[] items;
    private android.view.View.OnClickListener clickListener;

    /**
     * Shares the adapter's click listener; the grid itself stays empty until setItems() is called.
     */
    public PlatformPageView(PlatformPagerAdapter adapter)
    {
        // The adapter's gridView must be non-null here, since its context becomes the page's
        // context.
        super(adapter.gridView.getContext());
        this.adapter = adapter;
        clickListener = adapter.clickListener;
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
            String name = "logo_" + platform.getName();
            int resId = R.getBitmapRes(getContext(), name);
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
        }
        return bitmap;
    }

    private LinearLayout createItemView(int index, android.view.View.OnClickListener listener, Context context)
    {
        Bitmap bitmap;
        String label;
        LinearLayout linearlayout;
        // Items must be Platform or ShareItem; any other type fails the ShareItem cast below.
        if(items[index] instanceof Platform)
        {
            bitmap = loadLogo((Platform)items[index]);
        } else
        {
            bitmap = ((ShareItem)items[index]).thumbnail;
            // share items carry their own click handler
            listener = ((ShareItem)items[index]).clickListener;
        }
        linearlayout = new LinearLayout(context);
        // Vertical stack: icon on top, label below. 5 dp is used for the icon's padding and
        // margins and the label's side and bottom margins.
        linearlayout.setOrientation(VERTICAL);
        ImageView imageview = new ImageView(context);
        int padding = R.dipToPx(context, 5);
        imageview.setPadding(padding, padding, padding, padding);
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        android.widget.LinearLayout.LayoutParams iconParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.setMargins(padding, padding, padding, padding);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageview.setLayoutParams(iconParams);
        // A null bitmap, from a missing logo or thumbnail, leaves the icon blank.
        imageview.setImageBitmap(bitmap);
        linearlayout.addView(imageview);
        TextView textview = new TextView(context);
        textview.setTextColor(Color.WHITE);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
        textview.setSingleLine();
        // Without the font padding, the label sits close under the icon.
        textview.setIncludeFontPadding(false);
        android.widget.LinearLayout.LayoutParams labelParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Weight 1 lets the label take whatever height is left under the icon.
        labelParams.weight = 1.0F;
        labelParams.setMargins(padding, 0, padding, padding);
        textview.setLayoutParams(labelParams);
        if(items[index] instanceof Platform)
        {
            label = getPlatformLabel((Platform)items[index]);
        } else
        {
            label = ((ShareItem)items[index]).title;
        }
        textview.setText(label);
        linearlayout.addView(textview);
        // For a Platform this is the page's shared listener; for a ShareItem it is the item's own.
        linearlayout.setOnClickListener(listener);
        return linearlayout;
    }

    /**
     * Lays out rowCount rows with lineSize items in each. lineSize is assumed positive.
     */
    private void populate()
    {
        int padding = R.dipToPx(getContext(), 5);
        // The page gets 5 dp of padding at the top and bottom; each row gets 5 dp at its sides
        // below.
        setPadding(0, padding, 0, padding);
        setOrientation(VERTICAL);
        int itemCount;
        int lineSize;
        int filledRows;
        if(items == null)
        {
            itemCount = 0;
        } else
        {
            itemCount = items.length;
        }
        lineSize = adapter.gridView.lineSize;
        // Rows actually holding items, rounded up. Example: 7 items at 4 per row gives 7/4 = 1,
        // remainder 3, so 2 rows.
        filledRows = itemCount / lineSize;
        if(itemCount % lineSize > 0)
        {
            filledRows++;
        }
        // One shared weight-1 params object, so every row gets an equal share of height and every
        // cell an equal share of width.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutparams.weight = 1.0F;
        // The loop runs to rowCount, not filledRows, so a page with fewer items still gets all its
        // rows. Items beyond rowCount * lineSize are not shown.
        for(int row = 0; row < rowCount; row++)
        {
            LinearLayout rowView = new LinearLayout(getContext());
            rowView.setLayoutParams(layoutparams);
            rowView.setPadding(padding, 0, padding, 0);
            addView(rowView);
            // Rows past the last item are still added, empty, so each page keeps the same height.
            if(row < filledRows)
            {
                for(int column = 0; column < lineSize; column++)
                {
                    int index = column + row * lineSize;
                    // Only the last filled row reaches this. Blank cells keep the cell width, so
                    // items stay under the columns above. Example: with 7 items and 4 per row, row
                    // 1 holds indexes 4, 5 and 6, then one blank cell for 7.
                    if(index >= itemCount)
                    {
                        LinearLayout emptyCell = new LinearLayout(getContext());
                        emptyCell.setLayoutParams(layoutparams);
                        rowView.addView(emptyCell);
                    } else
                    {
                        LinearLayout itemView = createItemView(index, clickListener, getContext());
                        // The tag carries the Platform or ShareItem so the shared listener can
                        // tell which cell was tapped.
                        itemView.setTag(items[index]);
                        itemView.setLayoutParams(layoutparams);
                        rowView.addView(itemView);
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
        String empty = "";
        String label;
        if(platform == null)
        {
            label = empty;
        } else
        if(platform.getName() == null)
        {
            label = empty;
        } else
        {
            int resId = R.getStringRes(getContext(), platform.getName());
            label = null;
            // A resId above 0 means a string was found. Otherwise label stays null, and
            // setText(null) shows an empty label.
            if(resId > 0)
            {
                label = getContext().getString(resId);
            }
        }
        return label;
    }

    public void setItems(int rows, Object[] items)
    {
        // populate only adds views, so each call appends rows below any built by an earlier call.
        rowCount = rows;
        this.items = items;
        populate();
    }
}

/*
 * Pairs a bitmap with a name and a selected flag; all three are set in the constructor and can
 * each be changed later through setters.
 */
package com.letv.smartcontrol.module.entity;

import android.graphics.Bitmap;

public class BitmapItem {
    private Bitmap bitmap;
    private String name;
    private boolean selected;

    public BitmapItem(Bitmap bitmap, String name, boolean selected) {
        this.bitmap = bitmap;
        this.name = name;
        this.selected = selected;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bm) {
        // Replaces the reference only; the previous bitmap is neither copied nor recycled here.
        this.bitmap = bm;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSelected() {
        return this.selected;
    }
}

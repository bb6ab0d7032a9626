/*
 * Pairs a LevelListDrawable with a name array and a count. An index serves both as the array
 * position and as the drawable level. The count is stored as given and is not checked against the
 * array length.
 */
package com.letv.dpkk.module.player.musicplayer;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;

public class LevelIconSet {
  private LevelListDrawable icons;
  private String[] names;
  private int count;

  public LevelIconSet(LevelListDrawable icons, String[] names, int count) {
    setData(icons, names, count);
  }

  public int getCount() {
    return count;
  }

  public String getName(int index) {
    return names[index];
  }

  public void setData(LevelListDrawable icons, String[] names, int count) {
    this.icons = icons;
    this.names = names;
    this.count = count;
  }

  public Drawable getIcon(int index) {
    // The level picks the child, so the drawable's level ranges must cover each index asked for.
    icons.setLevel(index);
    return icons.getCurrent();
  }

}

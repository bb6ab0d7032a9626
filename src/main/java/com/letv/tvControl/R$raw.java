/*
 * Holds the single raw resource ID, for Resources.openRawResource lookups.
 */
package com.letv.tvControl;

public final class R$raw {
    public static final int siteguide = 2131099648;

    public R$raw() {
    }
}

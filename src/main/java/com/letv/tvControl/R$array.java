/*
 * Holds the IDs of three array resources in alphabetical order, so snooze_dismiss_drawables comes
 * last despite having the lowest value.
 */
package com.letv.tvControl;

public final class R$array {
    public static final int snooze_dismiss_descriptions = 0x7f070001;
    public static final int snooze_dismiss_direction_descriptions = 0x7f070002;
    public static final int snooze_dismiss_drawables = 0x7f070000;
}

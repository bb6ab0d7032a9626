/*
 * Holds the one property-animator resource ID, which loads through AnimatorInflater.loadAnimator
 * rather than AnimationUtils.
 */
package com.letv.tvControl;

public final class R$animator {
    public static final int doc_anim = 0x7f050000;
}

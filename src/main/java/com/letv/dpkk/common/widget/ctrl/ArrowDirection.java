/*
 * Names the four arrow bitmaps the pad view can draw after a slide.
 */
package com.letv.dpkk.common.widget.ctrl;

enum ArrowDirection {
    LEFTBM,
    RIGHTBM,
    TOPBM,
    BOTTOMBM
}

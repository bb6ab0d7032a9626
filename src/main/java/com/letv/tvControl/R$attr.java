/*
 * Lists the integer IDs of the app's own XML attributes, which custom views match when they read
 * layout or style values with obtainStyledAttributes. The class has no methods or state. Every
 * value uses the 0x7f package byte, so each attribute here is distinct from a framework attribute
 * of the same name in the android namespace, and layouts must set it through the app's own
 * namespace. As in the other resource classes, the fields are compile-time constants that Java
 * inlines into the classes reading them.
 */
package com.letv.tvControl;

/**
 * Fields run alphabetically, so neighbouring lines rarely hold neighbouring IDs; entries that
 * share a prefix still form contiguous ID blocks, as noted at each block below.
 */
public final class R$attr {
    public static final int alwaysTrackFinger = 0x7f010081;
    /**
     * 0x7f010000 is the lowest value here, with type byte 0x01 and entry index 0; the highest,
     * voiceReadyDrawable, is 0x7f010090, entry 144.
     */
    public static final int animationDuration = 0x7f010000;
    public static final int arrow = 0x7f010035;
    public static final int arrowShow = 0x7f010036;
    public static final int behindOffset = 0x7f010024;
    public static final int behindScrollScale = 0x7f010026;
    public static final int behindWidth = 0x7f010025;
    public static final int centerDrawable = 0x7f010070;
    public static final int centerDrawableClick = 0x7f010071;
    public static final int centered = 0x7f010052;
    public static final int clickTime = 0x7f010072;
    public static final int closedHandle = 0x7f010007;
    public static final int content = 0x7f010003;
    public static final int descColor = 0x7f010032;
    public static final int descSize = 0x7f010034;
    public static final int directionDescriptions = 0x7f010077;
    public static final int downDrawable = 0x7f01006f;
    public static final int edittext = 0x7f010008;
    public static final int fadeDegree = 0x7f01002c;
    public static final int fadeEnabled = 0x7f01002b;
    public static final int feedbackCount = 0x7f010080;
    public static final int gapWidth = 0x7f010053;
    public static final int glowRadius = 0x7f01007d;
    public static final int handle = 0x7f010002;
    public static final int handleDrawable = 0x7f010078;
    public static final int hasStickyHeaders = 0x7f010058;
    /**
     * targetDrawables through feedbackCount, including the radius, handle and vibration fields,
     * fill 0x7f010075 to 0x7f010080, entries 117 to 128.
     */
    public static final int innerRadius = 0x7f01007b;
    public static final int isDrawingListUnderStickyHeader = 0x7f010059;
    public static final int leftDrawable = 0x7f01006c;
    public static final int lineWidth = 0x7f010056;
    public static final int linearFlying = 0x7f010004;
    public static final int loadingview = 0x7f01000c;
    public static final int longClickTime = 0x7f010073;
    public static final int max = 0x7f010039;
    public static final int meddium_bar_dot_radius = 0x7f010044;
    public static final int meddium_bar_drawable = 0x7f010043;
    /**
     * mode, viewAbove, viewBehind and the behind, touchMode, shadow, fade and selector fields
     * together fill 0x7f010021 to 0x7f01002e, entries 33 to 46.
     */
    public static final int mode = 0x7f010021;
    public static final int moveActionPercent = 0x7f010074;
    /**
     * An attribute ID like this one can be passed as the defStyleAttr argument of
     * obtainStyledAttributes, so a theme can supply the default style for a view.
     */
    public static final int numberProgressBarStyle = 0x7f010042;
    public static final int openedHandle = 0x7f010006;
    public static final int outerRadius = 0x7f01007c;
    public static final int outerRingDrawable = 0x7f010079;
    /**
     * The thirteen phased_ fields fill the block 0x7f010045 to 0x7f010051 with no gap, in an order
     * unrelated to their listing.
     */
    public static final int phased_anchor_height = 0x7f01004f;
    public static final int phased_anchor_width = 0x7f01004e;
    public static final int phased_base_background = 0x7f01004a;
    public static final int phased_base_margin_bottom = 0x7f010049;
    public static final int phased_base_margin_left = 0x7f010046;
    public static final int phased_base_margin_right = 0x7f010047;
    public static final int phased_base_margin_top = 0x7f010048;
    public static final int phased_base_select = 0x7f01004b;
    public static final int phased_draw_on_off = 0x7f010050;
    public static final int phased_fix_point = 0x7f010051;
    public static final int phased_item_height = 0x7f01004d;
    public static final int phased_item_width = 0x7f01004c;
    public static final int phased_mode = 0x7f010045;
    public static final int pointDrawable = 0x7f01007a;
    public static final int position = 0x7f010001;
    public static final int progress = 0x7f010038;
    public static final int progressShow = 0x7f010037;
    /**
     * The eight progress_ fields fill 0x7f01003a to 0x7f010041, just above max at 0x39 and just
     * below numberProgressBarStyle at 0x42.
     */
    public static final int progress_reached_bar_height = 0x7f01003c;
    public static final int progress_reached_color = 0x7f01003b;
    public static final int progress_text_color = 0x7f01003f;
    public static final int progress_text_offset = 0x7f010040;
    public static final int progress_text_size = 0x7f01003e;
    public static final int progress_text_visibility = 0x7f010041;
    public static final int progress_unreached_bar_height = 0x7f01003d;
    public static final int progress_unreached_color = 0x7f01003a;
    /**
     * The eleven psts fields fill 0x7f010061 to 0x7f01006b; pstsIndicatorColor is first at 0x61
     * and pstsTextAllCaps last at 0x6b.
     */
    public static final int pstsDividerColor = 0x7f010063;
    public static final int pstsDividerPadding = 0x7f010066;
    public static final int pstsIndicatorColor = 0x7f010061;
    public static final int pstsIndicatorHeight = 0x7f010064;
    public static final int pstsScrollOffset = 0x7f010068;
    public static final int pstsShouldExpand = 0x7f01006a;
    public static final int pstsTabBackground = 0x7f010069;
    public static final int pstsTabPaddingLeftRight = 0x7f010067;
    public static final int pstsTextAllCaps = 0x7f01006b;
    public static final int pstsUnderlineColor = 0x7f010062;
    public static final int pstsUnderlineHeight = 0x7f010065;
    /**
     * The nineteen ptr fields fill 0x7f01000e to 0x7f010020, from ptrRefreshableViewBackground to
     * ptrDrawableBottom; ptrMode, for instance, is 0x12, entry 18.
     */
    public static final int ptrAdapterViewBackground = 0x7f01001e;
    public static final int ptrAnimationStyle = 0x7f01001a;
    public static final int ptrDrawable = 0x7f010014;
    public static final int ptrDrawableBottom = 0x7f010020;
    public static final int ptrDrawableEnd = 0x7f010016;
    public static final int ptrDrawableStart = 0x7f010015;
    public static final int ptrDrawableTop = 0x7f01001f;
    public static final int ptrHeaderBackground = 0x7f01000f;
    public static final int ptrHeaderSubTextColor = 0x7f010011;
    public static final int ptrHeaderTextAppearance = 0x7f010018;
    public static final int ptrHeaderTextColor = 0x7f010010;
    public static final int ptrListViewExtrasEnabled = 0x7f01001c;
    public static final int ptrMode = 0x7f010012;
    public static final int ptrOverScroll = 0x7f010017;
    public static final int ptrRefreshableViewBackground = 0x7f01000e;
    public static final int ptrRotateDrawableWhilePulling = 0x7f01001d;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01001b;
    public static final int ptrShowIndicator = 0x7f010013;
    public static final int ptrSubHeaderTextAppearance = 0x7f010019;
    public static final int rightDrawable = 0x7f01006d;
    public static final int selectedColor = 0x7f010055;
    public static final int selectorDrawable = 0x7f01002e;
    public static final int selectorEnabled = 0x7f01002d;
    public static final int send = 0x7f010009;
    public static final int shadowDrawable = 0x7f010029;
    public static final int shadowWidth = 0x7f01002a;
    public static final int sinview = 0x7f01000b;
    public static final int snapMargin = 0x7f01007f;
    public static final int strokeWidth = 0x7f010057;
    /**
     * The twelve swipe fields fill 0x7f010082 to 0x7f01008d, right after alwaysTrackFinger at
     * 0x81.
     */
    public static final int swipeActionLeft = 0x7f01008a;
    public static final int swipeActionRight = 0x7f01008b;
    public static final int swipeAnimationTime = 0x7f010083;
    public static final int swipeBackView = 0x7f010088;
    public static final int swipeCloseAllItemsWhenMoveList = 0x7f010086;
    public static final int swipeDrawableChecked = 0x7f01008c;
    public static final int swipeDrawableUnchecked = 0x7f01008d;
    public static final int swipeFrontView = 0x7f010087;
    public static final int swipeMode = 0x7f010089;
    public static final int swipeOffsetLeft = 0x7f010084;
    public static final int swipeOffsetRight = 0x7f010085;
    public static final int swipeOpenOnLongPress = 0x7f010082;
    public static final int tabwidth = 0x7f01005a;
    public static final int targetDescriptions = 0x7f010076;
    public static final int targetDrawables = 0x7f010075;
    /**
     * text, textColor and similar short names are app attributes; android:text in a layout maps to
     * a different framework ID and is not read through this field.
     */
    public static final int text = 0x7f01002f;
    public static final int textColor = 0x7f010031;
    public static final int textDesc = 0x7f010030;
    public static final int textSize = 0x7f010033;
    public static final int touchModeAbove = 0x7f010027;
    public static final int touchModeBehind = 0x7f010028;
    public static final int unselectedColor = 0x7f010054;
    public static final int upDrawable = 0x7f01006e;
    public static final int vibrationDuration = 0x7f01007e;
    public static final int viewAbove = 0x7f010022;
    public static final int viewBehind = 0x7f010023;
    public static final int voice = 0x7f01000a;
    public static final int voiceCenterDrawable = 0x7f01008e;
    public static final int voiceReadyDrawable = 0x7f010090;
    public static final int voiceUnReadyDrawable = 0x7f01008f;
    public static final int voiceinit_title = 0x7f01000d;
    /**
     * The six vpi style fields fill 0x7f01005b to 0x7f010060, directly ahead of the psts block.
     */
    public static final int vpiCirclePageIndicatorStyle = 0x7f01005c;
    public static final int vpiIconPageIndicatorStyle = 0x7f01005d;
    public static final int vpiLinePageIndicatorStyle = 0x7f01005e;
    public static final int vpiTabPageIndicatorStyle = 0x7f01005b;
    public static final int vpiTitlePageIndicatorStyle = 0x7f01005f;
    public static final int vpiUnderlinePageIndicatorStyle = 0x7f010060;
    public static final int weight = 0x7f010005;
}

/*
 * Shows one tab per page of a bound ViewPager inside a horizontal scroll view, and draws a red
 * underline that follows the pager. setViewPager makes this view the pager's page-change listener
 * and rebuilds the tabs through notifyDataSetChanged, which sizes every tab from the longest
 * title. setCurrentItem colours the selected tab, moves the pager and posts a task that scrolls
 * that tab into view. Page events move the underline and are passed on to an optional outer
 * listener. A pager must be bound before setCurrentItem, which throws otherwise.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.dpkk.common.binding.DensityUtil;
import com.letv.dpkk.R;

/**
 * This widget implements the dynamic action bar tab behavior that can change across different configurations or circumstances.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator
{
	/**
	 * Kept for turning the text size from pixels into sp in setCurrentItem.
	 */
	private Context context;
    /** Title text used when no title is provided by the adapter. */
    private static final CharSequence emptyTitle = "";
    /**
     * Holds the tab views. A tab's index here equals its page index, which onDraw and
     * setCurrentItem rely on.
     */
    private final TabContainer tabContainer;
    /**
     * Null until setViewPager runs. setCurrentItem and notifyDataSetChanged need it set.
     */
    ViewPager viewPager;
    /**
     * Outer listener that receives each page event after this view handles it. This view itself
     * occupies the pager's listener slot.
     */
    private ViewPager.OnPageChangeListener pageListener;
    OnTabReselectedListener reselectListener;
    
    /**
     * One click listener shared by all tabs. Each TabView carries its own position.
     */
    private final View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Index of the selected tab. notifyDataSetChanged clamps it to the last tab after a rebuild.
     */
    private int selectedIndex;
    /**
     * Stroke used for the underline, set up once in initPaint.
     */
    Paint paint;
    
    /**
     * How far, from 0 up to but not including 1, the pager has moved from scrollPosition toward
     * the next page, as last reported by onPageScrolled.
     */
    private float positionOffset;
    
    /**
     * Page index last reported by onPageScrolled. onDraw resets it to 0 when it is out of range.
     */
    private int scrollPosition;
    /**
     * Longest page title from the last rebuild. It sets every tab's width and the underline's text
     * inset.
     */
    private CharSequence longestTitle = "";
    int pendingIndex;
    private final static int[] dividerAttrs = new int[] {
            android.R.attr.divider,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding
	};

    /**
     * Page count from the adapter at the last rebuild. onDraw draws nothing while it is 0.
     */
    private int tabCount;
    /**
     * Fixed tab width in pixels from the tabwidth attribute, or -1 when the attribute is absent.
     * With -1, setCurrentItem keeps the width that notifyDataSetChanged set.
     */
    private int tabWidth;
    /**
     * The pending scroll to the selected tab. It is kept so it can be replaced, posted again on
     * attach and removed on detach.
     */
    Runnable scrollTask;

    public TabPageIndicator(Context context)
    {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        this.context = context;

        setHorizontalScrollBarEnabled(false);
        
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        tabWidth = a.getDimensionPixelSize(R.styleable.ViewPagerIndicator_tabwidth, -1);
        // Resource id handed to TabContainer, or -1 when the attribute is absent.
        int tabDivider = a.getResourceId(R.styleable.ViewPagerIndicator_vpiTabPageIndicatorStyle, -1);
        // The TypedArray must be recycled only after its last read.
        a.recycle();

        tabContainer = new TabContainer(context, tabDivider);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        initPaint();
        
    }

	/**
	 * Creates a tab for one page and appends it. Zero width with a weight of 1 splits the
	 * container evenly until notifyDataSetChanged gives each tab a fixed width.
	 */
	private void addTab(int position, CharSequence text, int iconResId) {
        TabView tabView = new TabView(this, getContext());
        tabView.position = position;
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);
        tabView.setText(text);
        
        // An id of 0 means no icon. Otherwise the icon sits left of the text at its intrinsic
        // size.
        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        
        tabContainer.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
	}

	private void initPaint(){
		
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(5);
	}

    /*为所选选项卡滚动视图包装
    * position     选项卡的位置索引
    */
    private void scrollToTab(int position)
    {
        // Any earlier scroll still waiting is cancelled, so only the latest selection is scrolled
        // to. The new task is posted to the view's queue and runs after this call returns.
        View tabView = tabContainer.getChildAt(position);

        if (scrollTask != null)
            removeCallbacks(scrollTask);

        scrollTask = new ScrollToTabTask(this, tabView);

        post(scrollTask);
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Rebuilds all tabs from the adapter. It adds one tab per page, using an empty title when
        // the adapter gives none and an icon when the adapter is an IconPagerAdapter. It then
        // gives every tab a width based on the longest title and applies the selection again.
        tabContainer.removeAllViews();
        longestTitle = "";
        
        PagerAdapter adapter = viewPager.getAdapter();
        IconPagerAdapter iconAdapter = null;
        
        if (adapter instanceof IconPagerAdapter) {
            iconAdapter = (IconPagerAdapter)adapter;
        }
        
        tabCount = adapter.getCount();
        
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) title = emptyTitle;
            int iconResId = 0;
            if (iconAdapter != null) iconResId = iconAdapter.getIconResId(i);
            addTab(i, title, iconResId);
            
            if (title.length() > longestTitle.length()) {
            	longestTitle = title;
            }
        }

        // Keeps the selection within the new tabs. With 3 tabs and an old index of 5, it becomes
        // 2.
        if (selectedIndex >= tabCount)
        {
            selectedIndex = (tabCount - 1);
        }

        // 每个选项卡的宽度按最长标题的字数计算
        float width = getResources().getDimensionPixelSize(R.dimen.tab_TextSize);
        // The width is the text size times the longest title's length plus one. With a 30 px text
        // size and a 4-character title, each tab is 150 px wide.
        width = width + longestTitle.length() * width;

        // This one LayoutParams object is shared by all tabs, so edits setCurrentItem later makes
        // through any tab's params reach them all.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)width, LinearLayout.LayoutParams.MATCH_PARENT);

        int tabIndex = 0;
        // Applies the width to each tab in turn. Once the index passes the last child, it selects
        // selectedIndex, requests layout and returns.
        do
        {
            if (tabIndex >= tabContainer.getChildCount())
            {
                setCurrentItem(this.selectedIndex);
                requestLayout();
                return;
            }

            tabContainer.updateViewLayout(tabContainer.getChildAt(tabIndex), layoutParams);
            ++tabIndex;
        }
        while (true);
    }

    @Override
    public void onPageSelected(int position)
    {
        // Syncs the tabs to the page the pager settled on before passing the event on.
        setCurrentItem(position);

        if (pageListener != null) {
            this.pageListener.onPageSelected(position);
        }
    }

    /*当移动的页面，呼唤滚轴（导航栏是，向左滑动）
    * position     当前页面，视图由identifiable位置（首页为0，依次增加1。注意是由0开始）
    * positionOffset     取值范围[0,1)
    * positionOffsetPixels     当前页面偏移量的值，以像素为单位
    */
	@Override
    public void onPageScrolled (int position, float positionOffset,
             int positionOffsetPixels)
    {
		// Stores the page and offset for onDraw and redraws, so the underline follows the swipe as
		// it happens.
		this.scrollPosition = position;
		this.positionOffset = positionOffset;
		invalidate();
		if (pageListener != null) {
            this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
	}

	@Override
	public void bindViewPager(ViewPager view, int initialPosition){
		// Binding comes first because setCurrentItem throws while no pager is bound.
		setViewPager(view);
        setCurrentItem(initialPosition);
	}

    /*函数把页的状态至“空闲”，“正在滚动”或“解决”时调用。这将页的状态
    * state     新的滚动状态,取值有：SCROLL_STATE_IDLE，SCROLL_STATE_SETTLING和SCROLL_STATE_DRAGGING
    */
    @Override
    public void onPageScrollStateChanged(int state)
    {
        if (pageListener != null)
        	{
                this.pageListener.onPageScrollStateChanged(state);
            }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Posts again a scroll that was removed on detach, so the selected tab is still brought
        // into view.
        if (this.scrollTask != null)
        {
            post(this.scrollTask);
        }
    }

    /*视图从窗口分离时调用。
    */
    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        if (this.scrollTask != null)
        {
            // Removes the pending scroll so it does not run while the view is off the window.
            removeCallbacks(this.scrollTask);
        }
    }

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		// While between pages, the left edge blends the current tab's left with the next tab's
		// left plus half the spare width beside the longest title. For a tab 100 wide, text 60,
		// next left 100, current left 0 and offset 0.5, putLeft is 60. The right edge blends the
		// two right edges: 100 and 200 at 0.25 give 125. Otherwise the line spans the selected
		// tab.
		TabView selectedTab = (TabView)tabContainer.getChildAt(selectedIndex);
		if(!isInEditMode() && tabCount != 0){
			int height = getHeight();
			// An out-of-range page index falls back to the first tab before its edges are read.
			if(scrollPosition >= 0 && scrollPosition < tabContainer.getChildCount()){
			} else{
				scrollPosition = 0;
			}
			float left = tabContainer.getChildAt(scrollPosition).getLeft();
			float right = tabContainer.getChildAt(scrollPosition).getRight();
			float putLeft;
			float putRight;

			if(positionOffset > 0 && scrollPosition < tabCount -1){
				// 滑动中：指示线在当前选项卡与下一个选项卡之间按偏移量插值
				float nextLeft = selectedTab.getPaint().measureText(String.valueOf(longestTitle));
				nextLeft = (selectedTab.getWidth() - nextLeft)/2 + tabContainer.getChildAt(scrollPosition+1).getLeft();
				nextLeft = nextLeft * positionOffset;
				putLeft = (1-positionOffset) * left + nextLeft;

				putRight = positionOffset * tabContainer.getChildAt(scrollPosition + 1).getRight() + (1-positionOffset) * right;
			} else {
				putLeft = selectedTab.getLeft();
				putRight = selectedTab.getRight();
			}
			canvas.drawLine(putLeft, height-5, putRight, height-5, paint);
		}
	}

    @Override
    public void setCurrentItem(int item)
    {
        // Tabs and pager can only be synced once a pager is bound.
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }

        this.selectedIndex = item;
        viewPager.setCurrentItem(item);

        int childCount = tabContainer.getChildCount();

        for (int j = 0; j < childCount; j++) {
            View tabView = tabContainer.getChildAt(j);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tabView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;

            // A tabwidth attribute overrides the width set during the rebuild.
            if (tabWidth != -1) {
            	layoutParams.width = tabWidth;
            }

            boolean isSelected = (j == item);
            // Unselected tabs take the tab_normal colour and the selected tab turns red, the same
            // as the underline paint.
            int color = getResources().getColor(R.color.tab_normal);
            tabView.setLayoutParams(layoutParams);
            
            if (isSelected) {
            	color = Color.RED;
            }
            
            ((TextView)tabView).setGravity(Gravity.CENTER);
            ((TextView)tabView).setTextColor(color);
            ((TextView)tabView).setTextSize(DensityUtil.px2sp(context,
            		getResources().getDimensionPixelSize(R.dimen.tab_TextSize)));
            tabView.setSelected(isSelected);
            
            // Only the selected tab starts a scroll. An item outside the tab range selects no tab
            // and scrolls nowhere.
            if (isSelected)	scrollToTab(item);
        }

        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        pageListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener){
    	reselectListener = listener;
    }

    @Override
    public void setViewPager(ViewPager pager){

    	// Binding the pager that is already bound does nothing. A new pager must already have an
    	// adapter, and the old pager's listener is cleared so it stops reporting here.
    	if(viewPager != pager){
    		if(viewPager != null){
    			viewPager.setOnPageChangeListener(null);
    		}
    		
    		PagerAdapter adapter = pager.getAdapter();
    		
    		if (adapter == null) 
    			throw new IllegalStateException("ViewPager does not have adapter instance.");
    		
    		viewPager = pager;
    		// This view takes the pager's page-change listener slot. Outer code listens through
    		// this view's setOnPageChangeListener instead.
    		pager.setOnPageChangeListener(this);
    		notifyDataSetChanged();
            invalidate();
        }
    }
}

/*
 * The constructor lays out three children along the pull direction: start indicator, the wrapped
 * view with weight 1, end indicator, with both indicators at size 0. onInterceptTouchEvent watches
 * gestures meant for the child and takes one over when checkPullStart sees a pull begin;
 * onTouchEvent then sizes the indicator through pull() and on release picks REFRESHING or RESET.
 * setState resizes indicators for RESET and the refreshing states and tells the listener, while
 * pull() sets the in-between states itself. While refreshing, both touch methods return false, so
 * the content scrolls and no new pull starts.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.dpkk.R;

/**
 * Wraps a scrolling view (made by createView) between two indicators. Dragging on past the start
 * of the content (when isReadyForPullStart) opens the start indicator; past the end (when
 * isReadyForPullEnd) the end one. Released once an indicator is fully open, it refreshes: the state
 * becomes REFRESHING and the OnRefreshListener is told, until onRefreshComplete() ends it.
 * setRefreshing() starts a refresh from code (MANUAL_REFRESHING, listener told as well).
 *
 * @param <T> the wrapped view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public enum Orientation {
		VERTICAL, HORIZONTAL
	}

	/** Finger travel per pixel of indicator opening. */
	private static final float FRICTION = 2.0f;
	/**
	 * Full open size; a pull that reaches it becomes RELEASE_TO_REFRESH.
	 */
	private static final float INDICATOR_DP = 56;
	private final T refreshableView;
	private final boolean vertical;
	private final int indicatorSize;
	private final int touchSlop;
	private final Indicator startIndicator;
	private final Indicator endIndicator;
	private RefreshState state = RefreshState.RESET;
	private OnRefreshListener<T> refreshListener;
	private float initialPos;
	private boolean pulling;
	/**
	 * The side of the current pull or refresh; kept after the pull so setState opens the same
	 * indicator.
	 */
	private boolean fromStart = true;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// getPullToRefreshScrollDirection and createView run inside this constructor, before a
		// subclass's own fields are initialised.
		vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
		setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		// 56 dp at density 2 is 112 px; with FRICTION 2 the finger must travel 224 px to arm a
		// refresh.
		indicatorSize = (int) (INDICATOR_DP * getResources().getDisplayMetrics().density + 0.5f);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		startIndicator = new Indicator(context, R.string.pull_to_refresh_pull_label,
				R.string.pull_to_refresh_release_label, R.string.pull_to_refresh_refreshing_label);
		endIndicator = new Indicator(context, R.string.pull_to_refresh_from_bottom_pull_label,
				R.string.pull_to_refresh_from_bottom_release_label, R.string.pull_to_refresh_from_bottom_refreshing_label);
		refreshableView = createView(context, attrs);
		addView(startIndicator.view, indicatorParams());
		addView(refreshableView, vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
				: new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		addView(endIndicator.view, indicatorParams());
		// Sets both indicators to size 0, with the pull label and a hidden spinner.
		setState(RefreshState.RESET);
	}

	protected abstract T createView(Context context, AttributeSet attrs);

	public abstract Orientation getPullToRefreshScrollDirection();

	/** True when the content shows its very start, so a further drag toward it pulls. */
	protected abstract boolean isReadyForPullStart();

	/** True when the content shows its very end. */
	protected abstract boolean isReadyForPullEnd();

	public T getRefreshableView() {
		return refreshableView;
	}

	public RefreshState getState() {
		return state;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	/** True while refreshing, pulled or asked for. */
	public final boolean isRefreshing() {
		return state == RefreshState.REFRESHING || state == RefreshState.MANUAL_REFRESHING;
	}

	/** Ends a refresh and closes the indicator. */
	public final void onRefreshComplete() {
		// Outside a refresh nothing happens, so a pull in progress stays open.
		if (isRefreshing()) {
			setState(RefreshState.RESET);
		}
	}

	/** Shows the start indicator refreshing without a pull; nothing if refreshing already. */
	public final void setRefreshing() {
		if (!isRefreshing()) {
			fromStart = true;
			setState(RefreshState.MANUAL_REFRESHING);
		}
	}

	private LayoutParams indicatorParams() {
		return vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, 0) : new LayoutParams(0, LayoutParams.MATCH_PARENT);
	}

	private float position(MotionEvent event) {
		return vertical ? event.getY() : event.getX();
	}

	private void setState(RefreshState newState) {
		state = newState;
		// Chosen from fromStart before the switch, so a refresh opens the side the last pull used.
		Indicator active = fromStart ? startIndicator : endIndicator;
		switch (newState) {
		case RESET:
			startIndicator.show(0, newState);
			endIndicator.show(0, newState);
			break;
		case REFRESHING:
		case MANUAL_REFRESHING:
			active.show(indicatorSize, newState);
			if (refreshListener != null) {
				// Called synchronously with state already set; an onRefreshComplete() made inside
				// it resets at once.
				refreshListener.onRefresh(this);
			}
			break;
		default:
			break;
		}
	}

	/** Starts a pull when the finger has gone past the slop toward an end the content shows. */
	private boolean checkPullStart(MotionEvent event) {
		float diff = position(event) - initialPos;
		// With slop 16, a move of +20 px starts a pull from the start and -20 px one from the end,
		// if that end is showing.
		if (diff > touchSlop && isReadyForPullStart()) {
			fromStart = true;
			pulling = true;
		} else if (diff < -touchSlop && isReadyForPullEnd()) {
			fromStart = false;
			pulling = true;
		}
		return pulling;
	}

	/** Opens the active indicator by the finger travel since the down, over FRICTION. */
	private void pull(MotionEvent event) {
		float diff = position(event) - initialPos;
		// Travel back past the down point gives 0; from the start, diff 300 over FRICTION 2 gives
		// 150 px, past 112, so the pull arms.
		int size = (int) (Math.max(0f, fromStart ? diff : -diff) / FRICTION);
		// Set directly, not through setState, so the listener is not told while pulling.
		state = size >= indicatorSize ? RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH;
		(fromStart ? startIndicator : endIndicator).show(size, state);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (isRefreshing()) {
			// While refreshing nothing is intercepted and the content gets every touch.
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialPos = position(event);
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once this returns true, the child gets a cancel and the rest of the gesture comes to
			// onTouchEvent.
			return pulling || checkPullStart(event);
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the down, as over an empty list.
			initialPos = position(event);
			pulling = false;
			// The down is claimed only when an end shows, so later moves come here; otherwise the
			// gesture passes on.
			return isReadyForPullStart() || isReadyForPullEnd();
		case MotionEvent.ACTION_MOVE:
			if (pulling || checkPullStart(event)) {
				pull(event);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				// A cancel counts like an up: if armed, the indicator stays open as REFRESHING;
				// otherwise both close.
				setState(state == RefreshState.RELEASE_TO_REFRESH ? RefreshState.REFRESHING : RefreshState.RESET);
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/** A spinner and a label, opened to a given size along the pull direction. */
	private final class Indicator {
		final LinearLayout view;
		final ProgressBar progress;
		final TextView label;
		final int pullLabel, releaseLabel, refreshingLabel;

		Indicator(Context context, int pullLabel, int releaseLabel, int refreshingLabel) {
			this.pullLabel = pullLabel;
			this.releaseLabel = releaseLabel;
			this.refreshingLabel = refreshingLabel;
			view = new LinearLayout(context);
			view.setGravity(Gravity.CENTER);
			progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			label = new TextView(context);
			view.addView(progress);
			view.addView(label);
		}

		void show(int size, RefreshState state) {
			LayoutParams params = (LayoutParams) view.getLayoutParams();
			// Null only before the view is added; the constructor adds both indicators before the
			// first show.
			if (params != null) {
				if (vertical) {
					params.height = size;
				} else {
					params.width = size;
				}
				view.setLayoutParams(params);
			}
			boolean refreshing = state == RefreshState.REFRESHING || state == RefreshState.MANUAL_REFRESHING;
			progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
			// Refreshing text first, then release text when armed, else pull text.
			label.setText(refreshing ? refreshingLabel : state == RefreshState.RELEASE_TO_REFRESH ? releaseLabel : pullLabel);
		}
	}
}

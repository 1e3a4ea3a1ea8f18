// Stand-in for the ConvenientBanner library's ConvenientBanner (not served by any registry): only the members this app calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** Shows one page at a time (no indicator drawn); turns every N ms, a sideways swipe turns by hand, a tap reports the page. */
public class ConvenientBanner<T> extends FrameLayout {
	public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

	private final List<View> pages = new ArrayList<>();
	private final int slop;
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			setcurrentitem(current + 1);
			postDelayed(this, turnMs);
		}
	};
	private int current, scrollDuration;
	private long turnMs;
	private boolean manual = true;
	private float downX;
	private PageIndicatorAlign align;
	private OnItemClickListener listener;

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> creator, List<T> data) {
		pages.clear();
		for (int i = 0; i < data.size(); i++) {
			Holder<T> holder = creator.createHolder();
			View page = holder.createView(getContext());
			holder.UpdateUI(getContext(), i, data.get(i));
			page.setOnClickListener(v -> { if (listener != null) listener.onItemClick(current); });
			pages.add(page);
		}
		setcurrentitem(0);
		return this;
	}

	/**
	 * The alignment is stored but never used in this stub, while the library places its page
	 * indicator by it.
	 */
	public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
		this.align = align;
		return this;
	}

	public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
		return this;
	}

	public void setManualPageable(boolean manual) { this.manual = manual; }

	/**
	 * The duration is stored but never read here, so pages change at once; the library animates
	 * the page scroll over this time.
	 */
	public void setScrollDuration(int ms) { scrollDuration = ms; }

	public void startTurning(long ms) {
		removeCallbacks(turn);
		turnMs = ms;
		postDelayed(turn, ms);
	}

	public void stopTurning() { removeCallbacks(turn); }

	public void setcurrentitem(int index) {
		removeAllViews();
		if (pages.isEmpty()) return;
		current = (index % pages.size() + pages.size()) % pages.size();
		addView(pages.get(current), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
		boolean swipe = manual && e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downX) > slop;
		if (swipe) getParent().requestDisallowInterceptTouchEvent(true);
		return swipe;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float dx = e.getX() - downX;
		if (e.getActionMasked() == MotionEvent.ACTION_UP && manual && Math.abs(dx) > slop) setcurrentitem(current + (dx < 0 ? 1 : -1));
		return true;
	}
}

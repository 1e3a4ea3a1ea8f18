// Stand-in for the ultra-ptr load-more fork's PtrFrameLayout (not served by any registry): only the members this app calls.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh without a header view: a downward drag that starts with the content (first child) at its top
 * moves the content down by dy / resistance; released past ratio * 60dp it calls onRefreshBegin and stays
 * refreshing until refreshComplete(), otherwise it springs back.
 */
public class PtrFrameLayout extends FrameLayout {
	public enum Mode { NONE, REFRESH, LOAD_MORE, BOTH }

	private final int slop, headerHeight;
	private boolean noHorizontal, keepHeader = true, dragging, refreshing;
	private float resistance = 1.7f, ratio = 1.2f, downX, downY;
	private int durationToClose = 200;
	private Mode mode = Mode.REFRESH;
	private PtrDefaultHandler2 handler;

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void disableWhenHorizontalMove(boolean b) { noHorizontal = b; }
	public void setResistance(float r) { resistance = Math.max(r, 1f); }
	public void setRatioOfHeaderHeightToRefresh(float r) { ratio = r; }
	public void setDurationToClose(int ms) { durationToClose = ms; }
	public void setKeepHeaderWhenRefresh(boolean b) { keepHeader = b; }
	public void setMode(Mode m) { mode = m; }
	public void setPtrHandler(PtrDefaultHandler2 h) { handler = h; }

	public void refreshComplete() {
		refreshing = false;
		settle(0);
	}

	private void settle(float y) {
		View content = getChildAt(0);
		if (content != null) content.animate().translationY(y).setDuration(durationToClose).start();
	}

	/** Checks the move so far; true once a pull to refresh has begun. */
	private boolean pulling(MotionEvent e) {
		float dx = e.getX() - downX, dy = e.getY() - downY;
		View content = getChildAt(0);
		if (!dragging && !refreshing && handler != null && content != null && dy > slop
				&& (mode == Mode.REFRESH || mode == Mode.BOTH) && !content.canScrollVertically(-1)
				&& !(noHorizontal && Math.abs(dx) > Math.abs(dy))) {
			dragging = true;
			downY += slop; // start the pull from here, without a jump
		}
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = e.getX();
			downY = e.getY();
			dragging = false;
		}
		return e.getActionMasked() == MotionEvent.ACTION_MOVE && pulling(e);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (pulling(e)) getChildAt(0).setTranslationY(Math.max(0, (e.getY() - downY) / resistance));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!dragging) break;
				dragging = false;
				if (e.getActionMasked() == MotionEvent.ACTION_UP && getChildAt(0).getTranslationY() >= ratio * headerHeight) {
					refreshing = true;
					settle(keepHeader ? headerHeight : 0);
					handler.onRefreshBegin(this);
				} else {
					settle(0);
				}
				break;
		}
		return true;
	}
}

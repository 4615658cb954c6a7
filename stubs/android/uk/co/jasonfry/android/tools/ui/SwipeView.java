/*
 * Stand-in for the SwipeView of Jason Fry's android tools, which no registry serves: a small
 * horizontal pager. Its child 0 is the LinearLayout that holds the pages side by side, each as
 * wide as the view; a swipe or scrollToPage moves to a page.
 */
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SwipeView extends HorizontalScrollView {

	public interface OnPageChangedListener {
		void onPageChanged(int newPage, int oldPage);
	}

	private final LinearLayout pages;
	private OnPageChangedListener listener;
	private int currentPage = 0;
	private float downX;

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		pages = new LinearLayout(context);
		pages.setOrientation(LinearLayout.HORIZONTAL);
		super.addView(pages, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		this.listener = listener;
	}

	/** Adds a page at the end. */
	@Override
	public void addView(View page) {
		pages.addView(page, new LinearLayout.LayoutParams(getWidth(), LayoutParams.MATCH_PARENT));
	}

	public int getPageCount() {
		return pages.getChildCount();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void scrollToPage(int page) {
		int oldPage = currentPage;
		currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
		scrollTo(currentPage * getWidth(), 0);
		if (listener != null && oldPage != currentPage)
			listener.onPageChanged(currentPage, oldPage);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		for (int i = 0; i < pages.getChildCount(); i++)
			pages.getChildAt(i).getLayoutParams().width = w;
		pages.requestLayout();
		post(new Runnable() {
			public void run() {
				scrollTo(currentPage * getWidth(), 0);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			downX = ev.getX();
		return super.dispatchTouchEvent(ev);
	}

	/** A swipe moves one page, to the side it went; a short one springs back. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		super.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			float dx = ev.getX() - downX;
			int page = currentPage;
			if (Math.abs(dx) > getWidth() / 5)
				page = dx < 0 ? currentPage + 1 : currentPage - 1;
			scrollToPage(page);
		}
		return true;
	}
}

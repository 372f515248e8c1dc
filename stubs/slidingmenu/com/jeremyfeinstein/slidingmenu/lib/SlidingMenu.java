/*
 * Stand-in for the SlidingMenu library, which no package registry serves. Written for this
 * project from the calls MainActivity makes: a menu behind the content, and the content that
 * slides aside when the menu opens, leaving the behind offset of it in view, with the shadow
 * drawable along its edge. There is no dragging; toggle() opens and closes.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class SlidingMenu extends ViewGroup {

	public static final int TOUCHMODE_MARGIN = 0;

	private View menu;
	private View content;
	private boolean menuShowing;
	private Drawable shadow;
	private int shadowWidth;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(View view) {
		if (content != null)
			removeView(content);
		content = view;
		addView(view);
	}

	public void setMenu(View view) {
		if (menu != null)
			removeView(menu);
		menu = view;
		// Drawn first, so the content covers it.
		addView(view, 0);
		view.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/**
	 * Does nothing here: with no dragging the menu is never half open, so there is nothing to fade.
	 */
	public void setFadeDegree(float degree) {
	}

	/**
	 * Does nothing here: with no dragging there is no touch mode to choose.
	 */
	public void setTouchModeAbove(int mode) {
	}

	/**
	 * Does nothing here: with no dragging the menu does not scroll.
	 */
	public void setBehindScrollScale(float scale) {
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		setMenuShowing(!menuShowing);
	}

	public void showContent() {
		setMenuShowing(false);
	}

	private void setMenuShowing(boolean showing) {
		menuShowing = showing;
		if (menu != null)
			menu.setVisibility(showing ? VISIBLE : INVISIBLE);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (menu != null)
			menu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset),
					MeasureSpec.EXACTLY), exactHeight);
		if (content != null)
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (menu != null)
			menu.layout(0, 0, Math.max(0, width - behindOffset), height);
		if (content != null) {
			int left = contentLeft();
			content.layout(left, 0, left + width, height);
		}
	}

	private int contentLeft() {
		return menuShowing ? Math.max(0, getWidth() - behindOffset) : 0;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (menuShowing && shadow != null) {
			int left = contentLeft();
			shadow.setBounds(left - shadowWidth, 0, left, getHeight());
			shadow.draw(canvas);
		}
	}
}

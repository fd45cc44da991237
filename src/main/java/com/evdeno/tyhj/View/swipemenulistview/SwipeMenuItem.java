package com.evdeno.tyhj.View.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一项：背景、宽度和文字。
 */
public class SwipeMenuItem {

	private Context mContext;
	private String title;
	private Drawable background;
	private int titleColor = Color.WHITE;
	private int titleSize;
	private int width;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitleColor() {
		return titleColor;
	}

	/** 文字颜色（ARGB 颜色值，不是资源 id） */
	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleSize() {
		return titleSize;
	}

	/** 文字大小，单位 sp */
	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public Drawable getBackground() {
		return background;
	}

	/** 背景，参数为 drawable 或 color 资源 id */
	public void setBackground(int resId) {
		this.background = mContext.getResources().getDrawable(resId);
	}

	public int getWidth() {
		return width;
	}

	/** 宽度，单位 px */
	public void setWidth(int width) {
		this.width = width;
	}
}

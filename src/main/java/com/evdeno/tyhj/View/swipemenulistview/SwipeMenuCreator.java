/*
 * Single-method callback interface that receives a SwipeMenu instance through create.
 */
package com.evdeno.tyhj.View.swipemenulistview;

public interface SwipeMenuCreator {

	public abstract void create(SwipeMenu swipemenu);
}

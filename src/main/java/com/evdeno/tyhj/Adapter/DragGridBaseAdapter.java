package com.evdeno.tyhj.Adapter;

/**
 * 可拖拽GridView的Adapter需要实现的接口，
 * 供DragGridView在拖拽过程中调用，用于实现替换和显示
 */
public interface DragGridBaseAdapter {
    /**
     * 重新排列数据系
     * @param oldPosition 原来位置
     * @param newPosition 现在位置需要拖到的地方
     */
    void reorderItems(int oldPosition, int newPosition);

    /**
     * 设置某一个位置隐藏，比如拖动结束后，该位置需要显示了，就要根据该方法将其设置为显示
     * @param hidePosition 隐藏位置的位置索引
     */
    void setHideItem(int hidePosition);

    /**
     * 移除数据时调用该方法
     * @param removePosition 要移除的哪一个位置
     */
    void removeItem(int removePosition);

    /**
     * 是否显示被删除图片
     * @param visible 是/否
     */
    void setVisibleCross(boolean visible);
}

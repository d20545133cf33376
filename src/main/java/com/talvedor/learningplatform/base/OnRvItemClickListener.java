/*
 * Two click callbacks for nested lists: one for a child item, and one for an option inside that
 * child.
 */
package com.talvedor.learningplatform.base;

/**
 * 可展开列表的点击：OnItemClick(组, 子项)，OnOptionClick(组, 子项, 选项)
 */
public interface OnRvItemClickListener {
    void OnItemClick(int groupPosition, int childPosition);

    void OnOptionClick(int groupPosition, int childPosition, int optionPosition);
}

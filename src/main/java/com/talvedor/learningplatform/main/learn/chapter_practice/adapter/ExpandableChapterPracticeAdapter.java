/*
 * Shows a three-level chapter tree by nesting one expandable list inside another. Each top chapter
 * is an outer group with a single child row, and that row is a CustomExpandableListView. Its
 * SecondAdapter lists the second-level chapters as groups and the leaf chapters as rows with
 * practice stats. Clicks in a nested list are passed to the OnRvItemClickListener with the outer
 * group position added in front, giving the listener a full index path into the same list.
 * setNewData replaces the copied list and redraws, which rebuilds every nested adapter.
 */
package com.talvedor.learningplatform.main.learn.chapter_practice.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.OnRvItemClickListener;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterBean;
import com.talvedor.learningplatform.main.learn.classify.view.CustomExpandableListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpandableChapterPracticeAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter's own copy of the top chapters. The caller's list is copied rather than kept, so
     * later changes reach the screen only through setNewData.
     */
    private List<ChapterBean> data = new ArrayList<>();
    private Context mContext;
    /*内部类的适配器*/
    private SparseArray<SecondAdapter> secondAdapters = new SparseArray<>();
    /**
     * Each nested list view returned by getChildView, added once; setNewData does not touch this
     * list.
     */
    private List<ExpandableListView> expandableListViews = new ArrayList<>();
    private OnRvItemClickListener onRvItemClickListener;

    public ExpandableChapterPracticeAdapter(Context context, List<ChapterBean> data) {
        this.mContext = context;
        this.data.clear();
        this.data.addAll(data);
        this.secondAdapters.clear();
        this.expandableListViews.clear();
    }

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.onRvItemClickListener = onRvItemClickListener;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    /**
     * Each top chapter has exactly one child row: the nested list that shows its whole subtree.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    /**
     * With one child per group, childPosition is 0 here, so this returns the chapter's first child
     * bean rather than the nested list.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are the positions themselves.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Reuses the row through the holder stored in its tag. The arrow image switches between the
     * down and right icons to follow the expanded state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_tree_node, parent, false);
            holder.tv_title = convertView.findViewById(R.id.tv_tree_title);
            holder.iv_parent1 = convertView.findViewById(R.id.iv_classify_right);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(data.get(groupPosition).getChapterName());

        if (isExpanded) {
            Glide.with(mContext).load(mContext.getResources()
                    .getDrawable(R.mipmap.icon_classify_right_down))
                    .into(holder.iv_parent1);
        } else {
            Glide.with(mContext).load(mContext.getResources()
                    .getDrawable(R.mipmap.icon_classify_right_right))
                    .into(holder.iv_parent1);
        }

        return convertView;
    }

    /**
     * Returns the nested list for a top chapter. A recycled convertView can be cast straight back
     * because this is the only kind of child view created. A new SecondAdapter is built on every
     * call and stored under the group position, replacing any earlier one.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        CustomExpandableListView expandableListView = null;
        if (convertView == null) {
            expandableListView = new CustomExpandableListView(mContext);
        } else {
            expandableListView = (CustomExpandableListView) convertView;
        }
        // Hides the built-in indicator, because the rows draw their own arrow.
        expandableListView.setGroupIndicator(null);
        List<ChapterBean> secondList = data.get(groupPosition).getChild();
        SecondAdapter secondAdapter = new SecondAdapter(groupPosition, mContext, secondList);
        secondAdapters.put(groupPosition, secondAdapter);
        if (!expandableListViews.contains(expandableListView)) expandableListViews.add(expandableListView);

        expandableListView.setAdapter(secondAdapter);

        // Returning false leaves the click unconsumed, so the nested list still expands or
        // collapses the group itself after the listener is told.
        expandableListView.setOnGroupClickListener((listView, v, secondGroupPosition, id) -> {
            if (onRvItemClickListener != null) {
                onRvItemClickListener.OnItemClick(groupPosition, secondGroupPosition);
            }
            return false;
        });
        // For example, tapping leaf 2 under second-level chapter 1 of top chapter 0 calls
        // OnOptionClick(0, 1, 2).
        expandableListView.setOnChildClickListener((listView, v, secondGroupPosition, secondChildPosition, id) -> {
            if (onRvItemClickListener != null) {
                onRvItemClickListener.OnOptionClick(groupPosition, secondGroupPosition, secondChildPosition);
            }
            return false;
        });

        return expandableListView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A null list is ignored. Otherwise the copy is replaced, the stored second-level adapters are
     * dropped, and the list is redrawn, which calls getChildView again and builds fresh nested
     * adapters.
     */
    public void setNewData(List<ChapterBean> list) {
        if (list != null) {
            data.clear();
            data.addAll(list);
            this.secondAdapters.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Adapter for one nested list. Its groups are a top chapter's children, and its child rows are
     * their children, the leaf chapters.
     */
    class SecondAdapter extends BaseExpandableListAdapter {

        private List<ChapterBean> data = new ArrayList<>();
        private Context mContext;
        /**
         * Position of the top chapter this adapter was built for.
         */
        private int currentParenter;

        private SecondAdapter(int parenter, Context context, List<ChapterBean> data) {
            this.mContext = context;
            this.currentParenter = parenter;
            // Copies the list, so it shows the data as it was when getChildView created this
            // adapter.
            this.data.clear();
            this.data.addAll(data);
        }

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return data.get(groupPosition).getChild().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return data.get(groupPosition).getChild().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder2 holder;
            if (convertView == null) {
                holder = new GroupViewHolder2();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_tree_node, parent, false);
                holder.tv_title = convertView.findViewById(R.id.tv_tree_title);
                holder.iv_parent2 = convertView.findViewById(R.id.iv_classify_right);
                holder.c_layout_title = convertView.findViewById(R.id.c_layout_title);
                // Padding is in pixels: 25 here and 50 on leaf rows, which indents each level
                // further.
                holder.c_layout_title.setPadding(25, 0, 0, 0);
                convertView.setTag(holder);
            } else {
                holder = (ExpandableChapterPracticeAdapter.GroupViewHolder2) convertView.getTag();
            }

            holder.tv_title.setText(data.get(groupPosition).getChapterName());

            if (isExpanded) {
                Glide.with(mContext).load(mContext.getResources()
                        .getDrawable(R.mipmap.icon_classify_right_down))
                        .into(holder.iv_parent2);
            } else {
                Glide.with(mContext).load(mContext.getResources()
                        .getDrawable(R.mipmap.icon_classify_right_right))
                        .into(holder.iv_parent2);
            }
            return convertView;
        }

        /**
         * Leaf row: the chapter name, the share of answers that were right, answered over total,
         * and a progress bar.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            GroupViewHolder3 holder;
            if (convertView == null) {
                holder = new GroupViewHolder3();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_tree_node_threee, parent, false);
                holder.tv_title = convertView.findViewById(R.id.tv_tree_title);
                holder.c_layout_title = convertView.findViewById(R.id.c_layout_title);
                holder.pb_current_practice = convertView.findViewById(R.id.pb_current_practice);
                holder.tv_num_gone = convertView.findViewById(R.id.tv_num_gone);
                holder.tv_num_sum = convertView.findViewById(R.id.tv_num_sum);
                holder.tv_right = convertView.findViewById(R.id.tv_right);
                holder.c_layout_title.setPadding(50, 0, 0, 0);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder3) convertView.getTag();
            }
            holder.tv_title.setText(data.get(groupPosition).getChild().get(childPosition).getChapterName());

            // The label shows right answers over answered questions, while the bar shows answered
            // questions over the chapter's total. Example: 30 tests, 12 answered and 9 right give
            // "75.0%", "12/" and "30", and a bar at 12 of 30.
            int testCount = data.get(groupPosition).getChild().get(childPosition).getTestCount();
            int rightCount = data.get(groupPosition).getChild().get(childPosition).getTrueCount();
            int answerCount = data.get(groupPosition).getChild().get(childPosition).getAnswerCount();

            // When answerCount is 0 the quotient is not a usable number, so that case prints 0.0%
            // instead of the formatted value.
            double proportion = 100 * rightCount / (1.0 * answerCount);
            DecimalFormat df = new DecimalFormat("#0.0");
            if (answerCount == 0) {
                holder.tv_right.setText("0.0%");
            } else {
                holder.tv_right.setText(df.format(proportion) + "%");
            }
            holder.tv_num_gone.setText(answerCount + "/");
            holder.tv_num_sum.setText("" + testCount);
            // The maximum is set before the progress, so the answered count is measured against
            // this chapter's total.
            holder.pb_current_practice.setMax(testCount);
            holder.pb_current_practice.setProgress(answerCount);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Holder for a top-level chapter row: the title and the expand arrow.
     */
    static class GroupViewHolder {
        TextView tv_title;
        ImageView iv_parent1;

        GroupViewHolder() {
        }
    }

    /**
     * Holder for a second-level row; c_layout_title is kept so that its padding can indent the
     * row.
     */
    static class GroupViewHolder2 {
        TextView tv_title;
        ImageView iv_parent2;
        ConstraintLayout c_layout_title;

        GroupViewHolder2() {
        }
    }

    /**
     * Holder for a leaf row with its progress bar and count labels.
     */
    static class GroupViewHolder3 {
        TextView tv_title;
        ConstraintLayout c_layout_title;
        ProgressBar pb_current_practice;
        TextView tv_num_gone;
        TextView tv_num_sum;
        TextView tv_right;

        GroupViewHolder3() {
        }
    }
}

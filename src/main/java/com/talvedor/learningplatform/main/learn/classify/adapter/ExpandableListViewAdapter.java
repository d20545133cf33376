/*
 * Adapts a three-level tree of TreePointBean objects to an ExpandableListView. Each top-level
 * group has exactly one child row, a nested CustomExpandableListView driven by a SecondAdapter
 * over that group's child list, whose own groups expand to a third level. Rows at every level are
 * numbered by position, for example "1", "1.2" and "1.2.3". Clicks in a nested list are passed to
 * the OnRvItemClickListener along with the top-level group position. setNewData replaces the top
 * level, and setListNewData rewrites one third-level list through the shared beans.
 */
package com.talvedor.learningplatform.main.learn.classify.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.OnRvItemClickListener;
import com.talvedor.learningplatform.main.learn.classify.bean.TreePointBean;
import com.talvedor.learningplatform.main.learn.classify.view.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * A copy of the list passed in, but the beans in it are the caller's own, so changes to their
     * child lists show up here.
     */
    private List<TreePointBean> data = new ArrayList<>();
    /**
     * Keyed by top-level group position. It holds the SecondAdapter most recently built for that
     * group's nested list, is filled only in getChildView and is emptied by setNewData.
     */
    private SparseArray<SecondAdapter> secondAdapters = new SparseArray<>();
    private List<ExpandableListView> expandableListViews = new ArrayList<>();

    private OnRvItemClickListener onRvItemClickListener;

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.onRvItemClickListener = onRvItemClickListener;
    }

    public ExpandableListViewAdapter(Context context, List<TreePointBean> groups) {
        this.mContext = context;
        data.clear();
        data.addAll(groups);
        secondAdapters.clear();
        expandableListViews.clear();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {// one child per group: the nested second-level list
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For childPosition 0, the only position getChildrenCount allows, this returns the group's
        // first subgroup bean, not the nested list that the child row shows.
        return data.get(groupPosition).getChildList().get(childPosition);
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        // The holder is stored as the row's tag, so a recycled row reuses its looked-up views
        // instead of calling findViewById again.
        if (convertView == null) {
            holder = new GroupViewHolder();

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_tree_node, parent, false);

            holder.tv_title = convertView.findViewById(R.id.tv_tree_title);
            holder.iv_parent1 = convertView.findViewById(R.id.iv_classify_right);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Numbering starts at 1, so group position 0 with class name "Name" shows "1 Name".
        holder.tv_title.setText((groupPosition + 1) + " " + data.get(groupPosition).getAppClassName());
        // The arrow is set on every bind, because a recycled row may still show the other state's
        // icon.
        if (isExpanded) {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_classify_right_down)).into(holder.iv_parent1);
        } else {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_classify_right_right)).into(holder.iv_parent1);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A non-null convertView is a row this method returned earlier, so the cast holds. A null
        // one gets a fresh nested list.
        CustomExpandableListView childExpandableListView = (CustomExpandableListView) convertView;
        if (convertView == null) {
            childExpandableListView = new CustomExpandableListView(mContext);
        }
        // The default group indicator is removed because each row draws its own arrow image.
        childExpandableListView.setGroupIndicator(null);
        List<TreePointBean> secondSubClass = data.get(groupPosition).getChildList();
        // A new SecondAdapter is built and stored on each bind, replacing the earlier one for this
        // group, so setListNewData notifies the adapter that is currently attached.
        SecondAdapter customAdapter = new SecondAdapter(groupPosition, mContext, secondSubClass);
        secondAdapters.put(groupPosition, customAdapter);
        if (!expandableListViews.contains(childExpandableListView)) expandableListViews.add(childExpandableListView);
        childExpandableListView.setAdapter(customAdapter);
        // The lambda captures this bind's groupPosition. Returning false lets the nested list
        // still expand or collapse the subgroup after the callback.
        childExpandableListView.setOnGroupClickListener((listView, v, secondGroupPosition, id) -> {
            if (onRvItemClickListener != null) {
                onRvItemClickListener.OnItemClick(groupPosition, secondGroupPosition);
            }
            return false;
        });
        childExpandableListView.setOnChildClickListener((listView, v, secondGroupPosition, secondChildPosition, id) -> {
            if (onRvItemClickListener != null) {
                onRvItemClickListener.OnOptionClick(groupPosition, secondGroupPosition, secondChildPosition);
            }
            return false;
        });

        return childExpandableListView;
    }

    /**
     * The groups are the second-level beans of one top-level group, and their child lists are the
     * third level. currentParenter is that top-level position and is used only to build the
     * numbered titles.
     */
    class SecondAdapter extends BaseExpandableListAdapter {
        private Context mContext;
        private List<TreePointBean> data = new ArrayList<>();
        private int currentParenter;

        private SecondAdapter(int currentParenter, Context context, List<TreePointBean> groups) {
            this.mContext = context;
            this.currentParenter = currentParenter;
            data.clear();
            data.addAll(groups);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return data.get(groupPosition).getChildList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return data.get(groupPosition).getChildList().get(childPosition);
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
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder2 holder;
            View view = convertView;

            if (view == null) {
                holder = new GroupViewHolder2();

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_tree_node, parent, false);

                holder.tv_title = view.findViewById(R.id.tv_tree_title);
                holder.iv_parent2 = view.findViewById(R.id.iv_classify_right);
                holder.c_layout_title = view.findViewById(R.id.c_layout_title);
                // Left padding in raw pixels indents second-level rows. Third-level rows use 50.
                holder.c_layout_title.setPadding(25, 0, 0, 0);

                view.setTag(holder);
            } else {
                holder = (GroupViewHolder2) view.getTag();
            }
            // With currentParenter 0 and groupPosition 1, the title reads "1.2 Name".
            holder.tv_title.setText((currentParenter + 1) + "." + (groupPosition + 1) + " " + data.get(groupPosition).getAppClassName());
            if (isExpanded) {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_classify_right_down)).into(holder.iv_parent2);
            } else {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_classify_right_right)).into(holder.iv_parent2);
            }
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = convertView;
            GroupViewHolder3 holder;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_tree_node, parent, false);

                holder = new GroupViewHolder3();

                holder.tv_title = view.findViewById(R.id.tv_tree_title);
                holder.iv_parent3 = view.findViewById(R.id.iv_classify_right);
                holder.c_layout_title = view.findViewById(R.id.c_layout_title);
                holder.c_layout_title.setPadding(50, 0, 0, 0);
                // Leaves cannot expand, so the arrow is hidden. INVISIBLE keeps its layout space,
                // so the rows keep the same shape.
                holder.iv_parent3.setVisibility(View.INVISIBLE);

                view.setTag(holder);
            } else {
                holder = (GroupViewHolder3) view.getTag();
            }
            // Third-level rows show getAppName rather than the class name. With parent 0, subgroup
            // 1 and child 2, the title reads "1.2.3 Name".
            holder.tv_title.setText((currentParenter + 1) + "." + (groupPosition + 1) + "." + (childPosition + 1) + " " + data.get(groupPosition).getChildList().get(childPosition).getAppName());
            return view;
        }
    }

    /**
     * A null list is ignored. The stored SecondAdapters are cleared because they belong to the old
     * groups; new ones are created when getChildView runs after the notify.
     */
    public void setNewData(List<TreePointBean> newData) {
        if (newData != null) {
            data.clear();
            data.addAll(newData);
            secondAdapters.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces, in place, the third-level list under subgroup parenter of group parent. The nested
     * adapter last bound for group parent is notified; it sees the change because it holds the
     * same TreePointBean objects.
     */
    public void setListNewData(int parent, int parenter, List<TreePointBean> newData) {
        if (newData != null) {
            data.get(parent).getChildList().get(parenter).getChildList().clear();
            data.get(parent).getChildList().get(parenter).getChildList().addAll(newData);
            // Group parent's nested list must have been bound since the last setNewData, since
            // only getChildView refills secondAdapters.
            secondAdapters.get(parent).notifyDataSetChanged();
        }
    }

    static class GroupViewHolder {
        TextView tv_title;
        ImageView iv_parent1;
    }

    static class GroupViewHolder2 {
        TextView tv_title;
        ImageView iv_parent2;
        ConstraintLayout c_layout_title;
    }

    static class GroupViewHolder3 {
        TextView tv_title;
        ImageView iv_parent3;
        ConstraintLayout c_layout_title;
    }
}

/*
 * Stand-in for org.zakariya.stickyheaders.SectioningAdapter (no registry serves that library):
 * a RecyclerView adapter built from sections, each with an optional header, its items and an
 * optional footer, laid out in that order. Holds only the members the app's adapters override
 * or call.
 */
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    // The low two bits of a view type tell the row kind; the bits above hold the app's user type.
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    // One entry per adapter position: {row kind, section index, item index (-1 for header/footer)}.
    private ArrayList<int[]> rows = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private int section;
        private int itemIndex;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public int getSection() {
            return section;
        }

        public int getItemIndex() {
            return itemIndex;
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public int getSectionHeaderUserType(int sectionIndex) {
        return 0;
    }

    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        return 0;
    }

    public int getSectionFooterUserType(int sectionIndex) {
        return 0;
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        return null;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        return null;
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        return null;
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerUserType) {
    }

    /**
     * Rebuilds the position mapping from the section methods and refreshes every row.
     */
    public void notifyAllSectionsDataSetChanged() {
        buildRows();
        notifyDataSetChanged();
    }

    private void buildRows() {
        ArrayList<int[]> newRows = new ArrayList<>();
        int sections = getNumberOfSections();
        for (int s = 0; s < sections; s++) {
            if (doesSectionHaveHeader(s)) {
                newRows.add(new int[]{TYPE_HEADER, s, -1});
            }
            int items = getNumberOfItemsInSection(s);
            for (int i = 0; i < items; i++) {
                newRows.add(new int[]{TYPE_ITEM, s, i});
            }
            if (doesSectionHaveFooter(s)) {
                newRows.add(new int[]{TYPE_FOOTER, s, -1});
            }
        }
        rows = newRows;
    }

    /**
     * The mapping is rebuilt here too, so a plain notifyDataSetChanged() also sees new sections:
     * RecyclerView asks for the count at the start of every layout pass.
     */
    @Override
    public int getItemCount() {
        buildRows();
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        int[] row = rows.get(position);
        int userType;
        if (row[0] == TYPE_HEADER) {
            userType = getSectionHeaderUserType(row[1]);
        } else if (row[0] == TYPE_ITEM) {
            userType = getSectionItemUserType(row[1], row[2]);
        } else {
            userType = getSectionFooterUserType(row[1]);
        }
        return (userType << 2) | row[0];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int userType = viewType >> 2;
        switch (viewType & 3) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, userType);
            case TYPE_ITEM:
                return onCreateItemViewHolder(parent, userType);
            default:
                return onCreateFooterViewHolder(parent, userType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int[] row = rows.get(position);
        holder.section = row[1];
        holder.itemIndex = row[2];
        int userType = holder.getItemViewType() >> 2;
        if (row[0] == TYPE_HEADER) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, row[1], userType);
        } else if (row[0] == TYPE_ITEM) {
            onBindItemViewHolder((ItemViewHolder) holder, row[1], row[2], userType);
        } else {
            onBindFooterViewHolder((FooterViewHolder) holder, row[1], userType);
        }
    }
}

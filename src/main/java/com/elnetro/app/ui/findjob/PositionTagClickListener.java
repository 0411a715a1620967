/*
 * Handles clicks on position tags in the find-work table. Selecting a tag highlights it and
 * inserts its sub-rows under its row through insertTagRows. Clicking the same tag again collapses
 * or reopens those rows, and choosing another tag moves them. The activity keeps the single
 * current tag, table and inserted rows (selectedTag, tagTable, tagRows) for every tag listener.
 * clickState, selectedIndex and collapsedState are one-element arrays, so any listeners given the
 * same array share and change the same flag.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.findjob.bean.MutlipeValueHasItemsSecondBean;

class PositionTagClickListener implements View.OnClickListener {
    private final MutlipeValueHasItemsSecondBean bean;
    /**
     * Index of the first tag in this tag's row, at three tags per row.
     */
    private final int rowStart;
    /**
     * clickState[0] is 0 until the first selection through this array, and 1 after it.
     */
    private final Integer[] clickState;
    private final Integer[] selectedIndex;
    private final int position;
    private final TableLayout table;
    private final Integer[] collapsedState;
    final FindWorkActivity activity;

    PositionTagClickListener(FindWorkActivity findWorkActivity, int rowStart, Integer[] clickState, Integer[] selectedIndex, int position, TableLayout tableLayout, MutlipeValueHasItemsSecondBean mutlipeValueHasItemsSecondBean, Integer[] collapsedState) {
        this.activity = findWorkActivity;
        this.rowStart = rowStart;
        this.clickState = clickState;
        this.selectedIndex = selectedIndex;
        this.position = position;
        this.table = tableLayout;
        this.bean = mutlipeValueHasItemsSecondBean;
        this.collapsedState = collapsedState;
    }

    @Override
    public void onClick(View view) {
        // The tag's row in the table, from the index of its row's first tag: 6 gives row 2.
        int rowIndex;
        // Other starts: 4 gives (4/3)+1 = 2, and 1 or 2 gives 1.
        if (this.rowStart % 3 == 0) {
            rowIndex = this.rowStart / 3;
        } else if (this.rowStart > 3) {
            rowIndex = (this.rowStart / 3) + 1;
        } else if (this.rowStart < 3) {
            rowIndex = 1;
        } else {
            rowIndex = 0;
        }
        // First selection: rows are inserted with clickState 0, and the flag then flips to 1.
        if (this.clickState[0].intValue() == 0) {
            this.selectedIndex[0] = Integer.valueOf(this.position);
            view.setBackgroundResource(R.drawable.fw_tb2line);
            // A non-null tagTable means a tag, possibly in another table, is still selected with
            // rows inserted. Its highlight and rows are removed first.
            if (this.activity.tagTable != null) {
                this.activity.selectedTag.setBackgroundResource(R.drawable.fw_tbdefault);
                for (int i2 = 0; i2 < this.activity.tagRows.size(); i2++) {
                    this.activity.tagTable.removeView(this.activity.tagRows.get(i2));
                }
            }
            this.activity.selectedTag = (TextView) view;
            this.activity.tagTable = this.table;
            this.activity.insertTagRows(this.table, this.clickState[0].intValue(), this.bean.TradeCode.get(this.position).PositionCode, rowIndex);
            this.clickState[0] = 1;
            return;
        }
        // A different tag: the previous tag's rows are removed from the old tagTable, which may
        // not be this table, before rows are built here.
        if (view != this.activity.selectedTag) {
            view.setBackgroundResource(R.drawable.fw_tb2line);
            this.activity.selectedTag.setBackgroundResource(R.drawable.fw_tbdefault);
            this.activity.selectedTag = (TextView) view;
            for (int i3 = 0; i3 < this.activity.tagRows.size(); i3++) {
                this.activity.tagTable.removeView(this.activity.tagRows.get(i3));
            }
            this.activity.tagTable = this.table;
            this.activity.insertTagRows(this.table, 0, this.bean.TradeCode.get(this.position).PositionCode, rowIndex);
            // The moved rows are shown, so the next click on this tag collapses them.
            this.collapsedState[0] = 0;
        } else if (this.collapsedState[0].intValue() == 0) {
            // Same tag with its rows showing: remove the highlight, take the rows out of this
            // table and mark them collapsed.
            view.setBackgroundResource(R.drawable.fw_tbdefault);
            for (int i4 = 0; i4 < this.activity.tagRows.size(); i4++) {
                this.table.removeView(this.activity.tagRows.get(i4));
            }
            this.collapsedState[0] = 1;
        } else {
            // Same tag while collapsed: highlight it again and reinsert its rows.
            view.setBackgroundResource(R.drawable.fw_tb2line);
            this.activity.insertTagRows(this.table, 0, this.bean.TradeCode.get(this.position).PositionCode, rowIndex);
            this.collapsedState[0] = 0;
        }
        // Every later click resets selectedIndex to 0, so it holds the clicked position only right
        // after the first selection.
        this.clickState[0] = 1;
        this.selectedIndex[0] = 0;
    }
}

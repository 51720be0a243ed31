/*
 * Builds its children from the adapter and keeps mSelectedView, the positions shown as selected,
 * in step with each child's selected state. setSelection is the only place where either one
 * changes. It is reached from a tag click, from the preselection in setAdapter, and from
 * TagAdapter.setSelectedList through attach. Detaching the previous adapter means its later
 * setSelectedList calls no longer reach this layout.
 */
package com.zenratro.DS.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout whose children come from a TagAdapter. One tag is selected at a time: a tapped tag
 * becomes selected and the others are cleared. Selection is shown with View.setSelected.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Replaces all children with one view per adapter item and applies the adapter's
     * preselection.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.attach(null);
        }
        mTagAdapter = adapter;
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // If the adapter's view has no layout params, the addView call below gives it the
            // default wrap-content MarginLayoutParams.
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap replaces the whole selection with this tag alone, even if it was
                    // already selected. The listener's boolean result is not used.
                    Set<Integer> selected = new HashSet<>();
                    selected.add(position);
                    setSelection(selected);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
        // Has to run after the children are added, because setSelection only marks positions below
        // getChildCount. Preselected positions out of that range are dropped.
        setSelection(adapter.getPreCheckedList());
    }

    /**
     * Positions of the selected tags.
     */
    public Set<Integer> getSelectedList() {
        // Changing the returned copy does not change the layout's record.
        return new HashSet<>(mSelectedView);
    }

    void setSelection(Set<Integer> positions) {
        mSelectedView.clear();
        for (int i = 0; i < getChildCount(); i++) {
            // Child index equals adapter position, since setAdapter adds the views in order after
            // removeAllViews.
            boolean selected = positions.contains(i);
            getChildAt(i).setSelected(selected);
            if (selected) {
                mSelectedView.add(i);
            }
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}

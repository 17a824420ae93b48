/*
 * Stand-in for org.askerov.dynamicgrid.DynamicGridView (Alex Askerov's DynamicGrid), which is not
 * served on Maven Central: a small working replacement. In edit mode a cell pressed and moved over
 * another cell takes that cell's place (the adapter's items are reordered as it goes, without
 * animation); fixed positions neither move nor take a dragged cell; letting go tells the drop
 * listener.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import java.util.HashSet;
import java.util.Set;

public class DynamicGridView extends GridView {

    /** Told when a dragged cell is let go. */
    public interface OnDropListener {
        void onActionDrop();
    }

    private OnDropListener onDropListener;
    private boolean editModeEnabled = true;
    private boolean editMode;
    private final Set<Integer> fixedPositions = new HashSet<Integer>();
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDropListener(OnDropListener listener) {
        this.onDropListener = listener;
    }

    public void setEditModeEnabled(boolean enabled) {
        this.editModeEnabled = enabled;
    }

    /** The cell at this position stays where it is while others are dragged. */
    public void setFixedPosition(int position) {
        fixedPositions.add(position);
    }

    public void startEditMode() {
        if (editModeEnabled) {
            editMode = true;
        }
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!editMode) {
            return super.onTouchEvent(ev);
        }
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = position != INVALID_POSITION && !fixedPositions.contains(position) ? position : INVALID_POSITION;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition
                        && !fixedPositions.contains(position)) {
                    ((BaseDynamicGridAdapter) getAdapter()).reorderItems(dragPosition, position);
                    dragPosition = position;
                }
                break;
            default:
                if (dragPosition != INVALID_POSITION) {
                    dragPosition = INVALID_POSITION;
                    if (onDropListener != null) {
                        onDropListener.onActionDrop();
                    }
                    return true;
                }
                break;
        }
        return dragPosition != INVALID_POSITION || super.onTouchEvent(ev);
    }
}

/*
 * Lets the user reorder rows of a RecyclerView by dragging them, and writes each move into the
 * RBaseAdapter's data list. The constructor attaches an ItemTouchHelper driven by the inner
 * DragHelperCallback. That callback shares isDragging and selectedPosition with
 * dispatchTouchEvent. onSelectedChanged sets them when a drag starts, onMove moves
 * selectedPosition along with the item, and clearView resets them. All of this is reported to the
 * optional OnDragCallback, which can also veto which holders may be dragged or dropped over.
 */
package com.angcyo.uiview.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.recycler.adapter.RBaseAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 长按拖拽排序的RecyclerView, 拖动时交换 {@link RBaseAdapter} 中的数据
 */
public class RDragRecyclerView extends RRecyclerView {

    /**
     * Optional; while null, every holder can be dragged and dropped over, and no events are
     * reported.
     */
    private OnDragCallback dragCallback;
    private boolean drawOverInFullscreen = false;
    /**
     * Set only by the drag callbacks; read by dispatchTouchEvent to tell the listener whether a
     * drag is in progress.
     */
    private boolean isDragging = false;
    /**
     * Adapter position of the dragged item; it follows the item through each onMove and is
     * NO_POSITION when no drag is active.
     */
    private int selectedPosition = NO_POSITION;

    public RDragRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RDragRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RDragRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attached once per instance, so every RDragRecyclerView is draggable. The helper calls
        // back into DragHelperCallback for flags, moves and selection changes.
        new ItemTouchHelper(new DragHelperCallback()).attachToRecyclerView(this);
    }

    public void setDragCallback(OnDragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    /**
     * 拖动的item可以绘制到父布局之外
     */
    public void setDrawOverInFullscreen(boolean drawOverInFullscreen) {
        this.drawOverInFullscreen = drawOverInFullscreen;
    }

    /**
     * Turns clipping off (drag start) or back on (clearView) for this view and every ViewGroup
     * ancestor, so a dragged item can render outside the list's bounds. Ancestors also get
     * clipToPadding toggled; this view only gets clipChildren.
     */
    private void setParentsClip(boolean clip) {
        setClipChildren(clip);
        ViewParent parent = getParent();
        while (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(clip);
            ((ViewGroup) parent).setClipToPadding(clip);
            parent = parent.getParent();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first, so the touch helper has already handled this event before the listener
        // reads isDragging and selectedPosition.
        boolean result = super.dispatchTouchEvent(ev);
        if (dragCallback != null && (ev.getActionMasked() == MotionEvent.ACTION_MOVE ||
                ev.getActionMasked() == MotionEvent.ACTION_UP)) {
            // Sent on every MOVE and UP, whether or not a drag is active; when none is,
            // selectedPosition is NO_POSITION.
            dragCallback.onTouchMoveTo(ev, isDragging, selectedPosition);
        }
        return result;
    }

    private class DragHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Zero flags make the holder impossible to drag.
            if (dragCallback != null && !dragCallback.canDragDirs(recyclerView, viewHolder)) {
                return 0;
            }
            int dragFlags;
            // Only grids get all four directions; any other layout manager, including a horizontal
            // LinearLayoutManager, gets only UP and DOWN.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // Swipe flags are 0, so no item is swiped.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                                   @NonNull RecyclerView.ViewHolder target) {
            // The same predicate is applied to the target, so a row that may not be dragged also
            // cannot be displaced by another row.
            return dragCallback == null || dragCallback.canDragDirs(recyclerView, target);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            Adapter<?> adapter = recyclerView.getAdapter();
            // Moves are refused for non-RBaseAdapter adapters and for holders that have no adapter
            // position yet.
            if (!(adapter instanceof RBaseAdapter) || from == NO_POSITION || to == NO_POSITION) {
                return false;
            }
            List<?> datas = ((RBaseAdapter<?>) adapter).getAllDatas();
            // Guards against positions beyond the data list, such as footer or extra rows the
            // adapter may count.
            if (from >= datas.size() || to >= datas.size()) {
                return false;
            }
            // The item bubbles one step at a time, so every item in between shifts by one, as
            // notifyItemMoved expects. Example: [A,B,C,D] with from=1 and to=3 becomes [A,C,B,D]
            // and then [A,C,D,B].
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(datas, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(datas, i, i - 1);
                }
            }
            adapter.notifyItemMoved(from, to);
            // Keeps selectedPosition on the dragged item for later touch and end-of-drag reports.
            selectedPosition = to;
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Only the start of a drag is handled here; the end is handled in clearView.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                isDragging = true;
                selectedPosition = viewHolder.getAdapterPosition();
                if (drawOverInFullscreen) {
                    setParentsClip(false);
                }
                if (dragCallback != null) {
                    dragCallback.onSelectedChanged(true, selectedPosition);
                }
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // selectedPosition is still the final drop position when the listener is told the drag
            // ended; it is cleared only afterwards.
            isDragging = false;
            if (drawOverInFullscreen) {
                setParentsClip(true);
            }
            if (dragCallback != null) {
                dragCallback.onSelectedChanged(false, selectedPosition);
                dragCallback.onClearView();
            }
            selectedPosition = NO_POSITION;
        }
    }

    /**
     * Every method has a default, so subclasses override only what they need. canDragDirs is asked
     * both for the dragged holder and for each drop target.
     */
    public static abstract class OnDragCallback {

        /**
         * viewHolder是否可以拖动(或者被交换)
         */
        public boolean canDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return true;
        }

        /**
         * 开始或结束拖动
         */
        public void onSelectedChanged(boolean isSelected, int selectedPosition) {
        }

        /**
         * 拖动结束, item回到位置
         */
        public void onClearView() {
        }

        /**
         * 手指移动或抬起
         */
        public void onTouchMoveTo(MotionEvent event, boolean isSelected, int selectedPosition) {
        }
    }
}

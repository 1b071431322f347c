/*
 * Lets the user long-press and drag photo items in a SelectPhotoAdapter list to reorder them.
 * Items of any other view type get no movement flags and cannot be drop targets. Valid moves are
 * handed to the adapter's itemMove, and the phone vibrates when a drag starts.
 */
package com.garviza.zidian.ui.main.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.garviza.zidian.base.LangYuApplication;
import com.garviza.zidian.ui.adapter.SelectPhotoAdapter;

public class SelectPhotoTouchHelpCallback extends  ItemTouchHelper.Callback{
    private SelectPhotoAdapter mAdapter;

    public SelectPhotoTouchHelpCallback(SelectPhotoAdapter mAdapter){
        this.mAdapter = mAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The layout position is used here, while onMove uses adapter positions.
        int itemViewType = mAdapter.getItemViewType(viewHolder.getLayoutPosition());
        if (!canMoveOrDrag(itemViewType)) {//不可拖动
            return 0;
        }
        //GridLayoutManager可上下左右拖拽，其他只能上下拖拽
        int dragFlags;
        // A grid allows dragging in all four directions; any other layout manager only allows up
        // and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
        }
        // With no swipe flags, items cannot be swiped, so onSwiped has nothing to handle even
        // though isItemViewSwipeEnabled returns true.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder targetItemView) {
        int fromPosition = source.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = targetItemView.getAdapterPosition();//得到目标ViewHolder的position
        Log.w("ItemTouchHelper", "{onMove}fromPosition=" + fromPosition + ";toPosition=" + toPosition);
        // Both ends must be photos; dragging a photo onto a non-photo item returns false, and
        // ItemTouchHelper leaves the order unchanged.
        if (canMoveOrDrag(mAdapter.getItemViewType(fromPosition)) && canMoveOrDrag(mAdapter.getItemViewType(toPosition))) {
            // Returning true tells ItemTouchHelper the adapter has already moved the item.
            mAdapter.itemMove(fromPosition, toPosition);
            return true;
        }
        return false;
    }
    public boolean canMoveOrDrag(int viewType) {
        // Only photo items are movable; every other type stays where it is.
        return SelectPhotoAdapter.SelectPhotoItem.TYPE_PHOTO == viewType ;
    }
    @Override
    @SuppressLint("MissingPermission")
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.w("ItemTouchHelper", "{onSelectedChanged}actionState=" + actionState);
        // Only the start of a drag triggers the 70 ms vibration and the pressed look; other action
        // states pass straight to the default handling.
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            Vibrator vibrator = (Vibrator)LangYuApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
            viewHolder.itemView.setPressed(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }
}

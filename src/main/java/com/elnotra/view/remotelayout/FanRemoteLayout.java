/*
 * Lays out a fan remote as a free-form board. display adds the fan board, a FanKeyView for each
 * saved air function type and a DraggableKeyView for each other saved key, all built from the
 * keyInfos list loaded from DatabaseManager. setLayoutMode switches the keys between dragging and
 * normal touch. During an edit, moveKeyIntoRemoteLayout, onKeyMoved and removeFanKeyView move
 * views between the active lists and the restore caches. saveRelayout rebuilds keyInfos from the
 * views' current positions and stores it, while cancelRelayout reloads the stored list and puts
 * each view back. display is expected before setLayoutMode, which searches the views that display
 * created for the custom key.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.ArrayList;
import java.util.List;

public class FanRemoteLayout extends RemoteLayout implements KeyMoveListener {
    private FanBoardView fanBoard;

    /**
     * Function-key views currently on the board; display rebuilds this list, and saveRelayout
     * writes one entry per view that has a key id.
     */
    private List<FanKeyView> fanKeyViews = new ArrayList<>();
    /**
     * 缓存移除的功能控件，以便恢复
     */
    private List<FanKeyView> cachedFanKeyViews = new ArrayList<>();

    /**
     * Free keys are split three ways during an edit: draggableViews were present at the last save,
     * newDraggableViews were added since and are unlocked and merged only at save, and
     * cachedDraggableViews were removed and can come back through cancelRelayout or a re-drop of
     * the same key id.
     */
    private List<DraggableKeyView> draggableViews = new ArrayList<>();
    private List<DraggableKeyView> newDraggableViews = new ArrayList<>();
    private List<DraggableKeyView> cachedDraggableViews = new ArrayList<>();
    /**
     * Function view of type Custom, found lazily in setLayoutMode and handed to the other keys as
     * their delete group and drag callback; it is null until then.
     */
    private FanKeyView customKeyView = null;

    private Context context;
    private Handler handler;
    private LayoutMode currentMode;

    /**
     * Saved layout entries for this remote. The same list object is handed to every key view
     * constructor, so it is changed in place rather than reassigned.
     */
    private List<RemoteKeyInfo> keyInfos;

    public FanRemoteLayout(Context context, Remote remote, Handler handler) {
        super(context, remote, handler);
        this.context = context;
        this.handler = handler;
        this.currentMode = LayoutMode.NORMAL;
        keyInfos = DatabaseManager.getInstance().getFanLayout(remote.getId());
    }

    @Override
    public final void display() {
        super.display();
        // The board is created once and reused on later display calls.
        if (fanBoard == null) {
            fanBoard = new FanBoardView(context, remote);
            addView(fanBoard);
        }
        fanKeyViews.clear();


        /**
         * 取出已有的.在布局里固定指定下一个位置的控件
         */

        for (AirFunctionType functionType : AirFunctionType.values()) {
            boolean keyContains = false;
            // An empty saved layout shows every function type; otherwise only types with a saved
            // entry appear, plus CUSTOM in either case. Example: entries for one function type and
            // one other key type yield that function view, the custom view and one draggable.
            if (keyInfos.size() > 0) {
                for (RemoteKeyInfo remoteKeyInfo : keyInfos) {
                    if (remoteKeyInfo.getKeyType() == functionType.getType()) {
                        keyContains = true;
                        break;
                    }
                }
            } else {
                keyContains = true;
            }

            if (keyContains || functionType == AirFunctionType.CUSTOM) {
                FanKeyView keyView = new FanKeyView(context, functionType, remote, handler, keyInfos, this, false);
                keyView.setBoardView(fanBoard);
                fanKeyViews.add(keyView);
                addView(keyView);
            }
        }
        /**
         * 不是{@link AirFunctionType}类型的.约定位置里允许自由布局的控件
         */
        for (RemoteKeyInfo keyInfo : keyInfos) {
            boolean needAdd = false;
            for (AirFunctionType functionType : AirFunctionType.values()) {
                if (keyInfo.getKeyType() == functionType.getType()) {
                    needAdd = true;
                    break;
                }
            }
            // Entries whose type matches no AirFunctionType become free draggable keys, labelled
            // from the entry.
            if (!needAdd) {
                DraggableKeyView draggableView = new DraggableKeyView(context, keyInfo.getLabel(), remote, keyInfos, this, false);
                draggableViews.add(draggableView);
                addView(draggableView);
            }
        }
    }

    /**
     * 设置布局模式，决定了是能否可以改变布局
     *
     * @param layout
     */
    @Override
    public final void setLayoutMode(LayoutMode layout) {
        currentMode = layout;
        // The custom view is looked up only while the cached reference is null, so a layout
        // without one is searched again on each call.
        if (customKeyView == null) {
            FanKeyView tempKeyView = null;
            for (FanKeyView keyView : fanKeyViews) {
                if (keyView.getKeyType() == KeyType.Custom) {
                    tempKeyView = keyView;
                    break;
                }
            }
            customKeyView = tempKeyView;
        }

        // margins and moveableArea are inherited and created on first need; moveableArea holds the
        // four drag bounds, passed on below in order.
        if (margins == null) {
            margins = new GridInsets();
        }
        if (moveableArea == null) {
            moveableArea = countMoveableArea();
        }
        /*编辑模式，可拖动功能按钮*/
        if (layout == LayoutMode.EDIT) {
            for (FanKeyView fanKeyView : fanKeyViews) {
                fanKeyView.setDeleteKeyGroup(customKeyView);
                fanKeyView.setDragBounds(moveableArea[0], moveableArea[1], moveableArea[2],
                        moveableArea[3]);
            }
            for (DraggableKeyView draggableView : draggableViews) {
                draggableView.setDragCallback(customKeyView);
                draggableView.startDrag(moveableArea[0], moveableArea[1], moveableArea[2], moveableArea[3]);
            }
        } else {
            // Setting the listener to null and then to the view itself restores the key's own
            // touch handling after edit-mode dragging.
            for (FanKeyView fanKeyView : fanKeyViews) {
                fanKeyView.setOnTouchListener(null);
                fanKeyView.setOnTouchListener(fanKeyView);
            }
            for (DraggableKeyView draggableView : draggableViews) {
                draggableView.refreshTouchListener();
            }
            // New views also need their listener reset. In edit mode they received startDrag when
            // they were dropped in, which is why the EDIT branch covers only draggableViews.
            for (DraggableKeyView draggableView : newDraggableViews) {
                draggableView.refreshTouchListener();
            }
        }
        countMoveableArea();
        // postInvalidate leads to onDraw, which draws the grid only in EDIT, so a mode switch
        // shows or hides it.
        postInvalidate();
    }

    /*拖拽移动回调*/
    @Override
    public final void onKeyMoved(DraggableKeyView draggableKeyView) {
        // Only unlocked views are cached for restoring; a locked one leaves both lists and the
        // view tree with nothing kept. saveRelayout unlocks new views when it merges them.
        draggableKeyView.setPositions(null);
        if (!draggableKeyView.isLocked()) {
            cachedDraggableViews.add(draggableKeyView);
        }
        draggableViews.remove(draggableKeyView);
        newDraggableViews.remove(draggableKeyView);
        removeView(draggableKeyView);
    }

    /*移除功能控件*/
    public final void removeFanKeyView(FanKeyView fanKeyView) {
        // Views that are not fixed-position go to the cache, so a later drop of the same key type
        // or cancelRelayout can bring them back; fixed-position ones are simply dropped.
        fanKeyView.setPositions(null);
        if (!fanKeyView.isFixedPosition()) {
            cachedFanKeyViews.add(fanKeyView);
        }
        fanKeyViews.remove(fanKeyView);
        removeView(fanKeyView);
    }

    /**
     * 往空间盒子里边拖拽功能按钮。
     *
     * @param remoteKey
     * @param event
     */
    @Override
    public final void moveKeyIntoRemoteLayout(RemoteKey remoteKey, MotionEvent event) {
        // found marks a function-type key; any other key falls through to the draggable branch
        // below.
        boolean found = false;
        for (AirFunctionType functionType : AirFunctionType.values()) {
            if (remoteKey.getKeyType() == functionType.getType()) {
                found = true;

                //先看看缓存里面有没有位置已经记录过的。
                FanKeyView keyView = null;
                boolean cacheFound = false;
                // A cached view of the same key type is reused with its previous layout, so
                // removing a function key and dropping it back keeps its old place.
                for (FanKeyView fanKeyView : cachedFanKeyViews) {
                    if (fanKeyView.getKeyType() == remoteKey.getKeyType()) {
                        keyView = fanKeyView;
                        cacheFound = true;
                        break;
                    }
                }
                if (cacheFound) {
                    cachedFanKeyViews.remove(keyView);
                    fanKeyViews.add(keyView);
                    keyView.restoreLayout();
                    // Adding at getChildCount() appends the view last, so it draws above the board
                    // and the other keys.
                    addView(keyView, getChildCount());

                } else {
                    // By the argument order used in saveRelayout, the new entry sits at row 1,
                    // column 10 with size 4. It is appended to the shared keyInfos before the view
                    // is constructed with that list.
                    RemoteKeyInfo keyInfo = new RemoteKeyInfo(remoteKey.getKeyType(), 1, 10, 4, remoteKey.getId());
                    keyInfos.add(keyInfo);
                    KeyPosition position = new KeyPosition();
                    List<KeyPosition> positions = new ArrayList<>();
                    positions.add(position);
                    keyView = new FanKeyView(context, functionType, remote, handler, keyInfos, this, true);
                    keyView.setPositions(positions);
                    //添加到 拖到布局里面
                    fanKeyViews.add(keyView);
                    addView(keyView, getChildCount());
                }
                // In edit mode a dropped key needs its delete group and drag bounds at once,
                // because setLayoutMode set them only on views that existed at that time.
                if (currentMode == LayoutMode.EDIT) {
                    if (margins == null) {
                        margins = new GridInsets();
                    }
                    if (moveableArea == null) {
                        moveableArea = countMoveableArea();
                    }
                    keyView.setDeleteKeyGroup(customKeyView);
                    keyView.setDragBounds(moveableArea[0], moveableArea[1], moveableArea[2], moveableArea[3]);
                }
            }
        }

        //非固定的控件
        if (!found) {

            //先看看缓存里面有没有位置已经记录过的。
            DraggableKeyView draggableView = null;
            boolean cacheFound = false;
            for (DraggableKeyView draggableKeyView : cachedDraggableViews) {
                // Free keys match on key id, unlike function keys, which match on type; getKeyId
                // must be non-null for this equals call.
                if (draggableKeyView.getKeyId().equals(remoteKey.getId())) {
                    draggableView = draggableKeyView;
                    cacheFound = true;
                    break;
                }
            }
            if (cacheFound) {
                cachedDraggableViews.remove(draggableView);
                draggableViews.add(draggableView);
                draggableView.restorePosition();
                addView(draggableView, getChildCount());
            } else {
                RemoteKeyInfo keyInfo = new RemoteKeyInfo(remoteKey.getKeyType(), 1, 10, 4, remoteKey.getId());
                keyInfos.add(keyInfo);
                KeyPosition position = new KeyPosition();
                List<KeyPosition> positions = new ArrayList<>();
                positions.add(position);

                draggableView = new DraggableKeyView(context, remoteKey.getId(), remote, keyInfos, this, true);
                draggableView.setPositions(positions);
                // A brand-new free key goes to newDraggableViews, so cancelRelayout removes it and
                // saveRelayout unlocks and merges it.
                newDraggableViews.add(draggableView);
                addView(draggableView, getChildCount());
            }
            if (currentMode == LayoutMode.EDIT) {
                if (margins == null) {
                    margins = new GridInsets();
                }
                if (moveableArea == null) {
                    moveableArea = countMoveableArea();
                }
                draggableView.setDragCallback(customKeyView);
                draggableView.startDrag(moveableArea[0], moveableArea[1], moveableArea[2], moveableArea[3]);
            }
        }

    }

    /**
     * Fan布局是自由布局，不需要
     *
     * @param rowCount
     */
    @Override
    protected final synchronized void layoutScreen(int rowCount) {

    }

    /**
     * 保存新的布局
     */
    @Override
    public final void saveRelayout() {
        // Caches are cleared first, so views removed during the edit are dropped for good.
        // keyInfos is emptied and refilled in place because the key views hold this same list.
        keyInfos.clear();
        cachedFanKeyViews.clear();
        cachedDraggableViews.clear();
        for (FanKeyView keyView : fanKeyViews) {
            // Views without a key id are left out of the saved layout.
            if (keyView.getKeyId() != null) {
                keyInfos.add(new RemoteKeyInfo(keyView.getKeyType(), keyView.getCurrentPosition().getRow(),
                        keyView.getCurrentPosition().getColumn(), keyView.getCurrentPosition().getSize(),
                        keyView.getKeyId()));
            }
        }

        // New free keys become ordinary ones before the loop below, so they are saved too.
        for (DraggableKeyView draggableView : newDraggableViews) {
            draggableView.unlock();
            draggableViews.add(draggableView);
        }
        newDraggableViews.clear();
        for (DraggableKeyView draggableView : draggableViews) {
            if (draggableView.getKeyId() != null) {
                keyInfos.add(new RemoteKeyInfo(draggableView.getKeyType(), draggableView.getGridPosition().getRow(),
                        draggableView.getGridPosition().getColumn(), draggableView.getGridPosition().getSize(),
                        draggableView.getKeyId()));
            }
        }
        // The remote is saved first, then the rebuilt layout under its id.
        DatabaseManager.getInstance().saveDiyRemoteWithUpload(remote);
        DatabaseManager.getInstance().saveFanLayout(remote.getId(), keyInfos);
    }

    @Override
    public final void cancelRelayout() {
        // The stored list is copied before keyInfos is cleared. The constructor kept
        // getFanLayout's result directly, so if that call returns the same list, clearing first
        // would empty the source before addAll.
        List<RemoteKeyInfo> savedKeyInfos = new ArrayList<>(DatabaseManager.getInstance().getFanLayout(remote.getId()));
        keyInfos.clear();
        keyInfos.addAll(savedKeyInfos);
        List<View> removeViews = new ArrayList<>();
        for (FanKeyView keyView : fanKeyViews) {
            keyView.restoreLayout();
            // Fixed-position views are collected and taken out of fanKeyViews only after the loop,
            // because removing from the list while iterating it would throw
            // ConcurrentModificationException.
            if (keyView.isFixedPosition()) {
                removeViews.add(keyView);
                removeView(keyView);
            }
        }

        fanKeyViews.removeAll(removeViews);
        for (FanKeyView fanKeyView : cachedFanKeyViews) {
            // Restored views go back at index 0, the bottom of the drawing order.
            addView(fanKeyView, 0);
            fanKeyView.restoreLayout();
            fanKeyViews.add(fanKeyView);
        }
        cachedFanKeyViews.clear();
        for (DraggableKeyView draggableView : draggableViews) {
            draggableView.restorePosition();
        }
        for (DraggableKeyView draggableView : cachedDraggableViews) {
            addView(draggableView, 0);
            draggableView.restorePosition();
            draggableViews.add(draggableView);
        }
        // Views dropped in during this session are taken off the layout; they never reached
        // draggableViews.
        for (DraggableKeyView draggableView : newDraggableViews) {
            draggableView.restorePosition();
            removeView(draggableView);
        }
        newDraggableViews.clear();
        cachedDraggableViews.clear();
    }

    @Override
    public final LayoutMode getRemoteLayoutMode() {
        return currentMode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is drawn before super.onDraw and so before the children, which Android paints
        // afterwards in dispatchDraw, so the keys stay on top.
        if (currentMode == LayoutMode.EDIT) {
            if (margins == null) {
                margins = new GridInsets();
            }

            GridBackgroundDrawer.getInstance().drawGrid(canvas, remote, margins, columnCount, rowCount);
        }
        super.onDraw(canvas);
    }
}

/*
 * Button that stands for one remote key, placed on a grid of square cells whose size comes from
 * the screen adapter. Its normal touch handler sends the key's command on press. startDrag swaps
 * that handler for a DragTouchListener bounded by the given limits, and it snapshots the current
 * margins and key positions so that restorePosition can undo the move. The drag listener reads
 * bounds, dragCallback, inBounds and moveListener directly, so setDragCallback has to run before a
 * drag begins.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.GridPosition;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public final class DraggableKeyView extends Button implements View.OnTouchListener {
    private Context context;
    Rect bounds;
    DragCallback dragCallback;
    public boolean inBounds = false;
    private String keyId;
    private List<RemoteKeyInfo> keyLayouts;
    private boolean locked = false;
    KeyMoveListener moveListener;
    private RemoteKey key;
    private Remote remote;
    private RelativeLayout.LayoutParams originalParams;
    private List<KeyPositionListener> listeners;

    private List<KeyPosition> originalPositions = new ArrayList<>();

    /**
     * Looks up the key by id, labels the button, then sizes and places it from the layout entry
     * whose label equals that id. Sizing and placing need the key and keyId that selectKey sets
     * first.
     */
    public DraggableKeyView(Context context, String keyId, Remote remote, List<RemoteKeyInfo> layouts, KeyMoveListener moveListener, boolean locked) {
        super(context);
        this.context = context;
        this.moveListener = moveListener;
        this.remote = remote;
        this.keyLayouts = layouts;
        this.locked = locked;
        selectKey(keyId);
        switch (key.getKeyType()) {
            case base_square:
            case base_round:
            case base_oval:
            case base_oval_orange:
            case base_oval_yellow:
            case base_oval_cyan:
            case base_oval_red:
            case base_oval_blue:
            case base_oval_green:
            case base_oval_purple:
                // Base keys show their own display text only when it has non-blank content; e.g. a
                // text of "  " falls back to the key type's name.
                if (key.getDisplayText() == null || "".equals(key.getDisplayText()
					.trim())) {
                    setText(RemoteUtils.getKeyTypeName(key.getKeyType()));
                    break;
                }
                setText(key.getDisplayText());
                break;
            default:
                setText(RemoteUtils.getKeyTypeName(key.getKeyType()));
                break;
        }
        // Every key starts with the oval background whatever its type. The release branch of
        // onTouch sets the same drawable again.
        setBackgroundResource(R.drawable.base_oval);
        updateLayoutParams();
        setOnTouchListener(this);
    }

    /**
     * Keeps the first key with a matching id; with no match, key and keyId stay unset.
     */
    private void selectKey(String keyId) {
        for (RemoteKey tmp : this.remote.getKeys()) {
            if (tmp.getId().equals(keyId)) {
                this.key = tmp;
                this.keyId = keyId;
                return;
            }
        }
    }

    /**
     * The scan does not stop at a match, so with duplicate labels the last entry wins.
     */
    private void updateLayoutParams() {
        int cellWidth = ScreenAdapter.getInstance(getContext())
            .getLayoutCellWidth();
        GridPosition target = null;
        for (RemoteKeyInfo layout : this.keyLayouts) {
            if (layout.getLabel().equals(this.keyId)) {
                target = layout.getBounds();
            }
        }
        // Size, column and row are counted in cells; e.g. size 4, column 2 and row 3 with 30 px
        // cells give a 120 px square at left 60 and top 90.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(target.getSize() * cellWidth, target.getSize() * cellWidth);
        params.leftMargin = target.getColumn() * cellWidth;
        params.topMargin = target.getRow() * cellWidth;
        setLayoutParams(params);
    }

    /**
     * Re-attaches this view's own press handler and drops any DragTouchListener that startDrag
     * set.
     */
    public final void refreshTouchListener() {
        setOnTouchListener((View.OnTouchListener) null);
        setOnTouchListener(this);
    }

    /**
     * Copies the margins into new params instead of keeping the live object, because the drag
     * listener changes and re-sets that object. It also copies the key's positions into a new list
     * as the undo snapshot.
     */
    public final void startDrag(int leftBound, int rightBound, int topBound, int bottomBound) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        this.originalParams = new RelativeLayout.LayoutParams(params.width, params.height);
        this.originalParams.leftMargin = params.leftMargin;
        this.originalParams.topMargin = params.topMargin;
        if (this.key != null) {
            this.originalPositions = new ArrayList<>(this.key.getPositions());
        }
        setOnTouchListener(new DragTouchListener(this, leftBound, rightBound, topBound, bottomBound));
    }

    /**
     * A null callback is ignored, so the previous callback and bounds stay. Bounds are read only
     * here, so a later change to the target's bounds is not seen.
     */
    public final void setDragCallback(DragCallback callback) {
        if (callback != null) {
            this.dragCallback = callback;
            this.bounds = this.dragCallback.getBounds();
        }
    }

    public final void setPositions(List<KeyPosition> positions) {
        if (this.key != null) {
            this.key.setPositions(positions);
        }
    }

    public final void unlock() {
        this.locked = false;
    }

    /**
     * Locked keys have their positions cleared instead of getting the snapshot back. Before any
     * startDrag the snapshot is the empty list from the field initializer, and no params are
     * restored.
     */
    public final void restorePosition() {
        if (this.originalParams != null) {
            setLayoutParams(this.originalParams);
        }
        if (this.key != null) {
            if (this.locked) {
                this.key.setPositions(null);
            } else {
                this.key.setPositions(this.originalPositions);
            }
        }
    }

    public final boolean isLocked() {
        return this.locked;
    }

    /**
     * Turns margins back into cells by rounding to the nearest cell; e.g. topMargin 100 and
     * leftMargin 44 with 30 px cells give row 3 and column 1, from 3.33 and 1.47. The size is
     * always 4, whatever the view's actual size.
     */
    protected final GridPosition getGridPosition() {
        int cellWidth = ScreenAdapter.getInstance(this.context)
            .getLayoutCellWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        int row = Math.round(((float) params.topMargin) * 1.0f / ((float) cellWidth));
        int column = Math.round(((float) params.leftMargin) * 1.0f / ((float) cellWidth));
        GridPosition pos = new GridPosition(row, column);
        pos.setSize(4);
        return pos;
    }

    public final void onDragEnter() {
        this.dragCallback.setHighlighted(true);
    }

    public final void onDragExit() {
        this.dragCallback.setHighlighted(false);
    }

    public final String getKeyId() {
        return this.key != null ? this.key.getId() : null;
    }

    public final KeyType getKeyType() {
        return this.key != null ? this.key.getKeyType() : KeyType.base_oval;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean isOff;
        AirState airState = RemoteStateManager.getInstance()
            .getAirState(this.remote);
        if (airState != null && airState.getPower() == PowerMode.POWER_OFF) {
            isOff = true;
        } else {
            isOff = false;
        }
        // Touches are swallowed while the air conditioner is switched off
        if (isOff) {
            return true;
        }
        // On press it vibrates if that is enabled, sends the key, then reads the air state again
        // so that listeners get the state after this key.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            invalidate();
            if (VariableManager.getInstance()
                .isVibratable()) {
                DeviceUtil.vibrate(getContext());
            }
            SendHelper.getInstance()
                .sendAirKey(this.remote, this.key);
            AirState state = RemoteStateManager.getInstance()
                .getAirState(this.remote);
            if (this.listeners != null) {
                for (KeyPositionListener listener : this.listeners) {
                    if (state != null) {
                        listener.onAirStateChanged(state);
                    }
                }
            }
            return true;
        } else if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            return false;
        } else {
            setBackgroundResource(R.drawable.base_oval);
            invalidate();
            return false;
        }
    }
}

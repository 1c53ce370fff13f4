/*
 * Holds one remote key's type, its grid position with size, and its display label. All three are
 * set at construction and read back through getters.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.entity.GridPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;

/**
 * 遥控器按键的描述类
 */
public final class RemoteKeyInfo {
    /** 按键类型 */
    private KeyType keyType;
    /** 按键位置及尺寸 */
    private GridPosition bounds;
    /** 按键显示文本 */
    private String label;

    /**
     * In this numeric form, the code is turned into a KeyType with KeyType.fromCode. r and c build
     * the GridPosition and s sets its size.
     */
    public RemoteKeyInfo(int key_type, int r, int c, int s, String label) {
        this.keyType = KeyType.fromCode(key_type);
        this.bounds = new GridPosition(r, c);
        this.bounds.setSize(s);
        this.label = label;
    }

    public RemoteKeyInfo(KeyType key_type, int r, int c, int s, String label) {
        this.keyType = key_type;
        this.bounds = new GridPosition(r, c);
        this.bounds.setSize(s);
        this.label = label;
    }

    /**
     * @return 返回所持有的按键类型
     */
    public final KeyType getKeyType() {
        return this.keyType;
    }

    /**
     * @return 返回按键的显示位置
     */
    public final GridPosition getBounds() {
        // Returns the held GridPosition itself, so changes made through it alter this key's
        // placement.
        return this.bounds;
    }

    /**
     * @return 返回按键的显示文本
     */
    public final String getLabel() {
        return this.label;
    }
}

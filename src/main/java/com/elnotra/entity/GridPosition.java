/*
 * Holds a grid cell's row and column plus a size value, with plain getters, setters and a debug
 * string.
 */
package com.elnotra.entity;

public final class GridPosition {
    protected int column;
    protected int row;
    protected int size;

    /**
     * Row and column -1 mark a position with no cell; size starts at 0.
     */
    public GridPosition() {
        this.row = -1;
        this.column = -1;
    }

    public GridPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public final int getRow() {
        return this.row;
    }

    public final void setRow(int row) {
        this.row = row;
    }

    public final int getColumn() {
        return this.column;
    }

    public final void setColumn(int column) {
        this.column = column;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    /**
     * Produces, for row 2 and column 3, the text {row:2 , clmn:3 , size:0}.
     */
    @Override
    public final String toString() {
        return new StringBuilder().append("{row:").append(this.row).append(" , clmn:").append(this.column).append(" , size:").append(this.size).append("}").toString();
    }
}

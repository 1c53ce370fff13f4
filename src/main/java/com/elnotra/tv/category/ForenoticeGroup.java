/*
 * Pairs a forecast category with its list of forecasts; both are set only in the constructor and
 * are only read afterwards.
 */
package com.elnotra.tv.category;

import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

/**
 * 预告单元，标识种类以及其下的预告列表
 */
public final class ForenoticeGroup {
    /**
     * 预告种类
     */
    private ForenoticeType type;
    /**
     * 属于该预告单元的预告列表
     */
    private List<Forenotice> forenotices;

    public ForenoticeGroup(ForenoticeType type, List<Forenotice> forenotices) {
        this.type = type;
        this.forenotices = forenotices;
    }

    public final ForenoticeType getType() {
        return type;
    }

    public final List<Forenotice> getForenotices() {
        return forenotices;
    }

    /**
     * Equality looks only at the type, so two groups of the same category match whatever their
     * lists hold.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof ForenoticeGroup && ((ForenoticeGroup) o).type == this.type;
    }
}

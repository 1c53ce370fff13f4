/*
 * Holds a lookup table that turns an AppBrand constant into a small case number, so code can
 * switch on a brand by its ordinal. The table is filled once, when the class is first loaded.
 */
package com.ixtetro.icontrol;

import com.elnotra.entity.AppBrand;

final class BrandSwitchMap2
{

    /**
     * Indexed by AppBrand.ordinal(). The brands from ZTE to OPPO get 1 to 10 in the order listed,
     * and any other brand keeps the default 0.
     */
    static final int $SwitchMap$com$icontrol$entity$BrandType3[];
    
    static {
        // Sized to the number of AppBrand constants at run time, so every ordinal is a valid
        // index.
        $SwitchMap$com$icontrol$entity$BrandType3 = new int[AppBrand.values().length];
        try {
            // Each entry sits in its own try. If the enum lacks that constant at run time, the
            // NoSuchFieldError is swallowed and only that entry stays 0, while the rest are still
            // filled. For example, LENOVO's slot gets 5.
            $SwitchMap$com$icontrol$entity$BrandType3[AppBrand.ZTE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$icontrol$entity$BrandType3[AppBrand.ZTE_STARONE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$icontrol$entity$BrandType3[AppBrand.ZTE_STARPLUS.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$icontrol$entity$BrandType3[AppBrand.TYD.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$icontrol$entity$BrandType3[AppBrand.LENOVO.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$icontrol$entity$BrandType3[AppBrand.CW.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$icontrol$entity$BrandType3[AppBrand.TCL.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$icontrol$entity$BrandType3[AppBrand.IXTETRO.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$icontrol$entity$BrandType3[AppBrand.FITPRO.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }

        try {
            $SwitchMap$com$icontrol$entity$BrandType3[AppBrand.OPPO.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }
    }


}

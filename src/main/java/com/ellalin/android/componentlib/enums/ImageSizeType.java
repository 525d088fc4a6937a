/*
 * Six size levels whose ordinals run from 0 (VerySmall) to 5 (Biggest).
 */
package com.ellalin.android.componentlib.enums;

public enum ImageSizeType {
    VerySmall,
    Small,
    Normal,
    Bigger,
    VeryBigger,
    Biggest
}

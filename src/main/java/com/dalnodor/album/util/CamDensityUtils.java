package com.dalnodor.album.util;

import com.ellalin.android.common.utils.DensityUtils;

/**
 * The album's name for DensityUtils (dp2px).
 */
public class CamDensityUtils extends DensityUtils {
}

package com.dalnodor.album.util;

import com.ellalin.android.common.utils.DensityUtils;

/**
 * The album's name for DensityUtils' screen sizes.
 */
public class CamScreenUtils extends DensityUtils {
}

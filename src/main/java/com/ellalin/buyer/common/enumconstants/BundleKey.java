/*
 * Fixed keys for values passed in Intent extras or Bundles; @StringDef with source retention lets
 * lint flag any other string given where a BundleKey is expected.
 */
package com.ellalin.buyer.common.enumconstants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Intent传递key
 */

@StringDef({BundleKey.DATA,
        BundleKey.DATA_1,
        BundleKey.DATA_2,
        BundleKey.DATA_3,
        BundleKey.DATA_4,
        BundleKey.DATA_5,
        BundleKey.RESULT_DATA,
        BundleKey.SAVE_DATA,
        BundleKey.SAVE_DATA_1,
        BundleKey.SAVE_DATA_2,
})
@Retention(RetentionPolicy.SOURCE)
public @interface BundleKey {

    // A new key must also be listed in the StringDef above, or lint rejects it.
    String DATA = "data";
    String DATA_1 = "data1";
    String DATA_2 = "data2";
    String DATA_3 = "data3";
    String DATA_4 = "data4";
    String DATA_5 = "data5";
    String RESULT_DATA = "resultData";
    String SAVE_DATA = "save_data";
    String SAVE_DATA_1 = "save_data1";
    String SAVE_DATA_2 = "save_data2";

}

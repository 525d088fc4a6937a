/*
 * Saves into the HBB/images folder under external storage, with a file name built as separator
 * plus random UUID plus ".jpg".
 */
package com.ellalin.android.componentlib.common.asynctask;

import android.content.Context;

import com.ellalin.android.componentlib.common.factory.FileDirBuilder;

public class SaveImageToGalleryTask extends com.ellalin.android.common.task.SaveImageToGalleryTask {
    public SaveImageToGalleryTask(Context context) {
        super(context, new FileDirBuilder().root().images().build(),
                new FileDirBuilder().UUID().suffix(".jpg").build());
    }
}

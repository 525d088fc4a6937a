package com.ellalin.android.componentlib;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用唯一的 AppGlideModule，Glide 的注解处理器据此生成 GlideApp。
 */
@GlideModule
public class LibGlideModule extends AppGlideModule {

    /**
     * 不再读取清单中的旧式 GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

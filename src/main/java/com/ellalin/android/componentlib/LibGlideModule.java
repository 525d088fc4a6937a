package com.ellalin.android.componentlib;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * 应用唯一的 AppGlideModule，Glide 的注解处理器据此生成 GlideApp。
 */
@GlideModule
public class LibGlideModule extends AppGlideModule {

    static {
        // 列表适配器自己也给图片控件设 tag，Glide 的请求改存在专用 id 下
        ViewTarget.setTagId(R.id.glide_custom_view_target_tag);
    }

    /**
     * 不再读取清单中的旧式 GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

/*
 * Package-private base that makes these provider interfaces ARouter IProvider types.
 */
package com.ellalin.android.componentservice.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

interface IBaseProvider extends IProvider {

}

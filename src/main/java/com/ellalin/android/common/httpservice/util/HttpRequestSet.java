package com.ellalin.android.common.httpservice.util;

import com.ellalin.android.common.httpservice.params.HttpRequest;

import java.util.HashSet;

/**
 * 作为存放请求类的总容器
 */
public class HttpRequestSet extends HashSet<HttpRequest> {
}

/*
 * Empty interface that types a sales provider as an IBaseProvider and declares nothing.
 */
package com.ellalin.android.componentservice.provider;

public interface SalesProvider extends IBaseProvider {

}

/*
 * Declares an empty class with no fields or methods.
 */
package com.ellalin.oss;

public class GetObjectManager {
}

// Stand-in for the Tencent IM SDK image size kind.
package com.tencent;

public enum TIMImageType {
    Original, Thumb
}

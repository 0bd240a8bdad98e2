package com.hz.sdk.natives;

/**
 * 资源引用id定义
 */

public final class R {

    private R() {
    }
}

package com.zalmemex.engine;

public final class R {

    public R() {
    }
}

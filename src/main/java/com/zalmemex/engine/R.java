package com.zalmemex.engine;

public final class R {

    public R() {
    }

    public static final class layout {
        public static final int app_name = com.tvapp.R.string.app_name;
    }
}

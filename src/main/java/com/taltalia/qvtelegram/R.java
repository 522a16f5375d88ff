package com.taltalia.qvtelegram;

/** Application-local resource ids for telegram Java sources. */
public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static final int app_name = 0x7f110206;
    }

    public static final class style {
        private style() {}
        public static final int AppBaseTheme = 0x7f120016;
        public static final int AppTheme = 0x7f120017;
    }
}

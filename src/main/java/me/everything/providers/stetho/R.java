package me.everything.providers.stetho;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f110033;
        private string() {}
    }

    private R() {}
}

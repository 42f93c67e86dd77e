package net.dorretra.noughts;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int cross=0x7f020000;
        public static final int empty=0x7f020001;
        public static final int nought=0x7f020002;
        public static final int noughts_launcher=0x7f020003;
    }
    public static final class id {
        public static final int table=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}

package com.hz.bridge.cocoscreator;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int hz_express_botton_bg         = 2131165298 ;
        public static final int hz_logo                      = 2131165299 ;
        public static final int hz_splash_slogan_small       = 2131165300 ;
        public static final int hz_splash_slogan_with_bg     = 2131165301 ;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int hz_activity_splash                 = 2131361821 ;
        public static final int hz_activity_wallow                 = 2131361822 ;

        private layout() {
        }
    }

    public static final class id {
        public static final int adContainer = 2131230745;
        public static final int logo                                          = 2131230804 ;
        public static final int wallow                                        = 2131231103 ;

        private id() {
        }
    }
    public static final class string{
        public static final int done = 2131492943 ;
        public static final int go = 2131492944 ;
        public static final int next = 2131493031 ;
        public static final int search = 2131493032 ;
        public static final int send = 2131493034 ;
        private string() {
        }
    }
}

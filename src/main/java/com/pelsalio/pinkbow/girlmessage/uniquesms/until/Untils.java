package com.pelsalio.pinkbow.girlmessage.uniquesms.until;

public class Untils {
    /**
     * The number of an effect code "@&x", x a hex digit: "@&3" gives 3, "@&a" 10.
     */
    public static int getTypeMode(String strEffect) {
        return Character.digit(strEffect.charAt(2), 16);
    }
}

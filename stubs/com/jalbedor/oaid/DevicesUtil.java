package com.jalbedor.oaid;

/**
 * Stand-in for the OAID helper: there is no advertising-id service here, so the id is empty.
 */
public class DevicesUtil {

    public static String getOaid() {
        return "";
    }
}

/*
 * Holds the ad configuration the ad server answers with. data carries the on/off switches, a daily
 * count rule and, for each ad form, an ordered list of networks with wait times. The field names
 * match the JSON keys of the order body the tests build, such as isOreder, timesControl and
 * adNumber.
 */
package com.jalbedor.lib.bean;

import java.util.List;

/**
 * 广告服务器返回的广告配置
 */
public class NewHttpResultBean {
    private AdResult data;

    public AdResult getData() {
        return data;
    }

    /**
     * The tests send isopenad and closeAppAdResult as true and then find the is_open_ad and
     * Close_App_isOpen_ad preferences set.
     */
    public static class AdResult {
        /**
         * The tests expect an order whose list is empty to switch ads off, the same as a failed
         * request.
         */
        private List<Isoreder> isOreder;
        private boolean isopenad;
        private boolean closeAppAdResult;
        private TimesControl timesControl;

        public List<Isoreder> getIsOreder() {
            return isOreder;
        }

        public boolean getIsopenad() {
            return isopenad;
        }

        public boolean isCloseAppAdResult() {
            return closeAppAdResult;
        }

        public TimesControl getTimesControl() {
            return timesControl;
        }
    }

    /**
     * With updatePrecept false, the tests expect a second answer of 9 on the same day to leave the
     * stored adNumber of 7 in place.
     */
    public static class TimesControl {
        private boolean updatePrecept;
        private int adNumber;

        public boolean isUpdatePrecept() {
            return updatePrecept;
        }

        public int getAdNumber() {
            return adNumber;
        }
    }

    /**
     * 一种广告形式（如 FullScreen）的下发顺序
     */
    public static class Isoreder {
        private String adtype;
        private List<IsOrderData> data;

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public List<IsOrderData> getData() {
            return data;
        }

        public void setData(List<IsOrderData> data) {
            this.data = data;
        }
    }

    /**
     * One slot in an ad form's order; the tests use sdktype 1, 2, 4, 5 and 6, and the sample order
     * reports 2 and then 3.
     */
    public static class IsOrderData {
        private int sdktype;
        /**
         * 秒
         */
        private float wait;

        public int getSdktype() {
            return sdktype;
        }

        public void setSdktype(int sdktype) {
            this.sdktype = sdktype;
        }

        public float getWait() {
            return wait;
        }

        public void setWait(float wait) {
            this.wait = wait;
        }
    }
}

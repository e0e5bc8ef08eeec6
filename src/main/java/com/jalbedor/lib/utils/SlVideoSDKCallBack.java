package com.jalbedor.lib.utils;

/**
 * 会员页回调类，开屏页只传递它的类名
 */
public class SlVideoSDKCallBack {
}

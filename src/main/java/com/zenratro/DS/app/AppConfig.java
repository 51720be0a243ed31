/*
 * Holds app-wide static settings: debug flags, test and production base addresses for the API,
 * media and H5 servers, integer request codes, and one spacing size in pixels.
 */
package com.zenratro.DS.app;

import com.zenratro.DS.modle.utils.DensityUtils;

public class AppConfig {

    public static boolean isDev = true;

    public static boolean isOpenDev = true;

    //是否开启萤幕的打印
    public static boolean showDecToast = true;

    /**
     * All four TEST_ hosts share one address, while the BASE_ hosts below use a separate address
     * per service.
     */
    public static String TEST_BASE_NET_HOST = "http://203.0.113.10/";

    public static String TEST_BASE_QINIU_HOST_VIDEO = "http://203.0.113.10/";

    public static String TEST_BASE_QINIU_HOST = "http://203.0.113.10/";

    public static String TEST_BASE_H5_HOST = "http://203.0.113.10/";

    // The server address can be set from outside with -Dnet.host=http://host:port/ (the README's start and the tests use it).
    public static String NET_HOST = System.getProperty("net.host", "http://home.example/");

    public static String BASE_NET_HOST = "https://v1.api.portal.example/";

    public static String BASE_QINIU_HOST_VIDEO = "http://media.cdn.example/";

    public static String BASE_QINIU_HOST = "http://media.cdn.example/";

    public static String BASE_H5_HOST = "http://web.portal.example/";


    public static final int BEANS = 1000011;

    public static final int CALCUL_GOODS_PRICE = 666;

    //选择工位
    public static final int WORK_POSITION = 667;

    //正常撰写日报
    public static final int WORK_FINE = 668;

    /**
     * Converted from 8 dp to pixels once, when this class is first initialized, and fixed for the
     * rest of the process.
     */
    public static final int STAGGE_SPACE = DensityUtils.dip2px(8);

}

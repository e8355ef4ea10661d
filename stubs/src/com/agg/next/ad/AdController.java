// Stand-in for the maker's news module ad controller (com.agg.next.ad.AdController).
package com.agg.next.ad;

public class AdController {

    private static AdController instance;

    public static synchronized AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public void checkAdTimeOut() {
    }
}

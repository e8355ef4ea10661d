// Stand-in for the maker's news module start-up (com.agg.next.AggHomeApplication).
package com.agg.next;

import android.app.Application;

public class AggHomeApplication {

    public static void initApplication(Application application) {
    }
}

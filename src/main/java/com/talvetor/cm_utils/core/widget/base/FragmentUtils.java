/*
 * Gets fragments by ARouter route path and casts each navigation result to a support Fragment.
 * Each method builds and navigates a fresh route request, and a result that is not a Fragment
 * fails the cast.
 */
package com.talvetor.cm_utils.core.widget.base;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

public class FragmentUtils {

    public static Fragment getHomeFragment() {
        return (Fragment) ARouter.getInstance().build("/modulemain/fragment/main").navigation();
    }

    public static Fragment getChatFragment() {
        return (Fragment) ARouter.getInstance().build("/modulemain/fragment/chat").navigation();
    }

    public static Fragment getFuncFragment() {
        // This route uses the modulemedia prefix, while the other three use modulemain.
        return (Fragment) ARouter.getInstance().build("/modulemedia/fragment/func").navigation();
    }

    public static Fragment getUserFragment() {
        return (Fragment) ARouter.getInstance().build("/modulemain/fragment/user").navigation();
    }
}

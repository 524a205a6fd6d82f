package com.talvetor.txrealtimelocation.usercentre;

import android.app.Activity;

import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;

/** What the user-centre tests share beyond the common steps: the user centre itself. */
abstract class UserCentreTestBase extends AppTestBase {

    /** The user centre, opened from home as the signed-in user. */
    static Activity userCentre(String user, String password) throws Exception {
        return tapAndOpen(signIn(user, password), R.id.ll_user_center);
    }

    /** Takes the steps (a screen closed) while the server holds its answers; no late answer fails in a callback. */
    static void closedBeforeAnswers(Steps steps) throws Exception {
        List<Throwable> failures = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(failures::add);
        try {
            slowServer(steps);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(new ArrayList<Throwable>(), failures);
    }
}

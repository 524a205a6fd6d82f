package com.talvetor.txrealtimelocation.usercentre;

import android.app.Activity;

import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;

/** What the user-centre tests share beyond the common steps: the user centre itself. */
abstract class UserCentreTestBase extends AppTestBase {

    /** The user centre, opened from home as the signed-in user. */
    static Activity userCentre(String user, String password) throws Exception {
        return tapAndOpen(signIn(user, password), R.id.ll_user_center);
    }
}

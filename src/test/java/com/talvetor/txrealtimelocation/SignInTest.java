/*
 * Signs in as zhangsan through the base class's signIn helper and checks that the returned home
 * screen's user-name field starts with 张三.
 */
package com.talvetor.txrealtimelocation;


import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    @Test
    public void signInOpensHomeWithTheUser() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        assertTrue(text(main, R.id.tv_user_name).startsWith("张三"));
    }
}

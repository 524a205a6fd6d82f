package com.talvetor.txrealtimelocation;

import android.widget.TextView;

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
        assertTrue(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString().startsWith("张三"));
    }
}

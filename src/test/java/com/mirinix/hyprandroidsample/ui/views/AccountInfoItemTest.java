package com.mirinix.hyprandroidsample.ui.views;

import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mirinix.hyprandroidsample.R;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The account info row reads its layout and view ids by field name from the hidden runtime.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until App is in the build
public class AccountInfoItemTest {

    @Test
    public void inflatesItsLayoutThroughHiddenResourceIds() {
        AccountInfoItem item = new AccountInfoItem(RuntimeEnvironment.getApplication(), null);
        assertNotNull((TextView) item.findViewById(R.id.text_type));
        assertNotNull((TextView) item.findViewById(R.id.text_desc));
    }
}

package com.mirinix.hyprandroidcommon.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The flow hands a child's result to its starter and resumes it, as the system does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityFlowTest {

    public static class Starter extends Activity {
        String answer;
        int resumes;

        @Override
        protected void onResume() {
            super.onResume();
            resumes++;
        }

        void ask() {
            startActivityForResult(new Intent(this, Answerer.class).putExtra("q", "pin?"), 7);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 7 && resultCode == RESULT_OK) {
                answer = data.getStringExtra("a");
            }
        }
    }

    public static class Answerer extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void resultGoesBackToTheStarter() {
        ActivityFlow flow = ActivityFlow.start(Starter.class, null)
                .on(Starter.class, a -> ((Starter) a).ask())
                .on(Answerer.class, a -> {
                    a.setResult(Activity.RESULT_OK, new Intent().putExtra("a", a.getIntent().getStringExtra("q") + " 1234"));
                    a.finish();
                });
        Starter starter = flow.find(Starter.class);
        assertTrue(flow.runUntil(() -> starter.answer != null, 5000));
        assertEquals("pin? 1234", starter.answer);
        assertTrue(flow.top() instanceof Starter);
        assertEquals(2, starter.resumes);
        assertEquals(Arrays.asList(Starter.class, Answerer.class), flow.seen());
        flow.close();
    }
}

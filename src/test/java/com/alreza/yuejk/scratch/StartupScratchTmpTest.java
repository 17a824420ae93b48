package com.alreza.yuejk.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import com.alreza.yuejk.R;
import com.alreza.yuejk.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartupScratchTmpTest {
    @Test
    public void tabs() {
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = c.get();
        p(main, "create"); c.start(); p(main, "start"); c.postCreate(null); c.resume(); p(main, "resume"); c.visible(); p(main, "visible");
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        p(main, "idle");
        android.widget.TabHost th = main.findViewById(android.R.id.tabhost);
        System.out.println("SCRATCH current=" + th.getCurrentTab() + " count=" + th.getTabWidget().getTabCount() + " contentChildren=" + th.getTabContentView().getChildCount());
        th.setCurrentTab(1); p(main, "tab1"); th.setCurrentTab(0); p(main, "tab0");
        View cv = main.getSupportFragmentManager().findFragmentById(R.id.camera_fragment).getView();
        System.out.println("SCRATCH same=" + (cv == main.findViewById(R.id.camera_fragment)) + " " + cv + " parent " + cv.getParent());
    }
    void p(MainActivity main, String w) {
        StringBuilder sb = new StringBuilder("SCRATCH " + w);
        for (int id : new int[]{R.id.article_fragment, R.id.camera_fragment, R.id.myself_fragment}) sb.append(" " + main.findViewById(id).getVisibility());
        System.out.println(sb);
    }
    void q(MainActivity main) {
        for (int id : new int[]{R.id.article_fragment, R.id.camera_fragment, R.id.myself_fragment}) {
            View v = main.findViewById(id);
            StringBuilder sb = new StringBuilder("SCRATCH " + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " shown=" + v.isShown());
            for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) sb.append(" <- " + p.getClass().getSimpleName() + ":" + ((View) p).getVisibility());
            System.out.println(sb);
        }
    }
}

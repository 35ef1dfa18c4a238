/*
 * Checks two rules behind the work tab's jobs: unread messages drive the Me tab's dot and the
 * product tab's message icon, and the news list loads page by page until no rows are left. It
 * builds screens through helpers imported from WorkJobsTest and keeps ActivityControllers so that
 * screens can be paused and resumed. Resuming is how the tests make a screen reload.
 */
package com.pritaren.qibaidu.work;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.ActDetailsActivity;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.activities.IndustryInformationActivity;
import com.pritaren.qibaidu.activities.MessageActivity;
import com.pritaren.qibaidu.entity.MyMessageResult;
import com.pritaren.qibaidu.entity.UserInfo;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.view.FooterMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static com.pritaren.qibaidu.work.WorkJobsTest.count;
import static com.pritaren.qibaidu.work.WorkJobsTest.home;
import static com.pritaren.qibaidu.work.WorkJobsTest.rowTexts;
import static com.pritaren.qibaidu.work.WorkJobsTest.start;
import static com.pritaren.qibaidu.work.WorkJobsTest.tab;
import static com.pritaren.qibaidu.work.WorkJobsTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the work tab's jobs rest on: read flags and the unread dot, paging. */
public class WorkRulesTest extends AppTestBase {

    @Test
    public void unreadDotClearsOnceMessagesAreOpenedOrListed() {
        // u1002's one unread message, opened on its own (MSG-02): the Me tab's dot goes when it shows again.
        SharedPreferencesUtils.saveUserInfo(user("u1002"));
        // Clearing the menu field makes this second home start on the default tab.
        FooterMenu.menu = "";
        // The controller is kept so the home can be paused and resumed after the message is
        // opened.
        ActivityController<HomePageActivity> home2 = Robolectric.buildActivity(HomePageActivity.class).setup();
        View me2 = tab(home2.get(), R.id.me_footer_menu, "me_fragment");
        waitFor(() -> me2.findViewById(R.id.message_point).getVisibility() == View.VISIBLE);
        // The message is built with the same fields a list row would pass, with flag 1, so the
        // details screen opens it on its own.
        MyMessageResult m004 = new MyMessageResult();
        m004.setMsgid("M004");
        m004.setMsgtitle("团队成员王芳新出单");
        m004.setMsgkind("2");
        m004.setDesurl("msg/M004.html");
        ActDetailsActivity opened = Robolectric.buildActivity(ActDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActDetailsActivity.class)
                        .putExtra("msgResult", m004).putExtra("flag", 1)).setup().get();
        // The details page has loaded once its web view points at the message's page.
        waitFor(() -> (StubServer.BASE + "msg/M004.html").equals(url(opened, R.id.webView)));
        // Pausing and resuming home makes the Me tab check for unread messages again.
        home2.pause().resume();
        waitFor(() -> me2.findViewById(R.id.message_point).getVisibility() == View.GONE);

        // u1001's unread messages are on both pages of the list: each page loaded tells both tabs.
        HomePageActivity home = home("u1001");
        ImageView icon = (ImageView) home.getSupportFragmentManager().findFragmentByTag("product_fragment")
                .getView().findViewById(R.id.product_message);
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.message2);
        View me = tab(home, R.id.me_footer_menu, "me_fragment");
        waitFor(() -> me.findViewById(R.id.message_point).getVisibility() == View.VISIBLE);
        click(me.findViewById(R.id.layout_mymessage));
        MessageActivity messages = next(home, MessageActivity.class);
        // Six rows means both pages of the message list have loaded.
        waitFor(() -> count((RecyclerView) messages.findViewById(R.id.recycleView)) == 6);
        // Both the product icon and the Me dot must clear once every page has been listed.
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.message1
                && me.findViewById(R.id.message_point).getVisibility() == View.GONE);
    }

    @Test
    public void newsListPagesUntilTheLastPage() {
        HomePageActivity home = home("u1001");
        click(tab(home, R.id.work_footer_menu, "work_fragment").findViewById(R.id.work_consultationlayout));
        ActivityController<IndustryInformationActivity> list = start(home, IndustryInformationActivity.class);
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.recycleView);
        // The first page holds 5 items, and scrolling to the end adds the remaining 2.
        waitFor(() -> count(rows) == 5);
        scrollToEnd(rows);
        waitFor(() -> count(rows) == 7);
        scrollToEnd(rows);
        // After the last page, another scroll adds no rows. The last row's texts stay those of the
        // seventh item, and the list shows its no-more footer.
        assertEquals("[保险代理人资格考试改革, 88, 5]", rowTexts(rows).get(rowTexts(rows).size() - 1).toString());
        assertTrue(visibleTexts(rows).toString(), visibleTexts(rows).contains("没有更多了"));

        // Back on the screen, the list starts again at page 0 and pages on.
        list.pause().resume();
        waitFor(() -> count(rows) == 5);
        scrollToEnd(rows);
        waitFor(() -> count(rows) == 7);
    }

    /**
     * Only the user id is set, which is all the saved login here needs.
     */
    private static UserInfo user(String userid) {
        UserInfo user = new UserInfo();
        user.setUserid(userid);
        return user;
    }
}

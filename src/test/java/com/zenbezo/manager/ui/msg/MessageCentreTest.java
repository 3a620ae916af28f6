/*
 * Opens the message centre activity once per category, passing a title and msgCode in the extras
 * after storing a login model, and waits for its RecyclerView to fill from the backend. A row is
 * then tapped and the started intent is checked for its target screen and the id it passes. The
 * project case goes one step further: it builds the started ProjectRecruitActivity and waits for
 * its title to count one application.
 */
package com.zenbezo.manager.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.ui.homepage.activity.recruit_marry.ProjectRecruitActivity;
import com.zenbezo.manager.ui.mine.activity.financial.WithdrawDetilasActivity;
import com.zenbezo.manager.ui.msg.activity.MessageSvAtActivity;
import com.zenbezo.manager.ui.order.activity.OrderDetailsActivity;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageCentreTest extends BackendTestCase {

    private MessageSvAtActivity open(String title, String msgCode) {
        // Each open stores the same member, store and beautician ids, parsed by Gson into the
        // session, before the activity is created.
        SessionStore.setLoginModel(new Gson().fromJson("{\"memberId\":1001,\"storeId\":1,\"beauticianId\":1}", LoginModel.class));
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putString("msgCode", msgCode);
        return Robolectric.buildActivity(MessageSvAtActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    private static RecyclerView list(MessageSvAtActivity centre) {
        RecyclerView list = centre.findViewById(R.id.my_recyclerview);
        // The RecyclerView has no window size under Robolectric, so it is measured and laid out at
        // 720 by 1280 to create view holders; without this, findViewHolderForAdapterPosition can
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void eachCategoryListsItsMessagesNewestFirstAndATapOpensItsScreen() throws Exception {
        MessageSvAtActivity service = open("服务消息", "service");
        // Each poll calls list again, so the view is laid out anew while waiting for the two
        // service messages.
        waitFor(() -> list(service).getAdapter().getItemCount() == 2);
        RecyclerView rows = list(service);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(service).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The service row passes the order id as the String "43", while the withdrawal row below
        // passes an int id of 1.
        assertEquals("43", details.getStringExtra("id"));

        MessageSvAtActivity system = open("系统消息", "system");
        waitFor(() -> list(system).getAdapter().getItemCount() == 2);
        // the newest is the staff application (type 103); the withdrawal (type 5) is older
        list(system).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent withdrawal = shadowOf(system).getNextStartedActivity();
        assertEquals(WithdrawDetilasActivity.class.getName(), withdrawal.getComponent().getClassName());
        assertEquals(1, withdrawal.getIntExtra("id", 0));

        // the recruit project's application (message 5) opens the project's applications
        MessageSvAtActivity project = open("项目消息", "project");
        waitFor(() -> list(project).getAdapter().getItemCount() == 1);
        list(project).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent applications = shadowOf(project).getNextStartedActivity();
        // The project row starts its target with position 3; that intent then builds the screen,
        // whose right title must read 项目申请(1).
        assertEquals(3, applications.getIntExtra("position", 0));
        android.app.Activity screen = Robolectric.buildActivity(ProjectRecruitActivity.class, applications).setup().get();
        waitFor(() -> "项目申请(1)".equals(((android.widget.TextView) screen.findViewById(R.id.titleRight)).getText().toString()));
    }
}

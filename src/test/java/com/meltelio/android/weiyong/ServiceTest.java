/*
 * Tests the app's calls to the web service. The user id is kept as a preference and reused on the
 * next start. Feedback is sent, refused in the app when a field is empty, or turned down by the
 * service for an unknown user. Each test starts at the home screen and first waits for the id.
 */
package com.meltelio.android.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.meltelio.android.service.WebService;
import com.meltelio.android.ui.AppConfig;
import com.meltelio.android.ui.ServerUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServiceTest extends HostTest {

	@Test
	public void startKeepsTheUid() {
		MainActivity main = startMain();
		String uid = AppConfig.uid;
		assertEquals(uid, ServerUtils.getPreference(main, "uid"));
		// Only the static is cleared. The test service hands out a new random id when asked with
		// an empty one, so getting the same id back shows the stored one was reused.
		AppConfig.uid = "";
		startMain();
		assertEquals(uid, AppConfig.uid);
	}

	static SetActivity feedback(String title, String content) {
		MainActivity main = startMain();
		SetActivity set = open(main, R.id.set_btn);
		set.findViewById(R.id.set_fk).performClick();
		set.feedbackTitle.setText(title);
		set.feedbackContent.setText(content);
		return set;
	}

	@Test
	public void feedbackIsSent() throws Exception {
		SetActivity set = feedback("标题", "内容");
		// feedback only grows, so n is the index this send will take.
		int n = WebService.feedback.size();
		set.findViewById(R.id.fk_send_btn).performClick();
		// The main panel showing again marks the send as finished.
		await(() -> set.mainPanel.getVisibility() == View.VISIBLE);
		JSONObject sent = WebService.feedback.get(n);
		assertEquals("标题", sent.getString("title"));
		assertEquals("内容", sent.getString("content"));
		assertEquals(AppConfig.uid, sent.getString("uid"));
		assertEquals("", set.feedbackTitle.getText().toString() + set.feedbackContent.getText());
		assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackRefusedOrFailed() {
		SetActivity set = feedback("", "内容");
		set.findViewById(R.id.fk_send_btn).performClick();
		set.feedbackTitle.setText("标题");
		set.feedbackContent.setText("");
		set.findViewById(R.id.fk_send_btn).performClick();
		// Both sends with an empty field are stopped in the app: two toasts and no loading dialog.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("标题或内容不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		set.feedbackContent.setText("内容");
		AppConfig.uid = "gone";
		set.findViewById(R.id.fk_send_btn).performClick();
		await(() -> "用户不存在，请重新打开应用".equals(ShadowToast.getTextOfLatestToast()));
		// After a failed send the typed content is kept, whereas a successful send clears both
		// fields.
		assertEquals("内容", set.feedbackContent.getText().toString());
	}
}

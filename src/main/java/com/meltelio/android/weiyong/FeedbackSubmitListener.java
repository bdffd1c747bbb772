/*
 * Checks that both feedback fields hold text before asking SetActivity to submit. Otherwise it
 * shows a toast and sends nothing.
 */
package com.meltelio.android.weiyong;

import android.view.View;
import android.widget.Toast;

class FeedbackSubmitListener implements View.OnClickListener
{
  private SetActivity activity;

  FeedbackSubmitListener(SetActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // Both title and content must be non-empty, though whitespace-only text still passes.
    if ((this.activity.feedbackTitle.getText().toString().equals("")) || (this.activity.feedbackContent.getText().toString().equals("")))
    {
      Toast.makeText(this.activity, "标题或内容不能为空", Toast.LENGTH_LONG).show();
    }
    else
    {
      this.activity.submitFeedback();
    }
  }
}

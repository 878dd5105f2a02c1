/*
 * Collects feedback text and an optional contact, and submits both through ServerApi when the
 * submit button is tapped. The response is left to FeedBackCallback.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zennorix.health.R;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.base.BaseFragment;
import com.norvivel.core.AppContext;

/**
 * 意见反馈: sends the content and an optional contact; FeedBackCallback thanks and closes.
 */
public class FeedBackFragment extends BaseFragment {
    EditText mContent;
    EditText mContact;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        mContent = (EditText) view.findViewById(R.id.et_feedback_content);
        mContact = (EditText) view.findViewById(R.id.et_feedback_contact);
        // The fragment itself is the click listener, and onClick filters on btn_submit.
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            submit();
        }
    }

    private void submit() {
        // The text is trimmed, so input of only spaces counts as empty. It is rejected with a
        // prompt, and focus returns to the field.
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            AppContext.showToast("请输入您的意见或建议");
            mContent.requestFocus();
            return;
        }
        // The contact is sent trimmed and may be an empty string; nothing validates it.
        ServerApi.submitFeedback(getActivity(), content, mContact.getText().toString().trim(),
                new FeedBackCallback(this));
    }
}

/*
 * fastjson TypeReference that captures Page<Message>, so server JSON for UserMessagesFragment
 * parses into a typed page of messages.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.Message;
import com.norvivel.core.bean.Page;

class MessagePageType extends TypeReference<Page<Message>> {
    final UserMessagesFragment fragment;

    MessagePageType(UserMessagesFragment fragment) {
        this.fragment = fragment;
    }
}

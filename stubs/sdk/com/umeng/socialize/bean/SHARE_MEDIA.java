// Stand-in for the Umeng social SDK (not the SDK).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA
}
